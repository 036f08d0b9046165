/*
 * A transparent dialog that shows a message with cancel and confirm buttons. A nested Builder
 * collects the context, the text and two click callbacks, and build creates the dialog from it. On
 * creation the dialog inflates its layout, looks up the three text views, fills in the message and
 * routes both buttons to onClick. onClick passes the dialog itself to the matching callback and
 * never dismisses it, so closing is up to the callbacks.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.widget.BaseTransparentDialog;
import com.mm.michat.common.widget.CommonDialog;

public class CallRechargeDialog extends BaseTransparentDialog implements View.OnClickListener {
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_comfirm;
    private Builder builder;



    /**
     * Private, so instances come only from Builder.build. The builder itself is kept, not its
     * values, so builder setters called after build but before onCreate still change the text and
     * callbacks.
     */
    private CallRechargeDialog(Builder builder) {
        super(builder.context);

        this.builder = builder;


    }






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the superclass onCreate runs. initView must come before
        // initData and initListener, because both use the views it looks up.
        setContentView(R.layout.app_dialog_call_recharge);
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {

        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);

    }


    @Override
    protected void initData() {

        tv_content.setText(StringUtil.show(builder.content));

    }


    @Override
    protected void initListener() {

        tv_cancel.setOnClickListener(this);
        tv_comfirm.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {


        // Both callbacks are called without a check, so the builder needs confirm and cancle set
        // before the user taps. Each callback gets this dialog as its argument.
        switch (v.getId()) {
            case R.id.tv_comfirm:
                builder.confirmListener.click(this);
                break;
            case R.id.tv_cancel:
                builder.cancleListener.click(this);
                break;
        }


    }



    public static class Builder {

        private Context context;
        private String content;
        private CommonDialog.IClickListener confirmListener;
        private CommonDialog.IClickListener cancleListener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder confirm(CommonDialog.IClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder cancle(CommonDialog.IClickListener cancleListener) {
            this.cancleListener = cancleListener;
            return this;
        }


        public CallRechargeDialog build() {

            return new CallRechargeDialog(this);
        }


    }


}
