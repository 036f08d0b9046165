package com.mm.michat.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;

/** A notice with a title, a sub title and one button; the button calls the listener. */
public class CustomOnlyButtonDialog extends Dialog {

    private String title;
    private String subTitle;
    private final OnCloseListener listener;
    private TextView tvTitle;
    private TextView tvSubTitle;

    public CustomOnlyButtonDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.subTitle = content;
        this.listener = listener;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_only_button);
        tvTitle = findViewById(R.id.tv_title);
        tvSubTitle = findViewById(R.id.tv_content);
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(CustomOnlyButtonDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        refresh();
    }

    private void refresh() {
        if (tvTitle == null) return;
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
    }

    public CustomOnlyButtonDialog setTitle(String title) {
        this.title = title;
        refresh();
        return this;
    }

    public CustomOnlyButtonDialog setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        refresh();
        return this;
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog);
    }
}
