/*
 * Lists saved product drafts held as JSON objects. Each bind converts the object to text and
 * parses it into a CommodityDataModel with fastjson, then shows its first image, its name and its
 * market price. tvcompile and tv_4 are exposed as child clicks for the host.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.CommodityDataModel;
import com.cn.nordenor.utils.ImageLoader;

import java.util.List;

import org.json.JSONObject;

public class ShopDraftAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    private Context context;
    private int mode;

    public ShopDraftAdapter(int layoutResId, List<JSONObject> data, Context context, int mode) {
        super(layoutResId, data);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // The draft is parsed on every bind; nothing is cached between binds.
        CommodityDataModel goodsModel = JSON.parseObject(item.toString(), CommodityDataModel.class);
        // With no base images, an empty string is passed to the thumbnail loader; otherwise the
        // base64 field of the first entry is used and any later entries are ignored.
        if (goodsModel.getBaseList() == null || goodsModel.getBaseList().size() == 0) {
            ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.img), "https://images.example/", "", ImageLoader.SIZE_300);
        } else {
            ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.img), "https://images.example/", goodsModel.getBaseList().get(0).getBase64(), ImageLoader.SIZE_300);
        }
        helper.setText(R.id.tvTitle, goodsModel.getProductname());
        helper.setText(R.id.tvPirce, "¥ " + goodsModel.getMarketprice());
        // 编辑
        helper.addOnClickListener(R.id.tvcompile);
        helper.addOnClickListener(R.id.tv_4);
    }
}
