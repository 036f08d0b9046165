/*
 * Shows a payment-method screen for one product. initView reads a PayProductsInfo and a
 * description string from the launching Intent, then sets up the title bar and WeChat pay. It
 * loads the product image and builds styled text rows from the product's title2 line data. Only
 * the pay options listed in the product's modes stay visible. A tap on the alipay or wechat option
 * passes "alipay" or "wxpay" to pay. The WeChat helper set up in initView is detached in
 * onDestroy.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.pay.PayBlock;
import com.mm.michat.common.pay.util.WxpayUtil;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.personal.entity.PayProductsInfo;
import com.mm.michat.personal.service.PayService;
import com.mm.michat.personal.service.UserService;
import com.mm.qcloud.sdk.TLSConfiguration;

public class PayOrderInfoActivity extends MichatBaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_icmoney)
    ImageView ivIcmoney;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.stv_zhifubao)
    SuperTextView stvZhifubao;
    @BindView(R.id.stv_weixin)
    SuperTextView stvWeixin;
    @BindView(R.id.stv_yinhangka)
    SuperTextView stvYinhangka;
    @BindView(R.id.layout_title2)
    LinearLayout layoutTitle2;
    @BindView(R.id.tv_moneydesc)
    TextView tvMoneydesc;

    UserService userService = new UserService();
    PayService payService = new PayService();
    String moneydesc;

    /**
     * Intent extra keys; whoever starts this screen must put the product and the description under
     * exactly these names.
     */
    public static String MONEY_DESC = "moneydesc";
    public static String PAYPRODUCTS_DATA = "PayProductsInfo";
    /**
     * This default instance is replaced in initView by the Intent extra, so the launching Intent
     * must carry a PayProductsInfo under PAYPRODUCTS_DATA.
     */
    PayProductsInfo PayProductsInfo = new PayProductsInfo();

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {
        setImmersive(this.getResources().getColor(R.color.colorPrimary), true);
        // WeChat pay is registered with the app id here, before any option can be tapped.
        PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);
        WxpayUtil.init();
        PayProductsInfo = getIntent().getParcelableExtra(PAYPRODUCTS_DATA);
        moneydesc = getIntent().getStringExtra(MONEY_DESC);

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setCenterText("支付方式", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        stvZhifubao.setOnClickListener(this);
        stvWeixin.setOnClickListener(this);
        stvYinhangka.setOnClickListener(this);

        RequestOptions options = new RequestOptions().priority(Priority.HIGH)
                .placeholder(R.color.base_color_d7d7d7);
        GlideUtils.loadImageViewOptions(this, PayProductsInfo.url, options, ivIcmoney);

        // Each entry of line1 becomes a TextView: its color comes from c, which must be a string
        // Color.parseColor accepts such as "#FF3300" (anything else throws), its text from t and
        // its size from s in sp. Adding at index i keeps list order ahead of any children the
        // layout already declares.
        for (int i = 0; i < PayProductsInfo.title2.line1.size(); i++) {
            TextView tv = new TextView(this);
            tv.setTextColor(Color.parseColor(PayProductsInfo.title2.line1.get(i).c));
            tv.setText(PayProductsInfo.title2.line1.get(i).t);
            tv.setTextSize(PayProductsInfo.title2.line1.get(i).s);
            line1.addView(tv, i);
        }

        // Builds line2 the same way as line1.
        for (int i = 0; i < PayProductsInfo.title2.line2.size(); i++) {
            TextView tv = new TextView(this);
            tv.setTextColor(Color.parseColor(PayProductsInfo.title2.line2.get(i).c));
            tv.setText(PayProductsInfo.title2.line2.get(i).t);
            tv.setTextSize(PayProductsInfo.title2.line2.get(i).s);
            line2.addView(tv, i);
        }

        // The description arrives with backslash followed by n as two literal characters; each
        // such pair becomes a real newline, so text sent as Pay 6\nGet 60 shows on two lines. A
        // missing MONEY_DESC extra leaves moneydesc null and this call throws.
        tvMoneydesc.setText(moneydesc.replace(
                "\\n",
                "\n"));
        // bank card payment is always hidden; others only if offered in modes
        stvYinhangka.setVisibility(View.GONE);
        // Checks modes for the exact strings "alipay" and "wxpay"; any mode not listed hides that
        // option.
        if (!PayProductsInfo.modes.contains("alipay")) {
            stvZhifubao.setVisibility(View.GONE);
        }
        if (!PayProductsInfo.modes.contains("wxpay")) {
            stvWeixin.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payorderinfo;
    }

    @Override
    public void onClick(View v) {

        // Only the two shown options are handled; taps on the hidden bank-card option or other ids
        // fall through and do nothing.
        switch (v.getId()) {
            case R.id.stv_zhifubao:
                pay("alipay");
                break;
            case R.id.stv_weixin:
                pay("wxpay");
                break;
        }
    }

    public void pay(String payway) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with WxpayUtil.init in initView and runs after the base class teardown.
        WxpayUtil.detach();
    }
}
