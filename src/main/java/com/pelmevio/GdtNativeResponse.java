/*
 * Wraps one NativeExpressADView as an IGdtNativeResponse. render, setAdSize and destroy forward to
 * the view, and getOrigin returns the view itself, which TestDemo adds to its layout.
 */
package com.pelmevio;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressADView;

public class GdtNativeResponse implements IGdtNativeResponse {

    private NativeExpressADView nativeExpressADView;

    public GdtNativeResponse(NativeExpressADView nativeExpressADView) {
        this.nativeExpressADView = nativeExpressADView;
    }

    @Override
    public void render() {
        nativeExpressADView.render();
    }

    @Override
    public void setAdSize(int width, int heigth) {
        // Each call builds a fresh ADSize from the two ints, width first.
        nativeExpressADView.setAdSize(new ADSize(width, heigth));
    }

    @Override
    public void destroy() {
        nativeExpressADView.destroy();
    }

    @Override
    public Object getOrigin() {
        return nativeExpressADView;
    }
}
