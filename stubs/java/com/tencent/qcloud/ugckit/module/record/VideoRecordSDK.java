// Plain stand-in for Tencent UGCKit's recorder (com.tencent.qcloud.ugckit.module.record). The camera is
// a device this build does not have, so no parts are ever recorded and deleting them finds none.
package com.tencent.qcloud.ugckit.module.record;

public class VideoRecordSDK {
    public static class PartsManager {
        public void deleteAllParts() {
        }
    }

    private static final VideoRecordSDK INSTANCE = new VideoRecordSDK();
    private final PartsManager partsManager = new PartsManager();

    public static VideoRecordSDK getInstance() {
        return INSTANCE;
    }

    public PartsManager getPartManager() {
        return partsManager;
    }

    public void deleteAllParts() {
        partsManager.deleteAllParts();
    }
}
