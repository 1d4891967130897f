// Plain stand-in for Tencent UGCKit's picker interface (com.tencent.qcloud.ugckit.module.picker.view).
package com.tencent.qcloud.ugckit.module.picker.view;

import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;

import java.util.ArrayList;

public interface IPickerLayout {
    void setOnPickerListener(OnPickerListener listener);

    void pauseRequestBitmap();

    void resumeRequestBitmap();

    interface OnPickerListener {
        void onPickedList(ArrayList<TCVideoFileInfo> list);
    }
}
