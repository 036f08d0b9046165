/*
 * Builds a two-button confirmation dialog whose settings all come from the nested Builder: title,
 * body text, button labels, click callbacks and three flags, collected before build() creates the
 * dialog. When the dialog is created, onCreate sets the layout and then runs view lookup, data
 * binding and listener wiring in that order, because binding and wiring need the views already
 * found. A button click runs that button's optional callback with the dialog itself, and the
 * dialog then dismisses itself unless the Builder turned auto-dismiss off.
 */
package com.mm.michat.base.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.widget.BaseDialog;

/**
 * 消息选择弹框
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    /**
     * The dialog keeps no copy of its settings and reads this Builder on every lifecycle step and
     * click.
     */
    private Builder builder;

    private TextView tv_title;
    private TextView tv_content;

    private TextView tv_left;
    private TextView tv_right;

    /**
     * Private, so instances come only from Builder.build(), and the Builder's context becomes the
     * dialog's context.
     */
    private ConfirmDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.base_dialog_confirm);
        super.onCreate(savedInstanceState);

        initView();
        initData();
        initListener();

        // One flag drives both outside-touch and back-button cancelling, so with canceled false
        // the dialog closes only through a button.
        setCanceledOnTouchOutside(builder.canceled);
        setCancelable(builder.canceled);
    }

    @Override
    public void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);

        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
    }

    @Override
    public void initData() {
        tv_content.setText(StringUtil.show(builder.content));
        tv_title.setText(StringUtil.show(builder.title));

        // A null or empty title or content hides its view instead of leaving a blank row.
        tv_content.setVisibility(TextUtils.isEmpty(builder.content) ? View.GONE : View.VISIBLE);
        tv_title.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);

        // Labels are replaced only when given; otherwise the layout's default button text stays.
        if (!TextUtils.isEmpty(builder.left)) {
            tv_left.setText(builder.left);
        }
        if (!TextUtils.isEmpty(builder.right)) {
            tv_right.setText(builder.right);
        }

        // Single mode hides only the left button, leaving the right one as the sole action.
        tv_left.setVisibility(builder.isSingle ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initListener() {
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_left) {
            if (builder.leftClick != null) {
                builder.leftClick.click(this);
            }
        } else if (v.getId() == R.id.tv_right) {
            if (builder.rightClick != null) {
                builder.rightClick.click(this);
            }
        }
        // Dismissal runs after the callback, so a callback can still use the dialog before it
        // closes.
        if (builder.dismiss) {
            dismiss();
        }
    }


    /**
     * Defaults are two buttons, cancelable and auto-dismiss after a click; every setter returns
     * the same Builder for chaining.
     */
    public static class Builder {
        private Context context;
        private boolean isSingle = false;
        private boolean canceled = true;
        private boolean dismiss = true;

        private String title;
        private String content;

        private String left;
        private String right;
        private IClickListener leftClick;
        private IClickListener rightClick;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder isSingle(boolean isSingle) {
            this.isSingle = isSingle;
            return this;
        }

        public Builder canceled(boolean canceled) {
            this.canceled = canceled;
            return this;
        }

        public Builder dismiss(boolean dismiss) {
            this.dismiss = dismiss;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * Sets only the left callback and keeps the left label as it is; confirm does the same for
         * the right side.
         */
        public Builder cancle(IClickListener leftClick) {
            this.leftClick = leftClick;
            return this;
        }

        public Builder confirm(IClickListener rightClick) {
            this.rightClick = rightClick;
            return this;
        }

        public Builder left(String left, IClickListener leftClick) {
            this.left = left;
            this.leftClick = leftClick;
            return this;
        }

        public Builder right(String right, IClickListener rightClick) {
            this.right = right;
            this.rightClick = rightClick;
            return this;
        }

        /**
         * Writes the same flag as canceled(), so whichever of the two is called last wins.
         */
        public Builder canceledOnTouchOutside(boolean canceled) {
            this.canceled = canceled;
            return this;
        }

        public ConfirmDialog build() {
            return new ConfirmDialog(this);
        }
    }

    /**
     * Receives the dialog so a callback can close it itself when auto-dismiss is off.
     */
    public interface IClickListener {
        void click(BaseDialog dialog);
    }
}
