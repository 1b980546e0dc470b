/*
 * Streams a download body to a file in 8 KB chunks on OkHttp's thread and returns that file for
 * onResponse. Progress goes through OkHttpUtils to the main thread as the data arrives, or once at
 * the end when the server gave no length. An existing file of the same name is overwritten.
 */
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.utils.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes the body to destDir/destName and reports the progress on the main thread.
 */
public abstract class FileCallBack extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        // This is -1 when the server sent no length, which switches to a single report at the end.
        long total = body.contentLength();
        File dir = new File(destFileDir);
        // An existing directory is used as it is; mkdirs also creates any missing parents.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        File file = new File(dir, destFileName);
        byte[] buffer = new byte[8192];
        long sum = 0;
        int lastPercent = -1;
        // Both streams close even when a read or write throws, and the exception goes on to the
        // caller.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                sum += len;
                // Reported once per percent when the length is known.
                if (total > 0 && (int) (sum * 100 / total) != lastPercent) {
                    // The percent is truncated: with a total of 200000, after the first 8192 bytes
                    // it is 4 and the progress is 0.04096. Because lastPercent starts at -1, the
                    // first chunk always reports.
                    lastPercent = (int) (sum * 100 / total);
                    reportProgress(sum * 1.0f / total, total);
                }
            }
        }
        if (total <= 0) {
            // With an unknown length, it reports 1 with the number of bytes actually read as the
            // total.
            reportProgress(1f, sum);
        }
        return file;
    }

    private void reportProgress(final float progress, final long total) {
        OkHttpUtils.getInstance().deliver(() -> inProgress(progress, total));
    }
}
