package com.cn.nordenor.bean;

public class EditBean {
    private String nickName;
    private String birthday;
    private String introduction;
    private String headPicurl;
    private String userName;
    private int sex;
    private int regionId;
    private String regionName;

    public String getNickName() {
        return nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getHeadPicurl() {
        return headPicurl;
    }

    public String getUserName() {
        return userName;
    }

    public int getSex() {
        return sex;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }
}
