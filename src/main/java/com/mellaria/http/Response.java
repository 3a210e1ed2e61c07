/*
 * RxJava subscriber used for each request sent through RxHttp. It can show a progress dialog from
 * subscription until the first result, an error or completion, and it turns any error into a
 * generic network toast. Callers subclass it and call super.onNext first, so the dialog closes
 * before their own handling.
 */
package com.mellaria.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import rx.Subscriber;

public class Response<T> extends Subscriber<T> {

    private Context context;
    private boolean showDialog;
    private String message;
    private ProgressDialog dialog;

    public Response(Context context, boolean showDialog, String message) {
        this.context = context;
        this.showDialog = showDialog;
        this.message = message;
    }

    @Override
    public void onStart() {
        if (showDialog) {
            // onStart runs on the subscribing thread before the request starts, so callers must
            // subscribe from the main thread.
            dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    private void dismiss() {
        // dialog stays null when showDialog is false, and dismiss can run twice per request
        // (onNext, then onCompleted), hence both checks.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
