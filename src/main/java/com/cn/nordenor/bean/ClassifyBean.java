package com.cn.nordenor.bean;

import java.util.List;

public class ClassifyBean {
    private List<ListBeanXX> list;
    private int deep;

    public List<ListBeanXX> getList() {
        return list;
    }

    public int getDeep() {
        return deep;
    }

    public static class ListBeanXX {
        private int colId;
        private String colTitle;
        private List<AdListBean> ad_list;
        private List<ListBeanX> list;
        private boolean select;
        private String brandList;
        private String pictureSmall;

        public int getColId() {
            return colId;
        }

        public void setColId(int colId) {
            this.colId = colId;
        }

        public String getColTitle() {
            return colTitle;
        }

        public void setColTitle(String colTitle) {
            this.colTitle = colTitle;
        }

        public List<AdListBean> getAd_list() {
            return ad_list;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getBrandList() {
            return brandList;
        }

        public String getPictureSmall() {
            return pictureSmall;
        }

        public static class AdListBean {
            private String m_adimg;
            private String adurl;

            public String getM_adimg() {
                return m_adimg;
            }

            public String getAdurl() {
                return adurl;
            }
        }

        public static class BrandListBean {
            private String brandName;
            private int brandId;
            private String logoPic;

            public String getBrandName() {
                return brandName;
            }

            public int getBrandId() {
                return brandId;
            }

            public String getLogoPic() {
                return logoPic;
            }
        }

        public static class ListBeanX {
            private int itemType;
            private List<ListBean> list;
            private int colId;
            private String colTitle;
            private int picRes;
            private String pictureSmall;

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public List<ListBean> getList() {
                return list;
            }

            public int getColId() {
                return colId;
            }

            public void setColId(int colId) {
                this.colId = colId;
            }

            public String getColTitle() {
                return colTitle;
            }

            public void setColTitle(String colTitle) {
                this.colTitle = colTitle;
            }

            public int getPicRes() {
                return picRes;
            }

            public void setPicRes(int picRes) {
                this.picRes = picRes;
            }

            public String getPictureSmall() {
                return pictureSmall;
            }

            public void setPictureSmall(String pictureSmall) {
                this.pictureSmall = pictureSmall;
            }

            public static class ListBean {
                private String colId;
                private String colTitle;
                private String pictureSmall;

                public String getColId() {
                    return colId;
                }

                public String getColTitle() {
                    return colTitle;
                }

                public String getPictureSmall() {
                    return pictureSmall;
                }
            }
        }
    }
}
