/*
 * Base RxJava observer for API calls. Each onNext value goes to the subclass's onResult. Any error
 * is turned by ExceptionHandle into a readable message and shown as a long toast. onSubscribe and
 * onComplete do nothing.
 */
package com.example.yuedu.base.net;

import com.example.yuedu.base.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求回调：成功走 onResult，失败提示错误信息
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * 可选：列表请求（ListRequestHelper 等）用它把错误转换为 ErrorMsgBean，isSpecial 的错误不提示
     */
    protected ErrorMsgConverter errorMsgConverter;

    public abstract void onResult(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        // For a ServerException the toast shows the server's own msg; other failures show the
        // fixed text chosen in ExceptionHandle.
        ToastUtils.makeTextLong(ExceptionHandle.handleException(e).message);
    }

    @Override
    public void onComplete() {
    }

    public interface ErrorMsgConverter {
        ErrorMsgBean converterError(int code, String msg, boolean isServer);
    }
}
