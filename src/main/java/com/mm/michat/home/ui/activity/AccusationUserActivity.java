package com.mm.michat.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 举报用户：选一个举报原因（系统参数下发的原因列表，没有时用内置的），可补充说明，提交后关闭。
 * Extra: userid（被举报的人）。
 */
public class AccusationUserActivity extends MichatBaseActivity {

    /** accusation_data.php 的 type：1 举报用户 */
    private static final String TYPE_USER = "1";

    private RadioGroup rgReason;
    private EditText etContent;
    private String userid;
    private final List<String> reasons = new ArrayList<>();
    private final FriendshipService friendshipService = new FriendshipService();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_accusation_user;
    }

    @Override
    protected String getBarTitle() {
        return getString(R.string.report);
    }

    @Override
    protected void getIntentData() {
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    protected void initView() {
        super.initView();
        rgReason = (RadioGroup) findViewById(R.id.rg_reason);
        etContent = (EditText) findViewById(R.id.et_content);
        TextView tvCommit = (TextView) findViewById(R.id.tv_commit);
        if (MiChatApplication.accusationContent != null && !MiChatApplication.accusationContent.isEmpty()) {
            reasons.addAll(MiChatApplication.accusationContent);
        } else {
            reasons.addAll(Arrays.asList(getResources().getStringArray(R.array.accusation_reasons)));
        }
        for (int i = 0; i < reasons.size(); i++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setTag(i);
            button.setText(reasons.get(i));
            rgReason.addView(button);
        }
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        if (StringUtil.isEmpty(userid)) {
            ToastUtil.showShortToastCenter(getString(R.string.base_no_user));
            return;
        }
        View checked = rgReason.findViewById(rgReason.getCheckedRadioButtonId());
        if (checked == null) {
            ToastUtil.showShortToastCenter(getString(R.string.accusation_choose_reason));
            return;
        }
        String content = reasons.get((Integer) checked.getTag());
        String extra = etContent.getText().toString().trim();
        if (!extra.isEmpty()) {
            content = content + "：" + extra;
        }
        friendshipService.accusationData(userid, TYPE_USER, userid, content, new ReqCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                ToastUtil.showShortToastCenter(StringUtil.isEmpty(msg) ? getString(R.string.accusation_done) : msg);
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShortToastCenter(errMsg);
            }
        });
    }
}
