package com.cn.nordenor.bean;

import java.util.List;

public class ComBabyModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;
        private String tempname;
        private String shopaddressname;
        private List<AttrValuesBean> attr_values;
        private List<SpecBean> spec;
        private List<SpecDescBean> spec_desc;
        private List<SpecValuesBean> spec_values;
        private List<MGalleryBean> m_gallery;
        private List<PiclistBean> gallery;

        public InfoBean getInfo() {
            return info;
        }

        public String getTempname() {
            return tempname;
        }

        public String getShopaddressname() {
            return shopaddressname;
        }

        public List<AttrValuesBean> getAttr_values() {
            return attr_values;
        }

        public List<SpecBean> getSpec() {
            return spec;
        }

        public List<SpecDescBean> getSpec_desc() {
            return spec_desc;
        }

        public List<SpecValuesBean> getSpec_values() {
            return spec_values;
        }

        public List<MGalleryBean> getM_gallery() {
            return m_gallery;
        }

        public List<PiclistBean> getGallery() {
            return gallery;
        }

        public static class AttrValuesBean {
            private int attr_id;
            private String attr_value;

            public int getAttr_id() {
                return attr_id;
            }

            public String getAttr_value() {
                return attr_value;
            }
        }

        public static class InfoBean {
            private String productname;
            private String coltitle;
            private String video_pic;
            private String video_url;
            private int templateid;
            private double memberprice;
            private double marketprice;
            private double activityprice;
            private String productnumber;
            private int storage;
            private double weight;
            private String columnid;
            private String unit;
            private String pdt_desc;

            public String getProductname() {
                return productname;
            }

            public String getColtitle() {
                return coltitle;
            }

            public String getVideo_pic() {
                return video_pic;
            }

            public String getVideo_url() {
                return video_url;
            }

            public int getTemplateid() {
                return templateid;
            }

            public double getMemberprice() {
                return memberprice;
            }

            public double getMarketprice() {
                return marketprice;
            }

            public double getActivityprice() {
                return activityprice;
            }

            public String getProductnumber() {
                return productnumber;
            }

            public int getStorage() {
                return storage;
            }

            public double getWeight() {
                return weight;
            }

            public String getColumnid() {
                return columnid;
            }

            public String getUnit() {
                return unit;
            }

            public String getPdt_desc() {
                return pdt_desc;
            }
        }

        public static class MGalleryBean {
            private String picBig;

            public String getPicBig() {
                return picBig;
            }
        }

        public static class SpecBean {
            private String spec_name;
            private String spec_id;

            public String getSpec_name() {
                return spec_name;
            }

            public String getSpec_id() {
                return spec_id;
            }
        }

        public static class SpecDescBean {
            private String spec_value_id;
            private String spec_id;
            private String spec_value;
            private String spec_image;
            private String spec_private_value_id;

            public String getSpec_value_id() {
                return spec_value_id;
            }

            public String getSpec_id() {
                return spec_id;
            }

            public String getSpec_value() {
                return spec_value;
            }

            public String getSpec_image() {
                return spec_image;
            }

            public String getSpec_private_value_id() {
                return spec_private_value_id;
            }
        }

        public static class SpecValuesBean {
            private String price;
            private String activityprice;
            private String storage;
            private String spec_values;
            private String spec_props;
            private String pic_url;
            private String marketprice;
            private int good_id;

            public String getPrice() {
                return price;
            }

            public String getActivityprice() {
                return activityprice;
            }

            public String getStorage() {
                return storage;
            }

            public String getSpec_values() {
                return spec_values;
            }

            public String getSpec_props() {
                return spec_props;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getMarketprice() {
                return marketprice;
            }

            public int getGood_id() {
                return good_id;
            }
        }
    }
}
