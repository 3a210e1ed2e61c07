/*
 * Room data passed between screens. It is Serializable so AudienceActivity.start can put it into
 * an Intent, and it has plain getters and setters with no checks.
 */
package com.mellaria.audioroom.model;

import java.io.Serializable;

public class RoomInfo implements Serializable {

    private String name;
    private String roomId;
    /**
     * Shown once when the room page opens; nothing on that page updates it afterwards.
     */
    private int onlineUserCount;
    private String creator;//房主头像
    /**
     * AudienceActivity uses this as its seat loop bound: 4 gives seats 1 to 4, and 0 or less gives
     * none.
     */
    private int mai_num;//麦位数

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }

    public void setOnlineUserCount(int onlineUserCount) {
        this.onlineUserCount = onlineUserCount;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getMai_num() {
        return mai_num;
    }

    public void setMai_num(int mai_num) {
        this.mai_num = mai_num;
    }
}
