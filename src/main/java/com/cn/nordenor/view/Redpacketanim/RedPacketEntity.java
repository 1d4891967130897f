/*
 * Read-only holder passed to the view holder's setData, which shows all four strings as given. An
 * empty avatar skips loading, so the previous avatar image stays.
 */
package com.cn.nordenor.view.Redpacketanim;

/**
 * What the red packet dialog shows: the sender's name and avatar, the wish line and the line
 * under the sender ("给您送了一个红包").
 */
public class RedPacketEntity {
    private String name;
    private String avatar;
    private String remark;
    private String greeting;

    public RedPacketEntity(String name, String avatar, String remark, String greeting) {
        this.name = name;
        this.avatar = avatar;
        this.remark = remark;
        this.greeting = greeting;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRemark() {
        return remark;
    }

    public String getGreeting() {
        return greeting;
    }
}
