/*
 * Response envelope for list results, whose data holds a List of T and is returned together with
 * msg, code and a pageCount int.
 */
package com.mellaria.http;

import java.io.Serializable;
import java.util.List;

public class Base2Result<T> implements Serializable {
    public List<T> data;
    public String msg;
    public String code;
    public int pageCount;
}
