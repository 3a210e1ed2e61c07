/*
 * Contract that turns a value of type T into a callback class, so each value can select its own
 * page.
 */
package com.mellaria.audioroom.widget.core;

import com.mellaria.audioroom.widget.callback.BaseCallback;

/**
 * Specify callback by status
 */
public interface Convertor<T> {

    Class<? extends BaseCallback> map(T t);

}
