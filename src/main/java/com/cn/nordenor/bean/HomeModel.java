/*
 * Holds one combined payload made of many independent sections: banners, menus, categories,
 * notices, timed-sale items, recommendations, videos and themed blocks, each with its own nested
 * type. The outer class and most nested types have getters only, and nothing here assigns their
 * fields, so they keep Java defaults (null, 0, false) unless something fills them from outside.
 * HomeztBean is the exception: it implements MultiItemEntity and has setters for its item type,
 * product list, end time and timestamp. A caller can therefore tag and adjust each block before
 * handing the list to a multi-item adapter.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeModel {
    private List<YxRecommendBean> yx_recommend;
    private int plattype;
    private PlatactivityBean platactivity;
    private List<PlatproductsBean> platproducts;
    /**
     * A primitive, so an absent value reads as false rather than null.
     */
    private boolean live_isopen;
    private String wapurl;
    private List<BanListBean> ban_list;
    private List<MsProListBean> ms_pro_list;
    private MsBean ms;
    private List<BotZtListBean> bot_zt_list;
    /**
     * Declared as ArrayList rather than List like the other collections, so whatever fills it has
     * to supply an ArrayList or a subclass. Its elements are VideoListBean.ListBean, a type
     * declared outside this class.
     */
    private ArrayList<VideoListBean.ListBean> videolist;
    private List<HomemenuBean> homemenu;
    private List<CategoryBean> category;
    private List<CategoryBotBean> category_bot;
    private List<HomeztBean> homezt;
    /**
     * A long kept at the top level. HomeztBean has its own settable datenow, and nothing here
     * links the two values.
     */
    private long datenow;
    /**
     * Uses the same ProductlistBean element type as HomeztBean's productlist, so entries can be
     * moved between the two without conversion.
     */
    private List<ProductlistBean> productlist;
    private String noticetitle;
    /**
     * A single object rather than a list. It wraps its own list of titles plus a more_url, while
     * noticetitle sits separately beside it.
     */
    private NoticelistBean noticelist;

    /**
     * Every getter returns the stored reference as it is, so a caller that edits a returned list
     * also changes this model's list.
     */
    public List<YxRecommendBean> getYx_recommend() {
        return yx_recommend;
    }

    public int getPlattype() {
        return plattype;
    }

    public PlatactivityBean getPlatactivity() {
        return platactivity;
    }

    public List<PlatproductsBean> getPlatproducts() {
        return platproducts;
    }

    public boolean isLive_isopen() {
        return live_isopen;
    }

    public String getWapurl() {
        return wapurl;
    }

    public List<BanListBean> getBan_list() {
        return ban_list;
    }

    public List<MsProListBean> getMs_pro_list() {
        return ms_pro_list;
    }

    public MsBean getMs() {
        return ms;
    }

    public List<BotZtListBean> getBot_zt_list() {
        return bot_zt_list;
    }

    public ArrayList<VideoListBean.ListBean> getVideolist() {
        return videolist;
    }

    public List<HomemenuBean> getHomemenu() {
        return homemenu;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<CategoryBotBean> getCategory_bot() {
        return category_bot;
    }

    public List<HomeztBean> getHomezt() {
        return homezt;
    }

    public long getDatenow() {
        return datenow;
    }

    public List<ProductlistBean> getProductlist() {
        return productlist;
    }

    public String getNoticetitle() {
        return noticetitle;
    }

    public NoticelistBean getNoticelist() {
        return noticelist;
    }

    /**
     * adid is an int that reads 0 when absent, and the three strings read null.
     */
    public static class BanListBean {
        private String adurl;
        private int adid;
        private String admemo;
        private String adimg;

        public String getAdurl() {
            return adurl;
        }

        public int getAdid() {
            return adid;
        }

        public String getAdmemo() {
            return admemo;
        }

        public String getAdimg() {
            return adimg;
        }
    }

    /**
     * Has the same two fields as CategoryBotBean but is a separate type, so an instance of one
     * can't be passed where the other is expected.
     */
    public static class BotZtListBean {
        private String adimg;
        private String adurl;

        public String getAdimg() {
            return adimg;
        }

        public String getAdurl() {
            return adurl;
        }
    }

    /**
     * The field names keep their leading capitals, so anything that fills these fields by name has
     * to use ColId, ColTitle and PictureSmall rather than the spellings the getters suggest.
     */
    public static class CategoryBean {
        private int ColId;
        private String ColTitle;
        private String PictureSmall;

        public int getColId() {
            return ColId;
        }

        public String getColTitle() {
            return ColTitle;
        }

        public String getPictureSmall() {
            return PictureSmall;
        }
    }

    public static class CategoryBotBean {
        private String adimg;
        private String adurl;

        public String getAdimg() {
            return adimg;
        }

        public String getAdurl() {
            return adurl;
        }
    }

    public static class HomemenuBean {
        private String app_linkurl;
        private String title;
        private String picurl;

        public String getApp_linkurl() {
            return app_linkurl;
        }

        public String getTitle() {
            return title;
        }

        public String getPicurl() {
            return picurl;
        }
    }

    /**
     * Adapters in the same library read getItemType to choose a row layout. itemType stays 0 until
     * setItemType is called, so every block shares layout 0 unless the caller tags it.
     */
    public static class HomeztBean implements MultiItemEntity {
        private int itemType;
        private List<ProductlistBean> productlist;
        /**
         * The element type is the nested HomeztBean.ListBeanX, a class separate from
         * HomeFenleiModel's ListBeanX despite the shared simple name.
         */
        private List<ListBeanX> list;
        private String url;
        private String title;
        private String biaoqian;
        /**
         * Boolean getters take the is prefix, which gives names such as isIsxianshi,
         * isIsshortvideo and isIslive_open. All of these flags default to false.
         */
        private boolean isxianshi;
        private boolean isshortvideo;
        private String biaoqian_color;
        private boolean islive_open;
        private String color;
        /**
         * endTime is a String while datenow is a long, so any countdown between them needs endTime
         * parsed first; nothing here does that.
         */
        private String endTime;
        private long datenow;
        private String title1;
        private String picurl;

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Takes any int without a range check. Call it before the list reaches the adapter if
         * blocks need different layouts.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public List<ProductlistBean> getProductlist() {
            return productlist;
        }

        /**
         * Stores the given list reference directly rather than copying it, so later edits to that
         * list show through.
         */
        public void setProductlist(List<ProductlistBean> productlist) {
            this.productlist = productlist;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public boolean isIsxianshi() {
            return isxianshi;
        }

        public boolean isIsshortvideo() {
            return isshortvideo;
        }

        public String getBiaoqian_color() {
            return biaoqian_color;
        }

        public boolean isIslive_open() {
            return islive_open;
        }

        public String getColor() {
            return color;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public long getDatenow() {
            return datenow;
        }

        public void setDatenow(long datenow) {
            this.datenow = datenow;
        }

        public String getTitle1() {
            return title1;
        }

        public String getPicurl() {
            return picurl;
        }

        /**
         * Counts such as likes, share, comments and fav, and the markers islikes and vip, are
         * plain ints that default to 0. islikes is an int rather than a boolean, so callers
         * compare it against a number.
         */
        public static class ListBeanX {
            private String url;
            private int shopId;
            private int likes;
            private int share;
            private int comments;
            private int islikes;
            private int fav;
            private String shopName;
            private String shopPic;
            private String shopNo;
            private int vip;
            private String productname;
            private String picurl;
            private String video_pic;
            private String video_url;
            private double memberprice;
            private int id;
            private String color;
            private String title;
            private String subtitle;

            public String getUrl() {
                return url;
            }

            public int getShopId() {
                return shopId;
            }

            public int getLikes() {
                return likes;
            }

            public int getShare() {
                return share;
            }

            public int getComments() {
                return comments;
            }

            public int getIslikes() {
                return islikes;
            }

            public int getFav() {
                return fav;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopPic() {
                return shopPic;
            }

            public String getShopNo() {
                return shopNo;
            }

            public int getVip() {
                return vip;
            }

            public String getProductname() {
                return productname;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getVideo_pic() {
                return video_pic;
            }

            public String getVideo_url() {
                return video_url;
            }

            public double getMemberprice() {
                return memberprice;
            }

            public int getId() {
                return id;
            }

            public String getColor() {
                return color;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }
        }
    }

    /**
     * The field names start with capitals (EndTime, ID, ActivityId) while the getters use normal
     * Java case. Like HomeztBean's endTime, EndTime is kept as a String.
     */
    public static class MsBean {
        private String EndTime;
        private int ID;
        private int ActivityId;

        public String getEndTime() {
            return EndTime;
        }

        public int getID() {
            return ID;
        }

        public int getActivityId() {
            return ActivityId;
        }
    }

    /**
     * Holds the two prices side by side as doubles, with no check on how they compare.
     */
    public static class MsProListBean {
        private String picurl;
        private double marketprice;
        private double activityprice;

        public String getPicurl() {
            return picurl;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public double getActivityprice() {
            return activityprice;
        }
    }

    /**
     * Each entry in list carries only a title. more_url is a single string for the whole notice
     * block.
     */
    public static class NoticelistBean {
        private List<ListBean> list;
        private String more_url;

        public List<ListBean> getList() {
            return list;
        }

        public String getMore_url() {
            return more_url;
        }

        /**
         * This is NoticelistBean.ListBean, unrelated to the other ListBean classes apart from the
         * name.
         */
        public static class ListBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * Colours, titles and images are all strings, so any parsing of colour values is left to the
     * caller.
     */
    public static class PlatactivityBean {
        private int id;
        private String appbgpic;
        private String bgcolor;
        private String usercenter_bg;
        private String jingxuanUrl;
        private String homeTitle_pic;
        private String homeadmission_pic;
        private String appbgcolor;
        private String appAcTitle;
        private String appAclogo;

        public int getId() {
            return id;
        }

        public String getAppbgpic() {
            return appbgpic;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public String getUsercenter_bg() {
            return usercenter_bg;
        }

        public String getJingxuanUrl() {
            return jingxuanUrl;
        }

        public String getHomeTitle_pic() {
            return homeTitle_pic;
        }

        public String getHomeadmission_pic() {
            return homeadmission_pic;
        }

        public String getAppbgcolor() {
            return appbgcolor;
        }

        public String getAppAcTitle() {
            return appAcTitle;
        }

        public String getAppAclogo() {
            return appAclogo;
        }
    }

    /**
     * Names its id productId, while ProductlistBean and YxRecommendBean use id.
     */
    public static class PlatproductsBean {
        private String picurl;
        private int productId;

        public String getPicurl() {
            return picurl;
        }

        public int getProductId() {
            return productId;
        }
    }

    /**
     * Shared as the element type of both HomeModel.productlist and HomeztBean.productlist.
     */
    public static class ProductlistBean {
        private int id;
        private String picurl;

        public int getId() {
            return id;
        }

        public String getPicurl() {
            return picurl;
        }
    }

    public static class Vipproducts {
        private String picurl;
        private double marketprice;
        private double activityprice;

        public String getPicurl() {
            return picurl;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public double getActivityprice() {
            return activityprice;
        }
    }

    /**
     * memberprice is a double and id an int, both 0 when absent.
     */
    public static class YxRecommendBean {
        private int id;
        private double memberprice;
        private String picurl;

        public int getId() {
            return id;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public String getPicurl() {
            return picurl;
        }
    }
}
