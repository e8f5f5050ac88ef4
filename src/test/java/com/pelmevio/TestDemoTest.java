/*
 * Drives the TestDemo activity through Robolectric. press finds a Button by its text among the
 * siblings of R.id.ad_container and clicks it. The tests then check the container or the log lines
 * written under the TestDemo, AdConnection and <performrequest> tags. Ad answers are drained from
 * the main looper, while the request test polls with TestSupport.waitFor until the reply is
 * logged.
 */
package com.pelmevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.pelmevio.dex.R;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts TestDemo and presses its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class TestDemoTest {

    private static void press(Activity activity, String word) {
        // Buttons are looked up in the container's parent, so they must sit beside the container
        // in the layout.
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.ad_container).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View child = buttons.getChildAt(i);
            if (child instanceof Button && word.equals(((Button) child).getText().toString())) {
                child.performClick();
                return;
            }
        }
        // Fails the test when no button has that exact text.
        throw new AssertionError("no button " + word);
    }

    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> message.equals(item.msg));
    }

    @Test
    public void showsGdtAdInContainerUntilDestroyed() {
        ActivityController<TestDemo> controller = Robolectric.buildActivity(TestDemo.class).setup();
        FrameLayout container = controller.get().findViewById(R.id.ad_container);

        press(controller.get(), "GDT ad");
        shadowOf(Looper.getMainLooper()).idle();

        View ad = container.getChildAt(0);
        assertTrue(ad instanceof NativeExpressADView);
        assertTrue(logged("AdConnection", "onRenderSuccess"));
        // Destroying the activity must take the ad view out of the container.
        controller.destroy();
        assertNull(ad.getParent());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void loadsBaiduAds() {
        TestDemo demo = Robolectric.buildActivity(TestDemo.class).setup().get();
        press(demo, "Baidu ad");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("TestDemo", "onNativeLoad"));
    }

    @Test
    public void netRequestLogsServerReply() throws Exception {
        HttpServer server = TestSupport.startServer();
        try {
            TestDemo demo = Robolectric.buildActivity(TestDemo.class).setup().get();
            // A separate PelmeVioConnection works here because NetConfig keeps its settings in
            // static fields, which the request started by TestDemo also reads.
            new PelmeVioConnection().initNetWorkRequest(TestSupport.url(server),
                    new JSONObject().put("token", "t1"), new JSONObject().put("uid", 7));
            press(demo, "Request");
            TestSupport.waitFor(() -> !ShadowLog.getLogsForTag("<performrequest>").isEmpty());
            // The echoed body is exactly {"uid":7}, so the request from TestDemo added no keys of
            // its own to the initial params.
            assertTrue(logged("<performrequest>", "/boxv2/adv1/wallpaper/get_infos t1 {\"uid\":7}"));
        } finally {
            server.stop(0);
        }
    }
}
