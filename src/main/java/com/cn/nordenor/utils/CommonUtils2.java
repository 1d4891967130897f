package com.cn.nordenor.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.bean.HomeFenleiModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.ClassifyListActivity;
import com.cn.nordenor.activity.DailyGoodShopsActivity;
import com.cn.nordenor.activity.DiscoverGoodsActivity;
import com.cn.nordenor.activity.GiftZoneActivity;
import com.cn.nordenor.activity.GroupBookingListActivity;
import com.cn.nordenor.activity.HeadLineActivity;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.JuHeSuanActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.MainClassifyActivity;
import com.cn.nordenor.activity.MoreCouponActivity;
import com.cn.nordenor.activity.OnSaleActivity;
import com.cn.nordenor.activity.OrderActivity;
import com.cn.nordenor.activity.PJCommodityActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.RedPacketShareActivity;
import com.cn.nordenor.activity.SearchResultMyActivity;
import com.cn.nordenor.activity.SeckillActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.SpecialSaleActivity;
import com.cn.nordenor.activity.StrictSelectActivity;
import com.cn.nordenor.activity.UserCouponActivity2;
import com.cn.nordenor.activity.VideoProductListActivity;
import com.cn.nordenor.activity.editnews.ReleaseArticleActivity;
import com.cn.nordenor.activity.integral.IntegralMallActivity;
import com.cn.nordenor.activity.integral.PlayIntegralActivity;
import com.cn.nordenor.activity.newproduct.NewProductActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicActivitiesMainActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.live.LiveListActivity;
import com.cn.nordenor.video.MeActivity;
import com.cn.nordenor.video.record.TCVideoRecordActivity;
import com.cn.nordenor.view.CustomDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils2 {

    /**
     * 解析链接并跳转到对应页面
     */
    public static void jumpToUrl(Activity context, String url) {
        // Logs the link before the empty check, so null and empty links are logged too and then
        // ignored.
        LogUtil.printLongLog("跳转url", "跳转url:" + url);
        if (TextUtils.isEmpty(url)) return;
        // The original is kept so the fallback sees unchanged case and spacing, for example in
        // query values passed on to screens; matching below uses a lowercased copy with every
        // space removed.
        String rawUrl = url;
        url = url.toLowerCase().replace(" ", "");
        if (url.contains("yg://category_")) {
            String cid = url.substring(url.lastIndexOf("yg://category_") + "yg://category_".length(), url.length());
            // The category screen is not opened directly: openCategoryList fetches the category
            // tree first and opens the screen only from a successful response.
            openCategoryList(context, cid);
        } else if (url.contains("yg://product_")) {
            int id = Integer.parseInt(url.substring(url.lastIndexOf("yg://product_") + "yg://product_".length(), url.length()));
            Intent intent = new Intent(context, ProductdetailsActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        } else if (url.contains("yg://stores_")) {
            // Same suffix rule as products; the store id goes to the store-list screen under "id".
            int id = Integer.parseInt(url.substring(url.lastIndexOf("yg://stores_") + "yg://stores_".length(), url.length()));
            Intent intent = new Intent(context, DailyGoodShopsActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        } else if (url.contains("yg://shop?shopid=")) {
            int i = url.lastIndexOf("yg://shop?shopid=");
            int j = url.lastIndexOf("&");
            int k = url.lastIndexOf("&shopno=");
            String shopid = url.substring(i + "yg://shop?shopid=".length(), j < i ? url.length() : j);
            String shopno = url.substring(k + "&shopno=".length(), url.length());
            Intent intent = new Intent(context, ShopHomeActivity.class);
            // Only the shop number reaches the shop screen, and it arrives lowercased because
            // matching works on the lowercased copy.
            intent.putExtra("shopNo", shopno);
            context.startActivity(intent);
        } else {
            // Everything not matched above, including app-scheme routes and http links, is handed
            // over with its original case and spaces.
            handleSchemeUrl(context, rawUrl);
        }
    }

    /**
     * Shared by every playTapSound call; created on first use with room for one simultaneous
     * stream.
     */
    private static SoundPool soundPool;

    /**
     * 双层base64加密
     *
     * @param str String
     * @return String
     */
    public static String doubleBase64Encode(String str) {
        // Encodes the UTF-8 bytes to Base64 without line breaks, then encodes that text again: "a"
        // gives "YQ==" after the first pass and "WVE9PQ==" after the second. An encoding error
        // returns "", and a null argument throws NullPointerException.
        String res = "";
        try {
            byte[] oAuth = str.getBytes("utf-8");
            res = Base64.encodeToString(oAuth, Base64.NO_WRAP);
            oAuth = res.getBytes("utf-8");
            res = Base64.encodeToString(oAuth, Base64.NO_WRAP);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
        return res;
    }

    /**
     * 手机号码添加****
     *
     * @param phone
     * @return
     */
    public static String maskPhone(String phone) {
        // Null and empty input return "" before any substring is taken.
        if (TextUtils.isEmpty(phone)) {
            return "";
        }

        // Exactly eleven characters keeps the first three and last four, so "12345678901" becomes
        // "123  ****  8901"; any string containing "@" falls through unchanged.
        if (phone.length() == 11) {
            phone = (phone.substring(0, 3) + "  ****  " + phone.substring(phone.length() - 4, phone.length()));
        } else if (phone.contains("@")) {
        } else {
            // Any other string keeps its first and last four characters around two masked groups,
            // so "1234567890123456" becomes "1234  ****  ****  3456"; a string shorter than four
            // characters throws StringIndexOutOfBoundsException.
            phone = (phone.substring(0, 4) + "  ****  ****  " + phone.substring(phone.length() - 4, phone.length()));
        }
        return phone;
    }

    public static void playTapSound(Context context) {
        // Each call loads the tap sound again into the shared pool and replaces the load listener.
        // The sample plays once its load completes, at full volume on both channels, priority 1,
        // no loop and normal rate. Exceptions are printed and swallowed.
        try {

            if (soundPool == null) {
                soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
            }
            soundPool.load(context, R.raw.tap, 1);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    soundPool.play(sampleId, 1, 1, 1, 0, 1);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats a numeric string for display. The BigDecimal constructor throws
     * NumberFormatException for text that is not a number. With isFriendsAttention the value is
     * only capped. Otherwise values below 10000 are shown as they are, larger values as multiples
     * of 10000 with "w", and values from 100000000 up as multiples of 100000000 with "亿", each
     * rounded half-up to one decimal.
     */
    public static StringBuffer formatCount(String count, Boolean isFriendsAttention) {
        StringBuffer sbTips = new StringBuffer("");

        BigDecimal bdLoveCount = new BigDecimal("0");
        BigDecimal bdHundred = new BigDecimal("100");
        BigDecimal bdMyriad = new BigDecimal("10000");
        BigDecimal bdYiYuan = new BigDecimal("100000000");

        String strCount = "";
        String strUnit = "";
        bdLoveCount = new BigDecimal(count);

        // BigDecimal.compareTo returns -1, 0 or 1, so "== 0 || == 1" means at least 100: "250"
        // gives "99+", while "42" is returned exactly as passed.
        if (isFriendsAttention) {
            if (bdLoveCount.compareTo(bdHundred) == 0 || bdLoveCount.compareTo(bdHundred) == 1) {
                return sbTips.append("99+");
            } else {
                return sbTips.append(count);
            }
        } else {
            if (bdLoveCount.compareTo(bdMyriad) == -1) {
                strCount = bdLoveCount.toString();
            } else if (bdLoveCount.compareTo(bdMyriad) == 0 && bdLoveCount.compareTo(bdMyriad) == 1 || bdLoveCount.compareTo(bdYiYuan) == -1) {
                strCount = bdLoveCount.divide(bdMyriad).setScale(1, BigDecimal.ROUND_HALF_UP)
                        .toString();
                strUnit = "w";
            } else if (bdLoveCount.compareTo(bdYiYuan) == 0 || bdLoveCount.compareTo(bdYiYuan) == 1) {
                strCount = bdLoveCount.divide(bdYiYuan).setScale(1, BigDecimal.ROUND_HALF_UP)
                        .toString();
                strUnit = "亿";
            }
        }

        // Keeps at most one decimal digit and drops it when it is 0: "1.2" stays "1.2", "3.0"
        // becomes "3", and a small count passed as "12.50" becomes "12.5".
        if (!"".equals(strCount)) {
            int index = strCount.indexOf(".");
            if (index == -1) {
                sbTips.append(strCount).append(strUnit);
            } else {
                String str = strCount.substring(index + 1, index + 2);
                if (!str.equals("0")) {
                    sbTips.append(strCount.substring(0, index + 2)).append(strUnit);
                } else {
                    sbTips.append(strCount.substring(0, index)).append(strUnit);
                }
            }
        }

        // Falls back to "0" when nothing was appended.
        if (sbTips.length() == 0) {
            sbTips.append("0");
        }
        return sbTips;
    }

    /**
     * 四舍五入整数-小数点后两位
     *
     * @param value
     * @return
     */
    public static double roundTwoDecimals(double value) {
        // "#.00" always prints two decimals but omits a leading zero, so 0.456 becomes ".46",
        // which parseDouble still accepts. US symbols keep "." as the separator, so parsing works
        // whatever the default locale. DecimalFormat rounds half-even by default; 3.14159 gives
        // 3.14.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        return Double.parseDouble(df.format(value));
    }

    /**
     * 创建圆角shape
     * fillColor 填充色
     * strokeColor 边框色
     * strokeWidth 边框宽度
     * cornerRadius 弧度
     */
    public static GradientDrawable createShapeDrawable(int fillColor, int strokeColor, int strokeWidth, float cornerRadius) {
        // Stroke width and corner radius are pixel values, as GradientDrawable takes them, so dp
        // sizes must be converted first, for example with dpToPxRounded.
        GradientDrawable gradientDrawable = new GradientDrawable();
        // 颜色
        gradientDrawable.setColor(fillColor);
        // 边框
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        // 圆角
        gradientDrawable.setCornerRadius(cornerRadius);
        return gradientDrawable;
    }

    public static String formatPrice(double value) {
        // Rounds to two decimals, formats with two decimals, then stripTrailingZeros removes zeros
        // after the point: 12.5 gives "12.5", 12.0 gives "12", and 3.14159 gives "3.14". This
        // DecimalFormat uses the default locale's symbols, unlike roundTwoDecimals. Any exception
        // yields "--".
        double price = roundTwoDecimals(value);
        double v = price - (int) (price);
        try {
            if (v == 0) {
                return stripTrailingZeros("" + new DecimalFormat("#0.00").format(price));
            } else {
                return stripTrailingZeros("" + new DecimalFormat("#0.00").format(price));
            }
        } catch (Exception e) {
            return "--";
        }
    }


    public static void showNotifyDialog(Activity activity, String msg) {
        // Builds the dialog from the notify layout, 260dp wide and as tall as its content, with
        // cancelTouchout(true) passed to the builder.
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity)
                .view(R.layout.dialog_notify)
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                .widthdp(260)
                .cancelTouchout(true);
        CustomDialog dialog = new CustomDialog(customBuilder, R.style.Dialog);
        dialog.show();

        // The message goes into tv_title, which is looked up only after show().
        TextView textview = dialog.findViewById(R.id.tv_title);
        textview.setText(msg);

        // Cancel only dismisses the dialog; sure dismisses it and also finishes the calling
        // activity, so this suits messages after which the screen should close.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });

    }

    /**
     * 构建包含版本、设备、用户及渠道信息的json参数
     */
    public static String buildRequestParams(Context context) {
        // Collects app version, URL-encoded app name, device brand, model and OS release, device
        // token, user id ("0" when none is stored), channel ("" when unset) and a constant "lt" of
        // "1" into one JSON string.
        JSONObject jsonObject = new JSONObject();
        try {
            String versionName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
            jsonObject.put("version", versionName + "");//版本名称
            jsonObject.put("appname", URLEncoder.encode(AppUtils.getAppName(context), "UTF-8"));//app名称
            jsonObject.put("brand", (DeviceInfo.getBrand()) + "");//手机品牌
            jsonObject.put("device", (DeviceInfo.getModel()) + "");//手机型号
            jsonObject.put("devicecode", (DeviceInfo.getVersionRelease()) + "");//手机 sdk版本
            jsonObject.put("deviceToken", UserPrefs.getDeviceToken() + "");
            jsonObject.put("userid", TextUtils.isEmpty(UserPrefs.getUserId())?"0" :UserPrefs.getUserId());
            jsonObject.put("channel", TextUtils.isEmpty(MyApplication.channel) ? "" : MyApplication.channel);//渠道
            jsonObject.put("lt", "1");
            LogUtil.printLongLog("SYSjsonObject", "SYSjsonObject:" + jsonObject.toString());
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // When the package lookup or the encoding fails, the fixed text "{lt:1}" is returned,
            // carrying only lt.
            return "{lt:1}";
        }
    }

    public static String formatDateTime(String dateTime) {
        // Accepts only two shapes. The 19-character "yyyy-MM-ddTHH:mm:ss" shape has its "T" turned
        // into a space. The 23-character shape with ".SSS" milliseconds has the milliseconds cut
        // off first. Null and any other length give "".
        if (dateTime != null) {
            int length = dateTime.length();
            if (length == 19) {
                return dateTime.replaceAll("T", " ");
            } else if (length == 23) {
                return dateTime.substring(0, 19).replaceAll("T", " ");
            }
        }
        return "";
    }

    /**
     * 给url追加参数
     */
    public static String appendUrlParam(String url, String param) {
        // Picks the separator from whether a query already exists: "a?x=1" plus "y=2" gives
        // "a?x=1&y=2", and "a" gives "a?y=2". The parameter is appended as given, without
        // encoding.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.contains("?") ? url + "&" + param : url + "?" + param;
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param dipValue
     * @return
     */
    public static int dp2px(Context context, int dipValue) {
        // Reads density from the default display and truncates: 10dp at density 2.75 is 27.5 and
        // becomes 27, where dpToPxRounded gives 28.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        float scaleDensity = displayMetrics.density;
        return (int) (dipValue * scaleDensity);
    }

    public static int dpToPxRounded(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to nearest: 10dp at density 2.75 is
        // 27.5 + 0.5, so 28.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getActivityScreenWidthDp(Activity activity) {
        // Width in dp is pixels divided by density, truncated: 1080px at density 2.75 is 392.7, so
        // 392. getScreenWidthDp does the same from any Context.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return (int) (dm.widthPixels / dm.density);
    }

    public static int getScreenWidthDp(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return (int) (dm.widthPixels / dm.density);
    }

    //提供4位随机数
    public static int randomFourDigit() {
        // Math.random() lies in [0, 1), so the factor lies in [1, 10) and the truncated result is
        // 1000 to 9999 inclusive; it never starts with 0.
        int code = (int) ((Math.random() * 9 + 1) * 1000);
        return code;
    }

    //提供8位随机数
    public static int randomEightDigit() {
        // Same scheme scaled by 10000000, giving 10000000 to 99999999, which stays within int
        // range.
        int code = (int) ((Math.random() * 9 + 1) * 10000000);
        return code;
    }

    public static boolean isHexColor(String input) {

        // Only a leading "#" is checked; the characters after it are not examined, so "#zz"
        // returns true.
        if (TextUtils.isEmpty(input)) return false;
        if (input.startsWith("#")) {
            return true;
        }
        return false;
    }


    private static void openCategoryList(Activity context, String cateid) {
        // Sends an asynchronous GET with the category id. Failures are ignored, so a failed
        // request opens no screen and shows no message.
        OkHttpUtils.get()
                .url(ApiEndpoints.categoryListUrl)
                .addParams("id", cateid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("response", "分类response:" + response);
                        jump(context, cateid, response);
                    }
                });
    }

    private static void jump(Activity context, String cateid, String response) {
        // Needs a parsed model with code 0. The first entry of data.list is the parent category,
        // and its child list supplies the tabs.
        HomeFenleiModel homeFenleiModel = JSON.parseObject(response, HomeFenleiModel.class);

        if (homeFenleiModel != null && homeFenleiModel.getCode() == 0) {
            HomeFenleiModel.DataBean data = homeFenleiModel.getData();
            List<HomeFenleiModel.DataBean.ListBeanX.ListBean> listBeans = data.getList().get(0).getList();
            List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> titlellist = new ArrayList<>();

            int currentPosition = 0;

            // currentPosition is the index of the child whose colId, as text, equals cateid:
            // colIds 10, 12, 15 with cateid "12" give 1. With no match the first tab, index 0, is
            // selected; with several matches the last one wins.
            for (int i = 0; i < listBeans.size(); i++) {
                String colTitle = listBeans.get(i).getColTitle();
                int colId = listBeans.get(i).getColId();
                if (cateid.equals("" + colId)) {
                    currentPosition = i;
                }
                GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean listBean = new GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean(colTitle, colId, "", null, null);
                titlellist.add(listBean);
            }

            // The screen receives the child list as Gson JSON under "data", the selected tab under
            // "position", and the parent's title and id under "colTitle" and "cid".
            Intent intent = new Intent(context, ClassifyListActivity.class);//分类列表
            String titlellistjson = new Gson().toJson(listBeans);
            intent.putExtra("data", titlellistjson);
            intent.putExtra("position", currentPosition);
            intent.putExtra("colTitle", data.getList().get(0).getColTitle());
            intent.putExtra("cid", data.getList().get(0).getColId());
            context.startActivity(intent);

        }
    }

    /**
     * 字符串是否整数
     *
     * @param str
     * @return
     */
    public static boolean isIntegerString(String str) {
        // Integer.valueOf rejects null, empty, decimal and out-of-range input such as
        // "2147483648", and all of these return false; "-12" and "+7" return true.
        try {
            int i = Integer.valueOf(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否是数字
     *
     * @param str
     * @return
     */
    public static boolean isDecimalNumber(String str) {
        // Anything Double.valueOf parses counts, including "1e3", "NaN", "Infinity" and text with
        // surrounding spaces; null returns false.
        try {
            double i = Double.valueOf(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 字符串是否整数
     *
     * @param value
     * @return
     */
    public static boolean isIntegerFormat(String value) {
        // Digits are optional, so a lone sign also matches. There is no length limit, so a string
        // too long for an int still matches, unlike isIntegerString. Null throws
        // NullPointerException.
        Pattern patter = Pattern.compile("^[-\\+]?[\\d]*$");
        return patter.matcher(value).matches();
    }

    /**
     * 去掉小数点后尾数为0的字符
     *
     * @param str
     * @return
     */
    public static String stripTrailingZeros(String str) {
        // Only strings with "." after the first character are trimmed, so "100" stays "100".
        // "12.500" becomes "12.5", and "12.00" becomes "12." and then "12". The reluctant "0+?"
        // still takes every trailing zero because the match must end at "$".
        int i = str.indexOf(".");
        return !(i > 0) ? str :
                str.replaceAll("0+?$", "")
                        .replaceAll("[.]$", "");
    }

    /**
     * 创建Dialog
     *
     * @param mContext
     * @param msg
     * @param rightBtC
     * @param leftBtC
     * @param isNotActivity
     * @return
     */
    public static CommonDialog createDialog(Context mContext, String msg, String rightBtC, String
            leftBtC, boolean isNotActivity) {
        // rightBtC labels the cancel button and leftBtC the OK button; the cancel button shows
        // only when its text is non-empty. The dialog is built and shown before it is returned.
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog
                .setContent(msg)
                .setCancelText(rightBtC)
                .setOkText(leftBtC)
                .setCancelable2(isNotActivity)
                .setShowCancel(!TextUtils.isEmpty(rightBtC))
                .build().show();
        return commonDialog;
    }

    /**
     * 判断网络是否
     *
     * @param context
     * @return
     */
    public static Boolean isNetworkConnected(Context context) {
        try {
            // Returns TRUE or FALSE from the active network's connected state. It returns null
            // when no ConnectivityManager is available or a lookup throws, so unboxing the result
            // without a null check can throw.
            ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                return info != null && info.isConnected();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public static void rotateView(int start, int end, View view, int duration) {
        // Rotates about the view's centre from start to end degrees; setFillAfter keeps the end
        // angle after the animation stops instead of snapping back.
        RotateAnimation animation = new RotateAnimation(start, end, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
    /**
     * generate the shake animation
     *
     * @param view
     */
    public static void shakeView(View view) {
        // Moves the view 20px right, then 20px left of its start, then back, over 200ms on a
        // decelerating curve.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, 20, -20, 0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        animator.start();
    }

    /**
     * start scale animation repeat
     *
     * @param view
     * @param duration
     * @return
     */
     public static AnimatorSet startPulseAnimation(View view, int duration) {
          // Shrinks both axes to 90% and back, repeating without end; the duration set on the
          // AnimatorSet applies to each child animator. scaleX uses a decelerate curve and scaleY
          // the default. The caller must cancel the returned set to stop it.
          AnimatorSet animatorSet = new AnimatorSet();
          ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f, 1.0f);
          ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f, 1.0f);
          scaleX.setRepeatCount(ObjectAnimator.INFINITE);
          scaleY.setRepeatCount(ObjectAnimator.INFINITE);
          scaleX.setInterpolator(new DecelerateInterpolator());
          animatorSet.setDuration(duration);
          animatorSet.play(scaleX).with(scaleY);
          animatorSet.start();
          return animatorSet;
     }

     /**
      * start bounce animation
      *
      * @param view
      * @param duration
      * @return
      */
     public static AnimatorSet startBounceAnimation(View view, int duration) {
          // Like startPulseAnimation but grows to 110%, with default interpolation on both axes.
          AnimatorSet animatorSet = new AnimatorSet();
          ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 1.0f);
          ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f, 1.0f);
          scaleX.setRepeatCount(ObjectAnimator.INFINITE);
          scaleY.setRepeatCount(ObjectAnimator.INFINITE);
          animatorSet.setDuration(duration);
          animatorSet.play(scaleX).with(scaleY);
          animatorSet.start();
          return animatorSet;
     }

    /**
     * handle app scheme url
     */
    public static void handleSchemeUrl(Activity context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // if is app scheme
        if (UrlUtils.isAppScheme(url)) {
            // Except for chat links, everything before the first "_" is the route and the second piece is prid. For
            // example, "x_42" becomes route "x" with prid "42". Pieces after the second are
            // dropped. A string made only of underscores splits to a zero-length array, because
            // split removes trailing empty strings, so the method returns.
            String prid = "";
            if (url.contains("_") && !url.startsWith(AppConstants.chatUrl)) {
                String[] temp = url.split("_");
                if (temp.length == 0) return;
                url = temp[0];
                if (temp.length > 1) {
                    prid = temp[1];
                }
            }
            // The first matching branch wins, so order matters. Most routes are compared with
            // equalsIgnoreCase, the shop route with contains, and the later routes with startsWith
            // so that they can read their query through Uri. An app-scheme route that matches
            // nothing opens nothing.
            LogUtil.printLongLog("跳转参数", "跳转路径："+url+"-prid:"+prid);
            // redirect to flash sale
            if (url.equalsIgnoreCase(AppConstants.flashSaleUrl)) {
                Intent intent = new Intent(context, SeckillActivity.class);
                // prid reaches most screens as a String extra under "prid"; it is "" when the link
                // had no "_" part.
                intent.putExtra("prid", prid);
                context.startActivity(intent);
                // redirect to discover goods
            } else if (url.equalsIgnoreCase(AppConstants.discoverGoodsUrl)) {
                Intent intent = DiscoverGoodsActivity.newIntent(context);
                intent.putExtra("prid", prid);
                context.startActivity(intent);
            } else if (url.equalsIgnoreCase(AppConstants.hotSaleUrl)) {
                Intent intent = OnSaleActivity.createIntent(context);
                intent.putExtra("prid", prid);
                context.startActivity(intent);
            } else if (url.equalsIgnoreCase(AppConstants.storeListUrl)) {
                Intent intent = new Intent(context, DailyGoodShopsActivity.class);
                intent.putExtra("prid", prid);
                context.startActivity(intent);
            } else if (url.equalsIgnoreCase(AppConstants.redPacketUrl)) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("isShowRedPackage", true);
                context.startActivity(intent);
            } else if (url.equalsIgnoreCase(AppConstants.pointsUrl)) {
                // Login gate repeated for several routes: with no stored user id, a toast is
                // shown, the login screen opens, and the requested screen is not opened.
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                context.startActivity(PlayIntegralActivity.newIntent(context));
            } else if (url.equalsIgnoreCase(AppConstants.videoProductsUrl)) {
                Intent intent = VideoProductListActivity.createIntent(context);
                intent.putExtra("prid", prid);
                context.startActivity(intent);
            } else if (url.equalsIgnoreCase(AppConstants.appHomeUrl)) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("type", 1);
                context.startActivity(intent);
            } else if (url.equalsIgnoreCase(AppConstants.ordersUrl)) {
                // The orders route needs a numeric prid, and Integer.valueOf is not guarded, so
                // non-numeric text throws. Tabs 4 and 5 are swapped, so "_4" opens position 5 and
                // "_5" opens position 4; other values pass through.
                if (TextUtils.isEmpty(prid)) return;
                int code = Integer.valueOf(prid);
                Intent intent = new Intent(context, OrderActivity.class);
                switch (code) {
                    case 4:
                        code = 5;
                        break;
                    case 5:
                        code = 4;
                        break;
                }
                intent.putExtra("position", code);
                context.startActivity(intent);
            } else if (url.equalsIgnoreCase(AppConstants.nineNineBuyUrl)) {
                Intent intent = SpecialSaleActivity.newIntent(context);
                intent.putExtra("prid", prid);
                context.startActivity(intent);
            } else if (url.equalsIgnoreCase(AppConstants.shareRedPacketUrl)) {
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                context.startActivity(RedPacketShareActivity.newIntent(context));
            } else if (url.equalsIgnoreCase(AppConstants.goodDealsUrl)) {
                context.startActivity(GiftZoneActivity.newIntent(context, prid));
            } else if (url.equalsIgnoreCase(AppConstants.selectedUrl)) {
                context.startActivity(StrictSelectActivity.newIntent(context, prid, 0));
            } else if (url.equalsIgnoreCase(AppConstants.platformActivityUrl)) {
                // A non-integer prid falls back to 0; the product route below uses the same rule
                // for its id.
                context.startActivity(ThematicActivitiesMainActivity.newIntent(context, isIntegerString(prid) ? Integer.valueOf(prid) : 0, 0, ""));
            } else if (url.equalsIgnoreCase(AppConstants.categoryUrl)) {
                context.startActivity(MainClassifyActivity.newIntent(context, 0));
            } else if (url.equalsIgnoreCase(AppConstants.pointsMallUrl)) {
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                context.startActivity(new Intent(context, IntegralMallActivity.class));
            } else if (url.equalsIgnoreCase(AppConstants.productUrl)) {
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", isIntegerString(prid) ? Integer.valueOf(prid) : 0);
                context.startActivity(intent);
            } else if (url.equalsIgnoreCase(AppConstants.couponsUrl)) {
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                context.startActivity(UserCouponActivity2.createIntent(context));
            } else if (url.equalsIgnoreCase(AppConstants.headlinesUrl)) {
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                context.startActivity(HeadLineActivity.newIntent(context, "茶店头条"));
            } else if (url.contains(AppConstants.shopUrl)) {
                // The shop number comes from the "shopno" query parameter and is null when the
                // parameter is absent.
                Uri uri = Uri.parse(url);
                String shopNo = uri.getQueryParameter("shopno");
                Intent intent = new Intent(context, ShopHomeActivity.class);
                intent.putExtra("shopNo", shopNo);
                context.startActivity(intent);
            } else if (url.equalsIgnoreCase(AppConstants.hotDealsUrl)) {
                context.startActivity(GroupBookingListActivity.newIntent(context, prid, 1));
            } else if (url.equalsIgnoreCase(AppConstants.liveUrl)) {
                context.startActivity(GroupBookingListActivity.newIntent(context, prid, 2));
            } else if (url.equalsIgnoreCase(AppConstants.newArrivalsUrl)) {
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                context.startActivity(LiveListActivity.createIntent(context).putExtra("prid", prid));
            } else if (url.equalsIgnoreCase(AppConstants.shortVideoUrl)) {
                context.startActivity(NewProductActivity.newIntent(context));
            } else if (url.equalsIgnoreCase(AppConstants.bargainUrl)) {
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                context.startActivity(JuHeSuanActivity.newIntent(context));
            } else if (url.startsWith(AppConstants.chatUrl)) {
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                // Chat links were never split at "_", so their full query is still here. Uri
                // matches parameter names case-sensitively, so names must be lowercase as read
                // below, for example "touserid".
                Uri uri = Uri.parse(url);
                //当跳转需要的参数为空 直接跳转消息界面
                if (TextUtils.isEmpty(uri.getQuery())) {
                    Intent intent1 = new Intent(context, MainActivity.class); // 跳转至消息页面
                    intent1.putExtra("type", 3);
                    context.startActivity(intent1);
                } else {
                    String shopId = uri.getQueryParameter("shopid");
                    String toUserId = uri.getQueryParameter("touserid");
                    String name = uri.getQueryParameter("name");
                    String headimg = uri.getQueryParameter("head_img");
                    String shopNo = uri.getQueryParameter("shopno");
                    String shopName = uri.getQueryParameter("shopname");
                    String isService = uri.getQueryParameter("isservice");
                    Intent intent2 = new Intent(context, ChatActivity.class); // 跳转至聊天界面
                    intent2.putExtra("shopid", shopId);//商家店铺id
                    intent2.putExtra("toUserId", toUserId);
                    intent2.putExtra("type", "1");
                    intent2.putExtra("name", name);
                    intent2.putExtra("head_img", headimg);
                    intent2.putExtra("shopNo", shopNo);
                    intent2.putExtra("shopName", shopName);
                    // isService is true only for the exact value "1"; serviceType is 1 when
                    // UserPrefs holds shop id 0, and 2 otherwise.
                    intent2.putExtra("isService", TextUtils.isEmpty(isService) ? false : (isService.equals("1") ? true : false));//是否是客服
                    intent2.putExtra("serviceType", UserPrefs.getShopId() == 0 ? 1 : 2);
                    context.startActivity(intent2);
                }
            } else if (url.startsWith(AppConstants.productCommentUrl)) {
                Uri uri = Uri.parse(url);
                String idStr = uri.getQueryParameter("id");
                if (!isIntegerString(idStr)) return;
                Intent intent = new Intent(context, PJCommodityActivity.class); // 跳转至评价界面
                // Without an integer "id" nothing opens.
                intent.putExtra("id", Integer.valueOf(idStr));
                context.startActivity(intent);
            } else if (url.startsWith(AppConstants.searchUrl)) {
                Uri uri = Uri.parse(url);
                String keyword = uri.getQueryParameter("keyword");
                String tab = uri.getQueryParameter("tabs");
                Intent intent = new Intent(context, SearchResultMyActivity.class); // 跳转至搜索界面
                intent.putExtra("str", keyword);
                // "tabs" is passed only when it is an integer.
                if (isIntegerString(tab)) {
                    intent.putExtra("position", Integer.valueOf(tab));
                }
                context.startActivity(intent);
            } else if (url.startsWith(AppConstants.getCouponUrl)) {
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                Intent intent1 = MoreCouponActivity.createIntent(context); // 跳转至领券界面
                context.startActivity(intent1);
            } else if (url.startsWith(AppConstants.releaseArticleUrl)) {
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                Intent intent = ReleaseArticleActivity.createIntent(context, "发布文章", 0); // 跳转至发布文章界面
                context.startActivity(intent);
            } else if (url.startsWith(AppConstants.releaseVideoUrl)) {
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(context, TCVideoRecordActivity.class); // 跳转至发布视频界面
                context.startActivity(intent);
                // overridePendingTransition must directly follow startActivity for the bottom-bar
                // slide-in to apply to this launch; 0 means no exit animation.
                context.overridePendingTransition(R.anim.menu_bottombar_in, 0);
            } else if (url.startsWith(AppConstants.videoUserCenterUrl)) {
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    ToastUtil2.showToast("请先登录");
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                Uri uri = Uri.parse(url);
                String userId = uri.getQueryParameter("userid");
                Intent intent = MeActivity.createIntent(context, true, userId); // 跳转至会员中心界面
                context.startActivity(intent);
            }

            // redirect to http page
        } else if (UrlUtils.isHttpUrl(url)) {
            // Links that are not app routes but pass isHttpUrl open in the in-app web view, with
            // the link under "url"; any other link is ignored.
            context.startActivity(new Intent(context, AboutUsWebViewActivity.class)
                    .putExtra("url", url)
            );
        }
    }

    /**
     * Hides the soft keyboard from the activity's window.
     */
    public static void closeKeyboard(Activity activity) {
        // When nothing has focus, the decor view supplies the window token, so the keyboard can
        // still be hidden.
        View focus = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void finishWithTransition(Activity context) {
        // The cast requires a FragmentActivity; any other Activity throws ClassCastException.
        // supportFinishAfterTransition plays the shared-element return transition, where the
        // platform supports it, before finishing.
        FragmentActivity fragmentActivity = (FragmentActivity) context;
        fragmentActivity.supportFinishAfterTransition();
    }

    public static void startPostponedEnterTransition(Activity context) {
        // On API 21 and up the enter transition is postponed and then started again at once
        // through the support call; below 21 only the support call runs.
        if (Build.VERSION.SDK_INT >= 21) {
            context.postponeEnterTransition();
        }
        FragmentActivity fragmentActivity = (FragmentActivity) context;
        fragmentActivity.supportStartPostponedEnterTransition();
    }

    public static void startActivityWithTransition(Activity context, Intent intent, android.support.v4.util.Pair<View, String>... views) {
        // Each pair maps a view to its shared-element transition name, and the options bundle
        // carries the scene transition into the started activity.
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(context, views);
        context.startActivity(intent, compat.toBundle());
    }

    public static String normalizeColor(String inputColor) {
        // Empty input gives the default "#f4f4f4", input already starting with "#" is returned as
        // is, and "ff0000" becomes "#ff0000".
        if (TextUtils.isEmpty(inputColor)) {
            return "#f4f4f4";
        } else if (isHexColor(inputColor)) {
            return inputColor;
        } else {
            return "#" + inputColor;
        }
    }

    public static List<String> parseStringList(String json) {
        List<String> res = new ArrayList<>();
        try {
            // Each element is read with getString, so numbers and booleans come back as text. When
            // the input is not a JSON array, the error is printed and an empty list is returned.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                String value = array.getString(i);
                res.add(value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    public static void sendWechatLogin() {
        // Stops with a toast when WeChat is not installed. Otherwise it sends an authorization
        // request for the user-info scope with a fixed state value. The result is not returned
        // here; the WeChat SDK delivers it later through its response callback.
        boolean success = MyApplication.wxApi.isWXAppInstalled();
        if (!success) {
            ToastUtil2.showToast("您还未安装微信客户端");
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        MyApplication.wxApi.sendReq(req);
    }
}
