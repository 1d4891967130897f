/*
 * Tests the floating live player in Robolectric. enterRoom hosts the live list fragment, waits
 * until the title is in its adapter data, taps that row and builds LivePlayActivity from the
 * captured intent. It then waits until the shop name shows that the room loaded. Each test leaves
 * the room for the shop or a product and checks the window returned by the static
 * FloatWindow.get(); the overlay permission set through ShadowSettings decides whether a window
 * appears at all. tearDown destroys the window and closes the host socket, so neither carries into
 * the next test.
 */
package com.cn.nordenor.live;

import static com.cn.nordenor.video.VideoCommunityTest.host;
import static com.cn.nordenor.video.VideoCommunityTest.signIn;
import static com.cn.nordenor.video.VideoCommunityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.live.fragment.LiveListFragment;
import com.cn.nordenor.video.VideoCommunityTest;
import com.cn.nordenor.view.floatwindow.FloatWindow;
import com.cn.nordenor.view.floatwindow.IFloatWindow;
import com.nordenor.chashangcheng.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

/** The floating live player: leaving a room for its shop or a product keeps the stream in a small window. */
@RunWith(RobolectricTestRunner.class)
public class FloatLivePlayerTest {

    /**
     * Set only by the product-card test. The other tests leave it null, and tearDown then skips
     * the close.
     */
    private LivePlayActivityTest.Member host;

    @After
    public void tearDown() {
        // FloatWindow is reached only through static calls, so without this a window shown by one
        // test could still be returned by FloatWindow.get() in the next.
        FloatWindow.destroy();
        // Close code 1000 is the WebSocket normal closure.
        if (host != null) host.socket.close(1000, "");
    }

    /** Opens the room with the title from the live tab and waits for its shop. */
    static ActivityController<LivePlayActivity> enterRoom(String title) throws Exception {
        VideoCommunityTest.Host tab = host(LiveListFragment.newInstance(0, 1));
        RecyclerView list = tab.findViewById(R.id.rv_list);
        List<String> titles = new ArrayList<>();
        waitFor(() -> {
            titles.clear();
            // Titles are read from the adapter's data, not from the row views, and the list is
            // rebuilt on each poll until the awaited title is present.
            for (Object o : ((BaseQuickAdapter) list.getAdapter()).getData()) titles.add(((LiveListBean.ListBean) o).getInfo().getTitle());
            return titles.contains(title);
        });
        // getChildAt(indexOf(title)) assumes each data item sits at the same child index, meaning
        // every row up to it is laid out and no header comes first.
        list.getChildAt(titles.indexOf(title)).performClick();
        // The row tap only records a start intent on the host's shadow, so the room is built
        // explicitly from that intent.
        ActivityController<LivePlayActivity> room = Robolectric.buildActivity(LivePlayActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup();
        waitFor(() -> ((TextView) room.get().findViewById(R.id.tv_shop_name)).getText().toString().equals("茶香小铺"));
        return room;
    }

    @Test
    public void leavingForTheShopShowsTheFloatingPlayerWhichTheShopPageCloses() throws Exception {
        signIn("1", "买家一");
        // The overlay permission is granted, so leaving the room can show the floating window. The
        // last test sets it to false.
        ShadowSettings.setCanDrawOverlays(true);
        LivePlayActivity room = enterRoom("龙井现炒直播").get();

        room.findViewById(R.id.iv_avatar).performClick();
        Intent shop = shadowOf(room).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getBooleanExtra("isliving", false));
        IFloatWindow window = FloatWindow.get();
        assertTrue(window.isShowing());
        // isShowing is already true before this point, but the window's view attaches only once
        // the main looper runs its posted work.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(window.getView().isAttachedToWindow());
        assertNotNull(window.getView().findViewById(R.id.video_view));

        // the shop page, opened from the room, puts the floating player away
        Robolectric.buildActivity(ShopHomeActivity.class, shop).setup();
        assertFalse(window.isShowing());
        assertFalse(window.getView().isAttachedToWindow());
    }

    @Test
    public void productCardOpensTheProductWithTheFloatingPlayerUntilTheViewerIsBackInTheRoom() throws Exception {
        signIn("1", "买家一");
        ShadowSettings.setCanDrawOverlays(true);
        // The Member joins room 1 as user "2" before the viewer enters. The product card it sends
        // carries fromuserid "2".
        host = new LivePlayActivityTest.Member(1, "2");
        ActivityController<LivePlayActivity> room = enterRoom("龙井现炒直播");
        // the host pushes a product card to the room (again each second until the viewer, who may
        // still be joining the room, shows it)
        String card = "{\"type\":2,\"chat\":{\"messagetype\":11,\"roomid\":1,\"msgcontent\":\"\",\"name\":\"茶香小铺\",\"fromuserid\":\"2\","
                + "\"product\":{\"id\":101,\"productname\":\"明前龙井 250g\",\"memberprice\":168.0,\"picurl\":\"https://img-cdn.example/seed/p101.png\"}}}";
        int[] polls = {0};
        waitFor(() -> {
            // polls[0]++ % 20 == 0 holds on polls 0, 20, 40 and so on, so the card is resent until
            // the room shows the product name.
            if (polls[0]++ % 20 == 0) host.socket.send(card);
            return ((TextView) room.get().findViewById(R.id.tv_show_good_name)).getText().toString().equals("明前龙井 250g");
        });

        room.get().findViewById(R.id.ly_live_product).performClick();
        Intent product = shadowOf(room.get()).getNextStartedActivity();
        assertEquals(ProductdetailsActivity.class.getName(), product.getComponent().getClassName());
        // 101 is the product id carried in the pushed card, so the product screen opens the
        // product the host pushed.
        assertEquals(101, product.getIntExtra("id", 0));
        assertTrue(product.getBooleanExtra("isLiving", false));
        IFloatWindow window = FloatWindow.get();
        assertTrue(window.isShowing());

        // The room is paused before the product screen is built, as when that screen covers it.
        // The window stays up through both steps.
        room.pause();
        Robolectric.buildActivity(ProductdetailsActivity.class, product).setup();
        assertTrue(window.isShowing());

        // back in the room the floating player closes
        room.resume();
        // Resuming the room both hides the window and clears it, so FloatWindow.get() returns null
        // afterwards.
        assertFalse(window.isShowing());
        assertNull(FloatWindow.get());
    }

    @Test
    public void noFloatingPlayerWithoutLeaveToDrawOverOtherApps() throws Exception {
        signIn("1", "买家一");
        ShadowSettings.setCanDrawOverlays(false);
        LivePlayActivity room = enterRoom("龙井现炒直播").get();
        room.findViewById(R.id.iv_avatar).performClick();
        // The shop still opens when overlays are denied. Only the floating window is left out.
        assertEquals(ShopHomeActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        assertNull(FloatWindow.get());
    }
}
