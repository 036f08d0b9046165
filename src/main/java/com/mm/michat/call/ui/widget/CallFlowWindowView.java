/*
 * Shows an incoming-call banner as a system overlay window above other apps. showCustomToast
 * builds the card, fills caller name and avatar from the local user store or a network request,
 * adds it to the WindowManager at the top of the screen, slides it in and schedules a slide-out 20
 * seconds later. Reject and answer taps go to CallManager and slide the banner out at once;
 * whichever slide-out ends first removes the window, and later ones find no parent and do nothing.
 * The constructor only stores call data; no view exists until showCustomToast runs.
 */
package com.mm.michat.call.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.call.util.manager.CallManager;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.personal.service.UserService;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

/**
 * 来电全局悬浮弹框
 * 根据Android版本选择不同的窗口type
 */
public class CallFlowWindowView implements View.OnTouchListener {
    private static final int ANIM_DURATION = 500;
    private static final int ANIM_CLOSE = 20;
    /**
     * 20 * 1000 ms, so an unanswered banner starts leaving after 20 seconds.
     */
    private static final int ANIM_DISMISSS_DURATION = 20 * 1000;

    private Context mContext;
    private WindowManager wm;
    private LinearLayout linearLayout;

    private int downX;
    private int downY;
    private View headToastView;
    private int callId;
    private String userId;
    private String userInfo;
    private int callType;
    private CircleImageView civFriendhead;
    private TextView tv_name;
    private TextView tv_title;
    private View ll_hang;
    private View ll_answer;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * delayed close runs there; ANIM_CLOSE is the only message it reacts to.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == ANIM_CLOSE) {
                animDismiss();
            }
        }
    };

    public CallFlowWindowView(Context mContext, int callId, String userId, String userInfo, int callType) {
        KLog.d("ylol>>>call  ChatFlowWindowView ");
        this.mContext = mContext;
        this.callId = callId;
        this.userId = userId;
        this.userInfo = userInfo;
        this.callType = callType;
    }

    /**
     * Order matters: initHeadToastView creates linearLayout and adds the window, which the
     * animation then moves; each call builds a new layout and adds a new window.
     */
    public void showCustomToast() {
        KLog.d("ylol>>>call  showCustomToast ");
        initHeadToastView();
        setHeadToastViewAnim();
        mHander.sendEmptyMessageDelayed(ANIM_CLOSE, ANIM_DISMISSS_DURATION);
    }

    private void setHeadToastViewAnim() {
        // Starts 700 px above its resting place and slides down to 0 over ANIM_DURATION, 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(linearLayout, "translationY", -700, 0f);
        animator.setDuration(ANIM_DURATION);
        animator.start();
    }

    /**
     * 动画消失(慢慢滑去)
     */
    public void animDismiss() {
        // The parent check turns this into a no-op once the window is gone, e.g. when the 20 s
        // message arrives after a tap already dismissed the banner, and also when showCustomToast
        // never ran.
        if (linearLayout != null && linearLayout.getParent() != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(linearLayout, "translationY", 0f, -700);
            animator.setDuration(ANIM_DURATION);
            animator.start();
            // Attached right after start, which still works because the animation ends on a later
            // frame; only onAnimationEnd does real work by removing the window, the other
            // overrides just call super.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                }

                @Override
                public void onAnimationPause(Animator animation) {
                    super.onAnimationPause(animation);
                }

                @Override
                public void onAnimationResume(Animator animation) {
                    super.onAnimationResume(animation);
                }
            });

        }
    }


    private void dismiss() {
        // WindowManager.removeView throws for a view that is not attached, so the parent is
        // checked again here.
        if (linearLayout != null && linearLayout.getParent() != null) {
            wm.removeView(linearLayout);
        }
    }


    private void initHeadToastView() {
        // 初始化布局和view控件
        initView();
        // 加载数据
        loadData();
        // 注册监听事件
        headToastView.setOnTouchListener(this);
        // linearLayout is the root handed to the window; headToastView is its only child.
        linearLayout.addView(headToastView);
        // 获取WindowManager服务
        wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int mWindowType;
        // API 19 to 23 use TYPE_TOAST, 26 and up TYPE_APPLICATION_OVERLAY, and the rest, below 19
        // or 24 to 25, TYPE_PHONE; a device on API 25 therefore gets TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mWindowType = WindowManager.LayoutParams.TYPE_TOAST;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWindowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mWindowType = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // 设置WindowManager布局参数
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                mWindowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT
        );

        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath and FLAG_NOT_TOUCH_MODAL
        // lets touches outside the banner pass through; with Gravity.TOP the window sits 50 px
        // below the top edge.
        params.gravity = Gravity.TOP;
        params.x = 0;
        params.y = 50;
        params.format = PixelFormat.TRANSLUCENT;//透明
        params.alpha = 1f;
        wm.addView(linearLayout, params);
    }

    private void initView() {
        linearLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(linearLayoutParams);//将线性布局设置为自动适应窗口
        headToastView = View.inflate(mContext, R.layout.call_window_notification, null);
        civFriendhead = (CircleImageView) headToastView.findViewById(R.id.img_head1);
        tv_name = (TextView) headToastView.findViewById(R.id.tv_name);
        tv_title = (TextView) headToastView.findViewById(R.id.tv_title);
        ll_hang = headToastView.findViewById(R.id.ll_hang);
        ll_answer = headToastView.findViewById(R.id.ll_answer);

        //拒接
        RxView.clicks(ll_hang).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                CallManager.getInstance().rejectCall(callId, callType, userId, null);
                animDismiss();
            }
        });
        //接听
        RxView.clicks(ll_answer).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                CallManager.getInstance().startCallCallBack(callId, userId, userInfo, callType, true);
                animDismiss();
            }
        });

    }

    private void loadData() {
        // A locally stored profile wins; the network is asked only when no entry exists for
        // userId.
        OtherUserInfoReqParam otherUserInfo = OtherUserInfoDB.getOtherUserInfo(userId);
        if (otherUserInfo != null) {
            setData(otherUserInfo);
            return;
        }

        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
        otherUserInfoReqParam.userid = userId;
        otherUserInfoReqParam.getphotoheader = "N";
        otherUserInfoReqParam.gettrendheader = "N";
        otherUserInfoReqParam.gethonorheader = "N";
        otherUserInfoReqParam.getgiftheader = "N";
        new UserService().getUserinfo(otherUserInfoReqParam, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam param) {
                //userinfo赋值
                setData(param);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the banner keeps the layout's default name and avatar while a toast
                // reports the network error.
                ToastUtil.showShortToastCenter("网络连接失败，请检查你的网络~");
            }
        });
    }

    private void setData(OtherUserInfoReqParam paramT) {
        // An empty nickname leaves the layout's default name text in place.
        if (!StringUtil.isEmpty(paramT.nickname)) {
            tv_name.setText(paramT.nickname);
        }
        // 2: 视频通话
        if (callType == 2) {
            tv_title.setText("邀请你视频通话");
        } else {
            tv_title.setText("邀请你语音通话");
        }
        civFriendhead.loadHead(paramT.smallheadpho);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records the raw screen position of each press; returning true consumes touch events that
        // reach the card itself, while its child buttons still receive their own clicks first.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
        }
        return true;
    }
}
