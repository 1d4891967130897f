/*
 * Robolectric tests that walk the app's screens by hand: each step builds the next activity from
 * the intent the previous screen started, clicks its views, and uses waitFor to poll for results
 * that arrive later. text and started are the shared helpers, and liveTab opens the live list
 * through a deep link into MainActivity. The rename test hands the editor's result back with
 * receiveResult. The live tests read the adapters' data and compare it with what the player shows.
 * The joiner test seeds two album videos instead of signing in.
 */
package com.cn.nordenor.video;

import static com.cn.nordenor.video.VideoCommunityTest.signIn;
import static com.cn.nordenor.video.VideoCommunityTest.waitFor;
import static com.cn.nordenor.video.VideoRecordTest.album;
import static com.cn.nordenor.video.VideoRecordTest.nextScreen;
import static com.cn.nordenor.video.VideoRecordTest.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.live.LiveListActivity;
import com.cn.nordenor.live.LivePlayActivity;
import com.cn.nordenor.live.VideoListActivity;
import com.cn.nordenor.live.fragment.LiveList2Fragment;
import com.cn.nordenor.video.choose.TCVideoPickerActivity;
import com.cn.nordenor.video.edit.TCVideoEditerActivity;
import com.cn.nordenor.video.joiner.TCVideoJoinerActivity;
import com.nordenor.chashangcheng.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Short-video and live screens reached further in: the name editor, the live list, the product-video feed, the joiner. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /**
     * Casts the view to TextView, so it also reads EditText fields such as edit_name. An id that
     * is missing or belongs to another kind of view throws instead of returning text.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Removes intents from the activity's shadow queue of started activities until one names the
     * wanted class. Intents skipped on the way are consumed, so a later call cannot find them.
     * Returns null once the queue is empty, which the joiner test uses to assert that no editor
     * was started.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            // Intents without an explicit component cannot match and are simply dropped.
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    @Test
    public void theUserRenamesThemselfAndTheNewNameShowsOnTheirPage() throws Exception {
        signIn("1500", "茶友一五零零");
        MeActivity page = Robolectric.buildActivity(MeActivity.class,
                MeActivity.createIntent(RuntimeEnvironment.getApplication(), true, "1500")).setup().get();
        // Polls until the edit button is VISIBLE, so the click never lands on a hidden view.
        waitFor(() -> page.findViewById(R.id.btn_edit_info).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.btn_edit_info).performClick();
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, started(page, EditInfoActivity.class)).setup().get();
        waitFor(() -> text(edit, R.id.tv_name).equals("茶友一五零零"));

        edit.findViewById(R.id.ll_name).performClick();
        // The name editor is started for a result. forName keeps the request intent, which
        // receiveResult needs later to route the answer back.
        ShadowActivity.IntentForResult forName = shadowOf(edit).getNextStartedActivityForResult();
        EditNameActivity name = Robolectric.buildActivity(EditNameActivity.class, forName.intent).setup().get();
        assertEquals("茶友一五零零", text(name, R.id.edit_name));
        EditText field = name.findViewById(R.id.edit_name);
        // A name of spaces only must be refused: the screen shows a toast and stays open.
        field.setText("   ");
        name.findViewById(R.id.topbar_righttext).performClick();
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        field.setText(" 山间茶客 ");
        // The raw text " 山间茶客 " is 6 characters long but the counter shows 4. The count is
        // therefore taken after trimming.
        assertEquals("4/20", text(name, R.id.tv_count));
        name.findViewById(R.id.topbar_righttext).performClick();
        assertTrue(name.isFinishing());
        // Robolectric does not pass results between activities by itself. This call feeds the
        // editor's result code and intent into EditInfoActivity, which then shows the trimmed
        // name.
        shadowOf(edit).receiveResult(forName.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("山间茶客", text(edit, R.id.tv_name));

        edit.findViewById(R.id.btn_save).performClick();
        // Saving completes asynchronously, so the test waits for the screen to finish rather than
        // checking right after the click.
        waitFor(edit::isFinishing);
        // A newly built page has to load the nickname again, which shows the change was stored and
        // not only drawn on the old screen.
        MeActivity again = Robolectric.buildActivity(MeActivity.class,
                MeActivity.createIntent(RuntimeEnvironment.getApplication(), true, "1500")).setup().get();
        waitFor(() -> text(again, R.id.tv_nickname).equals("山间茶客"));
    }

    /** The shown tab of the live list, opened by the live link from the app's start. */
    private static LiveList2Fragment liveTab() throws Exception {
        // setClass makes the link intent explicit so Robolectric can build MainActivity from it.
        // The URI itself is passed exactly as the app receives it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chashangcheng://open?query=yg://xinpin"))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // A one-element array lets the polling lambda hand the found intent out, because a lambda
        // cannot assign a local variable.
        Intent[] listIntent = new Intent[1];
        // Each poll drains intents that do not match, so only a LiveListActivity intent stops the
        // wait.
        waitFor(() -> (listIntent[0] = started(main, LiveListActivity.class)) != null);
        // visible() attaches the window, so the pager's fragments and lists get laid out.
        LiveListActivity lives = Robolectric.buildActivity(LiveListActivity.class, listIntent[0]).setup().visible().get();
        LiveList2Fragment[] tab = new LiveList2Fragment[1];
        waitFor(() -> {
            // Keeps the LiveList2Fragment whose user-visible hint is true, which is the tab on
            // screen. If several match, the last one in manager order wins.
            for (Fragment f : lives.getSupportFragmentManager().getFragments()) if (f instanceof LiveList2Fragment && f.getUserVisibleHint()) tab[0] = (LiveList2Fragment) f;
            // The fragment's view must also exist before callers can look up views inside it.
            return tab[0] != null && tab[0].getView() != null;
        });
        return tab[0];
    }

    @Test
    public void theLiveLinkListsTheSeededRoomAndItsVideosPlayInOrder() throws Exception {
        signIn("1500", "茶友一五零零");
        LiveList2Fragment[] tab = {liveTab()};
        Activity lives = tab[0].getActivity();
        RecyclerView rooms = tab[0].getView().findViewById(R.id.rv_list);
        List<String> titles = new ArrayList<>();
        // The list is cleared on every poll so repeated polls do not pile up duplicate titles.
        waitFor(() -> {
            titles.clear();
            for (Object o : ((BaseQuickAdapter) rooms.getAdapter()).getData()) titles.add(((LiveListBean.ListBean) o).getInfo().getTitle());
            return !titles.isEmpty();
        });
        // Passing the title list as the message shows what was actually loaded when the check
        // fails.
        assertTrue(titles.toString(), titles.contains("龙井现炒直播"));

        // the video strip on top (rows of the room list hold lists of the same id)
        RecyclerView strip = tab[0].getView().findViewById(R.id.ly_video_list).findViewById(R.id.rv_product);
        BaseQuickAdapter videos = (BaseQuickAdapter) strip.getAdapter();
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. So the
        // strip is scrolled to row 1, and the test waits for that holder to be bound before
        // clicking.
        waitFor(() -> videos.getData().size() >= 2);
        strip.scrollToPosition(1);
        waitFor(() -> strip.findViewHolderForAdapterPosition(1) != null);
        List<String> names = new ArrayList<>();
        for (Object o : videos.getData()) names.add(((VideoListBean.ListBean) o).getProductname());
        assertTrue(names.toString(), names.contains("明前龙井 250g") && names.contains("青瓷品茗杯"));
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent feed = started(lives, VideoListActivity.class);
        // The default of -1 makes a missing position extra fail the check. Clicking row 1 must
        // pass 1.
        assertEquals(1, feed.getIntExtra("position", -1));

        VideoListActivity player = Robolectric.buildActivity(VideoListActivity.class, feed).setup().visible().get();
        RecyclerView pages = player.findViewById(R.id.rv_list);
        List<String> played = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter) pages.getAdapter()).getData()) played.add(((VideoListBean.ListBean) o).getProductname());
        // The feed must start with the strip's videos in the same order. subList throws if the
        // feed holds fewer.
        assertEquals(names, played.subList(0, names.size()));
        // Waits until the player manager's current view is playing and is the video view of the
        // first laid-out page.
        waitFor(() -> {
            GSYVideoView on = GSYVideoManager.instance().listener();
            return on != null && on.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING
                    && on == pages.getChildAt(0).findViewById(R.id.video_view);
        });
        // The first page shows the second strip video, names.get(1), so the feed opened at the
        // clicked position.
        assertEquals(names.get(1), ((TextView) pages.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());
    }

    @Test
    public void aRoomOpenedFromTheLiveListHandsItsPlaceBackToTheList() throws Exception {
        signIn("1500", "茶友一五零零");
        LiveList2Fragment tab = liveTab();
        RecyclerView rooms = tab.getView().findViewById(R.id.rv_list);
        waitFor(() -> rooms.getChildCount() > 0);
        rooms.getChildAt(0).performClick();
        // A fragment's startActivityForResult goes through its host activity, so the shadow of
        // tab.getActivity() records it.
        ShadowActivity.IntentForResult room = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        assertEquals(LivePlayActivity.class.getName(), room.intent.getComponent().getClassName());
        // the code the list's onActivityResult takes the room screen's page, rooms and place back on
        assertEquals(201, room.requestCode & 0xffff);
    }

    @Test
    public void twoAlbumVideosGoToTheJoinerWhichCannotJoinWithoutAnEncoder() throws Exception {
        video("spring.mp4", 12000);
        video("autumn.mp4", 14000);
        TCVideoPickerActivity picker = album();
        ViewGroup layout = picker.findViewById(R.id.video_choose_layout);
        // The list and the next button are found by child index (1 and 2), so reordering
        // video_choose_layout breaks these lookups.
        ListView list = (ListView) layout.getChildAt(1);
        // Checks both rows, so the two videos are handed on together and the joiner is opened.
        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        layout.getChildAt(2).performClick();
        Intent join = nextScreen(picker);
        assertEquals(TCVideoJoinerActivity.class.getName(), join.getComponent().getClassName());

        TCVideoJoinerActivity joiner = Robolectric.buildActivity(TCVideoJoinerActivity.class, join).setup().get();
        String shown = text(joiner, R.id.tv_video_list);
        // The joiner's text list must name both files that were picked.
        assertTrue(shown, shown.contains("spring.mp4") && shown.contains("autumn.mp4"));
        joiner.findViewById(R.id.bt_next).performClick();
        // The join is expected to fail with this toast. The test then checks that nothing moved
        // on: the button is still shown, no editor was started, and the joiner stays open.
        waitFor(() -> "no video encoder".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, joiner.findViewById(R.id.bt_next).getVisibility());
        assertNull(started(joiner, TCVideoEditerActivity.class));
        assertFalse(joiner.isFinishing());
    }
}
