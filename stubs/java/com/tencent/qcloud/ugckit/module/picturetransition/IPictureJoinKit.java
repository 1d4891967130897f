// Plain stand-in for Tencent UGCKit's picture-join interface (com.tencent.qcloud.ugckit.module.picturetransition).
package com.tencent.qcloud.ugckit.module.picturetransition;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;

public interface IPictureJoinKit {
    interface OnPictureJoinListener {
        void onPictureJoinCompleted(UGCKitResult result);

        void onPictureJoinCanceled();
    }
}
