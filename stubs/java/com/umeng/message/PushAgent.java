// Plain stand-in for Umeng push (com.umeng.message.PushAgent): there is no push service here; the
// calls are accepted and no message ever arrives through it.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }
}
