// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking): progress of
// a request body being sent, delivered on the main thread.
package com.androidnetworking.interfaces;

public interface UploadProgressListener {
    void onProgress(long bytesUploaded, long totalBytes);
}
