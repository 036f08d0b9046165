/*
 * Runs an Alipay payment on a pooled background thread and posts analytics events before and after
 * it. It then reports a success or failure text to the listener, which is called on that
 * background thread rather than the UI thread.
 */
package com.mm.michat.common.pay.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.mm.framework.klog.KLog;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.common.pay.interfaces.AlipayResultListener;
import com.mm.michat.common.share.ThreadManager;
import com.mm.michat.personal.entity.PayResult;

import java.util.Map;

public class AlipayUtil
{
	public static void aliPay(final Activity activity, final String payInfo, final AlipayResultListener listener) {
		UmengUtil.postUmeng("recharge_mode_ali","recharge_result_all");
		// The start event is posted before this check, so empty pay info is still counted but
		// never starts a payment.
		if(TextUtils.isEmpty(payInfo))
			return;
		ThreadManager.getShortPool().execute(new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(activity);
				// 调用支付接口，获取支付结果
				Map<String, String> map = alipay.payV2(payInfo, true);
				PayResult payResult = new PayResult(map);
				String resultInfo = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultInfo, "9000")) {
					// The success event name depends on the shared UmengUtil.payState, picking the
					// vip or the amount variant.
					UmengUtil.postUmeng("recharge_result_success",
							UmengUtil.payState== UmengUtil.PayState.Vip?"recharge_result_vip_success":"recharge_result_amount_success");
					resultInfo = "支付成功";
				} else {
					resultInfo = "支付失败";
				}
				KLog.e("tlol>>>resultInfo="+resultInfo);
				if (null != listener) {
					listener.payResult(resultInfo);
				}
			}
		});
	}

}
