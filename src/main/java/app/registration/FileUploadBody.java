/*
 * Streams a file as an HTTP request body in 8 KB chunks and reports upload progress on the main
 * thread. writeTo runs on the network thread, so each progress step is posted through a
 * main-looper Handler as a ProgressUpdate. The ProgressUpdate reaches the upload's listener
 * through the HelperProgressListener passed in.
 */
package app.registration;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class FileUploadBody extends RequestBody {
    // Receives the upload progress of a FileUploadBody
    public interface ProgressListener {
    }
        
    public int writeCount;
    public final File file;
    public final ProgressListener listener;
    
    public FileUploadBody(File file, ProgressListener listener, int reserved)  
    {
        this.file = file;
        this.listener = listener;
        this.writeCount = 0;
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }
    
    @Override
    public MediaType contentType() {
        // This subtype holds no "json", and the upload is sent as a PUT, so DeviceInfoInterceptor
        // never rewrites this body.
        return MediaType.parse("media/*");
    }
    
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        this.writeCount++;
        long fileLength = file.length();
        byte[] buffer = new byte[1024 * 8];
        try (FileInputStream in = new FileInputStream(file)) {
            long uploaded = 0;
            int read;
            Handler handler = new Handler(Looper.getMainLooper());
            int percent = 0;
            while ((read = in.read(buffer)) != -1) {
                if(this.writeCount > 0) {
                    // The percent is taken before the current chunk is counted, and it is posted
                    // only when it rises by at least 2. For a 100000-byte file the first pass
                    // gives 0 and posts nothing, the second gives 8192*100/100000 = 8 and posts,
                    // and the third gives 16. An empty file never enters the loop, so fileLength
                    // is never zero here.
                    int new_percent = (int) (uploaded * 100 / fileLength);
                    if (new_percent > percent + 1) {
                        percent = new_percent;
                        handler.post(new ProgressUpdate(uploaded, fileLength));
                    }
                    uploaded += read;
                }
                sink.write(buffer, 0, read);
            }
        }
    }

    public class ProgressUpdate implements Runnable {

        public final long bytesRead, totalBytes;

        public ProgressUpdate(long bytesRead, long totalBytes){
            this.bytesRead = bytesRead;
            this.totalBytes = totalBytes;
        }

        @Override
        public void run() {
            int percent = (int) (bytesRead * 100 / totalBytes);
            // The cast needs the listener to be a HelperProgressListener; any other
            // ProgressListener throws ClassCastException here.
            HelperProgressListener progressListener = (HelperProgressListener) listener;
            Log.d("UploadHelper", "Percent: " + percent);
            if (progressListener.helper.listener != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("arg_progress", percent);
                progressListener.helper.listener.onResult(1, bundle);
            }
        }
    }
}
