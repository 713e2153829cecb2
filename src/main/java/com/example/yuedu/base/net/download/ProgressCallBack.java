/*
 * Writes a downloaded body to destFileDir/destFileName and reports progress on the main thread.
 * Subclasses supply progress, onSuccess and onError. DownLoadManager calls saveFile on an IO
 * thread and passes the returned File to onSuccess.
 */
package com.example.yuedu.base.net.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 下载回调：保存到 destFileDir/destFileName，进度与结果在主线程回调
 */
public abstract class ProgressCallBack {

    private final String destFileDir;
    private final String destFileName;
    /**
     * Bound to the main looper, so progress calls posted from the IO thread run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(Object o);

    public abstract void progress(long progress, long total);

    public abstract void onError(Throwable e);

    /**
     * 写入文件（在IO线程）
     */
    File saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        // OkHttp returns -1 when the length is unknown; that -1 is then passed as total to every
        // progress call.
        final long total = body.contentLength();
        InputStream is = body.byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            long sum = 0;
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Copied into a final local because the Runnable captures it. Each chunk posts its
                // own running total. Example: a 1 MB body read in 8192-byte chunks posts at least
                // 128 progress calls.
                final long current = sum;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progress(current, total);
                    }
                });
            }
            fos.flush();
        } finally {
            // Both the file stream and the response body are closed even when reading or writing
            // throws.
            fos.close();
            body.close();
        }
        return file;
    }
}
