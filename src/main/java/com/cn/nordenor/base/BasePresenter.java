package com.cn.nordenor.base;

import io.reactivex.disposables.OooO00o_2;
import io.reactivex.disposables.OooO0O0_2;

/**
 * Presenter bound to one view for its whole life.
 */
public class BasePresenter<UiType extends BaseView> {

    private UiType uiInterface;

    private final OooO00o_2 disposables = new OooO00o_2();

    public BasePresenter(UiType uiInterface) {
        this.uiInterface = uiInterface;
    }

    protected void addDisposable(OooO0O0_2 disposable) {
        this.disposables.OooO0O0(disposable);
    }

    public void clearDisposables() {
        if (this.disposables != null) {
            this.disposables.OooO0Oo();
        }
    }

    public UiType getUi() {
        // Throws when the presenter was built with a null view.
        if (uiInterface == null) {
            throw new IllegalStateException("UiInterface is not initialized correctly.");
        }
        return uiInterface;
    }

}
