package com.mm.michat.home.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.MessageFactory;
import com.mm.michat.chat.event.ChatToChat;
import com.mm.michat.chat.event.RefreshConversationEvent;
import com.mm.michat.chat.utils.manager.ChatIntentManager;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.event.SessionListVisibleEvent;
import com.mm.michat.personal.entity.SysParamBean;
import com.mm.michat.personal.service.UserService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The conversation list ("message" tab of ConversationFragment): one row per C2C conversation the
 * IM SDK holds, with the partner's kept name (asked of the backend when none is kept) and head and the
 * last message. A tap opens the chat.
 * A notice row asks the user to allow notifications when they are switched off.
 */
public class SessionListsFragment extends MichatBaseFragment {

    private static final String BUNDLE_MENU = "menubean";

    /** The partner of the chat now open (set by MiChatActivity), "" when none is open. */
    public static String current_chat_userId = "";

    RoundButton gotoSetting;
    TextView tvPersionhint;
    RelativeLayout noticeLayout;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout ll_message;

    private final List<Row> rows = new ArrayList<>();
    private SessionAdapter adapter;

    public static SessionListsFragment newInstance(SysParamBean.MenuBean menuBean) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_MENU, menuBean);
        SessionListsFragment fragment = new SessionListsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_sessionlists;
    }

    @Override
    protected void initView() {
        adapter = new SessionAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> loadSessions());
        gotoSetting.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
            startActivity(intent);
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyFetchData() {
        loadSessions();
    }

    @Override
    public void onResume() {
        super.onResume();
        showNotice();
        if (hasFetchData) {
            loadSessions();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SessionListVisibleEvent event) {
        if (adapter != null) {
            loadSessions();
        }
    }

    /** A message came in or went out: the list is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshConversationEvent event) {
        if (adapter != null && hasFetchData) {
            loadSessions();
        }
    }

    /** The chat screen closed on a tap of another unread partner: that partner's chat opens. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ChatToChat event) {
        if (getActivity() == null || TextUtils.isEmpty(event.getUserId())) {
            return;
        }
        OtherUserInfoReqParam param = OtherUserInfoDB.getOtherUserInfo(event.getUserId());
        if (param == null) {
            param = new OtherUserInfoReqParam();
            param.userid = event.getUserId();
        }
        ChatIntentManager.navToMiChatActivity(getActivity(), param);
    }

    private void showNotice() {
        if (noticeLayout == null) {
            return;
        }
        boolean enabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        noticeLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /** Reads the SDK's conversations (system and group ones left out) and their last messages. */
    void loadSessions() {
        rows.clear();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (conversation.getType() != TIMConversationType.C2C || TextUtils.isEmpty(conversation.getPeer())) {
                continue;
            }
            final Row row = new Row(conversation.getPeer());
            rows.add(row);
            conversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMMessage> msgs) {
                    if (msgs != null && !msgs.isEmpty()) {
                        row.last = msgs.get(0);
                        // Newest conversation first.
                        Collections.sort(rows, (a, b) -> Long.compare(time(b), time(a)));
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
    }

    static long time(Row row) {
        return row.last == null ? 0 : row.last.timestamp();
    }

    static String summary(TIMMessage msg) {
        if (msg == null || msg.getElementCount() == 0) {
            return "";
        }
        ChatMessage chat = MessageFactory.getChatMessage(msg, 0);
        return chat == null ? "[消息]" : chat.getSummary();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    static class Row {
        final String peer;
        TIMMessage last;

        Row(String peer) {
            this.peer = peer;
        }
    }

    class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sessionlist, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final Row row = rows.get(position);
            final OtherUserInfoReqParam info = OtherUserInfoDB.getOtherUserInfo(row.peer);
            String name = info != null && !TextUtils.isEmpty(info.nickname) ? info.nickname : row.peer;
            if (info == null) {
                OtherUserInfoReqParam ask = new OtherUserInfoReqParam();
                ask.userid = row.peer;
                new UserService().getUserinfo(ask, new ReqCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam data) {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
            }
            holder.tvName.setText(name);
            holder.tvMsg.setText(summary(row.last));
            holder.tvTime.setText(row.last == null ? ""
                    : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(row.last.timestamp() * 1000)));
            if (info != null && !TextUtils.isEmpty(info.smallheadpho)) {
                Glide.with(holder.itemView.getContext()).load(info.smallheadpho).into(holder.ivHead);
            } else {
                holder.ivHead.setImageResource(R.drawable.head_default);
            }
            holder.itemView.setOnClickListener(v -> {
                OtherUserInfoReqParam param = info;
                if (param == null) {
                    param = new OtherUserInfoReqParam();
                    param.userid = row.peer;
                }
                ChatIntentManager.navToMiChatActivity(getActivity(), param);
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView ivHead;
            final TextView tvName;
            final TextView tvMsg;
            final TextView tvTime;

            Holder(View itemView) {
                super(itemView);
                ivHead = itemView.findViewById(R.id.riv_userheader);
                tvName = itemView.findViewById(R.id.tv_username);
                tvMsg = itemView.findViewById(R.id.tv_msg);
                tvTime = itemView.findViewById(R.id.tv_time);
            }
        }
    }
}
