package com.mm.michat.chat.ui.widget.emoticons;

/**
 * One emoji: the character(s) it inserts.
 */
public class EmojiBean {
    public final String emoji;

    public EmojiBean(String emoji) {
        this.emoji = emoji;
    }
}
