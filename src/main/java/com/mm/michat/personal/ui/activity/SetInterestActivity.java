/*
 * Edits the user's interest text and hands it back to the calling screen as an activity result.
 * initView reads the current value from the "interest" intent extra, fills the field and installs
 * a filter. The filter caps the text at 30 GB18030 bytes and updates the counter label on each
 * accepted edit. The title bar's save button then does one of three things: it finishes with
 * result code 104 carrying the new text, finishes without a result when nothing changed, or shows
 * a toast and stays open.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;

import java.io.UnsupportedEncodingException;

public class SetInterestActivity extends MichatBaseActivity {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_max_length)
    TextView tvMaxLength;
    /**
     * Value passed in by the caller. Save compares the field against it to decide whether anything
     * changed.
     */
    String interest = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setinterest;
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        interest = getIntent().getExtras().getString("interest");
        String save = getResources().getString(R.string.chat_save);
        String input_int = getResources().getString(R.string.input_int);
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setRightText(save, R.color.colorPrimaryBgTextColor);
        titleBar.setCenterText(input_int, R.color.colorPrimaryBgTextColor);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setTitleBarCall(this);
        if (!StringUtil.isEmpty(interest)) {
            etInput.setText(interest);
            etInput.setSelection(interest.length());
        } else {
            etInput.setText("");
            etInput.setSelection(0);
        }
        // The initial text is set before the filter is installed, so the filter never counted it.
        // The counter is computed here with the same GB18030 byte count the filter uses. If that
        // encoding is unavailable, the counter stays at 0.
        int length = 0;
        try {
            length = etInput.getText().toString().getBytes("GB18030").length;//一个字符串所占的字节数

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tvMaxLength.setText(length + "/30");
        // Replaces any filters from the layout with only the byte cap.
        etInput.setFilters(new InputFilter[]{memotxInputFilter});
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etInput.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The empty state is also set here.
                if (StringUtil.isEmpty(etInput.getText().toString())) {
                    tvMaxLength.setText("0/30");
                }
            }
        });
    }

    /**
     * origLen counts the current text without the range being replaced.
     */
    InputFilter memotxInputFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            try {
                // Counts the bytes of the text that will remain around the edit. For example, with
                // dest "hello", "ll" selected (dstart 2, dend 4) and "中文" typed, "he" plus "o" is
                // 3 bytes and the two Chinese characters are 4. The total of 7 is accepted and the
                // label reads 7/30.
                int origLen = (dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length())).getBytes("GB18030").length;
                int sourceLen = source.toString().getBytes("GB18030").length;
                // Over the cap, the whole insertion is dropped rather than truncated. With 28
                // bytes present, typing "中文" gives 32, so "" is returned and both the text and the
                // counter stay unchanged.
                if ((origLen + sourceLen) > 30) {
                    return "";
                } else {
                    // The label is set inside the filter, before the edit is applied. Deletions
                    // also pass through here, with sourceLen 0.
                    tvMaxLength.setText((origLen + sourceLen) + "/30");
                }
                // A range deletion removes the whole range; deleting a selected "abc" leaves none of it.
                if (source.length() < 1 && dend - dstart >= 1) {
                    return "";
                }
                return source;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Reached only when GB18030 is unavailable, in which case every edit is rejected.
            return "";
        }
    };

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views of this activity's content.
        ButterKnife.bind(this);
    }

    @Override
    public void right_1_click() {
        // If the text is empty, a toast is shown and the screen stays open. If the text is
        // unchanged, the screen finishes without setting a result. Otherwise the text is returned
        // only if StringUtil.checkIsUnLawful returns true for it.
        if (StringUtil.isEmpty(etInput.getText().toString())) {
            ToastUtil.showShortToastCenter("请填写签名");
        } else if (etInput.getText().toString().equals(interest)) {
            finish();
        } else {
            if (StringUtil.checkIsUnLawful(etInput.getText().toString())) {
                Intent intent = new Intent(SetInterestActivity.this, SetUserInfoActivity.class);
                intent.putExtra("interest", etInput.getText().toString());
                // The caller reads back result code 104 together with the "interest" extra.
                setResult(104, intent);
                finish();
            } else {
                ToastUtil.showShortToastCenter("昵称不能包含特殊字符");
                // Returns early, so super.right_1_click() runs only in the empty, unchanged and
                // saved cases.
                return;
            }
        }
        super.right_1_click();
    }

    @Override
    public void left_1_click(boolean isDoubleClick) {

        super.left_1_click(isDoubleClick);
    }
}
