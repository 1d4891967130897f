package com.cn.nordenor.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.cn.nordenor.utils.UserPrefs;
import com.nordenor.chashangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A product's reviews (the seeded one of product 101) and replying to one. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    @Test
    public void productReviewsListTheSeededReview() {
        UserPrefs.setUserId("");
        Activity reviews = ChannelsTest.follow("yg://productcomment?id=101", PJCommodityActivity.class);
        AppDriver.waitFor("reviews", () -> AppDriver.shows(reviews, "茶香清新，回甘明显"));
    }

    @Test
    public void aReplyShowsUnderTheReview() {
        UserPrefs.setUserId("3");
        UserPrefs.setNickName("器物店");
        Activity detail = Robolectric.buildActivity(CommentDetailsActivity.class,
                CommentDetailsActivity.createIntent(RuntimeEnvironment.getApplication()).putExtra("commentId", 1)).setup().visible().get();
        AppDriver.waitFor("review", () -> AppDriver.shows(detail, "茶香清新，回甘明显"));
        ((EditText) detail.findViewById(R.id.editEmojicon)).setText("确实好喝");
        detail.findViewById(R.id.btn_send).performClick();
        AppDriver.waitFor("reply", () -> AppDriver.shows(detail, "确实好喝"));
        assertTrue(AppDriver.shows(detail, "器物店"));
    }
}
