/*
 * Shows two membership products from the server, lets the user pick one and pays for it with
 * Alipay or WeChat Pay. initData asks PayService for the list; on success vipModel is stored, and
 * setdata sets up WeChat Pay, loads the card images, shows validity text for products already held
 * and reveals the pay buttons the server allows. onClick keeps the chosen product index in vipFlag
 * and, on a pay button, calls pay unless that product is already held. pay requests an order and
 * either opens it as a web page or hands it to the chosen payment SDK, showing a dialog on
 * success.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.dialog.CustomDialog;
import com.mm.michat.common.pay.PayBlock;
import com.mm.michat.common.pay.interfaces.AlipayResultListener;
import com.mm.michat.common.pay.interfaces.WxpayResultListener;
import com.mm.michat.common.pay.util.AlipayUtil;
import com.mm.michat.common.pay.util.WxpayUtil;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.entity.VipModel;
import com.mm.michat.personal.service.PayService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.tencent.mm.sdk.modelpay.PayResp;

public class VipActivity extends MichatBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    View errorView;
    View emptyView;

    @BindView(R.id.sv_userinfo)
    ScrollView svUserinfo;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rb_re_load)
    RoundButton rbReLoad;
    @BindView(R.id.card_vip)
    ImageView card_vip;
    @BindView(R.id.card_svip)
    ImageView card_svip;
    @BindView(R.id.bg_iv_svip)
    ImageView bg_iv_svip;
    @BindView(R.id.bg_iv_vip)
    ImageView bg_iv_vip;
    @BindView(R.id.iv_select_vip)
    ImageView iv_select_vip;
    @BindView(R.id.iv_select_svip)
    ImageView iv_select_svip;
    @BindView(R.id.tv_vip_data)
    TextView tv_vip_data;
    @BindView(R.id.tv_svip_data)
    TextView tv_svip_data;
    @BindView(R.id.iv_ali_pay)
    Button iv_ali_pay;
    @BindView(R.id.iv_wx_pay)
    Button iv_wx_pay;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.tv_svip)
    TextView tv_svip;


    /**
     * Index into vipModel's product list: 0 for the card behind bg_iv_vip, 1 for the one behind
     * bg_iv_svip. It starts at 0 to match the check mark that setdata shows on the first card.
     */
    int vipFlag = 0;

    /**
     * Null until getVipPayList succeeds; setdata, onClick's pay branches and pay all read it, so
     * they expect the list to have loaded.
     */
    VipModel vipModel;

    PayService payService = new PayService();
    /**
     * Created with the activity, so it posts to the thread the activity was built on; the Alipay
     * result uses it to show its dialog there.
     */
    private Handler handler = new Handler();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records an analytics event each time the page is created.
        UmengUtil.postUmeng("recharge_behavior_vip");
        // Fills the @BindView fields from the activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("VIP特权", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarBackColor(R.color.white);
        titleBar.setTitleBarCall(this);

        // Both card backgrounds and both pay buttons route to onClick, which tells them apart by
        // view id.
        findViewById(R.id.bg_iv_vip).setOnClickListener(this);
        findViewById(R.id.bg_iv_svip).setOnClickListener(this);

        iv_ali_pay.setOnClickListener(this);
        iv_wx_pay.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Loads the products and allowed pay modes; on failure nothing is shown or retried, so the
        // cards stay empty.
        payService.getVipPayList(new ReqCallback<VipModel>() {
            @Override
            public void onSuccess(VipModel data) {
                vipModel = data;
                KLog.d("tlol>>>vip>data=" + data.toString());
                KLog.d("tlol>>>vip>getWx_payappid=" + vipModel.getWx_payappid());
                setdata();

            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Expects at least two products, each with at least one price: index 0 fills the vip card and
     * index 1 the svip card, and only the first price of each is used.
     */
    private void setdata() {
        // The WeChat Pay app id comes from the server response, so this setup has to run before
        // any wxpay order is paid.
        PayBlock.getInstance().initWechatPay(vipModel.getWx_payappid());//用于支付
        WxpayUtil.init();

        // Images skip the memory cache but are cached on disk, load at high priority and fall back
        // to head_default on error.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .error(R.drawable.head_default);
        // Card images come from each product's url, and the tappable backgrounds come from the url
        // of its first price.
        GlideUtils.loadImageViewOptions(MiChatApplication.getContext(), vipModel.getProducts().get(0).getUrl(), options, card_vip);
        GlideUtils.loadImageViewOptions(MiChatApplication.getContext(), vipModel.getProducts().get(1).getUrl(), options, card_svip);

        GlideUtils.loadImageViewOptions(MiChatApplication.getContext(), vipModel.getProducts().get(0).getPrices().get(0).getUrl(), options, bg_iv_vip);
        GlideUtils.loadImageViewOptions(MiChatApplication.getContext(), vipModel.getProducts().get(1).getPrices().get(0).getUrl(), options, bg_iv_svip);
        // Marks the first card as chosen, matching vipFlag's default of 0.
        iv_select_vip.setVisibility(View.VISIBLE);

        // A product already held shows its label and validity text; otherwise both are hidden.
        if (vipModel.getProducts().get(0).isIs_vip()) {
            tv_vip.setVisibility(View.VISIBLE);
            tv_vip_data.setVisibility(View.VISIBLE);
            tv_vip_data.setText(vipModel.getProducts().get(0).getValidity());
        } else {
            tv_vip.setVisibility(View.GONE);
            tv_vip_data.setVisibility(View.GONE);
        }
        if (vipModel.getProducts().get(1).isIs_vip()) {
            tv_svip.setVisibility(View.VISIBLE);
            tv_svip_data.setVisibility(View.VISIBLE);
            tv_svip_data.setText(vipModel.getProducts().get(1).getValidity());
        } else {
            tv_svip.setVisibility(View.GONE);
            tv_svip_data.setVisibility(View.GONE);
        }


        // Pay buttons are only ever switched to VISIBLE here; a mode missing from getModes leaves
        // its button as the layout sets it.
        if (vipModel.getModes().contains("wxpay")) {
            iv_wx_pay.setVisibility(View.VISIBLE);
        }
        if (vipModel.getModes().contains("alipay")) {
            iv_ali_pay.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Picking a card sets the index later used by the pay branches and moves the check
            // mark; for example, tapping the svip card and then Alipay orders products.get(1).
            case R.id.bg_iv_svip:
                vipFlag = 1;
                iv_select_vip.setVisibility(View.GONE);
                iv_select_svip.setVisibility(View.VISIBLE);

                break;
            case R.id.bg_iv_vip:
                vipFlag = 0;
                iv_select_vip.setVisibility(View.VISIBLE);
                iv_select_svip.setVisibility(View.GONE);
                break;


            case R.id.iv_ali_pay:
                // A held product is not ordered again; the toast ends with the chosen index, so a
                // held svip shows tag1.
                if (vipModel.getProducts().get(vipFlag).isIs_vip()) {
                    Toast.makeText(VipActivity.this, "您已经是VIP了，无需重复开通！tag" + vipFlag, Toast.LENGTH_SHORT).show();
                } else {
                    pay("alipay");
                }
                break;
            case R.id.iv_wx_pay:
                if (vipModel.getProducts().get(vipFlag).isIs_vip()) {
                    Toast.makeText(VipActivity.this, "您已经是VIP了，无需重复开通！tag" + vipFlag, Toast.LENGTH_SHORT).show();
                } else {
                    pay("wxpay");
                }
                break;
        }
    }

    /**
     * Orders the chosen product with its first price id and the given payType (alipay or wxpay
     * from onClick). The response's data field carries either a web address or the payload for the
     * pay SDK.
     */
    public void pay(final String payType) {
        payService.getVipOrderInfo(vipModel.getProducts().get(vipFlag).getProductid(), vipModel.getProducts().get(vipFlag).getPrices().get(0).getPriceid(),
                payType, new ReqCallback<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo data) {
                        final String orderinfo = data.data;

                        // orderinfo must hold at least four characters, since substring(0, 4)
                        // throws on shorter text.
                        KLog.d("tlol>>>0-4=" + orderinfo.substring(0, 4));
                        // A value starting with http, such as an https address, is opened in a web
                        // view titled 充值 instead of going to an SDK.
                        if (orderinfo.substring(0, 4).equals("http")) {
                            UserIntentManager.navToWebViewActivity("", "充值", orderinfo, VipActivity.this, "");
                        } else {
                            if (payType.equals("alipay")) {
                                // The Alipay helper reports a result string, which is shown as a
                                // toast; any text other than 支付失败 counts as success.
                                AlipayUtil.aliPay(VipActivity.this, orderinfo, new AlipayResultListener() {
                                    @Override
                                    public void payResult(final String result) {
                                        ToastUtil.showShortToastCenter(VipActivity.this, result);

                                        if (!result.equals("支付失败")) {
                                            try {
                                                // The success dialog is posted through handler so it
                                                // is built on the activity's thread; any exception
                                                // from posting is swallowed.
                                                VipActivity.this.handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The dialog's only button has an empty listener and
                                                        // setCancelable(false) is set, so it just confirms
                                                        // the purchase.
                                                        CustomDialog dialog = new CustomDialog(VipActivity.this);
                                                        dialog.setCancleListener("确定", new CustomDialog.onCancleOnclickListener() {
                                                            @Override
                                                            public void onCancleClick() {
                                                            }
                                                        });
                                                        dialog.setMessage("该卡已开通");
                                                        dialog.setCancelable(false);
                                                        dialog.show();

                                                    }
                                                });

                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                });


                            } else if (payType.equals("wxpay")) {
                                // The WeChat request is built from the whole PayInfo rather than
                                // from orderinfo, and each outcome reported by the WeChat SDK gets
                                // its own toast.
                                WxpayUtil.weixinPay(PayInfo.getWeixinPayReq(data)
                                        , new WxpayResultListener() {
                                            @Override
                                            public void payResult(PayResp payinfo) {
                                                String token = payinfo.prepayId;
                                                // Any payResult call counts as success and shows the
                                                // same confirmation dialog, built directly rather
                                                // than through handler.
                                                ToastUtil.showShortToastCenter("支付成功");

                                                CustomDialog dialog = new CustomDialog(VipActivity.this);
                                                dialog.setCancleListener("确定", new CustomDialog.onCancleOnclickListener() {
                                                    @Override
                                                    public void onCancleClick() {
                                                    }
                                                });
                                                dialog.setMessage("改卡已开通");
                                                dialog.setCancelable(false);
                                                dialog.show();

                                            }

                                            @Override
                                            public void onError(int errorcode) {
                                                ToastUtil.showShortToastCenter("支付失败");
                                            }

                                            @Override
                                            public void onCancel() {
                                                ToastUtil.showShortToastCenter("支付取消");

                                            }

                                            @Override
                                            public void notSupport() {
                                                ToastUtil.showShortToastCenter("没有安装微信,或版本太低");

                                            }
                                        });

                            }
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Order lookup failed: only a toast is shown, and vipFlag stays as it was
                        // so the user can tap again.
                        ToastUtil.showShortToastCenter(VipActivity.this, "获取订单失败，请重试");
                    }
                });

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

    }


}
