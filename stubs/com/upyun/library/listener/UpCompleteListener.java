// Stand-in for the UpYun SDK (com.upyun.library.listener): end of an upload, on the main thread.
package com.upyun.library.listener;

public interface UpCompleteListener {
    /** On success result is UpYun's JSON reply: {"code":200,"message":"ok","url":"<stored path>",..}. */
    void onComplete(boolean isSuccess, String result);
}
