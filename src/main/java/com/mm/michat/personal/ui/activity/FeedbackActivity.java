package com.mm.michat.personal.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.personal.service.UserService;

/**
 * Sends feedback: the text (required, at most MAX_LENGTH characters) and an optional contact
 * (phone, QQ or WeChat) for the reply. The server's answer is shown; on success the screen closes.
 */
public class FeedbackActivity extends MichatBaseActivity {
    static final int MAX_LENGTH = 200;

    private EditText etContent;
    private EditText etContact;
    private TextView tvCount;
    private TextView tvCommit;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setCenterText(getString(R.string.personal_title_feedback), R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setTitleBarCall(this);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        etContent = findViewById(R.id.et_content);
        etContact = findViewById(R.id.et_contact);
        tvCount = findViewById(R.id.tv_count);
        tvCommit = findViewById(R.id.tv_commit);
        tvCount.setText("0/" + MAX_LENGTH);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > MAX_LENGTH) {
                    s.delete(MAX_LENGTH, s.length());
                }
                tvCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        String memo = etContent.getText().toString().trim();
        String link = etContact.getText().toString().trim();
        if (StringUtil.isEmpty(memo)) {
            ToastUtil.showShortToastCenter(getString(R.string.personal_feedback_empty));
            return;
        }
        tvCommit.setEnabled(false);
        new UserService().UserReturn(link, memo, new ReqCallback<String>() {
            @Override
            public void onSuccess(String content) {
                ToastUtil.showShortToastCenter(StringUtil.isEmpty(content) ? getString(R.string.personal_feedback_sent) : content);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                tvCommit.setEnabled(true);
                ToastUtil.showShortToastCenter(StringUtil.isEmpty(msg) ? getString(R.string.base_net_error) : msg);
            }
        });
    }
}
