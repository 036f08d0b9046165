package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.ChatPersonHead;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.ui.widget.emoticons.QqEmoticonsUtil;
import com.mm.michat.chat.utils.manager.ChatIntentManager;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.OtherUserInfoReqParam;

/**
 * A floating notice at the top of the screen for a chat message that arrives while its chat is not
 * open (also over other apps, which needs the overlay permission). It goes away after a few
 * seconds; a tap opens the chat.
 */
public class ChatFlowWindowView {

    private static final long SHOW_MS = 4000;

    private final Context mContext = MiChatApplication.getContext();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WindowManager wm;
    private View view;

    public void showChatFlowView(ChatMessage message) {
        final String userId = message.getSender();
        view = View.inflate(mContext, R.layout.chat_window_notification, null);
        OtherUserInfoReqParam user = OtherUserInfoDB.getOtherUserInfo(userId);
        ((TextView) view.findViewById(R.id.tv_name)).setText(user != null && user.nickname != null ? user.nickname : userId);
        QqEmoticonsUtil.spannableEmoticonFilter((TextView) view.findViewById(R.id.tv_content), message.getSummary());
        ChatPersonHead.getPersonHeadIcon(userId, (ImageView) view.findViewById(R.id.iv_head));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ChatIntentManager.navPopToHomeAcitivy(userId);
            }
        });
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        try {
            wm.addView(view, params);
        } catch (RuntimeException e) {
            KLog.w("ChatFlowWindowView", "overlay not allowed: " + e);
            view = null;
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, SHOW_MS);
    }

    private void dismiss() {
        if (view != null && view.getParent() != null) {
            wm.removeView(view);
        }
        view = null;
    }
}
