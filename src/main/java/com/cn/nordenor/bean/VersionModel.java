/*
 * The outer class carries no fields; only its nested DataBean holds data: a download URL, a
 * remark, a size, an update type and a version.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class VersionModel {

    /**
     * Implements Serializable so instances can go through Java object serialization; every field
     * is a String or an int.
     */
    public static class DataBean implements Serializable {

        private String downloadurl;
        private String remark;
        private String updSize;
        private int updateType;
        private String version;

        public String getDownloadurl() {
            return downloadurl;
        }

        public String getRemark() {
            return remark;
        }

        public String getUpdSize() {
            return updSize;
        }

        public int getUpdateType() {
            return updateType;
        }

        public String getVersion() {
            return version;
        }
    }
}
