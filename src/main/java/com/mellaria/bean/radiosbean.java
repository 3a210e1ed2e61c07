/*
 * Wraps the list of releasebean entries returned by the radio-list request as its only field.
 */
package com.mellaria.bean;

import java.util.List;

public class radiosbean {

    private List<releasebean> list;

    public List<releasebean> getList() {
        return list;
    }

    public void setList(List<releasebean> list) {
        this.list = list;
    }
}
