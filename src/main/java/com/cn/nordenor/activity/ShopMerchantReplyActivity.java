/*
 * Shows one customer review of a product and lets the merchant reply to it; the review arrives as
 * a Serializable ShopCommnetBean.ListBean under the "goods" extra. initViews fills in the
 * reviewer, product, rating, pictures and any follow-up review from that bean, and creates a
 * ShopCommentPresenter with this activity as its view. Submitting a non-empty reply calls the
 * presenter. showShopCommentMessage, the ShopCommentView callback, shows a toast, posts a
 * "refresh_shop_comment" EventBus event and closes the screen. onDestroy has the presenter clear
 * its disposables.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ShopCommentView;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.ShopCommentPresenter;
import com.cn.nordenor.adapter.CommentImgItemAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopCommnetBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.LogUtil;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopMerchantReplyActivity extends BaseActivity implements View.OnClickListener, ShopCommentView {

    private ShopCommentPresenter presenter;
    /**
     * The review on display. It is set once in initViews and read again by onClick for the review
     * id and the product id.
     */
    private ShopCommnetBean.ListBean comment;
    private EditText     inputEdit;
    private TextView     countText;
    /**
     * Upper figure shown in the character counter, for example "12/500".
     */
    private int          maxLength = 500;

    /**
     * Adds no extras. The caller must put the review under "goods" before starting, because
     * initViews uses it without a null check.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ShopMerchantReplyActivity.class);
        return intent;
    }

    /**
     * Required by ShopCommentView. This screen shows the single review passed in, so a list result
     * is not used.
     */
    @Override
    public void showShopComments(ShopCommnetBean shopCommnetBean) {

    }

    @Override
    public void showShopCommentMessage(String message) {
        ToastUtil2.showToast(message);
        // Subscribers to "refresh_shop_comment" are notified before this screen closes.
        EventBus.getDefault().post(new MessageEvent("refresh_shop_comment"));
        onBackPressed();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        comment = (ShopCommnetBean.ListBean) intent.getSerializableExtra("goods");

        LogUtil.printLongLog("评价回复","goods:"+comment.toString());

        presenter = new ShopCommentPresenter(this);
        ImageView avatarImg = findViewById(R.id.iv_avatar);
        //商品图
        ImageView goodImg = findViewById(R.id.iv_good);
        //用户名字
        TextView nameText = findViewById(R.id.tv_name);
        //评论时间
        TextView timeText = findViewById(R.id.tv_time);
        //商品标题
        TextView titleText = findViewById(R.id.tv_title);
        //价格
        TextView priceText = findViewById(R.id.tv_price);
        //评价内容
        TextView contextText = findViewById(R.id.tv_content);
        //好评，中评，差评
        TextView statusText = findViewById(R.id.tv_status);
        //字符计数
        countText = findViewById(R.id.tv_count);

        String customerName = comment.getNickname();
        // A null or empty nickname is shown as an empty string.
        nameText.setText(TextUtils.isEmpty(customerName) ? "" : customerName);
        timeText.setText(comment.getAddtime());
        titleText.setText(comment.getProduct_name());
        priceText.setText("￥" + comment.getShop_price());
        contextText.setText(comment.getContent_goods());

        String head_url = comment.getHead_url();
        // Images load only when a URL is present. Paths go through UrlUtils.toOssUrl first, and
        // the product picture also gets the ossThumb200 suffix.
        if (!TextUtils.isEmpty(head_url)) {
            GlideImageUtils.loadImage(this, UrlUtils.toOssUrl(head_url),  avatarImg, R.drawable.img_head_moren);
        }
        String picurl = comment.getPicurl();
        if (!TextUtils.isEmpty(picurl)) {
            GlideImageUtils.loadImage(this, UrlUtils.toOssUrl(picurl) +AppConstants.ossThumb200 ,  goodImg, R.drawable.img_cuowu);
        }
        // 评论是好评还是中评
        int star_intro = comment.getStar_intro();
        // A rating of 3 shows 中评, above 3 shows 好评, and anything below 3, including 0, shows 差评;
        // for example, 4 gives 好评 and 2 gives 差评.
        if (star_intro == 3) {
            statusText.setText("中评");
        } else if (star_intro > 3) {
            statusText.setText("好评");
        } else {
            statusText.setText("差评");
        }
        //回复输入
        inputEdit = findViewById(R.id.edit_input);
        inputEdit.setMaxEms(maxLength);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the characters of the whole current text, so pasting or deleting also
                // updates the counter; for example, 12 characters show "12/500".
                String text = inputEdit.getText().toString();
                countText.setText(text.length() + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //是否有追评内容
        TextView zhuijiaTitleText =  findViewById(R.id.tvZhuiJia);
        TextView zhuijiaText =  findViewById(R.id.tvAddContext);
        //评论图片
        RecyclerView allCommentPictures =  findViewById(R.id.rv_pic);
        RecyclerView zjCommentPictures =  findViewById(R.id.rv_pic_zj);

        List<String> pic_list = comment.getPic_list();
        // The review pictures are hidden when the list is null or empty.
        if (pic_list == null || pic_list.size() == 0) {
            allCommentPictures.setVisibility(View.GONE);
        } else {
            // Each URL is wrapped in a LocalMedia so the same list can feed both the grid adapter
            // and PicturePreviewActivity.
            final List<LocalMedia> pictureList = new ArrayList<>();
            for (int i = 0; i < pic_list.size(); i++) {
                String url = pic_list.get(i);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(UrlUtils.toOssUrl(url));
                pictureList.add(localMedia);
            }
            allCommentPictures.setVisibility(View.VISIBLE);
            allCommentPictures.setHasFixedSize(true);
            // The column count follows the picture count: 1 picture gives 1 column, 2 give 2, and
            // 3 or more give 3 columns with extra rows as needed.
            if (pic_list.size() >= 3) {
                allCommentPictures.setLayoutManager(new GridLayoutManager(this, 3));
            } else if (pic_list.size() == 1) {
                allCommentPictures.setLayoutManager(new GridLayoutManager(this, 1));
            } else {
                allCommentPictures.setLayoutManager(new GridLayoutManager(this, 2));
            }
            CommentImgItemAdapter adapter = new CommentImgItemAdapter(R.layout.layout_recy_pj_recy_item, pictureList, this);
            adapter.updateItemSize();
            allCommentPictures.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    Intent intent = new Intent(ShopMerchantReplyActivity.this, PicturePreviewActivity.class);
                    // The preview gets the whole list plus the tapped position, so it can open at
                    // that picture.
                    intent.putExtra("previewSelectList", (Serializable) pictureList);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        }

        String content_sec = comment.getContent_sec();
        // The follow-up title and text are shown together, and only when content_sec is non-empty.
        if (TextUtils.isEmpty(content_sec)) {
            zhuijiaTitleText.setVisibility(View.GONE);
            zhuijiaText.setVisibility(View.GONE);
        } else {
            zhuijiaTitleText.setVisibility(View.VISIBLE);
            zhuijiaText.setVisibility(View.VISIBLE);
            zhuijiaText.setText(content_sec);
        }
        List<String> content_sec_pic = comment.getContent_sec_pic();
        // Follow-up pictures use the same null or empty check, LocalMedia wrapping and column rule
        // as the main pictures, with their own list captured by the click listener.
        if (content_sec_pic == null || content_sec_pic.size() == 0) {
            zjCommentPictures.setVisibility(View.GONE);
        } else {
            zjCommentPictures.setVisibility(View.VISIBLE);
            final List<LocalMedia> pictureList = new ArrayList<>();
            for (int i = 0; i < content_sec_pic.size(); i++) {
                String url = content_sec_pic.get(i);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(UrlUtils.toOssUrl(url));
                pictureList.add(localMedia);
            }
            zjCommentPictures.setHasFixedSize(true);
            if (content_sec_pic.size() >= 3) {
                zjCommentPictures.setLayoutManager(new GridLayoutManager(this, 3));
            } else if (content_sec_pic.size() == 1) {
                zjCommentPictures.setLayoutManager(new GridLayoutManager(this, 1));
            } else {
                zjCommentPictures.setLayoutManager(new GridLayoutManager(this, 2));
            }
            CommentImgItemAdapter adapter = new CommentImgItemAdapter(R.layout.layout_recy_pj_recy_item, pictureList, this);
            adapter.updateItemSize();
            zjCommentPictures.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    Intent intent = new Intent(ShopMerchantReplyActivity.this, PicturePreviewActivity.class);
                    intent.putExtra("previewSelectList", (Serializable) pictureList);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        }

        findViewById(R.id.ly_goods).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Whitespace is trimmed, so a reply made only of spaces is rejected with a toast
                // and no request is sent.
                String mseeage = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(mseeage)) {
                    ToastUtil2.showToast("请输入回复内容");
                    return;
                }
                // Sends the review id, shop id and reply text as strings. The screen stays open
                // until showShopCommentMessage runs.
                presenter.replyShopComment(comment.getId() + "", UserPrefs.getShopId() + "", mseeage);
                break;
            case R.id.ly_goods:
                Intent intent = new Intent(this, ProductdetailsActivity.class);
                // Opens the product's details, passing the review's product_id under the "id"
                // extra.
                intent.putExtra("id", comment.getProduct_id());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a presenter that was never created, for example when initViews
        // failed before reaching it.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_merchant_reply;
    }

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
        return "评价回复";
    }
}
