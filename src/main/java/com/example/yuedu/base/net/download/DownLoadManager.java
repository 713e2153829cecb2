/*
 * Starts a streamed GET through the Api download method and saves the body with the caller's
 * ProgressCallBack. The request and the file writing run on an RxJava IO thread. The callback's
 * onSuccess or onError then runs on the main thread.
 */
package com.example.yuedu.base.net.download;

import com.example.yuedu.base.net.RequestClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * 文件下载
 */
public class DownLoadManager {

    public static void load(String url, final ProgressCallBack callBack) {
        // Because map runs after subscribeOn(io) and before observeOn(main), saveFile runs off the
        // main thread. onSuccess then receives the File it returned. A failure in either the
        // request or the writing reaches onError instead.
        RequestClient.getApiInstance().download(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, Object>() {
                    @Override
                    public Object apply(ResponseBody body) throws Exception {
                        return callBack.saveFile(body);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        callBack.onSuccess(o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        callBack.onError(e);
                    }
                });
    }
}
