/*
 * Lets an object report and change its current StatusType.
 */
package com.cn.nordenor.video.ait.expand;

public interface StatusAware {
    /**获取当前状态*/
    StatusType getStatus();

    /**设置当前状态*/
    void setStatus(StatusType status);
}
