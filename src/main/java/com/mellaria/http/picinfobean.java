/*
 * Upload response envelope that carries data of type T along with msg and code strings.
 */
package com.mellaria.http;

import java.io.Serializable;

public class picinfobean<T> implements Serializable {

    public T data;
    public String msg;
    public String code;
}
