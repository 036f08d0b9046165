package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * One tag chip in the label section of a user's detail page.
 */
public class UserInfoDetailLabel extends TextView {

    public UserInfoDetailLabel(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padH = (int) (12 * density);
        int padV = (int) (5 * density);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(ContextCompat.getColor(context, R.color.userinfo_label_text));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(14 * density);
        background.setColor(ContextCompat.getColor(context, R.color.userinfo_label_bg));
        setBackground(background);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) (5 * density);
        params.setMargins(margin, margin, margin, margin);
        setLayoutParams(params);
    }
}
