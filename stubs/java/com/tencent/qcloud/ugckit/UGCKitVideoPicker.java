// Plain stand-in for Tencent UGCKit's video picker view (com.tencent.qcloud.ugckit): see PickerLayout.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.ugckit.module.picker.view.PickerLayout;

public class UGCKitVideoPicker extends PickerLayout {
    public UGCKitVideoPicker(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }
}
