// Plain stand-in for Tencent UGCKit's result (com.tencent.qcloud.ugckit.basic): how a recording or a
// join ended, and the file it made.
package com.tencent.qcloud.ugckit.basic;

public class UGCKitResult {
    /** 0 when a file was made. */
    public int errorCode;
    public String descMsg;
    public String outputPath;
    public String coverPath;

    @Override
    public String toString() {
        return "UGCKitResult[errorCode=" + errorCode + ", descMsg=" + descMsg + ", outputPath=" + outputPath
                + ", coverPath=" + coverPath + "]";
    }
}
