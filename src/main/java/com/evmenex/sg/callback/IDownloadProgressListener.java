/*
 * Callback pair that reports a download's total size and its float progress.
 */
package com.evmenex.sg.callback;

public interface IDownloadProgressListener {
    void onProgress(float progress);
    void onTotal(long total);
}
