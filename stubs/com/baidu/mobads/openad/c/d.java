// Stand-in for the Baidu ad SDK's APK download manager (no registry serves the SDK here). It
// downloads nothing: a download is only a record whose state a caller moves with update().
package com.baidu.mobads.openad.c;

import android.content.Context;

import com.baidu.mobads.openad.interfaces.download.IOAdDownloader;
import com.baidu.mobads.openad.interfaces.download.IOAdDownloaderManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * A single instance, made by the first call to a(), keeps one record per package name;
 * startDownload ignores a package it already holds, and getAdsApkDownloader gives null for a
 * package that was never started.
 */
public class d implements IOAdDownloaderManager {
    private static d instance;

    private final File outputDir;
    private final Map<String, Downloader> downloaders = new HashMap<>();

    private d(Context context) {
        outputDir = context.getFilesDir();
    }

    public static synchronized d a(Context context) {
        if (instance == null) {
            instance = new d(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void startDownload(String pkgName) {
        if (!downloaders.containsKey(pkgName)) {
            downloaders.put(pkgName, new Downloader(pkgName, new File(outputDir, pkgName + ".apk").getPath()));
        }
    }

    @Override
    public synchronized IOAdDownloader getAdsApkDownloader(String pkgName) {
        return downloaders.get(pkgName);
    }

    public static class Downloader extends Observable implements IOAdDownloader {
        private final String packageName;
        private final String outputPath;
        private DownloadStatus state = DownloadStatus.DOWNLOADING;
        private float progress;

        Downloader(String packageName, String outputPath) {
            this.packageName = packageName;
            this.outputPath = outputPath;
        }

        public void update(DownloadStatus state, float progress) {
            this.state = state;
            this.progress = progress;
            setChanged();
            notifyObservers();
        }

        @Override
        public String getPackageName() {
            return packageName;
        }

        @Override
        public DownloadStatus getState() {
            return state;
        }

        @Override
        public float getProgress() {
            return progress;
        }

        @Override
        public String getOutputPath() {
            return outputPath;
        }
    }
}
