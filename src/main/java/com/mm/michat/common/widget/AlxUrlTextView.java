package com.mm.michat.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.util.Linkify;
import android.util.AttributeSet;

/**
 * A text view whose web addresses are shown as links.
 */
public class AlxUrlTextView extends AppCompatTextView {

    public AlxUrlTextView(Context context) {
        this(context, null);
    }

    public AlxUrlTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AlxUrlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAutoLinkMask(Linkify.WEB_URLS);
        setLinksClickable(true);
    }
}
