/*
 * Wraps an int code and a list of DataBean entries, each pairing an int ID with a templateName;
 * every field has a getter and setter that store and return values as given, so the list stays
 * shared with whoever set it.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class TemplateModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int ID;
        private String templateName;

        public int getID() {
            return ID;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
