/*
 * Stand-in for LQREmojiLibrary (com.lqr.emoji.IEmotionExtClickListener): taps on the emotion
 * panel's add and setting buttons.
 */
package com.lqr.emoji;

import android.view.View;

public interface IEmotionExtClickListener {

    void onEmotionAddClick(View view);

    void onEmotionSettingClick(View view);
}
