/*
 * Wraps a list of article entries. Each ListBean holds title, column, counter, date and url fields
 * and implements Parcelable, so it can be passed inside an Android Parcel, for example through
 * Intent extras or saved state. The outer wrapper is not Parcelable, so only single entries or
 * lists of them can travel that way.
 */
package com.cn.nordenor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Parcelable {
        private String InfoTitle;
        private int ColumnId;
        private int InfoId;
        private String ElementContent;
        private String PicUrl;
        private String ColumnName;
        private int InfoCommentCount;
        private int InfoLikeCount;
        private int InfoHits;
        private String InfoDateTime;
        private String url;

        public String getInfoTitle() {
            return InfoTitle;
        }

        public int getColumnId() {
            return ColumnId;
        }

        public int getInfoId() {
            return InfoId;
        }

        public String getElementContent() {
            return ElementContent;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public String getColumnName() {
            return ColumnName;
        }

        public int getInfoCommentCount() {
            return InfoCommentCount;
        }

        public int getInfoLikeCount() {
            return InfoLikeCount;
        }

        public int getInfoHits() {
            return InfoHits;
        }

        public String getInfoDateTime() {
            return InfoDateTime;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: string, int, int, string,
         * string, string, int, int, int, string, string. A Parcel carries no field names, so
         * reordering either side without the other shifts every later value into the wrong field.
         */
        protected ListBean(Parcel in) {
            InfoTitle = in.readString();
            ColumnId = in.readInt();
            InfoId = in.readInt();
            ElementContent = in.readString();
            PicUrl = in.readString();
            ColumnName = in.readString();
            InfoCommentCount = in.readInt();
            InfoLikeCount = in.readInt();
            InfoHits = in.readInt();
            InfoDateTime = in.readString();
            url = in.readString();
        }

        /**
         * Flags are ignored because every field is a String or an int and is written directly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(InfoTitle);
            dest.writeInt(ColumnId);
            dest.writeInt(InfoId);
            dest.writeString(ElementContent);
            dest.writeString(PicUrl);
            dest.writeString(ColumnName);
            dest.writeInt(InfoCommentCount);
            dest.writeInt(InfoLikeCount);
            dest.writeInt(InfoHits);
            dest.writeString(InfoDateTime);
            dest.writeString(url);
        }

        /**
         * Zero means the entry holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild entries; newArray lets it
         * allocate typed arrays when it unparcels lists.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
