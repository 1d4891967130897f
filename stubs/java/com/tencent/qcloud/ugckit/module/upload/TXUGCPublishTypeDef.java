// Plain stand-in for Tencent UGC's publish types (com.tencent.qcloud.ugckit.module.upload).
package com.tencent.qcloud.ugckit.module.upload;

public class TXUGCPublishTypeDef {
    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        /** 0 when the video was published. */
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }
}
