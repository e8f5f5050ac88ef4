// Stand-in for the Baidu ad SDK's native ad (no registry serves the SDK here). It holds plain ad
// data; even ads are app downloads. Impressions and playback reports go to no server.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.baidu.mobads.openad.c.d;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Every value is built from the position id and the index, so each ad's data is fixed; the video,
 * HTML and web view getters give null or zero, and the playback callbacks do nothing.
 */
public class NativeResponse {
    private final String url;
    private final int index;

    NativeResponse(String posId, int index) {
        this.url = "http://ad.invalid/" + posId + "/" + index;
        this.index = index;
    }

    public void recordImpression(View v) {
    }

    /**
     * Clicking an app download starts that app's download.
     */
    public void handleClick(View view) {
        if (isDownloadApp()) {
            d.a(view.getContext()).startDownload(getAppPackage());
        }
    }

    public void handleClick(View view, int clickAreaType) {
        handleClick(view);
    }

    public String getTitle() {
        return "Ad " + index;
    }

    public String getDesc() {
        return "Description of ad " + index;
    }

    public String getIconUrl() {
        return url + "/icon.png";
    }

    public String getImageUrl() {
        return url + "/image.png";
    }

    public int getMainPicWidth() {
        return 640;
    }

    public int getMainPicHeight() {
        return 320;
    }

    public String getBrandName() {
        return "Brand " + index;
    }

    public String getAdLogoUrl() {
        return url + "/ad_logo.png";
    }

    public String getBaiduLogoUrl() {
        return url + "/logo.png";
    }

    public boolean isDownloadApp() {
        return index % 2 == 0;
    }

    public boolean isAdAvailable(Context context) {
        return true;
    }

    public long getAppSize() {
        return isDownloadApp() ? 1 << 20 : 0;
    }

    public String getAppPackage() {
        return isDownloadApp() ? "com.example.ad" + index : null;
    }

    public List<String> getMultiPicUrls() {
        return Collections.singletonList(getImageUrl());
    }

    public Map<String, String> getExtras() {
        return Collections.emptyMap();
    }

    public void onStart(Context context) {
    }

    public void onError(Context context, int currentPos, int error) {
    }

    public void onComplete(Context context) {
    }

    public void onClose(Context context, int currentPos) {
    }

    public void onClickAd(Context context) {
    }

    public void onFullScreen(Context context, int currentPos) {
    }

    public String getVideoUrl() {
        return null;
    }

    public int getDuration() {
        return 0;
    }

    public String getHtmlSnippet() {
        return null;
    }

    public WebView getWebView() {
        return null;
    }
}
