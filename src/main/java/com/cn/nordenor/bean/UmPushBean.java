/*
 * Read-only wrapper whose body holds one custom string; getBody().getCustom() throws if body is
 * null.
 */
package com.cn.nordenor.bean;

public class UmPushBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String custom;

        public String getCustom() {
            return custom;
        }
    }
}
