/*
 * Walks the profile edit flow for user 1. The edit screen loads the profile, and the signature row
 * starts the signature editor for a result. The returned "desc" extra is shown at once, and saving
 * sends it to the server and finishes the screen. A fresh MeActivity for the same user then has to
 * load the new signature from the server.
 */
package com.cn.nordenor.video;

import static com.cn.nordenor.video.VideoCommunityTest.signIn;
import static com.cn.nordenor.video.VideoCommunityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Editing the video profile: the signature editor's result is saved and the user's page shows it. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {

    @Test
    public void savedSignatureShowsOnTheUsersPage() throws Exception {
        signIn("1", "买家一");
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class,
                EditInfoActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The name appears only after the profile request returns, so the test waits for it before
        // reading the other fields.
        waitFor(() -> ((TextView) edit.findViewById(R.id.tv_name)).getText().toString().equals("买家一"));
        assertEquals("男", ((TextView) edit.findViewById(R.id.tv_sex)).getText().toString());

        edit.findViewById(R.id.ll_desc).performClick();
        Intent editor = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(EditSigntureActivity.class.getName(), editor.getComponent().getClassName());
        // The nanoTime suffix makes the text differ from what an earlier run saved, so the final
        // check proves this save rather than old data.
        String signature = "爱喝龙井" + System.nanoTime() % 1000;
        shadowOf(edit).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("desc", signature));
        assertEquals(signature, ((TextView) edit.findViewById(R.id.tv_desc)).getText().toString());

        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);

        MeActivity page = Robolectric.buildActivity(MeActivity.class,
                MeActivity.createIntent(RuntimeEnvironment.getApplication(), true, "1")).setup().get();
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_sign)).getText().toString().equals(signature));
    }
}
