/*
 * Shows up to three purchasable products passed in the launching intent, lets the user pick one
 * and a payment channel, and starts payment. getIntentData reads the product list, titles and the
 * "more" mode. initView wires listeners and shows only the channels MiChatApplication.PAYMODOS
 * allows, and initData fills the product slots. On commit, getPayMode and getPayInfo resolve the
 * chosen channel and product into the paymode and fastModel fields. pay then requests an order
 * from PayService and, depending on the reply, opens a web page or hands the order to the Alipay
 * or WeChat SDK.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.pay.PayBlock;
import com.mm.michat.common.pay.interfaces.AlipayResultListener;
import com.mm.michat.common.pay.interfaces.WxpayResultListener;
import com.mm.michat.common.pay.util.AlipayUtil;
import com.mm.michat.common.pay.util.WxpayUtil;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.home.ui.widget.MyRadioGroup;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.service.PayService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

/**
 * FastActivity.java
 *
 * @tag:快速充值会员页面
 */
public class FastActivity extends MichatBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	@BindView(R.id.ib_close) ImageButton ibClose;
	@BindView(R.id.rg_chanpin) MyRadioGroup rgChanpin;
	@BindView(R.id.rb_commitpay) Button rbCommitpay;
	@BindView(R.id.rb_alipay) RadioButton rbAlipay;
	@BindView(R.id.rb_wxpay) RadioButton rbWxpay;
	@BindView(R.id.rg_zhifufangshi) RadioGroup rgZhifufangshi;
	@BindView(R.id.tv_title) TextView tvTitle;
	@BindView(R.id.tv_title2) TextView tvTitle2;

	@BindView(R.id.rb_vip1) RadioButton rbVip1;
	@BindView(R.id.tv_Name) TextView tvName;
	@BindView(R.id.tv_Price) TextView tvPrice;
	@BindView(R.id.tv_desc) TextView tvDesc;
	@BindView(R.id.rb_vip2) RadioButton rbVip2;
	@BindView(R.id.tv_Name2) TextView tvName2;
	@BindView(R.id.tv_Price2) TextView tvPrice2;
	@BindView(R.id.tv_desc2) TextView tvDesc2;
	@BindView(R.id.rb_vip3) RadioButton rbVip3;
	@BindView(R.id.tv_Name3) TextView tvName3;
	@BindView(R.id.tv_Price3) TextView tvPrice3;
	@BindView(R.id.tv_desc3) TextView tvDesc3;
	@BindView(R.id.more) RoundButton more;
	@BindView(R.id.layout_vip3) RelativeLayout layoutVip3;
	@BindView(R.id.layout_vip2) RelativeLayout layoutVip2;
	@BindView(R.id.layout_vip1) RelativeLayout layoutVip1;
	private String content;
	private String jsonData;
	private String title = "";
	private String subTitle = "";
	private int moretype;
	/**
	 * Holds "alipay" or "wxpay" once a channel is set; it is written by both onCheckedChanged and
	 * getPayMode and stays null until one of them sets it.
	 */
	private String paymode;
	/**
	 * Starts as an empty model; getPayInfo returns it unchanged when no product button is checked.
	 */
	FastModel fastModel = new FastModel();
	private List<FastModel> fastVipModelList = new ArrayList<>();
	PayService payService = new PayService();

	@Override
	protected void beforeCreate(Bundle savedInstanceState) {
		// Window flags and requestWindowFeature must be applied before the content view is set,
		// which is why they are done in beforeCreate.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void getIntentData() {
		super.getIntentData();
		fastVipModelList   = getIntent().getParcelableArrayListExtra("fastinfo");
		title              = getIntent().getStringExtra("title");
		subTitle           = getIntent().getStringExtra("subtitle");
		// When the "more" extra is missing, moretype defaults to 1, which the more button treats
		// as the pay-money page.
		moretype           = getIntent().getIntExtra("more", 1);
	}

	@Override
	protected void initView() {
		// WeChat pay is registered with the app id before WxpayUtil.init runs; onDestroy calls
		// WxpayUtil.detach to undo the init.
		PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);

		UmengUtil.postUmeng("recharge_behavior_fast");
		WxpayUtil.init();

		ibClose.setOnClickListener(this);
		rbCommitpay.setOnClickListener(this);
		more.setOnClickListener(this);
		rbAlipay.setOnCheckedChangeListener(this);
		rbWxpay.setOnCheckedChangeListener(this);


		// PAYMODOS selects the offered channels: 3 shows both, 2 only Alipay and 1 only WeChat;
		// any other value leaves both buttons with the visibility the layout gives them.
		switch (MiChatApplication.PAYMODOS) {
			case 3:
				rbWxpay.setVisibility(View.VISIBLE);
				rbAlipay.setVisibility(View.VISIBLE);
				break;
			case 2:
				rbAlipay.setVisibility(View.VISIBLE);
				break;
			case 1:
				rbWxpay.setVisibility(View.VISIBLE);
				break;
		}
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
	protected void initData() {
		tvTitle.setText(title);
		tvTitle2.setText(subTitle);
		setdata(fastVipModelList);

	}

	private void setdata(List<FastModel> json) {
		// An absent or empty list returns before touching any slot, so the layouts keep their
		// layout-defined visibility.
		if (json == null || json.size() == 0) {
			return;
		}
		// Entry i fills slot i+1 and makes it visible; only indices 0 to 2 have a slot, so a list
		// of five shows three products and ignores the rest.
		for (int i = 0; i < json.size(); i++) {

			if (i == 0) {
				layoutVip1.setVisibility(View.VISIBLE);
				tvName.setText(json.get(0).name);
				tvPrice.setText(json.get(0).price);
				tvDesc.setText(json.get(0).desc);
			}
			if (i == 1) {
				layoutVip2.setVisibility(View.VISIBLE);
				tvName2.setText(json.get(1).name);
				tvPrice2.setText(json.get(1).price);
				tvDesc2.setText(json.get(1).desc);
			}
			if (i == 2) {
				layoutVip3.setVisibility(View.VISIBLE);
				tvName3.setText(json.get(2).name);
				tvPrice3.setText(json.get(2).price);
				tvDesc3.setText(json.get(2).desc);
			}
		}


	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_fastvip;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with WxpayUtil.init in initView.
		WxpayUtil.detach();
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ib_close:
				finish();
				break;
			case R.id.rb_commitpay:
				paymode = getPayMode();
				fastModel = getPayInfo();
				pay(paymode, fastModel);
				break;
			case R.id.more:
				// Only moretype 1 and 0 navigate, and both finish this page; any other value makes
				// the button do nothing.
				if (moretype == 1) {
					UserIntentManager.navToPayMoneyActivity(this);
					finish();
				} else if (moretype == 0) {
					UserIntentManager.navToVipActivity(this);
					finish();
				}
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		switch (compoundButton.getId()) {
			case R.id.rb_alipay:
				paymode = "alipay";
				break;
			case R.id.rb_wxpay:
				paymode = "wxpay";
				break;
		}
	}

	/**
	 * With PAYMODOS 3 it returns the checked channel, or the last one recorded; with 1 it always
	 * returns "wxpay"; any other value returns "alipay". For example, PAYMODOS 2 with the WeChat
	 * button checked still yields "alipay".
	 */
	public String getPayMode() {
		switch (rgZhifufangshi.getCheckedRadioButtonId()) {
			case R.id.rb_alipay:
				paymode = "alipay";
				break;
			case R.id.rb_wxpay:
				paymode = "wxpay";
				break;
		}
		if (MiChatApplication.PAYMODOS ==3) {
			return paymode;
		}else if (MiChatApplication.PAYMODOS ==1) {
			return "wxpay";
		}else {
			return "alipay";
		}

	}

	/**
	 * Maps the checked product button to list index 0, 1 or 2 and stores that model in fastModel
	 * as well as returning it.
	 */
	FastModel getPayInfo() {
		switch (rgChanpin.getCheckedRadioButtonId()) {
			case R.id.rb_vip1:
				fastModel = fastVipModelList.get(0);
				break;
			case R.id.rb_vip2:
				fastModel = fastVipModelList.get(1);
				break;
			case R.id.rb_vip3:
				fastModel = fastVipModelList.get(2);
				break;
		}
		return fastModel;
	}

	public void pay(final String payType, final FastModel model) {
		final String successTips = getResources().getString(R.string.success);
		final String payTips = getResources().getString(R.string.payment);
		final String faildTips = getResources().getString(R.string.string_fail);
		final String noinstalltips = getResources().getString(R.string.no_install_wx);
		final String canceltips = getResources().getString(R.string.cancel);

		try {
			// pro_modes "2" requests the order through getVipOrderInfo with both productid and
			// pricesid; any other value uses getOrderInfo with productid only.
			if (model.pro_modes.equals("2")) {
				payService.getVipOrderInfo(model.productid, model.pricesid, payType, new ReqCallback<PayInfo>() {
					@Override
					public void onSuccess(PayInfo ordinfo) {
						KLog.e("tlol>>>ordinfo=" + ordinfo.data);
						String orderinfo = ordinfo.data;
						// If the returned order data begins with "http", it is opened as a URL in
						// a web view titled "充值" instead of going to a payment SDK.
						if (orderinfo.substring(0, 4).equals("http")) {
							UserIntentManager.navToWebViewActivity("", "充值", orderinfo, FastActivity.this, "");
						} else if (payType.equals("alipay")) {
							// In this branch the Alipay result is received but not shown, unlike
							// the getOrderInfo branch, which toasts it.
							AlipayUtil.aliPay(FastActivity.this, orderinfo, new AlipayResultListener() {
								@Override
								public void payResult(String result) {
								}
							});
						} else if (payType.equals("wxpay")) {
							// The WeChat request is built from the whole PayInfo rather than just
							// its data string; each SDK outcome only produces a toast.
							WxpayUtil.weixinPay(PayInfo.getWeixinPayReq(ordinfo), new WxpayResultListener() {
								@Override
								public void payResult(PayResp payResp) {
									String prepayId = payResp.prepayId;
									ToastUtil.showShortToastCenter("支付成功");
								}

								@Override
								public void onError(int i) {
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

					@Override
					public void onFail(int errCode, String errMsg) {
						// A server-side failure shows the server's message as given.
						ToastUtil.showShortToastCenter(errMsg);
					}
				});
			} else {
				payService.getOrderInfo(model.productid, payType, new ReqCallback<PayInfo>() {
					@Override
					public void onSuccess(PayInfo ordinfo) {
						String orderinfo = ordinfo.data;
						if (orderinfo.substring(0, 4).equals("http")) {
							UserIntentManager.navToWebViewActivity("", "充值", orderinfo, FastActivity.this, "");
						} else if (payType.equals("alipay")) {
							AlipayUtil.aliPay(FastActivity.this, orderinfo, new AlipayResultListener() {
								@Override
								public void payResult(String result) {
									ToastUtil.showShortToastCenter(FastActivity.this, result);
								}
							});
						} else if (payType.equals("wxpay")) {
							WxpayUtil.weixinPay(PayInfo.getWeixinPayReq(ordinfo), new WxpayResultListener() {
								@Override
								public void payResult(PayResp payResp) {
									String prepayId = payResp.prepayId;
									ToastUtil.showShortToastCenter("支付成功");
								}

								@Override
								public void onError(int i) {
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

					@Override
					public void onFail(int errCode, String errMsg) {
						ToastUtil.showShortToastCenter(errMsg);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showShortToastCenter(getResources().getString(R.string.pay_ex));
		}
	}
}
