/*
 * Base class for request callbacks. Any stream error is mapped through ExceptionHandle and passed
 * to the typed onError overload. Completion does nothing, so subclasses supply onNext and that
 * overload.
 */
package com.valdevik.sthomejs.net.util;

import android.content.Context;

import rx.Subscriber;

/**
 * 请求回调：错误统一转换为ResponeThrowable
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    protected Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onError(ExceptionHandle.handleException(e));
    }

    public abstract void onError(ExceptionHandle.ResponeThrowable e);
}
