/*
 * Shows purchasable VIP products in a list and lets the user buy the selected one through WeChat
 * Pay or Alipay. A lazy fetch loads the product list and payment settings from PayService,
 * initialises WeChat Pay with the returned app id, reveals the pay buttons the server allows and
 * preselects recommended products. Tapping a list item replaces the selection held in selectBean.
 * Tapping a pay button requests an order for that product and hands the returned payload to a web
 * page, the Alipay helper or the WeChat helper.
 */
package com.mm.michat.personal.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.dialog.CustomDialog;
import com.mm.michat.common.pay.PayBlock;
import com.mm.michat.common.pay.interfaces.AlipayResultListener;
import com.mm.michat.common.pay.interfaces.WxpayResultListener;
import com.mm.michat.common.pay.util.AlipayUtil;
import com.mm.michat.common.pay.util.WxpayUtil;
import com.mm.michat.personal.adapter.VipCardAdapter;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.entity.VipBean;
import com.mm.michat.personal.service.PayService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.List;

public class VipFragment extends MichatBaseFragment {
    Unbinder unbinder;
    RelativeLayout iv_ali_pay;
    RelativeLayout iv_wx_pay;
    ImageView iv;
    RecyclerView recyclerView;
    private int selectedId=0;
    private VipCardAdapter adapter;
    /**
     * Product the pay buttons act on, set by a list tap or by the recommendation pass in initData;
     * while it is null both pay buttons do nothing.
     */
    private VipBean.ProductsBean selectBean;

    PayService payService = new PayService();
    /**
     * Last response from getVipList, holding the allowed pay modes, the WeChat app id and the
     * product list.
     */
    VipBean vipModel;


    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment; the Alipay success path uses it to show its dialog there.
     */
    private  Handler handler=new Handler();

    /**
     * Creates the fragment with the given text stored in its arguments under the key "type".
     */
    public static VipFragment newInstance(String text) {
        Bundle args = new Bundle();
        VipFragment fragment = new VipFragment();
        args.putString("type", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        initAdapter();
        // Both buttons apply the same guard: with no selection nothing happens, and a product
        // already flagged as VIP shows a short notice instead of starting a payment.
        iv_wx_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectBean!= null){
                    if(selectBean.isIs_vip()){
                        Toast.makeText(getActivity(),"您已经是VIP了，无需重复开通！",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    pay("wxpay");
                }
            }
        });

        iv_ali_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectBean!= null){
                    if(selectBean.isIs_vip()){
                        Toast.makeText(getActivity(),"您已经是VIP了，无需重复开通！",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    pay("alipay");
                }
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data and receives the products later through setNewData in
        // initData; it is also handed the layout's ImageView iv.
        adapter=new VipCardAdapter(R.layout.item_vip_card,null,iv);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter o, View view, int position) {
                List<VipBean.ProductsBean> data = adapter.getData();
                // Accepts only positions inside the current list, that is position < size; with 3
                // items position 2 passes and 3 is ignored. The whole list is then redrawn so both
                // the old and the new selected rows update.
                if(data!=null && data.size()-1>=position){
                    VipBean.ProductsBean productsBean = data.get(position);
                    if (productsBean != null) {
                        selectBean=productsBean;
                        adapter.setSelectPosition(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });



    }

    @Override
    protected void initData() {
        payService.getVipList(new ReqCallback<VipBean>() {
            @Override
            public void onSuccess(VipBean data) {
                vipModel = data;
                KLog.d("tlol>>>vip>data=" + data.toString());
                KLog.d("tlol>>>vip>getWx_payappid=" + vipModel.getWx_payappid());
                if (vipModel != null) {
                    // Sets up WeChat Pay with the app id from the response before the list that
                    // makes a purchase possible is filled.
                    PayBlock.getInstance().initWechatPay(vipModel.getWx_payappid());
                    WxpayUtil.init();
                    // Shows each pay button whose mode name appears as a substring of the modes
                    // string, so "wxpay,alipay" reveals both; the null checks skip this when the
                    // response arrives after onDestroyView has cleared the views.
                    String modes = vipModel.getModes();
                    if(modes!= null&& modes.contains("wxpay") && iv_wx_pay != null){
                        iv_wx_pay.setVisibility(View.VISIBLE);
                    }

                    if(modes!= null&& modes.contains("alipay") && iv_ali_pay != null){
                        iv_ali_pay.setVisibility(View.VISIBLE);
                    }
                    List<VipBean.ProductsBean> products = vipModel.getProducts();
                    if (products != null) {
                        // Marks as selected every product whose first price has isrecom other than
                        // "0"; because the loop keeps going, the last such product wins. With
                        // isrecom values "0", "1", "1" the selection ends on index 2. Products
                        // with no prices are never preselected.
                        for (int i = 0; i < products.size(); i++) {
                            VipBean.ProductsBean productsBean = products.get(i);
                            if (productsBean != null) {
                                List<VipBean.ProductsBean.PricesBean> prices = productsBean.getPrices();
                                if (prices != null && prices.size() > 0) {
                                    VipBean.ProductsBean.PricesBean pricesBean = prices.get(0);
                                    if (pricesBean != null) {
                                        if(!StringUtil.equals(pricesBean.getIsrecom(), "0")){
                                            selectBean = productsBean;
                                            adapter.setSelectPosition(i);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The selected position is set before the data arrives, so the first draw
                    // already highlights the recommended product.
                    adapter.setNewData(products);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });

    }

    /**
     * Requests an order for the selected product in the given mode ("wxpay" or "alipay"), then
     * routes the server's payload. A payload starting with "http" opens as a recharge web page
     * whatever the mode; any other payload goes to the SDK helper matching the mode, and a mode
     * matching neither does nothing.
     */
    public void pay(String mode) {

        if (selectBean == null) {
            return;
        }
        String productid = selectBean.getProductid();

        // Only the first price of a product is ever ordered.
        String priceid = selectBean.getPrices().get(0).getPriceid();

        payService.getVipOrderInfo(productid, priceid, mode, new ReqCallback<PayInfo>() {
            @Override
            public void onSuccess(PayInfo data) {

                final String payInfo = data.data;

                KLog.d("tlol>>>0-4=" + payInfo.substring(0, 4));
                // The first four characters decide the route; a payload starting with "https" also
                // matches "http" and opens the web page.
                if (payInfo.substring(0, 4).equals("http")) {
                    // 跳转H5充值
                    UserIntentManager.navToWebViewActivity("", "充值", payInfo, getActivity(), "");
                } else {
                    // 跳转支付宝、微信充值
                    if (mode.equals("alipay")) {
                        // The Alipay listener receives a result text, shows it as a toast, and
                        // treats any text other than the failure message as success.
                        AlipayUtil.aliPay(getActivity(), payInfo, new AlipayResultListener() {
                            @Override
                            public void payResult(String res) {
                                ToastUtil.showShortToastCenter(getActivity(),res);
                                if(res.equals("支付失败")){

                                }else {
                                    try {
                                        // The success dialog is posted through handler so it is
                                        // built on that handler's thread; it cannot be dismissed
                                        // by back press and closes only through its single button.
                                        handler.post(new Runnable() {
                                            public void run() {
                                                CustomDialog dialog = new CustomDialog(getActivity());
                                                dialog.setCancleListener("确定", new CustomDialog.onCancleOnclickListener() {
                                                    @Override
                                                    public void onCancleClick() {
                                                    }
                                                });
                                                dialog.setMessage("该卡已开通");
                                                dialog.setCancelable(false);
                                                dialog.show();
                                            }});
                                    }catch (Exception e){

                                    }
                                }

                            }

                        });
                    } else if (mode.equals("wxpay")) {

                        // The order response is converted into a WeChat pay request; each outcome
                        // callback shows its own toast, and only payResult also opens the
                        // confirmation dialog.
                        WxpayUtil.weixinPay(PayInfo.getWeixinPayReq(data), new WxpayResultListener() {
                            @Override
                            public void payResult(PayResp resp) {
                                String tradeNo = resp.prepayId;

                                ToastUtil.showShortToastCenter( "支付成功");
                                CustomDialog dialog = new CustomDialog(getActivity());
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
                            public void onError(int i) {
                                ToastUtil.showShortToastCenter( "支付失败");
                            }

                            @Override
                            public void onCancel() {
                                ToastUtil.showShortToastCenter( "支付取消");
                            }

                            @Override
                            public void notSupport() {
                                ToastUtil.showShortToastCenter( "没有安装微信,或版本太低");
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed order request only shows a retry toast; the selection is kept, so the
                // user can simply tap the pay button again.
                ToastUtil.showShortToastCenter(getActivity(), "获取订单失败，请重试");
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_vip;
    }

    @Override
    protected void lazyFetchData() {
        // The product list is loaded through the base class's lazy fetch hook rather than in
        // onCreateView.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view the base class returns and fills the view fields used by the
        // click listeners and load callbacks; the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the load callback checks the buttons for
        // null before using them; a second unbind would throw IllegalStateException.
        unbinder.unbind();
    }
}
