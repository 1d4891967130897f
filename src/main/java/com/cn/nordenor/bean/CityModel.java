/*
 * Holds a mutable three-level tree in which every level, not only the leaves, has an int id and a
 * name, and the top two levels also hold a child list. Setters store the list reference they are
 * given and getters return that same reference. Changes made through a returned list therefore
 * show up in the model.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class CityModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * This nested DataBean, its ListBeanX and its ListBean are separate types from CityBean's
     * classes of the same names. Instances of one cannot be assigned to the other without copying
     * field by field.
     */
    public static class DataBean {
        /**
         * An unassigned id reads 0, and unassigned names and lists read null.
         */
        private int id;
        private String name;
        private List<ListBeanX> list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        public static class ListBeanX {
            private int id;
            private String name;
            private List<ListBean> list;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
