/*
 * Wraps an int code and a list of DataBean groups; each group has a spec_id, a spec_name, show and
 * type flags and a list of SpecValuesBean values. Only the nested types implement Serializable, so
 * groups and values can be written with Java serialization on their own while SpceModel itself
 * cannot. All accessors store and return references as given, so a list handed to a setter stays
 * shared with the caller.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class SpceModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Neither this class nor SpecValuesBean declares a serialVersionUID, so the JVM derives one
     * from the class shape; adding, removing or renaming a field changes it, and data serialized
     * before the change then fails to read back.
     */
    public static class DataBean implements Serializable {

        private boolean show;
        private int spec_id;
        private String spec_name;
        /**
         * Serializing a group also writes this list, which succeeds only if the list
         * implementation itself is serializable.
         */
        private List<SpecValuesBean> spec_values;
        private boolean type;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public int getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(int spec_id) {
            this.spec_id = spec_id;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public List<SpecValuesBean> getSpec_values() {
            return spec_values;
        }

        public void setSpec_values(List<SpecValuesBean> spec_values) {
            this.spec_values = spec_values;
        }

        public boolean isType() {
            return type;
        }

        public void setType(boolean type) {
            this.type = type;
        }

        public static class SpecValuesBean implements Serializable {

            private String alias;
            private int count;
            private int spec_id;
            private String spec_image;
            private int spec_order;
            private String spec_private_value_id;
            private String spec_props;
            private String spec_value;
            private int spec_value_id;
            private boolean type;

            /**
             * Leaves every field at its Java default: 0 for the ints, false for type and null for
             * the strings.
             */
            public SpecValuesBean() {
            }

            /**
             * Parameter order differs from field order, and the first two are both ints, so
             * swapping spec_value_id and spec_id compiles silently; spec_order,
             * spec_private_value_id and spec_props are not set here and keep 0 or null.
             */
            public SpecValuesBean(int spec_value_id, int spec_id, String spec_value, String alias, String spec_image, int count, boolean type) {
                this.spec_value_id = spec_value_id;
                this.spec_id = spec_id;
                this.spec_value = spec_value;
                this.alias = alias;
                this.spec_image = spec_image;
                this.count = count;
                this.type = type;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public int getCount() {
                return count;
            }

            public int getSpec_id() {
                return spec_id;
            }

            public void setSpec_id(int spec_id) {
                this.spec_id = spec_id;
            }

            public String getSpec_image() {
                return spec_image;
            }

            public void setSpec_image(String spec_image) {
                this.spec_image = spec_image;
            }

            public int getSpec_order() {
                return spec_order;
            }

            public void setSpec_order(int spec_order) {
                this.spec_order = spec_order;
            }

            public String getSpec_private_value_id() {
                return spec_private_value_id;
            }

            public void setSpec_private_value_id(String spec_private_value_id) {
                this.spec_private_value_id = spec_private_value_id;
            }

            public String getSpec_props() {
                return spec_props;
            }

            public void setSpec_props(String spec_props) {
                this.spec_props = spec_props;
            }

            public String getSpec_value() {
                return spec_value;
            }

            public void setSpec_value(String spec_value) {
                this.spec_value = spec_value;
            }

            public int getSpec_value_id() {
                return spec_value_id;
            }

            public void setSpec_value_id(int spec_value_id) {
                this.spec_value_id = spec_value_id;
            }

            public boolean isType() {
                return type;
            }

            public void setType(boolean type) {
                this.type = type;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
