/*
 * Binds user rows in a follow list: nickname, caption, avatar and a follow button whose text and
 * background depend on type, the item's status, and whether currentUserId is the logged-in user.
 * Both buttons are registered as child clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FansAdapter extends BaseQuickAdapter<FansListBean, BaseViewHolder> {

    private final Context context;
    /**
     * Owner of the list being shown. It is compared with UserPrefs.getUserId() to detect the
     * user's own list.
     */
    private final String currentUserId;
    private int type;

    public FansAdapter(Context context, String currentUserId, int type) {
        super(R.layout.item_fans);
        this.context = context;
        this.currentUserId = currentUserId;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansListBean item) {
        // Caption choice: type 1 uses a fixed suggestion label. Otherwise the user's own list uses
        // a fixed "follows you" label, and anyone else's list shows the person's introduction.
        helper.setText(R.id.tv_user_name, item.getNickName())
                .setText(R.id.tv_attention, type == 1 ? "可能感兴趣的人" :
                        UserPrefs.getUserId()
                                .equals(currentUserId) ? "该用户关注了你" : item.getIntroduction());
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getHeadPicurl()),
                (ImageView) helper.getView(R.id.iv_img));
        QMUIRoundButton btn = helper.getView(R.id.btn_attention);
        // With type 1, status 0 gives a red follow button and shows the remove button. Any other
        // status gives a gray followed button and hides remove.
        if (type == 1) {
            btn.setText(item.getStatus() == 0 ? "关注" : "已关注");
            btn.setBackgroundResource(item.getStatus() == 0 ? R.drawable.shape_red_3 : R.drawable
                    .shape_btn_gray_3);
            helper.setGone(R.id.btn_remove, item.getStatus() == 0);
        } else {
            if (UserPrefs.getUserId()
                    .equals(currentUserId)) {
                // On the user's own list, status 1 means mutual follow (gray). Any other status
                // offers a red follow-back button.
                btn.setText(item.getStatus() == 1 ? "互相关注" : "回关");
                btn.setBackgroundResource(item.getStatus() == 1 ? R.drawable.shape_btn_gray_3 :
                        R.drawable.shape_red_3);
            } else {
                btn.setText(item.getStatus() == 0 ? "关注" : "已关注");
                btn.setBackgroundResource(item.getStatus() == 0 ? R.drawable.shape_red_3 : R.drawable
                        .shape_btn_gray_3);
            }
        }
        helper.addOnClickListener(R.id.btn_attention);
        helper.addOnClickListener(R.id.btn_remove);
    }
}
