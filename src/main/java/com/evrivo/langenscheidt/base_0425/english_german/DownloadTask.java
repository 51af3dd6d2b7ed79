/*
 * Downloads a set of files for a StreamingBase and reports a single result code through
 * StreamingBase.sendResult. Each attempt walks the file indexes from 0, passes over the indexes
 * listed in skipped, and stops at the first exception. There are at most three attempts. The
 * base's cancelled flag and its downloadedBytes counter are shared with the code that shows
 * progress.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.util.Log;

import java.util.ArrayList;

final class DownloadTask implements Runnable {

    final StreamingBase base;
    final long offset;
    final ArrayList skipped;
    final String[] urls;
    final String[] fileNames;
    final long fileSize;
    final int flags;

    DownloadTask(StreamingBase base, long offset, ArrayList skipped, String urls[], String fileNames[], long fileSize, int flags) {
        this.base = base;
        this.offset = offset;
        this.skipped = skipped;
        this.urls = urls;
        this.fileNames = fileNames;
        this.fileSize = fileSize;
        this.flags = flags;
    }

    @Override
    public final void run() {
        // Set only once, before any attempt, so a retry does not reset the byte count back to
        // offset.
        base.downloadedBytes = offset;
        int i = 0;
        Exception error = null;
        // up to three attempts, three seconds apart
        do {
            i++;
            int j = 0;
            do {
            	// Indexes 0 to 5 are visited. Reaching 6 means nothing threw in this attempt, so
            	// it counts as a success.
            	if(j >= 6) {
            		error = null;
            		break;
            	}
                try {
                    // j is autoboxed, so skipped must hold Integer values for the match to work.
                    // Each file goes to a .tmp path built from its name. After cancellation the
                    // remaining indexes are passed over without any download.
                    if(!base.cancelled && !skipped.contains(j))
                        base.downloadFile(urls[j], (new StringBuilder()).append("/").append(fileNames[j]).append(".tmp").toString(), fileSize, flags, fileNames[j]);
                }
                catch(Exception exception)
                {
                	// The first failure ends the attempt, and the next attempt starts again at
                	// index 0.
                	error = exception;
                    Log.e(getClass().getName(), (new StringBuilder()).append("Unable to initialize the download for ").append("fileUrl=").append(urls[j]).toString(), error);
                	break;
                }
                j++;
            } while(true);
            // Cancellation takes priority over both success and failure, and reports code 0 with
            // an empty message.
            if(base.cancelled) {
                StreamingBase.sendResult(0, "");
                return;
            }
            if(base.cancelled || error == null)
            {
               StreamingBase.sendResult(1, "NO_ERROR");
               return;
            }
            // Example: failures on attempts 1 and 2 each wait three seconds. A failure on attempt
            // 3 calls onDownloadFailed and then reports code 2 with the last exception's message.
            if(base.cancelled || i >= 3)
           	{
            	StreamingBase.onDownloadFailed(base);
            	String s;
            	if(error != null)
            		s = error.getMessage(); 
            	else
            		s = null;
            	StreamingBase.sendResult(2, s);
            	return;
           	}
            try
            {
            	Thread.sleep(3000L);
            }
            catch(InterruptedException interruptedexception)
            {
            	// An interrupted wait is only printed, and the next attempt still runs.
            	interruptedexception.printStackTrace();
            }
        } while(true);
    }
}
