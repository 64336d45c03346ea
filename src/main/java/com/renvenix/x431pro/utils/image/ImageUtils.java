/*
 * Loads pictures from disk and shrinks wide ones to a fixed width while keeping their aspect
 * ratio.
 */
package com.renvenix.x431pro.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {

    /** Pictures are kept at most this wide. */
    private static final int MAX_WIDTH = 640;

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The picture scaled down to MAX_WIDTH, or itself when it is not wider. */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap.getWidth() <= MAX_WIDTH) {
            return bitmap;
        }
        // Multiplying before dividing keeps integer precision: a 1280×720 picture becomes 640×360.
        return Bitmap.createScaledBitmap(bitmap, MAX_WIDTH, bitmap.getHeight() * MAX_WIDTH / bitmap.getWidth(), true);
    }
}
