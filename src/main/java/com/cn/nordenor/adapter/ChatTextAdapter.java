/*
 * Binds each chat message into one shared row layout. convert first hides every optional section,
 * then reveals the sections that match the message type and whether the sender id equals the
 * logged-in user id, filling them with text, images, prices or nested lists. Child views are
 * registered so their clicks reach the host's item-child listeners. Coupon receipt, coupon
 * claiming and address confirmation post to server endpoints and update the bound data when the
 * reply code is 0. Phone, URL and email spans inside text messages open a web page, or a dialog
 * that copies, dials, mails or saves the value as a contact after a permission request.
 */
package com.cn.nordenor.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.bean.ChatHelpBean;
import com.cn.nordenor.bean.ChatShopNewBean;
import com.cn.nordenor.bean.ChatTextModel;
import com.cn.nordenor.bean.GuessLikeListBean;
import com.cn.nordenor.bean.ProductCoponModel;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.websocket.logging.DebugLog;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.permissions.RxPermissions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.shehuan.niv.NiceImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.github.rockerhieu.emojicon.autolink.AutoLinkMode;
import io.github.rockerhieu.emojicon.autolink.AutoLinkOnClickListener;
import io.github.rockerhieu.emojicon.autolink.LinkTouchMovementMethod;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every row inflates the same layout id, so message kinds are told apart only by which views
 * convert makes visible.
 */
public class ChatTextAdapter extends BaseQuickAdapter<ChatTextModel.ChatBean, BaseViewHolder> {
    /**
     * Multiplier applied to voice bubble widths, supplied by the caller; dpToPx reads its own
     * density instead of this field.
     */
    private float scale;
    /**
     * Used for image loading, toasts, starting activities and content resolver access;
     * requestContactPermission casts it to Activity, so that path needs an Activity here.
     */
    private Context context;
    /**
     * Avatar path of the other party, loaded with a host prefix and with R.drawable.img_head_moren
     * passed as the fallback drawable.
     */
    private String peerAvatarUrl;
    /**
     * Created on the first permission request and reused for later ones.
     */
    RxPermissions rxPermissions;
    /**
     * May stay null; both help click handlers check it before forwarding.
     */
    private HelpClickListener helpClickListener;

    /**
     * LayoutResId must contain every view id that convert touches, because all message kinds share
     * this single row layout.
     */
    public ChatTextAdapter(int LayoutResId, List<ChatTextModel.ChatBean> list, Context context, String peerAvatarUrl, float scale) {
        super(LayoutResId, list);
        this.context = context;
        this.peerAvatarUrl = peerAvatarUrl;
        this.scale = scale;
    }

    /**
     * Runs for every bound row. Rows are recycled, so the first block resets all optional sections
     * to gone, then child click ids are registered, avatars loaded and the type-specific sections
     * filled. The sender test calls equals on UserPrefs.getUserId() with getFromuserid(), so a
     * null sender id falls to the peer branch.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ChatTextModel.ChatBean item) {


        // Hiding every section before showing any keeps a recycled row from still showing the
        // previous message's bubble; a section added to the layout needs its own reset line here.
        helper.setGone(R.id.link_no, false);
        helper.setGone(R.id.link_no, false);

        helper.setGone(R.id.img_no, false);
        helper.setGone(R.id.img_yes, false);
        helper.setGone(R.id.text_no, false);
        helper.setGone(R.id.text_yes, false);
        helper.setGone(R.id.yy_no, false);
        helper.setGone(R.id.yy_yes, false);
        helper.setGone(R.id.to_lin, false);
        helper.setGone(R.id.from_lin, false);
        helper.setGone(R.id.to_lin_pric, false);
        helper.setGone(R.id.from_lin_price, false);
        helper.setGone(R.id.rel_ProgressBar, false);
        helper.setGone(R.id.lin_shop, false);
        helper.setGone(R.id.lin_shop_to, false);
        helper.setGone(R.id.tvTime, false);
        helper.setGone(R.id.my_img_risk_text, false);//风险文本-我
        helper.setGone(R.id.my_img_risk_img, false);//风险图片-我
        helper.setGone(R.id.yy_from_lin, false);//语音


        helper.setGone(R.id.yy_to_lin, false);//语音
        helper.setGone(R.id.tv_cehui_me, false);//我撤回
        helper.setGone(R.id.tv_cehui_to, false);//对方撤回
        helper.setGone(R.id.lin_shop_link, false);//商品链接

        helper.setGone(R.id.lin_youhuiquan, false);//优惠券
        helper.setGone(R.id.lin_to_coupon, false);//陌生人优惠券
        helper.setGone(R.id.lin_me_coupon, false);//我-优惠券

        helper.setGone(R.id.lin_me_Confirm_Address, false);//陌生人-确认地址
        helper.setGone(R.id.lin_to_Confirm_Address, false);//我-确认地址

        helper.setGone(R.id.ly_store_order, false);
        helper.setGone(R.id.ly_sys_notify, false);
        helper.setGone(R.id.ly_sys_notify, false);

        helper.setGone(R.id.to_at,false);
        helper.setGone(R.id.from_at,false);

        helper.setGone(R.id.to_video,false);
        helper.setGone(R.id.from_video,false);

        helper.setGone(R.id.to_QA,false);//问答UI


        //订单
        helper.addOnClickListener(R.id.ly_store_order);
        //确认地址
        helper.addOnClickListener(R.id.lin_me_Confirm_Address);//陌生人-确认地址
        helper.addOnClickListener(R.id.lin_to_Confirm_Address);//我-确认地址


        // Registered for every row, but its visibility is set only in the peer address branch
        // below; the host's item-child listener tells it apart by id.
        helper.addOnClickListener(R.id.tv_queren_to_2);//确认地址-确认
        //连接
        helper.addOnClickListener(R.id.tvShopLink);
        //商品图片
        helper.addOnClickListener(R.id.to_price);
        helper.addOnClickListener(R.id.from_price);
        //风险
        helper.addOnClickListener(R.id.my_img_risk_text);
        helper.addOnClickListener(R.id.my_img_risk_img);


        // Long clicks on the own text bubble reach the host's item-child long-click listener
        // rather than the autolink handler.
        helper.addOnLongClickListener(R.id.from_text);

        //语音
        helper.addOnClickListener(R.id.rel_changdu);
        // The own voice bubble takes both a click and a long click, while the peer voice bubble
        // registers a click only.
        helper.addOnLongClickListener(R.id.rel_changdu);

        helper.addOnClickListener(R.id.toimg_1);
        helper.addOnClickListener(R.id.toimg_2);

        helper.addOnClickListener(R.id.rel_changdu_to);

        helper.addOnClickListener(R.id.yy_toimg_1);
        helper.addOnClickListener(R.id.meimg_1);
        helper.addOnClickListener(R.id.meimg_2);
        helper.addOnClickListener(R.id.yy_meimg_1);
        //商品链接
        helper.addOnClickListener(R.id.linke_1);
        helper.addOnClickListener(R.id.linke_2);

        helper.addOnLongClickListener(R.id.from_price);


        //优惠券-真人to
        helper.addOnClickListener(R.id.meimg_4);
        helper.addOnClickListener(R.id.meimg_4_to);

        //陌生人优惠券
        helper.addOnClickListener(R.id.lin_to_coupon_img_head);

        //陌陌人-确认地址
        helper.addOnClickListener(R.id.img_to_Confirm_Address);
        //我-确认地址
        helper.addOnClickListener(R.id.img_me_Confirm_Address);


        helper.addOnClickListener(R.id.ly_QA);//问答

        // The varargs form registers the at and video cards and their avatars in one call.
        helper.addOnClickListener(R.id.at_to_ll, R.id.at_from_ll, R.id.video_to_ll, R.id.video_from_ll,R.id.video_toimg,R.id.video_meimg,
                R.id.at_toimg,R.id.at_meimg);//点击事件处理

        // A plain listener set directly on the view, so this click skips the host and calls
        // receiveCoupon with the item bound at this moment; each rebind replaces the previous
        // listener.
        helper.getView(R.id.tvtoCouponLingqu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The views are looked up at click time and handed over so the response callback
                // can switch them to the received state.
                ImageView imgCoupon = helper.getView(R.id.imgCouponLingqu);
                TextView tvLingqu = helper.getView(R.id.tvtoCouponLingqu);
                receiveCoupon(item, imgCoupon, tvLingqu);
            }
        });


        //陌生人头像（2比1，4比3 都显示）
        ImageLoader.loadImageWithFallback(context, helper.getView(R.id.toimg_1), "https://img.example/", peerAvatarUrl, ImageLoader.SIZE_100, R.drawable.img_head_moren);
        ImageLoader.loadImageWithFallback(context, helper.getView(R.id.toimg_2), "https://img.example/", peerAvatarUrl, ImageLoader.SIZE_100, R.drawable.img_head_moren);

        //陌生人优惠券头像
        ImageLoader.loadImageWithFallback(context, helper.getView(R.id.meimg_4_to), "https://img.example/", peerAvatarUrl, ImageLoader.SIZE_100, R.drawable.img_head_moren);

        //我 头像
        ImageLoader.loadImageWithFallback(context, helper.getView(R.id.meimg_1), "https://img.example/", UserPrefs.getUserHeadUrl(), ImageLoader.SIZE_100, R.drawable.img_head_moren);
        // The own avatar path is read from UserPrefs on each bind, so a changed picture appears on
        // the next rebind.
        ImageLoader.loadImageWithFallback(context, helper.getView(R.id.meimg_2), "https://img.example/", UserPrefs.getUserHeadUrl(), ImageLoader.SIZE_100, R.drawable.img_head_moren);
        ImageLoader.loadImageWithFallback(context, helper.getView(R.id.meimg_4), "https://img.example/", UserPrefs.getUserHeadUrl(), ImageLoader.SIZE_100, R.drawable.img_head_moren);

        // Time rows carry their display text ready-made in msgcontent; it is shown without
        // formatting.
        if (item.getMessagetype() == 9999) {//时间
            helper.setText(R.id.tvTime, item.getMsgcontent());
            helper.setGone(R.id.tvTime, true);
        }

        // Type 8888 is tested apart from the sender branch below, so it shows the link card for
        // both sides; the ossThumb300 suffix is appended after toOssUrl.
        if (item.getMessagetype() == 8888) {//商品链接
            helper.setGone(R.id.lin_shop_link, true);
            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getProlink().getPicurl()) + AppConstants.ossThumb300, (NiceImageView) helper.getView(R.id.img_producturl));
            // The price is shown as delivered in the bean, without formatPrice, unlike the coupon
            // and order rows.
            helper.setText(R.id.linktvPrice, "¥ " + item.getProlink().getPrice());
            helper.setText(R.id.tvproductTitle, item.getProlink().getProductname());
        }
        // Type 7777 carries a JSON coupon list in msgcontent, laid out below as a grid.
        if (item.getMessagetype() == 7777) {//优惠券
            helper.setGone(R.id.lin_youhuiquan, true);
            String msgcontent = item.getMsgcontent();

            // fastjson maps msgcontent straight onto ProductCoponModel; getData supplies the grid
            // entries.
            ProductCoponModel productCoponModel = JSON.parseObject(msgcontent, ProductCoponModel.class);
            List<ProductCoponModel.DataBean> data = productCoponModel.getData();

            RecyclerView rvList = helper.getView(R.id.mRecyclerView);
            // Two columns, so four coupons fill two rows.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            rvList.setLayoutManager(layoutManager);
            // A fresh ChatCouponAdapter is built on every bind, so the click listener below always
            // reads the data of the row being bound.
            final ChatCouponAdapter adapter = new ChatCouponAdapter(R.layout.layout_chat_coupon_recy_item, data, context);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.lin:
                            // The coupon id becomes a string by concatenation and goes to
                            // claimCoupon in its msgNo parameter, together with the position used
                            // to update the grid afterwards.
                            String couponId = adapter.getData().get(position).getCouponId() + "";
                            claimCoupon(couponId, position, adapter);
                            break;
                    }
                }
            });
            rvList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        // Type 999 parses msgcontent with Gson into ChatHelpBean items shown as a horizontal
        // strip; rv_help is absent from the reset block, so the outer else hides it for every
        // other type.
        if (item.getMessagetype() == 999) {//帮助
            String msgcontent = item.getMsgcontent();
            if (!TextUtils.isEmpty(msgcontent)) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // ChatHelpBean objects rather than maps.
                final List<ChatHelpBean> helpList = GsonUtils.fromJson2(msgcontent, new TypeToken<ArrayList<ChatHelpBean>>(){}.getType());
                if (helpList != null && helpList.size() > 0) {
                    helper.setGone(R.id.rv_help, true);
                    RecyclerView rvHelp = helper.getView(R.id.rv_help);
                    // Fixed size tells RecyclerView its own bounds do not depend on adapter
                    // content, so item changes skip relayout of the list itself.
                    rvHelp.setHasFixedSize(true);
                    rvHelp.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    BaseQuickAdapter<ChatHelpBean, BaseViewHolder> adapter = new ChatHelpAdapter(context, helpList);
                    rvHelp.setAdapter(adapter);
                    // helpList is final so the click forwards the same list and the tapped
                    // position to the listener.
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (helpClickListener != null) {
                                helpClickListener.onHelpItemClick(helpList, position);
                            }
                        }
                    });
                } else {
                    helper.setGone(R.id.rv_help, false);
                }
            }
        } else {
            helper.setGone(R.id.rv_help, false);
        }

        // Type 100 shows a titled vertical list of ChatHelpBean.ListBean items; empty content, an
        // empty list and every other type hide both the title and the list, and a parse failure is
        // caught and printed.
        if (item.getMessagetype() == 100) {//帮助弹框
            String msgcontent = item.getMsgcontent();
            if (!TextUtils.isEmpty(msgcontent)) {
                try {
                    final List<ChatHelpBean.ListBean> helpList = GsonUtils.fromJson2(msgcontent, new TypeToken<ArrayList<ChatHelpBean.ListBean>>(){}.getType());
                    if (helpList != null && helpList.size() > 0) {
                        helper.setGone(R.id.tv_help_list_title, true);
                        helper.setGone(R.id.rv_help_list, true);
                        // The title comes from getHelpListTitle, not from msgcontent.
                        helper.setText(R.id.tv_help_list_title, item.getHelpListTitle());
                        RecyclerView rvHelpList = helper.getView(R.id.rv_help_list);
                        rvHelpList.setHasFixedSize(true);
                        rvHelpList.setLayoutManager(new LinearLayoutManager(context));
                        BaseQuickAdapter<ChatHelpBean.ListBean, BaseViewHolder> adapter = new ChatHelpListAdapter(context, helpList);
                        rvHelpList.setAdapter(adapter);
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (helpClickListener != null) {
                                    helpClickListener.onHelpListItemClick(helpList, position);
                                }
                            }
                        });
                    } else {
                        helper.setGone(R.id.tv_help_list_title, false);
                        helper.setGone(R.id.rv_help_list, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                helper.setGone(R.id.tv_help_list_title, false);
                helper.setGone(R.id.rv_help_list, false);
            }
        } else {
            helper.setGone(R.id.tv_help_list_title, false);
            helper.setGone(R.id.rv_help_list, false);
        }


        // Type 998 shows a product list. The count check keeps a reused RecyclerView from stacking
        // another 12dp spacer on each rebind, because decorations stay attached while adapters are
        // replaced.
        if (item.getMessagetype() == 998) {//猜你喜欢
            helper.setGone(R.id.ly_guess_like, true);
            String msgcontent = item.getMsgcontent();
            RecyclerView rvLike = helper.getView(R.id.rv_like_list);
            rvLike.setHasFixedSize(true);
            rvLike.setLayoutManager(new LinearLayoutManager(context));
            ChatGuessLikeAdapter guessAdapter = new ChatGuessLikeAdapter(context);
            if (rvLike.getItemDecorationCount() == 0) {
                rvLike.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(context, 12), guessAdapter.getHeaderLayoutCount(), true, 0));
            }
            rvLike.setAdapter(guessAdapter);
            guessAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped product's id is sent to ProductdetailsActivity under the key id.
                    int commId = guessAdapter.getData().get(position).getId();
                    Intent intent = new Intent(context, ProductdetailsActivity.class);
                    intent.putExtra("id", commId);
                    context.startActivity(intent);
                }
            });

            // When parsing yields null or an empty list, setNewData is never called and the fresh
            // adapter stays empty.
            List<GuessLikeListBean> guessList = GsonUtils.fromJson2(msgcontent, new TypeToken<ArrayList<GuessLikeListBean>>(){}.getType());
            if (guessList != null && guessList.size() > 0) {
                // The first entry gets item type 1 and the rest type 2, so three products get 1,
                // 2, 2 and the adapter can render the first one differently.
                for (int i = 0; i < guessList.size(); i++) {
                    GuessLikeListBean entity = guessList.get(i);
                    if (i == 0) {
                        entity.setItemType(1);
                    } else {
                        entity.setItemType(2);
                    }
                }

                guessAdapter.setNewData(guessList);
            }
        } else {
            helper.setGone(R.id.ly_guess_like, false);
        }

        // Type 997 follows the 998 flow with a 14dp spacer, but hands the parsed list to
        // setNewData without a null or empty check.
        if (item.getMessagetype() == 997) {//新商品
            helper.setGone(R.id.ly_store_new, true);
            String msgcontent = item.getMsgcontent();
            RecyclerView rvNew = helper.getView(R.id.rv_new_list);
            rvNew.setHasFixedSize(true);
            // Three columns: seven products fill three rows, the last holding one.
            rvNew.setLayoutManager(new GridLayoutManager(context, 3));
            final ChatShopNewAdapter shopNewAdapter = new ChatShopNewAdapter(context);
            if (rvNew.getItemDecorationCount() == 0) {
                rvNew.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(context, 14), shopNewAdapter.getHeaderLayoutCount(), true, 1));
            }
            rvNew.setAdapter(shopNewAdapter);
            shopNewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    int commId = shopNewAdapter.getData().get(position).getId();
                    Intent intent = new Intent(context, ProductdetailsActivity.class);
                    intent.putExtra("id", commId);
                    context.startActivity(intent);
                }
            });
            List<ChatShopNewBean> shopNewList = GsonUtils.fromJson2(msgcontent, new TypeToken<ArrayList<ChatShopNewBean>>(){}.getType());
            shopNewAdapter.setNewData(shopNewList);
        } else {
            helper.setGone(R.id.ly_store_new, false);
        }

        // Type 10 fills the order card only when getOrders() is non-null; otherwise ly_store_order
        // stays gone from the reset.
        if (item.getMessagetype() == 10) {//订单信息
            ChatTextModel.OrdersBean orders = item.getOrders();
            if (orders != null) {
                helper.setGone(R.id.ly_store_order, true);
                helper.setText(R.id.tv_order_shopname, orders.getShopName());
                // addtime is parsed with the full date-time pattern and printed with the date-only
                // pattern, dropping the time of day.
                helper.setText(R.id.tv_order_time, DateUtil.formatMillis("yyyy-MM-dd", DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", orders.getAddtime())));
                // setText returns the holder, so the fields chain; the price goes through
                // formatPrice and the count gets an x prefix, so 3 shows as x3.
                helper.setText(R.id.tv_title, orders.getProductname())
                        .setText(R.id.tv_price, "¥ " + CommonUtils2.formatPrice(orders.getPrice()))
                        .setText(R.id.tv_count, "x" + orders.getOrdernum())
                        .setText(R.id.tv_attr, orders.getProduct_attr())
                        .setText(R.id.tv_status, orders.getStatus());
                // buildImageUrl joins the product image path with the 300 thumbnail suffix.
                GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(orders.getProduct_img(), AppConstants.ossThumb300), (ImageView) helper.getView(R.id.iv_goods));
            }
        }


        // Rows sent by the logged-in user go here; types 11 and 14 have no case on this side and
        // are handled only for peer rows.
        if (UserPrefs.getUserId().equals(item.getFromuserid())) {//自己
            if (item.getMessagetype() == 0) {//文本
                final EmojiconTextView msg = helper.getView(R.id.from_text);
                // Autolink modes and the click router are attached on each bind, before the text
                // is set.
                setupAutoLink(msg);
                helper.setGone(R.id.from_lin, true);
                // Paragraph tags are stripped and br tags become newlines, so <p>hi<br>there</p>
                // shows as hi, a line break, then there. replaceAll takes a regex, but these
                // patterns hold no special characters.
                msg.setText(item.getMsgcontent().replaceAll("<p>", "")
                        .replaceAll("</p>", "").replaceAll("<br>", "\n"));
                // LinkTouchMovementMethod makes the autolinked spans respond to taps.
                msg.setMovementMethod(new LinkTouchMovementMethod());

                // isSendType shows the risk marker beside the text bubble; when false it stays
                // hidden from the reset.
                if (item.isSendType()) {
                    helper.setGone(R.id.my_img_risk_text, true);
                }
                // Read status 0 shows the unread marker and any other value the read marker; the
                // pair is always toggled together.
                if (item.getReadstatus() == 0) {
                    helper.setGone(R.id.text_no, true);
                    helper.setGone(R.id.text_yes, false);
                } else {
                    helper.setGone(R.id.text_yes, true);
                    helper.setGone(R.id.text_no, false);
                }
            } else if (item.getMessagetype() == 1) {//图片
                // Storing the item in a tag keyed by the view id lets the async callback check
                // that the view still belongs to this message after recycling.
                helper.getView(R.id.from_price).setTag(R.id.from_price, item);
                // Image type 1 loads msgcontent as given and may show an upload progress overlay;
                // any other value prefixes the image host.
                if (item.getImg_type() == 1) {
                    //发送的图片
                    if (item.isSendType()) {
                        //如果是风险图片
                        helper.setGone(R.id.my_img_risk_img, true);
                    }
                    //本地图片
                    final RequestOptions requestOptions = new RequestOptions();
                    // DiskCacheStrategy.ALL keeps both source and decoded data on disk, so a
                    // repeat bind of the same picture avoids another download.
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                    final String imgUrl = item.getMsgcontent();
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(imgUrl).apply(requestOptions);
                    // A SimpleTarget receives the decoded bitmap instead of Glide setting the
                    // view, so the view size can be chosen from the bitmap's dimensions first.
                    requestBuilder.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // When the row has been rebound to another message before the load
                            // finished, the tag no longer matches and the stale bitmap is dropped.
                            if (helper.getView(R.id.from_price).getTag(R.id.from_price) != item) {
                                return;
                            }
                            int height = bitmap.getHeight();
                            int width = bitmap.getWidth();
                            // The longer side is capped at 200dp. With density 3 the cap is 600px,
                            // so a 400x900 bitmap counts as portrait and exceeds it, giving height
                            // 600 and wrapped width, while a 300x200 bitmap stays fully wrapped.
                            final int maxWidth = dpToPx(context, 200);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getView(R.id.from_price).getLayoutParams();
                            // Captured before the post so the runnable can resize the progress
                            // overlay.
                            final RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) helper.getView(R.id.rel_ProgressBar).getLayoutParams();
                            if (height >= width) {
                                if (height >= maxWidth) {
                                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    params.height = maxWidth;
                                } else {
                                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                }
                            } else {
                                if (width >= maxWidth) {
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    params.width = maxWidth;
                                } else {
                                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                }
                            }
                            ((NiceImageView) helper.getView(R.id.from_price)).setImageBitmap(bitmap);
                            // The params are reassigned so the new size takes effect.
                            helper.getView(R.id.from_price).setLayoutParams(params);  //自适应图片的宽高
                            // post runs after the next layout pass, once the image view has its
                            // measured size; the overlay then copies that width and height so it
                            // covers the picture.
                            helper.getView(R.id.from_price).post(new Runnable() {
                                @Override
                                public void run() {
                                    int height = helper.getView(R.id.from_price).getHeight();
                                    int width = helper.getView(R.id.from_price).getWidth();
                                    params2.height = height;
                                    params2.width = width;
                                    helper.getView(R.id.rel_ProgressBar).setLayoutParams(params2);
                                }
                            });
                        }
                    });
                    // isUpImg drives the overlay; rebinding with a new progress value is how the
                    // bar advances.
                    if (item.isUpImg()) {//是否上传图片
                        helper.setGone(R.id.rel_ProgressBar, true);
                        // The bar shows the bean's current progress; the bean is not changed here.
                        CircleProgressBar line = helper.getView(R.id.line_progress);
                        line.setProgress(item.getProgress());
                    } else {
                        helper.setGone(R.id.rel_ProgressBar, false);
                    }
                } else {
                    //服务器的图片
                    final RequestOptions requestOptions = new RequestOptions();
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                    // Server images are addressed by appending msgcontent to a fixed host prefix.
                    String imgUrl = "https://img.example/" + item.getMsgcontent();
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(imgUrl).apply(requestOptions);
                    requestBuilder.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // The same stale-load guard as the local branch, keyed by the
                            // from_price tag.
                            if (helper.getView(R.id.from_price).getTag(R.id.from_price) != item) {
                                return;
                            }
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            final int maxWidth = dpToPx(context, 200);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getView(R.id.from_price).getLayoutParams();
                            if (height >= width) {
                                if (height >= maxWidth) {
                                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    params.height = maxWidth;
                                } else {
                                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                }
                            } else {
                                if (width >= maxWidth) {
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    params.width = maxWidth;
                                } else {
                                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                }
                            }
                            // No progress overlay is resized on this path.
                            helper.getView(R.id.from_price).setLayoutParams(params);  //自适应图片的宽高
                            ((NiceImageView) helper.getView(R.id.from_price)).setImageBitmap(bitmap); //显示图片
                        }
                    });
                }

                // The bubble and read markers are shown for both image sources right after the
                // load is queued; the bitmap itself arrives later.
                helper.setGone(R.id.from_lin_price, true);
                if (item.getReadstatus() == 0) {
                    helper.setGone(R.id.img_no, true);
                    helper.setGone(R.id.img_yes, false);
                } else {
                    helper.setGone(R.id.img_yes, true);
                    helper.setGone(R.id.img_no, false);
                }
            } else if (item.getMessagetype() == 2) {//语音
                helper.setGone(R.id.yy_from_lin, true);
                ImageLoader.loadImageWithFallback(context, helper.getView(R.id.yy_meimg_1), "https://img.example/", UserPrefs.getUserHeadUrl(), ImageLoader.SIZE_100, R.drawable.img_head_moren);
                final RelativeLayout rel = helper.getView(R.id.rel_changdu);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rel.getLayoutParams();  //取控件当前的布局参数
                // Width in pixels is 40 plus twice getShichang(), both scaled: with scale 2 and
                // getShichang() 10 the bubble is 80 + 40 = 120 px wide.
                linearParams.width = (int) (40 * scale + item.getShichang() * 2 * scale);// 宽度随语音时长增加
                rel.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                // The value is followed by a double quote mark, so 10 shows as 10".
                helper.setText(R.id.me_time, item.getShichang() + "\"");
                if (item.getReadstatus() == 0) {
                    helper.setGone(R.id.yy_no, true);
                    helper.setGone(R.id.yy_yes, false);
                } else {
                    helper.setGone(R.id.yy_yes, true);
                    helper.setGone(R.id.yy_no, false);
                }
            } else if (item.getMessagetype() == 5) {//撤回
                helper.setGone(R.id.tv_cehui_me, true);
            } else if (item.getMessagetype() == 3) {//商品链接
                // Type 3 is the own product card; the price is prefixed with the yuan sign without
                // formatting.
                helper.setGone(R.id.lin_shop, true);
                final ChatTextModel.ChatBean.ProlinkBean prolinkBean = item.getProlink();
                // loadThumbnailImage takes the same host prefix and the 300 size constant.
                ImageLoader.loadThumbnailImage(context, (NiceImageView) helper.getView(R.id.img_shop), "https://img.example/", prolinkBean.getPicurl(), ImageLoader.SIZE_300);
                helper.setText(R.id.tvShopName, prolinkBean.getProductname());
                helper.setText(R.id.tvPrice, "¥ " + prolinkBean.getPrice());
                if (item.getReadstatus() == 0) {
                    helper.setGone(R.id.link_no, true);
                    helper.setGone(R.id.link_yes, false);
                } else {
                    helper.setGone(R.id.link_yes, true);
                    helper.setGone(R.id.link_no, false);
                }
            }else if (item.getMessagetype() == 7) {//我-优惠券
                // Own coupon card; imgmeCouponLingqu is shown only when the coupon is marked used.
                helper.setGone(R.id.lin_me_coupon, true);

                ChatTextModel.ChatBean.CouponBean coupon = item.getCoupon();
                //我的头像
                ImageLoader.loadImageWithFallback(context, (NiceImageView)helper.getView(R.id.lin_me_coupon_img_head), "https://img.example/", UserPrefs.getUserHeadUrl(), ImageLoader.SIZE_100, R.drawable.img_head_moren);

                // formatPrice is applied to both the face value and the minimum order amount in
                // the condition line.
                helper.setText(R.id.tvmeCouponPrice, CommonUtils2.formatPrice(coupon.getPrice()));
                helper.setText(R.id.tvmeCouponName, "满 " + CommonUtils2.formatPrice(coupon.getOrderamount()) + " 可用");

                if (coupon.isIsused()) {
                    helper.setGone(R.id.imgmeCouponLingqu, true);
                } else {
                    helper.setGone(R.id.imgmeCouponLingqu, false);
                }
            } else if (item.getMessagetype() == 8) {//确认地址
                // Own address card built from getMsg(); status 0 labels it pending and any other
                // status confirmed.
                helper.setGone(R.id.lin_me_Confirm_Address, true);

                ChatTextModel.ChatBean.Msg msg = item.getMsg();
                //我的头像
                ImageLoader.loadImageWithFallback(context, (NiceImageView) helper.getView(R.id.img_me_Confirm_Address), "https://img.example/", UserPrefs.getUserHeadUrl(), ImageLoader.SIZE_100, R.drawable.img_head_moren);
                //商品图片
                ImageLoader.loadImageWithFallback(context, (NiceImageView) helper.getView(R.id.img_me_Confirm_Address_logo), "https://img.example/", msg.getPicurl(), ImageLoader.SIZE_100, R.drawable.img_head_moren);

                helper.setText(R.id.tv_title_me_Confirm_Address, msg.getProductname());
                // The item count and the formatted order amount are joined into one summary line.
                helper.setText(R.id.tv_orderamount_me_Confirm_Address, "共" + msg.getTotal() + "件商品，合计¥ " + CommonUtils2.formatPrice(msg.getOrderamount()));
                helper.setText(R.id.tv_name_me_Confirm_Address, msg.getRealname());
                helper.setText(R.id.tv_mobile_me_Confirm_Address, msg.getMobile());
                helper.setText(R.id.tv_address_me_Confirm_Address, msg.getAddress());

                if (msg.getStatus() == 0) {
                    helper.setText(R.id.tv_queren_me_Confirm_Address, "待确认");
                } else {
                    helper.setText(R.id.tv_queren_me_Confirm_Address, "已确认");
                }

            } else if (item.getMessagetype() == 12) { //乾at
                // Type 12 parses msgcontent into a Msg with GsonUtils.fromJson3 and shows only its
                // getTitile text.
                helper.setGone(R.id.from_at,true);
                helper.setText(R.id.at_from_text,GsonUtils.fromJson3(item.getMsgcontent(), ChatTextModel.ChatBean.Msg.class).getTitile());
                if (item.getReadstatus() == 0) {
                    helper.setGone(R.id.at_text_no, true);
                    helper.setGone(R.id.at_text_yes, false);
                } else {
                    helper.setGone(R.id.at_text_yes, true);
                    helper.setGone(R.id.at_text_no, false);
                }
            } else if (item.getMessagetype() == 13) {//乾视频
                // Type 13 fills the video details only when the parsed Msg has a video; the read
                // markers are set either way.
                helper.setGone(R.id.from_video,true);
                ChatTextModel.ChatBean.Msg msg=GsonUtils.fromJson3(item.getMsgcontent(), ChatTextModel.ChatBean.Msg.class);
                VideoListBean2 videoList = msg.getVideo();
                if (videoList != null) {
                    helper.setText(R.id.video_from_title, msg.getTitile())
                            .setText(R.id.video_from_tv_nick, videoList.getNickname());
                    // Avatar and thumbnail paths go through toOssUrl before loading.
                    GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(videoList.getHeadPicurl()), (ImageView) helper.getView(R.id.video_from_iv_avatar));
                    GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(videoList.getPicUrl()), (ImageView) helper.getView(R.id.video_from_thumb));
                }
                if (item.getReadstatus() == 0) {
                    helper.setGone(R.id.video_text_no, true);
                    helper.setGone(R.id.video_text_yes, false);
                } else {
                    helper.setGone(R.id.video_text_yes, true);
                    helper.setGone(R.id.video_text_no, false);
                }
            }
        } else {//对方
            // Peer text uses the totext view but the same cleanup and autolinking as own text;
            // peer rows show no read markers.
            if (item.getMessagetype() == 0) {//文本
                helper.setGone(R.id.to_lin, true);
                EmojiconTextView msg = helper.getView(R.id.totext);
                setupAutoLink(msg);
                msg.setText(item.getMsgcontent().replaceAll("<p>", "")
                        .replaceAll("</p>", "").replaceAll("<br>", "\n"));
                msg.setMovementMethod(new LinkTouchMovementMethod());
            } else if (item.getMessagetype() == 2) {//语音
                // The peer voice bubble uses the same width formula as the own bubble; view_red
                // marks it unread while readstatus is 0.
                helper.setGone(R.id.yy_to_lin, true);
                ImageLoader.loadImageWithFallback(context, helper.getView(R.id.yy_toimg_1), "https://img.example/", peerAvatarUrl, ImageLoader.SIZE_100, R.drawable.img_head_moren);
                final RelativeLayout rel = helper.getView(R.id.rel_changdu_to);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rel.getLayoutParams();  //取控件当前的布局参数
                linearParams.width = (int) (40 * scale + item.getShichang() * 2 * scale);// 宽度随语音时长增加
                rel.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                helper.setText(R.id.to_time, item.getShichang() + "\"");
                if (item.getReadstatus() == 0) {
                    helper.setGone(R.id.view_red, true);
                } else {
                    helper.setGone(R.id.view_red, false);
                }
            } else if (item.getMessagetype() == 1) {//图片
                // Peer images always load through toOssUrl and have neither an upload overlay nor
                // read markers.
                helper.setGone(R.id.to_lin_pric, true);
                // The tag keyed by to_price guards the callback in the same way as for own images.
                helper.getView(R.id.to_price).setTag(R.id.to_price, item);
                final RequestOptions requestOptions = new RequestOptions();
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                String imgUrl = UrlUtils.toOssUrl(item.getMsgcontent());
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(imgUrl).apply(requestOptions);
                requestBuilder.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (helper.getView(R.id.to_price).getTag(R.id.to_price) != item) {
                            return;
                        }
                        // The cap is computed after the params are read here, but the sizing rules
                        // match: 1000x500 with a 600px cap becomes width 600 and wrapped height.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getView(R.id.to_price).getLayoutParams();
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        final int maxWidth = dpToPx(context, 200);
                        if (height >= width) {
                            if (height >= maxWidth) {
                                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                params.height = maxWidth;
                            } else {
                                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                        } else {
                            if (width >= maxWidth) {
                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                params.width = maxWidth;
                            } else {
                                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                        }
                        helper.getView(R.id.to_price).setLayoutParams(params);  //自适应图片的宽高
                        ((NiceImageView) helper.getView(R.id.to_price)).setImageBitmap(bitmap); //显示图片
                    }
                });
            } else if (item.getMessagetype() == 5) {//撤回
                helper.setGone(R.id.tv_cehui_to, true);
            } else if (item.getMessagetype() == 3) {//商品
                // Peer product card: the same fields as the own card, on the _to views, without
                // read markers.
                helper.setGone(R.id.lin_shop_to, true);
                final ChatTextModel.ChatBean.ProlinkBean prolinkBean = item.getProlink();
                ImageLoader.loadThumbnailImage(context, (NiceImageView) helper.getView(R.id.img_shop_to), "https://img.example/", prolinkBean.getPicurl(), ImageLoader.SIZE_300);
                helper.setText(R.id.tvShopName_to, prolinkBean.getProductname());
                helper.setText(R.id.tvPrice_to, "¥ " + prolinkBean.getPrice());
            } else if (item.getMessagetype() == 7) {//陌生人优惠券
                // The peer coupon card toggles both the received image and the button label from
                // isIsused, so a coupon received earlier binds as received.
                helper.setGone(R.id.lin_to_coupon, true);

                ChatTextModel.ChatBean.CouponBean coupon = item.getCoupon();
                //陌生人头像（2比1，4比3 都显示）
                ImageLoader.loadImageWithFallback(context, (NiceImageView) helper.getView(R.id.lin_to_coupon_img_head), "https://img.example/", peerAvatarUrl, ImageLoader.SIZE_100, R.drawable.img_head_moren);

                helper.setText(R.id.tvCouponPrice, CommonUtils2.formatPrice(coupon.getPrice()));
                helper.setText(R.id.tvCouponName, "满 " + CommonUtils2.formatPrice(coupon.getOrderamount()) + " 可用");

                if (coupon.isIsused()) {
                    helper.setGone(R.id.imgCouponLingqu, true);
                    helper.setText(R.id.tvtoCouponLingqu, "已领取");
                } else {
                    helper.setGone(R.id.imgCouponLingqu, false);
                    helper.setText(R.id.tvtoCouponLingqu, "领取");
                }
            } else if (item.getMessagetype() == 8) {//陌生人-确认地址
                // Peer address card: all three state views are hidden first, then status 0 shows
                // tv_queren_to_2 and tv_queren_to_3 and any other status shows tv_queren_to_1.
                helper.setGone(R.id.lin_to_Confirm_Address, true);

                ChatTextModel.ChatBean.Msg msg = item.getMsg();
                //陌生人头像
                ImageLoader.loadImageWithFallback(context, (NiceImageView) helper.getView(R.id.img_to_Confirm_Address), "https://img.example/", peerAvatarUrl, ImageLoader.SIZE_100, R.drawable.img_head_moren);
                //商品图片
                ImageLoader.loadImageWithFallback(context, (NiceImageView) helper.getView(R.id.img_to_Confirm_Address_logo), "https://img.example/", msg.getPicurl(), ImageLoader.SIZE_100, R.drawable.img_head_moren);

                helper.setText(R.id.tv_title_to_Confirm_Address, msg.getProductname());
                helper.setText(R.id.tv_orderamount_to_Confirm_Address, "共" + msg.getTotal() + "件商品，合计¥ " + CommonUtils2.formatPrice(msg.getOrderamount()));
                helper.setText(R.id.tv_name_to_Confirm_Address, msg.getRealname());
                helper.setText(R.id.tv_mobile_to_Confirm_Address, msg.getMobile());
                helper.setText(R.id.tv_address_to_Confirm_Address, msg.getAddress());

                //确认按钮点击
                helper.setGone(R.id.tv_queren_to_1, false);
                helper.setGone(R.id.tv_queren_to_2, false);
                helper.setGone(R.id.tv_queren_to_3, false);
                // The click confirms by message number and the holder's current position, which
                // confirmOrder uses to update and redraw this row.
                helper.getView(R.id.tv_queren_to_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String msgNo = item.getMsgNo();
                        confirmOrder(msgNo, helper.getPosition());
                    }
                });

                if (msg.getStatus() == 0) {
                    helper.setGone(R.id.tv_queren_to_2, true);
                    helper.setGone(R.id.tv_queren_to_3, true);

                } else {
                    helper.setGone(R.id.tv_queren_to_1, true);
                }
            }
            // This chain runs after the one above, so types 11 to 14 are matched on their own;
            // type 11 shows system text and registers the complaint button with the host.
            if (item.getMessagetype() == 11) {//系统信息
                helper.setGone(R.id.ly_sys_notify, true);
                helper.setText(R.id.tv_sys_msg, item.getMsgcontent());
                helper.addOnClickListener(R.id.tv_complaint);
            }else if (item.getMessagetype() == 12) { //乾at
                // Peer at card: the title comes from the parsed Msg, with no read markers.
                helper.setGone(R.id.to_at,true);
                helper.setText(R.id.at_to_text,GsonUtils.fromJson3(item.getMsgcontent(), ChatTextModel.ChatBean.Msg.class).getTitile());
            }else if (item.getMessagetype() == 13) { // 乾视频
                // Peer video card, parsed the same way as the own card.
                helper.setGone(R.id.to_video,true);
                ChatTextModel.ChatBean.Msg msg=GsonUtils.fromJson3(item.getMsgcontent(), ChatTextModel.ChatBean.Msg.class);

                VideoListBean2 videoList = msg.getVideo();
                if (videoList != null) {
                    helper.setText(R.id.video_to_title, msg.getTitile())
                            .setText(R.id.video_to_tv_nick, videoList.getNickname());
                    GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(videoList.getHeadPicurl()), (ImageView) helper.getView(R.id.video_to_iv_avatar));
                    GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(videoList.getPicUrl()), (ImageView) helper.getView(R.id.video_to_thumb));
                }
            }else if (item.getMessagetype() == 14) {//问答
                // Type 14 shows msgcontent in the to_QA section.
                helper.setGone(R.id.to_QA,true);
                helper.setText(R.id.tv_QA, item.getMsgcontent());
            }
        }
    }

    /**
     * Posts the message number to the chat coupon endpoint. The server's errmsg is toasted for any
     * parseable reply; only code 0 shows the received image, sets the label and marks the coupon
     * used. Request errors produce no visible change.
     */
    private void receiveCoupon(ChatTextModel.ChatBean item, ImageView imgCoupon, TextView tvLingqu) {
        OkHttpUtils.post()
                .url(ApiEndpoints.chatCouponUrl)
                .addParams("msgno", item.getMsgNo())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.logDebug("领取优惠券", "response:" + response);
                        try {
                            // JSONObject throws JSONException for a body that is not an object,
                            // and getString or getInt throw it for a missing key; all of these
                            // land in the catch below.
                            JSONObject object = new JSONObject(response);
                            ContextToast.showToast(context, object.getString("errmsg"));
                            int code = object.getInt("code");
                            if (code == 0) {
                                imgCoupon.setVisibility(View.VISIBLE);
                                tvLingqu.setText("已领取");
                                // Updating the bean matters because convert rebuilds the label
                                // from isIsused on the next bind.
                                item.getCoupon().setIsused(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * dp转px
     */
    private int dpToPx(Context ctx, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before the int cast: 200dp at density 2.75 is
        // 550.5, truncated to 550. This local scale shadows the field, so the voice multiplier is
        // not used here.
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获取订单状态
     */
    public static String getOrderStatusText(int orderStatus, String status, String pay_Status, boolean sharing, int shared_Count) {
        // Maps order state to a label. Only orderStatus 1 reads the string flags, which are
        // compared with equals and so must be non-null there. orderStatus 1, pay_Status "0",
        // status "2", sharing true and shared_Count 0 gives 待分享; shared_Count 2 gives 买家已付款
        // instead. Values other than 1, 2 or 3 return the empty string.
        String note = "";
        if (orderStatus == 1) {//进行中
            if (pay_Status.equals("0") && status.equals("2")) {
                // Within pay status 0 and status 2, sharing with no shares yet takes precedence
                // over the paid label.
                if (sharing && shared_Count == 0) {
                    note = "待分享";
                } else {
                    note = "买家已付款";
                }
            } else if (pay_Status.equals("1") && status.equals("2")) {
                note = "卖家已发货";
            } else if (pay_Status.equals("0") && status.equals("0")) {
                note = "等待买家付款";//待付款
            } else {
                // Any other combination under orderStatus 1, such as pay status 1 with status 0,
                // gets the generic in-progress label.
                note = "进行中";
            }
        } else if (orderStatus == 2) {//交易成功
            note = "交易成功";
        } else if (orderStatus == 3) {//交易关闭
            note = "交易关闭";
        }
        return note;
    }


    /**
     * 确认地址
     */
    private void confirmOrder(String msgNo, final int position) {
        // Posts the message number to the confirm address endpoint. On code 0 the bound item's Msg
        // status becomes 1 and notifyItemChanged makes convert rebind the row, showing
        // tv_queren_to_1 in place of the two pending controls. errmsg is toasted whatever the
        // code.
        OkHttpUtils.post()
                .url(ApiEndpoints.confirmAddressUrl)
                .addParams("msgno", msgNo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            ContextToast.showToast(context, object.getString("errmsg"));
                            int code = object.getInt("code");
                            //1确认完成
                            if (code == 0) {
                                // position was captured at click time, so the item at that index
                                // must still be the same message when the reply arrives.
                                getData().get(position).getMsg().setStatus(1);
                                notifyItemChanged(position);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Writes a new contact through the contacts provider in three inserts: an empty raw contact to
     * obtain an id, then a name row and a mobile phone row tied to it. An empty name is replaced
     * by the phone number, so a contact added from the dialog is titled with its number.
     */
    private void saveContact(String name, String phoneNumber) {

        if (TextUtils.isEmpty(name)) {
            name = phoneNumber;
        }

        //创建一个空的ContentValues
        ContentValues values = new ContentValues();

        //向RawContacts.CONTENT_URI空值插入，
        //先获取Android系统返回的rawContactId
        //后面要基于此id插入值
        Uri rawContactUri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        // parseId reads the trailing numeric segment of the returned URI; each data row below must
        // carry this id.
        long rawContactId = ContentUris.parseId(rawContactUri);
        // One ContentValues is cleared and reused between inserts so no key from the previous row
        // leaks into the next.
        values.clear();

        // MIMETYPE tells the provider which kind of data row this is; the StructuredName kind
        // stores the given name.
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        //内容类型
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        //联系人名字
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
        //向联系人URI添加联系人名字
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        values.clear();

        // The phone row is tied to the same raw contact and typed as mobile.
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        //联系人的电话号码
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber);
        //电话类型
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        //向联系人电话号码URI添加电话号码
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

        // Shown once all three inserts have been issued.
        ToastUtil2.showToast("保存成功!");
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the choice to mail apps and fills in the recipient;
     * subject and body are set empty.
     */
    private void sendEmail(String email) {
        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:" + email));
        data.putExtra(Intent.EXTRA_SUBJECT, "");
        data.putExtra(Intent.EXTRA_TEXT, "");
        context.startActivity(data);
    }

    /**
     * Posts the current user id and the coupon id to the shop coupon endpoint; the msgNo parameter
     * receives the coupon id from the grid click. errmsg is toasted after the code check for any
     * parseable reply, and request errors produce no visible change.
     */
    public void claimCoupon(String msgNo, final int position, final ChatCouponAdapter adapter) {
        OkHttpUtils.post()
                .url(ApiEndpoints.shopCouponUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("CouponId", msgNo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // The coupon count is set to 1 when the server reports success (code 0),
                            // and the grid is redrawn.
                            if (object.getInt("code") == 0) {
                                adapter.getData().get(position).setCount(1);
                                adapter.notifyDataSetChanged();
                            }
                            ContextToast.showToast(context,object.getString("errmsg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Looks the number up through the contacts phone filter URI and saves it when it is not
     * already stored: no rows, an empty HAS_PHONE_NUMBER or a value of 0 all lead to saveContact,
     * while any other value toasts that the number exists. The cursor is closed after whichever
     * branch ran.
     */
    public void addContactIfAbsent(final String name, final String phoneNumber) {
        // The number becomes the last path segment of the filter URI.
        Uri uri = Uri.parse("content://com.android.contacts/data/phones/filter/" + phoneNumber);
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER},
                null,
                null,
                null);

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                String hasPhone = cursor.getString(0);
                if (!(TextUtils.isEmpty(hasPhone))) {
                    // HAS_PHONE_NUMBER is read as a string, so 0 is compared as text.
                    if ("0".equals(hasPhone)) {
                        saveContact(name, phoneNumber);
                    } else {
                        ToastUtil2.showToast("该电话号码已存在!");
                    }
                } else {
                    saveContact(name, phoneNumber);
                }
            }
        } else {
            saveContact(name, phoneNumber);
        }

        cursor.close();
    }

    /**
     * Asks for both contact permissions and goes on to addContactIfAbsent only on a true result; a
     * denial shows a toast. RxPermissions is created once and needs the context to be an Activity
     * because of the cast.
     */
    public void requestContactPermission(final String name, final String phoneNumber) {
        //获取写入联系人权限
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(((Activity) context));
        }
        // Requesting both permissions in one call yields a single combined result rather than one
        // per permission.
        rxPermissions.request(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    addContactIfAbsent(name, phoneNumber);
                } else {
                    ToastUtil2.showToast("获取联系人权限被拒绝");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shows a dialog for a tapped phone number or email with copy, add-contact and call or mail
     * actions, each of which dismisses the dialog after it runs. For email the add-contact row and
     * its divider are hidden and the call button becomes a send-mail button.
     */
    private void showContactDialog(final AutoLinkMode autoLinkMode, final String contact) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context)
                .view(R.layout.dialog_notify_phone)
                .heightpx(LinearLayout.LayoutParams.WRAP_CONTENT)
                .widthdp(LinearLayout.LayoutParams.MATCH_PARENT)
                .cancelTouchout(true);
        // R.style.Dialog is applied through the constructor; the views below are looked up only
        // after show().
        final CustomDialog dialog = new CustomDialog(builder, R.style.Dialog);
        dialog.show();

        TextView tvCopy = dialog.findViewById(R.id.tv_copy);
        // The copy label includes the value itself, so the user sees what will be copied.
        tvCopy.setText("复制 " + contact);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardKeyboardUtils.copyText(context, contact);
                ToastUtil2.showToast("复制成功");
                dialog.dismiss();
            }
        });

        TextView tvAddContact = dialog.findViewById(R.id.tv_add_contacts);
        View line2 = dialog.findViewById(R.id.line2);
        if (autoLinkMode.equals(AutoLinkMode.MODE_EMAIL)) {
            tvAddContact.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else {
            tvAddContact.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            tvAddContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty name is passed, so saveContact stores the number as the name.
                    requestContactPermission("", contact);
                    dialog.dismiss();
                }
            });
        }

        TextView tvCall = dialog.findViewById(R.id.tv_call);
        if (autoLinkMode.equals(AutoLinkMode.MODE_EMAIL)) {
            tvCall.setText("发送邮件");
        } else {
            tvCall.setText("呼叫");
        }
        // Only MODE_EMAIL and MODE_PHONE trigger an action; the dialog is dismissed in every case.
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoLinkMode.equals(AutoLinkMode.MODE_EMAIL)) {
                    sendEmail(contact);
                } else if (autoLinkMode.equals(AutoLinkMode.MODE_PHONE)) {
                    dialPhone(contact);
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    private void dialPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The tel: scheme is followed by the number as tapped.
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * Passing null turns both help callbacks off, since each click checks for null first.
     */
    public void setHelpClickListener(HelpClickListener l) {
        helpClickListener = l;
    }

    /**
     * Receives help taps: the first method for the horizontal strip of type 999 rows, the second
     * for the titled list of type 100 rows, each with the full list and the tapped index.
     */
    public interface HelpClickListener {
        void onHelpItemClick(List<ChatHelpBean> list, int position);

        void onHelpListItemClick(List<ChatHelpBean.ListBean> list, int position);
    }

    /**
     * Enables phone, URL and email detection in blue and routes taps: URLs open
     * AboutUsWebViewActivity with the address run through toHttpsUrl under the key url, while
     * phone numbers and emails open showContactDialog with their mode. convert calls it on every
     * bind of a text row, setting a fresh listener each time.
     */
    public void setupAutoLink(EmojiconTextView emojicon) {
        emojicon.addAutoLinkMode(AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_URL, AutoLinkMode.MODE_EMAIL);
        emojicon.setEmailModeColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.blue));
        emojicon.setUrlModeColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.blue));
        emojicon.setPhoneModeColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.blue));
        emojicon.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
            @Override
            public void onAutoLinkTextClick(final AutoLinkMode autoLinkMode, final String url) {
                // Any other mode does nothing.
                switch (autoLinkMode) {
                    case MODE_URL:
                        context.startActivity(new Intent(context, AboutUsWebViewActivity.class).putExtra("url", UrlUtils.toHttpsUrl(url)));
                        break;
                    case MODE_PHONE:
                        showContactDialog(autoLinkMode, url);
                        break;
                    case MODE_EMAIL:
                        showContactDialog(autoLinkMode, url);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
