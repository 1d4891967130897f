/*
 * Carries one app event as a string type plus a set of optional payload slots. A sender builds it
 * with one of the type constants and fills whichever setters that event needs. A receiver reads
 * getType() first to learn which getters hold meaning. The public String constants are the whole
 * vocabulary of types, loosely grouped by screen: navigation jumps, list refreshes, video
 * playback, shop management and websocket status. No field is checked or cleared, so an unset slot
 * returns its Java default, or an empty string for the keyword.
 */
package com.cn.nordenor.bean;

import android.content.Intent;
import android.view.View;

import java.util.List;

public class MessageEvent {

    /**
     * Events can be told apart only by these string values, so every constant needs a value of its
     * own, since two constants sharing a value would be indistinguishable. All values in this
     * class are currently distinct, including scroll_to_top, even_scroll_to_top and
     * scroll_home_to_top.
     */
    public static final String UPDATE_MSG_COUNT = "update_msg_count";
    public static final String SKIP_2_HOME = "skip_2_home";
    public static final String SKIP_2_ME = "skip_2_me";
    public static final String SKIP_2_MESSAGE = "skip_2_message";
    public static final String SKIP_2_SHOPCAR = "skip_2_shopcar";
    /**
     * Shares its description with EVEN_OFFSETCHANGED_ALPHA, but the _alpha suffix in that value
     * makes it a separate type, so a listener for one is not triggered by the other.
     */
    public static final String EVEN_OFFSETCHANGED = "even_offsetchanged";//话题播放直播背景监听
    public static final String EVEN_OFFSETCHANGED_ALPHA = "even_offsetchanged_alpha";//话题播放直播背景监听
    public static final String EVEN_VIDEO_PLAYING = "even_video_playing";//播放的视频
    public static final String EVEN_SHIEL_USER = "even_shiel_user";//屏蔽用户
    public static final String EVEN_GETUSERID = "even_getuserid";//获取用户id
    public static final String EVEN_DELETE_VIDEO = "even_delete_video";
    /**
     * 购物车商品添加删减数量
     */
    public static final String REFRESH_LIST = "refresh_list";
    /**
     * 搜索栏传值
     */
    public static final String FILTER_ATTR = "set_filter_attr";
    /**
     * Value and constant name agree here, unlike FILTER_ATTR above, whose value is
     * set_filter_attr; code that matches on a literal string instead of the constant must copy the
     * value exactly.
     */
    public static final String SET_SORT = "set_sort";
    public static final String SET_ITEM_TYPE = "set_item_type";
    /**
     * 注册用户列表
     */
    public static final String REFRESH_REFIST_LIST = "refresh_regist_list";
    /**
     * The value spells point in the singular, so it cannot be rebuilt from the constant name; pass
     * the constant itself.
     */
    public static final String REFRESH_POINTS_REFIST_LIST = "refresh_point_regist_list";
    /**
     * 未注册用户列表
     */
    public static final String REFRESH_UNREFIST_LIST = "refresh_unregist_list";
    /**
     * 全部用户列表
     */
    public static final String REFRESH_STRICT_REFIST_LIST = "refresh_strict_regist_list";

    public static final String REFRESH_COMMON_REFIST_LIST = "refresh_common_regist_list";
    /**
     * 严选分享用户列表
     */
    public static final String REFRESH_STRICT_REFIST_POINTS = "refresh_strict_regist_points";
    /**
     * 已关注列表
     */
    public static final String REFRESH_STATUS_ATTENTION = "refresh_status_attention";
    /**
     * 学生身份我的关注
     */
    public static final String REFRESH_STATUS_USR_ATTENTION = "refresh_status_user_attention";
    /**
     * UPDATE_MAIN_MSG_COUNT on the next line and UPDATE_MSG_COUNT at the top are different values,
     * so a handler for one does not see the other.
     */
    public static final String EVEN_MAIN_MSG = "even_main_msg";
    public static final String UPDATE_MAIN_MSG_COUNT = "update_main_msg_count";
    /**
     * 提现
     */
    public static final String REFRESH_WITHDRAW_INFO = "refresh_withdraw_info";
    /**
     * 商品管理
     */
    public static final String REFRESH_PRODUCT_MANAGER = "refresh_product_manager";
    public static final String REFRESH_SHOPMANAGE_PRODUCT_LIST = "refresh_shopmanage_product_list";
    public static final String REFRESH_PRODUCT_DESC = "refresh_product_desc";
    public static final String REFRESH_CHANGE_PLAY_STATUS= "refresh_change_play_status";//修改视频播放状态
    public static final String CLASSIFY_SET_SELECT = "classify_set_select";//商品分类选中销售量 true 销售量 false
    public static final String EVEN_PREVIEW_PICTURE = "even_preview_picture";
    /**
     * 推广
     */
    public static final String REFRESH_REMOVE_PRODUCT = "refresh_remove_product";
    /**
     * 返回顶部
     */
    public static final String SCROLL_TO_TOP = "scroll_to_top";

    /**
     * 刷新视频评论数量
     */
    public static final String EVEN_REFRESH_VIDEO_COMMENT_COUNT="even_refresh_video_comment_count";
    public static final String EVEN_REFRESH_USERDATA="even_refresh_userdata";
    public static final String UPDATE_ADDPRODUCT_PIC = "update_addproduct_pic";
    public static final String REFRESH_SHOP_BANDCARD = "refresh_shop_bandcard";
    public static final String REFRESH_SHOP_COMMENT = "refresh_shop_comment";
    //我的推广订单
    public static final String EVEN_REFRESH_SHOP_ORDER = "even_refresh_shop_order";
    public static final String EVEN_REFRESH_PROMOTION="even_refresh_promotion";//刷新我的推广
    public static final String REFRESH_PICTURE_AD_LIST="refresh_picture_ad_list";//刷新批量设置页
    public static final String REFRESH_PICTURE_AD_SELECTED="refresh_picture_ad_selected";//标记选中状态
    public static final String REFRESH_POSITION="refresh_position";//刷新批量设置页
    public static final String REFRESH_HOME_PRODUCT_LIST="refresh_home_product_list";//刷新首页商品列表
    public static final String EVEN_REFRESH_USERBACKGROUND="even_refresh_userbackground";
    /**
     * 使logo提升到头部
     */
    public static final String EVEN_CHANGE_TAB = "even_change_tab";
    /**
     * 使logo、tabLayout悬浮
     */
    public static final String EVEN_CHANGE_TABS_BG = "even_change_tabs_bg";
    /**
     * 收藏商品、收藏话题编辑按钮状态
     */
    public static final String EVEN_COLLECT_EDIT = "even_collect_edit";
    /**
     * 搜索栏切换选中tab
     */
    public static final String EVEN_SEARCH_SEL_TAB = "even_search_sel_tab";
    public static final String EVEN_SCROLL_TO_TOP = "even_scroll_to_top";


    public static final String BACKGROUND_COLOR = "background_color";//设置导航栏背景颜色

    /**
     * 小视频
     */
    public static final String EVEN_REFRESH_USER= "even_refresh_user";//刷新观看快手视频数据

    public static final String EVEN_BLACK_USER= "even_black_user";//拉黑用户
    public static final String EVEN_CHADIAN_ACHIEVEMENT= "even_chadian_achievement";//插店达人
    /**
     * APP首页回到顶部
     */
    public static final String SCROLL_HOME_TO_TOP = "scroll_home_to_top";


    /**
     * Set by the constructor. Every other field keeps its Java default until its setter runs, so
     * which payload slots are meaningful depends entirely on this value.
     */
    private String type;
    private int itemType;
    /**
     * This and the other list fields hold the list reference the setter received, not a copy, so
     * changes made to that list after the event is built are seen by whoever reads it.
     */
    private List<ClassLyListDataModel.DataBean.ListBean> filter_attr;
    /**
     * Exposed through getStringData and setStringData rather than through accessors named after
     * the field.
     */
    private List<String> data;
    private List<PiclistBean> piclist;
    private String message;
    private int position;
    private int count;
    private String mString;
    /**
     * Keeps a direct reference to the View, so the View stays reachable for as long as the event
     * object is.
     */
    private View v;
    private Intent intent;
    /**
     * Read and written through getFloat and setFloat.
     */
    private float mFloat;
    /**
     * aBoolean and mBoolean are two independent flags, read by isaBoolean and ismBoolean; setting
     * one leaves the other at its previous value, false by default.
     */
    private boolean aBoolean;
    private boolean mBoolean;
    /**
     * Starts as an empty string, so getKeyWord returns "" rather than null when no keyword was
     * set, unlike message, mString and imgUrl, which return null.
     */
    private String keyWord="";
    private String imgUrl;


    /**
     * Takes only the type; attach any payload with setters before handing the event on, because
     * nothing here fills the other fields.
     */
    public MessageEvent(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public List<ClassLyListDataModel.DataBean.ListBean> getFilter_attr() {
        return filter_attr;
    }

    public float getFloat() {
        return mFloat;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getItemType() {
        return itemType;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getMessage() {
        return message;
    }

    public List<PiclistBean> getPiclist() {
        return piclist;
    }

    public int getPosition() {
        return position;
    }

    public List<String> getStringData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public View getV() {
        return v;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public boolean ismBoolean() {
        return mBoolean;
    }

    public String getmString() {
        return mString;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFilter_attr(List<ClassLyListDataModel.DataBean.ListBean> filter_attr) {
        this.filter_attr = filter_attr;
    }

    public void setFloat(float aFloat) {
        mFloat = aFloat;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPiclist(List<PiclistBean> piclist) {
        this.piclist = piclist;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStringData(List<String> data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setV(View v) {
        this.v = v;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    public void setmBoolean(boolean mBoolean) {
        this.mBoolean = mBoolean;
    }

    public void setmString(String mString) {
        this.mString = mString;
    }

    /**
     * websocket 消息列表
     */
    public static final String WEBSOCKET_CONNETED="websocket_conneted";//socket连接成功
    public static final String WEBSOCKET_CONNETED_FAILED="websocket_conneted_failed";//socket连接失败
    public static final String WEBSOCKET_DISCONNECT="websocket_disconnect";//socket连接断开
    public static final String WEBSOCKET_SENDDATA_SUCCESS="websocket_senddata_success";//websock发送成功
    public static final String WEBSOCKET_SENDDATA_FAILED="websocket_senddata_failed";//websock发送失败
    /**
     * The constant name mixes case while its value is all lower case; the value is what identifies
     * the event.
     */
    public static final String WEBSOCKET_RECEIVE_Message="websocket_receive_message";
    public static final String REFRESH_MSG_LIST="refresh_msg_list";
}
