package com.mm.michat.chat.ui.widget.emoticons;

/**
 * Kinds of emoticon taps (EmoticonClickListener.onEmoticonClick): text emoticons are inserted into
 * the input, big-image emoticons would be sent as pictures.
 */
public class Constants {
    public static final int EMOTICON_CLICK_TEXT = 1;
    public static final int EMOTICON_CLICK_BIGIMAGE = 2;

    private Constants() {
    }
}
