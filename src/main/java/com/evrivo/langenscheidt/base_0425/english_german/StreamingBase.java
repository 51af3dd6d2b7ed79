package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Loads the base files for DownloadTask: each file goes to its .tmp name in the cache folder
 * and, once complete, is renamed into the base folder. Results go to LoadBaseHandler.
 */
final class StreamingBase {

    /** Receives the results: 0 cancelled, 1 loaded, 2 failed (data "Error"). */
    static Handler handler;

    final Context context;
    final TextView statusText;
    final ProgressBar progressBar;
    final String[] fileNames;
    final ArrayList completed;
    final int fileCount;
    private final Handler uiHandler;
    volatile boolean cancelled;
    long downloadedBytes;
    long currentBytes;
    int currentFile;

    StreamingBase(Context context, TextView statusText, ProgressBar progressBar, View cancelButton, String[] names, ArrayList completed) {
        this.context = context;
        this.statusText = statusText;
        this.progressBar = progressBar;
        fileNames = names;
        this.completed = completed;
        fileCount = names.length;
        uiHandler = new Handler(Looper.getMainLooper());
        cancelButton.setOnClickListener(new StreamingBaseClickListener(this));
    }

    /** size is the size of the whole download, which the progress bar shows. */
    void downloadFile(String url, String tmpPath, long size, int flags, String name) throws IOException {
        int index = Arrays.asList(fileNames).indexOf(name);
        currentFile = index + 1;
        currentBytes = 0;
        File tmp = new File(context.getCacheDir().getPath() + tmpPath);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException(url + ": " + connection.getResponseCode() + " " + connection.getResponseMessage());
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    currentBytes += n;
                    uiHandler.post(new ProgressUpdateTask(this, size));
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        if (cancelled) {
            tmp.delete();
            return;
        }
        File baseDir = StartThread.getBaseDir(context);
        baseDir.mkdirs();
        if (!tmp.renameTo(new File(baseDir, name)))
            throw new IOException("Unable to move " + tmp + " to " + baseDir);
        downloadedBytes += currentBytes;
        currentBytes = 0;
        completed.add(index);
        uiHandler.post(new ProgressUpdateTask(this, size));
    }

    void cancelDownload() {
        cancelled = true;
    }

    /** Removes the .tmp files a failed download leaves. */
    static void onDownloadFailed(StreamingBase base) {
        for (String name : base.fileNames)
            new File(base.context.getCacheDir(), name + ".tmp").delete();
    }

    static void sendResult(int what, String error) {
        Message message = Message.obtain(handler, what);
        Bundle data = new Bundle();
        data.putString("Error", error);
        message.setData(data);
        message.sendToTarget();
    }
}
