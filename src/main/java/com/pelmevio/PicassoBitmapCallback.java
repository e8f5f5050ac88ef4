/*
 * Single-method callback that receives the loaded Bitmap from the matching ICommon.loadImage
 * overload.
 */
package com.pelmevio;

import android.graphics.Bitmap;

public interface PicassoBitmapCallback {
    void onSuccess(Bitmap mBitmap);
}
