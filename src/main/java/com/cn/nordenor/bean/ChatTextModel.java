/*
 * Models a chat message with an outer envelope that pairs a socketType number with a ChatBean,
 * which holds the message itself. Every ChatBean constructor except the empty one sets
 * messagetype. Which of the optional payload objects named prolink, msg, orders and coupon is
 * present depends on the constructor or setters that built it. ChatNeedBean and OrdersBean are
 * standalone static types in the same class. ChatBean also carries extra state such as progress,
 * width, height and upImg, and everything is mutable through setters.
 */
package com.cn.nordenor.bean;

public class ChatTextModel {
    /**
     * chat is null when the no-argument constructor is used, so readers must check it before use.
     */
    private ChatBean chat;
    /**
     * socketType is a plain int with no range check; its meaning is decided by whatever code reads
     * it.
     */
    private int socketType;

    /**
     * Parameter order is socketType first, then chat, the reverse of the field declaration order.
     */
    public ChatTextModel(int socketType, ChatBean chat) {
        this.socketType = socketType;
        this.chat = chat;
    }

    /**
     * Leaves chat null and socketType 0, which allows instances to be created empty and filled by
     * setters or reflection.
     */
    public ChatTextModel() {
    }

    public ChatBean getChat() {
        return chat;
    }

    public void setChat(ChatBean chat) {
        this.chat = chat;
    }

    public int getSocketType() {
        return socketType;
    }

    public void setSocketType(int socketType) {
        this.socketType = socketType;
    }

    /**
     * One message body. The constructors cover distinct shapes: content plus type; receiver,
     * sender, type and msgNo; text with a name; text with a product link; text with a name and a
     * shichang value; and a form with img_type and upImg. Fields a constructor does not set stay
     * at 0, false or null.
     */
    public static class ChatBean {
        private ProlinkBean prolink;
        private String timeStamp;
        private int messagetype;
        private String msgNo;
        private String msgcontent;
        /**
         * sendType defaults to false and no constructor sets it; only setSendType changes it.
         */
        private boolean sendType;
        private String name;
        private int readstatus;
        private String helpListTitle;
        private Msg msg;
        private String picurl;
        private OrdersBean orders;
        /**
         * height and width default to 0 and no constructor sets them, so callers must assign them
         * before using them.
         */
        private int height;
        private int width;
        private CouponBean coupon;
        /**
         * Sender and receiver ids are Strings here, while other chat types in this package keep
         * user ids as ints, so matching them needs conversion.
         */
        private String fromuserid;
        private String touserid;
        private int img_type;
        private boolean upImg;
        /**
         * progress is set only through its setter, with no range limit, so values outside 0 to 100
         * are stored as given.
         */
        private int progress;
        private int shichang;

        /**
         * Text-only form: sets msgcontent and messagetype and leaves both user ids null.
         */
        public ChatBean(String msgcontent, int messagetype) {
            this.msgcontent = msgcontent;
            this.messagetype = messagetype;
        }

        /**
         * Sets the two ids, the type and msgNo but no msgcontent, so getMsgcontent returns null
         * for messages built this way. The receiver id comes before the sender id here and in
         * every following constructor, so swapping the arguments silently reverses the direction
         * of the message.
         */
        public ChatBean(String touserid, String fromuserid, int messagetype, String msgNo) {
            this.touserid = touserid;
            this.fromuserid = fromuserid;
            this.messagetype = messagetype;
            this.msgNo = msgNo;
        }

        /**
         * Adds a name alongside the text; prolink, img_type and upImg stay unset.
         */
        public ChatBean(String touserid, String fromuserid, String msgcontent, int messagetype, String name) {
            this.touserid = touserid;
            this.fromuserid = fromuserid;
            this.msgcontent = msgcontent;
            this.messagetype = messagetype;
            this.name = name;
        }

        /**
         * Keeps the given ProlinkBean by reference, so later changes to that object show through
         * this message.
         */
        public ChatBean(String touserid, String fromuserid, String msgcontent, int messagetype, ProlinkBean prolink) {
            this.touserid = touserid;
            this.fromuserid = fromuserid;
            this.msgcontent = msgcontent;
            this.messagetype = messagetype;
            this.prolink = prolink;
        }

        /**
         * Same as the name form, plus shichang; in every other form shichang stays 0.
         */
        public ChatBean(String touserid, String fromuserid, String msgcontent, int messagetype, String name, int shichang) {
            this.touserid = touserid;
            this.fromuserid = fromuserid;
            this.msgcontent = msgcontent;
            this.messagetype = messagetype;
            this.name = name;
            this.shichang = shichang;
        }

        /**
         * Form that stores img_type and upImg alongside the text and name; width, height and
         * progress still need their setters.
         */
        public ChatBean(String touserid, String fromuserid, String msgcontent, int messagetype, String name, int img_type, boolean upImg) {
            this.touserid = touserid;
            this.fromuserid = fromuserid;
            this.msgcontent = msgcontent;
            this.messagetype = messagetype;
            this.name = name;
            this.img_type = img_type;
            this.upImg = upImg;
        }

        /**
         * Empty constructor for building a message field by field or by reflection; every field
         * starts at its default.
         */
        public ChatBean() {
        }

        public ProlinkBean getProlink() {
            return prolink;
        }

        public void setProlink(ProlinkBean prolink) {
            this.prolink = prolink;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        /**
         * An empty-built message reports 0 here until setMessagetype runs, because only the other
         * constructors set messagetype.
         */
        public int getMessagetype() {
            return messagetype;
        }

        public void setMessagetype(int messagetype) {
            this.messagetype = messagetype;
        }

        public String getMsgNo() {
            return msgNo;
        }

        public void setMsgNo(String msgNo) {
            this.msgNo = msgNo;
        }

        public String getMsgcontent() {
            return msgcontent;
        }

        public void setMsgcontent(String msgcontent) {
            this.msgcontent = msgcontent;
        }

        public boolean isSendType() {
            return sendType;
        }

        public void setSendType(boolean sendType) {
            this.sendType = sendType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * readstatus is an int here but a String in ChatMsgListBean.DataBean, so a value from one
         * cannot be assigned to the other directly.
         */
        public int getReadstatus() {
            return readstatus;
        }

        public void setReadstatus(int readstatus) {
            this.readstatus = readstatus;
        }

        public String getHelpListTitle() {
            return helpListTitle;
        }

        public void setHelpListTitle(String helpListTitle) {
            this.helpListTitle = helpListTitle;
        }

        /**
         * msg is a nested Msg object, not text; the text of the message is in msgcontent.
         */
        public Msg getMsg() {
            return msg;
        }

        public void setMsg(Msg msg) {
            this.msg = msg;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public OrdersBean getOrders() {
            return orders;
        }

        public void setOrders(OrdersBean orders) {
            this.orders = orders;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        public String getFromuserid() {
            return fromuserid;
        }

        public void setFromuserid(String fromuserid) {
            this.fromuserid = fromuserid;
        }

        public String getTouserid() {
            return touserid;
        }

        public void setTouserid(String touserid) {
            this.touserid = touserid;
        }

        public int getImg_type() {
            return img_type;
        }

        public void setImg_type(int img_type) {
            this.img_type = img_type;
        }

        public boolean isUpImg() {
            return upImg;
        }

        public void setUpImg(boolean upImg) {
            this.upImg = upImg;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getShichang() {
            return shichang;
        }

        public void setShichang(int shichang) {
            this.shichang = shichang;
        }

        /**
         * CouponBean repeats the fields of ChatCouponHttpModel but is a separate type, so values
         * must be copied field by field to move between them.
         */
        public static class CouponBean {
            private int couponid;
            private String endtime;
            private boolean isused;
            private double orderamount;
            private double price;

            public int getCouponid() {
                return couponid;
            }

            public void setCouponid(int couponid) {
                this.couponid = couponid;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            /**
             * The getter is isIsused because the boolean field itself is named isused.
             */
            public boolean isIsused() {
                return isused;
            }

            public void setIsused(boolean isused) {
                this.isused = isused;
            }

            public double getOrderamount() {
                return orderamount;
            }

            public void setOrderamount(double orderamount) {
                this.orderamount = orderamount;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }

        /**
         * Msg groups optional detail fields: a VideoListBean2, a picture, product name, total and
         * orderamount, realname, mobile and address strings, status, titile and orderid. None are
         * required, and all default to 0 or null.
         */
        public static class Msg {
            private VideoListBean2 video;
            private String picurl;
            private String productname;
            /**
             * total and orderamount are separate doubles; neither is derived from the other here.
             */
            private double total;
            private double orderamount;
            private String realname;
            private String mobile;
            private String address;
            private int status;
            /**
             * The field is spelled titile and its accessors follow that spelling, so code must
             * call getTitile and setTitile.
             */
            private String titile;
            private int orderid;

            public VideoListBean2 getVideo() {
                return video;
            }

            public void setVideo(VideoListBean2 video) {
                this.video = video;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
                this.total = total;
            }

            public double getOrderamount() {
                return orderamount;
            }

            public void setOrderamount(double orderamount) {
                this.orderamount = orderamount;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTitile() {
                return titile;
            }

            public void setTitile(String titile) {
                this.titile = titile;
            }

            public int getOrderid() {
                return orderid;
            }

            public void setOrderid(int orderid) {
                this.orderid = orderid;
            }
        }

        /**
         * ProlinkBean is what the prolink constructor form stores: a product id named prid, with
         * picture, price and product name.
         */
        public static class ProlinkBean {
            private int prid;
            private String picurl;
            /**
             * price is a double, so exact money comparisons can be thrown off by binary rounding.
             */
            private double price;
            private String productname;

            public int getPrid() {
                return prid;
            }

            public void setPrid(int prid) {
                this.prid = prid;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }
        }
    }

    /**
     * ChatNeedBean is a standalone pair of needType and title, static so it needs no ChatTextModel
     * instance; nothing in ChatBean refers to it.
     */
    public static class ChatNeedBean {
        private int needType;
        private String title;

        public ChatNeedBean(int needType, String title) {
            this.needType = needType;
            this.title = title;
        }

        public ChatNeedBean() {
        }

        public int getNeedType() {
            return needType;
        }

        public void setNeedType(int needType) {
            this.needType = needType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * OrdersBean is nested in ChatTextModel, not in ChatBean, yet ChatBean.orders refers to it;
     * code outside the class names it as ChatTextModel.OrdersBean.
     */
    public static class OrdersBean {
        private int orderid;
        /**
         * status is a String here, unlike the int status fields elsewhere in this class.
         */
        private String status;
        private String addtime;
        private String ordersn;
        private String shopName;
        /**
         * ordernum and price are stored separately; nothing here multiplies them into a total.
         */
        private int ordernum;
        private double price;
        private String productname;
        /**
         * product_attr and product_img use underscores while the other fields do not; each
         * accessor name follows its field exactly.
         */
        private String product_attr;
        private String product_img;

        public int getOrderid() {
            return orderid;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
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
    }
}
