/*
 * Account data for the logged-in user as UserCache keeps it: the app's user id and token, the
 * yx_id and yx_token pair, avatar, nickname and type text. With no setters or constructor, the
 * fields are set only by reflection.
 */
package com.mellaria.bean;

public class Userinfobean {

    private String user_id;
    private String token;
    private String yx_id;
    private String yx_token;
    private String avatar;
    private String nickname;
    private String type_txt;

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public String getYx_id() {
        return yx_id;
    }

    public String getYx_token() {
        return yx_token;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getType_txt() {
        return type_txt;
    }
}
