// Plain stand-in for Tencent UGCKit's cover helper (com.tencent.qcloud.ugckit.utils): the callback a
// cover extraction answers with.
package com.tencent.qcloud.ugckit.utils;

public class CoverUtil {
    public interface ICoverListener {
        /** The cover image's path, or null when none could be made. */
        void onCoverPath(String path);
    }
}
