// Stand-in for the GDT ad SDK's express ad view (no registry serves the SDK here): a plain
// placeholder, one solid colour with the word "Ad".
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeExpressADView extends TextView {
    /**
     * The listener only ever gets onRenderSuccess from this placeholder; exposure, click, close
     * and overlay callbacks, which the SDK fires on user interaction, never come.
     */
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
        setAdSize(adSize);
    }

    /**
     * Rendering always succeeds here and never calls onRenderFail, unlike the SDK, whose render
     * can fail.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(NativeExpressADView.this);
            }
        });
    }

    /**
     * FULL_WIDTH (-1) and AUTO_HEIGHT (-2) are MATCH_PARENT and WRAP_CONTENT.
     */
    public void setAdSize(ADSize adSize) {
        setLayoutParams(new ViewGroup.LayoutParams(adSize.width, adSize.height));
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
