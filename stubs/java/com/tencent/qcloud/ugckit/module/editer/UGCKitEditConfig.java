// Plain stand-in for Tencent UGCKit's edit settings (com.tencent.qcloud.ugckit.module.editer).
package com.tencent.qcloud.ugckit.module.editer;

public class UGCKitEditConfig {
    /** The edited video is to be published. */
    public boolean isPublish;
}
