/*
 * Data holder for the body of the home request, with four lists for banners, labels, rooms and
 * users, each exposed both as a public field and through a getter and setter.
 */
package com.mellaria.bean;

import java.util.List;

public class homebean {


    /**
     * The fields are public, so code can read or replace them without the setters, and any list
     * that was never set stays null.
     */
    public List<bannerbean> banner;
    public List<labelsbean> labels;
    public List<roomsbean> rooms;
    public List<usersbean> users;

    public List<bannerbean> getBanner() {
        return banner;
    }

    public void setBanner(List<bannerbean> banner) {
        this.banner = banner;
    }

    public List<labelsbean> getLabels() {
        return labels;
    }

    public void setLabels(List<labelsbean> labels) {
        this.labels = labels;
    }

    public List<roomsbean> getRooms() {
        return rooms;
    }

    public void setRooms(List<roomsbean> rooms) {
        this.rooms = rooms;
    }

    public List<usersbean> getUsers() {
        return users;
    }

    public void setUsers(List<usersbean> users) {
        this.users = users;
    }
}
