/*
 * Declares the ad-loading and TalkingData analytics calls. The load methods return an SDK request
 * object as Object and deliver results only through the listener passed in.
 */
package com.pelmevio;

import android.content.Context;

import java.util.Map;

public interface IAdConnection {
    /**
     * In AdConnection, the returned Object is the NativeExpressAD that issued the load, not an ad.
     */
    Object loadNativeExpressAD(Context context, GDTAdSize gdtAdSize, String aid, String posId,
                               int adCount, int downloadAppConfirmPolicy,
                               NativeExpressADListener nativeExpressADListener);

    void initBaiduSDK(Context context, String aid);

    Object loadBDNativeAd(Context context, String posId, int adCount, int downloadAppConfirmPolicy,
                          BaiduNativeADListener nativeADListener);

    //初始化 td分析
    void initTD(Context context, String appKey, String channel);

    //事件追踪
    void onEvent(Context context, String eId, String label, Map params);

    //奔溃监听
    void setReportUncaughtExceptions(boolean report);
}
