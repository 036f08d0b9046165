package com.mm.michat.chat.ui.widget.emoticons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mm.michat.R;
import com.mm.michat.chat.event.DemandPhoEvent;
import com.mm.michat.chat.ui.activity.MyLocationActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The "+" panel of the chat: send the current location (MyLocationActivity, result 1111) or ask
 * the partner for a photo.
 */
public class MichatMoreGridView extends AppsGridView {

    public static final int REQUEST_LOCATION = 1111;

    public MichatMoreGridView(Context context) {
        super(context);
        apps.add(new App(R.drawable.chat_app_location, context.getString(R.string.chat_app_location), new Runnable() {
            @Override
            public void run() {
                Activity activity = activity();
                if (activity != null) {
                    activity.startActivityForResult(new Intent(activity, MyLocationActivity.class), REQUEST_LOCATION);
                }
            }
        }));
        apps.add(new App(R.drawable.chat_app_demandpho, context.getString(R.string.chat_app_demandpho), new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new DemandPhoEvent());
            }
        }));
        init();
    }
}
