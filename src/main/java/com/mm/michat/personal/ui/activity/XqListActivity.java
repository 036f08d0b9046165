/*
 * Shows a paged, pull-to-refresh list of rooms loaded through FriendshipService.getDenialList1,
 * and lets some users start a new room. initView wires the adapter, the empty and error views, the
 * divider and the listeners, and initData then calls onRefresh to load page 1 into a fresh list.
 * The adapter's load-more footer calls onLoadMore for each following page, stepping
 * denialListReqParam.pagenum. dataList holds the same items as roomAdapter, so item clicks and the
 * delayed reopen in MyRunnable can read room id, title and user id by position. The right
 * title-bar action picks between two dialogs and a toast based on session values.
 */
package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.CustomTips;
import com.mm.michat.home.ui.widget.XqListViewHolder;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.DenialListReqParam;
import com.mm.michat.personal.entity.XqItem;
import com.mm.michat.personal.service.SettingService;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 相亲房间列表
 */
public class XqListActivity extends MichatBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    EasyRecyclerView easyrectclerview;
    RoundButton rbReLoad;
    View errorView;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    String userid;
    /**
     * 好友请求service
     */
    FriendshipService friendshipService = new FriendshipService();
    /**
     * 列表请求参数
     */
    DenialListReqParam denialListReqParam = new DenialListReqParam();
    RecyclerArrayAdapter<XqItem.ListBean> roomAdapter;
    /**
     * Replaced as a whole by onRefresh with the server's list, which can be null when the response
     * has none, and extended by onLoadMore. Clicks index it by adapter position, so it must grow
     * in the same order as roomAdapter.
     */
    List<XqItem.ListBean> dataList = new ArrayList<>();
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult reacts only to answers
     * carrying this code.
     */
    private static final int REQ_PERMISSION_CODE = 0x100;

    /**
     * 检查权限
     */
    private boolean checkPermission() {
        // Runtime permission checks apply only from Marshmallow on, so older devices go straight
        // to returning true. Each of the five permissions not yet granted is collected, and all of
        // them are requested in one call. For example, if only CAMERA is missing, the request
        // array is {CAMERA} and the method returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);

            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_PHONE_STATE);

            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissionList.size() != 0) {
                String[] permissions = permissionList.toArray(new String[0]);
                ActivityCompat.requestPermissions(this, permissions, REQ_PERMISSION_CODE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQ_PERMISSION_CODE: {
                // A toast is shown for each denied entry, so two denials show it twice. Granted
                // results do nothing here.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showShortToastCenter("用户没有允许需要的权限，使用可能会受到限制！");

                    }
                }
            }
        }
    }

    /**
     * Position of the last tapped row. MyRunnable reads it to reopen that same room.
     */
    int selectedIndex = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.d("tlol>>>resultCode=" + resultCode);
        // Only result code 10086 triggers the reopen. MyRunnable runs at once, counts 1000 ms,
        // reposts itself for one more second, and on reaching 2000 ms opens the room at
        // selectedIndex. The reopen therefore happens about one second after the result arrives.
        if (resultCode == 10086) {
            KLog.d("tlol>>>resultCode06= finish");

            // The runnable is created once and then reused on every later 10086 result.
            if (mRunnable == null) {
                mRunnable = new MyRunnable();
                mHandler.postDelayed(mRunnable, 0);
            } else {
                mHandler.postDelayed(mRunnable,0);
            }
        }

    }
    /**
     * Loaded from the "sys_setting" preferences in initView. getCustomTips is called only while
     * the count is 0, so after one successful call later initView runs skip the request.
     */
    private int tipsNumber=0;
    private void getCustomTips(String task){
        SettingService settingService = new SettingService();
        // The returned CustomTips is not used; only the counter changes. On failure the counter
        // stays 0, so the next initView tries again.
        settingService.getCoutomTips(task,new ReqCallback<CustomTips>() {
            @Override
            public void onSuccess(CustomTips message) {
                new SPUtil("sys_setting").put(SPUtil.KEY_DAY_TIPS_NUMBER, tipsNumber+1) ;
                tipsNumber++;
            }

            @Override
            public void onFail(int errorCode, String message) {

            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        tipsNumber= new SPUtil("sys_setting").getInt(SPUtil.KEY_DAY_TIPS_NUMBER,0);

        // The boolean result is ignored, and the screen goes on loading whether or not the
        // permissions are granted.
        checkPermission();//权限
        titleBar.setCenterText(getResources().getString(R.string.xq), R.color.black);
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        titleBar.setLeftImage(R.drawable.ic_userinfo_return2);
        titleBar.setTitleBarBackColor(R.color.white);
        titleBar.setTitleBarCall(this);
        // The "open room" text appears only when UserSession.getUserSex() returns "2". Clicks on
        // it go to right_1_click.
        if (UserSession.getUserSex().equals("2"))
            titleBar.setRightText("开启房间", R.color.black);
        if (tipsNumber==0) getCustomTips("task");

        // Every view type gets an XqListViewHolder. Rows are bound from the XqItem.ListBean items
        // added via addAll.
        roomAdapter = new RecyclerArrayAdapter<XqItem.ListBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new XqListViewHolder(XqListActivity.this, parent);
            }
        };

        roomAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                KLog.d("tlol>>>onItemClick>1i=" + position);
                selectedIndex=position;
                // Reads room id, title and user id from dataList at the tapped position. It passes
                // false where showD passes true for the same call.
                HomeIntentManager.navToXqActivity(XqListActivity.this, dataList.get(position).getRoom_id(), dataList.get(position).getTitle(), dataList.get(position).getUserid(),false);
            }
        });

        // The footer calls this activity's onLoadMore when the list is scrolled to its end.
        roomAdapter.setMore(R.layout.view_more, this);
        // This is the error footer that onLoadMore's failure path shows. Both showing and tapping
        // it call resumeMore, so loading the next page is retried.
        roomAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                roomAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                roomAdapter.resumeMore();
            }
        });

        // These are whole-list states: showEmpty and showError in onRefresh switch to them. The
        // reload button on the error view runs onRefresh again.
        errorView = easyrectclerview.getErrorView();
        rbReLoad = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = easyrectclerview.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_accessenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无红娘开启相亲房间哦~");

        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XqListActivity.this.onRefresh();
            }
        });
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this);
        easyrectclerview.setLayoutManager(linearLayoutManager);
        // Sizes are converted from dp, so spacing looks the same at every screen density.
        // setDrawLastItem(false) leaves no divider under the final row.
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#ffffff"), DimenUtil.dp2px(this, 5), DimenUtil.dp2px(this, 12), DimenUtil.dp2px(this, 12));
        divider.setDrawLastItem(false);
        // A pull-to-refresh gesture calls onRefresh, which starts again from page 1.
        easyrectclerview.setRefreshListener(this);
        easyrectclerview.addItemDecoration(divider);
        easyrectclerview.setAdapter(roomAdapter);
    }
    @Override
    protected void initData() {
        onRefresh();
    }
    @Override
    public void onRefresh() {
        // Resetting to page 1 lets the next onLoadMore ask for page 2. lasttime is cleared too,
        // but only pagenum is sent in the request below.
        denialListReqParam.pagenum = 1;
        denialListReqParam.lasttime = 0L;
        friendshipService.getDenialList1("search", "", "" + denialListReqParam.pagenum, new ReqCallback<XqItem>() {
            @Override
            public void onSuccess(XqItem result) {
                KLog.d(result);
                // The adapter is cleared before refilling, so a refresh replaces the rows rather
                // than adding to them. A null or empty list shows the empty view instead.
                roomAdapter.clear();
                dataList = result.getList();
                if (result.getList() == null || result.getList().size() == 0) {
                    easyrectclerview.showEmpty();
                } else {
                    roomAdapter.addAll(dataList);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                // A failure shows the full error view. pagenum stays 1, so the reload button
                // repeats the same first-page request.
                easyrectclerview.showError();
            }
        });
    }


    @Override
    public void onLoadMore() {
        // pagenum is advanced before the request and is stepped back if the request fails.
        denialListReqParam.pagenum++;
        // Same request as onRefresh, with the advanced page number sent as a string. After a
        // refresh, the first call asks for "2"; if it fails, pagenum drops back to 1, and the
        // retry asks for "2" again.
        friendshipService.getDenialList1("search", "", "" + denialListReqParam.pagenum, new ReqCallback<XqItem>() {
            @Override
            public void onSuccess(XqItem result) {
                ArrayList<XqItem.ListBean> denialItems = new ArrayList<>();
                List<XqItem.ListBean> list = result.getList();
                if (result.getList() == null || result.getList().size() == 0) {
                    // An empty page stops the load-more footer, and pagenum keeps its advanced
                    // value. Loading resumes only after onRefresh resets paging.
                    roomAdapter.stopMore();
                } else {
                    for (int i = 0; i < result.getList().size(); i++) {
                    }
                    // Items are appended to both dataList and the adapter, so click positions keep
                    // matching the rows.
                    dataList.addAll(list);
                    roomAdapter.addAll(result.getList());
                }

            }

            @Override
            public void onFail(int errorCode, String message) {
                // On failure paging pauses on the error footer so the same page can be retried.
                denialListReqParam.pagenum--;
                roomAdapter.setError(R.layout.view_adaptererror);
            }
        });
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    public void left_1_click(boolean isFastDoubleClick) {
        super.left_1_click(isFastDoubleClick);
    }

    @Override
    public void right_1_click() {
        // Decision table: plutevalue "1" with status not "2" opens showD; plutevalue "1" with
        // status "2" shows the blocked-account toast; any other plutevalue opens showD1.
        KLog.d("tlol>>>getPlutevalue="+UserSession.getPlutevalue());
        if (StringUtil.equals(UserSession.getPlutevalue(),"1"))
        {
            if (!StringUtil.equals(UserSession.getStatus(),"2"))
                showD();
            else
                ToastUtil.showShortToastCenter("账号已被封禁！请联系小秘书！");
        }
        else {
            showD1();
        }

    }

    /**
     * 弹出框
     */
    private void showD() {
        // 这里构建的是在自定义View
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        // The custom layout holds the cancel and confirm buttons and the room-name field. It
        // replaces the dialog's content only after show().
        View dv = LayoutInflater.from(this).inflate(R.layout.dialog_choosepage, null);
        RoundButton btn_cancel = (RoundButton) dv.findViewById(R.id.choosepage_cancel);
        RoundButton btn_sure = (RoundButton) dv.findViewById(R.id.choosepage_sure);
        EditText et_page = (EditText) dv.findViewById(R.id.choosepage_edittext);

        final Dialog dialog = dialogBuilder.create();
        dialog.show();
        //将自定义View进行展示，而不是 其他的 Dialog内容；
        dialog.getWindow().setContentView(dv);
        // 允许弹出输入法
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 跳转到相亲的界面；
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String page = et_page.getText().toString();
                // A non-empty name opens the room screen with an empty room id, the entered name
                // as title, user id "1" and true. An empty name keeps the dialog open and shows a
                // toast.
                if (!StringUtil.isEmpty(page)) {
                    HomeIntentManager.navToXqActivity(XqListActivity.this, "", et_page.getText().toString(), "1",true);
                    dialog.dismiss();
                } else {
                    ToastUtil.showShortToastCenter("房间名字不能为空！");
                }
            }
        });
    }
    private void showD1() {
        // 这里构建的是在自定义View
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        // Single-button variant: the choice between AddComeActivity and face authentication
        // depends on UserSession.getRZ(), and the dialog closes in either case.
        View dv = LayoutInflater.from(this).inflate(R.layout.dialog_choosepage1, null);
        RoundButton btn_sure = (RoundButton) dv.findViewById(R.id.choosepage_sure);
        EditText et_page = (EditText) dv.findViewById(R.id.choosepage_edittext);
        final Dialog dialog = dialogBuilder.create();
        dialog.show();
        //将自定义View进行展示，而不是 其他的 Dialog内容；
        dialog.getWindow().setContentView(dv);
        // 已认证则进入申请页面，否则进入人脸认证
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.equals(UserSession.getRZ(),"1"))
                    startActivity(new Intent(XqListActivity.this,AddComeActivity.class));
                else
                UserIntentManager.navToFaceAuthActivity(XqListActivity.this);
                dialog.dismiss();
            }
        });
    }
    /**
     * Milliseconds counted up by MyRunnable in 1000 ms steps. It is reset to 0 once the room has
     * been reopened.
     */
    int elapsedMs = 0;
    /**
     * Bound to the main looper, so the posted runnable can start activities and touch views.
     * handleMessage adds nothing beyond the default.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    MyRunnable mRunnable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_denaillist;
    }

    /**
     * Posted with no delay from onActivityResult. The first run sets elapsedMs to 1000 and reposts
     * after one second; the second run reaches 2000, opens the room at selectedIndex and resets
     * the count for the next use.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            elapsedMs = elapsedMs + 1000;
            KLog.d("tlol>>>ti=" + elapsedMs);
            if (elapsedMs < 2000) {
                mHandler.postDelayed(this, 1000);
            } else {
                HomeIntentManager.navToXqActivity(XqListActivity.this, dataList.get(selectedIndex).getRoom_id(), dataList.get(selectedIndex).getTitle(), dataList.get(selectedIndex).getUserid(),false);
                elapsedMs=0;
            }
        }
    }

}
