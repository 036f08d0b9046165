package com.mm.michat.home.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.TimeUtil;
import com.mm.michat.chat.entity.MessageEvent;
import com.mm.michat.chat.event.RefreshConversationEvent;
import com.mm.michat.chat.utils.manager.ChatIntentManager;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.adapter.SessionTopAdapter;
import com.mm.michat.home.adapter.viewholder.SessionListViewHolder;
import com.mm.michat.home.entity.NomalConversation;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.event.SessionListVisibleEvent;
import com.mm.michat.home.service.ConversationService;
import com.mm.michat.new_message_db.ConversionBean;
import com.mm.michat.new_message_db.ConversionDB;
import com.mm.michat.personal.entity.MessageMenu;
import com.mm.michat.personal.entity.SysParamBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 消息页的会话列表：IM 里的单聊会话，置顶的在前，其余按最后一条消息的时间排列；每行显示对方头像、
 * 昵称、最后一条消息、时间与未读数。点一行进入聊天，长按可删除会话。顶部是系统参数下发的快捷入口，
 * 通知被关闭时提示去设置里打开。收到新消息、下拉、页面可见时刷新，并广播未读总数。
 */
public class SessionListsFragment extends MichatBaseFragment implements Observer {

    public static final String BUNDLE_TITLE = "title";

    /** The peer whose chat is open now: its messages do not count as unread. */
    public static String current_chat_userId = "";

    RoundButton gotoSetting;
    TextView tvPersionhint;
    RelativeLayout noticeLayout;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout ll_message;

    private final ConversationService conversationService = new ConversationService();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<NomalConversation> conversations = new ArrayList<>();
    private SessionListAdapter adapter;

    public static SessionListsFragment newInstance(SysParamBean.MenuBean menuBean) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE, menuBean);
        SessionListsFragment fragment = new SessionListsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_session_lists;
    }

    @Override
    protected void initView() {
        adapter = new SessionListAdapter(R.layout.item_session_list, conversations);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (position >= 0 && position < conversations.size()) {
                    openChat(conversations.get(position));
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (position >= 0 && position < conversations.size()) {
                    confirmDelete(conversations.get(position));
                }
                return true;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadConversations();
            }
        });
        gotoSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotificationSettings();
            }
        });
        initTopMenu();
        MessageEvent.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
    }

    /** The shortcut icons above the list (sysparam messageHeadMenu); hidden when there are none. */
    private void initTopMenu() {
        SysParamBean sysParam = SysParamBean.paseSysPamData(
                new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, ""));
        final List<MessageMenu> menus = sysParam == null ? null : sysParam.messageHeadMenu;
        if (menus == null || menus.isEmpty()) {
            ll_message.setVisibility(View.GONE);
            return;
        }
        RecyclerView topList = new RecyclerView(getContext());
        topList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        SessionTopAdapter topAdapter = new SessionTopAdapter(R.layout.item_session_top, menus);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                PaseJsonData.parseWebViewTag(menus.get(position).url, getContext());
            }
        });
        topList.setAdapter(topAdapter);
        ll_message.addView(topList, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ll_message.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyFetchData() {
        loadConversations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // notifications may have been switched on in the settings meanwhile
        showNoticeHint();
        if (adapter != null) {
            loadConversations();
        }
    }

    private void showNoticeHint() {
        if (getContext() == null || noticeLayout == null) {
            return;
        }
        boolean enabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        noticeLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
        tvPersionhint.setText(R.string.session_notice_hint);
    }

    private void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getContext().getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /** Reads the IM's conversations, then each one's last message, and shows them. */
    private void loadConversations() {
        conversationService.getConversionList(new ReqCallback<List<NomalConversation>>() {
            @Override
            public void onSuccess(final List<NomalConversation> list) {
                if (!isAdded()) {
                    return;
                }
                if (list.isEmpty()) {
                    show(list);
                    return;
                }
                final int[] pending = {list.size()};
                for (final NomalConversation item : list) {
                    item.getConversation().getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                        @Override
                        public void onError(int code, String desc) {
                            done();
                        }

                        @Override
                        public void onSuccess(List<TIMMessage> messages) {
                            if (messages != null && !messages.isEmpty()) {
                                item.setLastMessage(messages.get(0));
                            }
                            done();
                        }

                        private void done() {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (--pending[0] == 0 && isAdded()) {
                                        show(list);
                                    }
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (isAdded()) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void show(List<NomalConversation> list) {
        refreshLayout.finishRefresh();
        List<NomalConversation> sorted = new ArrayList<>(list);
        Collections.sort(sorted, new Comparator<NomalConversation>() {
            @Override
            public int compare(NomalConversation a, NomalConversation b) {
                boolean topA = isTop(a.getIdentify());
                boolean topB = isTop(b.getIdentify());
                if (topA != topB) {
                    return topA ? -1 : 1;
                }
                return Long.compare(timeOf(b), timeOf(a));
            }
        });
        conversations.clear();
        conversations.addAll(sorted);
        adapter.notifyDataSetChanged();
        int unread = 0;
        for (NomalConversation item : conversations) {
            unread += unreadOf(item.getIdentify());
        }
        EventBus.getDefault().post(new RefreshUnReadEvent(unread, RefreshUnReadEvent.UnReadType.CHAT_MSG));
    }

    private static boolean isTop(String userid) {
        OtherUserInfoReqParam info = OtherUserInfoDB.getOtherUserInfo(userid);
        return info != null && StringUtil.equals(info.is_msg_top, "1");
    }

    /** Seconds of the last message: the stored conversation row, else the IM's last message. */
    private static long timeOf(NomalConversation item) {
        ConversionBean row = ConversionDB.queryRecord(item.getIdentify());
        return row != null && row.msg_timestamp > 0 ? row.msg_timestamp : item.getLastMessageTime();
    }

    private static int unreadOf(String userid) {
        if (StringUtil.equals(userid, current_chat_userId)) {
            return 0;
        }
        ConversionBean row = ConversionDB.queryRecord(userid);
        return row == null ? 0 : Math.max(0, row.unread_num);
    }

    /** The text of the last message: the stored summary, else the IM message's own text. */
    private String summaryOf(NomalConversation item) {
        ConversionBean row = ConversionDB.queryRecord(item.getIdentify());
        if (row != null && !StringUtil.isEmpty(row.draft)) {
            return getString(R.string.session_draft) + row.draft;
        }
        if (row != null && !StringUtil.isEmpty(row.summary)) {
            return row.summary;
        }
        TIMMessage last = item.getLastMessage();
        if (last == null || last.getElementCount() == 0) {
            return "";
        }
        TIMElem elem = last.getElement(0);
        return elem instanceof TIMTextElem ? StringUtil.show(((TIMTextElem) elem).getText()) : getString(R.string.session_message);
    }

    /** Who the peer is: the cached profile, else the conversation row, else just the id. */
    private static OtherUserInfoReqParam peerOf(String userid) {
        OtherUserInfoReqParam info = OtherUserInfoDB.getOtherUserInfo(userid);
        if (info == null) {
            info = new OtherUserInfoReqParam();
            info.userid = userid;
            ConversionBean row = ConversionDB.queryRecord(userid);
            if (row != null) {
                info.nickname = StringUtil.show(row.nickname);
                info.headpho = StringUtil.show(row.headpho);
                info.smallheadpho = info.headpho;
            }
        }
        return info;
    }

    private void openChat(NomalConversation item) {
        String userid = item.getIdentify();
        ConversionDB.updataConversonHasRead(userid);
        ConversionDB.updataConversonChecktime(userid);
        ChatIntentManager.navToMiChatActivity(getActivity(), peerOf(userid));
    }

    private void confirmDelete(final NomalConversation item) {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.session_delete_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        conversationService.delConversation(TIMConversationType.C2C, item.getIdentify());
                        ConversionDB.deleteRecord(item.getIdentify());
                        loadConversations();
                    }
                })
                .show();
    }

    /** New IM messages arrive through MessageEvent, possibly off the main thread. */
    @Override
    public void update(Observable observable, Object data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    loadConversations();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SessionListVisibleEvent event) {
        if (isAdded()) {
            showNoticeHint();
            loadConversations();
        }
    }

    /** A double tap on the message tab: back to the top and reload. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshConversationEvent event) {
        if (isAdded()) {
            recyclerView.scrollToPosition(0);
            loadConversations();
        }
    }

    @Override
    public void onDestroy() {
        MessageEvent.getInstance().deleteObserver(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private class SessionListAdapter extends BaseQuickAdapter<NomalConversation, SessionListViewHolder> {

        SessionListAdapter(int layoutResId, List<NomalConversation> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(SessionListViewHolder helper, NomalConversation item) {
            String userid = item.getIdentify();
            OtherUserInfoReqParam peer = peerOf(userid);
            String head = StringUtil.isEmpty(peer.smallheadpho) ? peer.headpho : peer.smallheadpho;
            Glide.with(mContext).load(head).placeholder(R.drawable.head_default).error(R.drawable.head_default)
                    .into(helper.riv_userheader);
            helper.tv_username.setText(StringUtil.isEmpty(peer.nickname) ? userid : peer.nickname);
            helper.tv_msg.setText(summaryOf(item));
            long time = timeOf(item);
            helper.tv_time.setText(time > 0 ? TimeUtil.getFriendlyTimeSpanByNow(time * 1000) : "");
            helper.tv_top.setVisibility(isTop(userid) ? View.VISIBLE : View.GONE);
            helper.iv_friend_label.setVisibility(StringUtil.equals(peer.isfriend, "Y") ? View.VISIBLE : View.GONE);
            int unread = unreadOf(userid);
            helper.tv_unreader.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            helper.tv_unreader.setText(unread > 99 ? "99+" : String.valueOf(unread));
        }
    }
}
