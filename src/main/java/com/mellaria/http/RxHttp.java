/*
 * Runs a request observable on the IO scheduler and delivers its callbacks to the Response on the
 * Android main thread, where they may touch views.
 */
package com.mellaria.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxHttp<T> {

    //子线程请求，主线程回调
    public <R extends T> void send(Observable<? extends R> observable, Response<R> response) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
}
