/*
 * Payment screen: it loads a PayListModel, builds one PayMoneyFragment page per usable payment
 * mode and shows them in a pager. An Alipay page is always added before a WeChat page. setData
 * fills the shared fragments list and sets type from what was added, and both onViewClicked and
 * changeTab read type. The Alipay and WeChat tab views move the pager, and each page change
 * restyles the tabs through changeTab. setData also sets up WeChat pay, shows the account balance
 * and shows a customer-service line that copies its info when tapped.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.BaseFragmentPagerAdapter;
import com.mm.michat.base.utils.ClipboardManagerUtils;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.pay.PayBlock;
import com.mm.michat.common.pay.util.WxpayUtil;
import com.mm.michat.personal.entity.PayListModel;
import com.mm.michat.personal.service.PayService;
import com.mm.michat.personal.ui.fragment.PayMoneyFragment;
import com.mm.michat.personal.ui.widget.NoScrollViewPager;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付
 */
public class PayMoneyActivity extends MichatBaseActivity {

    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;
    @Bind(R.id.view_alipay)
    View view_alipay;
    @Bind(R.id.view_wechat)
    View view_wechat;

    @Bind(R.id.tv_money)
    TextView tvMoney;              //账号余额
    @Bind(R.id.text_wx)
    TextView textWx;               //微信提示
    @Bind(R.id.view_empty)
    View viewEmpty;                //空布局

    @Bind(R.id.iv_alipay)
    ImageView iv_alipay;
    @Bind(R.id.tv_alipay)
    TextView tv_alipay;
    @Bind(R.id.iv_wechat)
    ImageView iv_wechat;
    @Bind(R.id.tv_wechat)
    TextView tv_wechat;
    RoundButton rbError;

    private BaseFragmentPagerAdapter pagerAdapter;

    private PayListModel payListModel;
    /**
     * Written only in setData. It is read by changeTab, onViewClicked and both empty-view toggles.
     */
    private int type = 0;//0=没有充值方式  1=只有微信充值  2=只有支付宝充值  3=支付宝和微信都有
    /**
     * Page order follows the order of adding: the Alipay page first, then the WeChat page. The
     * same list is handed to pagerAdapter.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_paymoney;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void right_1_click() {
        // The preference is read again on every tap, so a changed help value takes effect without
        // reopening the screen.
        String pay_help = new SPUtil("sys_setting").getString("pay_help");
        PaseJsonData.parseWebViewTag(pay_help, this);
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        UMConfigure.setLogEnabled(true);//设置打印日志
        // Reports a recharge behaviour event each time the view is set up.
        UmengUtil.postUmeng("recharge_behavior_pay");

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("充值", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarBackColor(R.color.white);
        titleBar.setTitleBarCall(this);

        // The pager starts with the empty fragments list, and setData adds its pages later.
        initViewpager();
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The error button reruns the request.
        rbError.setOnClickListener(view -> getData());
    }

    private void initViewpager() {
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab styling in step with the page, whether the page changed by a tap
                // or by code.
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Alipay always maps to page 0 because its page is added first. WeChat maps to page 1 only
     * when both modes exist (type 3), otherwise to page 0. For example, with type 1 the only page
     * is WeChat, so item stays 0.
     */
    @OnClick({R.id.view_alipay, R.id.view_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_alipay:
                viewpager.setCurrentItem(0);
                break;
            case R.id.view_wechat:
                int item = 0;
                if (type == 3) item = 1;
                // Guards against a missing page: if fragments has fewer than item + 1 entries,
                // page 0 is used.
                item = fragments.size()-1 < item ? 0 : item;
                viewpager.setCurrentItem(item);
                break;
        }
    }

    /**
     * Alipay is highlighted only on page 0 when type is not 1. When type is 1, page 0 is the
     * WeChat page, so it takes the else branch. For example, type 3 with position 1, or type 1
     * with position 0, both highlight WeChat.
     */
    public void changeTab(int position) {
        if (position == 0 && type != 1) {
            iv_alipay.setImageResource(R.drawable.app_paymoney_icon_ali);
            view_alipay.setBackgroundResource(R.drawable.base_bg_00a0ee_solid_6);
            tv_alipay.setTextColor(MiChatApplication.getContext().getResources().getColor(R.color.base_color_ffffff));

            iv_wechat.setImageResource(R.drawable.app_paymoney_icon_wechat);
            view_wechat.setBackgroundResource(R.drawable.base_bg_f5f5f6_solid_6);
            tv_wechat.setTextColor(MiChatApplication.getContext().getResources().getColor(R.color.base_color_969ba3));
        } else {
            iv_alipay.setImageResource(R.drawable.app_paymoney_icon_ali_blue);
            view_alipay.setBackgroundResource(R.drawable.base_bg_f5f5f6_solid_6);
            tv_alipay.setTextColor(MiChatApplication.getContext().getResources().getColor(R.color.base_color_969ba3));

            iv_wechat.setImageResource(R.drawable.app_paymoney_icon_wechat_white);
            view_wechat.setBackgroundResource(R.drawable.base_bg_04d568_solid_6);
            tv_wechat.setTextColor(MiChatApplication.getContext().getResources().getColor(R.color.base_color_ffffff));
        }
    }

    public void getData() {
        // A new PayService is made on each call. A non-null success is stored and rendered.
        new PayService().getPayList(new ReqCallback<PayListModel>() {
            @Override
            public void onSuccess(PayListModel data) {
                if (data != null) {
                    payListModel = data;
                    setData();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // The empty view is shown only if no page has been built yet (type still 0). The
                // server's message is shown as a toast either way.
                viewEmpty.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
                ToastUtil.showShortToastCenter(errMsg);
            }
        });
    }

    public void setData() {
        // Does nothing until a successful response has been stored.
        if (payListModel == null) return;
        // WeChat pay is set up with the app id from the response before any page can start a
        // payment.
        PayBlock.getInstance().initWechatPay(payListModel.wx_payappid);
        WxpayUtil.init();

        // When kefu is present, tapping its text copies wxinfo to the clipboard and shows a
        // success toast. When kefu is absent, the line is hidden.
        if (payListModel.kefu != null) {
            final String wxinfo = payListModel.kefu.getWxinfo();
            textWx.setText(StringUtil.show(payListModel.kefu.getText()));
            textWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManagerUtils.copy(PayMoneyActivity.this, wxinfo);
                    ToastUtil.showShortToastCenterWithImg("已复制", R.drawable.toast_success);
                }
            });
            textWx.setVisibility(View.VISIBLE);
        } else {
            textWx.setVisibility(View.GONE);
        }

        tvMoney.setText(StringUtil.show(payListModel.money));

        //支付宝
        if (payListModel.modes != null && payListModel.modes.contains("alipay")) {
            // The Alipay page is added only when modes lists "alipay" and products is non-empty.
            // This sets type to 2.
            if (payListModel.products != null && payListModel.products.size() > 0) {
                fragments.add(PayMoneyFragment.newInstance((ArrayList) payListModel.products, "alipay"));
                view_alipay.setVisibility(View.VISIBLE);
                type = 2;
            }
        }

        //微信
        if (payListModel.modes != null && payListModel.modes.contains("wxpay")) {
            // The WeChat page needs "wxpay" in modes and a non-empty wxpay list. If it is the only
            // page, type becomes 1 and changeTab(1) highlights WeChat. Otherwise type becomes 3.
            if (payListModel.wxpay != null && payListModel.wxpay.size() > 0) {
                fragments.add(PayMoneyFragment.newInstance((ArrayList) payListModel.wxpay, "wxpay"));
                if (fragments.size() == 1){//支付宝和微信只有一个的情况
                    type = 1;
                    changeTab(1);
                }else{
                    type = 3;
                }
                view_wechat.setVisibility(View.VISIBLE);
            }
        }

        pagerAdapter.updateFragments(fragments);

        // The empty view shows when neither mode produced a page.
        viewEmpty.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
    }
}
