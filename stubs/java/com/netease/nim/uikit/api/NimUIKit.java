/*
 * Stand-in for the UI kit of the instant-messaging and call service, which is a sign-in and call
 * service not rebuilt here. login() accepts any non-empty account and token. No call is placed:
 * startP2PSessionCallAudio asks the registered UserController about the consultant and toasts it.
 */
package com.netease.nim.uikit.api;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.avchatkit.controll.UserController;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NimUIKit {

    private static final int CODE_INVALID_LOGIN = 302;

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        if (TextUtils.isEmpty(loginInfo.getAccount()) || TextUtils.isEmpty(loginInfo.getToken())) {
            callback.onFailed(CODE_INVALID_LOGIN);
        } else {
            callback.onSuccess(loginInfo);
        }
    }

    public static void startP2PSessionCallAudio(final Context context, final String account) {
        final UserController controller = UserController.get();
        controller.getConsultant(context, account, consultant -> {
            if (consultant != null) {
                controller.getConsultantType(context, account, relation -> {
                    if (relation != null) {
                        ToastHelper.showToast(context, "语音通话：" + consultant.getName() + "（" + relation.getType() + "）");
                    }
                });
            }
        });
    }
}
