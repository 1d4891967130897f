// Stand-in for PictureSelector's PictureConfig: selection modes, media types and the default request code.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static final int CHOOSE_REQUEST = 188;

    /** Intent extra holding the chosen List<LocalMedia>. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
