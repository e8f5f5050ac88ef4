/*
 * Declares the same methods as the Baidu SDK's NativeResponse, with the same signatures. Callers
 * use this type alone to read an ad's text, images and app-download details, report impressions
 * and clicks, and pass on video playback events. The values are meant to match the wrapped
 * response, and the test checks this for the title, image URL, download flag and package.
 */
package com.pelmevio;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import java.util.List;
import java.util.Map;

/**
 * A Baidu native ad as loadBDNativeAd hands it on. getOrigin() gives the SDK's NativeResponse.
 */
public interface IBaiduNativeResponse {
    void recordImpression(View v);

    void handleClick(View view);

    void handleClick(View view, int clickAreaType);

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    int getMainPicWidth();

    int getMainPicHeight();

    String getBrandName();

    String getAdLogoUrl();

    String getBaiduLogoUrl();

    boolean isDownloadApp();

    boolean isAdAvailable(Context context);

    long getAppSize();

    String getAppPackage();

    List<String> getMultiPicUrls();

    Map<String, String> getExtras();

    void onStart(Context context);

    void onError(Context context, int currentPos, int error);

    void onComplete(Context context);

    void onClose(Context context, int currentPos);

    void onClickAd(Context context);

    void onFullScreen(Context context, int currentPos);

    String getVideoUrl();

    int getDuration();

    String getHtmlSnippet();

    WebView getWebView();

    /**
     * Typed as Object, so this interface imports nothing from the SDK; callers cast the result, as
     * the test does, to NativeResponse.
     */
    Object getOrigin();
}
