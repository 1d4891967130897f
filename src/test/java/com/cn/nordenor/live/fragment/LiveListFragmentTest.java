/*
 * Checks the live list fragment end to end. It is hosted in VideoCommunityTest's Host activity
 * after signing in as user 1, and its adapter is polled until the server's rooms arrive. The test
 * then taps a row and reads the intent the host was asked to start. The waits are needed because
 * the list fills only after a request returns and the main looper is drained.
 */
package com.cn.nordenor.live.fragment;

import static com.cn.nordenor.video.VideoCommunityTest.host;
import static com.cn.nordenor.video.VideoCommunityTest.signIn;
import static com.cn.nordenor.video.VideoCommunityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.live.LivePlayActivity;
import com.cn.nordenor.video.VideoCommunityTest;
import com.nordenor.chashangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home page's live tab: rooms on air, and a tap opens the player on that room. */
@RunWith(RobolectricTestRunner.class)
public class LiveListFragmentTest {

    @Test
    public void listsRoomsOnAirAndOpensThePlayer() throws Exception {
        signIn("1", "买家一");
        VideoCommunityTest.Host host = host(LiveListFragment.newInstance(0, 1));
        RecyclerView list = host.findViewById(R.id.rv_list);
        final List<String> titles = new ArrayList<>();
        // The titles are rebuilt on every poll, since a half-loaded adapter may throw or be empty;
        // the poll ends once at least one room is there.
        waitFor(() -> {
            titles.clear();
            for (Object o : ((BaseQuickAdapter) list.getAdapter()).getData()) titles.add(((LiveListBean.ListBean) o).getInfo().getTitle());
            return !titles.isEmpty();
        });
        assertTrue(titles.toString(), titles.contains("龙井现炒直播"));
        assertTrue("an ended room is not listed", !titles.contains("茶器开窑"));

        // getChildAt counts laid-out child views, so this index matches the adapter position only
        // while the list shows its first row at the top.
        list.getChildAt(titles.indexOf("龙井现炒直播")).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(titles.indexOf("龙井现炒直播"), next.getIntExtra("position", -1));
    }
}
