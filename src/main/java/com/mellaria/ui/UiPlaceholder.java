/*
 * Empty class with no fields or methods; it only occupies this package.
 */
package com.mellaria.ui;

public class UiPlaceholder {
}
