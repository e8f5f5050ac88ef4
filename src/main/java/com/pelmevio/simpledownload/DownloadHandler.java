/*
 * Runs a Runnable later on the main thread, using a new main-looper Handler for each call.
 */
package com.pelmevio.simpledownload;

import android.os.Handler;
import android.os.Looper;

class DownloadHandler {
    public static void postToUi(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
