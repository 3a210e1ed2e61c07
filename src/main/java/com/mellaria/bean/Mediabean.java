/*
 * Holds one media URL; with no setter, the field can be set only by reflection.
 */
package com.mellaria.bean;

public class Mediabean {

    private String url;

    public String getUrl() {
        return url;
    }
}
