/*
 * Two groups of callbacks: three for how a share ended, with a message only on failure, and two
 * for a login, carrying either its code or the failure text.
 */
package com.cn.nordenor.listener;

/**
 * Results WXShare reads from the WeChat response broadcast: share success, cancel and failure,
 * and for a WeChat login the auth code or the reason it failed.
 */
public interface ShareListener {
    void onSuccess();

    void onCancel();

    void onFail(String msg);

    void onLoginSuccess(String code);

    void onLoginFail(String msg);
}
