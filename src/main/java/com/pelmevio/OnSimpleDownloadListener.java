package com.pelmevio;

/**
 * OnSimpleDownloadListener 下载情况的监听回调
 */
public interface OnSimpleDownloadListener {
    /**
     * 下载成功
     *
     * @param urlStr   URL路径
     * @param fileName 本地文件路径名称
     */
    void onDownloadSuccess(String urlStr, String fileName);

    /**
     * 正在下载
     *
     * @param urlStr 下载的URL
     * @param size   正在下载的字节大小
     */
    void onDownloading(String urlStr, int size);

    /**
     * 下载失败
     *
     * @param urlStr 下载失败的URL路径
     * @param e      失败原因
     */
    void onDownloadFailed(String urlStr, Exception e);
}
