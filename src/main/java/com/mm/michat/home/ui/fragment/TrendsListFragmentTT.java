/*
 * Shows a paged list of rooms fetched by FriendshipService.getDenialList1 with the "search" type,
 * and lets eligible users open a dialog to create or apply for one. onRefresh resets the page to 1
 * and replaces the list. onLoadMore moves the page forward and appends, stepping it back on
 * failure. dataList is kept in step with the adapter so that item clicks can read the tapped row
 * by position. Refreshes are started by lazyFetchData, every onResume, the row's reload button and
 * three EventBus events. onDestroyView nulls the adapter and recycler so that late network
 * callbacks stop at their null checks.
 */
package com.mm.michat.home.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.event.RefreshHallEvent;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.event.NetworkStateEvent;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.UserTrendsReqParam;
import com.mm.michat.home.event.IsVisibleToUserEvent;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.widget.XqListViewHolder;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.DenialListReqParam;
import com.mm.michat.personal.entity.XqItem;
import com.mm.michat.personal.ui.activity.AddComeActivity;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrendsListFragmentTT extends MichatBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnNoMoreListener {
    List<XqItem.ListBean> dataList = new ArrayList<>();
    @BindView(R.id.recyclerview)
    EasyRecyclerView recyclerView;
    private RecyclerArrayAdapter<XqItem.ListBean> trendsAdapter;
    private UserTrendsReqParam userTrendsReqParam = new UserTrendsReqParam();
    View rootView;
    @BindView(R.id.rb_reloading)
    RoundButton rbReLoad;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    Unbinder unbinder;
    View errorView, emptyView;
    @BindView(R.id.iv_addtrends)
    TextView ivAddtrends;
    FriendshipService friendshipService = new FriendshipService();
    DenialListReqParam denialListReqParam = new DenialListReqParam();
    /**
     * Set at construction and again at each onLoadMore, never in onRefresh; the
     * IsVisibleToUserEvent handler compares it with the current time to decide whether the list is
     * stale.
     */
    long refreshtime = System.currentTimeMillis();

    public static TrendsListFragmentTT newInstance() {
        TrendsListFragmentTT trendsListFragment = new TrendsListFragmentTT();
        return trendsListFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_xq_list;
    }

    @Override
    protected void initData() {
    }

    int selectedPosition = 0;

    @Override
    protected void initView() {
        // A session sex value of "1" hides the add button; the click handler below still checks
        // for "2" to pick the second dialog.
        if (UserSession.getUserSex().equals("1")) {
            ivAddtrends.setVisibility(View.GONE);
        }
        ivAddtrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("tlol>>>getPlutevalue=" + UserSession.getPlutevalue());

                // Three outcomes: a plutevalue of "1" opens the room-name dialog unless status is
                // "2" (banned-account toast); otherwise sex "2" gets the showD1 dialog and
                // everyone else gets a toast saying the matchmaker role is required.
                if (StringUtil.equals(UserSession.getPlutevalue(), "1")) {
                    if (!UserSession.getStatus().equals("2")) {
                        showD();
                    } else {
                        ToastUtil.showShortToastCenter("账号已被封禁！请联系小秘书！");
                    }
                } else {
                    if (UserSession.getUserSex().equals("2")) {
                        showD1();
                    } else {
                        ToastUtil.showShortToastCenter("必须成为红娘才可以使用此功能哦！");
                    }

                }


            }
        });

        // Every view type uses the same XqListViewHolder.
        trendsAdapter = new RecyclerArrayAdapter<XqItem.ListBean>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new XqListViewHolder(getActivity(), parent);
            }
        };
        trendsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                KLog.d("tlol>>>onItemClick>1i=" + position);
                selectedPosition = position;
                // The room id, title and owner id go into HomeActivity's static fields before
                // navigating, so the next screen can read them. The last flag is false here, while
                // showD passes true.
                HomeActivity.roomId = dataList.get(position).getRoom_id();
                HomeActivity.roomTitle = dataList.get(position).getTitle();
                HomeActivity.roomUserId = dataList.get(position).getUserid();
                HomeIntentManager.navToXqActivity(getActivity(), dataList.get(position).getRoom_id(), dataList.get(position).getTitle(), dataList.get(position).getUserid(), false);
            }
        });
        // Registers this fragment as the load-more listener, so reaching the view_more footer
        // calls onLoadMore.
        trendsAdapter.setMore(R.layout.view_more, TrendsListFragmentTT.this);
        // Both showing and tapping the error footer call resumeMore. Together with the page
        // decrement in onLoadMore's onFail, this retries the failed page rather than skipping it.
        trendsAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                trendsAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                trendsAdapter.resumeMore();
            }
        });
        // The reload button and empty-state views belong to the EasyRecyclerView's own error and
        // empty views, so the ButterKnife-bound references are replaced with lookups inside those
        // views.
        errorView = recyclerView.getErrorView();
        rbReLoad = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无红娘开启相亲房间哦~");

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#ffffff"), DimenUtil.dp2px(getActivity(), 5), DimenUtil.dp2px(getActivity(), 12), DimenUtil.dp2px(getActivity(), 12));
        dividerDecoration.setDrawLastItem(false);
         // Only this 8dp white divider is added to the list; the padded dividerDecoration above is
         // configured but never attached.
         DividerDecoration dividerDecoration1 = new DividerDecoration(Color.parseColor("#FFFFFF"), DimenUtil.dp2px(getContext(),8));
        recyclerView.addItemDecoration(dividerDecoration1);


        // Fills the adapter from dataList before attaching it. When the view is recreated, this
        // puts the previously loaded rows back at once; on first creation the list is empty and
        // the empty view is shown below.
        trendsAdapter.addAll(dataList);
        trendsAdapter.notifyDataSetChanged();
        recyclerView.setAdapterWithProgress(trendsAdapter);

        recyclerView.setRefreshListener(this);
        if (dataList != null && dataList.size() <= 0) {
            recyclerView.showEmpty();
        }
    }

    /**
     * Room-name dialog: cancel dismisses it, and confirm opens the room screen to create a room
     * with the typed title.
     */
    private void showD() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView1 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choosepage, null);
        RoundButton btn1 = (RoundButton) dialogView1.findViewById(R.id.choosepage_cancel);
        RoundButton btn2 = (RoundButton) dialogView1.findViewById(R.id.choosepage_sure);
        EditText editText = (EditText) dialogView1.findViewById(R.id.choosepage_edittext);


        final Dialog activedialog = builder.create();
        activedialog.show();
        // The custom view is set on the window after show(). Clearing FLAG_ALT_FOCUSABLE_IM lets
        // the EditText in that custom content bring up the soft keyboard, which AlertDialog
        // otherwise blocks.
        activedialog.getWindow().setContentView(dialogView1);
        activedialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activedialog.dismiss();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name shows a toast and returns without dismissing, so the user can type
                // again.
                if (StringUtil.isEmpty(editText.getText().toString())) {
                    ToastUtil.showShortToastCenter("房间名字不能为空！");
                    return;
                }
                // Passes an empty room id, the typed title, a user id of "1" and the flag true,
                // where a list click passes an existing room and false.
                HomeIntentManager.navToXqActivity(getActivity(), "", editText.getText().toString(), "1", true);
                activedialog.dismiss();
            }
        });


    }

    /**
     * Single-button dialog: confirm opens AddComeActivity when the session's RZ value is "1",
     * otherwise the face-auth screen, and dismisses in both cases.
     */
    private void showD1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView1 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choosepage1, null);
        RoundButton btn2 = (RoundButton) dialogView1.findViewById(R.id.choosepage_sure);
        EditText editText = (EditText) dialogView1.findViewById(R.id.choosepage_edittext);


        final Dialog activedialog = builder.create();
        activedialog.show();
        activedialog.getWindow().setContentView(dialogView1);

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.equals(UserSession.getRZ(), "1")) {
                    startActivity(new Intent(getActivity(), AddComeActivity.class));
                } else {
                    UserIntentManager.navToFaceAuthActivity(getActivity());
                }
                activedialog.dismiss();
            }
        });


    }


    @Override
    protected void lazyFetchData() {
        // onResume also calls onRefresh, so a first visible display can start this request more
        // than once.
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // Restarts paging: only pagenum is sent, as a string ("1" here); lasttime is reset but not
        // passed to the request.
        denialListReqParam.pagenum = 1;
        denialListReqParam.lasttime = 0;
        friendshipService.getDenialList1("search", "", denialListReqParam.pagenum + "", new ReqCallback<XqItem>() {
            @Override
            public void onSuccess(XqItem result) {
                // The adapter is nulled in onDestroyView, so a response arriving after the view is
                // gone is dropped here.
                if (trendsAdapter == null) {
                    return;
                }
                trendsAdapter.clear();
                // dataList now refers to the server's list itself, and later pages are appended to
                // it. This keeps positions in dataList equal to adapter positions for onItemClick.
                dataList = result.getList();
                if (result.getList() == null || result.getList().size() == 0) {
                    recyclerView.showEmpty();
                } else {
                    trendsAdapter.addAll(dataList);

                }

            }

            @Override
            public void onFail(int errcode, String errmsg) {
                // the view may already be destroyed when the request fails
                if (recyclerView == null) {
                    return;
                }
                recyclerView.showError();

            }
        });


    }


    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {

    }

    @Override
    public void onLoadMore() {
        // Load-more is the only place refreshtime moves, so a recent scroll also delays the
        // stale-list refresh.
        refreshtime = System.currentTimeMillis();
        // The page is advanced before the request; for example 1 becomes 2 and "2" is sent. The
        // failure branch undoes this so that a retry asks for page 2 again.
        denialListReqParam.pagenum++;
        friendshipService.getDenialList1("search", "", denialListReqParam.pagenum + "", new ReqCallback<XqItem>() {
            @Override
            public void onSuccess(XqItem result) {
                if (trendsAdapter == null) {
                    return;
                }
                List<XqItem.ListBean> dataLists = new ArrayList<>();
                dataLists = result.getList();
                if (result.getList() == null || result.getList().size() == 0) {
                    // An empty or null page ends paging by stopping the load-more footer.
                    trendsAdapter.stopMore();
                } else {
                    for (int i = 0; i < result.getList().size(); i++) {

                    }
                    // Appends to both dataList and the adapter so that the click handler's
                    // dataList.get(position) matches the tapped row.
                    dataList.addAll(dataLists);
                    trendsAdapter.addAll(result.getList());

                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                if (trendsAdapter == null) {
                    return;
                }
                // Steps the page back, stops the footer and shows the error layout. The error
                // listener's resumeMore lets the user retry the same page.
                denialListReqParam.pagenum--;
                trendsAdapter.stopMore();
                trendsAdapter.setError(R.layout.view_adaptererror);

            }

        });

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, from onCreate to onDestroy, so events can
        // arrive while the view is destroyed. The refresh they start is then dropped by the
        // callbacks' null checks.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads page 1 and discards any loaded later pages.
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initView, which uses ivAddtrends and recyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        KLog.d("onCreateView" + this.getClass().getName() + "====" + this.toString());
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter and nulls recyclerView and trendsAdapter. The null checks in the
        // request callbacks rely on these fields to tell that the view is gone.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        trendsAdapter = null;
        rootLayout = null;
        unbinder.unbind();

        KLog.d("onDestroyView" + this.getClass().getName() + "====" + this.toString() + "====" + userTrendsReqParam.type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshHallEvent event) {
        // On API 18 and above, events are ignored while the fragment is detached or hidden. Beyond
        // that, a refresh happens only when the fragment is marked visible to the user and the
        // application is not in the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) return;
        try {
            if (this.getUserVisibleHint() && !MiChatApplication.isBackground) {
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(IsVisibleToUserEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) return;
            if (event==null){
            return;
        }
        // Only position 0 triggers this. The list refreshes when more than 5*60*1000 = 300000 ms
        // have passed since refreshtime; for example, an event at refreshtime+301000 refreshes,
        // and one at +299000 does nothing.
        if (event!=null&&event.getPosition()==0) {
            if (System.currentTimeMillis() - refreshtime > 5 * 60 * 1000) {
                KLog.d("IsVisibleToUserEvent", "IsVisibleToUserEvent" + "----refresh");
                onRefresh();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NetworkStateEvent event) {
        // After reconnecting, the list reloads only when the adapter still exists and holds no
        // rows, so a loaded list is left alone.
        if (event!=null&&event.isConnected() && trendsAdapter != null && trendsAdapter.getAllData().size() <= 0) {
           onRefresh();
        }
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
