/*
 * Stand-in for the audio/video call kit's UserController: what the kit asks the app about the
 * consultant at the other end of a call. The app hands its own in with register().
 */
package com.netease.nim.avchatkit.controll;

import android.content.Context;

import com.netease.nim.avchatkit.controll.Model.ConsultantBean;
import com.netease.nim.avchatkit.controll.Model.ConsultantTypeBean;

public abstract class UserController {

    private static UserController userController;

    public static void register(UserController controller) {
        userController = controller;
    }

    public static UserController get() {
        return userController;
    }

    public abstract void getConsultant(Context context, String side_account, RequestDataCallback<ConsultantBean> callback);

    public abstract void getConsultantType(Context context, String side_account, RequestDataCallback<ConsultantTypeBean> callback);
}
