/*
 * Robolectric tests for the video feed and its comment sheets, plus helpers that MeActivityTest
 * also calls. `signIn` writes the user into UserPrefs, `waitFor` polls the main looper until a
 * condition holds, `allowClick` clears the double-tap guard's static, `host` puts a fragment into
 * a small `Host` activity, and `post` fills in and submits the comment input. Each test first
 * signs in as "1" and afterwards dismisses any dialogs still showing. Most tests read the sheet's
 * "N 条评论" label, act, and then open a new sheet to check what the back end kept.
 */
package com.cn.nordenor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.video.dialog.CommentInputDialog;
import com.cn.nordenor.video.dialog.CommentListDialog;
import com.nordenor.chashangcheng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The video tab's feed and a video's comments, against the back-end stand-in's seeded videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoCommunityTest {

    /** Stands in for MainActivity: hosts one fragment the way the tab host does. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that AppCompat finds its theme when the
            // views are inflated.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            // This layout supplies fl_container, where host and the tests add their fragments.
            setContentView(R.layout.activity_me);
        }
    }

    public static void signIn(String id, String nickname) {
        UserPrefs.setUserId(id);
        UserPrefs.setNickName(nickname);
        // The avatar address is built from the id, so each signed-in user gets a distinct one.
        UserPrefs.setUserHeadUrl("https://img-cdn.example/seed/head" + id + ".png");
    }

    /**
     * Polls up to 200 rounds, each running pending main-looper work and sleeping 50 ms, which is
     * about 10 seconds in total. A RuntimeException from the check counts as not ready, while
     * checked exceptions and AssertionErrors still propagate.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (done.call()) return;
            } catch (RuntimeException e) {
                // views or data not there yet
            }
            // The pause gives work on other threads, such as back-end calls, time to post its
            // results.
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Lets the next tap through the double-tap guard (DoubleUtils), whose last-tap time, kept in a
     * static, may come from an earlier test with a later clock.
     */
    public static void allowClick() {
        try {
            // The field is read by reflection and set on a null target because it is static.
            java.lang.reflect.Field f = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            // Half of Long.MIN_VALUE keeps a difference such as the current time minus it within
            // long range, about 4.6e18. Long.MIN_VALUE itself would overflow that subtraction.
            f.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access becomes a test failure instead of a silently
            // ignored tap.
            throw new AssertionError(e);
        }
    }

    public static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists when host returns.
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitNow();
        return host;
    }

    @Before
    public void setUp() {
        signIn("1", "买家一");
    }

    /** Closes the sheets a test left open while its environment is still there (their next frame would come after it). */
    @After
    public void closeSheets() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing are dismissed, since dismissing one already closed would
            // do nothing useful.
            if (d.isShowing()) d.dismiss();
        }
        // Runs the work that the dismissals posted, advancing the looper clock by 100 ms, before
        // Robolectric tears the environment down.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    @Test
    public void feedListsTheStandInsVideos() throws Exception {
        Host host = host(new VideoHomeFragment());
        final List<String> titles = new ArrayList<>();
        waitFor(() -> {
            // Clears the list on every round so a retry does not add the same titles twice.
            titles.clear();
            RecyclerView list = host.findViewById(R.id.rv_list);
            for (Object v : ((BaseQuickAdapter) list.getAdapter()).getData()) titles.add(((VideoListBean2) v).getTitle());
            return !titles.isEmpty();
        });
        assertTrue(titles.toString(), titles.contains("龙井采摘") && titles.contains("青瓷拉坯"));
        // newest first
        assertTrue(titles.indexOf("龙井采摘") < titles.indexOf("青瓷拉坯"));
    }

    @Test
    public void postedCommentShowsInTheListWithTheCountRaised() throws Exception {
        Host host = host(new Fragment());
        CommentListDialog dialog = new CommentListDialog(1);
        dialog.show(host.getSupportFragmentManager(), "commentdialog");
        TextView count = commentCount(dialog);
        // Takes the number out of the label, so "12 条评论" gives 12.
        int before = Integer.parseInt(count.getText().toString().replace(" 条评论", ""));

        // Opens the comment input, and post then waits for it to appear.
        dialog.getDialog().findViewById(R.id.ly_input).performClick();
        post(dialog, "汤色清亮");
        // With 12 before, the wait lasts until the label reads "13 条评论".
        waitFor(() -> count.getText().toString().equals((before + 1) + " 条评论"));
        assertEquals("汤色清亮", firstComment(dialog).getContent());

        // the stand-in kept it: a fresh list opens with it on top and the same count
        dialog.dismiss();
        // A new dialog under a new tag loads the list again, so matching values show the comment
        // was stored.
        CommentListDialog again = new CommentListDialog(1);
        again.show(host.getSupportFragmentManager(), "commentdialog2");
        TextView count2 = commentCount(again);
        assertEquals((before + 1) + " 条评论", count2.getText().toString());
        assertEquals("汤色清亮", firstComment(again).getContent());
        assertEquals("买家一", firstComment(again).getNickname());
    }

    @Test
    public void aCommentPostedAfterAReplyStaysATopLevelComment() throws Exception {
        Host host = host(new Fragment());
        CommentListDialog dialog = new CommentListDialog(1);
        dialog.show(host.getSupportFragmentManager(), "commentdialog");
        TextView count = commentCount(dialog);
        int before = Integer.parseInt(count.getText().toString().replace(" 条评论", ""));
        BaseQuickAdapter comments = (BaseQuickAdapter) ((RecyclerView) dialog.getDialog().findViewById(R.id.rv_comment_list)).getAdapter();
        // Replying to the first comment also counts as a comment, so the count rises by one here
        // and by two after the second post.
        comments.getViewByPosition(0, R.id.tv_reply).performClick();
        post(dialog, "同感");
        waitFor(() -> count.getText().toString().equals((before + 1) + " 条评论"));

        dialog.getDialog().findViewById(R.id.ly_input).performClick();
        post(dialog, "第二泡更香");
        waitFor(() -> count.getText().toString().equals((before + 2) + " 条评论"));
        // reopened, the sheet lists it first as a new comment, not as a reply under the one answered before
        dialog.dismiss();
        CommentListDialog again = new CommentListDialog(1);
        again.show(host.getSupportFragmentManager(), "commentdialog2");
        commentCount(again);
        assertEquals("第二泡更香", firstComment(again).getContent());
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        Host host = host(new Fragment());
        // Submitting with the text box left empty must not send anything.
        CommentListDialog dialog = new CommentListDialog(2);
        dialog.show(host.getSupportFragmentManager(), "commentdialog");
        TextView count = commentCount(dialog);
        String before = count.getText().toString();
        dialog.getDialog().findViewById(R.id.ly_input).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommentInputDialog input = (CommentInputDialog) dialog.getChildFragmentManager().findFragmentByTag("comment_input");
        input.getDialog().findViewById(R.id.comment_submit).performClick();
        // The pause and idle give any send time to finish. The input still showing and the count
        // unchanged show that nothing went out.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(input.getDialog().isShowing());
        assertEquals(before, count.getText().toString());
    }

    @Test
    public void likeThenUnlikeACommentInTheSheetTurnsItsRow() throws Exception {
        Host host = host(new VideoHomeFragment());
        VideoShareTest.firstVideo(host);
        // Lets the comment button's tap through the double-tap guard.
        allowClick();
        ((BaseQuickAdapter) ((RecyclerView) host.findViewById(R.id.rv_list)).getAdapter()).getViewByPosition(0, R.id.ly_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommentListDialog dialog = VideoShareTest.find(host.getSupportFragmentManager(), CommentListDialog.class);
        commentCount(dialog);
        VideoCommentListBean2.CommentListBean first = firstComment(dialog);
        // Records the state before tapping. Example: 4 likes while not liked should show "5", then
        // "4" after the second tap.
        boolean liked = first.isIsLikes();
        int likes = first.getLikes();
        BaseQuickAdapter comments = (BaseQuickAdapter) ((RecyclerView) dialog.getDialog().findViewById(R.id.rv_comment_list)).getAdapter();
        comments.getViewByPosition(0, R.id.tv_praise).performClick();
        // Waits on the bean's own field, so the adapter must update the object it holds.
        waitFor(() -> first.isIsLikes() != liked);
        assertEquals((liked ? likes - 1 : likes + 1) + "", ((TextView) comments.getViewByPosition(0, R.id.tv_praise)).getText().toString());
        comments.getViewByPosition(0, R.id.tv_praise).performClick();
        waitFor(() -> first.isIsLikes() == liked);
        assertEquals(likes + "", ((TextView) comments.getViewByPosition(0, R.id.tv_praise)).getText().toString());
    }

    @Test
    public void theCommentSheetComesBackWithItsVideosCommentsWhenTheScreenIsRecreated() throws Exception {
        // Keeps the controller so the same screen can be recreated later.
        ActivityController<Host> screen = Robolectric.buildActivity(Host.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new VideoHomeFragment()).commitNow();
        VideoShareTest.firstVideo(screen.get());
        allowClick();
        ((BaseQuickAdapter) ((RecyclerView) screen.get().findViewById(R.id.rv_list)).getAdapter()).getViewByPosition(0, R.id.ly_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommentListDialog dialog = VideoShareTest.find(screen.get().getSupportFragmentManager(), CommentListDialog.class);
        String count = commentCount(dialog).getText().toString();
        String first = firstComment(dialog).getContent();

        // The rebuilt activity restores the dialog through its fragment manager, and the wait
        // covers the reload of its comments.
        screen.recreate();
        CommentListDialog again = VideoShareTest.find(screen.get().getSupportFragmentManager(), CommentListDialog.class);
        waitFor(() -> count.equals(commentCount(again).getText().toString()) && first.equals(firstComment(again).getContent()));
    }

    @Test
    public void aCommentInTheFollowTabRaisesItsVideosCountAndLeavesTheRecommendTabsVideo() throws Exception {
        signIn("4501", "买家四五零一");
        VideoHomeFragment home = new VideoHomeFragment();
        host(home);
        HomeVideoFragment[] tabs = new HomeVideoFragment[2];
        waitFor(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // The tab whose "type" argument is 3 goes into slot 1, the follow tab; any other
                // type goes into slot 0.
                if (f instanceof HomeVideoFragment) tabs[f.getArguments().getInt("type") == 3 ? 1 : 0] = (HomeVideoFragment) f;
            }
            return countView(tabs[0]) != null;
        });
        String recommended = countView(tabs[0]).getText().toString();

        // 关注: the videos of whom 4501 follows, only 4502's
        ((ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> countView(tabs[1]) != null);
        // The follow tab holds 4502's one video, whose comment count reads "1" before posting.
        assertEquals("1", countView(tabs[1]).getText().toString());
        allowClick();
        feed(tabs[1]).getViewByPosition(0, R.id.ly_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up in the follow tab's child fragment manager, not in the
        // activity's.
        CommentListDialog dialog = VideoShareTest.find(tabs[1].getChildFragmentManager(), CommentListDialog.class);
        TextView count = commentCount(dialog);
        dialog.getDialog().findViewById(R.id.ly_input).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommentInputDialog input = (CommentInputDialog) dialog.getChildFragmentManager().findFragmentByTag("comment_input");
        ((EditText) input.getDialog().findViewById(R.id.comment_input)).setText("芽头肥壮");
        input.getDialog().findViewById(R.id.comment_submit).performClick();
        waitFor(() -> count.getText().toString().equals("2 条评论"));

        assertEquals("the follow tab's video shows the new count", "2", countView(tabs[1]).getText().toString());
        // The recommend tab shows its own video, whose count must not take the follow tab's new
        // value.
        assertEquals("the recommend tab's video keeps its own count", recommended, countView(tabs[0]).getText().toString());
    }

    private static BaseQuickAdapter feed(HomeVideoFragment tab) {
        return (BaseQuickAdapter) ((RecyclerView) tab.getView().findViewById(R.id.rv_list)).getAdapter();
    }

    private static TextView countView(HomeVideoFragment tab) {
        // Returns null while the tab is unknown or its view is not created, so waitFor sees false
        // instead of an exception.
        return tab == null || tab.getView() == null ? null : (TextView) feed(tab).getViewByPosition(0, R.id.tv_recomment_count);
    }

    private static TextView commentCount(CommentListDialog dialog) throws Exception {
        // The label reads "条评论" only once the comments have loaded.
        waitFor(() -> ((TextView) dialog.getDialog().findViewById(R.id.tv_comment_count)).getText().toString().endsWith("条评论"));
        return dialog.getDialog().findViewById(R.id.tv_comment_count);
    }

    private static VideoCommentListBean2.CommentListBean firstComment(CommentListDialog dialog) {
        RecyclerView list = dialog.getDialog().findViewById(R.id.rv_comment_list);
        // Throws IndexOutOfBoundsException if the list is empty.
        return (VideoCommentListBean2.CommentListBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0);
    }

    /**
     * Works with any fragment that opens the "comment_input" child, such as CommentListDialog or
     * VideoCommentListFragment. It returns after the tap, so callers wait for the result
     * themselves.
     */
    static void post(Fragment dialog, String text) throws Exception {
        CommentInputDialog[] input = new CommentInputDialog[1];
        waitFor(() -> (input[0] = (CommentInputDialog) dialog.getChildFragmentManager().findFragmentByTag("comment_input")) != null
                && input[0].getDialog() != null);
        ((EditText) input[0].getDialog().findViewById(R.id.comment_input)).setText(text);
        input[0].getDialog().findViewById(R.id.comment_submit).performClick();
    }
}
