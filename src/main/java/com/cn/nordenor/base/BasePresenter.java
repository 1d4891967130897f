/*
 * Presenter base that keeps the screen it reports to and a CompositeDisposable of its Rx
 * subscriptions; subclasses register subscriptions with addDisposable, and clearDisposables
 * disposes them.
 */
package com.cn.nordenor.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<UiType extends BaseView> {

    private UiType uiInterface;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(UiType uiInterface) {
        this.uiInterface = uiInterface;
    }

    protected void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    public void clearDisposables() {
        if (this.disposables != null) {
            // clear disposes every held subscription but keeps the container usable for later
            // adds.
            this.disposables.clear();
        }
    }

    public UiType getUi() {
        // Fails fast when the presenter was built with a null view.
        if (uiInterface == null) {
            throw new IllegalStateException("UiInterface is not initialized correctly.");
        }
        return uiInterface;
    }

}
