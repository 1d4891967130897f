package com.cn.nordenor.bean;

import java.util.List;

public class ActivityprojectAllowModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String adordersn;
            private int activityProductsId;
            private String productname;
            private String picurl;
            private double marketprice;
            private double memberprice;
            private double activityprice;
            private int activityStorage;
            private List<SkuBean> sku;
            private List<ActivitySkuBean> activity_sku;

            public int getId() {
                return id;
            }

            public String getAdordersn() {
                return adordersn;
            }

            public int getActivityProductsId() {
                return activityProductsId;
            }

            public String getProductname() {
                return productname;
            }

            public String getPicurl() {
                return picurl;
            }

            public double getMarketprice() {
                return marketprice;
            }

            public double getMemberprice() {
                return memberprice;
            }

            public double getActivityprice() {
                return activityprice;
            }

            public int getActivityStorage() {
                return activityStorage;
            }

            public List<SkuBean> getSku() {
                return sku;
            }

            public List<ActivitySkuBean> getActivity_sku() {
                return activity_sku;
            }

            public static class ActivitySkuBean {
                private int ID;
                private double activityPrice;
                private int activityStorage;
                private int goods_Id;

                public int getID() {
                    return ID;
                }

                public double getActivityPrice() {
                    return activityPrice;
                }

                public int getActivityStorage() {
                    return activityStorage;
                }

                public int getGoods_Id() {
                    return goods_Id;
                }
            }

            public static class SkuBean {
                private int activityprice;
                private String price;
                private int storage;
                private int good_id;
                private String spec_values;

                public int getActivityprice() {
                    return activityprice;
                }

                public String getPrice() {
                    return price;
                }

                public int getStorage() {
                    return storage;
                }

                public int getGood_id() {
                    return good_id;
                }

                public String getSpec_values() {
                    return spec_values;
                }
            }
        }
    }
}
