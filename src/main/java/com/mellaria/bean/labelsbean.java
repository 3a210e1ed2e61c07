/*
 * A label's id and name; Homeadapter displays the name.
 */
package com.mellaria.bean;

public class labelsbean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
