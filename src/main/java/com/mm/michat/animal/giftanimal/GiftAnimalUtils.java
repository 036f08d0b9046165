package com.mm.michat.animal.giftanimal;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.chat.entity.GiftMessageInfo;
import com.mm.michat.chat.event.SendGiftsEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Plays incoming gift messages one after another: each gift's picture is loaded, then the screen
 * on top is told to animate it (SendGiftsEvent.GiftsAnimation with its class name, the count and
 * type 1 for a gift this user sent, 2 for one received); the next gift waits until the previous
 * animation has had its time. Gifts whose picture cannot be loaded are skipped.
 */
public class GiftAnimalUtils {

    /** Time given to one animation before the next gift starts (ms). */
    private static final long SLOT = 3500;
    private static GiftAnimalUtils instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Queue<Item> queue = new ArrayDeque<>();
    private boolean busy;

    public static synchronized GiftAnimalUtils getInstance() {
        if (instance == null) instance = new GiftAnimalUtils();
        return instance;
    }

    public void addGiftData(GiftMessageInfo info, boolean isSelf) {
        if (info == null) return;
        synchronized (queue) {
            queue.add(new Item(info, isSelf));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                next();
            }
        });
    }

    private void next() {
        if (busy) return;
        final Item item;
        synchronized (queue) {
            item = queue.poll();
        }
        if (item == null) return;
        busy = true;
        Glide.with(MiChatApplication.getContext()).asBitmap().load(item.info.getGifturl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        String top = AppUtil.getTopActivity(MiChatApplication.getContext());
                        EventBus.getDefault().post(new SendGiftsEvent.GiftsAnimation(top,
                                item.info.getCount() + "", resource, item.isSelf ? 1 : 2));
                        finishAfter(SLOT);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        finishAfter(0);
                    }
                });
    }

    private void finishAfter(long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                busy = false;
                next();
            }
        }, delay);
    }

    private static final class Item {
        final GiftMessageInfo info;
        final boolean isSelf;

        Item(GiftMessageInfo info, boolean isSelf) {
            this.info = info;
            this.isSelf = isSelf;
        }
    }
}
