/*
 * Dialog for entering a memo name for another user. The four-argument constructor sets userid,
 * headpho, nickname and a context as plain fields rather than in the arguments bundle. bindView
 * fills in the nickname and avatar when they are present. It also installs a 16-byte GB18030 input
 * limit and a watcher that toggles the clear icon, then raises the keyboard. Commit sends the
 * trimmed text through FriendshipService.setUserMemoName and posts a RefreshNicknameEvent with the
 * server's result on success. Both outcomes show a toast and then dismiss the dialog while it is
 * still attached.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.home.event.RefreshNicknameEvent;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

public class SetMemoNameDialog extends BaseCenterDialog {

    String nickname;
    String headpho;
    String userid;

    @BindView(R.id.iv_headpho)
    CircleImageView ivHeadpho;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.et_memoname)
    EditText etMemoname;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.rb_cancle)
    RoundButton rbCancle;
    @BindView(R.id.rb_clean)
    RoundButton rbClean;
    @BindView(R.id.rb_commit)
    RoundButton rbCommit;
    @BindView(R.id.ll_setmemoname)
    LinearLayout llSetmemoname;
    Unbinder unbinder;
    Context mContext;

    public SetMemoNameDialog() {

    }

    /**
     * The lint suppression covers the non-default fragment constructor; only this constructor
     * fills the fields that bindView reads.
     */
    @SuppressLint("ValidFragment")
    public SetMemoNameDialog(String userid, String headpho, String nickname,Context context) {
        this.userid = userid;
        this.headpho = headpho;
        this.nickname = nickname;
        this.mContext = context;
    }

    /**
     * Returns without doing anything while etMemoname is not bound, that is before bindView or
     * after unbind. Otherwise it makes the field focusable, requests focus and asks
     * InputMethodManager to show the soft keyboard for it with no flags.
     */
    public void showKeyboard() {
        if (etMemoname != null) {
            etMemoname.setFocusable(true);
            etMemoname.setFocusableInTouchMode(true);
            etMemoname.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) etMemoname.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etMemoname, 0);
        }
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        if (!StringUtil.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        }

        if (!StringUtil.isEmpty(headpho)) {
            // Options: high load priority, bypass the memory cache, cache every variant on disk,
            // show head_default on error and skip the fade animation.
            RequestOptions options = new RequestOptions().priority(Priority.HIGH).skipMemoryCache(true)
                    .error(R.drawable.head_default).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
            GlideUtils.loadImageViewOptions(getContext(), headpho, options, ivHeadpho, 1);
        }

        //限制输入内容不超过16个字节（GB18030编码）
        etMemoname.setFilters(new InputFilter[]{inputFilter});
        // onTextChanged checks the field's current text, not s. It hides the clear icon when the
        // field is empty and resets the text colour to black on every edit.
        etMemoname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etMemoname.getText())) {
                    ivClean.setVisibility(View.GONE);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                }
                etMemoname.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Called last, once etMemoname is bound, so the null check in showKeyboard passes.
        showKeyboard();
    }

    /**
     * Limits the field to 16 bytes in GB18030. E.g. "abc" (3 bytes) plus one CJK char (2 bytes) is
     * 5, accepted; an insert that takes the sum past 16 is refused whole, not truncated. destCount
     * counts dest without the range being replaced.
     */
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            try {
                // Example: dest holds 15 bytes with nothing selected and the user types one CJK
                // character of 2 bytes, so size is 17 and the insert is refused.
                int destCount = dest.toString().getBytes("GB18030").length - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
                int sourceCount = source.toString().getBytes("GB18030").length;

                int size = destCount + sourceCount;
                if (size > 16) {
                    return "";//超过16个字节时不接受输入
                } else if (source.length() < 1 && dend - dstart >= 1) {
                    return dest.subSequence(dstart, dstart);//按退格键时内容为CharSequence.subSequences()方法两个索引之间的内容
                }
                return source;//返回source，接受用户输入的内容
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return "";//返回""，不接受用户输入的内容
        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.center_setmemoname;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_clean, R.id.rb_cancle, R.id.rb_clean, R.id.rb_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                // Setting empty text fires the watcher, which hides the clear icon again.
                etMemoname.setText("");
                etMemoname.setHint(getResources().getString(R.string.clear_remarks));
                break;
            case R.id.rb_cancle:
                dismiss();
                break;

            case R.id.rb_commit:
                // The text is trimmed before sending, and an empty remark is still submitted.
                String remark = etMemoname.getText().toString().trim();
                // The context is taken from the clicked view so the callbacks can read string
                // resources without calling the fragment's getContext().
                final Context ctx = view.getContext();
                new FriendshipService().setUserMemoName(userid, remark, new ReqCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        ToastUtil.showShortToastCenter(ctx.getResources().getString(R.string.home_setting_tab)+ctx.getResources().getString(R.string.success));
                        // The server's result string is passed as the event's payload.
                        EventBus.getDefault().post(new RefreshNicknameEvent(result));
                        // dismiss() is skipped once the fragment has been detached.
                        if (!isDetached()) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        ToastUtil.showShortToastCenter(ctx.getResources().getString(R.string.fail_retry));
                        if (!isDetached()) {
                            dismiss();
                        }
                    }
                });
                break;
        }
    }
}
