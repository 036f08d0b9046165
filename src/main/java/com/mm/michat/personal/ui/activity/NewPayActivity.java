/*
 * Recharge screen: it fetches a NewPayList through PayService, shows the Alipay and WeChat rows
 * named in the first product's modes, and shows up to four header tabs from the list's text
 * entries. Tapping a tab calls selectHeaderItem, which records the tab in listIndex and restyles
 * all four tabs. Tapping a payment row opens the order screen through UserIntentManager with the
 * mode, that listIndex and a target user: the logged-in user when rb_my is checked, otherwise the
 * ID typed into et_other_id. The static isSelect decides which product row ProductsViewHolder
 * highlights.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.NewPayList;
import com.mm.michat.personal.entity.PayListModel;
import com.mm.michat.personal.entity.PayProductsInfo;
import com.mm.michat.personal.service.PayService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 充值
 */

public class NewPayActivity extends MichatBaseActivity {

    /**
     * Keeps the last non-null response from getNewPayList. It is stored just before setData
     * renders it.
     */
    NewPayList newPayList;

    RadioButton rb_my;
    RadioButton rb_other;
    EditText et_other_id;
    TextView tv_pay_1;
    TextView tv_pay_2;
    TextView tv_pay_3;
    TextView tv_pay_4;

    /**
     * Static, so every instance shares it. ProductsViewHolder compares it with the adapter
     * position minus one. initView resets it to 999, so a row is highlighted only after it is set
     * to that row's index.
     */
    public static int isSelect = 999;

    LinearLayout ll_ali;
    ImageView iv_alipay;
    ImageView iv_ali;
    TextView tv_ali;


    LinearLayout ll_wx;
    ImageView iv_vxpay;
    ImageView iv_wx;
    TextView text_wx;
    TextView tv_wx;

    CharSequence charSequence;

    EasyRecyclerView easyrectclerview;
    RecyclerArrayAdapter<PayProductsInfo> adapter;

    RoundButton rbReLoad;
    View errorView;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;

    private PayListModel payListModel = new PayListModel();
    PayService payService = new PayService();

    public String productid;
    public String produceMoney;
    String content;

    /**
     * Read from the "sys_setting" preferences in initView. It stays "" until then and is what the
     * title bar's right button opens.
     */
    String pay_help = "";
    boolean payIsAli = true;
    /**
     * Index of the tapped header tab, written by selectHeaderItem and passed to the order screen.
     * It stays 0 when no tab has been tapped.
     */
    int listIndex = 0;
    List<PayProductsInfo> productsInfoList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void right_1_click() {
        // Hands the stored help value to PaseJsonData, which this class registers as the title bar
        // callback in initView.
        PaseJsonData.parseWebViewTag(pay_help, this);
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Enables SDK logging and reports a "topay" event with type "pay" and number "1" each time
        // the view is set up.
        UMConfigure.setLogEnabled(true);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "pay");
        map.put("number", "1");
        MobclickAgent.onEvent(getApplicationContext(), "topay", map);
        isSelect=999;
        // Recharging for one's own account is the default choice.
        rb_my.setChecked(true);


        ll_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For one's own account, the session's user number is the target. For another
                // account, an empty ID field shows a toast and does not navigate.
                if (rb_my.isChecked()) {
                    UserIntentManager.navToPayOrderInfoActivity("alipay", listIndex, UserSession.getUserNumber(), NewPayActivity.this);
                } else {
                    if (StringUtil.isEmpty(et_other_id.getText().toString())) {
                        ToastUtil.showLongToastCenter("为他人充值，请填写他人ID");
                    } else {
                        UserIntentManager.navToPayOrderInfoActivity("alipay", listIndex, et_other_id.getText().toString(), NewPayActivity.this);
                    }

                }

            }
        });

        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same rule as the Alipay row, with "wxpay" as the mode.
                if (rb_my.isChecked()) {
                    UserIntentManager.navToPayOrderInfoActivity("wxpay", listIndex, UserSession.getUserNumber(), NewPayActivity.this);
                } else {
                    if (StringUtil.isEmpty(et_other_id.getText())) {
                        ToastUtil.showLongToastCenter("为他人充值，请填写他人ID");
                    } else {
                        UserIntentManager.navToPayOrderInfoActivity("wxpay", listIndex, et_other_id.getText().toString(), NewPayActivity.this);
                    }
                }

            }
        });

        String recharge = getResources().getString(R.string.recharge);
        String noData = getResources().getString(R.string.list_em);
        String myId = getResources().getString(R.string.my_id);
        // The label is the my_id string followed by the session's user number.
        rb_my.setText(myId + UserSession.getUserNumber()+"");

        String noPrice = getResources().getString(R.string.no_price);
        String choosePrice = getResources().getString(R.string.choose_price);

        setImmersive(getResources().getColor(R.color.colorPrimary), true);

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText(recharge, R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarBackColor(R.color.white);
        titleBar.setTitleBarCall(this);
        pay_help = new SPUtil("sys_setting").getString("pay_help");
        if (StringUtil.isEmpty(pay_help)) {

        }
        // Every view type gets a ProductsViewHolder.
        adapter = new RecyclerArrayAdapter<PayProductsInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ProductsViewHolder(parent);
            }
        };

        errorView = easyrectclerview.getErrorView();
        // The reload button sits inside the list's error view, which onFail in initData shows.
        rbReLoad = errorView.findViewById(R.id.rb_reloading);

        emptyView = easyrectclerview.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(noData);


        // Retrying reruns initData, so a failed request can be repeated as many times as needed.
        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });


        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        easyrectclerview.setLayoutManager(layoutManager);

        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DimenUtil.dp2px(this, 0.5f), DimenUtil.dp2px(this, 12), DimenUtil.dp2px(this, 12));
        // The divider is drawn between rows but not after the final row.
        itemDecoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(itemDecoration);
        easyrectclerview.setAdapter(adapter);


        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

    }

    /**
     * Binds one PayProductsInfo to the item_productsbean layout. It shows otherTitle as the price
     * text and money on the button.
     */
    public class ProductsViewHolder extends BaseViewHolder<PayProductsInfo> {

        ImageView ivProducts = $(R.id.iv_products);
        LinearLayout line1 = $(R.id.line1);
        LinearLayout line2 = $(R.id.line2);
        TextView tv_price = $(R.id.tv_price);
        LinearLayout layoutTitle = $(R.id.layout_title);
        RoundButton tvMoney = $(R.id.tv_money);

        public ProductsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_productsbean);
        }

        @Override
        public void  setData(PayProductsInfo data) {
            // The adapter position is shifted down by one before it is compared. For example, a
            // row at adapter position 3 gives i = 2 and is highlighted when isSelect is 2.
            int i=getAdapterPosition()-1;
            // Recycled holders may still carry a previous highlight, so the colors are first reset
            // to white with black text.
            tvMoney.setBackgroundColor(getResources().getColor(R.color.white));
            tvMoney.setTextColor(Color.BLACK);
            // A row is highlighted only when title1 is non-null and its shifted index equals
            // isSelect.
            if (data.title1!=null){
                if( isSelect==i){
                    tvMoney.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    tvMoney.setTextColor(Color.WHITE);
                }
            }


            tv_price.setText(data.otherTitle);
            tvMoney.setText(data.money);
        }
    }
    @Override
    protected void initData() {
        // A non-null success is stored and rendered, and a null success changes nothing. On
        // failure the list shows its error view, whose reload button calls this method again.
        payService.getNewPayList(new ReqCallback<NewPayList>() {
            @Override
            public void onSuccess(NewPayList data) {
                if (data != null) {
                    newPayList = data;
                    setData(data);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                easyrectclerview.showError();
            }
        });
    }

    /**
     * Expects getProducts() and getText() to be non-null. Payment rows are only made visible here,
     * never hidden. Any mode type other than "wxpay" or "alipay" is ignored.
     */
    public void setData(NewPayList data) {
        List<NewPayList.ProductsBean> productsBeanList = data.getProducts();
        if (data.getProducts().size() > 0) {
            // Only the first product's modes decide which payment rows appear. An empty product
            // list shows no rows.
            for (NewPayList.ProductsBean.ModesBean modesBean : productsBeanList.get(0).getModes()) {
                if (modesBean.getType().equals("wxpay")) {
                    ll_wx.setVisibility(View.VISIBLE);
                    Glide.with(this).load(modesBean.getIcon()).into(iv_wx);
                    tv_wx.setText(modesBean.getText());
                }
                if (modesBean.getType().equals("alipay")) {
                    ll_ali.setVisibility(View.VISIBLE);
                    Glide.with(this).load(modesBean.getIcon()).into(iv_ali);
                    tv_ali.setText(modesBean.getText());
                }

            }
        }
        // The switch covers indices 0 to 3, so text entries beyond the fourth are skipped. Each
        // visible tab calls selectHeaderItem with its own index.
        if (data.getText().size() > 0) {
            for (int i = 0; i < data.getText().size(); i++) {
                switch (i) {
                    case 0:
                        tv_pay_1.setText(data.getText().get(0).getText());
                        tv_pay_1.setVisibility(View.VISIBLE);
                        tv_pay_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectHeaderItem(0);
                            }
                        });
                        break;
                    case 1:
                        tv_pay_2.setText(data.getText().get(1).getText());
                        tv_pay_2.setVisibility(View.VISIBLE);
                        tv_pay_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectHeaderItem(1);
                            }
                        });
                        break;
                    case 2:
                        tv_pay_3.setText(data.getText().get(2).getText());
                        tv_pay_3.setVisibility(View.VISIBLE);
                        tv_pay_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectHeaderItem(2);
                            }
                        });
                        break;
                    case 3:
                        tv_pay_4.setText(data.getText().get(3).getText());
                        tv_pay_4.setVisibility(View.VISIBLE);
                        tv_pay_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectHeaderItem(3);
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Resets all four tabs to gray with black text, then gives only the chosen tab the outlined
     * drawable and the primary color. For example, tapping tv_pay_3 gives index 2, so a later
     * payment tap passes 2 to the order screen. An index outside 0 to 3 still sets listIndex but
     * leaves every tab unselected.
     */
    private void selectHeaderItem(int index) {
        listIndex = index;
        tv_pay_1.setBackgroundColor(getResources().getColor(R.color.gray1));
        tv_pay_1.setTextColor(Color.BLACK);
        tv_pay_2.setBackgroundColor(getResources().getColor(R.color.gray1));
        tv_pay_2.setTextColor(Color.BLACK);
        tv_pay_3.setBackgroundColor(getResources().getColor(R.color.gray1));
        tv_pay_3.setTextColor(Color.BLACK);
        tv_pay_4.setBackgroundColor(getResources().getColor(R.color.gray1));
        tv_pay_4.setTextColor(Color.BLACK);
        switch (index) {
            case 0:
                Drawable drawable = getResources().getDrawable(R.drawable.y_zhijiaohongsekongxin);
                tv_pay_1.setBackground(drawable);
                tv_pay_1.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                Drawable drawable1 = getResources().getDrawable(R.drawable.y_zhijiaohongsekongxin);
                tv_pay_2.setBackground(drawable1);
                tv_pay_2.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                Drawable drawable2 = getResources().getDrawable(R.drawable.y_zhijiaohongsekongxin);
                tv_pay_3.setBackground(drawable2);
                tv_pay_3.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                Drawable drawable3 = getResources().getDrawable(R.drawable.y_zhijiaohongsekongxin);
                tv_pay_4.setBackground(drawable3);
                tv_pay_4.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }


    }
}
