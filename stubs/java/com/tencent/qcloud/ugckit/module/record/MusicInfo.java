// Plain stand-in for Tencent UGCKit's background music choice (com.tencent.qcloud.ugckit.module.record).
package com.tencent.qcloud.ugckit.module.record;

public class MusicInfo {
    public String path;
    public String name;
    public int position;
}
