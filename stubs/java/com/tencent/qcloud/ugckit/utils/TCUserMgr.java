// Plain stand-in for Tencent UGCKit's user manager (com.tencent.qcloud.ugckit.utils): no one signs in to
// the video cloud here, so the user id is empty.
package com.tencent.qcloud.ugckit.utils;

public class TCUserMgr {
    private static final TCUserMgr INSTANCE = new TCUserMgr();

    public static TCUserMgr getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return "";
    }
}
