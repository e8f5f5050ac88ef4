// Stand-in for the Baidu ad SDK's APK download manager type (no registry serves the SDK here).
package com.baidu.mobads.openad.interfaces.download;

public interface IOAdDownloaderManager {
    IOAdDownloader getAdsApkDownloader(String pkgName);
}
