/*
 * Covers video search, the two-step report flow and liking in the feed, with every test signed in
 * as the same buyer by setUp. Search results are read from the synthesize fragment's private
 * adapters through reflection, and a screen-size qualifier fits both result rows on screen for the
 * autoplay check. Reporting reuses the pick-reason and screenshot helpers of the live report test.
 * The like test taps, waits for the item's flag to flip, then lets the double-tap window pass
 * before tapping again.
 */
package com.cn.nordenor.video;

import static com.cn.nordenor.video.VideoCommunityTest.host;
import static com.cn.nordenor.video.VideoCommunityTest.signIn;
import static com.cn.nordenor.video.VideoCommunityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.live.LiveReportActivityTest;
import com.cn.nordenor.video.report.VideoLiveReport2Activity;
import com.cn.nordenor.video.report.VideoLiveReportActivity;
import com.cn.nordenor.video.search.SearchResultSynthesizeFragment;
import com.cn.nordenor.video.search.VideoSearchActivity;
import com.nordenor.chashangcheng.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Video search, reporting a video, and liking one in the feed. */
@RunWith(RobolectricTestRunner.class)
public class VideoSearchReportLikeTest {

    @Before
    public void setUp() {
        // Runs before each test, so every screen here opens as this buyer.
        signIn("1", "买家一");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> adapterData(Object owner, String field) throws Exception {
        // getDeclaredField looks only at the field declared on the owner's own class, by exact
        // name, so renaming or moving the adapter field to a superclass makes these lookups throw.
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return ((BaseQuickAdapter) f.get(owner)).getData();
    }

    @Test
    public void searchFindsVideosProductsAndUsersByKeyword() throws Exception {
        VideoSearchActivity search = Robolectric.buildActivity(VideoSearchActivity.class,
                VideoSearchActivity.newIntent(RuntimeEnvironment.getApplication(), "龙井")).setup().get();
        ViewPager pager = search.findViewById(R.id.viewPager);
        final SearchResultSynthesizeFragment[] all = new SearchResultSynthesizeFragment[1];
        waitFor(() -> {
            for (Fragment f : search.getSupportFragmentManager().getFragments()) {
                if (f instanceof SearchResultSynthesizeFragment) all[0] = (SearchResultSynthesizeFragment) f;
            }
            // The fragment is found again on each poll until it exists and its adapter has
            // results; adapterData throws for a missing field.
            return all[0] != null && !adapterData(all[0], "synthesizeAdapter").isEmpty();
        });
        assertEquals(0, pager.getCurrentItem());
        List<String> titles = new ArrayList<>();
        for (Object o : adapterData(all[0], "synthesizeAdapter")) titles.add(((SearchListBean.VideoSearchBean) o).getTitle());
        // Exactly one video matches the keyword, and the synthesize tab opens as page 0.
        assertEquals("[龙井采摘]", titles.toString());
        assertTrue("products named 龙井 are listed", !adapterData(all[0], "productAdapter").isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void searchResultsPlayTheWhollyShownVideoWhenScrollingStops() throws Exception {
        VideoSearchActivity search = Robolectric.buildActivity(VideoSearchActivity.class,
                VideoSearchActivity.newIntent(RuntimeEnvironment.getApplication(), "龙井")).setup().visible().get();
        final SearchResultSynthesizeFragment[] all = new SearchResultSynthesizeFragment[1];
        waitFor(() -> {
            for (Fragment f : search.getSupportFragmentManager().getFragments()) {
                if (f instanceof SearchResultSynthesizeFragment) all[0] = (SearchResultSynthesizeFragment) f;
            }
            return all[0] != null && !adapterData(all[0], "synthesizeAdapter").isEmpty();
        });
        RecyclerView list = all[0].getView().findViewById(R.id.rv_list);
        // Two children mean the sections row and the single video row are both laid out.
        waitFor(() -> list.getChildCount() == 2);
        // the sections above and the one video below them are both on screen; a short scroll ends
        GSYBaseVideoPlayer player = list.getChildAt(1).findViewById(R.id.video_player);
        // A one-pixel scroll starts a scroll that ends at once, and the end of the scroll is when
        // the fully shown video is played.
        list.smoothScrollBy(0, 1);
        try {
            waitFor(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        } finally {
            // The player manager is shared across tests, so playback is released even if the wait
            // fails.
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Test
    public void viewerReportsAVideoWithAScreenshot() throws Exception {
        // as the share dialog's report entry starts it for video 1 of user 2
        VideoLiveReportActivity first = Robolectric.buildActivity(VideoLiveReportActivity.class,
                VideoLiveReportActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 2, "2")).setup().get();
        // Reason 0 leads to the second screen with its label passed as the reportType extra.
        Intent next = LiveReportActivityTest.pickReason(first, 0);
        assertEquals(VideoLiveReport2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("色情低俗", next.getStringExtra("reportType"));
        VideoLiveReport2Activity second = Robolectric.buildActivity(VideoLiveReport2Activity.class, next).setup().get();
        LiveReportActivityTest.submitWithScreenshot(second, "画面不雅");
        // The toast confirms the report with its screenshot was sent.
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeThenUnlikeInTheFeedMovesTheCount() throws Exception {
        VideoCommunityTest.Host host = host(new VideoHomeFragment());
        final RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            list[0] = host.findViewById(R.id.rv_list);
            return ((BaseQuickAdapter) list[0].getAdapter()).getData().size() > 0;
        });
        BaseQuickAdapter adapter = (BaseQuickAdapter) list[0].getAdapter();
        VideoListBean2 first = (VideoListBean2) adapter.getData().get(0);
        // The starting likes and flag are saved, because the expected count depends on which way
        // the tap goes.
        int before = first.getLikes();
        boolean liked = first.isIslike();
        // The count view is fetched once, so the asserts below check that this same view was
        // updated in place.
        TextView count = (TextView) adapter.getViewByPosition(0, R.id.tv_like_count);

        VideoCommunityTest.allowClick();
        adapter.getViewByPosition(0, R.id.btn_like).performClick();
        waitFor(() -> first.isIslike() != liked);
        // A tap on an unliked item adds one and a tap on a liked item removes one: 5 likes, not
        // liked, becomes 6.
        int after = liked ? before - 1 : before + 1;
        assertEquals(after, first.getLikes());
        assertEquals(after + "", count.getText().toString());

        // a second tap within a second is taken as a double tap and dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        adapter.getViewByPosition(0, R.id.btn_like).performClick();
        waitFor(() -> first.isIslike() == liked);
        // The second tap returns both the flag and the count to their starting values.
        assertEquals(before, first.getLikes());
        assertEquals(before + "", count.getText().toString());
    }
}
