/*
 * Read-only pair of nested beans. renzheng_model carries an ID and an int status; user_model
 * carries profile fields. Either part reads null until it is filled.
 */
package com.cn.nordenor.bean;

public class upDateUserDataModel {

    private RenzhengModelBean renzheng_model;
    private UserModelBean user_model;

    public RenzhengModelBean getRenzheng_model() {
        return renzheng_model;
    }

    public UserModelBean getUser_model() {
        return user_model;
    }

    public static class RenzhengModelBean {

        private int ID;
        private int status;

        public int getID() {
            return ID;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Profile fields. birthday and sex are plain strings, not a date or an enum, and the boolean
     * iscanupdateusername is read through isIscanupdateusername.
     */
    public static class UserModelBean {

        private String birthday;
        private String head_Url;
        private boolean iscanupdateusername;
        private String nickname;
        private String sex;
        private String user_name;

        public String getBirthday() {
            return birthday;
        }

        public String getHead_Url() {
            return head_Url;
        }

        public boolean isIscanupdateusername() {
            return iscanupdateusername;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
