// Stand-in for Umeng push (com.umeng.message.PushAgent). The served push 6.0.1 needs its native
// libraries and Alibaba's push servers, neither of which a run here has, so no push channel is
// opened; onAppStart only records the app start, which the real SDK reports for its statistics.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private int appStarts;
    private long lastAppStart;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public synchronized void onAppStart() {
        appStarts++;
        lastAppStart = System.currentTimeMillis();
    }
}
