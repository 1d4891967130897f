/*
 * Describes a category tree. The top holds a deep value and a list of ListBeanXX categories, each
 * with its own ads, brands, subcategories and a select flag. Subcategories implement
 * MultiItemEntity from BaseRecyclerViewAdapterHelper, so an adapter from that library reads
 * getItemType to pick a layout per row. Categories can be changed from outside only in id, title
 * and select. Subcategories can be changed only in id, title, item type, picRes and PictureSmall.
 * All lists are read-only references and stay null if never filled.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ClassifyBean {
    private List<ListBeanXX> list;
    /**
     * deep has no setter and reads 0 unless filled reflectively.
     */
    private int deep;

    public List<ListBeanXX> getList() {
        return list;
    }

    public int getDeep() {
        return deep;
    }

    /**
     * Top-level category: the fields keep their capitalised names, and the accessors expose them
     * as getColId, getColTitle and so on.
     */
    public static class ListBeanXX {
        private int ColId;
        private String ColTitle;
        private List<AdListBean> ad_list;
        private List<ListBeanX> list;
        /**
         * select starts false and is the one field here, besides id and title, that outside code
         * can change.
         */
        private boolean select;
        private List<BrandListBean> BrandList;
        private String PictureSmall;

        public int getColId() {
            return ColId;
        }

        public void setColId(int ColId) {
            this.ColId = ColId;
        }

        public String getColTitle() {
            return ColTitle;
        }

        public void setColTitle(String ColTitle) {
            this.ColTitle = ColTitle;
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

        public List<BrandListBean> getBrandList() {
            return BrandList;
        }

        public String getPictureSmall() {
            return PictureSmall;
        }

        /**
         * An ad entry pairing an image string with a target string, both read-only.
         */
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

        /**
         * A brand entry with a name, an int id and a logo string, none of which has a setter.
         */
        public static class BrandListBean {
            private String BrandName;
            private int BrandId;
            private String LogoPic;

            public String getBrandName() {
                return BrandName;
            }

            public int getBrandId() {
                return BrandId;
            }

            public String getLogoPic() {
                return LogoPic;
            }
        }

        /**
         * itemType stays 0 until setItemType is called, so every row reports the same type. Code
         * that wants distinct layouts must assign the type before handing rows to an adapter.
         */
        public static class ListBeanX implements MultiItemEntity {
            private int itemType;
            private List<ListBean> list;
            private int ColId;
            private String ColTitle;
            /**
             * picRes is an int set only through setPicRes and is unrelated to the PictureSmall
             * string, so setting one leaves the other as it was.
             */
            private int picRes;
            private String PictureSmall;

            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public List<ListBean> getList() {
                return list;
            }

            public int getColId() {
                return ColId;
            }

            public void setColId(int ColId) {
                this.ColId = ColId;
            }

            public String getColTitle() {
                return ColTitle;
            }

            public void setColTitle(String ColTitle) {
                this.ColTitle = ColTitle;
            }

            public int getPicRes() {
                return picRes;
            }

            public void setPicRes(int picRes) {
                this.picRes = picRes;
            }

            public String getPictureSmall() {
                return PictureSmall;
            }

            public void setPictureSmall(String PictureSmall) {
                this.PictureSmall = PictureSmall;
            }

            /**
             * Third-level item with a read-only id, title and picture string.
             */
            public static class ListBean {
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
        }
    }
}
