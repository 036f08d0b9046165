/*
 * Edits the user's signature text and hands it back to the calling screen with result code 102.
 * initView loads the current value from the "memotext" extra and shows a character counter. It
 * limits input with BlankSpaceInputFilter followed by a 72-character LengthFilter. Saving checks
 * for blank text, then for an unchanged value, then StringUtil.checkIsUnLawful, before finishing.
 * A successful save and the back button both close the soft keyboard.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.ui.widget.keyboard.utils.EmoticonsKeyboardUtils;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.utils.edittext.BlankSpaceInputFilter;

public class SetMemotextActivity extends MichatBaseActivity {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_max_length)
    TextView tvMaxLength;
    String memotext = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setmemotext;
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        memotext = getIntent().getExtras().getString("memotext");
        String save = getResources().getString(R.string.chat_save);
        String input_sign = getResources().getString(R.string.input_sign);
        titleBar.setLeftImage(R.drawable.top_back_icon_s);
        titleBar.setRightText(save, R.color.colorPrimaryBgTextColor);
        titleBar.setCenterText(input_sign, R.color.colorPrimaryBgTextColor);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setTitleBarCall(this);
        if (!StringUtil.isEmpty(memotext)) {
            etInput.setText(memotext);
            etInput.setSelection(memotext.length());
        } else {
            etInput.setText("");
            etInput.setSelection(0);
        }
        // Called before the watcher exists, so the counter reflects the preloaded text.
        setLength();

        // Android runs filters in array order. LengthFilter counts UTF-16 chars, not GB18030 bytes
        // as the interest and nickname screens do.
        InputFilter[] filters = {new BlankSpaceInputFilter(), new InputFilter.LengthFilter(72)};
        etInput.setFilters(filters);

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
                setLength();
            }
        });

    }

    private void setLength() {
        // Counts the trimmed text, so surrounding spaces are not shown in the counter. For
        // example, "  ab " reads 2/72, although LengthFilter counts all 5 chars.
        int length = etInput.getText().toString().trim().length();
        tvMaxLength.setText(length + "/72");
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void right_1_click() {
        String hint = getResources().getString(R.string.p_input_sign);
        String no_char = getResources().getString(R.string.no_char);
        // The blank check uses the trimmed text. The comparison with memotext and the returned
        // value use the text as typed, spaces included.
        if (StringUtil.isEmpty(etInput.getText().toString().trim())) {
            ToastUtil.showShortToastCenter(hint);
        } else if (etInput.getText().toString().equals(memotext)) {
            finish();
        } else {
            if (StringUtil.checkIsUnLawful(etInput.getText().toString())) {
                Intent intent = new Intent(SetMemotextActivity.this, SetUserInfoActivity.class);
                intent.putExtra("memotext", etInput.getText().toString());
                setResult(102, intent);
                // The keyboard is closed before finish() so it does not stay up over the previous
                // screen.
                EmoticonsKeyboardUtils.closeSoftKeyboard(SetMemotextActivity.this);
                finish();
            } else {
                ToastUtil.showShortToastCenter(no_char);
                // Returns early, skipping super.right_1_click() when the text is refused.
                return;
            }
        }
        super.right_1_click();
    }

    @Override
    public void left_1_click(boolean isDoubleClick) {

        super.left_1_click(isDoubleClick);
        // Closes the keyboard after the base back handling has run.
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
    }
}
