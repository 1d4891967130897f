/*
 * Shows one shop's home page. It reads a shop number and a live flag from the launching Intent and
 * builds four fragments for that shop in one container. A row of tab views switches which of them
 * is visible. The public methods setShopInfo, loadHeadImage, shareShop and selectSortItem let
 * other code fill the fields that the chat tab and the share popup read. The chat tab only opens a
 * chat after setShopInfo has stored a non-empty toUserId. When the activity is opened with the
 * live flag, each resume hides the floating window and pauses the application-wide live player.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.listener.ShareListener;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.fragment.ArticleFragment;
import com.cn.nordenor.fragment.shopfragment.HomeShopFragment;
import com.cn.nordenor.fragment.shopfragment.ShopHomeRecommendFragment;
import com.cn.nordenor.fragment.shopfragment.SortShopFrahment;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.floatwindow.FloatWindow;
import com.cn.nordenor.view.floatwindow.IFloatWindow;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.rtmp.TXLivePlayer;

public class ShopHomeActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout typeLayout1;
    private LinearLayout typeLayout2;
    private ImageView typeImg1;
    private ImageView typeImg2;
    private TextView typeText1;
    private TextView typeText2;
    private TextView articleText;
    private ImageView articleIcon;

    private ShopHomeRecommendFragment recommendFragment;
    private HomeShopFragment homeFragment;
    private ArticleFragment articleFragment;
    private SortShopFrahment sortFragment;

    private QMUIRadiusImageView headImage;

    /**
     * Starts as "" but is overwritten by the "shopNo" extra, which is null when the extra is
     * missing; the same value is passed to all four fragments and to the chat Intent.
     */
    private String shopNo = "";

    /**
     * These stay empty until setShopInfo runs; with an empty toUserId the chat tab does nothing,
     * and with an empty shopId shareShop does nothing.
     */
    private String toUserId = "";
    private String shopOwnerName = "";
    private String shopHeadImg = "";
    private String shopName = "";
    private String shopId = "";
   private LinearLayout rootLayout;
    /**
     * Set to 2 by the all-products tab and 1 by the sort tab; the article and home tabs leave it
     * at its last value.
     */
    private int currentType =2;
    private ShareHelper shareHelper;

    /**
     * Read from the "isliving" extra, defaulting to false; it is passed to the recommend and home
     * fragments and checked on every onResume.
     */
    private boolean living;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_home;
    }



    @Override
    protected boolean needStatusBarTint() {
        return false;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        shopNo = getIntent().getStringExtra("shopNo");
        living = getIntent().getBooleanExtra("isliving",false);
        // A null or empty shop number shows a toast and returns before any view lookup or
        // initFragments. Tab views, fragments, shareHelper and headImage then stay null, and the
        // null checks on shareHelper in onDestroy and onStart cover this path.
        if(TextUtils.isEmpty(shopNo)){
            ToastUtil2.showToast("获取数据失败！");
            return;
        }
        typeLayout1 = (LinearLayout) findViewById(R.id.type_1);
        typeLayout2 = (LinearLayout) findViewById(R.id.type_2);
        findViewById(R.id.type_3).setOnClickListener(this);
        typeLayout1.setOnClickListener(this);
        typeLayout2.setOnClickListener(this);
        typeImg1 = (ImageView) findViewById(R.id.type_img_1);
        typeImg2 = (ImageView) findViewById(R.id.type_img_2);
        typeText1 = (TextView) findViewById(R.id.type_text_1);
        typeText2 = (TextView) findViewById(R.id.type_text_2);
        articleIcon = (ImageView) findViewById(R.id.iv_article);
        articleText = (TextView) findViewById(R.id.tv_article);
        findViewById(R.id.ly_article).setOnClickListener(this);
        findViewById(R.id.ly_home).setOnClickListener(this);

        initFragments();
    }

    private void initFragments() {
        // rootLayout is the view that shareShop hands to the share popup, so it must be set before
        // shareShop is called.
        rootLayout=findViewById(R.id.linearLayout);
        shareHelper = new ShareHelper(this);
        // Only cancel, fail and success show a toast; the two login callbacks are left empty for
        // sharing.
        shareHelper.setCallback(new  ShareListener() {
            @Override
            public void onCancel() {
                ContextToast.showToast(getApplicationContext(), "分享取消");

            }

            @Override
            public void onFail(String errorMsg) {
                ContextToast.showToast(getApplicationContext(), "分享失败");

            }

            @Override
            public void onLoginSuccess(String successMsg) {

            }

            @Override
            public void onLoginFail(String cancelMsg) {

            }

            @Override
            public void onSuccess() {
                ContextToast.showToast(getApplicationContext(), "分享成功");
            }
        });

        // After the activity is recreated, the fragment manager restores fragments under these
        // tags, so each lookup reuses them and a null result is the only case that builds a new
        // one. The tags must match the add calls below.
        recommendFragment = (ShopHomeRecommendFragment) getSupportFragmentManager().findFragmentByTag("recommend");
        homeFragment = (HomeShopFragment) getSupportFragmentManager().findFragmentByTag("home");
        articleFragment = (ArticleFragment) getSupportFragmentManager().findFragmentByTag("article");
        sortFragment = (SortShopFrahment) getSupportFragmentManager().findFragmentByTag("sort");

        // Each of the four fragments goes into fragmenLayout once, here, unless the fragment
        // manager already restored it; the tabs in onClick only pass them to hide and show, so
        // none is added twice.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (recommendFragment == null) {
            recommendFragment = ShopHomeRecommendFragment.newInstance(shopNo,living);
            transaction.add(R.id.fragmenLayout, recommendFragment, "recommend");
        }
        if (homeFragment == null) {
            homeFragment = HomeShopFragment.newInstance(shopNo,living);
            transaction.add(R.id.fragmenLayout, homeFragment, "home");
        }
        if (articleFragment == null) {
            articleFragment=ArticleFragment.newInstance(shopNo);
            transaction.add(R.id.fragmenLayout, articleFragment, "article");
        }
        if (sortFragment == null) {
            sortFragment = SortShopFrahment.newInstance(shopNo);
            transaction.add(R.id.fragmenLayout, sortFragment, "sort");
        }
        // All four are passed to hide or show even when restored, so a recreated activity always
        // comes back on the recommend fragment, whichever tab was visible before.
        transaction.hide(homeFragment);
        transaction.hide(articleFragment);
        transaction.hide(sortFragment);
        // The recommend fragment starts as the one given to show, the same state the ly_home tab
        // produces.
        transaction.show(recommendFragment);
        transaction.commit();

        // headImage is found only here, after the transaction, so loadHeadImage and onClick depend
        // on initFragments having run.
        headImage = (QMUIRadiusImageView) findViewById(R.id.img_head);

    }
    /**
     * Values are stored as given, with no null check; the chat branch of onClick checks toUserId
     * for null itself.
     */
    public void setShopInfo(String toUserId, String shopOwnerName, String shopHeadImg, String shopName, String shopId) {
        this.toUserId = toUserId;
        this.shopOwnerName = shopOwnerName;
        this.shopHeadImg = shopHeadImg;
        this.shopName = shopName;
        this.shopId = shopId;
    }
    /**
     * The id is turned into a String by concatenation, so shopId "15" gives
     * showSharePopup(rootLayout, "2", "15"); a null or empty shopId opens no popup.
     */
    public void shareShop(){
        if(shopId!=null&&!"".equals(shopId)){
            shareHelper.showSharePopup(rootLayout,"2",""+shopId);
        }
    }

    /**
     * Only forwards the type to the sort fragment; it does not switch to the sort tab, so the
     * caller must do that if the fragment should be seen.
     */
    public void selectSortItem(int type) {
        sortFragment.setScrollRange(type);

    }

    public void loadHeadImage(String image) {
        // The stored path is first turned into a full URL by UrlUtils.toOssUrl; img_head_moren is
        // the drawable passed as the default.
        GlideImageUtils.loadImageWithSize(this, UrlUtils.toOssUrl(image), headImage, R.drawable.img_head_moren);
    }

    /**
     * Keep the four tab branches in step: each passes every fragment but its own to hide and
     * its own to show. A new fragment must be added in initFragments and in every branch.
     */
    @Override
    public void onClick(View view) {
        // commit only schedules a transaction, so each refresh call after it runs before the newly
        // shown fragment is actually made visible.
        switch (view.getId()) {
            case R.id.type_1:        //全部商品
                currentType = 2;

                // Every tab except ly_home sets the head image border to transparent; the red
                // border marks the recommend view as active.
                headImage.setBorderColor(getResources().getColor(R.color.transparent));
                typeImg1.setImageResource(R.drawable.img_quanbushanping_2);
                typeImg2.setImageResource(R.drawable.img_shopfenlei_1);
                typeText1.setTextColor(getResources().getColor(R.color.black_f02b2b));
                typeText2.setTextColor(getResources().getColor(R.color.black_666666));
                articleText.setTextColor(getResources().getColor(R.color.black_666666));
                articleIcon.setImageResource(R.drawable.ic_home_msg);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(recommendFragment);
                transaction.hide(articleFragment);
                transaction.hide(sortFragment);
                transaction.show(homeFragment);
                transaction.commit();
                if (homeFragment != null) {
                    homeFragment.refreshProducts();
                }
                break;
            case R.id.type_2:   //商品分类
                currentType = 1;

                headImage.setBorderColor(getResources().getColor(R.color.transparent));
                typeImg1.setImageResource(R.drawable.img_quanbushanping_1);
                typeImg2.setImageResource(R.drawable.img_shopfenlei_2);
                typeText2.setTextColor(getResources().getColor(R.color.black_f02b2b));
                typeText1.setTextColor(getResources().getColor(R.color.black_666666));
                articleText.setTextColor(getResources().getColor(R.color.black_666666));
                articleIcon.setImageResource(R.drawable.ic_home_msg);
                FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                transaction1.hide(recommendFragment);
                transaction1.hide(homeFragment);
                transaction1.hide(articleFragment);
                transaction1.show(sortFragment);
                transaction1.commit();
                if (sortFragment != null) {
                    sortFragment.refreshShopInfo();
                }
                break;
            case R.id.type_3:   //消息

                // An empty stored user id opens LoginActivity instead of the chat, and the visible
                // tab does not change in this branch.
                if ("".equals(UserPrefs.getUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // When setShopInfo has not yet supplied a toUserId, a logged-in tap does
                    // nothing at all.
                    if (toUserId != null && !toUserId.equals("")) {
                        // Comparing with the signed-in user's id stops a shop owner from opening a
                        // chat with their own shop.
                        if (toUserId.equals(UserPrefs.getUserId())) {
                            ContextToast.showToast(this, "不能和自己聊天");
                            return;
                        }

                        // The chat screen receives shop id, target user, owner name, head image,
                        // shop number and shop name, all taken from the fields set by setShopInfo
                        // and initViews.
                        Intent intent = new Intent(ShopHomeActivity.this, ChatActivity.class);
                        intent.putExtra("shopid", shopId);
                        intent.putExtra("toUserId", toUserId);
                        intent.putExtra("type", "1");
                        intent.putExtra("name", shopOwnerName);
                        intent.putExtra("head_img", shopHeadImg);
                        intent.putExtra("shopNo", shopNo);
                        intent.putExtra("shopName", shopName);
                        startActivity(intent);
                    }
                }

                break;
            // The article tab does not touch currentType, so that value still reflects the last
            // product tab chosen.
            case R.id.ly_article:
                headImage.setBorderColor(getResources().getColor(R.color.transparent));
                typeImg1.setImageResource(R.drawable.img_quanbushanping_1);
                typeImg2.setImageResource(R.drawable.img_shopfenlei_1);
                typeText1.setTextColor(getResources().getColor(R.color.black_666666));
                typeText2.setTextColor(getResources().getColor(R.color.black_666666));
                articleText.setTextColor(getResources().getColor(R.color.black_f02b2b));
                articleIcon.setImageResource(R.drawable.ic_home_msg_sel);
                FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();
                transaction4.hide(recommendFragment);
                transaction4.hide(sortFragment);
                transaction4.hide(homeFragment);
                transaction4.show(articleFragment);
                transaction4.commit();
                // loadShopInfo runs on every tap of this tab, not only the first, so the article
                // view reloads each time it is selected.
                if (articleFragment != null) {
                    articleFragment.loadShopInfo();
                }
                break;

            case R.id.ly_home:

                // Only this branch gives the head image a red border and puts both product tab
                // icons and the article icon in their unselected state.
                headImage.setBorderColor(getResources().getColor(R.color.black_f02b2b));
                typeImg1.setImageResource(R.drawable.img_quanbushanping_1);
                typeImg2.setImageResource(R.drawable.img_shopfenlei_1);
                typeText2.setTextColor(getResources().getColor(R.color.black_666666));
                typeText1.setTextColor(getResources().getColor(R.color.black_666666));
                articleText.setTextColor(getResources().getColor(R.color.black_666666));
                articleIcon.setImageResource(R.drawable.ic_home_msg);
                FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                transaction2.hide(homeFragment);
                transaction2.hide(articleFragment);
                transaction2.hide(sortFragment);
                transaction2.show(recommendFragment);
                transaction2.commit();
                // Like the other tabs, returning to the recommend view asks it to reload its
                // products each time.
                if (recommendFragment != null) {
                    recommendFragment.refreshProducts();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shareHelper is null when initViews returned early, so release is only called when
        // initFragments ran.
        if (shareHelper != null) {
            shareHelper.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This happens on every resume, not only the first: FloatWindow.get() may return null, and
        // in that case the player is left alone.
        if(living){
            IFloatWindow iFloatWindow = FloatWindow.get();
            if (iFloatWindow != null) {
                iFloatWindow.hide();
                // MyApplication.livePlayer is a shared static player; it is paused rather than
                // stopped, so playback can be resumed elsewhere.
                TXLivePlayer mVideoPlay=  MyApplication.livePlayer;
                if(mVideoPlay!=null){
                    mVideoPlay.pause();
                }

            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // The same null guard as in onDestroy covers the early-return path of initViews.
        if (shareHelper != null) {
            shareHelper.doNothing();
        }
    }
}
