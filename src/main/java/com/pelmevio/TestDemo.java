/*
 * Activity that exercises the connection API from view-click handlers. loadGdtAd requests express
 * ads and receives them through this class's NativeExpressADListener methods. loadBdAd requests
 * Baidu feed ads with a listener that only logs, and netRequest runs a request on a background
 * thread. Each handler builds its own PelmeVioConnection. The first loaded express ad is placed in
 * ad_container and rendered, and all loaded ads are kept in objects so onDestroy can destroy them.
 */
package com.pelmevio;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.pelmevio.dex.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TestDemo extends Activity implements NativeExpressADListener {

    private static final String TAG = TestDemo.class.getSimpleName();
    /**
     * Assigned in onCreate; onADLoaded clears it before adding one ad view, so it holds at most
     * one ad at a time.
     */
    private FrameLayout ad_container;

    /**
     * Holds every wrapper handed to onADLoaded, not only the displayed one, so onDestroy can
     * destroy them all.
     */
    private List<Object> objects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_layout);
        ad_container = findViewById(R.id.ad_container);

        // Network settings are passed once at creation, with empty header and parameter objects.
        PelmeVioConnection pelmeVioConnection = new PelmeVioConnection();
        pelmeVioConnection.initNetWorkRequest("https://api.example:444",
                new JSONObject(), new JSONObject());
    }


    public void loadGdtAd(View view) {
        PelmeVioConnection adConnection = new PelmeVioConnection();
        // FULL_WIDTH with AUTO_HEIGHT goes straight into the SDK's ADSize. With NOCONFIRM_TYPE,
        // AdConnection selects NOConfirm, and 10 ads are requested.
        GDTAdSize gdtAdSize = new GDTAdSize(GDTAdSize.FULL_WIDTH, GDTAdSize.AUTO_HEIGHT);
        adConnection.loadNativeExpressAD(this, gdtAdSize, Constants.APPID,
                Constants.NativeExpressPosID, 10, GdtDownloadAppConfirmPolicy.NOCONFIRM_TYPE, this);
    }

    public void loadBdAd(View view) {
        PelmeVioConnection adConnection = new PelmeVioConnection();
        // Runs before the load, so the app id is already registered on the application context
        // when the request is made.
        adConnection.initBaiduSDK(this, "YOUR_BAIDU_APP_SID"); //百度广告初始化
        // The listener only logs, so loaded Baidu responses are neither kept nor shown.
        adConnection.loadBDNativeAd(this, "5549221", 10,
                3, new BaiduNativeADListener() {
                    @Override
                    public void onNativeLoad(List<IBaiduNativeResponse> ads) {
                        Log.e(TAG, "onNativeLoad");
                    }

                    @Override
                    public void onNativeFail(Object nativeErrorCode) {
                        Log.e(TAG, "onNativeFail");
                    }
                });

    }

    /**
     * The request runs on a new thread so the activity's main thread does not wait on it. The path
     * is sent with null params, and the returned string is only logged.
     */
    public void netRequest(View view) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String content = new PelmeVioConnection().performRequest("/boxv2/adv1/wallpaper/get_infos", null);
                Log.e("<performrequest>", "" + content);
            }
        }).start();
    }

    @Override
    public void onNoAD(Object adError) {
        Log.e(TAG, "onNoAD");
    }

    @Override
    public void onADLoaded(List<IGdtNativeResponse> ads) {
        if (ads != null && !ads.isEmpty()) {
            // Only the first ad is shown, and only if its origin is a View. The container is
            // cleared first so repeated loads replace the shown view rather than stack views, and
            // render is called after the view is attached.
            if (ads.get(0).getOrigin() instanceof View) {
                ad_container.removeAllViews();
                ad_container.addView((View) ads.get(0).getOrigin());
                ads.get(0).render();
            }
        }
        // Every wrapper is kept for onDestroy, shown or not; AdConnection always passes a non-null
        // list here.
        objects.addAll(ads);
        Log.e(TAG, "onADLoaded");
    }

    @Override
    public void onRenderSuccess(IGdtNativeResponse adView) {
    }

    @Override
    public void onRenderFail(IGdtNativeResponse adView) {
    }

    @Override
    public void onADExposure(IGdtNativeResponse adView) {
    }

    @Override
    public void onADClicked(IGdtNativeResponse adView) {
    }

    @Override
    public void onADClosed(IGdtNativeResponse adView) {
    }

    @Override
    public void onADLeftApplication(IGdtNativeResponse adView) {
    }

    @Override
    public void onADOpenOverlay(IGdtNativeResponse adView) {
    }

    @Override
    public void onADCloseOverlay(IGdtNativeResponse adView) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (objects != null) {
            // objects holds the wrapped responses added in onADLoaded
            for (Object ad : objects) {
                // Only IGdtNativeResponse entries are destroyed, and each destroy forwards to the
                // wrapped NativeExpressADView.
                if (ad instanceof IGdtNativeResponse) {
                    ((IGdtNativeResponse) ad).destroy();
                }
            }
        }
    }
}
