// Plain stand-in for Tencent LiteAV's beauty filter (com.tencent.liteav.beauty): keeps the levels; with
// no camera there is no picture to apply them to.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    float beautyLevel;
    float whitenessLevel;
    float ruddyLevel;

    /**
     * Levels are only stored here; LiteAV applies them to the camera picture.
     */
    public void setBeautyLevel(float level) {
        beautyLevel = level;
    }

    public void setWhitenessLevel(float level) {
        whitenessLevel = level;
    }

    public void setRuddyLevel(float level) {
        ruddyLevel = level;
    }
}
