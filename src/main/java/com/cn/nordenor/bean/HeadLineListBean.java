/*
 * Holds a data string and a list of ListBeanX groups, each with an addtime string and its own list
 * of ListBean items. Only the innermost ListBean implements MultiItemEntity, so only those items
 * can be handed straight to a multi-type adapter.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HeadLineListBean {
    private String data;
    private List<ListBeanX> list;

    public String getData() {
        return data;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {
        private String addtime;
        private List<ListBean> list;

        public String getAddtime() {
            return addtime;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements MultiItemEntity {
            /**
             * itemType has a setter and starts at 0; assign it before the item reaches the
             * adapter, since getItemType() returns it unchanged.
             */
            private int itemType;
            private String title;
            private String picurl;
            private String url;

            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getTitle() {
                return title;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
