/*
 * Holds only a nested DataBean that exposes one title string through its getter.
 */
package com.cn.nordenor.bean;

public class GetStorescategoryModel {

    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
