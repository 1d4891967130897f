/*
 * Shows a shop's profile page from a DataBean passed as JSON in the "data" extra. initViews binds
 * the views and registers this activity as the click listener. initData then copies ids, phone and
 * URL into fields and fills the texts, badges and three score bars, and the feedback popup is
 * built last. Clicks route through onClick to a company-info web page, dialing, following, the
 * shop card, chat or the shop home, with login and self-checks before following or chatting.
 * Following posts to the favourite-shop endpoint and, on success, sets followed and broadcasts the
 * new state over EventBus.
 */
package com.cn.nordenor.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopMsgDataModel;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.cn.nordenor.view.Star;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shehuan.niv.NiceImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺印象
 */
public class StoreImageActivity extends BaseActivity implements View.OnClickListener {
    private TextView followText;
    private TextView shopNameText2;
    private TextView  phoneText, regionText, moneyText;
    private TextView gradeText,timeText;
    private ImageView vipImage;
    private ImageView certifiedImage;
    private ImageView depositImage;
    /**
     * Web address opened by the company-info row. It stays empty until initData copies it from the
     * DataBean.
     */
    private String shopUrl = "";
    private View buyerBar1, buyerBar2, logicBar1, logicBar2, introBar1, introBar2;
    private FeedbackPopup feedbackPopup;
    /**
     * Seeded from the DataBean's favourite flag and set true after a successful follow request.
     * onFollowClick reads it to avoid sending the request again.
     */
    private boolean followed;
    /**
     * Read from the "shopNo" extra rather than the DataBean, and forwarded to the chat and
     * shop-home screens.
     */
    private String shopNo;
    /**
     * Stays 0 until initData runs. It is sent as the follow request's shopid and compared with the
     * user's own shop id.
     */
    private int shopId=0;
    /**
     * An empty value makes the phone row do nothing.
     */
    private String mobile = "";
    private TextView buyerScoreText;
    private TextView logicScoreText;
    private TextView introScoreText;
    /**
     * The shop owner's user id. A value of 0 is treated as unknown and disables the chat row.
     */
    private int shopUserId;
    private TextView shopNameText,fansText;
    private Star ratingBar;
    private NiceImageView headImage;
    private ShopMsgDataModel.DataBean shopData;


    /**
     * ACTION_DIAL with a tel: URI opens the dialer with the number filled in. The user still has
     * to start the call.
     */
    public void callPhone(String phone) {
        Intent call = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        call.setData(data);
        startActivity(call);
    }

    private void followShop() {
        // Sends the current user id and shopId as form parameters. The JSON response's integer
        // "code" decides the outcome.
        OkHttpUtils.post()
                .url(ApiEndpoints.favShopUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("shopid", shopId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            // Only code 0 changes state. Any other code leaves followed false, so
                            // a later tap sends the request again.
                            if (code == 0) {
                                followed = true;
                                // Listeners on the default EventBus receive the new follow state
                                // through this event's boolean.
                                MessageEvent msgEvent = new MessageEvent("refresh_status_attention");
                                msgEvent.setaBoolean(followed);
                                EventBus.getDefault().post(msgEvent);
                                ContextToast.showToast(StoreImageActivity.this, "收藏成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置view的权重
     */
    private void setViewWeight(View view, float weight) {
        // A width of 0 plus a weight lets the parent LinearLayout size the view by its share of
        // the total weight. The height fills the parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight);
        view.setLayoutParams(layoutParams);
    }

    private void initViews() {
        // Each of these rows reports to onClick in this activity.
        findViewById(R.id.rel_qiyezizi).setOnClickListener(this);
        findViewById(R.id.rel_dadianhua).setOnClickListener(this);
        findViewById(R.id.lin_guanzu).setOnClickListener(this);
        findViewById(R.id.rel_mingpian).setOnClickListener(this);
        findViewById(R.id.ly_service).setOnClickListener(this);
        findViewById(R.id.img_head).setOnClickListener(this);
        findViewById(R.id.tvShopName).setOnClickListener(this);
        vipImage = (ImageView) findViewById(R.id.img_vip);
        depositImage = (ImageView) findViewById(R.id.img_baozhengjin);
        certifiedImage = (ImageView) findViewById(R.id.img_renzheng);
        followText = (TextView) findViewById(R.id.tvGuanzhu);
        introBar2 = findViewById(R.id.vIntro_2);
        introBar1 = findViewById(R.id.vIntro_1);
        buyerBar1 = findViewById(R.id.vBuyer_1);
        buyerBar2 = findViewById(R.id.vBuyer_2);
        logicBar1 = findViewById(R.id.vLogic_1);
        logicBar2 = findViewById(R.id.vLogic_2);
        gradeText = (TextView) findViewById(R.id.tvShopgrade);
        fansText = (TextView) findViewById(R.id.tvFans);

        ratingBar = (Star) findViewById(R.id.mRatingBar);
        headImage = (NiceImageView) findViewById(R.id.img_head);
        shopNameText = (TextView) findViewById(R.id.tvShopName);
        introScoreText = (TextView) findViewById(R.id.tvIntro_3);
        buyerScoreText = (TextView) findViewById(R.id.tvBuyer_3);
        logicScoreText = (TextView) findViewById(R.id.tvLogic_3);
        shopNameText2 = (TextView) findViewById(R.id.tvShopName2);
        phoneText = (TextView) findViewById(R.id.tvPhone);
        regionText = (TextView) findViewById(R.id.tvRegion);
        moneyText = (TextView) findViewById(R.id.tvMoney);
        timeText = (TextView) findViewById(R.id.tvTime);
        TextView tv_explain = (TextView) findViewById(R.id.tv_explain);
        // The explanation text is built around the app's own name.
        tv_explain.setText("由"+AppUtils.getAppName(this)+"内测评估，含品质、物流、售后等多项内容。星星越多体验越好。");
    }

    private void initData() {
        String data = getIntent().getStringExtra("data");
        shopData = JSON.parseObject(data, ShopMsgDataModel.DataBean.class);
        // A null parse result shows an error toast and backs out instead of filling the page.
        if (shopData != null) {
            shopId=shopData.getShopid();
            shopUserId=shopData.getShopuserid();
            shopUrl=shopData.getUrl();
            // TextUtils.isEmpty also covers a null logo, which becomes an empty string. The
            // default head drawable is passed along with it.
            GlideImageUtils.loadImage(this, UrlUtils.toOssUrl(TextUtils.isEmpty(shopData.getLogo()) ? "" : shopData.getLogo()), headImage, R.drawable.img_head_moren);
            ratingBar.setMark((float) shopData.getScore());
            shopNameText.setText(shopData.getShopname());
            shopNameText2.setText(shopData.getShopname());
            fansText.setText("粉丝数 "+shopData.getFans());
            // The score is scaled by 20 and truncated by the int cast. For example, 4.5 gives 90%
            // and 4.26 gives 85%.
            gradeText.setText("店铺好评率" + (int) (shopData.getScore() * 20) + "%");
            phoneText.setText(shopData.getMobile());
            mobile = shopData.getMobile();
            regionText.setText(shopData.getRegion());
            // Keeps the first ten characters of the creation date. A shorter string makes
            // substring throw.
            timeText.setText(shopData.getCreateDate().substring(0,10));
            // The deposit badge shows only for a positive amount. Zero or less shows the unpaid
            // text and leaves the badge as laid out.
            if (shopData.getMoney() > 0) {
                moneyText.setText("已缴纳" + CommonUtils2.formatPrice(shopData.getMoney()) + " 元保证金");
                depositImage.setVisibility(View.VISIBLE);
            } else {
                moneyText.setText("未缴纳保证金");
            }
            // The follow label mirrors the server's favourite flag at load time.
            followed = shopData.isIs_fav_shop();
            if (followed) {
                followText.setText("已关注");
            } else {
                followText.setText("关注");
            }
            if (shopData.getVIP() > 0) {
                vipImage.setVisibility(View.VISIBLE);
            }
            // As on the card screen, a state of "2" after removing spaces marks the shop as
            // certified.
            if ("2".equals((shopData.getState()).replaceAll(" ", ""))) {
                certifiedImage.setVisibility(View.VISIBLE);
            }
            // Each rating fills a bar out of 5. The first view takes the score as its weight and
            // the second takes the remainder. For example, 4.2 gives weights 4.2 and 0.8, so the
            // filled part takes 84% of the row.
            setViewWeight(introBar1, (float) shopData.getStar_intro());
            setViewWeight(introBar2, (float) (5.0 - shopData.getStar_intro()));
            setViewWeight(buyerBar1, (float) shopData.getStar_buyer());
            setViewWeight(buyerBar2, (float) (5.0 - shopData.getStar_buyer()));
            setViewWeight(logicBar1, (float) shopData.getStar_logic());
            setViewWeight(logicBar2, (float) (5.0 - shopData.getStar_logic()));
            introScoreText.setText(CommonUtils2.formatPrice(shopData.getStar_intro()));
            buyerScoreText.setText(CommonUtils2.formatPrice(shopData.getStar_buyer()));
            logicScoreText.setText(CommonUtils2.formatPrice(shopData.getStar_logic()));
        } else {
            ToastUtil2.showToast("获取数据失败！");
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_image;
    }

    @Override
    protected String getTopBarTitle() {
        return "店铺印象";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Read before initData so the chat and shop-home intents can forward it.
        shopNo = getIntent().getStringExtra("shopNo");
        initViews();
        initData();
        // Built after the views so it can attach to the ly_parent container. onMoreClick ignores
        // taps until it exists.
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    @Override
    protected void onMoreClick(View view) {
        if (feedbackPopup == null) {
            return;
        }
        feedbackPopup.show();
    }
    /**
     * 关注
     */
    public void onFollowClick() {
        // Refuses to follow the user's own shop by comparing shopId with the logged-in user's shop
        // id.
        if (shopId == UserPrefs.getShopId()) {
            ContextToast.showToast(this, "不能关注自己店铺哦");
            return;
        }
        // A shop that is already followed only gets a toast, so no duplicate request is sent.
        if (followed) {
            ContextToast.showToast(this, "店铺已关注哦");
        } else {
            followShop();
        }
    }
    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_qiyezizi:
                // Passes shopUrl to the web view screen under the "url" key.
                startActivity(new Intent(this, AboutUsWebViewActivity.class).putExtra("url", shopUrl));
                break;
            case R.id.rel_dadianhua:
                //打电话
                if ("".equals(mobile)) {
                    return;
                }
                // callPhone runs only after the permission callback reports the permission
                // granted. R.string.dianhua is passed along with the request.
                requestPermissionsWithCallback(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        //授权成功
                        callPhone(mobile);
                    }
                }, R.string.dianhua, Manifest.permission.READ_PHONE_STATE);
                break;
            case R.id.lin_guanzu:
                //关注
                if (UserPrefs.getUserId().equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    onFollowClick();
                }
                break;
            case R.id.rel_mingpian:
                Intent cardIntent = new Intent(this, StoreCardActivity.class);
                // Serializes the same DataBean back to JSON so StoreCardActivity can parse it from
                // "data".
                cardIntent.putExtra("data", JSON.toJSONString(shopData));
                startActivity(cardIntent);
                break;
            case R.id.ly_service:
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // An owner id of 0 means unknown, so the tap is ignored.
                    if (shopUserId==0){
                        return;
                    }
                    // Integer.valueOf parses the stored user id string, which must hold a number
                    // here or it throws NumberFormatException. Chatting with oneself is refused.
                    if (shopUserId == Integer.valueOf(UserPrefs.getUserId() )){
                        ContextToast.showToast(this, "不能和自己聊天");
                        return;
                    }
                    // The chat screen receives type "1", the shop and owner ids as strings, the
                    // nickname, avatar, shopNo and shop name.
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("shopid", shopId + "");
                    intent.putExtra("toUserId", shopUserId+ "");
                    intent.putExtra("type", "1");
                    intent.putExtra("name", shopData.getNickname());
                    intent.putExtra("head_img", shopData.getHead_url());
                    intent.putExtra("shopNo", shopNo);
                    intent.putExtra("shopName", shopData.getShopname());
                    startActivity(intent);
                }
                break;
            case R.id.img_head:
            case R.id.tvShopName:
            // All three ids open the shop home for shopNo and then call onBackPressed to leave
            // this screen.
            case R.id.ly_shop:
                Intent intent = new Intent(this, ShopHomeActivity.class);
                intent.putExtra("shopNo", shopNo);
                startActivity(intent);
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
