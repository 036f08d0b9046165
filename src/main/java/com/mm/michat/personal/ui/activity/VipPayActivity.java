/*
 * Lets the user pick a payment method for one VIP price of one product, both read from the intent
 * in getIntentData. initView reads those two beans, so it relies on getIntentData having been
 * called first. initView sets up WeChat pay, fills the header from the price and product, and
 * hides the method rows that the price's modes does not list. onDestroy detaches WxpayUtil,
 * matching the init done in initView. Each method row's click goes to pay with that method's type
 * string.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.pay.PayBlock;
import com.mm.michat.common.pay.util.WxpayUtil;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.personal.entity.VipPricesBean;
import com.mm.michat.personal.entity.VipProductsBean;
import com.mm.michat.personal.service.PayService;
import com.mm.qcloud.sdk.TLSConfiguration;

public class VipPayActivity extends MichatBaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_vipimg)
    ImageView ivVipimg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_namenext)
    TextView tvNamenext;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.stv_weixin)
    SuperTextView stvWeixin;
    @BindView(R.id.stv_yinhangka)
    SuperTextView stvYinhangka;
    @BindView(R.id.stv_zhifubao)
    SuperTextView stvZhifubao;
    /**
     * Intent extra keys; both extras must be present, because initView reads fields of both beans
     * without null checks.
     */
    public static String VIP_PRICES = "vip_prices";
    public static String VIP_PRODUCTS = "vip_products";
    /**
     * This field has the same name as its type, so inside this class an expression like
     * VipProductsBean.name_next reads this field, not a static member of the class.
     */
    private VipProductsBean VipProductsBean;
    private VipPricesBean vipPricesBean;
    public String tilte;
    public TextView tvTilte;
    PayService payService = new PayService();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_viporderinfo;
    }

    @Override
    protected void getIntentData() {
        VipProductsBean = getIntent().getParcelableExtra(VIP_PRODUCTS);
        vipPricesBean = getIntent().getParcelableExtra(VIP_PRICES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        // Registers the WeChat app id and initialises WxpayUtil before any payment button can be
        // tapped; onDestroy undoes the WxpayUtil part.
        PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);
        WxpayUtil.init();
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setCenterText("支付方式", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        stvZhifubao.setOnClickListener(this);
        stvWeixin.setOnClickListener(this);
        stvYinhangka.setOnClickListener(this);

        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .placeholder(R.color.base_color_d7d7d7);
        GlideUtils.loadImageViewOptions(this, vipPricesBean.url, options, ivVipimg);
        if (!StringUtil.isEmpty(vipPricesBean.name)) {
            tvName.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            // name_color is parsed only when name is non-empty, but it must then be a valid colour
            // string or parseColor throws.
            tvName.setTextColor(Color.parseColor(vipPricesBean.name_color));
            tvName.setText(vipPricesBean.name);
        }
        if (!StringUtil.isEmpty(vipPricesBean.title)) {
            tvTitle.setText(Html.fromHtml(vipPricesBean.title));
        }
        tvNamenext.setText(VipProductsBean.name_next);
        tvHint.setText(VipProductsBean.hint);
        // The bank-card row is hidden in every case, whatever modes contains.
        stvYinhangka.setVisibility(View.GONE);
        // modes must be non-null. A method absent from it hides its row; for example, modes
        // containing only "wxpay" leaves just the WeChat row.
        if (!vipPricesBean.modes.contains("alipay")) {
            stvZhifubao.setVisibility(View.GONE);
        }
        if (!vipPricesBean.modes.contains("wxpay")) {
            stvWeixin.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WxpayUtil.detach();
    }

    @Override
    public void onClick(View v) {
        // Maps each row's id to the type string passed to pay: WeChat is "wxpay", bank card is
        // "unionpay" and Alipay is "alipay".
        switch (v.getId()) {
            case R.id.stv_weixin:
                pay("wxpay");
                break;
            case R.id.stv_yinhangka:
                pay("unionpay");
                break;
            case R.id.stv_zhifubao:
                pay("alipay");
                break;
        }

    }

    public void pay(final String paytype) {
    }
}
