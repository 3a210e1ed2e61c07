/*
 * One banner: an image, an is_jump flag kept as a string, and the jump_url that goes with it;
 * getters only.
 */
package com.mellaria.bean;

public class bannerbean {

    private String image;
    private String is_jump;
    private String jump_url;

    public String getImage() {
        return image;
    }

    public String getIs_jump() {
        return is_jump;
    }

    public String getJump_url() {
        return jump_url;
    }
}
