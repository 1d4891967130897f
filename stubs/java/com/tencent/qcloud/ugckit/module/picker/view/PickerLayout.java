// Plain stand-in for Tencent UGCKit's media picker (com.tencent.qcloud.ugckit.module.picker.view): lists
// the videos or pictures the device's MediaStore holds, by name, newest first; the user ticks some and
// presses Next, and the listener gets the ticked ones in list order.
package com.tencent.qcloud.ugckit.module.picker.view;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;

import java.util.ArrayList;

public class PickerLayout extends LinearLayout implements IPickerLayout {
    private final boolean pictures;
    private final TitleBarLayout titleBar;
    private final ListView listView;
    private final ArrayList<TCVideoFileInfo> files = new ArrayList<>();
    private OnPickerListener listener;

    protected PickerLayout(Context context, AttributeSet attrs, boolean pictures) {
        super(context, attrs);
        this.pictures = pictures;
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar);
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        Button next = new Button(context);
        next.setText("下一步");
        next.setOnClickListener(v -> pick());
        addView(next);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    @Override
    public void setOnPickerListener(OnPickerListener listener) {
        this.listener = listener;
    }

    /** The list shows names, no thumbnails, so there is no loading to pause. */
    @Override
    public void pauseRequestBitmap() {
    }

    /** Reads the device's media list again. */
    @Override
    public void resumeRequestBitmap() {
        files.clear();
        Uri uri = pictures ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] columns = pictures
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Video.Media.DURATION};
        try (Cursor cursor = getContext().getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                files.add(new TCVideoFileInfo(cursor.getString(1), ContentUris.withAppendedId(uri, cursor.getLong(0)).toString(),
                        cursor.getString(2), pictures ? 0 : cursor.getLong(3)));
            }
        }
        ArrayList<String> names = new ArrayList<>();
        for (TCVideoFileInfo file : files) {
            names.add(file.getFileName());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
    }

    private void pick() {
        ArrayList<TCVideoFileInfo> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            if (checked != null && checked.get(i)) {
                picked.add(files.get(i));
            }
        }
        if (listener != null) {
            listener.onPickedList(picked);
        }
    }
}
