/*
 * Plain holder for the values of one share action. It reuses ShareBean.DataBean's six share field
 * names and adds a type code, a mini-program type, a path, a user name and a share-ticket flag. It
 * has no logic and no Gson annotations, so a reflection mapper would use the field names as keys.
 * It can equally be filled by hand through the setters.
 */
package com.cn.nordenor.bean;

public class ShareAllModel {
    /**
     * The int codes here default to 0, and this class defines no named values for them.
     */
    private int miniprogramType;
    private String path;
    /**
     * 分享Icon
     */
    private String shareIconUrl;
    private String shareId;
    /**
     * 分享页面地址
     */
    private String shareLinkUrl;
    private String shareText;
    /**
     * Declared Object rather than String, so it accepts any value and is null until set. Readers
     * must check its runtime type before casting.
     */
    private Object shareTip;
    /**
     * 分享Title
     */
    private String shareTitle;
    /**
     * 分享类型
     */
    private int sharetype;
    private String userName;
    /**
     * 网页Url
     */
    private String webpageUrl;
    /**
     * Defaults to false when never set.
     */
    private boolean withShareTicket;

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public String getPath() {
        return path;
    }

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public String getShareId() {
        return shareId;
    }

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public Object getShareTip() {
        return shareTip;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getSharetype() {
        return sharetype;
    }

    public String getUserName() {
        return userName;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public boolean isWithShareTicket() {
        return withShareTicket;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareLinkUrl(String shareLinkUrl) {
        this.shareLinkUrl = shareLinkUrl;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setShareTip(Object shareTip) {
        this.shareTip = shareTip;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setSharetype(int sharetype) {
        this.sharetype = sharetype;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public void setWithShareTicket(boolean withShareTicket) {
        this.withShareTicket = withShareTicket;
    }

}
