// Stand-in for PictureSelector's longimage ImageSource: wraps the served subsampling-scale-image-view ImageSource.
package com.luck.picture.lib.widget.longimage;

import android.graphics.Bitmap;

/**
 * Offers only cachedBitmap, unlike the library's class, which also builds sources from a uri, an
 * asset, a resource or a bitmap.
 */
public final class ImageSource {
    final com.davemorrissey.labs.subscaleview.ImageSource source;

    private ImageSource(com.davemorrissey.labs.subscaleview.ImageSource source) {
        this.source = source;
    }

    public static ImageSource cachedBitmap(Bitmap bitmap) {
        return new ImageSource(com.davemorrissey.labs.subscaleview.ImageSource.cachedBitmap(bitmap));
    }
}
