// Stand-in for the Baidu ad SDK's native ad loader (no registry serves the SDK here). It contacts
// no ad server: a request with an app id and a position id is answered with a few plain ads.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.AdView;

import java.util.ArrayList;
import java.util.List;

public class BaiduNative {
    private static final int AD_COUNT = 3;

    private final String posId;
    private final BaiduNativeNetworkListener listener;

    public BaiduNative(Context context, String posId, BaiduNativeNetworkListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Answers on the main thread, as the SDK does.
     */
    public void makeRequest(RequestParameters requestParameters) {
        // requestParameters is not read in this stub, whereas the SDK applies them to its ad
        // request.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(AdView.getAppSid()) || TextUtils.isEmpty(posId)) {
                    listener.onNativeFail(NativeErrorCode.CONFIG_ERROR);
                    return;
                }
                List<NativeResponse> ads = new ArrayList<>();
                for (int i = 0; i < AD_COUNT; i++) {
                    ads.add(new NativeResponse(posId, i));
                }
                listener.onNativeLoad(ads);
            }
        });
    }

    public interface BaiduNativeNetworkListener {
        void onNativeFail(NativeErrorCode error);

        void onNativeLoad(List<NativeResponse> adList);
    }
}
