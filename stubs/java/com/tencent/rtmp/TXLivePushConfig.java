// Plain stand-in for Tencent LiteAV's push settings (com.tencent.rtmp): keeps what the app sets.
package com.tencent.rtmp;

public class TXLivePushConfig {
    boolean frontCamera = true;
    boolean touchFocus = true;
    boolean ans;
    boolean screenCaptureAutoRotate;
    int pauseFlag;

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }

    public void enableANS(boolean enable) {
        ans = enable;
    }

    public void enableScreenCaptureAutoRotate(boolean enable) {
        screenCaptureAutoRotate = enable;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }
}
