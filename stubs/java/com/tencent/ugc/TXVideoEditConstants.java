// Plain stand-in for Tencent UGC's editing types (com.tencent.ugc): a video file's facts and the
// result of generating a video.
package com.tencent.ugc;

public class TXVideoEditConstants {
    /**
     * Only three fields here; the SDK's TXVideoInfo also carries a cover image, fps, bitrate and
     * file size.
     */
    public static class TXVideoInfo {
        /** Milliseconds. */
        public long duration;
        public int width;
        public int height;
    }

    public static class TXGenerateResult {
        /** 0 when the video was generated. */
        public int retCode;
        public String descMsg;
    }
}
