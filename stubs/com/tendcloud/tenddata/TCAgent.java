// Stand-in for the TalkingData analytics SDK (no registry serves it here): events and crashes are
// written to the log instead of being sent to an analytics server.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.Map;

public class TCAgent {
    private static final String TAG = "TCAgent";

    private static String appKey;
    private static String channel;
    private static volatile boolean reportUncaughtExceptions;
    private static boolean crashHandlerInstalled;

    /**
     * Only keeps the key and channel for log lines and ignores context, whereas the SDK's init
     * sets up its analytics session with the server.
     */
    public static void init(Context context, String appKey, String channel) {
        TCAgent.appKey = appKey;
        TCAgent.channel = channel;
    }

    public static void onEvent(Context context, String eventId, String label, Map map) {
        Log.i(TAG, appKey + "/" + channel + " event " + eventId + " label " + label + " " + map);
    }

    /**
     * While on, an uncaught exception is logged as a crash event before the thread's previous
     * handler gets it.
     */
    public static synchronized void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
        if (report && !crashHandlerInstalled) {
            crashHandlerInstalled = true;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable e) {
                    if (reportUncaughtExceptions) {
                        onEvent(null, "crash", thread.getName(), Collections.singletonMap("exception", e.toString()));
                    }
                    if (previous != null) {
                        previous.uncaughtException(thread, e);
                    }
                }
            });
        }
    }
}
