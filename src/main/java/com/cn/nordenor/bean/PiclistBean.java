/*
 * Media item holding an image url, a thumbnail url, a video url, a mediaType int and a select
 * flag. It can move between Android components as a Parcelable or through Java serialization. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, and CREATOR
 * exposes that constructor to the framework so it can rebuild single objects and arrays.
 */
package com.cn.nordenor.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PiclistBean implements Serializable, Parcelable {

    private String img_url;
    private int mediaType;
    private boolean select;
    private String thumb_url;
    private String videoUrl;

    public PiclistBean() {
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Read order must mirror writeToParcel exactly. Reordering either side shifts every later
     * value; reading mediaType first, for example, would take an int from bytes written as the
     * img_url string.
     */
    protected PiclistBean(Parcel in) {
        img_url = in.readString();
        mediaType = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        select = in.readByte() != 0;
        thumb_url = in.readString();
        videoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img_url);
        dest.writeInt(mediaType);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeString(thumb_url);
        dest.writeString(videoUrl);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<PiclistBean> CREATOR = new Creator<PiclistBean>() {
        @Override
        public PiclistBean createFromParcel(Parcel in) {
            return new PiclistBean(in);
        }

        @Override
        public PiclistBean[] newArray(int size) {
            return new PiclistBean[size];
        }
    };
}
