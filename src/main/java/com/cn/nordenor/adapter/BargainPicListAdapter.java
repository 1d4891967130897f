/*
 * Shows a row of avatar images loaded from string paths, each sized to a square given by the
 * caller. A blank path in the first position stands for a "more" entry and gets a bundled drawable
 * instead of a remote image.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.shehuan.niv.NiceImageView;

public class BargainPicListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  private final Context context;
  /**
   * Edge length in pixels, applied to both the width and the height of every avatar view.
   */
  private final int imageSize;

  public BargainPicListAdapter(Context context, int imageSize) {
    super(R.layout.item_bargain_list_item, null);
    this.context = context;
    this.imageSize = imageSize;
  }

  @Override
  protected void convert(BaseViewHolder helper, String item) {
    NiceImageView view = helper.getView(R.id.iv_avatar);
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // Changes the view's own layout params in place, so the square size takes effect when the row
    // is next laid out.
    layoutParams.height = layoutParams.width = imageSize;
    // An empty first entry shows the "more" placeholder instead of an avatar
    if (TextUtils.isEmpty(item) && helper.getLayoutPosition() == 0) {
      GlideImageUtils.loadResource(context, R.drawable.img_ju_more, view);
    } else {
      // Remote avatars get a white border of width 1 before their image is loaded.
      view.setBorderColor(context.getResources().getColor(com.luck.picture.lib.R.color.white));
      view.setBorderWidth(1);
      GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item), view);
    }
  }
}
