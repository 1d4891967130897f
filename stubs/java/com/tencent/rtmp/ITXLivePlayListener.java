// Plain stand-in for Tencent LiteAV's play listener (com.tencent.rtmp).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
