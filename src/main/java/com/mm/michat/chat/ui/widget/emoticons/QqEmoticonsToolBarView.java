package com.mm.michat.chat.ui.widget.emoticons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.chat.ui.widget.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.widget.keyboard.widget.EmoticonsToolBarView;

/**
 * The emoticon tool bar of the chat keyboard: tabs show the set's first emoticon.
 */
public class QqEmoticonsToolBarView extends EmoticonsToolBarView {

    public QqEmoticonsToolBarView(Context context) {
        super(context);
    }

    public QqEmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createToolItemView(PageSetEntity pageSetEntity) {
        TextView tv = (TextView) super.createToolItemView(pageSetEntity);
        Object first = pageSetEntity.getPage(0).isEmpty() ? null : pageSetEntity.getPage(0).get(0);
        if (first instanceof EmojiBean) {
            tv.setText(((EmojiBean) first).emoji);
            tv.setTextSize(20);
        }
        return tv;
    }
}
