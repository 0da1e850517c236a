// Stand-in for okhttputils' FileCallBack (com.zhy, not served here): saves the response body as
// destFileDir/destFileName, reporting inProgress on the main thread at each whole percent.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallBack extends Callback<File> {
    private final String mDestFileDir;
    private final String mDestFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        mDestFileDir = destFileDir;
        mDestFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws IOException {
        ResponseBody body = response.body();
        long total = body.contentLength();
        File dir = new File(mDestFileDir);
        dir.mkdirs();
        File file = new File(dir, mDestFileName);
        Handler main = new Handler(Looper.getMainLooper());
        byte[] buffer = new byte[8192];
        long sum = 0;
        int read, percent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                sum += read;
                float progress = total > 0 ? sum * 1f / total : 0;
                // Progress is posted only when the whole percent changes, and as 0 while the
                // length is unknown; okhttputils' FileCallBack posts inProgress after every buffer
                // read and divides by the content length regardless.
                if ((int) (progress * 100) != percent) {
                    percent = (int) (progress * 100);
                    main.post(() -> inProgress(progress, total, id));
                }
            }
        }
        return file;
    }
}
