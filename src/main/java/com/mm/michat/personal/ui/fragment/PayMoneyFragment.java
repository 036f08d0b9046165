/*
 * Shows a list of pay products for one pay type and places an order for the selected one.
 * newInstance puts the products and type into the arguments; onCreateView binds the views and
 * calls initView, which reads them back, sets up the list and wires the throttled confirm button.
 * Confirming sends the selected product id to PayService; the returned data is either a web url,
 * opened in a web page, or an order string passed to the alipay or wxpay SDK depending on the
 * type, with a toast for each outcome.
 */
package com.mm.michat.personal.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding3.view.RxView;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.pay.interfaces.AlipayResultListener;
import com.mm.michat.common.pay.interfaces.WxpayResultListener;
import com.mm.michat.common.pay.util.AlipayUtil;
import com.mm.michat.common.pay.util.WxpayUtil;
import com.mm.michat.personal.adapter.PayMoneyAdapter;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.entity.PayProductsInfo;
import com.mm.michat.personal.service.PayService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PayMoneyFragment extends MichatBaseFragment {
    RecyclerView recyclerView;//    支付金额列表
    TextView tv_confirm;//    确认支付
    private String payType;
    private ArrayList<PayProductsInfo> dataList;
    private PayMoneyAdapter adapter;
    private Unbinder unbinder;
    private View rootView;

    /**
     * The type string decides the pay path in pay: only "alipay" and "wxpay" lead to an SDK call.
     */
    public static PayMoneyFragment newInstance(ArrayList<PayProductsInfo> data, String type){
        PayMoneyFragment f = new PayMoneyFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putParcelableArrayList("data", data);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initView runs, because initAdapter and initData use recyclerView
        // and tv_confirm directly.
        rootView = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_pay_money;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the base class's root layout reference along with the view bindings so the
        // destroyed view tree is not kept.
        rootLayout = null;
        unbinder.unbind();
    }

    @Override
    protected void initView() {
        // The list comes from the arguments, so it is the same data given to newInstance and
        // survives recreation of the fragment.
        dataList = getArguments().getParcelableArrayList("data");
        payType = getArguments().getString("type");

        initAdapter();
        initData();
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    protected void initData() {
        // throttleFirst lets through only the first tap in each one-second window, so fast
        // repeated taps create one order, not several.
        RxView.clicks(tv_confirm).throttleFirst(1, TimeUnit.SECONDS).subscribe(t -> {

            if (adapter != null && dataList != null) {
                int position = adapter.getSelectPosition();
                // Guards the index: with three products and a selected position of 3, nothing is
                // paid.
                if (dataList.size() > position) {
                    PayProductsInfo data = dataList.get(position);
                    if (data != null) {
                        pay(data.productid);
                    }
                }
            }
        });
    }
    private void initAdapter() {
        // The adapter shares dataList, so a later setNewData with the same list only refreshes the
        // selection mark.
        adapter = new PayMoneyAdapter(R.layout.item_pay_money, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // size - 1 >= position is the same bound as position < size; a tap outside the
                // list is ignored.
                if (dataList != null && (dataList.size() - 1) >= position) {
                    // Tapping the already selected row does nothing; otherwise the new position is
                    // stored and the list redrawn so the mark moves.
                    if(position != PayMoneyFragment.this.adapter.getSelectPosition()) {
                        PayMoneyFragment.this.adapter.setSelectPosition(position);
                        PayMoneyFragment.this.adapter.setNewData(dataList);
                    }
                }
            }
        });
    }

    /**
     * Asks the server for an order for the product id and the current payType; the reply is
     * handled on success or shown as a toast on failure.
     */
    public void pay(String productid) {
        PayService payService = new PayService();
        payService.getOrderInfo(productid, payType, new ReqCallback<PayInfo>() {
            @Override
            public void onSuccess(PayInfo payInfo) {
                String data = payInfo.data;
                // A reply starting with "http" is treated as a payment page and opened in a web
                // view titled for top-up, skipping the SDKs entirely.
                if (data != null && data.startsWith("http")) {
                    UserIntentManager.navToWebViewActivity("", "充值", data, getActivity(), "");
                } else {
                    // Any other type than these two leaves the success reply without visible
                    // effect.
                    if (payType.equals("alipay")) {

                        AlipayUtil.aliPay(getActivity(), data, new AlipayResultListener() {
                            @Override
                            public void payResult(String result) {
                                ToastUtil.showShortToastCenter(result);
                            }
                        });

                    } else if (payType.equals("wxpay")) {
                        // The wxpay request is built from the whole PayInfo, not only its data
                        // string; the four callbacks map to success, error, cancel and an
                        // unsupported-client message.
                        WxpayUtil.weixinPay(PayInfo.getWeixinPayReq(payInfo), new WxpayResultListener() {
                            @Override
                            public void payResult(PayResp payResp) {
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

            }

            @Override
            public void onFail(int error, String message) {
                KLog.e("PayMoneyActivity>>>error=" + error);
                KLog.e("PayMoneyActivity>>>message=" + message);
                ToastUtil.showShortToastCenter(message);
            }
        });
    }

}
