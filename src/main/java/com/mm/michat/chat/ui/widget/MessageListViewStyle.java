package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.mm.michat.R;

/**
 * The look of the message rows: date text, bubbles, voice icons and animations, avatar size.
 */
public class MessageListViewStyle {

    private final float dateTextSize;
    private final int dateTextColor;
    private final Drawable sendBubbleDrawable;
    private final Drawable receiveBubbleDrawable;
    private final int avatarWidth;
    private final int avatarHeight;

    public MessageListViewStyle(Context context) {
        dateTextSize = 12;
        dateTextColor = ContextCompat.getColor(context, R.color.chat_date_text);
        sendBubbleDrawable = ContextCompat.getDrawable(context, R.drawable.chat_bubble_send);
        receiveBubbleDrawable = ContextCompat.getDrawable(context, R.drawable.chat_bubble_receive);
        avatarWidth = avatarHeight = (int) (40 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** In sp, as TextView.setTextSize takes it. */
    public float getDateTextSize() {
        return dateTextSize;
    }

    public int getDateTextColor() {
        return dateTextColor;
    }

    public Drawable getSendBubbleDrawable() {
        return sendBubbleDrawable;
    }

    public Drawable getReceiveBubbleDrawable() {
        return receiveBubbleDrawable;
    }

    public int getSendVoiceDrawable() {
        return R.drawable.chat_right_voice_icon3;
    }

    public int getReceiveVoiceDrawable() {
        return R.drawable.chat_left_voice_icon3;
    }

    public int getPlaySendVoiceAnim() {
        return R.drawable.chat_anim_voice_send;
    }

    public int getPlayReceiveVoiceAnim() {
        return R.drawable.chat_anim_voice_receive;
    }

    /** Null: the layout's own progress drawable stays. */
    public Drawable getSendingProgressDrawable() {
        return null;
    }

    /** Null: the layout's own indeterminate drawable stays. */
    public Drawable getSendingIndeterminateDrawable() {
        return null;
    }

    public int getAvatarWidth() {
        return avatarWidth;
    }

    public int getAvatarHeight() {
        return avatarHeight;
    }
}
