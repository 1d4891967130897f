/*
 * Models a named tree: each ListBean has a name, an optional bandcode and its own list of ListBean
 * children, so nesting can go to any depth.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class AreaBean {
    private String name;
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private List<ListBean> list;
        private String bandcode;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getBandcode() {
            return bandcode;
        }
    }
}
