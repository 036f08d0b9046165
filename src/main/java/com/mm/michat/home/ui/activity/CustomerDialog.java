/*
 * Shows a full-screen customer-service menu whose labels come from a KefuBean fetched by
 * SettingService when the view is built. The bean is kept in kefuBean. The click handler uses it
 * to open a chat with getSystemUser(), open a QQ chat built from getQq(), or copy getWx() to the
 * clipboard. Until the request succeeds, those three entries do nothing.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.entity.CustomerParam;
import com.mm.michat.personal.service.SettingService;

public class CustomerDialog extends MichatBaseActivity {


    TextView tvOnline;
    TextView tvQq;
    TextView tvWechat;
    TextView tvCopy;
    TextView tvBack;
    /**
     * This stays null until getMenuParam succeeds; every action except tv_back checks it first.
     */
    private CustomerParam.KefuBean kefuBean;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏窗口的标题栏
    }


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_dialog;
    }


    @Override
    protected void initView() {
        super.initView();
        SettingService settingService = new SettingService();
        // Labels from the response replace the layout text only when non-empty. For the WeChat
        // entry, an empty menu name falls back to a label built from getWx(): for example, wx
        // "abc" shows the official-WeChat prefix followed by "abc".
        settingService.getMenuParam(new ReqCallback<CustomerParam.KefuBean>() {

            @Override
            public void onSuccess(CustomerParam.KefuBean kefuBean) {
                CustomerDialog.this.kefuBean = kefuBean;
                if (!TextUtils.isEmpty(kefuBean.getSystemMenuName())) {
                    tvOnline.setText(kefuBean.getSystemMenuName());
                }
                if (!TextUtils.isEmpty(kefuBean.getQqMenuName())) {
                    tvQq.setText(kefuBean.getQqMenuName());
                }
                if (!TextUtils.isEmpty(kefuBean.getWxMenuName())) {
                    tvWechat.setText(kefuBean.getWxMenuName());
                } else {
                    tvWechat.setText("官方微信：" + kefuBean.getWx());
                }
            }

            @Override
            public void onFail(int errType, String msg) {
                // errType -1 shows a network-failure toast; any other type shows the server's msg
                // as it is.
                if (errType == -1) {
                    ToastUtil.showShortToastCenter(CustomerDialog.this, "网络连接失败，请检查你的网络~");
                } else {
                    ToastUtil.showShortToastCenter(CustomerDialog.this, msg);
                }
                KLog.d(msg);
            }
        });
    }



    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_online:
                if (kefuBean != null) {
                    PaseJsonData.parseWebViewTag("in://sendmsg?userid=" +kefuBean.getSystemUser(),this);
                    finish();
                }
                break;
            case R.id.tv_qq:
                if (kefuBean != null) {
                    PaseJsonData.parseWebViewTag("mqqwpa://im/chat?chat_type=wpa&uin="+kefuBean.getQq()+"&version=1&src_type=web&web_src=http://api.example/",this);
                    finish();
                }
                break;
            case R.id.tv_copy:
                if (kefuBean != null) {
                    // Copying leaves the menu open, so the user can still pick another entry.
                    CommonUtils.clipboard(kefuBean.getWx());
                    ToastUtil.showShortToastCenter(CustomerDialog.this, "已复制到剪切板");
                }
                break;
            case R.id.tv_back:
                finish();
                break;

        }
    }


}
