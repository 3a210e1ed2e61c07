/* Stand-in for the audio/video call kit: hands back what the app fetched, or null. */
package com.netease.nim.avchatkit.controll;

public interface RequestDataCallback<T> {
    void dataCallback(T data);
}
