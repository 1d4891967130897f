/*
 * Callbacks a presenter uses to report loading results, errors and re-login.
 */
package com.cn.nordenor.base;

public interface BaseView {
    
    void showDataException(String exception);

    void showNetworkException();

    void showUnknownException();

    void showLoadingComplete();

    void Relogin(String msg);

}
