/*
 * Robolectric tests for a user's video page and the player opened from its works. Each test first
 * signs a user in through UserPrefs with the shared signIn helper. `open` then builds MeActivity
 * from its own createIntent. `play` taps a work in the page's grid and builds VideoListActivity2
 * from the intent that tap started. `comments` and `sheet` reach the comment sheet inside that
 * player, while `rowOf` and `menu` find list rows and their popup menus. Before each tap on a
 * row's look or comment button the tests call `allowClick`, which clears the static double-tap
 * guard.
 */
package com.cn.nordenor.video;

import static com.cn.nordenor.video.VideoCommunityTest.signIn;
import static com.cn.nordenor.video.VideoCommunityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.bean.VideoBrowseBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.video.dialog.MyCommentListDialog;
import com.nordenor.chashangcheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Predicate;

/** A video user's page (MeActivity with its profile fragment), as the feed's avatar opens it. */
@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {

    /**
     * Builds the page through create, start and resume, then polls until the profile has filled
     * the id label, because that text arrives only after looper work. It fails after waitFor's 200
     * rounds.
     */
    private static MeActivity open(String userId) throws Exception {
        MeActivity page = Robolectric.buildActivity(MeActivity.class,
                MeActivity.createIntent(RuntimeEnvironment.getApplication(), true, userId)).setup().get();
        // An empty id label means the profile has not loaded yet, so the name and fans labels
        // cannot be read.
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_id)).getText().length() > 0);
        return page;
    }

    /**
     * Throws ClassCastException if the id does not belong to a TextView.
     */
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

        // Records the fans count and follow state before the tap. Example: 5 fans while not
        // following should become "已关注" and 6; while following it becomes "关注" and 4.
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
        // Opens the page for the id that signIn has just stored, "2", so the page is the signed-in
        // user's own.
        MeActivity page = open(UserPrefs.getUserId());
        assertEquals("茶香小铺", text(page, R.id.tv_nickname));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_edit_info).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btn_follow).getVisibility());
    }

    @Test
    public void aViewerOfMyVideoIsHiddenFromItShownItAgainAndMessaged() throws Exception {
        signIn("2", "茶香小铺");
        MeActivity page = open("2");
        // my works: 龙井采摘 opens in the player, whose 查看 lists who watched it (器物店, seed.json)
        int video = rowOf(page.findViewById(R.id.rv_list), v -> ((VideoListBean2) v).getTitle().equals("龙井采摘"));
        VideoListActivity2 player = play(page, video).get();
        RecyclerView videos = player.findViewById(R.id.rv_list);
        // Without this, the double-tap guard may drop the ly_look tap because of a timestamp left
        // by an earlier test.
        VideoCommunityTest.allowClick();
        videos.findViewHolderForAdapterPosition(video).itemView.findViewById(R.id.ly_look).performClick();
        // A one-element array lets the waitFor lambda hand back the fragment, since lambdas
        // capture only effectively final locals.
        Fragment[] viewed = new Fragment[1];
        waitFor(() -> {
            // Until the sheet and its tabs exist, this chain throws a NullPointerException, which
            // waitFor treats as not ready yet.
            MyCommentListDialog sheet = (MyCommentListDialog) player.getSupportFragmentManager().findFragmentById(R.id.ly_contain)
                    .getChildFragmentManager().findFragmentByTag("myCommentListDialog");
            // Picks the child fragment whose "type" argument is 2, the tab that lists the video's
            // viewers.
            for (Fragment f : sheet.getChildFragmentManager().getFragments()) if (f.getArguments().getInt("type") == 2) viewed[0] = f;
            return viewed[0].getView() != null;
        });
        RecyclerView viewers = viewed[0].getView().findViewById(R.id.rv_list);
        int row = rowOf(viewers, v -> ((VideoBrowseBean) v).getNickName().equals("器物店"));
        // Keeps the row's bean itself. The later waits read its isShieldUser field, so they pass
        // only if the adapter updates this same object.
        VideoBrowseBean viewer = (VideoBrowseBean) ((BaseQuickAdapter) viewers.getAdapter()).getData().get(row);

        // 不让TA看, confirmed in its dialog; then the menu offers 恢复让TA看, which undoes it
        menu(viewers, row, "不让TA看").getContentView().findViewById(R.id.tv_shield).performClick();
        // Hiding needs the confirmation dialog's tv_sure, and ShadowDialog returns the dialog
        // shown most recently.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // 1 marks the viewer as hidden from the video, and 0 marks them as allowed again.
        waitFor(() -> viewer.getIsShieldUser() == 1);
        menu(viewers, row, "恢复让TA看").getContentView().findViewById(R.id.tv_shield).performClick();
        waitFor(() -> viewer.getIsShieldUser() == 0);

        // 私信 opens the chat with the viewer and closes the menu
        PopupWindow menu = menu(viewers, row, "不让TA看");
        menu.getContentView().findViewById(R.id.tv_chat).performClick();
        // Checked without idling the looper, so the chat tap must close the popup synchronously.
        assertFalse(menu.isShowing());
        Intent chat = shadowOf(player).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // "3" is the viewer's user id, which the chat screen receives as its toUserId extra.
        assertEquals("3", chat.getStringExtra("toUserId"));
    }

    @Test
    public void theSheetOfMyVideosViewersSurvivesThePlayerBeingRecreated() throws Exception {
        signIn("4502", "四五零二白毫");
        MeActivity page = open("4502");
        int video = rowOf(page.findViewById(R.id.rv_list), v -> ((VideoListBean2) v).getTitle().equals("白毫银针萎凋"));
        ActivityController<VideoListActivity2> player = play(page, video);
        RecyclerView videos = player.get().findViewById(R.id.rv_list);
        VideoCommunityTest.allowClick();
        videos.findViewHolderForAdapterPosition(video).itemView.findViewById(R.id.ly_look).performClick();
        // Waits for both the sheet fragment and its view, so that recreate runs with the sheet
        // fully shown.
        waitFor(() -> sheet(player.get()) != null && sheet(player.get()).getView() != null);

        // e.g. the device turns while the sheet is up: the screen is rebuilt from its saved state
        player.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the sheet is restored with the rebuilt player", sheet(player.get()));
    }

    @Test
    public void pullingThePlayerOfMyWorksToRefreshShowsEachVideoOnce() throws Exception {
        signIn("4502", "四五零二白毫");
        MeActivity page = open("4502");
        RecyclerView grid = page.findViewById(R.id.rv_list);
        int video = rowOf(grid, v -> ((VideoListBean2) v).getTitle().equals("白毫银针萎凋"));
        // The player should hold exactly the page's works after a refresh. A refresh that appended
        // instead of replacing would give, for 3 works, 6 items.
        int works = ((BaseQuickAdapter) grid.getAdapter()).getData().size();
        VideoListActivity2 player = play(page, video).get();
        RecyclerView videos = player.findViewById(R.id.rv_list);

        SmartRefreshLayout refresh = player.findViewById(R.id.refreshLayout);
        // Starts a refresh without a drag gesture. The wait below lasts until the layout reports
        // it has finished.
        refresh.autoRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals("videos after the refresh", works, ((BaseQuickAdapter) videos.getAdapter()).getData().size());
    }

    @Test
    public void aCommentWrittenOnMyVideosCommentsTabAfterAReplyStaysATopLevelComment() throws Exception {
        signIn("2", "茶香小铺");
        MeActivity page = open("2");
        int video = rowOf(page.findViewById(R.id.rv_list), v -> ((VideoListBean2) v).getTitle().equals("龙井采摘"));
        VideoListActivity2 player = play(page, video).get();
        // Tapping tv_reply on the first comment makes the next post a reply to it.
        VideoCommentListFragment tab = comments(player, video);
        ((RecyclerView) tab.getView().findViewById(R.id.rv_comment_list)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_reply).performClick();
        VideoCommunityTest.post(tab, "明前的更鲜");
        // The input fragment removes itself after sending, which marks the reply as done.
        waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("comment_input") == null);

        // The general input box starts a new comment, which must not keep the earlier reply
        // target.
        tab.getView().findViewById(R.id.ly_input).performClick();
        VideoCommunityTest.post(tab, "头采已到");
        waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("comment_input") == null);
        // reopened, the tab lists it first as a new comment, not as a reply under the one answered before
        sheet(player).dismiss();
        VideoCommentListFragment again = comments(player, video);
        assertEquals("头采已到", ((VideoCommentListBean2.CommentListBean) ((BaseQuickAdapter) ((RecyclerView) again.getView()
                .findViewById(R.id.rv_comment_list)).getAdapter()).getData().get(0)).getContent());
    }

    /** Taps the video at that row of the page's works and opens the player it starts, once that video's row is shown. */
    private static ActivityController<VideoListActivity2> play(MeActivity page, int video) throws Exception {
        ((RecyclerView) page.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(video).itemView.performClick();
        // Catches the intent the row tap started and builds the player from it, so the player gets
        // the same extras. visible() attaches its window so rows are laid out.
        ActivityController<VideoListActivity2> player = Robolectric.buildActivity(VideoListActivity2.class, shadowOf(page).getNextStartedActivity()).setup().visible();
        RecyclerView videos = player.get().findViewById(R.id.rv_list);
        // The row at the same position must be laid out before callers can tap its buttons.
        waitFor(() -> videos.findViewHolderForAdapterPosition(video) != null);
        return player;
    }

    private static MyCommentListDialog sheet(VideoListActivity2 player) {
        return VideoShareTest.find(player.getSupportFragmentManager(), MyCommentListDialog.class);
    }

    /** Opens the sheet from the video row's comment button; its comments tab, once its first row is shown. */
    private static VideoCommentListFragment comments(VideoListActivity2 player, int video) throws Exception {
        // Lets the ly_comment tap through the double-tap guard.
        VideoCommunityTest.allowClick();
        ((RecyclerView) player.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(video).itemView.findViewById(R.id.ly_comment).performClick();
        VideoCommentListFragment[] tab = new VideoCommentListFragment[1];
        // Assigning inside the condition keeps the found tab for returning. The wait also needs
        // row 0 laid out so callers can tap its reply button.
        waitFor(() -> (tab[0] = VideoShareTest.find(sheet(player).getChildFragmentManager(), VideoCommentListFragment.class)) != null
                && ((RecyclerView) tab[0].getView().findViewById(R.id.rv_comment_list)).findViewHolderForAdapterPosition(0) != null);
        return tab[0];
    }

    /** Waits until the list holds an item the test looks for and shows its row; its position. */
    private static int rowOf(RecyclerView list, Predicate<Object> wanted) throws Exception {
        // -1 means not found yet. The lambda writes the position here because it cannot assign a
        // local variable.
        int[] at = {-1};
        waitFor(() -> {
            List<?> items = ((BaseQuickAdapter) list.getAdapter()).getData();
            // When several items match, the last one is kept.
            for (int i = 0; i < items.size(); i++) if (wanted.test(items.get(i))) at[0] = i;
            // Besides a match, the row must have a view holder, so callers can click into it at
            // once.
            return at[0] >= 0 && list.findViewHolderForAdapterPosition(at[0]) != null;
        });
        return at[0];
    }

    /** Opens the row's menu (⋯) and checks its second item. */
    private static PopupWindow menu(RecyclerView rows, int row, String shieldItem) {
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_more).performClick();
        // The popup comes from the application's shadow, which tracks the most recently shown
        // PopupWindow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(shieldItem, ((TextView) menu.getContentView().findViewById(R.id.tv_shield)).getText().toString());
        return menu;
    }
}
