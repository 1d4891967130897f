/*
 * Holds one comment record as a plain mutable bean, with product and reply details attached. Each
 * field is private and is reached only through its own getter and setter, and no method computes
 * anything or touches another field. Most fields repeat those of CommodityModel.ListBean; this
 * class adds productname, product_img, shop_price and allcommentscount, and has no shopname. Calls
 * may come in any order, and a field that is never set keeps its Java default: null, 0 or 0.0.
 */
package com.cn.nordenor.bean;

public class CommentDetailsBean {

    /**
     * The time values here (addtime, addtime_reply, content_sec_time, reply_sec_time, reply_time)
     * are kept as raw Strings; nothing in the bean parses or orders them, so comparing or
     * formatting them is left to the caller.
     */
    private String addtime;
    private String addtime_reply;
    /**
     * Count fields are ints that start at 0, so a count that was never set cannot be told apart
     * from a real zero.
     */
    private int allcommentscount;
    private int alllikecount;
    /**
     * Kept as an int flag, like the anony field of CommodityModel.ListBean, whose comment marks it
     * as whether the comment is anonymous; no range is checked.
     */
    private int anony;
    private String content_goods;
    private String content_reply;
    private String content_sec;
    private String content_sec_pic;
    private String content_sec_time;
    private String content_serv;
    private int goods_id;
    private String head_url;
    /**
     * Unlike likecount, hits is a String, so any arithmetic on it needs parsing by the caller, and
     * the caller must handle null.
     */
    private String hits;
    private int id;
    private int level_logic;
    private int likecount;
    private String nickname;
    /**
     * order_id is a String while order_item_id and goods_id are ints, so comparing these
     * identifiers needs a conversion first.
     */
    private String order_id;
    private int order_item_id;
    private int parent_id;
    private String pic;
    private String product_attr;
    private String product_img;
    private String productname;
    private String reply;
    private String reply_sec;
    private String reply_sec_time;
    private String reply_time;
    /**
     * Held as a double, so a price built as 0.1 + 0.2 becomes 0.30000000000000004; exact money
     * sums need rounding or BigDecimal on the caller's side.
     */
    private double shop_price;
    private int shopid;
    /**
     * The three star ratings are plain ints with no range check; setStar_buyer(-1) stores -1 as
     * given.
     */
    private int star_buyer;
    private int star_intro;
    private int star_logic;
    private int status;
    private int uid;
    private int user_rank;

    /**
     * Returns null until setAddtime has been called, as every String getter in this class does for
     * its own field.
     */
    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAddtime_reply() {
        return addtime_reply;
    }

    public void setAddtime_reply(String addtime_reply) {
        this.addtime_reply = addtime_reply;
    }

    public int getAllcommentscount() {
        return allcommentscount;
    }

    public void setAllcommentscount(int allcommentscount) {
        this.allcommentscount = allcommentscount;
    }

    public int getAlllikecount() {
        return alllikecount;
    }

    public void setAlllikecount(int alllikecount) {
        this.alllikecount = alllikecount;
    }

    public int getAnony() {
        return anony;
    }

    public void setAnony(int anony) {
        this.anony = anony;
    }

    public String getContent_goods() {
        return content_goods;
    }

    public void setContent_goods(String content_goods) {
        this.content_goods = content_goods;
    }

    public String getContent_reply() {
        return content_reply;
    }

    public void setContent_reply(String content_reply) {
        this.content_reply = content_reply;
    }

    public String getContent_sec() {
        return content_sec;
    }

    public void setContent_sec(String content_sec) {
        this.content_sec = content_sec;
    }

    public String getContent_sec_pic() {
        return content_sec_pic;
    }

    public void setContent_sec_pic(String content_sec_pic) {
        this.content_sec_pic = content_sec_pic;
    }

    public String getContent_sec_time() {
        return content_sec_time;
    }

    public void setContent_sec_time(String content_sec_time) {
        this.content_sec_time = content_sec_time;
    }

    public String getContent_serv() {
        return content_serv;
    }

    public void setContent_serv(String content_serv) {
        this.content_serv = content_serv;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel_logic() {
        return level_logic;
    }

    public void setLevel_logic(int level_logic) {
        this.level_logic = level_logic;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getOrder_item_id() {
        return order_item_id;
    }

    public void setOrder_item_id(int order_item_id) {
        this.order_item_id = order_item_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getProduct_attr() {
        return product_attr;
    }

    public void setProduct_attr(String product_attr) {
        this.product_attr = product_attr;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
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

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    /**
     * Returns 0.0 when never set, which reads the same as a real zero price.
     */
    public double getShop_price() {
        return shop_price;
    }

    public void setShop_price(double shop_price) {
        this.shop_price = shop_price;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public int getStar_buyer() {
        return star_buyer;
    }

    public void setStar_buyer(int star_buyer) {
        this.star_buyer = star_buyer;
    }

    public int getStar_intro() {
        return star_intro;
    }

    public void setStar_intro(int star_intro) {
        this.star_intro = star_intro;
    }

    public int getStar_logic() {
        return star_logic;
    }

    public void setStar_logic(int star_logic) {
        this.star_logic = star_logic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUser_rank() {
        return user_rank;
    }

    /**
     * Stores the value as given; like every setter here it checks nothing, so any int is accepted.
     */
    public void setUser_rank(int user_rank) {
        this.user_rank = user_rank;
    }
}
