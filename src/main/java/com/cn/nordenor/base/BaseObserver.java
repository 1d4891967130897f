/*
 * Base RxJava observer that turns request failures into BaseView calls; subclasses override
 * onSuccess to take each emitted value.
 */
package com.cn.nordenor.base;

import com.google.gson.JsonParseException;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * The observer presenters subscribe with. Every reply reaches onSuccess, whatever its code, and
 * the view reads the code. A failed request ends on one of the view's callbacks instead: a
 * refused sign-in asks for a new login, a broken connection or an unreadable reply is reported
 * as such; a finished request closes the loading state.
 */
public class BaseObserver<T> implements Observer<T> {

    private final BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel its own request.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // 401 is tested first, so an expired sign-in is not reported as a network fault. Any other
        // HTTP code, such as 500, lands in showNetworkException.
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            view.Relogin("登录已失效，请重新登录");
        } else if (e instanceof JsonParseException) {
            view.showDataException(e.getMessage());
        } else if (e instanceof IOException || e instanceof HttpException) {
            view.showNetworkException();
        } else {
            view.showUnknownException();
        }
    }

    @Override
    public void onComplete() {
        // RxJava calls either onError or onComplete, so after an error showLoadingComplete is not
        // called.
        view.showLoadingComplete();
    }
}
