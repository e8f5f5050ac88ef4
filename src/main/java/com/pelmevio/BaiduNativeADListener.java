/*
 * Callback contract for loadBDNativeAd: a non-null wrapper list on success, or the SDK's error
 * typed as Object.
 */
package com.pelmevio;

import java.util.List;

public interface BaiduNativeADListener {

    /**
     * 广告获取成功的回调
     */
    void onNativeLoad(List<IBaiduNativeResponse> ads);

    /**
     * 广告获取失败的回调
     */
    void onNativeFail(Object nativeErrorCode);
}
