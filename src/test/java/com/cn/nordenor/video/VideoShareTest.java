/*
 * Robolectric tests of the sheets opened from a feed row: the share sheet's collect and copy-link
 * actions, the product sheet's state callbacks, and both sheets surviving activity recreation.
 * Each test signs in, hosts a VideoHomeFragment in VideoCommunityTest.Host, waits with firstVideo
 * for the feed's first item, and clicks that row's share or product view through the adapter. find
 * then locates the sheet fragment, and tap and offers act on the share sheet's action list.
 */
package com.cn.nordenor.video;

import static com.cn.nordenor.video.VideoCommunityTest.host;
import static com.cn.nordenor.video.VideoCommunityTest.signIn;
import static com.cn.nordenor.video.VideoCommunityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.bean.DialogShareBean;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.video.dialog.ProductDetailsDialog;
import com.cn.nordenor.video.dialog.ShareDialog2;
import com.nordenor.chashangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheets of a video in the feed: the share sheet (collect, copy the link), the product sheet's
 * states, and both outliving a re-created screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoShareTest {

    /**
     * Searches depth-first, checking each fragment and then its child manager. A sheet added from
     * a nested fragment is still found. Returns the first match in manager order, or null.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * rv_list is looked up again on every poll, since the feed may not exist on the first check.
     * The returned item is the adapter's own object, so later changes to it can be seen by the
     * caller.
     */
    static VideoListBean2 firstVideo(VideoCommunityTest.Host host) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            list[0] = host.findViewById(R.id.rv_list);
            return ((BaseQuickAdapter) list[0].getAdapter()).getData().size() > 0;
        });
        return (VideoListBean2) ((BaseQuickAdapter) list[0].getAdapter()).getData().get(0);
    }

    /** Taps the sheet's bottom action with the title (its row scrolled into view). */
    static void tap(ShareDialog2 sheet, String title) throws Exception {
        RecyclerView actions = sheet.getDialog().findViewById(R.id.rv_bottom);
        List<?> data = ((BaseQuickAdapter<?, ?>) actions.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (title.equals(((DialogShareBean) data.get(i)).getTitle())) {
                int position = i;
                // The sheet's list is measured and laid out by hand at a fixed 1080x400 on every
                // poll. A view holder exists only for laid-out positions, and nothing else may lay
                // the list out here.
                actions.scrollToPosition(position);
                waitFor(() -> {
                    actions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
                    actions.layout(0, 0, 1080, 400);
                    return actions.findViewHolderForAdapterPosition(position) != null;
                });
                actions.findViewHolderForAdapterPosition(position).itemView.performClick();
                return;
            }
        }
        // Reached only when no action has the title, so a missing action fails the test by name.
        throw new AssertionError("no " + title);
    }

    /**
     * Reads the adapter data rather than views, so no layout is needed and off-screen actions
     * count as well.
     */
    static boolean offers(ShareDialog2 sheet, String title) {
        RecyclerView actions = sheet.getDialog().findViewById(R.id.rv_bottom);
        for (Object o : ((BaseQuickAdapter<?, ?>) actions.getAdapter()).getData()) {
            if (title.equals(((DialogShareBean) o).getTitle())) return true;
        }
        return false;
    }

    @Test
    public void collectingFromTheShareSheetKeepsTheVideoCollectedAndTheLinkCanBeCopied() throws Exception {
        signIn("2901", "云雾二九零一");
        VideoCommunityTest.Host host = host(new VideoHomeFragment());
        VideoListBean2 video = firstVideo(host);
        // The video has to start out uncollected for the count + 1 check below to hold.
        assertTrue(!video.isCollection());
        int count = video.getCollectcount();
        BaseQuickAdapter feed = (BaseQuickAdapter) ((RecyclerView) host.findViewById(R.id.rv_list)).getAdapter();
        VideoCommunityTest.allowClick();
        feed.getViewByPosition(0, R.id.ly_share).performClick();
        ShareDialog2[] sheet = new ShareDialog2[1];
        // tap and offers read getDialog(), so the wait also requires the dialog to have been
        // created.
        waitFor(() -> (sheet[0] = find(host.getSupportFragmentManager(), ShareDialog2.class)) != null && sheet[0].getDialog() != null);

        tap(sheet[0], "收藏");
        // A successful collect turns the action into 取消收藏. The same bean must show the new flag
        // and one more in the count.
        waitFor(() -> offers(sheet[0], "取消收藏"));
        assertTrue(video.isCollection());
        assertEquals(count + 1, video.getCollectcount());

        tap(sheet[0], "复制链接");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the video URL exactly.
        assertEquals(video.getVideoUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the feed opened afresh shows the video collected
        VideoListBean2 again = firstVideo(host(new VideoHomeFragment()));
        assertEquals(video.getId(), again.getId());
        assertTrue(again.isCollection());
        assertEquals(count + 1, again.getCollectcount());
    }

    @Test
    public void theShareAndProductSheetsComeBackWithTheirVideoWhenTheScreenIsRecreated() throws Exception {
        signIn("2901", "云雾二九零一");
        // An ActivityController is kept so the screen can be recreated later.
        ActivityController<VideoCommunityTest.Host> screen = Robolectric.buildActivity(VideoCommunityTest.Host.class).setup();
        // commitNow attaches the fragment synchronously, before firstVideo starts polling its
        // list.
        screen.get().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new VideoHomeFragment()).commitNow();
        firstVideo(screen.get());
        BaseQuickAdapter feed = (BaseQuickAdapter) ((RecyclerView) screen.get().findViewById(R.id.rv_list)).getAdapter();
        // allowClick is called before each of the two row clicks, once for each sheet that is
        // opened.
        VideoCommunityTest.allowClick();
        feed.getViewByPosition(0, R.id.ly_share).performClick();
        VideoCommunityTest.allowClick();
        feed.getViewByPosition(0, R.id.tv_product).performClick();
        waitFor(() -> find(screen.get().getSupportFragmentManager(), ShareDialog2.class) != null
                && find(screen.get().getSupportFragmentManager(), ProductDetailsDialog.class) != null);

        // After recreate, screen.get() returns the new activity. The fragment manager is read from
        // that new instance, where the restored sheets must be found.
        screen.recreate();
        FragmentManager fm = screen.get().getSupportFragmentManager();
        waitFor(() -> offers(find(fm, ShareDialog2.class), "复制链接"));
        // The restored product sheet must show the first video's product again.
        waitFor(() -> ((TextView) find(fm, ProductDetailsDialog.class).getDialog().findViewById(R.id.tv_title))
                .getText().toString().contains("明前龙井"));
    }

    @Test
    public void theProductSheetReportsItsSettledStatesAndClosesWhenDraggedAway() throws Exception {
        signIn("2901", "云雾二九零一");
        VideoCommunityTest.Host host = host(new VideoHomeFragment());
        firstVideo(host);
        VideoCommunityTest.allowClick();
        ((BaseQuickAdapter) ((RecyclerView) host.findViewById(R.id.rv_list)).getAdapter()).getViewByPosition(0, R.id.tv_product).performClick();
        ProductDetailsDialog[] sheet = new ProductDetailsDialog[1];
        waitFor(() -> (sheet[0] = find(host.getSupportFragmentManager(), ProductDetailsDialog.class)) != null && sheet[0].getDialog() != null);
        List<String> heard = new ArrayList<>();
        // Each callback is recorded as text, so the checks below can see which states were
        // reported.
        sheet[0].setListener(new ProductDetailsDialog.StateListener() {
            @Override public void onDismissed() { heard.add("dismissed"); }
            @Override public void onSettled() { heard.add("settled"); }
        });
        // design_bottom_sheet is the container view inside the support library's bottom sheet
        // dialog, and its behavior drives the sheet.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet[0].getDialog().findViewById(R.id.design_bottom_sheet));
        // The expanded state is set again on every poll until the listener reports that the sheet
        // has settled.
        waitFor(() -> {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            return heard.contains("settled");
        });
        // Hiding the sheet must close the dialog and report it as dismissed.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        waitFor(() -> sheet[0].getDialog() == null || !sheet[0].getDialog().isShowing());
        assertTrue(heard.contains("dismissed"));
    }
}
