/*
 * Drives the review screens under Robolectric: a product's review list reached by an in-app link,
 * the review summary on the product page and its link to all reviews, replying to a review on its
 * detail screen, and opening the emoji grid from a video comment's input dialog. Each test first
 * sets the stored user through UserPrefs or a sign-in helper, because that is shared state the
 * screens read. The screens fill in their data later, so every check waits on something visible
 * before it asserts.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.video.VideoCommunityTest;
import com.cn.nordenor.video.dialog.CommentListDialog;
import com.nordenor.chashangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A product's reviews (product 601 of seed.json with its one review, which no other test changes)
 * and replying to one.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    @Test
    public void productReviewsListTheSeededReview() {
        // Clears the stored user id before the reviews screen is opened by link.
        UserPrefs.setUserId("");
        // ChannelsTest.follow is given the link and the screen class it is expected to open; id
        // 601 selects the seeded product.
        Activity reviews = ChannelsTest.follow("yg://productcomment?id=601", PJCommodityActivity.class);
        // The seeded review's text showing in a list proves the reviews loaded; the row check
        // below depends on this.
        AppDriver.waitFor("reviews", () -> BrowsingTest.listed(reviews, "蜜香足，汤色红亮"));
        // the review has no pictures, so its row shows no picture grid (row 0 is the tags' header)
        assertEquals(android.view.View.GONE, AppDriver.row(reviews.findViewById(R.id.rv_list), 1).findViewById(R.id.picRecyclerView).getVisibility());
    }

    @Test
    public void productPageShowsItsFirstReviewAndOpensThemAll() {
        // Signed in as user 1 so the product page is opened as a known buyer.
        UserPrefs.setUserId("1");
        Activity product = ChannelsTest.follow("yg://product_601", ProductdetailsActivity.class);
        // The count header and the first review's text must both show, so the page has loaded the
        // count and the review itself.
        AppDriver.waitFor("the review", () -> AppDriver.shows(product, "宝贝评价(1)") && AppDriver.shows(product, "蜜香足，汤色红亮"));
        product.findViewById(R.id.tvChaKanQuanBu).performClick();
        // The reviews screen must be started for the same product; 0, the default, would mean no
        // id extra was passed.
        assertEquals(601, AppDriver.waitForStart(PJCommodityActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void aReplyShowsUnderTheReview() throws Exception {
        // User 3 with a nickname: the nickname is what identifies the reply's author when the list
        // is checked at the end.
        UserPrefs.setUserId("3");
        UserPrefs.setNickName("器物店");
        // The detail screen is built directly for comment 1 and taken through setup and visible,
        // so its views are attached and can be clicked.
        Activity detail = Robolectric.buildActivity(CommentDetailsActivity.class,
                CommentDetailsActivity.createIntent(RuntimeEnvironment.getApplication()).putExtra("commentId", 1)).setup().visible().get();
        AppDriver.waitFor("review", () -> BrowsingTest.listed(detail, "茶香清新，回甘明显"));
        // a second tap within a moment is ignored as a double tap (the guard's last tap may come from an earlier test)
        new AccountTest().clearClickGuard();
        ((EditText) detail.findViewById(R.id.editEmojicon)).setText("确实好喝");
        ImageView face = detail.findViewById(R.id.iv_face_normal);
        // Opens the emoji grid before sending, so the send below is what has to close it again.
        face.performClick();
        detail.findViewById(R.id.btn_send).performClick();
        // The comment count reaching 1 shows the reply was accepted and the header refreshed.
        AppDriver.waitFor("reply sent", () -> AppDriver.shows(detail, "全部评论(1)"));
        // the grid closed with the reply: the toggle reads 表情 again and a tap opens the grid
        assertEquals(detail.getDrawable(R.drawable.img_chat_em).getConstantState(), face.getDrawable().getConstantState());
        // The same toggle is tapped again and must reopen the grid it just closed.
        face.performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.emojicons).getVisibility());
        // Both the reply text and the nickname set above must be listed.
        AppDriver.waitFor("reply listed", () -> BrowsingTest.listed(detail, "确实好喝") && BrowsingTest.listed(detail, "器物店"));
    }

    @Test
    public void videoCommentInputOpensItsEmojiGridFromTheToggle() {
        VideoCommunityTest.signIn("1", "买家一");
        // A comment list dialog for item 1, shown from a fragment manager of an activity hosting a
        // bare Fragment.
        CommentListDialog comments = new CommentListDialog(1);
        comments.show(VideoCommunityTest.host(new Fragment()).getSupportFragmentManager(), "comments");
        // settle gives the dialog time to show before its views are looked up.
        AppDriver.settle(100);
        // Tapping the input row opens a second dialog, found below by the toggle it contains.
        comments.getDialog().findViewById(R.id.ly_input).performClick();
        AppDriver.settle(300);
        Dialog input = AppDriver.showingDialogWith(R.id.emoji_keyboard_toggle);
        // the grid starts hidden under the toggle's 表情, and a tap on it opens the grid
        assertEquals(View.GONE, input.findViewById(R.id.emojicons).getVisibility());
        // Delivers a raw ACTION_UP at (1, 1) to the toggle instead of a click, so the toggle's
        // touch handling is what has to open the grid.
        input.findViewById(R.id.emoji_keyboard_toggle).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.VISIBLE, input.findViewById(R.id.emojicons).getVisibility());
    }
}
