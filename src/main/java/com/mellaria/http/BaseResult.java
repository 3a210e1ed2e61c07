/*
 * Generic response envelope whose code is a String, which callers compare to 200 as text.
 */
package com.mellaria.http;

import java.io.Serializable;

public class BaseResult<T> implements Serializable {
    public T data;
    public String message;
    public String code;
    public String order_id;
}
