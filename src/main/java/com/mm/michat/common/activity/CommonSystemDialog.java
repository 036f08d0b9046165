package com.mm.michat.common.activity;

import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.chat.entity.CommonMsgBean;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * A system notice (IM custom message 802 with a text) shown as a dialog over whatever screen is
 * open; the extra under intentKey is the message's JSON.
 */
public class CommonSystemDialog extends MichatBaseActivity {
    public static final String intentKey = "common_system_msg";

    @Override
    protected int getLayoutResId() {
        return R.layout.common_system_dialog;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        CommonMsgBean bean = GsonUtil.parseJsonWithGson(getIntent().getStringExtra(intentKey), CommonMsgBean.class);
        ((TextView) findViewById(R.id.tv_system_content)).setText(bean == null || bean.getText() == null ? "" : bean.getText());
        findViewById(R.id.tv_system_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
