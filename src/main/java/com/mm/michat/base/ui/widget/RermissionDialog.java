/*
 * Explains a missing runtime permission and offers a way to the app's settings. The Builder takes
 * either a permission name, looked up in a table of titles and hints filled in the constructor, or
 * a ready-made bean that takes precedence over the lookup. onCreate sets the layout and the cancel
 * behaviour, then finds the views, fills the title and hint, and wires the two buttons. Cancel
 * just closes the dialog. Confirm runs the caller's listener if one was set, otherwise calls
 * CommonUtils.startAppSet(), and closes the dialog in both cases.
 */
package com.mm.michat.base.ui.widget;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.common.widget.BaseDialog;

import java.util.HashMap;
import java.util.Map;

public class RermissionDialog extends BaseDialog implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_confirm;
    /**
     * Titles and hints keyed by Manifest permission string; a permission missing from this table
     * gets no text from it.
     */
    private Map<String, RermissionBean> map = new HashMap<>();
    private Builder builder;

    private RermissionDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;

        // Filled separately for each dialog instance, before onCreate reads it in initData.
        map.put(Manifest.permission.CAMERA, new RermissionBean("相机权限", "您尚未开启相机权限，功能无法正常使用。"));
        map.put(Manifest.permission.READ_CONTACTS, new RermissionBean("通讯录权限", "您尚未开启通讯录权限，功能无法正常使用。"));
        map.put(Manifest.permission.RECORD_AUDIO, new RermissionBean("麦克风权限", "您尚未开启麦克风权限，功能无法正常使用。"));
        map.put(Manifest.permission.CALL_PHONE, new RermissionBean("电话权限", "您尚未开启电话权限，功能无法正常使用。"));
        map.put(Manifest.permission.ACCESS_FINE_LOCATION, new RermissionBean("地理位置权限", "您尚未开启地理位置权限，功能无法正常使用。"));
        map.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, new RermissionBean("储存权限", "您尚未开启储存权限，功能无法正常使用。"));
        map.put(Manifest.permission.READ_EXTERNAL_STORAGE, new RermissionBean("读取权限", "您尚未开启读取权限，功能无法正常使用。"));
        map.put(Manifest.permission.SEND_SMS, new RermissionBean("短信权限", "您尚未开启短信权限，功能无法正常使用。"));
        map.put(Manifest.permission.READ_PHONE_STATE, new RermissionBean("手机卡信息权限", "您尚未开启手机卡信息权限，功能无法正常使用。"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.base_dialog_permission);
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // One flag controls both outside-touch and back-button cancelling.
        setCanceledOnTouchOutside(builder.canceled);
        setCancelable(builder.canceled);

        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
    }

    @Override
    public void initData() {
        // An explicit bean wins over the permission lookup; if neither yields a bean, the layout's
        // own text is left in place.
        RermissionBean rermissionBean = null;
        if (builder.rermissionBean != null) {
            rermissionBean = builder.rermissionBean;
        } else {
            rermissionBean = map.get(builder.permission);
        }
        if (rermissionBean != null) {
            tv_title.setText("" + rermissionBean.getName());
            tv_content.setText("" + rermissionBean.getHint());
        }

    }

    @Override
    public void initListener() {
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Cancel calls no listener; it only closes the dialog.
        if (i == R.id.tv_cancel) {
            if (isShowing()) {
                dismiss();
            }
        } else if (i == R.id.tv_confirm) {
            // A custom listener replaces the default settings call entirely, and the dialog still
            // closes afterwards, so the listener need not dismiss it.
            if (builder.confirmListener != null) {
                builder.confirmListener.click(this);
            } else {
                CommonUtils.startAppSet();
            }
            if (isShowing()) {
                dismiss();
            }
        }
    }

    /**
     * Holds the title (name) and message (hint) shown in the dialog; callers can supply their own
     * through Builder.rermissionBean.
     */
    public static class RermissionBean {
        private String name;
        private String hint;

        public RermissionBean(String name, String hint) {
            this.name = name;
            this.hint = hint;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }
    }

    /**
     * Receives the dialog so a listener can act on it before it closes.
     */
    public interface IClickListener {
        void click(RermissionDialog dialog);
    }

    /**
     * Defaults are cancelable with no permission, no bean and no listener; every setter returns
     * the Builder for chaining.
     */
    public static class Builder {
        private Context context;

        private String permission;
        private RermissionBean rermissionBean;

        private boolean canceled = true;


        private IClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder permission(String permission) {
            this.permission = permission;
            return this;
        }

        public Builder canceled(boolean canceled) {
            this.canceled = canceled;
            return this;
        }

        public Builder rermissionBean(RermissionBean rermissionBean) {
            this.rermissionBean = rermissionBean;
            return this;
        }

        public Builder confirmListener(IClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public RermissionDialog build() {
            return new RermissionDialog(this);
        }
    }
}
