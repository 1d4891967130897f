/*
 * Previews a list of PiclistBean items passed in the intent extra "pictureList". A ViewPager of
 * PictureFragment pages is kept in step with a six-column thumbnail grid whose items can be
 * dragged to reorder. Each bean's select flag marks the page being shown. Tapping a thumbnail or
 * swiping a page updates both views, and the delete button removes the current item. Going back
 * posts a "refresh_list" MessageEvent carrying the edited list through EventBus.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.PhotoAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.drag.DragSwipeCallback;
import com.cn.nordenor.fragment.PictureFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CheckPhotoActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    /**
     * Shared by the pager adapter, which reads this field on every call, so reassigning it after a
     * drag is picked up by the pages.
     */
    private List<PiclistBean> pictures;
    private TextView videoTab,picTab;
    private LinearLayout pageTypeLayout;
    private PhotoAdapter photoAdapter;
    /**
     * Set only in onPageSelected and 0 until then; the delete button removes the item at this
     * index.
     */
    private int currentPosition;
    private CheckPhotoActivity.PicturePagerAdapter pagerAdapter;
    /**
     * Holds the last bean's video URL, because the loop below overwrites it for each item.
     */
    private String videoUrl;
    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTopBarTitle() {
        return "查看图片";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_photo;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }
    /*启动图片预览界面
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CheckPhotoActivity.class);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        pictures = (List<PiclistBean>) getIntent().getSerializableExtra("pictureList");
        RelativeLayout topBanner=findViewById(R.id.ly_topbanner);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topBanner.getLayoutParams();
        // Sets the top banner's height to the screen width, giving a square preview area.
        params.height= com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(this);
        viewPager=findViewById(R.id.mViewPager);
        pagerAdapter=new CheckPhotoActivity.PicturePagerAdapter(this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pageTypeLayout=findViewById(R.id.ly_page_type);
        videoTab=findViewById(R.id.tv_video);
        picTab=findViewById(R.id.tv_pic);
        if(pictures!=null&&pictures.size()>0){
            for(int i=0;i<pictures.size();i++){
                PiclistBean bean=pictures.get(i);
                videoUrl=bean.getVideoUrl();
                // Only the first bean starts selected, matching the pager's initial page 0.
                if(i==0){
                    bean.setSelect(true);
                }else{
                    bean.setSelect(false);
                }

            }
        }
        // The tabs show only when the last bean has a video URL and there are at least two items.
        // The || short-circuits, so a null list is not sized here because videoUrl is then still
        // null.
        if(TextUtils.isEmpty(videoUrl)|| pictures.size()<2){
            pageTypeLayout.setVisibility(View.GONE);
        }else{
            pageTypeLayout.setVisibility(View.VISIBLE);
        }
        RecyclerView mRecyclerView=findViewById(R.id.rv_list);
        GridLayoutManager gridLayoutManager2=new GridLayoutManager(this,6);
        mRecyclerView.setLayoutManager(gridLayoutManager2);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        photoAdapter=new PhotoAdapter(this, pictures);
        // Reordering uses ItemTouchHelper with DragSwipeCallback, and enableDragItem lets
        // BaseQuickAdapter start drags on its items.
        DragSwipeCallback dragSwipeCallback = new DragSwipeCallback(photoAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        dragSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        photoAdapter.enableDragItem(itemTouchHelper);
        photoAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
                // Scales the item to 1.1 and vibrates for 10 ms as feedback that dragging has
                // begun.
                viewHolder.itemView.animate().scaleX(1.1f).scaleY(1.1f).setInterpolator(new AccelerateInterpolator()).setDuration(250).start();
                android.os.Vibrator vib = (android.os.Vibrator) getSystemService(VIBRATOR_SERVICE);
                vib.vibrate(10);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int position, RecyclerView.ViewHolder target, int targetPos) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
                View itemView = viewHolder.itemView;
                // If the item is already at full size, a pending scale animation is cancelled;
                // otherwise it animates back to 1 over 250 ms.
                if (itemView.getScaleX() == 1f && itemView.getScaleY() == 1f) {
                    itemView.animate().cancel();
                } else {
                    itemView.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setInterpolator(com.qmuiteam.qmui.QMUIInterpolatorStaticHolder.DECELERATE_INTERPOLATOR)
                            .setDuration(250)
                            .start();
                }
                // Points pictures at the adapter's reordered data and rebuilds the pages, so the
                // pager order matches the grid.
                pictures=photoAdapter.getData();
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(position);
            }
        });
        mRecyclerView.setAdapter(photoAdapter);

        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped thumbnail selected and moves the pager to it, then redraws both
                // views.
                List<PiclistBean> list=adapter.getData();
                updateSelection(position,list);
                viewPager.setCurrentItem(position);
                pagerAdapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition=position;
                // Page 0 highlights the video tab, and any other page highlights the picture tab,
                // matching onClick, which jumps to page 0 or 1.
                if(position==0){

                    videoTab.setBackgroundResource(R.drawable.shape_theme_red);
                    videoTab.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                    picTab.setBackgroundResource(R.drawable.shape_theme_white);
                    picTab.setTextColor(getResources().getColor(R.color.black_333333));
                }else{

                    videoTab.setBackgroundResource(R.drawable.shape_theme_white);
                    videoTab.setTextColor(getResources().getColor(R.color.black_333333));
                    picTab.setBackgroundResource(R.drawable.shape_theme_red);
                    picTab.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                }
                // Keeps the grid's highlight in step with the page after a swipe.
                List<PiclistBean> list=photoAdapter.getData();
                updateSelection(position,list);
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        videoTab.setOnClickListener(this);
        picTab.setOnClickListener(this);
        findViewById(com.yalantis.ucrop.R.id.iv_delete).setOnClickListener(this);

    }
    /**
     * Leaves exactly one bean selected when position is in range; an out-of-range position clears
     * every flag.
     */
    private void updateSelection(int position,List<PiclistBean> list){
        for(int i=0;i<list.size();i++){
            PiclistBean bean=list.get(i);
            if(i==position){
                bean.setSelect(true);
            }else{
                bean.setSelect(false);
            }

        }

    }
    @Override
    public void onBackPressed() {
        // The event carries the adapter's current list, including any reorder or deletion, and is
        // posted before the activity finishes.
        MessageEvent messageEvent=new MessageEvent("refresh_list");
        messageEvent.setPiclist(photoAdapter.getData());
        EventBus.getDefault().post(messageEvent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_video:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_pic:
                viewPager.setCurrentItem(1);
                break;
            case com.yalantis.ucrop.R.id.iv_delete:
                // Nothing is removed when the list is already empty.
                if(photoAdapter.getData().size()==0){
                    return;
                }
                photoAdapter.getData().remove(currentPosition);
                // Adapter positions include header views, so the header count is added to the data
                // index.
                photoAdapter.notifyItemRemoved(currentPosition + photoAdapter.getHeaderLayoutCount());
                photoAdapter.notifyItemRangeChanged(currentPosition, photoAdapter.getData().size() - currentPosition);
                pagerAdapter.notifyDataSetChanged();
                // Deleting the last item leaves nothing to show, so the screen closes through
                // onBackPressed, which still posts the now-empty list.
                if(photoAdapter.getData().size()==0){
                    onBackPressed();
                }
                break;

        }
    }

    /**
     * Builds each page from the current pictures list. Because getItemPosition returns
     * POSITION_NONE, notifyDataSetChanged destroys and recreates every page, which keeps the pages
     * correct after reorders and deletions.
     */
    private class PicturePagerAdapter extends FragmentStatePagerAdapter {
        public PicturePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The cast requires pictures to be an ArrayList at runtime, or it throws
            // ClassCastException.
            return PictureFragment.newInstance((ArrayList<PiclistBean>) pictures, position,1);
        }


        @Override
        public int getCount() {
            return pictures.size();
        }
        @Override
        public int getItemPosition(Object object)   {
            return POSITION_NONE;
        }
    }
}
