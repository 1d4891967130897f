/*
 * Holds one app market's display name, package name and icon, and implements Parcelable so it can
 * travel between components in a Bundle or Intent. Only the two strings go into the parcel; the
 * icon does not, so a copy rebuilt through CREATOR always has a null icon. writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package com.cn.nordenor.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe: 应用市场的bean
 */

public class MarKetInfoBean implements Parcelable {
    private String marketName;
    private String marketPackageName;
    /**
     * Kept in memory only; writeToParcel skips it, so it is lost whenever the bean is parcelled
     * and rebuilt.
     */
    private Drawable appIcon;

    public MarKetInfoBean() {}

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getMarketPackageName() {
        return marketPackageName;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setMarketPackageName(String marketPackageName) {
        this.marketPackageName = marketPackageName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor: name first, then package
        // name. Swapping one side alone would put each string in the other's field.
        dest.writeString(this.marketName);
        dest.writeString(this.marketPackageName);
    }

    public MarKetInfoBean(String marketName, String marketPackageName, Drawable appIcon) {
        this.marketName = marketName;
        this.marketPackageName = marketPackageName;
        this.appIcon = appIcon;
    }

    protected MarKetInfoBean(Parcel in) {
        this.marketName = in.readString();
        this.marketPackageName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarKetInfoBean> CREATOR = new Creator<MarKetInfoBean>() {
        public MarKetInfoBean createFromParcel(Parcel source) {
            return new MarKetInfoBean(source);
        }

        public MarKetInfoBean[] newArray(int size) {
            return new MarKetInfoBean[size];
        }
    };
}
