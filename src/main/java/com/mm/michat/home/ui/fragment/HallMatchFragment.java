/*
 * Shows the match tab of the hall, with one of two layouts chosen by the sex value in UserSession.
 * For "2" a panel of checkboxes lets the user pick voice and video, shows prices, and starts or
 * stops matching through HallService. For any other value it shows a swipeable stack of
 * MatchUserInfo cards loaded from HallService.getMatchUserList, reloaded once every card is swiped
 * away or when the empty image is tapped. It registers with EventBus in onCreate to refresh price
 * labels, unregisters in onDestroy, and binds views in onCreateView and unbinds them in
 * onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.base.BaseFragment;
import com.mm.framework.cardswipelayout.CardItemTouchHelperCallback;
import com.mm.framework.cardswipelayout.CardLayoutManager;
import com.mm.framework.cardswipelayout.OnSwipeListener;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.MyWebView;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.WebVIewSetting;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.adapter.CardPanelAdapter;
import com.mm.michat.home.entity.MatchUserInfo;
import com.mm.michat.home.event.RefreshMatchPriceEvent;
import com.mm.michat.home.service.HallService;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to the three checkboxes of the "2" layout.
 */
public class HallMatchFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    Unbinder unbinder;
    public String TAG = getClass().getSimpleName();
    private String default_Title = "缘分";//默认标题文案

    RecyclerView rvCardpanel;
    TextView tvEmpty;
    ImageView ivEmpty;
    /**
     * Set in initView and read again by initData; an empty value takes the card-stack path in
     * both.
     */
    private String sex = "";
    /**
     * The adapter and the swipe callback both hold this list instance, so it is refilled in place
     * rather than replaced.
     */
    private List<MatchUserInfo> dataList = new ArrayList<>();
    private CardPanelAdapter cardPanelAdapter;
    LinearLayout llManLayout;
    LinearLayout llLadyLayout;
    CheckBox rbVideo;
    CheckBox rbSound;
    CheckBox rbMatch;
    MyWebView webview;
    TextView tvSoundPrice;
    TextView tvVideoPrice;
    LinearLayout llBottomLayout;
    RelativeLayout llEmpty;
    TextView tvMatchhint;

    /**
     * Overwritten in initView by the parcelable from the arguments, which may be null.
     */
    private SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();//该页面标题内容

    HallService hallService = new HallService();
    /**
     * canVideo and canSound follow the checkboxes; starting a match requires at least one of them
     * to be true.
     */
    private boolean canVideo = true;//是否勾选视频选项
    private boolean canSound = true;//是否勾选语音选项
    /**
     * Nothing in this class assigns these, so every list request sends true for both voice and
     * video.
     */
    private boolean manCanVideo = true;//获取匹配列表时的视频参数
    private boolean manCanSound = true;//获取匹配列表时的语音参数
    private boolean manLocation = true;

    public static final String BUNDLE_TITLE = "title";

    TextView title;


    /**
     * Stores the menu entry under BUNDLE_TITLE for initView to read back.
     */
    public static HallMatchFragment newInstance(SysParamBean.MenuBean menuBean) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE, menuBean);
        HallMatchFragment fragment = new HallMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_hall_match;
    }

    @Override
    protected void initView() {
        sex = UserSession.getUserSex();
        // The web view height is set only when an entry was passed. adheight is parsed as whole
        // dp, so "90" gives 90 dp converted to pixels; a non-numeric value makes Integer.valueOf
        // throw.
        menuBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (menuBean != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DimenUtil.dp2px(getActivity(),Integer.valueOf(menuBean.adheight)));
            webview.setLayoutParams(layoutParams);
            new WebVIewSetting(webview).setWebviewSetting();
        }
        // Only the value "2" selects the checkbox layout; anything else, including empty, selects
        // the card stack.
        if (!StringUtil.isEmpty(sex) && sex.equals("2")) {
            llManLayout.setVisibility(View.GONE);
            llLadyLayout.setVisibility(View.VISIBLE);
            initLadyView();
        } else {
            llManLayout.setVisibility(View.VISIBLE);
            llLadyLayout.setVisibility(View.GONE);
            initManView();
        }
    }

    /**
     * Defaults to voice and video on and matching off. The listeners are attached after these
     * calls so the initial states do not trigger onCheckedChanged.
     */
    private void initLadyView() {
        rbVideo.setChecked(true);
        rbSound.setChecked(true);
        rbMatch.setChecked(false);

        // Labels join the kind, the session price and the price description.
        tvSoundPrice.setText("语音" + UserSession.getSoundPrice() + UserSession.getPriceDesc());
        tvVideoPrice.setText("视频" + UserSession.getVideoPrice() + UserSession.getPriceDesc());
        rbVideo.setOnCheckedChangeListener(this);
        rbSound.setOnCheckedChangeListener(this);
        rbMatch.setOnCheckedChangeListener(this);

    }

    /**
     * Wires the card stack: the adapter renders dataList, the touch-helper callback removes swiped
     * items from that same list, and the card layout manager uses the touch helper for dragging.
     */
    private void initManView() {
        rvCardpanel.setItemAnimator(new DefaultItemAnimator());
        cardPanelAdapter = new CardPanelAdapter(getContext(), dataList, getChildFragmentManager());
        rvCardpanel.setAdapter(cardPanelAdapter);

        CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback<>(rvCardpanel.getAdapter(), dataList);
        cardCallback.setOnSwipedListener(new OnSwipeListener<MatchUserInfo>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                CardPanelAdapter.MyViewHolder myHolder = (CardPanelAdapter.MyViewHolder) viewHolder;
                // The card fades by up to 20%: a ratio of 0.5 gives alpha 0.9.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
                // Left drags reveal the dislike mark and right drags the like mark, in proportion
                // to the ratio; any other direction hides both.
                if (direction == ItemTouchHelper.LEFT) {
                    myHolder.ivDislike.setAlpha(Math.abs(ratio));
                } else if (direction == ItemTouchHelper.RIGHT) {
                    myHolder.ivLike.setAlpha(Math.abs(ratio));
                } else {
                    myHolder.ivDislike.setAlpha(0f);
                    myHolder.ivLike.setAlpha(0f);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, MatchUserInfo match, int direction) {
                CardPanelAdapter.MyViewHolder myHolder = (CardPanelAdapter.MyViewHolder) viewHolder;
                // Resets the fades so a reused holder starts fully opaque with both marks hidden.
                viewHolder.itemView.setAlpha(1f);
                myHolder.ivDislike.setAlpha(0f);
                myHolder.ivLike.setAlpha(0f);
            }


            @Override
            public void onSwipedClear() {
                // Runs when the last card is swiped away, refilling the stack from the server.
                loadMatchUserList();
            }
        });
        final ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(rvCardpanel, touchHelper);
        rvCardpanel.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(rvCardpanel);


    }

    @Override
    protected void initData() {
        // Same sex test as initView, so the list is fetched only when the card stack was set up
        // and cardPanelAdapter exists.
        if (StringUtil.isEmpty(sex) || !sex.equals("2")) {
            loadMatchUserList();
        }
    }

    /**
     * 加载列表
     */
    private void loadMatchUserList() {
        hallService.getMatchUserList(manCanSound, manCanVideo, new ReqCallback<List<MatchUserInfo>>() {
            @Override
            public void onSuccess(List<MatchUserInfo> list) {
                // A null or empty reply, or a failure, shows the empty view and leaves dataList as
                // it was.
                if (list == null || list.size() == 0) {
                    showEmptyView();
                    return;
                }
                // Cleared and refilled in place, then the adapter is told everything changed.
                dataList.clear();
                dataList.addAll(list);
                cardPanelAdapter.notifyDataSetChanged();
                llEmpty.setVisibility(View.GONE);
                llBottomLayout.setVisibility(View.VISIBLE);
                rvCardpanel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(int errCode, String message) {
                showEmptyView();
            }
        });

    }

    /**
     * Hides the stack and bottom bar and makes the empty image retry the load on tap; the listener
     * is replaced on each call.
     */
    private void showEmptyView() {
        llEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("暂时没有您想找的人哦~请稍后点击再试下吧");
        ivEmpty.setImageResource(R.mipmap.recycleview_matchenpty);
        llBottomLayout.setVisibility(View.GONE);
        rvCardpanel.setVisibility(View.GONE);
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMatchUserList();
            }
        });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Tracks each checkbox in its flag; the match box also starts or stops matching on the
        // server.
        switch (buttonView.getId()) {
            case R.id.rb_video:
                if (isChecked) {
                    rbVideo.setChecked(true);
                    canVideo = true;
                } else {
                    rbVideo.setChecked(false);
                    canVideo = false;
                }
                break;
            case R.id.rb_sound:
                if (isChecked) {
                    rbSound.setChecked(true);
                    canSound = true;
                } else {
                    rbSound.setChecked(false);
                    canSound = false;
                }
                break;
            case R.id.rb_match:
                if (isChecked) {
                    // With voice and video both off the match box is reset and a toast asks for at
                    // least one.
                    if (!canSound && !canVideo) {
                        rbMatch.setChecked(false);
                        ToastUtil.showShortToastCenter(getActivity(), "至少选择语音或视频一项");
                    } else {
                        rbMatch.setChecked(true);
                        // The request is sent and the hint and locks applied at once, without
                        // waiting for the reply; the reply only shows a toast.
                        hallService.startMatch(canSound, canVideo, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String msg) {
                                ToastUtil.showShortToastCenter(getActivity(), msg);
                            }

                            @Override
                            public void onFail(int errCode, String message) {
                                ToastUtil.showShortToastCenter(getActivity(), message);
                            }
                        });
                        tvMatchhint.setText("请稍等，正在匹配");
                        // Voice and video are locked while matching so the flags cannot change
                        // under a running match.
                        rbSound.setClickable(false);
                        rbVideo.setClickable(false);
                    }
                } else {
                    rbMatch.setChecked(false);
                    // Stopping restores the hint and makes voice and video selectable again.
                    hallService.stopMatch(new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String msg) {
                            ToastUtil.showShortToastCenter(getActivity(), msg);
                        }

                        @Override
                        public void onFail(int errCode, String message) {
                            ToastUtil.showShortToastCenter(getActivity(), message);
                        }
                    });
                    tvMatchhint.setText("开启有缘聊后，帅哥才容易找到你哦~");
                    rbSound.setClickable(true);
                    rbVideo.setClickable(true);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectDatas(RefreshMatchPriceEvent event) {
        if (tvSoundPrice == null || tvVideoPrice == null) {
            return;
        }
        if (event.getPriceType().equals("voice")) {
            tvSoundPrice.setText("语音" + event.getPrice() + UserSession.getPriceDesc());
        } else {
            tvVideoPrice.setText("视频" + event.getPrice() + UserSession.getPriceDesc());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than with the view is why setSelectDatas must tolerate unbound
        // labels.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so later callbacks must not rely on them.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
