package com.mm.michat.personal.service;

import com.google.gson.JsonElement;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.ResponseResult;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.http.MichatOkHttpUtils;
import com.mm.michat.common.http.callback.StringCallback;
import com.mm.michat.personal.entity.NewPayList;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.entity.PayListModel;
import com.mm.michat.personal.entity.VipBean;
import com.mm.michat.personal.entity.VipModel;

import okhttp3.Call;

/**
 * Recharge and VIP requests: the product lists and the orders. An order reply carries what pays
 * it (a cashier page, an Alipay order string or WeChat Pay parameters); whether it was paid is
 * decided by the pay provider, never here. Transport errors report -1, server refusals the
 * server's errno and content.
 */
public class PayService extends BaseHttpService {

    private static final String MODULE = "/pay";

    private static String url(String path) {
        return HttpApi.BASE_URL_HEAD + MiChatApplication.HOST + MODULE + path;
    }

    /** The recharge products of the balance page. */
    public void getPayList(final ReqCallback<PayListModel> callback) {
        post(url("/get_pay_list.php"), PayListModel.class, callback);
    }

    /** The recharge page of the newer pay screen. */
    public void getNewPayList(final ReqCallback<NewPayList> callback) {
        post(url("/get_new_pay_list.php"), NewPayList.class, callback);
    }

    /** The VIP products of the older VIP screen. */
    public void getVipPayList(final ReqCallback<VipModel> callback) {
        post(url("/get_vip_pay_list.php"), VipModel.class, callback);
    }

    /** The VIP products and the own video-card state. */
    public void getVipList(final ReqCallback<VipBean> callback) {
        post(url("/get_vip_list.php"), VipBean.class, callback);
    }

    /** Creates a recharge order for productid, paid with payType ("alipay" or "wxpay"). */
    public void getOrderInfo(String productid, String payType, final ReqCallback<PayInfo> callback) {
        addCommonParams(MichatOkHttpUtils.post(), url("/get_order_info.php"))
                .addParams("productid", productid)
                .addParams("payType", payType)
                .build()
                .execute(orderCallback(callback));
    }

    /** Creates a VIP order for a product at one of its prices, paid with payType. */
    public void getVipOrderInfo(String productid, String priceid, String payType, final ReqCallback<PayInfo> callback) {
        addCommonParams(MichatOkHttpUtils.post(), url("/get_vip_order_info.php"))
                .addParams("productid", productid)
                .addParams("priceid", priceid)
                .addParams("payType", payType)
                .build()
                .execute(orderCallback(callback));
    }

    /** Posts with the common parameters only and maps a successful reply's data to type. */
    private <T> void post(final String url, final Class<T> type, final ReqCallback<T> callback) {
        addCommonParams(MichatOkHttpUtils.post(), url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.d("response=" + s);
                        ResponseResult responseResult = parseResponseResult(s);
                        if (!responseResult.isSuccess() || responseResult.getJsonData() == null) {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            return;
                        }
                        T bean;
                        try {
                            bean = gson.fromJson(responseResult.getJsonData(), type);
                        } catch (RuntimeException e) {
                            bean = null;
                        }
                        if (bean == null) {
                            postHttpError(url, s);
                            callback.onFail(-1, MiChatApplication.getContext().getString(R.string.base_http_data_error));
                            return;
                        }
                        callback.onSuccess(bean);
                    }
                });
    }

    /** data is the payment: a string as it is, an object (WeChat Pay parameters) as its JSON. */
    private StringCallback orderCallback(final ReqCallback<PayInfo> callback) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String s, long id) {
                KLog.d("order response=" + s);
                ResponseResult responseResult = parseResponseResult(s);
                if (!responseResult.isSuccess()) {
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    return;
                }
                JsonElement data = responseResult.getJsonData();
                if (data == null || data.isJsonNull()) {
                    callback.onFail(-1, MiChatApplication.getContext().getString(R.string.base_http_data_error));
                    return;
                }
                PayInfo payInfo = new PayInfo();
                payInfo.data = data.isJsonPrimitive() ? data.getAsString() : data.toString();
                if (payInfo.data.isEmpty()) {
                    callback.onFail(-1, MiChatApplication.getContext().getString(R.string.base_http_data_error));
                    return;
                }
                callback.onSuccess(payInfo);
            }
        };
    }
}
