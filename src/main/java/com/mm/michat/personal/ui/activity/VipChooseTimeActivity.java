/*
 * Shows the VIP product passed in the intent: a header image, name and optional validity, a list
 * of hint lines and a list of price options. initView fills the vipProductsBean field, and the
 * title-bar help action and every price row read it afterwards, so nothing may use it before
 * initView has run. The hint text is split on newlines into one row per line, with rows
 * alternating between two button styles. Each price row shows either an open button or a renewal
 * button, depending on whether the product has a validity, and both buttons open the payment
 * screen for that product and price.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.SpaceDecoration;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.VipPricesBean;
import com.mm.michat.personal.entity.VipProductsBean;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.util.ArrayList;
import java.util.List;

public class VipChooseTimeActivity extends MichatBaseActivity {
    @BindView(R.id.easyrectclerview)
    EasyRecyclerView easyrectclerview;
    @BindView(R.id.easyrectclerview_viphint)
    EasyRecyclerView easyrectclerviewViphint;
    @BindView(R.id.iv_vipimg)
    ImageView ivVipimg;

    @BindView(R.id.tv_vipname)
    TextView tvVipname;
    @BindView(R.id.tv_validity)
    TextView tvValidity;

    /**
     * Price options, filled once from vipProductsBean.vipPricesBeen; VipPriceViewHolder builds
     * each row.
     */
    RecyclerArrayAdapter<VipPricesBean> adapter;
    /**
     * One entry per line of the product hint; VipHintViewHolder builds each row.
     */
    RecyclerArrayAdapter<String> hintadapter;

    /**
     * Starts empty; initView appends the split hint lines here before handing them to hintadapter.
     */
    private List<String> hints = new ArrayList<>();
    private String hintString;
    /**
     * Intent extra key under which the caller must put the VipProductsBean; initView reads it
     * without a null check.
     */
    public static String VIPPRODUCTS = "vipproducts";
    private VipProductsBean vipProductsBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chooseviptime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void right_1_click() {
        // Opens the help page at the product's right_url; this relies on initView having set
        // vipProductsBean.
        UserIntentManager.navToWebViewActivity("","帮助",vipProductsBean.right_url,this,"");
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        vipProductsBean = getIntent().getParcelableExtra(VIPPRODUCTS);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("VIP特权", R.color.TitleBarTextColorPrimary);
        // The right-hand title text comes from the product, and tapping it reaches right_1_click
        // through setTitleBarCall.
        titleBar.setRightText(vipProductsBean.right_name, R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);

        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .placeholder(R.color.base_color_d7d7d7);
        GlideUtils.loadImageViewOptions(this, vipProductsBean.lager_url, options, ivVipimg);
        tvVipname.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        tvVipname.setText(vipProductsBean.name_next);
        hintString = vipProductsBean.hint;
        // hint must be non-null. For example, "a\nb" gives ["a", "b"]. String.split drops trailing
        // empty strings but keeps inner ones, so "a\n\nb" yields an empty middle row.
        String[] str = hintString.split("\n");
        for (int i = 0; i < str.length; i++) {
            // Inserting at index i appends in order because the list starts empty and grows by one
            // on each pass.
            hints.add(i, str[i]);
        }
        // Only null hides the validity. An empty string still shows the view, while the price rows
        // use isEmpty and treat it as having no validity.
        if (vipProductsBean.validity != null) {
            tvValidity.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            tvValidity.setText(vipProductsBean.validity);
        } else {
            tvValidity.setVisibility(View.GONE);
        }

        easyrectclerview.setLayoutManager(new LinearLayoutManagerWrapper(this));
        SpaceDecoration spaceDecoration = new SpaceDecoration(DimenUtil.dp2px(this, 5));
        spaceDecoration.setPaddingStart(false);
        easyrectclerview.addItemDecoration(spaceDecoration);

        easyrectclerviewViphint.setLayoutManager(new LinearLayoutManagerWrapper(this));
        SpaceDecoration spaceDecoration1 = new SpaceDecoration(DimenUtil.dp2px(this, 4));
        easyrectclerviewViphint.addItemDecoration(spaceDecoration1);

        hintadapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new VipHintViewHolder(parent);
            }
        };
        // addAll runs before setAdapter, so the list is complete at the first layout.
        hintadapter.addAll(hints);
        easyrectclerviewViphint.setAdapter(hintadapter);

        adapter = new RecyclerArrayAdapter<VipPricesBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new VipPriceViewHolder(parent);
            }
        };
        adapter.addAll(vipProductsBean.vipPricesBeen);
        easyrectclerview.setAdapter(adapter);
    }

    @Override
    protected void initTopTitleBar() {

    }

    /**
     * Inner (non-static) holder, so setData can read the activity's vipProductsBean to choose the
     * button and build the payment intent.
     */
    public class VipPriceViewHolder extends BaseViewHolder<VipPricesBean> {
        ImageView ivPrice = $(R.id.iv_price);
        TextView tvTitle = $(R.id.tv_title);
        RoundButton rbtiemKaitong = $(R.id.rb_timekaitong);
        RoundButton rbtimeXufei = $(R.id.rb_timexufei);
        TextView tvName = $(R.id.tv_name);

        public VipPriceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vipprice);
        }

        @Override
        public void setData(final VipPricesBean data) {

            tvName.setText(data.name);
            // This cast requires the tv_name background in item_vipprice to be a GradientDrawable;
            // any other drawable throws ClassCastException here.
            GradientDrawable gradientDrawable = (GradientDrawable) tvName.getBackground();
            // Color.parseColor accepts forms such as "#FF8800" and throws IllegalArgumentException
            // for a null or malformed name_color.
            gradientDrawable.setStroke(1, Color.parseColor(data.name_color));
            tvName.setTextColor(Color.parseColor(data.name_color));
            // title may carry HTML markup, which is rendered as styled text.
            tvTitle.setText(Html.fromHtml(data.title));
            RequestOptions options = new RequestOptions()
                    .priority(Priority.HIGH)
                    .placeholder(R.color.base_color_d7d7d7);
            GlideUtils.loadImageViewOptions(getContext(), data.url, options, ivPrice);
            // The choice depends on the product, not the row, so every price row shows the same
            // button. No validity gives "开通" and an existing validity gives "充值续费".
            if (StringUtil.isEmpty(vipProductsBean.validity)) {
                rbtiemKaitong.setVisibility(View.VISIBLE);
                rbtimeXufei.setVisibility(View.GONE);
                rbtiemKaitong.setText("开通");
            } else {
                rbtimeXufei.setVisibility(View.VISIBLE);
                rbtiemKaitong.setVisibility(View.GONE);
                rbtimeXufei.setText("充值续费");
            }
            // Both listeners are set and lead to the same call; only the visible button can be
            // tapped.
            rbtiemKaitong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserIntentManager.navToVipPayActivity(vipProductsBean, data, getContext());
                }
            });
            rbtimeXufei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserIntentManager.navToVipPayActivity(vipProductsBean, data, getContext());
                }
            });
        }

    }

    /**
     * Shows one hint line, using one of two buttons chosen by the row's position.
     */
    public class VipHintViewHolder extends BaseViewHolder<String> {
        RoundButton rbBai = $(R.id.rb_bai);
        RoundButton rbHui = $(R.id.rb_hui);

        public VipHintViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_viphint);
        }

        @Override
        public void setData(String data) {
            // Even positions (0, 2, …) use rbBai and odd positions use rbHui. This gives
            // alternating row styles; the hidden button of each pair is set to GONE.
            if (getPosition() % 2 == 0) {
                rbBai.setVisibility(View.VISIBLE);
                rbHui.setVisibility(View.GONE);
                rbBai.setGravity(Gravity.LEFT);
                rbBai.setText(data);
            } else {
                rbBai.setVisibility(View.GONE);
                rbHui.setVisibility(View.VISIBLE);
                rbHui.setGravity(Gravity.LEFT);
                rbHui.setText(data);
            }
        }

    }
}
