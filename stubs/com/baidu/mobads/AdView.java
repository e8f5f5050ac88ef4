// Stand-in for the Baidu ad SDK's AdView (no registry serves the SDK here): only the app id.
package com.baidu.mobads;

import android.content.Context;

public class AdView {
    private static String appSid;

    public static void setAppSid(Context context, String appSid) {
        AdView.appSid = appSid;
    }

    public static String getAppSid() {
        return appSid;
    }
}
