/*
 * Draws the after-sale progress timeline. Each log entry shows its date, time, creator, content
 * and title, plus a three-column grid of its pictures built by a fresh SalePlanItemAdapyer on
 * every bind. Tapping a grid picture stores its index in previewPosition and calls
 * previewPictures, which opens PicturePreviewActivity at that picture. The row at position 0 is
 * drawn orange and all other rows grey.
 */
package com.cn.nordenor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.PicturePreviewActivity;
import com.cn.nordenor.bean.SalePlanModel;
import com.cn.nordenor.image.UrlUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 售后详情 进度
 */
public class SalePlanAdapter extends BaseQuickAdapter<SalePlanModel.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * Grid index of the last tapped picture. The click listener writes it right before
     * previewPictures reads it.
     */
    private int previewPosition;

    public SalePlanAdapter(int layoutId, List<SalePlanModel.DataBean> picList, Context context) {
        super(layoutId, picList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SalePlanModel.DataBean item) {

        // The fixed offsets assume text shaped like "yyyy-MM-dd HH:mm:ss": characters 5 to 9 give
        // "MM-dd" and characters 11 to 15 give "HH:mm".
        String createTime = item.getLog().getCreateTime();
        //月-日
        String month = createTime.substring(5, 10);
        //时分
        String h_m = createTime.substring(11, 16);
        helper.setText(R.id.tvTime1, month);
        helper.setText(R.id.tvTime2, h_m);
        helper.setText(R.id.tvName, item.getLog().getCreater());
        // Both <br> and <br/> in the log content become newlines, so they show as line breaks in
        // plain text.
        helper.setText(R.id.tvContext, item.getLog().getContents().replaceAll("<br>", "\n").replaceAll("<br/>", "\n"));
        helper.setText(R.id.tvAfterSaleTitle, item.getLog().getAfterSaleTitle());
        List<SalePlanModel.DataBean.PicListBean> pic_list = item.getPic_list();

        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        // A new three-column grid manager is set on every bind, replacing whatever a recycled row
        // held.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        SalePlanItemAdapyer salePlanItemAdapyer = new SalePlanItemAdapyer(R.layout.layout_plan_recy_img_item, pic_list, context);

        List<String> picUrlList = new ArrayList<>();
        final List<LocalMedia> selectList = new ArrayList<>();
        // Each big picture becomes a LocalMedia whose path is the toOssUrl result. selectList
        // keeps the grid's order, so a tapped grid position indexes straight into it.
        for (int i = 0; i < pic_list.size(); i++) {
            String picBig = pic_list.get(i).getPicBig();
            picUrlList.add("https://media-store.example/" + picBig);
            LocalMedia localMedia = new LocalMedia();
            String toOssUrl = UrlUtils.toOssUrl(picBig);
            localMedia.setPath(toOssUrl);
            selectList.add(localMedia);
        }


        TextView tvYuan = helper.getView(R.id.tvYuan);

        //第一个item高亮

        int adapterPosition = helper.getAdapterPosition();
        // Position 0 gets orange text and the shape_jindu_yuan_huang background. Every other row
        // is set back to grey, so a recycled row never keeps the highlight.
        if (adapterPosition == 0) {
            helper.setTextColor(R.id.tvTime1, Color.parseColor("#e6841b"));
            helper.setTextColor(R.id.tvTime2, Color.parseColor("#e6841b"));
            helper.setTextColor(R.id.tvName, Color.parseColor("#e6841b"));
            helper.setTextColor(R.id.tvContext, Color.parseColor("#e6841b"));
            helper.setTextColor(R.id.tvAfterSaleTitle, Color.parseColor("#e6841b"));
            tvYuan.setBackground(context.getResources().getDrawable(R.drawable.shape_jindu_yuan_huang));
        } else {
            helper.setTextColor(R.id.tvTime1, Color.parseColor("#848484"));
            helper.setTextColor(R.id.tvTime2, Color.parseColor("#848484"));
            helper.setTextColor(R.id.tvName, Color.parseColor("#848484"));
            helper.setTextColor(R.id.tvContext, Color.parseColor("#848484"));
            helper.setTextColor(R.id.tvAfterSaleTitle, Color.parseColor("#848484"));
            tvYuan.setBackground(context.getResources().getDrawable(R.drawable.shape_sale_yuan));

        }

        mRecyclerView.setAdapter(salePlanItemAdapyer);
        salePlanItemAdapyer.notifyDataSetChanged();

        //点击图片进入预览页面
        salePlanItemAdapyer.setOnItemChildClickListener(new OnItemChildClickListener() {
            // position counts within this row's grid, not the timeline, and matches the index in
            // selectList.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                previewPosition = position;
                previewPictures(selectList);
            }
        });
    }

    /**
     * 预览图片
     */
    private void previewPictures(List<LocalMedia> selectList) {
        // Repeated fast taps are ignored. The preview opens at the picture that was tapped.
        if (!DoubleUtils.isFastDoubleClick()) {
            // The list travels in the intent as Serializable, so its LocalMedia entries must
            // serialize.
            Intent intent = new Intent(context, PicturePreviewActivity.class);
            intent.putExtra("previewSelectList", (Serializable) selectList);
            //预览图片的位置
            intent.putExtra("position", previewPosition);
            //是否展示下一步按钮
            intent.putExtra("isShowButton", false);

            // The context is cast to Activity for the a5 enter animation, so this adapter needs an
            // Activity context.
            context.startActivity(intent);

            ((Activity) context).overridePendingTransition(R.anim.a5,0);
        }
    }

}
