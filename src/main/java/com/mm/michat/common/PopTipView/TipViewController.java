package com.mm.michat.common.PopTipView;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.ChatPersonHead;
import com.mm.michat.base.utils.DeviceUtil;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.TimeUtil;
import com.mm.michat.chat.ui.widget.emoticons.QqEmoticonsUtil;
import com.mm.michat.chat.utils.manager.ChatIntentManager;
import com.mm.michat.common.widget.CircleImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Controller class to show the Tip View.
 */
public final class TipViewController implements View.OnClickListener, View.OnTouchListener, ViewContainer.KeyEventHandler {
    /**
     * Static, so all instances share one timer and countdown. A newer tip's timer replaces the
     * stored reference.
     */
    private static Timer tipTimer;
    /**
     * Counted in timer ticks of one second after a 100 ms delay. With 4 the view is removed on the
     * fourth tick, about 3.1 s after show.
     */
    public static int SHOW_TIMEOUT = 4;
    private static int showTimeout = SHOW_TIMEOUT;
    private Context mContext;
    private WindowManager mWindowManager;
    private ViewContainer mWholeView;
    private View mContentView;
    private ViewDismissHandler mViewDismissHandler;
    private TextView tvnickname;
    private TextView tvrecvmsg;

    private RelativeLayout layout_status_bar;
    private String nickname;
    private String msgContent;
    private ImageView img_receive;
    private TextView tvtime;

    private  String userId;
    private  String img_url;
    /**
     * Static flag: set by show and updateContent, cleared by every dismissal path.
     */
    public static  boolean isShowing = false;
    public TipViewController(Context context,String nickname, String msg,String userid,String img_url ) {
        mContext = context;
        this.nickname = nickname;
        this.msgContent = msg;
        this.userId = userid;
        this.img_url = img_url;

        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
    private String TAG = getClass().getSimpleName();
    /**
     * Listen to the dismiss event raised when the tip view dismiss.
     */
    public interface ViewDismissHandler {
        /**
         * Fired when the view is dismissed, right after it has been
         * removed from the window.
         * <p/>
         * This callback will be invoked when any of the situations applied:
         * <ul>
         * <li>User touches or swipes the view</li>
         * <li>Timeout because there is no response for a long time</li>
         * <li>User presses the BACK key</li>
         * </ul>
         */
        void onViewDismiss();
    }
    public void setViewDismissHandler(ViewDismissHandler handler) {
        mViewDismissHandler = handler;
    }

    /**
     * Needs show() to have run first, because the text views are only found there. The avatar and
     * attached image are not updated.
     */
    public void updateContent(String nickName,String recvMsg,String userId,String img_url){
        this.userId =userId;
        tvnickname.setText(nickName);
        QqEmoticonsUtil.spannableEmoticonFilter(tvrecvmsg, recvMsg);

        tvtime.setText(TimeUtil.millis2String(System.currentTimeMillis(),"K:mm a"));
        isShowing = true;
    }
    @Override public void onClick(View v) {
        removePoppedViewAndClear();
        ChatIntentManager.navPopToHomeAcitivy(userId);
        Log.i(TAG,"onClick");
    }
    /**
     * Sets the bar to full width (MATCH_PARENT) and to the status bar's height. This pushes
     * the content below the status bar, because the window is laid out from the top of the screen.
     */
    void setAudoHeight(View view){
        int statusBarHeight = DimenUtil.getStatusHeight();
        int  height = DimenUtil.dp2px(mContext,50);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = statusBarHeight;
        view.setLayoutParams(layoutParams);
    }
    public void show() {
        isShowing = true;
        ViewContainer view = (ViewContainer) View.inflate(mContext, R.layout.poptip_view, null);
        tvnickname = (TextView) view.findViewById(R.id.tv_nickname);
        tvnickname.setText(nickname);
        tvrecvmsg = (TextView) view.findViewById(R.id.tv_recvmsg);
        head_icon = (CircleImageView) view.findViewById(R.id.head_icon);
        img_receive = (ImageView) view.findViewById(R.id.img_receive);
        layout_status_bar = (RelativeLayout) view.findViewById(R.id.layout_status_bar);
        QqEmoticonsUtil.spannableEmoticonFilter(tvrecvmsg, msgContent);
        ChatPersonHead.getPersonHeadIcon(userId,head_icon);
        tvtime = (TextView) view.findViewById(R.id.tv_time);
        tvtime.setText(TimeUtil.millis2String(System.currentTimeMillis(),"K:mm a"));
        mWholeView = view;
        mContentView = view.findViewById(R.id.pop_view_content_view);
        setAudoHeight(layout_status_bar);
        if(!TextUtils.isEmpty(img_url)){
            Glide.with(img_receive.getContext()).load(img_url).into(img_receive);
            img_receive.setVisibility(View.VISIBLE);
        }else{
            img_receive.setVisibility(View.GONE);
        }
        mWholeView.setOnTouchListener(this);
        mWholeView.setKeyEventHandler(this);
        // Non-MIUI devices end up with TYPE_PHONE on every API level; only MIUI versions other
        // than V9 and V10 use TYPE_TOAST.
        int wType = 0;
        if(DeviceUtil.getSystem().equals("sys_miui")){
            String MIV = DeviceUtil.getSystemProperty("ro.miui.ui.version.name");
            KLog.d("TIPVIEWCONTROLLER","miuiVERSION"+MIV);
            // MIUI V9/V10 use a phone window, other MIUI versions a toast window
            if(!StringUtil.isEmpty(MIV) && ("V9".equals(MIV) || "V10".equals(MIV)))
            {
                wType = WindowManager.LayoutParams.TYPE_PHONE;
            } else{
                wType = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                wType = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }else{
                wType = WindowManager.LayoutParams.TYPE_PHONE;
        }

        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                wType,
                0,
                PixelFormat.TRANSLUCENT);
        wmParams.gravity = Gravity.TOP;
        // NOT_FOCUSABLE keeps input focus with the app underneath. NOT_TOUCH_MODAL passes touches
        // outside the tip to the windows behind it. LAYOUT_IN_SCREEN places the tip from the very
        // top of the screen.
        wmParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                |WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                |WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // addView throws when the window type is not allowed, and then the timer is never started.
        mWindowManager.addView(mWholeView, wmParams);
        startTimer();
    }

    /**
     * Runs on the UI thread, also when the countdown ends. It dereferences mContentView and
     * mWholeView unconditionally, so it only works after show().
     */
    private void removePoppedViewAndClear() {
        isShowing = false;
        if (mWindowManager != null && mWholeView != null) {
            mWindowManager.removeView(mWholeView);
        }

        if (mViewDismissHandler != null) {
            mViewDismissHandler.onViewDismiss();
        }
        // Cancelling from inside the timer's own task is allowed and stops any further ticks.
        stopTimer();
        mContentView.setOnClickListener(null);
        mWholeView.setOnTouchListener(null);
        mWholeView.setKeyEventHandler(null);
    }

    /**
     * Raw screen coordinates, so the swipe distance does not depend on where the window sits.
     */
    private int mTouchStartY;
    private int mTouchCurrentY;
    private CircleImageView head_icon;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i(TAG, "MotionEvent.ACTION_DOWN");
                mTouchStartY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i(TAG, "MotionEvent.ACTION_MOVE");
                mTouchCurrentY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:

                mTouchCurrentY = (int) event.getRawY();
                Log.i(TAG, "MotionEvent.ACTION_DOWN mTouchCurrentY = " + Math.abs(mTouchCurrentY - mTouchStartY));
                // More than 5 px of vertical travel counts as a swipe. For example, down at 100
                // and up at 108 dismisses the tip without opening the chat.
                if(Math.abs(mTouchCurrentY - mTouchStartY)>5){
                    removePoppedViewAndClear();
                    return true;
                }
                // A tap outside the content area only dismisses. A tap inside dismisses and opens
                // the chat unless a call screen is on top.
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect frame = new Rect();
                mContentView.getGlobalVisibleRect(frame);
                if (!frame.contains(x, y)) {
                    removePoppedViewAndClear();
                } else {
                    removePoppedViewAndClear();
                    // Full class names of the call screens, built from the package name, to
                    // compare with the top activity's name.
                    String audioPop = MiChatApplication.getContext().getPackageName()+".call.ui.activity.CallAudioActivity";
                    String videoPop = MiChatApplication.getContext().getPackageName()+".call.ui.activity.CallVideoActivity";
                    String top =  AppUtil.getTopActivity(MiChatApplication.getContext());
                    Log.i(TAG,"top = "+top);
                    // do not leave an ongoing audio or video call
                    if(AppUtil.getTopActivity(MiChatApplication.getContext()).equals(audioPop) || AppUtil.getTopActivity(MiChatApplication.getContext()).equals(videoPop)){

                    }else{
                        ChatIntentManager.navPopToHomeAcitivy(userId);
                    }
                }
                break;
            default:
                break;
        }

        // Taps that are not swipes are left unconsumed.
        return false;
    }

    @Override
    public void onKeyEvent(KeyEvent event) {
        // Acting only on ACTION_UP keeps one BACK press from dismissing twice.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                removePoppedViewAndClear();
            }
        }
    }
    /**
     * Resets the shared countdown and replaces tipTimer without cancelling a timer that may still
     * be running.
     */
    public  void startTimer(){
        tipTimer  = new Timer();
        showTimeout= SHOW_TIMEOUT;
        tipTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread; the tip is removed on the UI thread.
                -- showTimeout;
                if(showTimeout<=0){
                    cancel();
                    mWholeView.post(() -> removePoppedViewAndClear());
                }
                KLog.d("显示剩余时间 = "+showTimeout);
            }
        },100,1000);
    }
    public  void stopTimer(){
        if(tipTimer!=null){
            // Resetting the countdown here makes the next startTimer begin from the full
            // SHOW_TIMEOUT.
            tipTimer.cancel();
            tipTimer = null;
            showTimeout= SHOW_TIMEOUT;
        }
    }
}
