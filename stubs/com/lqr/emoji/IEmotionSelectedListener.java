/*
 * Stand-in for LQREmojiLibrary (com.lqr.emoji.IEmotionSelectedListener): told what the emotion
 * panel inserted.
 */
package com.lqr.emoji;

public interface IEmotionSelectedListener {

    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath);
}
