package com.cn.nordenor.video;

import static com.cn.nordenor.video.VideoCommunityTest.host;
import static com.cn.nordenor.video.VideoCommunityTest.signIn;
import static com.cn.nordenor.video.VideoCommunityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cn.nordenor.video.choose.TCVideoPickerActivity;
import com.cn.nordenor.video.publish.TCVideoPreviewActivity;
import com.cn.nordenor.video.record.TCVideoRecordActivity;
import com.nordenor.chashangcheng.R;
import com.tencent.qcloud.ugckit.UGCKitVideoRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The video tab's record button: this phone has no camera, so the user takes a video from the album. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordTest {

    /** Puts a video in the phone's media store. */
    static void video(String name, long durationMs) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/");
        v.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        v.put(MediaStore.Video.Media.DURATION, durationMs);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
    }

    /** Goes from the record button to the album the recorder opens, with the phone holding these videos. */
    static TCVideoPickerActivity album() throws Exception {
        signIn("2901", "云雾二九零一");
        VideoCommunityTest.Host tab = host(new VideoHomeFragment());
        tab.findViewById(R.id.iv_record).performClick();
        Intent record = shadowOf(tab).getNextStartedActivity();
        assertEquals(TCVideoRecordActivity.class.getName(), record.getComponent().getClassName());
        TCVideoRecordActivity recorder = Robolectric.buildActivity(TCVideoRecordActivity.class, record).setup().get();
        ((UGCKitVideoRecord) recorder.findViewById(R.id.video_record_layout)).getRecordBottomLayout().getChildAt(0).performClick();
        Intent pick = shadowOf(recorder).getNextStartedActivity();
        assertEquals(TCVideoPickerActivity.class.getName(), pick.getComponent().getClassName());
        return Robolectric.buildActivity(TCVideoPickerActivity.class, pick).setup().get();
    }

    /** Ticks the row of the album and presses its next button. */
    static void pick(TCVideoPickerActivity picker, int row) {
        ViewGroup layout = picker.findViewById(R.id.video_choose_layout);
        ListView list = (ListView) layout.getChildAt(1);
        list.setItemChecked(row, true);
        layout.getChildAt(2).performClick();
    }

    /** The next screen started, past the recorder's camera permission request; null if none. */
    static Intent nextScreen(TCVideoPickerActivity picker) {
        Intent next;
        while ((next = shadowOf(picker).getNextStartedActivity()) != null && next.getComponent() == null) {
            // the permission dialog, not a screen
        }
        return next;
    }

    @Test
    public void aShortAlbumVideoGoesOnToThePreview() throws Exception {
        video("tea.mp4", 15000);
        video("long.mp4", 90000);
        TCVideoPickerActivity picker = album();
        pick(picker, 0);
        Intent[] preview = new Intent[1];
        waitFor(() -> (preview[0] = nextScreen(picker)) != null);
        assertEquals(TCVideoPreviewActivity.class.getName(), preview[0].getComponent().getClassName());
        assertTrue(preview[0].getStringExtra("key_video_editer_path").contains("/DCIM/tea"));
    }

    @Test
    public void anAlbumVideoOverSixtySecondsIsRefused() throws Exception {
        video("tea.mp4", 15000);
        video("long.mp4", 90000);
        TCVideoPickerActivity picker = album();
        pick(picker, 1);
        waitFor(() -> "视频不能超过60s".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextScreen(picker));
    }
}
