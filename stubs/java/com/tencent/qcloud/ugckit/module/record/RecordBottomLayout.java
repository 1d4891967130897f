// Plain stand-in for Tencent UGCKit's record bottom bar (com.tencent.qcloud.ugckit.module.record): the
// album button, which asks the listener to open the album.
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

public class RecordBottomLayout extends LinearLayout {
    public interface OnOpenAlbumListener {
        void openAlbum();
    }

    private OnOpenAlbumListener listener;

    public RecordBottomLayout(Context context) {
        super(context);
        Button album = new Button(context);
        album.setText("相册");
        album.setOnClickListener(v -> {
            if (listener != null) {
                listener.openAlbum();
            }
        });
        addView(album);
    }

    public void setOnOpenAlbumListener(OnOpenAlbumListener listener) {
        this.listener = listener;
    }
}
