/*
 * Persists the signed-in user's session data and app settings in one private SharedPreferences
 * file named "Userinfo", through static getter and setter pairs that share string keys. Each
 * setter opens an editor, puts one value and calls commit, which writes to disk before returning;
 * the boolean result is ignored. Getters fall back to a default when a key is absent: usually an
 * empty string, "[]" for JSON lists, false for most flags and 0 for ints. A getter only sees what
 * a setter wrote when both use the same key string, including its case.
 */
package com.cn.nordenor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.bean.UserDataModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserPrefs {

    /**
     * Runs once when the class loads, so MyApplication.getContext() must already return a context
     * before any member is first touched. If it returns null at that moment, class initialization
     * fails and every later use of UserPrefs fails with it.
     */
    private static final SharedPreferences prefs = MyApplication.getContext().getSharedPreferences("Userinfo", Context.MODE_PRIVATE);


    public static String getDeviceToken() {
        return prefs.getString("deviceToken", "");
    }

    public static String getAboutUrl() {
        // The default applies only while the key is absent; after setAboutUrl stores an empty
        // string, that empty string is returned instead.
        return prefs.getString("about_url", "http://m.shop.example");
    }

    public static String getBaokuanAlert() {
        return prefs.getString("baokuan_alert", "");
    }

    public static String getBaokuanTips() {
        return prefs.getString("baokuan_tips", "");
    }

    public static boolean isBuysale() {
        return prefs.getBoolean("buysale", false);
    }

    public static String getCustomerUserid() {
        return prefs.getString("customer_userid", "");
    }

    /**
     * Builds one key per id by plain concatenation, so id "42" reads key "commoddata42", and a
     * null id reads "commoddatanull". The "[]" default lets callers parse an unset entry as an
     * empty JSON array.
     */
    public static String getCommodData(String id) {
        String commodData = "commoddata" + id;
        return prefs.getString(commodData, "[]");
    }

    public static String getCustomerName() {
        return prefs.getString("customer_name", "");
    }

    public static String getCustomerPic() {
        return prefs.getString("customer_pic", "");
    }

    public static String getHaocha() {
        return prefs.getString("haocha", "");
    }

    public static String getUserHeadUrl() {
        return prefs.getString("user_head_url", "");
    }

    public static boolean isAgreeProtocol() {
        return prefs.getBoolean("isAgreeProtocol", false);
    }

    public static String getJifen() {
        return prefs.getString("jifen", "");
    }

    public static boolean isRunInForeground() {
        return prefs.getBoolean("isRunInForeground", false);
    }

    public static String getJifenAlert() {
        return prefs.getString("jifen_alert", "");
    }

    public static String getLatitude() {
        return prefs.getString("Latitude", "");
    }

    public static String getStoreMoreUrl() {
        return prefs.getString("store_more_url", "");
    }

    public static String getMobilePhone() {
        return prefs.getString("mobile_phone", "");
    }

    public static String getNickName() {
        return prefs.getString("nick_name", "");
    }

    public static String getRandom() {
        return prefs.getString("random", "");
    }

    /**
     * Returns only "1" or "", because setUserPassword stores a marker and not the text it was
     * given.
     */
    public static String getUserPassword() {
        return prefs.getString("user_password", "");
    }

    public static String getSearOrderchData() {
        return prefs.getString("searOrderchdata", "[]");
    }

    /**
     * Unlike the other flags here, this one defaults to true when never written.
     */
    public static boolean isPersonal() {
        return prefs.getBoolean("personal", true);
    }

    public static String getPintuanTips() {
        return prefs.getString("pintuantips", "");
    }

    public static String getSearchData() {
        return prefs.getString("searchdata", "[]");
    }

    public static String getSearchDailyData() {
        return prefs.getString("searchdailydata", "[]");
    }

    /**
     * Holds the JSON array written by setSearchHistory, but the default is "" rather than "[]", so
     * callers that parse it must handle an empty string.
     */
    public static String getSearchHistory() {
        return prefs.getString("searchhistory", "");
    }

    /**
     * A stored 0 and a never-written key both return 0, so callers cannot tell them apart.
     */
    public static int getLimit() {
        return prefs.getInt("limit", 0);
    }

    public static String getShareUrl() {
        return prefs.getString("share_Url", "");
    }

    public static String getTips() {
        return prefs.getString("tips", "");
    }

    public static String getPointRegistrationTips() {
        return prefs.getString("point_registration_tips", "");
    }

    public static String getPointRegistrationNotice() {
        return prefs.getString("point_registration_notice", "");
    }

    public static String getActivityProjectTips() {
        return prefs.getString("activity_project_tips", "");
    }

    /**
     * 0 stands for both "no shop stored" and a shop whose id really is 0.
     */
    public static int getShopId() {
        return prefs.getInt("shop_id", 0);
    }

    public static void setAboutUrl(String aboutUrl) {
        // commit blocks the calling thread until the write finishes, and the same holds for every
        // setter below.
        prefs.edit().putString("about_url", aboutUrl).commit();
    }

    public static String getToken() {
        return prefs.getString("token", "");
    }

    public static String getUserId() {
        return prefs.getString("user_id", "");
    }

    public static String getShopName() {
        return prefs.getString("shop_name", "");
    }

    public static String getShopNo() {
        return prefs.getString("shop_no", "");
    }

    public static String getYanxuanTips() {
        return prefs.getString("yanxuan_tips", "");
    }

    /**
     * Parses the JSON string written by setUserInfo on every call, using a type token for a map
     * from Integer keys to DataBean values. JSON object keys are text, so a key such as "3"
     * becomes the Integer 3. The cast assumes GsonUtils.fromJson2 hands back a HashMap. When
     * nothing was stored, the empty default string is what gets passed to the parser.
     */
    public static HashMap<Integer, UserDataModel.DataBean> getUserInfo() {
        return (HashMap<Integer, UserDataModel.DataBean>) GsonUtils
                .fromJson2(prefs.getString("user_info", ""),
                        new TypeToken<Map<Integer, UserDataModel.DataBean>>() {
                        }.getType());
    }

    public static String getUserName() {
        return prefs.getString("user_name", "");
    }

    public static String getUserStatus() {
        // Defaults to "1" rather than an empty string, so an unset status reads the same as a
        // stored "1".
        return prefs.getString("user_status", "1");
    }

    public static String getUserRank() {
        return prefs.getString("user_rank", "");
    }

    public static String getWapUrl() {
        return prefs.getString("wapurl", "");
    }

    public static String getYanxuanAlert() {
        return prefs.getString("yanxuan_alert", "");
    }

    /**
     * Takes the data first and the id second, the reverse of getCommodData's single id argument.
     * It builds the same "commoddata" + id key, so id "42" writes "commoddata42".
     */
    public static void setCommodData(String cmmodDate, String astrId) {
        String astrData = "commoddata" + astrId;
        prefs.edit().putString(astrData, cmmodDate).commit();
    }

    public static void setBaokuanTips(String baokuanTips) {
        prefs.edit().putString("baokuan_tips", baokuanTips).commit();
    }

    public static void setBaokuanAlert(String baokuanAlert) {
        prefs.edit().putString("baokuan_alert", baokuanAlert).commit();
    }

    public static void setBuysale(boolean buysale) {
        prefs.edit().putBoolean("buysale", buysale).commit();
    }

    public static void setCustomerUserid(String userid) {
        prefs.edit().putString("customer_userid", userid).commit();
    }

    public static void setCustomerPic(String customerPic) {
        prefs.edit().putString("customer_pic", customerPic).commit();
    }

    /**
     * No getter in this class reads "daohang"; the same is true of several other flag setters
     * below.
     */
    public static void setDaohang(boolean daohang) {
        prefs.edit().putBoolean("daohang", daohang).commit();
    }

    public static void setDeviceToken(String deviceToken) {
        prefs.edit().putString("deviceToken", deviceToken).commit();
    }

    public static void setHaocha(String haocha) {
        prefs.edit().putString("haocha", haocha).commit();
    }

    public static void setUserHeadUrl(String headUrl) {
        prefs.edit().putString("user_head_url", headUrl).commit();
    }

    public static void setAgreeProtocol(boolean isAgreeProtocol) {
        prefs.edit().putBoolean("isAgreeProtocol", isAgreeProtocol).commit();
    }

    public static void setRunInForeground(boolean isRunInForeground) {
        prefs.edit().putBoolean("isRunInForeground", isRunInForeground).commit();
    }

    public static void setCanUpdateUsername(boolean canUpdate) {
        prefs.edit().putBoolean("iscanupdateusername", canUpdate).commit();
    }

    public static void setJifen(String jifen) {
        prefs.edit().putString("jifen", jifen).commit();
    }

    public static void setJifenAlert(String jifenAlert) {
        prefs.edit().putString("jifen_alert", jifenAlert).commit();
    }

    public static void setLahei(boolean lahei) {
        prefs.edit().putBoolean("lahei", lahei).commit();
    }

    public static void setJianding(boolean jianding) {
        prefs.edit().putBoolean("jianding", jianding).commit();
    }

    public static void setLatitude(String latitude) {
        // The key is capitalized as "Latitude", which is the spelling getLatitude reads, so any
        // new reader must keep that case.
        prefs.edit().putString("Latitude", latitude).commit();
    }

    public static void setLongitude(String longitude) {
        // Stored under capitalized "Longitude"; this class defines no matching getter.
        prefs.edit().putString("Longitude", longitude).commit();
    }

    public static void setStoreMoreUrl(String storeMoreUrl) {
        prefs.edit().putString("store_more_url", storeMoreUrl).commit();
    }

    public static void setShopNo(String shopNo) {
        prefs.edit().putString("shop_no", shopNo).commit();
    }

    public static void setYanxuanTips(String yanxuanTips) {
        prefs.edit().putString("yanxuan_tips", yanxuanTips).commit();
    }

    public static void setShowHits(boolean showHits) {
        prefs.edit().putBoolean("showhits", showHits).commit();
    }

    public static void setUserId(String uid) {
        prefs.edit().putString("user_id", uid).commit();
    }

    public static void setToken(String token) {
        prefs.edit().putString("token", token).commit();
    }

    /**
     * Stores the raw JSON text without checking it, so malformed text only shows up when
     * getUserInfo parses it.
     */
    public static void setUserInfo(String jsonUserInfo) {
        prefs.edit().putString("user_info", jsonUserInfo).commit();
    }

    public static void setUserName(String uname) {
        prefs.edit().putString("user_name", uname).commit();
    }

    public static void setUserRank(String rank) {
        prefs.edit().putString("user_rank", rank).commit();
    }

    public static void setWapUrl(String wapUrl) {
        prefs.edit().putString("wapurl", wapUrl).commit();
    }

    public static void setYanxuanAlert(String yanxuanAlert) {
        prefs.edit().putString("yanxuan_alert", yanxuanAlert).commit();
    }

    public static void setUserStatus(String user_status) {
        prefs.edit().putString("user_status", user_status).commit();
    }


    public static void setShopName(String shop_name) {
        prefs.edit().putString("shop_name", shop_name).commit();
    }

    public static void setCustomerName(String customerName) {
        prefs.edit().putString("customer_name", customerName).commit();
    }

    public static void setMsgLogin(boolean msgLogin) {
        prefs.edit().putBoolean("msglogin", msgLogin).commit();
    }

    public static void setNickName(String nickName) {
        prefs.edit().putString("nick_name", nickName).commit();
    }

    public static void setSearOrderchData(String searOrderchData) {
        prefs.edit().putString("searOrderchdata", searOrderchData).commit();
    }

    public static void setUserPassword(String userPassword) {
        // Records only whether a password was supplied. Any non-empty value is stored as "1", and
        // null or "" is stored as "", since TextUtils.isEmpty treats null as empty.
        prefs.edit().putString("user_password", TextUtils.isEmpty(userPassword) ? "" : "1").commit();
    }

    public static void setRandom(String random) {
        prefs.edit().putString("random", random).commit();
    }

    public static void setQunfa(boolean isqunfa) {
        prefs.edit().putBoolean("qunfa", isqunfa).commit();
    }

    public static void setPersonal(boolean isPersonal) {
        prefs.edit().putBoolean("personal", isPersonal).commit();
    }

    public static void setShopImg(String shopImg) {
        prefs.edit().putString("shop_img", shopImg).commit();
    }

    public static void setTips(String tips) {
        prefs.edit().putString("tips", tips).commit();
    }

    public static void setShareUrl(String shareUrl) {
        // The key "share_Url" mixes cases and must match getShareUrl exactly.
        prefs.edit().putString("share_Url", shareUrl).commit();
    }

    /**
     * Written with putInt, so getLimit's getInt reads it back; storing it as any other type would
     * make that read throw ClassCastException.
     */
    public static void setLimit(int limit) {
        prefs.edit().putInt("limit", limit).commit();
    }

    public static void setMobilePhone(String phone) {
        prefs.edit().putString("mobile_phone", phone).commit();
    }

    public static void setSearchDailyData(String searchData) {
        prefs.edit().putString("searchdailydata", searchData).commit();
    }

    public static void setSearchData(String searchData) {
        prefs.edit().putString("searchdata", searchData).commit();
    }

    /**
     * Serializes the list with Gson, so ["a", "b"] becomes the text ["a","b"] and a null list
     * becomes the text "null". getSearchHistory returns this string unparsed.
     */
    public static void setSearchHistory(ArrayList<String> searchList) {
        String json = new Gson().toJson(searchList);
        prefs.edit().putString("searchhistory", json).commit();
    }

    public static void setPintuanTips(String pintuanTips) {
        prefs.edit().putString("pintuantips", pintuanTips).commit();
    }

    /**
     * Stored as an int, matching getShopId's getInt; 0 is indistinguishable from "unset" on read.
     */
    public static void setShopId(int shopId) {
        prefs.edit().putInt("shop_id", shopId).commit();
    }

    /**
     * Writes key "moreurl", which differs from the "store_more_url" key used by setStoreMoreUrl
     * and getStoreMoreUrl.
     */
    public static void setMoreUrl(String moreUrl) {
        prefs.edit().putString("moreurl", moreUrl).commit();
    }


}
