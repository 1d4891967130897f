/*
 * Holds eight values read through getters only; there are no setters and no constructor, so
 * nothing in this class assigns them.
 */
package com.cn.nordenor.bean;

public class EditBean {
    private String NickName;
    private String birthday;
    private String introduction;
    private String HeadPicurl;
    private String UserName;
    private int Sex;
    /**
     * regionId and regionName are stored separately, and nothing here keeps the two in step.
     */
    private int regionId;
    private String regionName;

    public String getNickName() {
        return NickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getHeadPicurl() {
        return HeadPicurl;
    }

    public String getUserName() {
        return UserName;
    }

    public int getSex() {
        return Sex;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }
}
