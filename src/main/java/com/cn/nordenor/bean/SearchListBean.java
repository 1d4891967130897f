/*
 * Models a search response that groups results into four lists (live entries, users, videos and
 * products) plus an int Type, each bound to a capitalized JSON key. Gson fills fields by
 * reflection. Keys come from @SerializedName where present and from the exact field name
 * otherwise, and accessor names play no part in the mapping. A list whose key is missing stays
 * null rather than empty, so readers must check before iterating. Each nested class models one
 * result item with its own key spellings and value types, and the live list's item type is
 * declared in LiveListBean.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchListBean {

    /**
     * Type arrives as an int and defaults to 0 when absent. This class gives its values no
     * meaning.
     */
    @SerializedName("Type")
    private int type;
    /**
     * The element type comes from LiveListBean, so edits to that class change how these entries
     * parse.
     */
    @SerializedName("SearchLiveList")
    private List<LiveListBean.ListBean> searchLiveList;
    /**
     * Each list getter returns the stored list itself, not a copy, so changes made through it show
     * up in this object.
     */
    @SerializedName("UserSearch")
    private List<UserSearchBean> userSearch;
    @SerializedName("VideoSearch")
    private List<VideoSearchBean> videoSearch;
    @SerializedName("ProductSearch")
    private List<ProductSearchBean> productSearch;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<LiveListBean.ListBean> getSearchLiveList() {
        return searchLiveList;
    }

    public void setSearchLiveList(List<LiveListBean.ListBean> searchLiveList) {
        this.searchLiveList = searchLiveList;
    }

    public List<UserSearchBean> getUserSearch() {
        return userSearch;
    }

    public void setUserSearch(List<UserSearchBean> userSearch) {
        this.userSearch = userSearch;
    }

    public List<VideoSearchBean> getVideoSearch() {
        return videoSearch;
    }

    public void setVideoSearch(List<VideoSearchBean> videoSearch) {
        this.videoSearch = videoSearch;
    }

    public List<ProductSearchBean> getProductSearch() {
        return productSearch;
    }

    public void setProductSearch(List<ProductSearchBean> productSearch) {
        this.productSearch = productSearch;
    }


    /**
     * One user hit. It mixes annotated fields with IsCare, which has no annotation and so maps to
     * the JSON key IsCare exactly as spelled, case included.
     */
    public static class UserSearchBean {

        /**
         * The accessors are isCare and setCare rather than following the field name. Gson ignores
         * them, but a tool that binds through accessors would see a property called care.
         */
        private boolean IsCare;
        @SerializedName("AttentionCount")
        private int attentionCount;
        /**
         * The key is HeadpPicurl with the extra p, matching VideoSearchBean and SearchLiveListBean
         * but not ProductSearchBean's HeadPicurl. Any other spelling in the payload leaves this
         * field null.
         */
        @SerializedName("HeadpPicurl")
        private String headpPicurl;
        @SerializedName("UserName")
        private String userName;
        /**
         * userId is a primitive int, so a missing key reads as 0, which cannot be told apart from
         * a real id of 0.
         */
        @SerializedName("UserId")
        private int userId;

        public boolean isCare() {
            return IsCare;
        }

        public void setCare(boolean care) {
            IsCare = care;
        }

        public int getAttentionCount() {
            return attentionCount;
        }

        public void setAttentionCount(int attentionCount) {
            this.attentionCount = attentionCount;
        }

        public String getHeadpPicurl() {
            return headpPicurl;
        }

        public void setHeadpPicurl(String headpPicurl) {
            this.headpPicurl = headpPicurl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * One product hit. ProductId, ProductName, Price and Picurl are annotated, while BuyCount,
     * HeadPicurl and NickName rely on their capitalized field names as keys. Renaming any of those
     * three fields changes the JSON key they bind to.
     */
    public static class ProductSearchBean {

        @SerializedName("ProductId")
        private int productId;
        @SerializedName("ProductName")
        private String productName;
        /**
         * Price is a double here, so a value such as 19.9 is held as the nearest binary double,
         * not an exact decimal. Compare the String price in VideoSearchBean and the int price in
         * SearchLiveListBean.
         */
        @SerializedName("Price")
        private double price;
        @SerializedName("Picurl")
        private String picurl;
        private int BuyCount;
        private String HeadPicurl;
        private String NickName;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public int getBuyCount() {
            return BuyCount;
        }

        public void setBuyCount(int BuyCount) {
            this.BuyCount = BuyCount;
        }

        public String getHeadPicurl() {
            return HeadPicurl;
        }

        public void setHeadPicurl(String HeadPicurl) {
            this.HeadPicurl = HeadPicurl;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }
    }

    /**
     * One live hit with its own key set. price is bound to lowercase price while every other key
     * is capitalized, so a payload sending Price leaves it at 0.
     */
    public static class SearchLiveListBean {

        @SerializedName("HeadpPicurl")
        private String headpPicurl;
        @SerializedName("NickName")
        private String nickName;
        @SerializedName("IsCare")
        private boolean isCare;
        @SerializedName("Title")
        private String title;
        /**
         * Price is an int. A JSON value of 25 reads as 25, while a fractional value such as 25.5
         * makes Gson throw during parsing rather than round.
         */
        @SerializedName("price")
        private int price;
        @SerializedName("ProductId")
        private int productId;
        @SerializedName("ProductName")
        private String productName;
        @SerializedName("ProductPicurl")
        private String productPicurl;
        @SerializedName("Picurl")
        private String picurl;

        public String getHeadpPicurl() {
            return headpPicurl;
        }

        public void setHeadpPicurl(String headpPicurl) {
            this.headpPicurl = headpPicurl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * isIsCare and setIsCare keep the field's own name after the is prefix, unlike
         * UserSearchBean's isCare and setCare for the same IsCare key.
         */
        public boolean isIsCare() {
            return isCare;
        }

        public void setIsCare(boolean isCare) {
            this.isCare = isCare;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductPicurl() {
            return productPicurl;
        }

        public void setProductPicurl(String productPicurl) {
            this.productPicurl = productPicurl;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }

    public static class VideoSearchBean {

        @SerializedName("VideoId")
        private int videoId;
        @SerializedName("UserId")
        private int userId;
        @SerializedName("ProductName")
        private String productName;
        @SerializedName("ProductId")
        private int productId;
        private String ProductPicurl;
        /**
         * The key is lowercase title, so a payload sending Title leaves this null.
         */
        @SerializedName("title")
        private String title;
        @SerializedName("Comments")
        private int comments;
        /**
         * The int likes count and the boolean IsLikes flag below share the setter name setLikes.
         * Java picks the overload by argument type: setLikes(3) sets this count and setLikes(true)
         * sets the flag.
         */
        @SerializedName("Likes")
        private int likes;
        @SerializedName("HeadpPicurl")
        private String headpPicurl;
        private String NickName;
        private String Picurl;
        /**
         * The time is kept as raw text; nothing here parses or orders it.
         */
        private String AddTime;
        @SerializedName("IsCare")
        private boolean isCare;
        /**
         * Read through isLikes(), which returns this flag and nothing derived from the likes
         * count.
         */
        private boolean IsLikes;
        @SerializedName("VideoUrl")
        private String videoUrl;
        /**
         * Price is a String here, so Gson stores a JSON number such as 12.5 as its literal text
         * "12.5". Any arithmetic on it needs explicit parsing by the caller.
         */
        @SerializedName("Price")
        private String price;
        @SerializedName("SharesCount")
        private int sharesCount;
        @SerializedName("BuyCount")
        private int buyCount;
        /**
         * ReplyTotal and the three Reply fields below are single flat values, so this item holds
         * the content, avatar and name of one reply, not a list of replies.
         */
        @SerializedName("ReplyTotal")
        private int replyTotal;
        @SerializedName("ReplyContent")
        private String replyContent;
        @SerializedName("ReplyHeadPicurl")
        private String replyHeadPicurl;
        @SerializedName("ReplyNickName")
        private String replyNickName;

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductPicurl() {
            return ProductPicurl;
        }

        public void setProductPicurl(String ProductPicurl) {
            this.ProductPicurl = ProductPicurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public String getHeadpPicurl() {
            return headpPicurl;
        }

        public void setHeadpPicurl(String headpPicurl) {
            this.headpPicurl = headpPicurl;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getPicurl() {
            return Picurl;
        }

        public void setPicurl(String Picurl) {
            this.Picurl = Picurl;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public boolean isIsCare() {
            return isCare;
        }

        public void setIsCare(boolean isCare) {
            this.isCare = isCare;
        }

        /**
         * Named like a getter for likes but returns the boolean IsLikes, while getLikes() returns
         * the int count.
         */
        public boolean isLikes() {
            return IsLikes;
        }

        /**
         * This is the boolean overload of setLikes(int), so passing true or false lands here and
         * writes IsLikes.
         */
        public void setLikes(boolean IsLikes) {
            this.IsLikes = IsLikes;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getSharesCount() {
            return sharesCount;
        }

        public void setSharesCount(int sharesCount) {
            this.sharesCount = sharesCount;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public int getReplyTotal() {
            return replyTotal;
        }

        public void setReplyTotal(int replyTotal) {
            this.replyTotal = replyTotal;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public String getReplyHeadPicurl() {
            return replyHeadPicurl;
        }

        public void setReplyHeadPicurl(String replyHeadPicurl) {
            this.replyHeadPicurl = replyHeadPicurl;
        }

        public String getReplyNickName() {
            return replyNickName;
        }

        public void setReplyNickName(String replyNickName) {
            this.replyNickName = replyNickName;
        }
    }
}
