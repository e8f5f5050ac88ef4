/*
 * Tracks ad APK downloads run by the ad SDK and rebroadcasts their state. Callers start the
 * service with a package name, which is added to a static list; a delayed message on a background
 * HandlerThread then registers this service as an observer on the SDK downloader for each listed
 * name. Downloader callbacks arrive in update(), which maps the state to a numeric status and
 * sends a broadcast whose action is the plugin package name plus ".baidudownload". onDestroy
 * queues a stop message that detaches the observers before the thread quits.
 */
package com.pelmevio.addownload;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mobads.openad.c.d;
import com.baidu.mobads.openad.interfaces.download.IOAdDownloader;
import com.baidu.mobads.openad.interfaces.download.IOAdDownloaderManager;
import com.pelmevio.manager.DexManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class BaiduAdService extends Service implements Observer {
    public static final String ACTION = "action";
    public static final String PARAM_AD_PKG_NAME = "adPkgName";

    private static final String THREAD_BAIDU_AD_DOWNLOAD = "baiduAdDownloadThread";
    private static final int HANDLER_START_QUERY_AD_DOWNLOAD = 100;
    private static final int HANDLER_STOP_QUERY_AD_DOWNLOAD = 101;

    public static final int ACTION_QUERY_AD_DOWNLOAD = 1;

    /**
     * Started in onCreate; its looper runs every SDK lookup, so those lookups stay off the main
     * thread.
     */
    private HandlerThread baiduAdDownloadThread = new HandlerThread(THREAD_BAIDU_AD_DOWNLOAD);
    private Handler mBaiduAdDownloadQueryHander;
    private HanderCallback handerCallback = new HanderCallback();

    /**
     * Static, so names outlive a single service instance in the process; nothing here removes
     * entries, and a name sent twice is stored twice.
     */
    private static List<String> downloadingPkgNameSet = new ArrayList<>();
    /**
     * Names whose completion has already been broadcast, so COMPLETED is sent once per name even
     * if a downloader reports it again.
     */
    private static List<String> alreadyNotifyPkgNameSet = new ArrayList<>();
    /**
     * Milliseconds the query waits after the latest start request.
     */
    private static final int QUERY_DELAY_TIME = 50;

    public BaiduAdService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        baiduAdDownloadThread.start();
        // getLooper only yields the looper once the thread is running, so start() must come first.
        mBaiduAdDownloadQueryHander = new Handler(baiduAdDownloadThread.getLooper(), handerCallback);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            praseIntent(intent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void praseIntent(Intent intent) {
        // An intent without ACTION falls back to the query action, so a package name alone is
        // enough.
        int action = intent.getIntExtra(ACTION, ACTION_QUERY_AD_DOWNLOAD);
        switch (action) {
            case ACTION_QUERY_AD_DOWNLOAD:
                String adPkgName = intent.getStringExtra(PARAM_AD_PKG_NAME);
                if (!TextUtils.isEmpty(adPkgName)) {
                    downloadingPkgNameSet.add(adPkgName);
                    // 数据太频繁，不需要每次都查询，间隔一小会再进行查询
                    mBaiduAdDownloadQueryHander.removeMessages(HANDLER_START_QUERY_AD_DOWNLOAD);
                    // Example: names arriving at 0, 20 and 40 ms cancel the pending message each
                    // time, so one query runs at 90 ms and covers all three.
                    mBaiduAdDownloadQueryHander.sendEmptyMessageDelayed(HANDLER_START_QUERY_AD_DOWNLOAD, QUERY_DELAY_TIME);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on the query thread after any query already due, so no downloader keeps this service.
        mBaiduAdDownloadQueryHander.sendEmptyMessage(HANDLER_STOP_QUERY_AD_DOWNLOAD);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            baiduAdDownloadThread.quitSafely();
        } else {
            baiduAdDownloadThread.quit();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Observers are attached only to SDK downloaders in startQueryAdDownloadStatus, so o is
        // one of those.
        IOAdDownloader adDownloader = (IOAdDownloader) o;
        if (adDownloader != null) {
            Log.e(BaiduAdService.class.getSimpleName(), "pkgName = " + adDownloader.getPackageName() + " --> status = " + adDownloader.getState() + " --> progress = " + adDownloader.getProgress() + " --> downloadPaht " + adDownloader.getOutputPath());
            // DOWNLOADING maps to 4, COMPLETED to 8 and ERROR to 16; any other state sends
            // nothing. The progress cast to int drops the fraction.
            switch (adDownloader.getState()) {
                case DOWNLOADING:
                    notifyDownloadState(adDownloader.getPackageName(), (int) adDownloader.getProgress(), 4, adDownloader.getOutputPath());
                    break;
                case COMPLETED:
                    // Check and add happen before the broadcast, so a second COMPLETED for the
                    // same name is dropped.
                    if (!alreadyNotifyPkgNameSet.contains(adDownloader.getPackageName())) {
                        alreadyNotifyPkgNameSet.add(adDownloader.getPackageName());
                        notifyDownloadState(adDownloader.getPackageName(), (int) adDownloader.getProgress(), 8, adDownloader.getOutputPath());
                    }
                    break;
                case ERROR:
                    notifyDownloadState(adDownloader.getPackageName(), (int) adDownloader.getProgress(), 16, adDownloader.getOutputPath());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 发送广播通知下载进度及状态
     *
     * @param pkgName  下载的包名
     * @param progress 下载进度
     * @param status   下载状态
     */
    private void notifyDownloadState(String pkgName, int progress, int status, String downloadPath) {
        // Receivers must listen for this exact action. DexManager.init must have run first, or
        // getInstance returns null.
        Intent intent = new Intent(DexManager.getInstance().getPluginPkgName() + ".baidudownload");
        intent.putExtra("package", pkgName);
        intent.putExtra("progress", progress);
        intent.putExtra("status", status);
        intent.putExtra("downloadPath", downloadPath);
        getApplication().sendBroadcast(intent);
    }


    /**
     * 开始查询下载
     */
    private void startQueryAdDownloadStatus() {
        if (!downloadingPkgNameSet.isEmpty()) {
            // Runs on the query thread; a name with no downloader in the SDK is skipped without
            // error.
            IOAdDownloaderManager adDownloaderManager = d.a(DexManager.getInstance().getContext());
            // Every queued name is looked up, since several may arrive within one query delay.
            for (int i = 0; i < downloadingPkgNameSet.size(); i++) {
                IOAdDownloader adsApkDownloader = adDownloaderManager.getAdsApkDownloader(downloadingPkgNameSet.get(i));
                if (adsApkDownloader != null) {
                    adsApkDownloader.addObserver(this);
                }
            }
        }
    }

    /**
     * 停止监听下载
     */
    private void stopQueryAdDownloadStatus() {
        // Looks the same names up again to detach; a downloader no longer found simply keeps its
        // observer.
        IOAdDownloaderManager adDownloaderManager = d.a(DexManager.getInstance().getContext());
        for (int i = 0; i < downloadingPkgNameSet.size(); i++) {
            IOAdDownloader adsApkDownloader = adDownloaderManager.getAdsApkDownloader(downloadingPkgNameSet.get(i));
            if (adsApkDownloader != null) {
                adsApkDownloader.deleteObserver(this);
            }
        }
    }

    private class HanderCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_START_QUERY_AD_DOWNLOAD:
                    startQueryAdDownloadStatus();
                    break;
                case HANDLER_STOP_QUERY_AD_DOWNLOAD:
                    stopQueryAdDownloadStatus();
                    break;
                default:
                    break;
            }
            // Returning false makes Handler also call its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    }
}
