/*
 * Binds an article row with its title, its view, like and comment counts, and a cover image. The
 * cover is the first entry of a JSON array of picture paths stored in picUrl, loaded as a 200 OSS
 * thumbnail. The edit button is registered as a child click for the adapter's owner.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.ArticleListBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleListBean.ListBean, BaseViewHolder> {
    private final Context context;

    public ArticleListAdapter(Context context) {
        super(R.layout.item_artcle_list,null);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, ArticleListBean.ListBean item) {
        // Each count is appended to an empty string so setText receives text; a bare int would be
        // taken as a string resource id.
        holder.setText(R.id.tv_title,item.getInfoTitle())
                .setText(R.id.tv_look,"" + item.getInfoHits())
                .setText(R.id.iv_praise,"" + item.getInfoLikeCount())
                .setText(R.id.tv_comment,"" + item.getInfoCommentCount());

        String picUrl = item.getPicUrl();
        ((ImageView) holder.getView(R.id.iv_img)).setImageDrawable(null);
        if(!TextUtils.isEmpty(picUrl)){
            // picUrl holds a JSON array of strings; for example, ["a.jpg","b.jpg"] yields a.jpg as
            // the cover.
            List<String> picList = (List<String>) com.cn.nordenor.utils.GsonUtils.fromJson2(picUrl
                    , new TypeToken<ArrayList<String>>() {
                    }.getType());
            // If picUrl is empty, fails to parse or holds an empty array, the image view is left
            // cleared.
            if(picList != null){
                if(picList.size() > 0){
                    String coverPic = picList.get(0);
                    com.cn.nordenor.utils.GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(coverPic, AppConstants.ossThumb200)
                            ,(ImageView) holder.getView(R.id.iv_img));
                }
            }
        }

        holder.addOnClickListener(R.id.btn_edit);
    }
}
