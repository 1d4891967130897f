// Plain stand-in for Tencent UGCKit's picked media file (com.tencent.qcloud.ugckit.module.picker.data).
package com.tencent.qcloud.ugckit.module.picker.data;

import android.net.Uri;

import java.io.Serializable;

public class TCVideoFileInfo implements Serializable {
    private final String filePath;
    private final String fileUri;
    private final String fileName;
    private final long duration;

    public TCVideoFileInfo(String filePath, String fileUri, String fileName, long duration) {
        this.filePath = filePath;
        this.fileUri = fileUri;
        this.fileName = fileName;
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public Uri getFileUri() {
        return Uri.parse(fileUri);
    }

    public String getFileName() {
        return fileName;
    }

    /** Milliseconds; 0 for a picture. */
    public long getDuration() {
        return duration;
    }
}
