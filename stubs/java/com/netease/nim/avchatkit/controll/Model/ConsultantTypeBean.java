/*
 * Stand-in for the audio/video call kit: how a user and a consultant are related, as
 * api/consultant/im-relation sends it ("0" for none).
 */
package com.netease.nim.avchatkit.controll.Model;

public class ConsultantTypeBean {

    private String type;

    public String getType() {
        return type;
    }
}
