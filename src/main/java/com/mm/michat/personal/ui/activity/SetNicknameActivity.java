/*
 * Edits the user's nickname and hands it back to the calling screen with result code 101. initView
 * loads the value from the "nickname" extra and caps input at 16 GB18030 bytes through
 * inputFilter. It also wires a clear icon that empties the field and is hidden whenever the field
 * is empty. Saving works on the trimmed text: blank text shows a toast, an unchanged name finishes
 * with no result, and otherwise the name is returned if StringUtil.checkIsUnLawful accepts it.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;

import java.io.UnsupportedEncodingException;

public class SetNicknameActivity extends MichatBaseActivity {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.clear_number)
    ImageView clearNumberImageView;
    /**
     * Original name from the caller, compared against the trimmed input on save.
     */
    String nickname = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setnickname;
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        nickname = getIntent().getExtras().getString("nickname");
        String save = getResources().getString(R.string.chat_save);
        String input_nike = getResources().getString(R.string.input_nike);
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setRightText(save, R.color.colorPrimaryBgTextColor);
        titleBar.setCenterText(input_nike, R.color.colorPrimaryBgTextColor);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setTitleBarCall(this);
        // Set before the filter and watcher are attached, so the preloaded name is neither capped
        // nor used to toggle the clear icon. The icon starts in its layout state.
        etInput.setText(nickname);
        etInput.setFilters(new InputFilter[]{inputFilter});
        clearNumberImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The watcher reacts to this change and hides the icon.
                etInput.setText("");
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility is updated on every change, so the icon shows only while there is
                // text to clear.
                if (TextUtils.isEmpty(etInput.getText())) {
                    clearNumberImageView.setVisibility(View.GONE);
                } else {
                    clearNumberImageView.setVisibility(View.VISIBLE);
                }

                etInput.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Caps the nickname at 16 GB18030 bytes, i.e. 16 ASCII or 8 common Chinese characters, the
     * replaced range not counted. An over-long insertion is dropped whole.
     */
    InputFilter inputFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            try {
                // Byte count of the whole text minus the replaced range. For example,
                // "abcdefghijklmn" is 14 bytes. With nothing selected, typing "中" gives 14 + 2 =
                // 16, which is accepted. Typing "中文" gives 18 and is dropped.
                int origLen = dest.toString().getBytes("GB18030").length - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
                int sourceLen = source.toString().getBytes("GB18030").length;
                if ((origLen + sourceLen) > 16) {
                    return "";
                }
                // A range deletion is accepted as is, so the whole selected range is removed.
                if (source.length() < 1 && dend - dstart >= 1) {
                    return null;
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
        String hint = getResources().getString(R.string.p_input_nike);
        String no_char = getResources().getString(R.string.no_char);
        // The text is trimmed once and used for the blank check, the comparison and the returned
        // value. So " bob " is saved as "bob" and counts as unchanged against a stored "bob".
        String s = etInput.getText().toString().trim();
        if (StringUtil.isEmpty(s)) {
            ToastUtil.showShortToastCenter(hint);
        } else if (s.equals(nickname)) {
            finish();
        } else {
            if (StringUtil.checkIsUnLawful(s)) {
                Intent intent = new Intent(SetNicknameActivity.this, SetUserInfoActivity.class);
                // The result extra key is "nickName", which differs from the "nickname" key read
                // in initView.
                intent.putExtra("nickName", s);
                setResult(101, intent);
                finish();
            } else {
                ToastUtil.showShortToastCenter(no_char);
                // Returns early, skipping super.right_1_click() when the name is refused.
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
