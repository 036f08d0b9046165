// Stand-in for the UpYun SDK (com.upyun.library.listener): upload progress, on the main thread.
package com.upyun.library.listener;

public interface UpProgressListener {
    void onRequestProgress(long bytesWrite, long contentLength);
}
