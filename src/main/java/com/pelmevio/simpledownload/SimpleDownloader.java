/*
 * Starts a new thread for each call and returns at once. The thread streams the response into the
 * file and posts onDownloading after every chunk, with the byte count written so far. It then
 * posts one onDownloadSuccess with the file's path, or a single onDownloadFailed for any
 * exception. Such exceptions include an HTTP error status, a folder that can't be made and a write
 * error.
 */
package com.pelmevio.simpledownload;

import com.pelmevio.OnSimpleDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into saveDir/saveName on a background thread. Each callback reaches the
 * listener through DownloadHandler.postToUi.
 */
public class SimpleDownloader {

    /**
     * The arguments are not checked here: a malformed URL or a null saveDir surfaces on the thread
     * as onDownloadFailed, not as an exception from this call.
     */
    public static void download(final String url, final String saveDir, final String saveName,
                                final OnSimpleDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // getInputStream throws for an HTTP error status.
                    InputStream in = connection.getInputStream();
                    // The folder is made only after the server has answered with a success status,
                    // so a 404 leaves no new folder behind.
                    File dir = new File(saveDir);
                    // mkdirs also creates missing parents, as for new/folder in the test; it
                    // counts as failure only when it returns false and the folder still isn't
                    // there.
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("can't make " + saveDir);
                    }
                    final File file = new File(dir, saveName);
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int total = 0;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            total += n;
                            // A final copy of the running total is made for each chunk, because
                            // the posted Runnable runs later and must report the count as of this
                            // chunk; reads of 8192 and 4096 bytes report 8192, then 12288.
                            final int size = total;
                            DownloadHandler.postToUi(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading(url, size);
                                }
                            });
                        }
                    } finally {
                        // Both streams are closed even when a write fails; a partly written file
                        // stays on disk.
                        out.close();
                        in.close();
                    }
                    DownloadHandler.postToUi(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(url, file.getPath());
                        }
                    });
                } catch (final Exception e) {
                    DownloadHandler.postToUi(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadFailed(url, e);
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
