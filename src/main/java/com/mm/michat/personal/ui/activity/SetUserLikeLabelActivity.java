package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.ui.widget.LabelChooser;

/**
 * Chooses the labels the own user likes in others, from the labels of the other sex. Opened with
 * "needreturn" and the current "likelabeltext". "Commit" with needreturn hands the choice back
 * (result code 111, "likelabeltext"); without it the choice is saved to the profile. "Skip"
 * leaves without a change.
 */
public class SetUserLikeLabelActivity extends MichatBaseActivity {

    FlowLayout labelflowlayout;
    LinearLayout llTitle;
    TextView rbCommit;
    TextView tvSkip;
    RelativeLayout rlContent;

    private LabelChooser chooser;
    private boolean needReturn;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_like_label;
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        needReturn = getIntent().getBooleanExtra("needreturn", false);
        chooser = new LabelChooser(labelflowlayout, LabelPickActivity.labelsFor(false),
                getIntent().getStringExtra("likelabeltext"), LabelPickActivity.MAX_LABELS);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_commit:
                commit();
                break;
            case R.id.tv_skip:
                finish();
                break;
        }
    }

    private void commit() {
        final String likelabel = chooser.getSelectedText();
        if (chooser.getSelectedCount() == 0) {
            ToastUtil.showShortToastCenter(getString(R.string.personal_label_choose_one));
            return;
        }
        if (needReturn) {
            Intent data = new Intent();
            data.putExtra("likelabeltext", likelabel);
            setResult(111, data);
            finish();
            return;
        }
        rbCommit.setEnabled(false);
        new UserService().setUserLikeLabel(likelabel, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showShortToastCenter(getString(R.string.personal_saved));
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                rbCommit.setEnabled(true);
                ToastUtil.showShortToastCenter(StringUtil.isEmpty(msg) ? getString(R.string.base_net_error) : msg);
            }
        });
    }
}
