// Stand-in for the Baidu ad SDK's APK downloader type (no registry serves the SDK here). An
// implementation is a java.util.Observable that notifies each change of state or progress.
package com.baidu.mobads.openad.interfaces.download;

import java.util.Observer;

public interface IOAdDownloader {
    String getPackageName();

    DownloadStatus getState();

    float getProgress();

    String getOutputPath();

    void addObserver(Observer observer);

    void deleteObserver(Observer observer);

    enum DownloadStatus {
        DOWNLOADING, COMPLETED, ERROR
    }
}
