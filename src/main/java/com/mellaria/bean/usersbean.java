/*
 * One listing entry: id, cover, name, and views, score and price kept as strings, plus its labels.
 * Getters only; getLabels returns the held list itself, so changes made to it show in the bean.
 */
package com.mellaria.bean;

import java.util.List;

public class usersbean {

    private String id;
    private String cover;
    private String name;
    private String views;
    private String score;
    private String price;
    private List<labelsbean> labels;

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getViews() {
        return views;
    }

    public String getScore() {
        return score;
    }

    public String getPrice() {
        return price;
    }

    public List<labelsbean> getLabels() {
        return labels;
    }
}
