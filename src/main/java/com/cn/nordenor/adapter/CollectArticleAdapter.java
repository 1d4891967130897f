/*
 * Binds the saved articles list. Each row shows the title, summary, a date-only creation time,
 * shop name and logo, and the first article picture. A check mark appears only in edit mode, and
 * taps on it go to the item-child click listener, where the caller can toggle the item's
 * selection.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.CollectArticleModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CollectArticleAdapter extends BaseQuickAdapter<CollectArticleModel.ListBean, BaseViewHolder> {

    private final Context context;
    private boolean editMode = false;

    public CollectArticleAdapter(Context mContext) {
        super(R.layout.item_collect_article, null);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollectArticleModel.ListBean item) {
        // setGone shows the check view when editMode is true and removes it from layout otherwise.
        // The icon reflects the item's own sel flag.
        baseViewHolder.setGone(R.id.iv_check, editMode);
        baseViewHolder.setImageResource(R.id.iv_check, item.isSel() ? R.drawable.sel_check : R.drawable.sel_nor);

        // The creation time is parsed with a full date-time pattern and reformatted to
        // year-month-day. A blank shop name falls back to the app's default name.
        baseViewHolder.setText(R.id.tv_title, item.getInfoTitle())
                .setText(com.tencent.qcloud.ugckit.R.id.tv_subtitle, item.getInfoShortContent())
                .setText(R.id.tv_time, DateUtil.formatMillis("yyyy-MM-dd", DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", item.getCreateTime())))
                .setText(R.id.tv_shop_name, TextUtils.isEmpty(item.getShopName()) ? AppUtils.getDefaultShopName(context) : item.getShopName());

        String picUrls = item.getPicUrl();
        // Clearing the image first keeps a recycled row from showing the previous article's
        // picture when this article has none.
        baseViewHolder.setImageDrawable(R.id.img, null);
        if (!TextUtils.isEmpty(picUrls)) {
            // picUrl holds a JSON array of paths, and only the first one is shown, as a 200
            // thumbnail. An empty field, a null parse result or an empty array leaves the image
            // view empty.
            List<String> picUrlList = GsonUtils.fromJson2(picUrls, new TypeToken<ArrayList<String>>() {
            }.getType());

            if (picUrlList != null && picUrlList.size() > 0) {
                String picUrl = picUrlList.get(0);
                String ossUrl = UrlUtils.buildImageUrl(picUrl, AppConstants.ossThumb200);
                GlideImageUtils.loadGifOrImage(context, ossUrl, baseViewHolder.getView(R.id.img));
            }
        }

        // Without a logo path the launcher icon is shown; otherwise a 100-size thumbnail is
        // loaded.
        if (TextUtils.isEmpty(item.getShopLogo())) {
            baseViewHolder.setImageResource(R.id.iv_logo, R.mipmap.ic_launcher_nordenor);
        } else {
            String logoUrl = UrlUtils.buildImageUrl(item.getShopLogo(), AppConstants.ossThumb100);
            GlideImageUtils.loadGifOrImage(context, logoUrl, baseViewHolder.getView(R.id.iv_logo));
        }

        baseViewHolder.addOnClickListener(R.id.iv_check);
    }

    /**
     * Rebinds all rows so every check mark appears or disappears at once.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

}
