/*
 * Declares image loading into an ImageView or through PicassoBitmapCallback and PicassoCallback,
 * file download reported via OnSimpleDownloadListener, a URL-keyed download observer, and a
 * network setup call plus a string-returning request call.
 */
package com.pelmevio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.json.JSONObject;

public interface ICommon {
    void init(Context context);

    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, String url, PicassoBitmapCallback picassoBitmapCallback);

    void loadImage(Context context, Drawable placeHolder, String url, final ImageView imageView, PicassoCallback picassoCallback);

    void downloadFile(String url, String saveDir, String saveName, OnSimpleDownloadListener downloadListener);

    void registerBaiduAdDownloadObserver(String url);

    void initNetWorkRequest(String baseUrl, JSONObject headers, JSONObject params);

    String performRequest(String url, String params);
}
