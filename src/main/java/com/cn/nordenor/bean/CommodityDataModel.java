package com.cn.nordenor.bean;

import java.util.List;

public class CommodityDataModel {
    private String productname;
    private String marketprice;
    private String shopprice;
    private String strYunfei;
    private int templateid;
    private String unit;
    private String sku;
    private String weight;
    private String columnid;
    private String titlecolumnid;
    private List<BaseListBean> baseList;
    private List<BabyListBean> babyList;
    private List<SpecBean> spec;
    private List<SpecValuesBean> spec_values;
    private List<SpecDescBean> spec_desc;

    public String getProductname() {
        return productname;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public String getShopprice() {
        return shopprice;
    }

    public String getStrYunfei() {
        return strYunfei;
    }

    public int getTemplateid() {
        return templateid;
    }

    public String getUnit() {
        return unit;
    }

    public String getSku() {
        return sku;
    }

    public String getWeight() {
        return weight;
    }

    public String getColumnid() {
        return columnid;
    }

    public String getTitlecolumnid() {
        return titlecolumnid;
    }

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public List<BabyListBean> getBabyList() {
        return babyList;
    }

    public List<SpecBean> getSpec() {
        return spec;
    }

    public List<SpecValuesBean> getSpec_values() {
        return spec_values;
    }

    public List<SpecDescBean> getSpec_desc() {
        return spec_desc;
    }

    public static class BabyListBean {
        private String base64;

        public String getBase64() {
            return base64;
        }
    }

    public static class BaseListBean {
        private String base64;

        public String getBase64() {
            return base64;
        }
    }

    public static class SpecBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class SpecDescBean {
        private String alias;
        private int spec_id;
        private String spec_image;
        private int spec_order;
        private String spec_private_value_id;
        private String spec_props;
        private String spec_value;
        private int spec_value_id;

        public String getAlias() {
            return alias;
        }

        public int getSpec_id() {
            return spec_id;
        }

        public String getSpec_image() {
            return spec_image;
        }

        public int getSpec_order() {
            return spec_order;
        }

        public String getSpec_private_value_id() {
            return spec_private_value_id;
        }

        public String getSpec_props() {
            return spec_props;
        }

        public String getSpec_value() {
            return spec_value;
        }

        public int getSpec_value_id() {
            return spec_value_id;
        }
    }

    public static class SpecValuesBean {
        private String activityprice1;
        private String disabled;
        private String price;
        private String spec_props;
        private String spec_values;
        private String storage1;
        private String pic_url;
        private String marketprice;

        public String getActivityprice1() {
            return activityprice1;
        }

        public String getDisabled() {
            return disabled;
        }

        public String getPrice() {
            return price;
        }

        public String getSpec_props() {
            return spec_props;
        }

        public String getSpec_values() {
            return spec_values;
        }

        public String getStorage1() {
            return storage1;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getMarketprice() {
            return marketprice;
        }
    }
}
