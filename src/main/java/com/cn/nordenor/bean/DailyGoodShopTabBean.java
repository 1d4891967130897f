/*
 * Holds a list of DsBean entries, each an id and a title read through getters; nothing in this
 * class assigns them.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class DailyGoodShopTabBean {
    private List<DsBean> ds;

    public List<DsBean> getDs() {
        return ds;
    }

    public static class DsBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
