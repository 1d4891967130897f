/*
 * Wraps a share response as a code, an error message and a nested data object carrying the share
 * details. Gson binds each field through @SerializedName to a key equal to its current name, so
 * renaming a Java field leaves the JSON unchanged. A missing data key leaves getData() null, so
 * callers must check it before reading the share fields.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

public class ShareBean {
    /**
     * code: 0
     * errmsg : string
     * data : {"shareId":"string","shareLinkUrl":"string","shareTitle":"string","shareText":"string","shareTip":"string","shareIconUrl":"string"}
     */

    @SerializedName("code")
    private int code;
    /**
     * errmsg is kept verbatim and is null when the key is absent. Nothing here links its value to
     * code.
     */
    @SerializedName("errmsg")
    private String errmsg;
    @SerializedName("data")
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Share details. The same six names appear on ShareAllModel, but nothing in this class copies
     * values between the two.
     */
    public static class DataBean {
        /**
         * shareId : string
         * shareLinkUrl : string
         * shareTitle : string
         * shareText : string
         * shareTip : string
         * shareIconUrl : string
         */

        @SerializedName("shareId")
        private String shareId;
        @SerializedName("shareLinkUrl")
        private String shareLinkUrl;
        @SerializedName("shareTitle")
        private String shareTitle;
        @SerializedName("shareText")
        private String shareText;
        /**
         * Typed Object although the sample above shows a string. Gson stores a JSON string as
         * String, a number as Double, an object as a Map, an array as a List and null as null, so
         * check the type before casting.
         */
        @SerializedName("shareTip")
        private Object shareTip;
        @SerializedName("shareIconUrl")
        private String shareIconUrl;

        public String getShareId() {
            return shareId;
        }

        public void setShareId(String shareId) {
            this.shareId = shareId;
        }

        public String getShareLinkUrl() {
            return shareLinkUrl;
        }

        public void setShareLinkUrl(String shareLinkUrl) {
            this.shareLinkUrl = shareLinkUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareText() {
            return shareText;
        }

        public void setShareText(String shareText) {
            this.shareText = shareText;
        }

        public Object getShareTip() {
            return shareTip;
        }

        public void setShareTip(Object shareTip) {
            this.shareTip = shareTip;
        }

        public String getShareIconUrl() {
            return shareIconUrl;
        }

        public void setShareIconUrl(String shareIconUrl) {
            this.shareIconUrl = shareIconUrl;
        }
    }
}
