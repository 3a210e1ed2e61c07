/*
 * Empty class with no fields or methods; it only occupies this package.
 */
package com.mellaria.ui.activity;

public class ActivityPlaceholder {
}
