/*
 * Binds each row of a follow list: the introduction text, the avatar loaded from an OSS URL, the
 * nickname with the current search keyword picked out in yellow, and a follow button. The button's
 * label and background depend on the row's status and on whether the list belongs to the signed-in
 * user. setKeyword stores the search term and rebinds every row so convert draws the new
 * highlight. Button taps go to the adapter's child-click listener, so the hosting screen handles
 * follow actions.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.UserPrefs;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AttentionAdapter extends BaseQuickAdapter<AttentionListBean, BaseViewHolder> {
    /**
     * Id of the user whose list is shown; convert compares it with the signed-in user's id to
     * choose which button scheme to use.
     */
    private final String loginUserId;
    private final Context context;
    /**
     * Term to highlight in nicknames; the empty default turns highlighting off.
     */
    private String keyword = "";

    public AttentionAdapter(Context context,String loginUserId) {
        super(R.layout.item_attention);
        this.context = context;
        this.loginUserId=loginUserId;

    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionListBean item) {
        String nickName = item.getNickName();
        helper.setText(R.id.tv_attention, item.getIntroduction());
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getHeadPicurl()), (ImageView) helper.getView(R.id.iv_img));
        SpannableStringBuilder text;
        // The nickname is plain white when there is no keyword, no nickname, or no match; a null
        // or empty nickname is drawn as a single space.
        if (TextUtils.isEmpty(keyword) || nickName == null || !nickName.contains(keyword)) {
            text = SpanTextBuilder.of(context, TextUtils.isEmpty(nickName) ? " " : nickName)
                    .setForegroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white)).build();
        } else {
            // Only the first match is highlighted. Example: nickname "abcab" with keyword "ab"
            // gives start 0, textBefore "" drawn as a space, "ab" in yellow, and textAfter "cab"
            // in white.
            int start= nickName.indexOf(keyword);
            String textBefore = nickName.substring(0, start);
            String textAfter = nickName.substring(start+keyword.length(), nickName.length());
            text = SpanTextBuilder.of(context, TextUtils.isEmpty(textBefore) ? " " : textBefore)
                    .setForegroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white))
                    .append(keyword).setForegroundColor(context.getResources().getColor(R.color.yellow_fed011))
                    .append(TextUtils.isEmpty(textAfter)?" ":textAfter).setForegroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white))
                    .build();
        }
        helper.setText(R.id.tv_user_name, text);

        QMUIRoundButton btAttention = helper.getView(R.id.btn_attention);
        // In the user's own list, status 0 and 1 show the gray "followed" and "mutual" labels, and
        // 2 and 3 show the red "follow" and "follow back" labels; any other status sets no label
        // or background.
        if(UserPrefs.getUserId().equals(loginUserId)){//如果自己关注用户列表
            if (item.getStatus() == 0) {
                btAttention.setText("已关注");
                btAttention.setBackgroundResource(R.drawable.shape_btn_gray_3);
            } else if (item.getStatus() == 1) {
                btAttention.setText("互相关注");
                btAttention.setBackgroundResource(R.drawable.shape_btn_gray_3);
            } else if (item.getStatus() == 2) {
                btAttention.setText("关注");
                btAttention.setBackgroundResource(R.drawable.shape_red_3);
            } else if (item.getStatus() == 3) {
                btAttention.setText("回关");
                btAttention.setBackgroundResource(R.drawable.shape_red_3);
            }
        }else { //如果用户关注用户列表
            // In another user's list, any nonzero status shows the "followed" label on
            // color_313139, and status 0 shows "follow" on AppRed.
            btAttention.setText(item.getStatus() != 0 ? "已关注" : "关注");
            btAttention.setBackgroundColor(context.getResources()
                    .getColor(item.getStatus() == 0 ? R.color.AppRed : R.color.color_313139));
        }
        helper.addOnClickListener(R.id.btn_attention);
    }

    /**
     * A null or empty keyword turns highlighting off, because convert tests it with
     * TextUtils.isEmpty.
     */
    public void setKeyword(String keyword) {
        this.keyword=keyword;
        notifyDataSetChanged();
    }
}
