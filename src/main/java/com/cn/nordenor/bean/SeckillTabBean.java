/*
 * Holds three time strings and one nested object carrying an int, all read-only. The nested object
 * is null, and its int 0, unless the fields are written directly.
 */
package com.cn.nordenor.bean;

public class SeckillTabBean {

    private String begintime;
    private String datenow;
    private String endtime;
    private ModelBean model;

    public String getBegintime() {
        return begintime;
    }

    public String getDatenow() {
        return datenow;
    }

    public String getEndtime() {
        return endtime;
    }

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {

        private int ID;

        public int getID() {
            return ID;
        }
    }
}
