/*
 * Receives the express-ad events that AdConnection.loadNativeExpressAD forwards, with each SDK
 * view arriving wrapped in a newly created IGdtNativeResponse. onADLoaded always gets a non-null
 * list, possibly empty. onNoAD gets the SDK's AdError typed as Object. TestDemo implements this to
 * show the first loaded ad.
 */
package com.pelmevio;

import java.util.List;

public interface NativeExpressADListener {

    /**
     * 拉取广告成功，广告数组
     */
    void onADLoaded(List<IGdtNativeResponse> list);

    /**
     * 广告渲染成功
     */
    void onRenderSuccess(IGdtNativeResponse nativeExpressADView);

    /**
     * 广告渲染失败
     */
    void onRenderFail(IGdtNativeResponse nativeExpressADView);

    /**
     * 广告展示
     */
    void onADExposure(IGdtNativeResponse nativeExpressADView);

    /**
     * 广告被点击
     */
    void onADClicked(IGdtNativeResponse nativeExpressADView);

    /**
     * 广告被关闭
     */
    void onADClosed(IGdtNativeResponse nativeExpressADView);

    /**
     * 广告触发左应用回调(点击后打开第三方应用时触发)
     */
    void onADLeftApplication(IGdtNativeResponse nativeExpressADView);

    /**
     * onNoAD表示广告加载失败。
     */
    void onNoAD(Object adError);

    /**
     * 当广告打开浮层时回调，如打开内置浏览器。
     */
    void onADOpenOverlay(IGdtNativeResponse nativeExpressADView);

    /**
     * 当广告打开的浮层被关闭时回调，如内置浏览器被关闭。
     */
    void onADCloseOverlay(IGdtNativeResponse nativeExpressADView);
}
