/*
 * Exercises the follow list, fans list and friend list that a MeActivity page opens, using seeded
 * users whose follow links the tests change and then restore. The static helpers poll through
 * VideoCommunityTest.waitFor. page builds a user's page and waits until its fans count reads as
 * expected, which also checks that count on the server side. row forces layout until a list row
 * exists. The first test ends by following back, so the seeded counts stay the same for later
 * runs.
 */
package com.cn.nordenor.video;

import static com.cn.nordenor.video.VideoCommunityTest.signIn;
import static com.cn.nordenor.video.VideoCommunityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.FansListBean;
import com.nordenor.chashangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A video user's follow and friend lists, opened from the user's own page. */
@RunWith(RobolectricTestRunner.class)
public class FansActivityTest {

    /** Row i of the list, laid out. */
    static View row(RecyclerView list, int i) throws Exception {
        // The activity is never shown, so on every poll the list is measured and laid out by hand
        // at 1080 by 4000 pixels, until a view holder exists for position i.
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(i) != null;
        });
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static List<?> data(RecyclerView list) {
        // This is the adapter's backing list, which fills after the request returns; its size is
        // what the tests poll.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    static MeActivity page(String userId, String fans) throws Exception {
        MeActivity page = Robolectric.buildActivity(MeActivity.class,
                MeActivity.createIntent(RuntimeEnvironment.getApplication(), true, userId)).setup().get();
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_fans)).getText().toString().equals(fans));
        return page;
    }

    static String button(RecyclerView list) throws Exception {
        // Always reads the first row's follow button, after waiting for that row to be laid out; a
        // nested wait that times out throws AssertionError, which the outer waitFor does not
        // swallow.
        return ((TextView) row(list, 0).findViewById(R.id.btn_attention)).getText().toString();
    }

    @Test
    public void unfollowingAFriendFromTheFollowListTakesAFanAwayAndFollowingBackBringsItBack() throws Exception {
        signIn("2902", "松风二九零二");
        // 2902 starts with one fan and one followed user; tapping the follow area starts
        // FansActivity on its first page.
        MeActivity mine = page("2902", "1");
        assertEquals("1", ((TextView) mine.findViewById(R.id.tv_attention)).getText().toString());
        mine.findViewById(R.id.ly_attention).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(FansActivity.class.getName(), next.getComponent().getClassName());

        FansActivity lists = Robolectric.buildActivity(FansActivity.class, next).setup().get();
        assertEquals(0, lists.<ViewPager>findViewById(R.id.viewPager).getCurrentItem());
        RecyclerView followed = lists.findViewById(R.id.rv_attention);
        waitFor(() -> data(followed).size() == 1);
        assertEquals("云雾二九零一", ((AttentionListBean) data(followed).get(0)).getNickName());
        assertEquals("互相关注", button(followed));

        // Unfollowing turns the row's label from "互相关注" to "回关" and drops 2901's fans from 1 to 0;
        // the second tap restores both.
        row(followed, 0).findViewById(R.id.btn_attention).performClick();
        waitFor(() -> button(followed).equals("回关"));
        page("2901", "0");

        row(followed, 0).findViewById(R.id.btn_attention).performClick();
        waitFor(() -> button(followed).equals("互相关注"));
        page("2901", "1");
    }

    @Test
    public void theFansTabOfAnotherUsersPageListsThatUsersFans() throws Exception {
        signIn("2901", "云雾二九零一");
        MeActivity theirs = page("2903", "1");
        theirs.findViewById(R.id.ly_fans).performClick();
        FansActivity lists = Robolectric.buildActivity(FansActivity.class, shadowOf(theirs).getNextStartedActivity()).setup().get();
        // Opened from the fans area, FansActivity starts on page 1; the list is then looked up in
        // the FansFragment's own view.
        assertEquals(1, lists.<ViewPager>findViewById(R.id.viewPager).getCurrentItem());
        FansFragment fansTab = null;
        for (Object f : lists.getSupportFragmentManager().getFragments()) if (f instanceof FansFragment) fansTab = (FansFragment) f;
        RecyclerView fans = fansTab.getView().findViewById(R.id.rv_fans);
        waitFor(() -> data(fans).size() == 1);
        assertEquals("山泉二九零四", ((FansListBean) data(fans).get(0)).getNickName());
        assertEquals("关注", button(fans));
    }

    @Test
    public void aFriendInTheFriendListGetsAPrivateMessage() throws Exception {
        signIn("2901", "云雾二九零一");
        MeActivity mine = page("2901", "1");
        mine.findViewById(R.id.iv_friend).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyFriendActivity.class.getName(), next.getComponent().getClassName());

        MyFriendActivity friends = Robolectric.buildActivity(MyFriendActivity.class, next).setup().get();
        RecyclerView list = friends.findViewById(R.id.rv_attention);
        waitFor(() -> data(list).size() == 1);
        assertEquals("松风二九零二", ((AttentionListBean) data(list).get(0)).getNickName());
        // In the friend list the row's button opens a chat, passing the friend's id and nickname
        // as the toUserId and name extras.
        row(list, 0).findViewById(R.id.btn_attention).performClick();
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals(com.cn.nordenor.activity.IM.ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2902", chat.getStringExtra("toUserId"));
        assertEquals("松风二九零二", chat.getStringExtra("name"));
    }
}
