/*
 * Runs PelmeVioConnection under Robolectric, with the Baidu stub and a local HTTP server from
 * TestSupport that is started and stopped around each test. Listener interfaces are replaced by
 * TestSupport.record proxies, which append each call as its name and arguments, so the tests
 * assert on those lists. SDK answers posted to the main looper are drained with idle(). Work on
 * other threads, such as Picasso, SimpleDownloader and BaiduAdService, is awaited with
 * TestSupport.waitFor.
 */
package com.pelmevio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.openad.c.d;
import com.baidu.mobads.openad.interfaces.download.IOAdDownloader.DownloadStatus;
import com.pelmevio.addownload.BaiduAdService;
import com.qq.e.comm.util.AdError;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PelmeVioConnectionTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final PelmeVioConnection connection = new PelmeVioConnection();
    /**
     * Shared by the recorders of several tests; loadBaiduAds clears it before each load, so index
     * 0 is always that load's answer.
     */
    private final List<List<Object>> calls = new ArrayList<>();
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
        url = TestSupport.url(server);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Initialises Baidu with a non-empty app id each time, so only the position id decides the
     * outcome. It then drains the main looper, where the stub answers. It returns the ad list when
     * the first recorded call is onNativeLoad and null otherwise.
     */
    @SuppressWarnings("unchecked")
    private List<IBaiduNativeResponse> loadBaiduAds(String posId) {
        calls.clear();
        connection.initBaiduSDK(app, "sid");
        connection.loadBDNativeAd(app, posId, 10, 3, TestSupport.record(BaiduNativeADListener.class, calls));
        shadowOf(Looper.getMainLooper()).idle();
        return "onNativeLoad".equals(calls.get(0).get(0)) ? (List<IBaiduNativeResponse>) calls.get(0).get(1) : null;
    }

    @Test
    public void gdtEmptyPositionIdReachesOnNoAD() {
        // An empty position id must produce exactly one call, onNoAD, carrying an AdError.
        connection.loadNativeExpressAD(app, new GDTAdSize(GDTAdSize.FULL_WIDTH, GDTAdSize.AUTO_HEIGHT), Constants.APPID,
                "", 1, GdtDownloadAppConfirmPolicy.DEFAULT_TYPE, TestSupport.record(NativeExpressADListener.class, calls));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
        assertEquals("onNoAD", calls.get(0).get(0));
        assertTrue(calls.get(0).get(1) instanceof AdError);
    }

    @Test
    public void baiduAdsAreWrappedAndEmptyPositionIdFails() {
        // Any non-empty id succeeds with the stub, which answers with three ads, so size > 1
        // holds.
        List<IBaiduNativeResponse> ads = loadBaiduAds("5549221");
        assertTrue(ads.size() > 1);
        for (IBaiduNativeResponse ad : ads) {
            NativeResponse origin = (NativeResponse) ad.getOrigin();
            assertEquals(origin.getTitle(), ad.getTitle());
            assertEquals(origin.getImageUrl(), ad.getImageUrl());
            assertEquals(origin.isDownloadApp(), ad.isDownloadApp());
            assertEquals(origin.getAppPackage(), ad.getAppPackage());
        }
        // An empty position id makes the stub call onNativeFail, so loadBaiduAds returns null.
        assertNull(loadBaiduAds(""));
        assertEquals("onNativeFail", calls.get(0).get(0));
    }

    @Test
    public void performRequestJoinsParamsAndGivesNullOnFailure() throws Exception {
        connection.initNetWorkRequest(url, new JSONObject().put("token", "t1"), new JSONObject().put("uid", 7));
        // The server echoes path, token header and body: the token comes from the headers, uid
        // from the initial params, and page from this call's params.
        assertEquals("/list t1 {\"uid\":7,\"page\":2}", connection.performRequest("/list", "{\"page\":2}"));
        // /missing answers 404, which performRequest turns into null instead of throwing.
        assertNull(connection.performRequest("/missing", null));
        // Once the server is stopped, the connection is refused, which is the other failure path
        // to null.
        server.stop(0);
        assertNull(connection.performRequest("/list", null));
    }

    @Test
    public void analyticsLogsEventsAndCrashesWhileReportsAreOn() throws Exception {
        connection.initTD(app, "key", "channel");
        // The expected log shows that initTD's key and channel prefix every event line, followed
        // by name, label and the map.
        connection.onEvent(app, "open", "home", Map.of("from", "test"));
        connection.onEvent(app, "share", "detail", Map.of("to", "friend"));
        // Reporting is on for the first thread and off for the second; the expected log holds only
        // one crash line, so the second exception must not be logged.
        for (boolean report : new boolean[]{true, false}) {
            connection.setReportUncaughtExceptions(report);
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom");
            }, "worker");
            thread.start();
            // join returns only after the thread, including its uncaught-exception handling, has
            // finished, so the setting changes only after the crash has been handled.
            thread.join();
        }
        List<String> logs = new ArrayList<>();
        ShadowLog.getLogsForTag("TCAgent").forEach(item -> logs.add(item.msg));
        assertEquals(List.of("key/channel event open label home {from=test}",
                "key/channel event share label detail {to=friend}",
                "key/channel event crash label worker {exception=java.lang.IllegalStateException: boom}"), logs);
    }

    @Test
    public void loadsImagesAndKeepsPlaceholderOnError() throws Exception {
        ImageView plain = new ImageView(app);
        ImageView withCallback = new ImageView(app);
        ImageView failing = new ImageView(app);
        Drawable placeholder = new ColorDrawable(0xff808080);
        List<List<Object>> bitmaps = new ArrayList<>();
        List<List<Object>> failures = new ArrayList<>();
        connection.loadImage(app, url + "/image.png", plain);
        connection.loadImage(app, url + "/image.png", TestSupport.record(PicassoBitmapCallback.class, bitmaps));
        connection.loadImage(app, placeholder, url + "/image.png", withCallback, TestSupport.record(PicassoCallback.class, calls));
        connection.loadImage(app, placeholder, url + "/missing.png", failing, TestSupport.record(PicassoCallback.class, failures));
        // Ends when each of the three callbacks has fired once and the plain view holds a bitmap;
        // Picasso decodes off the main thread, and waitFor keeps the main looper running so the
        // answers arrive.
        TestSupport.waitFor(() -> bitmaps.size() + calls.size() + failures.size() == 3
                && plain.getDrawable() instanceof BitmapDrawable);

        Bitmap bitmap = (Bitmap) bitmaps.get(0).get(1);
        // 7 by 5 is the size of TestSupport.PNG, which shows that the served image was decoded.
        assertEquals(7, bitmap.getWidth());
        assertEquals(5, bitmap.getHeight());
        assertEquals(List.of(List.of("onSuccess")), calls);
        assertTrue(withCallback.getDrawable() instanceof BitmapDrawable);
        assertEquals(List.of(List.of("onError")), failures);
        // No error drawable was set, so the placeholder must still be shown after the 404.
        assertSame(placeholder, failing.getDrawable());
    }

    @Test
    public void downloadsFileIntoNewFolderAndReportsFailure() throws Exception {
        // Neither level of new/folder exists yet, so downloadFile must create both.
        File dir = new File(temp.getRoot(), "new/folder");
        List<List<Object>> failures = new ArrayList<>();
        connection.downloadFile(url + "/file.bin", dir.getPath(), "file.bin", TestSupport.record(OnSimpleDownloadListener.class, calls));
        connection.downloadFile(url + "/missing", dir.getPath(), "none", TestSupport.record(OnSimpleDownloadListener.class, failures));
        // The successful download ends with onDownloadSuccess, so its presence as the last call
        // means all progress calls are already in.
        TestSupport.waitFor(() -> failures.size() == 1 && !calls.isEmpty() && calls.get(calls.size() - 1).get(0).equals("onDownloadSuccess"));

        int last = 0;
        // Every call before the last must be onDownloading with a strictly rising byte count at
        // index 2, after the URL; the final count must equal DATA's 300 KiB.
        for (List<Object> call : calls.subList(0, calls.size() - 1)) {
            assertEquals("onDownloading", call.get(0));
            assertTrue((int) call.get(2) > last);
            last = (int) call.get(2);
        }
        assertEquals(TestSupport.DATA.length, last);
        File saved = new File(dir, "file.bin");
        assertEquals(List.of("onDownloadSuccess", url + "/file.bin", saved.getPath()), calls.get(calls.size() - 1));
        assertArrayEquals(TestSupport.DATA, Files.readAllBytes(saved.toPath()));
        assertEquals("onDownloadFailed", failures.get(0).get(0));
    }

    @Test
    public void baiduAppDownloadStateIsBroadcastUntilServiceIsDestroyed() throws Exception {
        // init comes first because registerBaiduAdDownloadObserver goes through
        // DexManager.getInstance().
        connection.init(app);
        List<IBaiduNativeResponse> ads = loadBaiduAds("5549221");
        ServiceController<BaiduAdService> service = null;
        List<d.Downloader> downloaders = new ArrayList<>();
        // Two downloads start within the service's query delay.
        for (IBaiduNativeResponse ad : List.of(ads.get(0), ads.get(2))) {
            assertTrue(ad.isDownloadApp());
            // The click makes the stub start a download for the ad's package.
            ad.handleClick(new View(app));
            connection.registerBaiduAdDownloadObserver(ad.getAppPackage());
            Intent started = shadowOf(app).getNextStartedService();
            // The first intent creates the service; the second reuses the same running service
            // with a new intent, and startCommand delivers each one.
            service = service == null ? Robolectric.buildService(BaiduAdService.class, started).create() : service.withIntent(started);
            service.startCommand(0, 1);
            downloaders.add((d.Downloader) d.a(app).getAdsApkDownloader(ad.getAppPackage()));
        }
        // Each downloader must end up with exactly one observer from the service.
        TestSupport.waitFor(() -> downloaders.get(0).countObservers() == 1 && downloaders.get(1).countObservers() == 1);

        d.Downloader downloader = downloaders.get(0);
        // The four updates of the first downloader must give only three broadcasts, so a repeated
        // update with the same status and progress is sent once.
        downloader.update(DownloadStatus.DOWNLOADING, 40);
        downloader.update(DownloadStatus.COMPLETED, 100);
        downloader.update(DownloadStatus.COMPLETED, 100);
        downloader.update(DownloadStatus.ERROR, 100);
        downloaders.get(1).update(DownloadStatus.DOWNLOADING, 5);
        // Destroying the service must remove its observers from both downloaders.
        service.destroy();
        TestSupport.waitFor(() -> downloaders.get(0).countObservers() == 0 && downloaders.get(1).countObservers() == 0);
        // This update comes after destroy and must produce no broadcast.
        downloader.update(DownloadStatus.DOWNLOADING, 50);
        List<Object> statuses = new ArrayList<>();
        // Every broadcast must carry the fixed action, and its downloadPath must equal the output
        // path of that package's downloader.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertEquals("com.pelmevio.dex.baidudownload", sent.getAction());
            assertEquals(d.a(app).getAdsApkDownloader(sent.getStringExtra("package")).getOutputPath(), sent.getStringExtra("downloadPath"));
            statuses.addAll(List.of(sent.getStringExtra("package"), sent.getIntExtra("status", 0), sent.getIntExtra("progress", 0)));
        }
        String first = ads.get(0).getAppPackage();
        assertEquals(List.of(first, 4, 40, first, 8, 100, first, 16, 100, ads.get(2).getAppPackage(), 4, 5), statuses);
    }
}
