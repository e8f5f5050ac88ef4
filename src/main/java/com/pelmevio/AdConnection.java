/*
 * Bridges the IAdConnection contract to three SDKs: the com.qq.e native express ad SDK, the Baidu
 * feed SDK and TalkingData's TCAgent. Each of the two load methods builds an SDK request object
 * and attaches an anonymous SDK listener. That listener turns SDK objects into this package's
 * wrapper types (GdtNativeResponse, BaiduNativeResponse) and forwards them to the caller's
 * listener. The method then starts the load and returns the SDK object as a plain Object, so
 * results arrive later through the listener rather than through the return value. The analytics
 * methods pass their arguments straight to TCAgent.
 */
package com.pelmevio;

import android.content.Context;
import android.util.Log;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.AdView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdConnection implements IAdConnection {
    private static final String TAG = "AdConnection";

    @Override
    public Object loadNativeExpressAD(Context context, GDTAdSize gdtAdSize, String aid, String posId,
                                      int adCount, int downloadAppConfirmPolicy,
                                      final NativeExpressADListener nativeExpressADListener) {
        // GDTAdSize values, including the negative FULL_WIDTH and AUTO_HEIGHT markers, are copied
        // into the SDK's ADSize unchanged, width first.
        ADSize adSize = new ADSize(gdtAdSize.getWidth(), gdtAdSize.getHeight());
        // The caller's listener is captured by this anonymous SDK listener. Each forwarding
        // callback below creates a new GdtNativeResponse around the SDK view, so two callbacks for
        // the same ad give different wrapper objects, and only getOrigin identifies the shared
        // view.
        NativeExpressAD mADManager = new NativeExpressAD(context, adSize, aid, posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                nativeExpressADListener.onNoAD(adError);
                // The raw AdError reaches the caller typed as Object, before this log line reads
                // its message.
                Log.e(TAG, "onNoAD" + adError.getErrorMsg() + "---");
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                List<IGdtNativeResponse> ads = new ArrayList<>();
                // A null list and any null entries are dropped, so the caller always receives a
                // non-null list. For example, [v1, null, v2] is forwarded as two wrappers, and a
                // null list as an empty one.
                if (list != null && !list.isEmpty()) {
                    for (NativeExpressADView nativeExpressADView : list) {
                        if (nativeExpressADView != null) {
                            ads.add(new GdtNativeResponse(nativeExpressADView));
                        }
                    }
                }
                nativeExpressADListener.onADLoaded(ads);
                Log.e(TAG, "onADLoaded");
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                nativeExpressADListener.onRenderFail(new GdtNativeResponse(nativeExpressADView));
                Log.e(TAG, "onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                nativeExpressADListener.onRenderSuccess(new GdtNativeResponse(nativeExpressADView));
                Log.e(TAG, "onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                nativeExpressADListener.onADExposure(new GdtNativeResponse(nativeExpressADView));
                Log.e(TAG, "onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                nativeExpressADListener.onADClicked(new GdtNativeResponse(nativeExpressADView));
                Log.e(TAG, "onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                nativeExpressADListener.onADClosed(new GdtNativeResponse(nativeExpressADView));
                Log.e(TAG, "onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                nativeExpressADListener.onADLeftApplication(new GdtNativeResponse(nativeExpressADView));
                Log.e(TAG, "onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                nativeExpressADListener.onADOpenOverlay(new GdtNativeResponse(nativeExpressADView));
                Log.e(TAG, "onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                nativeExpressADListener.onADCloseOverlay(new GdtNativeResponse(nativeExpressADView));
                Log.e(TAG, "onADCloseOverlay");
            }
        });
        // Only DEFAULT_TYPE (0) selects the SDK's Default confirmation. Every other int, whether
        // NOCONFIRM_TYPE (1) or an unknown value such as 3, falls to NOConfirm.
        if (downloadAppConfirmPolicy == GdtDownloadAppConfirmPolicy.DEFAULT_TYPE) {
            mADManager.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
        } else {
            mADManager.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
        }
        // The policy is already set when loadAD requests adCount ads. Results then come back
        // through the listener above, not through the return value.
        mADManager.loadAD(adCount);
        // The returned Object is the NativeExpressAD that issued this load.
        return mADManager;
    }

    @Override
    public void initBaiduSDK(Context context, String aid) {
        // Registers the app id on the application context rather than the given one, so passing an
        // Activity does not tie the SDK setting to that Activity's lifetime.
        AdView.setAppSid(context.getApplicationContext(), aid);
    }

    @Override
    public Object loadBDNativeAd(Context context, String posId, int adCount, int downloadAppConfirmPolicy,
                                 final BaiduNativeADListener nativeADListener) {
        // The application context is used here too. The anonymous listener wraps each non-null
        // NativeResponse in a BaiduNativeResponse, drops null entries and always hands the caller
        // a non-null list, possibly empty.
        BaiduNative baidu = new BaiduNative(context.getApplicationContext(), posId, new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode error) {
                nativeADListener.onNativeFail(error);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> adList) {
                List<IBaiduNativeResponse> ads = new ArrayList<>();
                if (adList != null && !adList.isEmpty()) {
                    for (NativeResponse nativeResponse : adList) {
                        if (nativeResponse != null) {
                            ads.add(new BaiduNativeResponse(nativeResponse));
                        }
                    }
                }
                nativeADListener.onNativeLoad(ads);
            }
        });
        // Unlike the express-ad path, downloadAppConfirmPolicy goes to the SDK builder as the raw
        // int, so GdtDownloadAppConfirmPolicy codes are not translated here.
        RequestParameters request = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(downloadAppConfirmPolicy)
                .build();
        // makeRequest starts the load; the outcome comes back through onNativeLoad or onNativeFail
        // above.
        baidu.makeRequest(request);
        return baidu;
    }

    @Override
    public void initTD(Context context, String appKey, String channel) {
        // This and the two methods below delegate one-to-one to TCAgent's static methods and keep
        // no state of their own.
        TCAgent.init(context, appKey, channel);
    }

    @Override
    public void onEvent(Context context, String event, String label, Map m) {
        TCAgent.onEvent(context, event, label, m);
    }

    @Override
    public void setReportUncaughtExceptions(boolean report) {
        TCAgent.setReportUncaughtExceptions(report);
    }
}
