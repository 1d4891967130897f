package com.cn.nordenor.video;

import static com.cn.nordenor.video.VideoCommunityTest.signIn;
import static com.cn.nordenor.video.VideoCommunityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.utils.UserPrefs;
import com.nordenor.chashangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A video user's page (MeActivity with its profile fragment), as the feed's avatar opens it. */
@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {

    private static MeActivity open(String userId) throws Exception {
        MeActivity page = Robolectric.buildActivity(MeActivity.class,
                MeActivity.createIntent(RuntimeEnvironment.getApplication(), true, userId)).setup().get();
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_id)).getText().length() > 0);
        return page;
    }

    private static String text(MeActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void followingAnotherUserRaisesTheirFans() throws Exception {
        signIn("1", "买家一");
        MeActivity page = open("3");
        assertEquals("器物店", text(page, R.id.tv_nickname));
        assertEquals("茶音号:cupstore", text(page, R.id.tv_id));
        assertEquals(View.GONE, page.findViewById(R.id.btn_edit_info).getVisibility());

        int fans = Integer.parseInt(text(page, R.id.tv_fans));
        boolean following = text(page, R.id.btn_follow).equals("已关注");
        page.findViewById(R.id.btn_follow).performClick();
        waitFor(() -> text(page, R.id.btn_follow).equals(following ? "关注" : "已关注"));
        assertEquals(fans + (following ? -1 : 1) + "", text(page, R.id.tv_fans));

        // a page opened afresh shows what the stand-in kept
        MeActivity again = open("3");
        assertEquals(text(page, R.id.tv_fans), text(again, R.id.tv_fans));
        assertEquals(text(page, R.id.btn_follow), text(again, R.id.btn_follow));
    }

    @Test
    public void ownPageEditsInsteadOfFollowing() throws Exception {
        signIn("2", "茶香小铺");
        MeActivity page = open(UserPrefs.getUserId());
        assertEquals("茶香小铺", text(page, R.id.tv_nickname));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_edit_info).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btn_follow).getVisibility());
    }
}
