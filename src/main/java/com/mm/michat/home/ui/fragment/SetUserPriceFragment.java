/*
 * Shows the list of video or voice prices a user can charge, and a do-not-disturb switch for the
 * same call type. The type comes from the fragment arguments. initData fetches the price settings
 * for that type, and setdata fills the hint, the current-value label and the adapter. Tapping an
 * enabled row sends the chosen price to the server. Only after the server accepts does the
 * fragment mark that row, store the price in UserSession and post a RefreshMatchPriceEvent. Each
 * row bind also syncs the switch with the user config, first from the SPUtil cache and then from a
 * request, and attaches the listener that saves switch changes.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.entity.PriceSettingBean;
import com.mm.michat.home.event.RefreshMatchPriceEvent;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.service.UserService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc: 设置价格
 */

public class SetUserPriceFragment extends MichatBaseFragment {

    /**
     * Error and empty views come from the EasyRecyclerView and are looked up in initView, not
     * bound by ButterKnife.
     */
    View errorView;
    RoundButton rbReLoad;
    View emptyView;
    public static final String VIDEO = "video";
    public static final String SOUND = "sound";

    @BindView(R.id.tv_currenttime)
    TextView tvCurrenttime;
    @BindView(R.id.easyrectclerview)
    EasyRecyclerView easyrectclerview;
    @BindView(R.id.tv_pricehint)
    TextView tvPricehint;
    @BindView(R.id.sb_title)
    TextView sbTitle;
    @BindView(R.id.sb)
    SwitchButton sb;

    /**
     * pricesList is the list last loaded by setdata. setChecked rewrites its is_checked flags and
     * then reloads the adapter from it.
     */
    private RecyclerArrayAdapter<PriceSettingBean.PricesBean> priceAdapter;
    List<PriceSettingBean.PricesBean> pricesList = new ArrayList<>();

    Unbinder unbinder;
    ImageView ivEmpty;
    TextView tvEmpty;
    /**
     * Holds the value read from the arguments in initData; the click handler and
     * PriceInfoViewHolder both branch on it.
     */
    String type;
    /**
     * Stores the call type under the "type" key, which initData reads back.
     */
    public static SetUserPriceFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        SetUserPriceFragment fragment = new SetUserPriceFragment();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        errorView = easyrectclerview.getErrorView();
        // The reload button re-runs initData, so a failed load can be retried with the same type.
        rbReLoad = errorView.findViewById(R.id.rb_reloading);
        emptyView = easyrectclerview.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_followenpty);
        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        priceAdapter = new RecyclerArrayAdapter<PriceSettingBean.PricesBean>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PriceInfoViewHolder(parent);
            }

        };
        // The price text is cut before the first occurrence of this resource string when it is
        // saved to UserSession.
        String Currency=   getResources().getString(R.string.ip11);
        priceAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only VIDEO takes this branch; any other type value goes to the sound branch.
                if (StringUtil.equals(type,VIDEO)){
                    KLog.e("tlol>>>price="+priceAdapter.getAllData().get(position).price);
                    // Rows with can_checked other than 1 send no request and only show the
                    // start_not message.
                    if (priceAdapter.getAllData().get(position).can_checked == 1){
                        // Sends the row's price text and its num value as a string. The local
                        // selection is changed only in onSuccess, so a failed request leaves the
                        // old row checked.
                        new UserService().setVideoPrice(priceAdapter.getAllData().get(position).price, priceAdapter.getAllData().get(position).num + "", new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String message) {
                                ToastUtil.showShortToastCenter(message);
                                setChecked(position);
                                String price=priceAdapter.getAllData().get(position).price;
                                // Saves only the part of the price text before the currency
                                // string; the full text goes into the event below.
                                UserSession.saveVideoPrice(price.substring(0,price.indexOf(Currency)));

                                EventBus.getDefault().post(new RefreshMatchPriceEvent(VIDEO,priceAdapter.getAllData().get(position).price));
                            }
                            @Override
                            public void onFail(int errCode, String message) {
                                ToastUtil.showShortToastCenter(message);
                            }
                        });
                    }else {
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.start_not));
                    }
                }else {
                    if (priceAdapter.getAllData().get(position).can_checked == 1){

                        new UserService().setSoundPrice(priceAdapter.getAllData().get(position).price, priceAdapter.getAllData().get(position).num + "", new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String message) {
                                ToastUtil.showShortToastCenter(message);
                                setChecked(position);
                                String price=priceAdapter.getAllData().get(position).price;
                                UserSession.saveSoundPrice(price.substring(0, price.indexOf(Currency)));

                                // The sound branch tags its event with the literal "voice", not
                                // the SOUND constant.
                                EventBus.getDefault().post(new RefreshMatchPriceEvent("voice",priceAdapter.getAllData().get(position).price));
                            }
                            @Override
                            public void onFail(int errCode, String message) {
                                ToastUtil.showShortToastCenter(message);
                            }
                        });
                    }else {
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.start_not));
                    }
                }
            }
        });

        easyrectclerview.setAdapter(priceAdapter);
        // Turns off the list's own vertical scrolling.
        LinearLayoutManager layoutMgr = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止recycleview 滚动
                return false;
            }
        };
        easyrectclerview.setLayoutManager(layoutMgr);
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#f1f1f1"), DimenUtil.dp2px(getContext(), 0.5f), DimenUtil.dp2px(getContext(), 12), DimenUtil.dp2px(getContext(), 12));
        // Dividers are drawn between rows but not after the last one.
        decoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(decoration);
    }

    @Override
    protected void initData() {
        // Any type other than SOUND gets the video title here.
        type = getArguments().getString("type");
        sbTitle.setText(StringUtil.equals(type,SOUND)?"语音免打扰":"视频免打扰");
        new UserService().getPriceSetting(type, new ReqCallback<PriceSettingBean>() {
            @Override
            public void onSuccess(PriceSettingBean priceSettingBean) {
                // A null body is shown as an error, the same way as a failed request.
                if (null!=priceSettingBean){
                    setdata(priceSettingBean);
                }else {
                    // The response may arrive after the view is gone. isViewPrepared guards
                    // against touching views that unbind has cleared.
                    if (!isViewPrepared)
                        return;
                    easyrectclerview.showError();
                }

            }

            @Override
            public void onFail(int errCode, String message) {
                if (!isViewPrepared)
                    return;
                easyrectclerview.showError();

            }
        });


    }

    /**
     * Fills the header labels and the list. Each label is hidden when its field is empty, so stale
     * text from an earlier load does not remain.
     */
    private void setdata(PriceSettingBean priceSettingBean) {
        if (!isViewPrepared)
            return;
        if (!StringUtil.isEmpty(priceSettingBean.desc)) {
            // desc is rendered as HTML markup, not as plain text.
            tvPricehint.setText(Html.fromHtml(priceSettingBean.desc));
            tvPricehint.setVisibility(View.VISIBLE);
        } else {
            tvPricehint.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(priceSettingBean.my_acd)) {
            tvCurrenttime.setText(priceSettingBean.my_acd);
            tvCurrenttime.setVisibility(View.VISIBLE);
        } else {
            tvCurrenttime.setVisibility(View.GONE);
        }
        if (null != priceSettingBean.prices && priceSettingBean.prices.size() > 0) {
            // Clears the adapter before adding so a reload replaces the rows instead of appending
            // them. pricesList then points at the response's own list object.
            priceAdapter.clear();
            pricesList = priceSettingBean.prices;
            priceAdapter.addAll(pricesList);
        } else {
            // With no prices, the error view is shown, and both labels are hidden even if they
            // were just filled above.
            easyrectclerview.showError();
            tvPricehint.setVisibility(View.GONE);
            tvCurrenttime.setVisibility(View.GONE);
        }


    }

    @Override
    protected void lazyFetchData() {
        initData();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_setuserprice;

    }


    /**
     * Makes exactly one row checked. For example, with four rows and position 2 the flags become
     * 0,0,1,0. The adapter is then cleared and refilled so every row rebinds with the new flags.
     */
    private void setChecked(int position) {
        for (int i = 0; i < pricesList.size(); i++) {
            if (i == position) {
                pricesList.get(i).is_checked = 1;
            } else {
                pricesList.get(i).is_checked = 0;
            }
        }
        priceAdapter.clear();
        priceAdapter.addAll(pricesList);
    }

    /**
     * Binds one price row. It reads the fragment's type to pick the video or voice icons and also
     * drives the fragment's shared switch sb.
     */
    class PriceInfoViewHolder extends BaseViewHolder<PriceSettingBean.PricesBean> {
        TextView tvPrice;
        ImageView ivIsselected;
        TextView tvTime;

        ImageView start0;
        ImageView start1;
        ImageView start2;
        ImageView start3;
        ImageView start4;
        public PriceInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_pricesetting_info);
            tvPrice = $(R.id.tv_price);
            ivIsselected = $(R.id.iv_isselected);
            tvTime = $(R.id.tv_time);


            start0 = $(R.id.start0);
            start1 = $(R.id.start1);
            start2 = $(R.id.start2);
            start3 = $(R.id.start3);
            start4 = $(R.id.start4);

            iv= $(R.id.iv);
        }
        ImageView iv;

        @Override
        public void setData(PriceSettingBean.PricesBean data) {
            super.setData(data);
            KLog.d("tlol>>>desc=" + data.desc);
            KLog.d("tlol>>>descsize=" + (data.desc == null ? 0 : data.desc.length()));
            // The number of stars shown equals the length of desc. An empty desc leaves the stars
            // as the layout or an earlier bind set them.
            if (!StringUtil.isEmpty(data.desc)) {
                setStart(data.desc.length());
            }
            if (!StringUtil.isEmpty(data.price)) {
                tvPrice.setText(data.price);
            }
            // Rows that cannot be chosen get grey time text (#9B9B9B); choosable rows get dark
            // text (#303030).
            if (data.can_checked == 1) {
                tvTime.setTextColor(Color.parseColor("#303030"));
            } else {
                tvTime.setTextColor(Color.parseColor("#9B9B9B"));
            }
            if (StringUtil.equals(type,VIDEO)){
                iv.setImageResource(R.drawable.price_video);
            }else {
                iv.setImageResource(R.drawable.price_voice);
            }
            // The checked icon depends on the type; every unchecked row shows the same
            // allcheckbox_n image.
            if (data.is_checked == 1) {
                if (StringUtil.equals(type,VIDEO)){
                    ivIsselected.setImageResource(R.drawable.price_select);
                }else {
                    ivIsselected.setImageResource(R.drawable.price_voice_select);
                }

            } else {
                ivIsselected.setImageResource(R.drawable.allcheckbox_n);
            }

            // Applies the cached user config at once, then requests a fresh copy. Each row bind
            // therefore repeats both the cache read and the request.
            String cache = new SPUtil("michat_systemsetting").getString(HttpApi.UserConfig.GET_USER_CONFIG, "");
            if (!TextUtils.isEmpty(cache)) {
                UserConfigInfo pUserConfigInfo = UserConfigInfo.PaseJsonData(cache);
                setUserConfigInfo(pUserConfigInfo);
            }
            new UserService().getUserConfig(new ReqCallback<UserConfigInfo>() {

                @Override
                public void onSuccess(UserConfigInfo pUserConfigInfo) {
                    //初始化 设置
                    setUserConfigInfo(pUserConfigInfo);
                }

                @Override
                public void onFail(int errCode, String message) {

                }
            });
            // Reattached on every row bind. A change sends "voice_disturb" for SOUND and
            // "video_disturb" otherwise, with "1" for on and "0" for off.
            sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    new UserService().setUserConfig(StringUtil.equals(type,SOUND)?"voice_disturb":"video_disturb", isChecked ? "1" : "0", new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // The toast uses the isChecked value captured when the switch changed,
                            // not the switch's current state.
                            if (isChecked) {
                                ToastUtil.showShortToastCenter("设置成功，开启后不能接听"+(!StringUtil.equals(type,SOUND)?"视频":"语音"));
                            } else {
                                ToastUtil.showShortToastCenter("设置成功，"+(!StringUtil.equals(type,SOUND)?"视频":"语音")+"恢复正常接听");
                            }
                        }

                        @Override
                        public void onFail(int errCode, String message) {
                            ToastUtil.showShortToastCenter(message);
                        }
                    });
                }
            });
        }

        /**
         * Shows the first i of the five star images and hides the rest. For example, i = 3 shows
         * start0 to start2 and hides start3 and start4. Values outside 1 to 5 change nothing.
         */
        private void setStart(int i) {
            switch (i) {
                case 1:
                    start0.setVisibility(View.VISIBLE);
                    start1.setVisibility(View.GONE);
                    start2.setVisibility(View.GONE);
                    start3.setVisibility(View.GONE);
                    start4.setVisibility(View.GONE);
                    break;
                case 2:
                    start0.setVisibility(View.VISIBLE);
                    start1.setVisibility(View.VISIBLE);
                    start2.setVisibility(View.GONE);
                    start3.setVisibility(View.GONE);
                    start4.setVisibility(View.GONE);
                    break;
                case 3:
                    start0.setVisibility(View.VISIBLE);
                    start1.setVisibility(View.VISIBLE);
                    start2.setVisibility(View.VISIBLE);
                    start3.setVisibility(View.GONE);
                    start4.setVisibility(View.GONE);
                    break;
                case 4:
                    start0.setVisibility(View.VISIBLE);
                    start1.setVisibility(View.VISIBLE);
                    start2.setVisibility(View.VISIBLE);
                    start3.setVisibility(View.VISIBLE);
                    start4.setVisibility(View.GONE);
                    break;
                case 5:
                    start0.setVisibility(View.VISIBLE);
                    start1.setVisibility(View.VISIBLE);
                    start2.setVisibility(View.VISIBLE);
                    start3.setVisibility(View.VISIBLE);
                    start4.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view built by the base class. The Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the async callbacks check
        // isViewPrepared and setUserConfigInfo checks sb for null.
        unbinder.unbind();
    }

    /**
     * Sets the switch from the config field for the current type: "1" means on and any other
     * value, including null, means off. Nothing happens if the config or the switch is null.
     */
    private void setUserConfigInfo(UserConfigInfo pUserConfigInfo) {

        if (null != pUserConfigInfo && null != sb) {
            if (StringUtil.equals(type,SOUND)){
                sb.setCheckedNoEvent(StringUtil.equals(pUserConfigInfo.voice_disturb, "1") ? true : false);
            }else {
                sb.setCheckedNoEvent(StringUtil.equals(pUserConfigInfo.video_disturb, "1") ? true : false);
            }
        }
    }
}
