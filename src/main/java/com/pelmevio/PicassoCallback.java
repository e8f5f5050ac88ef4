/*
 * Success or error notice for the ICommon.loadImage overload that also takes a placeholder and an
 * ImageView.
 */
package com.pelmevio;

public interface PicassoCallback {
    void onSuccess();

    void onError();
}
