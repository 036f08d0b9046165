/*
 * Listens for headset plug broadcasts and passes the plug state to the callback given at
 * construction, which switches the call audio between hands-free and headset mode.
 */
package com.mm.michat.chat.boardcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mm.michat.chat.entity.HeadsetCallback;

public class HeadsetReceiver extends BroadcastReceiver {


    public HeadsetCallback headsetCallback = null;
    /**
     * 通话模式-免提
     */
    public static final int MODE_HANDS_FREE = 0;
    /**
     * 通话模式-耳机
     */
    public static final int MODE_HEADSET = 1;

    public HeadsetReceiver(HeadsetCallback headsetCallback) {
        this.headsetCallback = headsetCallback;
    }

    @Override

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_HEADSET_PLUG:
                // The extra is 1 when a headset is plugged in and 0 when it is removed, and it
                // defaults to 0 (hands-free) when absent. Any other value reaches neither branch,
                // so the callback is not called.
                int state = intent.getIntExtra("state", 0);
                if (state == MODE_HEADSET) {
                    headsetCallback.setMode(state);
                } else if (state == MODE_HANDS_FREE) {
                    headsetCallback.setMode(state);
                }
                break;
        }
    }
}
