/*
 * Tests the two-step report of a live room. pickReason waits for six reasons, checks that next
 * does nothing without a choice, picks a row and returns the intent for the second step.
 * submitWithScreenshot checks the missing-screenshot toast, then feeds a temporary image file in
 * as the picture picker's result. It fills in the reason and submits, waiting until the screen
 * finishes. Both helpers are public static and take activities the caller built.
 */
package com.cn.nordenor.live;

import static com.cn.nordenor.video.VideoCommunityTest.signIn;
import static com.cn.nordenor.video.VideoCommunityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cn.nordenor.application.MyApplication;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordenor.chashangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Reporting a live room: a reason, then a screenshot uploaded and the report sent. */
@RunWith(RobolectricTestRunner.class)
public class LiveReportActivityTest {

    /** Picks the reason row, taps next and answers the started second step's intent. */
    public static Intent pickReason(Activity first, int row) throws Exception {
        RecyclerView reasons = first.findViewById(R.id.rv_reason);
        // All six reasons must be loaded before next is tried, so the empty-choice check runs on a
        // full list.
        waitFor(() -> reasons.getAdapter().getItemCount() == 6);
        first.findViewById(R.id.btn_next).performClick();
        // Next with no reason selected starts nothing. The check also empties the queue before the
        // real start is read.
        assertNull("no reason, no next step", shadowOf(first).getNextStartedActivity());
        // getChildAt(row) assumes the reason rows are laid out in adapter order from the top.
        reasons.getChildAt(row).performClick();
        first.findViewById(R.id.btn_next).performClick();
        return shadowOf(first).getNextStartedActivity();
    }

    /** The picture picker's answer with one screenshot, then the reason text and submit. */
    public static void submitWithScreenshot(Activity second, String reason) throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).initAfterPrivacyAgreed();
        // Submitting before any picture is added gives the screenshot toast and does not send the
        // report.
        second.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传您的截图凭证", ShadowToast.getTextOfLatestToast());
        // A temporary file with a few bytes written to it gives the picker result a real path to
        // upload.
        File f = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4});
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        // the screens take the picker's answer in their public onActivityResult
        second.getClass().getMethod("onActivityResult", int.class, int.class, Intent.class)
                .invoke(second, PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        ((EditText) second.findViewById(R.id.edit_reason)).setText(reason);
        // The reason text is set only after the picture, and this second submit is the one
        // expected to succeed.
        second.findViewById(R.id.btn_submit).performClick();
        // The helper returns only once the second step is finishing, that is, after the upload and
        // report have gone through.
        waitFor(second::isFinishing);
    }

    @Test
    public void viewerReportsTheRoomWithAScreenshot() throws Exception {
        signIn("1", "买家一");
        LiveReportActivity first = Robolectric.buildActivity(LiveReportActivity.class,
                LiveReportActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        // Row 3 maps to the 虚假诈骗 reason, which the next intent carries along with room 1.
        Intent next = pickReason(first, 3);
        assertEquals(LiveReport2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("虚假诈骗", next.getStringExtra("reportType"));
        assertEquals(1, next.getIntExtra("roomId", 0));

        LiveReport2Activity second = Robolectric.buildActivity(LiveReport2Activity.class, next).setup().get();
        submitWithScreenshot(second, "商品与描述不符");
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // Finishing the second step also closes the first, so the viewer returns straight to the
        // room.
        assertTrue("both steps close", first.isFinishing());
    }
}
