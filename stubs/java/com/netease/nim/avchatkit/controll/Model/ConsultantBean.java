/* Stand-in for the audio/video call kit: a consultant, as api/consultant/base sends it. */
package com.netease.nim.avchatkit.controll.Model;

public class ConsultantBean {

    private String name;

    public String getName() {
        return name;
    }
}
