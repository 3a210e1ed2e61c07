/*
 * One released item: a type, an avatar and a resource, all kept as strings, with getters only.
 */
package com.mellaria.bean;

public class releasebean {

    private String type;
    private String avatar;
    private String resource;

    public String getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getResource() {
        return resource;
    }
}
