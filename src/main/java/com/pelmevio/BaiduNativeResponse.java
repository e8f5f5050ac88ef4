/*
 * Wraps one Baidu NativeResponse behind IBaiduNativeResponse, so callers of loadBDNativeAd can
 * read ad text, image, app-download, video and HTML data without the SDK type. Every method
 * delegates directly to the held response with the same arguments and returns its value unchanged,
 * so nulls, lists and maps come from the SDK as they are. getOrigin hands back the wrapped object
 * for code that needs the SDK type itself.
 */
package com.pelmevio;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.baidu.mobad.feeds.NativeResponse;

import java.util.List;
import java.util.Map;

public class BaiduNativeResponse implements IBaiduNativeResponse {

    /**
     * Set once in the constructor and never replaced. AdConnection only builds wrappers for
     * non-null responses, and the constructor itself does no check.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeResponse(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }

    @Override
    public void recordImpression(View v) {
        nativeResponse.recordImpression(v);
    }

    @Override
    public void handleClick(View view) {
        nativeResponse.handleClick(view);
    }

    /**
     * clickAreaType is passed to the SDK untouched; no range is checked here.
     */
    @Override
    public void handleClick(View view, int clickAreaType) {
        nativeResponse.handleClick(view, clickAreaType);
    }

    @Override
    public String getTitle() {
        return nativeResponse.getTitle();
    }

    @Override
    public String getDesc() {
        return nativeResponse.getDesc();
    }

    @Override
    public String getIconUrl() {
        return nativeResponse.getIconUrl();
    }

    @Override
    public String getImageUrl() {
        return nativeResponse.getImageUrl();
    }

    @Override
    public int getMainPicWidth() {
        return nativeResponse.getMainPicWidth();
    }

    @Override
    public int getMainPicHeight() {
        return nativeResponse.getMainPicHeight();
    }

    @Override
    public String getBrandName() {
        return nativeResponse.getBrandName();
    }

    @Override
    public String getAdLogoUrl() {
        return nativeResponse.getAdLogoUrl();
    }

    @Override
    public String getBaiduLogoUrl() {
        return nativeResponse.getBaiduLogoUrl();
    }

    @Override
    public boolean isDownloadApp() {
        return nativeResponse.isDownloadApp();
    }

    /**
     * Availability is the SDK's own check, evaluated with whatever context is supplied on each
     * call.
     */
    @Override
    public boolean isAdAvailable(Context context) {
        return nativeResponse.isAdAvailable(context);
    }

    @Override
    public long getAppSize() {
        return nativeResponse.getAppSize();
    }

    @Override
    public String getAppPackage() {
        return nativeResponse.getAppPackage();
    }

    @Override
    public List<String> getMultiPicUrls() {
        return nativeResponse.getMultiPicUrls();
    }

    @Override
    public Map<String, String> getExtras() {
        return nativeResponse.getExtras();
    }

    /**
     * The video callbacks from here on forward the context and the position or error ints to the
     * SDK unchanged.
     */
    @Override
    public void onStart(Context context) {
        nativeResponse.onStart(context);
    }

    @Override
    public void onError(Context context, int currentPos, int error) {
        nativeResponse.onError(context, currentPos, error);
    }

    @Override
    public void onComplete(Context context) {
        nativeResponse.onComplete(context);
    }

    @Override
    public void onClose(Context context, int currentPos) {
        nativeResponse.onClose(context, currentPos);
    }

    @Override
    public void onClickAd(Context context) {
        nativeResponse.onClickAd(context);
    }

    @Override
    public void onFullScreen(Context context, int currentPos) {
        nativeResponse.onFullScreen(context, currentPos);
    }

    @Override
    public String getVideoUrl() {
        return nativeResponse.getVideoUrl();
    }

    @Override
    public int getDuration() {
        return nativeResponse.getDuration();
    }

    @Override
    public String getHtmlSnippet() {
        return nativeResponse.getHtmlSnippet();
    }

    @Override
    public WebView getWebView() {
        return nativeResponse.getWebView();
    }

    /**
     * Returns the same NativeResponse instance given to the constructor.
     */
    @Override
    public Object getOrigin() {
        return nativeResponse;
    }
}
