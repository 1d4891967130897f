/*
 * Holds a read-only, three-level name tree. Each DataBean has a name and a list of ListBeanX; each
 * of those has a name and a list of ListBean leaves, which carry a name and an int id. No setters
 * exist, so fields can only be filled from inside the class or by reflection.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class CityBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private List<ListBeanX> list;

        public String getName() {
            return name;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public static class ListBeanX {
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
                /**
                 * Only the leaf level carries an id, and it reads 0 when never assigned.
                 */
                private int id;

                public String getName() {
                    return name;
                }

                public int getId() {
                    return id;
                }
            }
        }
    }
}
