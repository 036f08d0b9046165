package com.mm.michat.chat.event;

import android.graphics.Bitmap;

import com.tencent.imsdk.TIMCustomElem;

/**
 * Gift events. GiftsAnimation asks the screen named className to play a gift animation;
 * GiftGroupMessage asks the blind-date room to send a gift notice to its group.
 */
public class SendGiftsEvent {

    public static class GiftsAnimation {
        private String userid;
        /** Class name of the screen that should play it; the gift's image URL in the room form. */
        private final String className;
        private final String count;
        private final Bitmap bitmap;
        /** 1: given by this user, 2: received. */
        private final int animationType;

        public GiftsAnimation(String className, String count, Bitmap bitmap, int animationType) {
            this.className = className;
            this.count = count;
            this.bitmap = bitmap;
            this.animationType = animationType;
        }

        public GiftsAnimation(String userid, String gifturl, String count, Bitmap bitmap, int animationType) {
            this(gifturl, count, bitmap, animationType);
            this.userid = userid;
        }

        public String getUserid() {
            return userid;
        }

        public String getClassName() {
            return className == null ? "" : className;
        }

        public String getCount() {
            return count;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int getAnimationType() {
            return animationType;
        }
    }

    public static class GiftGroupMessage {
        private final TIMCustomElem elem;

        public GiftGroupMessage(TIMCustomElem elem) {
            this.elem = elem;
        }

        public TIMCustomElem getElem() {
            return elem;
        }
    }
}
