package com.mm.michat.chat.ui.widget.keyboard.interfaces;

/**
 * A tap on an emoticon page: the emoticon (an EmojiBean or EmoticonEntity), its kind
 * (emoticons.Constants) and whether it was the delete key.
 */
public interface EmoticonClickListener<T> {
    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}
