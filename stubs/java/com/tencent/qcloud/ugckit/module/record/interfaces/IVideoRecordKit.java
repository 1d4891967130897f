// Plain stand-in for Tencent UGCKit's record interface (com.tencent.qcloud.ugckit.module.record.interfaces).
package com.tencent.qcloud.ugckit.module.record.interfaces;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;

public interface IVideoRecordKit {
    interface OnRecordListener {
        void onRecordCompleted(UGCKitResult result);

        void onRecordCanceled();
    }
}
