/*
 * Drives the album route behind the video tab's record button, from a Robolectric media store to a
 * published video. video() seeds the store, album() walks from the tab through the recorder to the
 * picker, pick() ticks a row and presses next, and nextScreen() pulls the next started screen.
 * Both tests share that order: seed the videos first, then open the album, then pick. The first
 * test follows one 15 s clip through preview, release, the feed and the user's page, and checks
 * that the uploaded file holds the bytes written. The second shows a 90 s clip being stopped at
 * the picker.
 */
package com.cn.nordenor.video;

import static com.cn.nordenor.video.VideoCommunityTest.host;
import static com.cn.nordenor.video.VideoCommunityTest.signIn;
import static com.cn.nordenor.video.VideoCommunityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.video.choose.TCVideoPickerActivity;
import com.cn.nordenor.video.publish.TCVideoPreviewActivity;
import com.cn.nordenor.video.record.TCVideoRecordActivity;
import com.cn.nordenor.video.release.VideoReleaseActivity;
import com.nordenor.chashangcheng.R;
import com.tencent.qcloud.ugckit.UGCKitVideoRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The video tab's record button: this phone has no camera, so the user takes a video from the album and publishes it. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordTest {

    /** Puts a video in the phone's media store; returns its file's path. */
    static String video(String name, long durationMs) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // The first test relies on this folder: it asserts that the returned path contains
        // "/DCIM/tea".
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/");
        v.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        // This stored duration is the one the picker can list; the file's own duration comes from
        // the metadata retriever shadow set up in the first test.
        v.put(MediaStore.Video.Media.DURATION, durationMs);
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // Reads back the DATA column of the inserted row, which is the file path the store
            // gave it; returns null if the query finds no row.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Goes from the record button to the album the recorder opens, with the phone holding these videos. */
    static TCVideoPickerActivity album() throws Exception {
        // Signs in before the video tab is hosted, so every screen after it runs as that user.
        signIn("2901", "云雾二九零一");
        VideoCommunityTest.Host tab = host(new VideoHomeFragment());
        tab.findViewById(R.id.iv_record).performClick();
        // Each getNextStartedActivity call removes the intent from the queue, so this consumes the
        // recorder intent.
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
        // The list and the next button are also found by position inside the chooser layout
        // (children 1 and 2). The tests rely on the rows following the order the videos were
        // added: row 0 is the first video() call.
        ListView list = (ListView) layout.getChildAt(1);
        list.setItemChecked(row, true);
        layout.getChildAt(2).performClick();
    }

    /** The next screen started, past the recorder's camera permission request and other intents; null if none. */
    static Intent nextScreen(Activity picker) {
        Intent next;
        // Intents with no component, such as the permission request, are dropped until a screen
        // intent or the end of the queue is reached. Every intent read is consumed, so a second
        // call only sees later intents.
        while ((next = shadowOf(picker).getNextStartedActivity()) != null && next.getComponent() == null) {
            // the permission dialog, not a screen
        }
        return next;
    }

    @Test
    public void aShortAlbumVideoIsPublishedAndShowsInTheFeedAndOnTheUsersPage() throws Exception {
        // Both clips are seeded so the picker lists two rows; only row 0 is picked here.
        String path = video("tea.mp4", 15000);
        video("long.mp4", 90000);
        // the phone's file: some bytes, 15 s long, with a first frame
        new File(path).getParentFile().mkdirs();
        // The file must exist with content, because the end of the test reads the same bytes back
        // from the uploaded video's URL.
        Files.write(new File(path).toPath(), "tea video".getBytes("UTF-8"));
        // Without this metadata and a first frame, the retriever shadow has no duration or
        // thumbnail for the path.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        TCVideoPickerActivity picker = album();
        pick(picker, 0);
        Intent[] preview = new Intent[1];
        // The lambda stores each intent it finds in the one-element array, so the match is still
        // available after waitFor returns.
        waitFor(() -> (preview[0] = nextScreen(picker)) != null);
        assertEquals(TCVideoPreviewActivity.class.getName(), preview[0].getComponent().getClassName());
        // The preview gets the store's path unchanged under this extra key.
        assertEquals(path, preview[0].getStringExtra("key_video_editer_path"));
        assertTrue(path, path.contains("/DCIM/tea"));

        TCVideoPreviewActivity previewer = Robolectric.buildActivity(TCVideoPreviewActivity.class, preview[0]).setup().get();
        previewer.findViewById(R.id.bt_next).performClick();
        Intent[] release = new Intent[1];
        waitFor(() -> (release[0] = nextScreen(previewer)) != null);
        assertEquals(VideoReleaseActivity.class.getName(), release[0].getComponent().getClassName());

        VideoReleaseActivity releaser = Robolectric.buildActivity(VideoReleaseActivity.class, release[0]).setup().get();
        ((EditText) releaser.findViewById(R.id.edit_content)).setText("云雾采茶");
        releaser.findViewById(R.id.btn_release).performClick();
        // Publishing counts as done once the release screen finishes itself.
        waitFor(releaser::isFinishing);

        // in the feed, and first on the user's page, with the uploaded file
        VideoCommunityTest.Host feed = host(new VideoHomeFragment());
        waitFor(() -> titles(feed.findViewById(R.id.rv_list)).contains("云雾采茶"));
        MeActivity page = Robolectric.buildActivity(MeActivity.class,
                MeActivity.createIntent(RuntimeEnvironment.getApplication(), true, "2901")).setup().get();
        VideoListBean2[] first = new VideoListBean2[1];
        // The newest post is expected at index 0 of the user's page list. The cast assumes every
        // adapter item is a VideoListBean2.
        waitFor(() -> "云雾采茶".equals((first[0] = (VideoListBean2) ((BaseQuickAdapter) ((RecyclerView) page.findViewById(R.id.rv_list))
                .getAdapter()).getData().get(0)).getTitle()));
        // The cover is checked only by its URL prefix, because the rest of the uploaded name is
        // not fixed.
        assertTrue(first[0].getPicUrl(), first[0].getPicUrl().startsWith("https://img-cdn.example/upload/"));
        // published with no place: none is shown (not the district id "0" the app sends as position)
        assertEquals("", first[0].getAddress());
        try (InputStream in = new URL(first[0].getVideoUrl()).openStream()) {
            assertEquals("tea video", new String(readAll(in), "UTF-8"));
        }
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Flattens the adapter's items into their titles so a contains check can be run on them.
        for (Object v : ((BaseQuickAdapter) list.getAdapter()).getData()) titles.add(((VideoListBean2) v).getTitle());
        return titles;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Reads up to 4096 bytes at a time until read returns -1 at end of stream.
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    @Test
    public void anAlbumVideoOverSixtySecondsIsRefused() throws Exception {
        // The durations set the case: row 1 is 90000 ms, above the 60 s limit named in the toast,
        // while row 0 (15000 ms) would pass.
        video("tea.mp4", 15000);
        video("long.mp4", 90000);
        TCVideoPickerActivity picker = album();
        pick(picker, 1);
        waitFor(() -> "视频不能超过60s".equals(ShadowToast.getTextOfLatestToast()));
        // Null here means that only permission or other component-less intents, if any, were
        // started, and no next screen opened.
        assertNull(nextScreen(picker));
    }
}
