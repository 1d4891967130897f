/*
 * Holds one page of a product's comments. list carries the comment records as ListBean. data
 * carries DataBean summaries of counts by category. total, pagesize, page and pages describe the
 * paging, as their field comments state. The class only stores what it is given: nothing computes
 * pages from total and pagesize or checks that page falls within pages. toString prints the paging
 * fields and list but leaves out data, and each ListBean prints through its own toString.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No field carries an annotation, so under Gson's default field naming JSON keys must match field
 * names exactly, such as pagesize or content_goods.
 */
public class CommodityModel {

    /**
     * A list of DataBean, each holding a full set of category counts; null until set or filled.
     */
    private List<DataBean> data;
    private List<ListBean> list;
    /**
     * total : 评论总数
     * pagesize : 一页多少条
     * page : 当前页码
     * pages : 页数
     */

    private int total;
    /**
     * The paging ints are stored independently of one another; for example, total 45 with pagesize
     * 10 yields pages 5 only if the source sends 5, since nothing here divides.
     */
    private int pagesize;
    private int page;
    private int pages;

    /**
     * Leaves data out, so two models with the same paging and list but different counts print the
     * same; a null list prints as null, and a filled one prints through List.toString, which calls
     * each ListBean.toString.
     */
    @Override
    public String toString() {
        return "CommodityModel{" +
                "total=" + total +
                ", pagesize=" + pagesize +
                ", page=" + page +
                ", pages=" + pages +
                ", list=" + list +
                '}';
    }

    /**
     * Returns the stored list reference itself, so changes made through it show in this model.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Implements Serializable so a record can be passed whole through Java serialization; every
     * field is a String or an int, which the platform serializes. Its serialVersionUID is computed
     * by the JVM from the class shape, so adding or removing a field changes it, and forms
     * serialized earlier then fail to load.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String content_goods;
        private String content_serv;
        private String pic;
        private int star_intro;
        private int star_buyer;
        private int star_logic;
        private int level_logic;
        private int anony; // 是否匿名
        private String addtime;
        private String content_reply;
        private String addtime_reply;
        private int uid;
        private String order_id;
        private int goods_id;
        private int status;
        private int parent_id;
        private String content_sec;
        private String content_sec_time;
        private String reply_sec;
        private String reply_sec_time;
        private String content_sec_pic;
        private String reply;
        private String reply_time;
        private int order_item_id;
        private int shopid;
        private String head_url;
        private String nickname;
        private int user_rank;
        /**
         * shopname exists only in this ListBean and not in CommentDetailsBean, while this class
         * lacks that bean's productname, product_img, shop_price and allcommentscount.
         */
        private String shopname;
        private String product_attr;
        private int likecount;
        private int alllikecount;
        /**
         * hits is a String while likecount and alllikecount are ints, so numeric use of hits needs
         * parsing and a null check.
         */
        private String hits;
        /**
         * Returns null until a value is set or filled from the source.
         */
        public String getHits() {
            return hits;
        }


        public void setHits(String hits) {
            this.hits = hits;
        }

        public int getLikecount() {
            return likecount;
        }

        public void setLikecount(int likecount) {
            this.likecount = likecount;
        }

        public int getAlllikecount() {
            return alllikecount;
        }

        public void setAlllikecount(int alllikecount) {
            this.alllikecount = alllikecount;
        }



        public String getProduct_attr() {
            return product_attr;
        }

        public void setProduct_attr(String product_attr) {
            this.product_attr = product_attr;
        }

        /**
         * Returns 0 when never set, which cannot be told apart from a real id of 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent_goods() {
            return content_goods;
        }

        public void setContent_goods(String content_goods) {
            this.content_goods = content_goods;
        }

        public String getContent_serv() {
            return content_serv;
        }

        public void setContent_serv(String content_serv) {
            this.content_serv = content_serv;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }


        public int getStar_intro() {
            return star_intro;
        }

        public void setStar_intro(int star_intro) {
            this.star_intro = star_intro;
        }

        public int getStar_buyer() {
            return star_buyer;
        }

        public void setStar_buyer(int star_buyer) {
            this.star_buyer = star_buyer;
        }

        public int getStar_logic() {
            return star_logic;
        }

        public void setStar_logic(int star_logic) {
            this.star_logic = star_logic;
        }

        public int getLevel_logic() {
            return level_logic;
        }

        public void setLevel_logic(int level_logic) {
            this.level_logic = level_logic;
        }

        /**
         * Returns the raw int as stored, with no mapping to a boolean.
         */
        public int getAnony() {
            return anony;
        }

        public void setAnony(int anony) {
            this.anony = anony;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getContent_reply() {
            return content_reply;
        }

        public void setContent_reply(String content_reply) {
            this.content_reply = content_reply;
        }

        public String getAddtime_reply() {
            return addtime_reply;
        }

        public void setAddtime_reply(String addtime_reply) {
            this.addtime_reply = addtime_reply;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public String getContent_sec() {
            return content_sec;
        }

        public void setContent_sec(String content_sec) {
            this.content_sec = content_sec;
        }

        public String getContent_sec_time() {
            return content_sec_time;
        }

        public void setContent_sec_time(String content_sec_time) {
            this.content_sec_time = content_sec_time;
        }

        public String getReply_sec() {
            return reply_sec;
        }

        public void setReply_sec(String reply_sec) {
            this.reply_sec = reply_sec;
        }

        public String getReply_sec_time() {
            return reply_sec_time;
        }

        public void setReply_sec_time(String reply_sec_time) {
            this.reply_sec_time = reply_sec_time;
        }

        public String getContent_sec_pic() {
            return content_sec_pic;
        }

        public void setContent_sec_pic(String content_sec_pic) {
            this.content_sec_pic = content_sec_pic;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getReply_time() {
            return reply_time;
        }

        public void setReply_time(String reply_time) {
            this.reply_time = reply_time;
        }

        public int getOrder_item_id() {
            return order_item_id;
        }

        public void setOrder_item_id(int order_item_id) {
            this.order_item_id = order_item_id;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getHead_url() {
            return head_url;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getUser_rank() {
            return user_rank;
        }

        public void setUser_rank(int user_rank) {
            this.user_rank = user_rank;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        /**
         * Prints every field except product_attr, likecount, alllikecount and hits, so those four
         * never show in this output.
         */
        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so a null String prints as 'null' and an
            // empty one as ''.
            return "ListBean{" +
                    "id=" + id +
                    ", content_goods='" + content_goods + '\'' +
                    ", content_serv='" + content_serv + '\'' +
                    ", pic='" + pic + '\'' +
                    ", star_intro=" + star_intro +
                    ", star_buyer=" + star_buyer +
                    ", star_logic=" + star_logic +
                    ", level_logic=" + level_logic +
                    ", anony=" + anony +
                    ", addtime='" + addtime + '\'' +
                    ", content_reply='" + content_reply + '\'' +
                    ", addtime_reply='" + addtime_reply + '\'' +
                    ", uid=" + uid +
                    ", order_id='" + order_id + '\'' +
                    ", goods_id=" + goods_id +
                    ", status=" + status +
                    ", parent_id=" + parent_id +
                    ", content_sec='" + content_sec + '\'' +
                    ", content_sec_time='" + content_sec_time + '\'' +
                    ", reply_sec='" + reply_sec + '\'' +
                    ", reply_sec_time='" + reply_sec_time + '\'' +
                    ", content_sec_pic='" + content_sec_pic + '\'' +
                    ", reply='" + reply + '\'' +
                    ", reply_time='" + reply_time + '\'' +
                    ", order_item_id=" + order_item_id +
                    ", shopid=" + shopid +
                    ", head_url='" + head_url + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", user_rank=" + user_rank +
                    ", shopname='" + shopname + '\'' +
                    '}';
        }
    }

    /**
     * Counts per comment category, as the field comments list them; nothing makes allcount equal
     * the sum of the others, so goodcount 8, zpcount 1 and cpcount 1 with allcount 12 are stored
     * exactly as given.
     */
    public static class DataBean {
        /**
         * allcount : 全部
         * goodcount : 好评
         * zpcount : 中评
         * cpcount : 差评
         * piccount : 晒图
         * videocount : 视频
         * zjcount : 追加
         */

        private int allcount;
        private int goodcount;
        private int zpcount;
        private int cpcount;
        private int piccount;
        private int videocount;
        private int zjcount;

        /**
         * Returns 0 both when the count was never set and when it really is zero.
         */
        public int getAllcount() {
            return allcount;
        }

        public void setAllcount(int allcount) {
            this.allcount = allcount;
        }

        public int getGoodcount() {
            return goodcount;
        }

        public void setGoodcount(int goodcount) {
            this.goodcount = goodcount;
        }

        public int getZpcount() {
            return zpcount;
        }

        public void setZpcount(int zpcount) {
            this.zpcount = zpcount;
        }

        public int getCpcount() {
            return cpcount;
        }

        public void setCpcount(int cpcount) {
            this.cpcount = cpcount;
        }

        public int getPiccount() {
            return piccount;
        }

        public void setPiccount(int piccount) {
            this.piccount = piccount;
        }

        public int getVideocount() {
            return videocount;
        }

        public void setVideocount(int videocount) {
            this.videocount = videocount;
        }

        public int getZjcount() {
            return zjcount;
        }

        /**
         * Stores the count as given, with no range check, like every setter in this bean.
         */
        public void setZjcount(int zjcount) {
            this.zjcount = zjcount;
        }
    }
}
