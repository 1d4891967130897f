/*
 * Holds a flat, read-only list of category entries, each with an int colId and a String colTitle.
 * Its field names are lower-case, unlike ClassifyBean's ColId.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ClassifyModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int colId;
        private String colTitle;

        public int getColId() {
            return colId;
        }

        public String getColTitle() {
            return colTitle;
        }
    }
}
