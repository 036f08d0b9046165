/*
 * Shows one trend post passed in by the launching intent and lets the viewer like it, follow or
 * befriend its author, open a chat, share or send a gift, report it, view its pictures or video
 * and post a comment, while the author may delete it. beforeCreate reads the post and its list
 * position from the intent, initView binds the views and wires the emotion keyboard, and initData
 * fills the screen through setData and then loads the comments. Every click handler reads the same
 * TrendsModel field, and a successful like updates it in place. back() hands that model and the
 * position to the caller as the activity result, adding a flag when the post was deleted.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lqr.emoji.EmotionKeyboard;
import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionExtClickListener;
import com.lqr.emoji.IEmotionSelectedListener;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.michat.R;
import com.mm.michat.animal.giftanimal.ChatGiftAnimation;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.GetUnReadListTopUtils;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.TimeUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.chat.utils.manager.ChatIntentManager;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.common.callback.ICallback;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.DynamicCommentBean;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.home.ui.widget.CommentListView;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.TrendsModel;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Routes the back, send and report views through the shared onClick switch, while setData attaches
 * its own anonymous listeners to the other views; it also receives emotion-panel picks through
 * IEmotionSelectedListener.
 */
public class DynamicDetailActivity extends GiftBaseActivity implements View.OnClickListener, IEmotionSelectedListener {
    private ImageView iv_back, ivDelete,iv_sex,ivShare;
    private CircleImageView cirheadpho;
    private TextView tvNickname, tvSeecount, ll_follow, tvTitle,tv_activity_title,
            tv_send,tv_address,   tv_age, tvReson;
    private LinearLayout ll_sex_age, llUseroperation,llReason ,llShare;
    /**
     * Follow state for viewers whose session sex is not "1"; the follow button sets it before the
     * request is sent, and the request's callbacks confirm or restore it.
     */
    private boolean isFollower = false;
    /**
     * Starts as data.isfriend equal to "1" and becomes true after a successful add-friend dialog;
     * while true, a tap on the button does nothing for viewers of sex "1".
     */
    private boolean isFriend;
    /**
     * Author id copied from the post in setData; the follow handler returns early while it is
     * empty.
     */
    private String FriendID = "";
    private DrawableCenterButton dcbSayhellow;
    private UserService userService = new UserService();
    private FriendshipService friendshipService = new FriendshipService() ;
    /**
     * The post read from the "data" extra; setData, liking, commenting, deleting and reporting all
     * read it, and back() returns it, so a like recorded here reaches the caller.
     */
    private TrendsModel data;
    private View root;
    private ScrollView scroll_view;
    private ShineButton sbEvaluationok;
    private TextView tvEvaluationok;
    private RelativeLayout layoutEvaluationok;
    private boolean isSelf;
    private MultiImageView nine;
    /**
     * List index from the launching intent, defaulting to 0, returned unchanged in the result so
     * the caller can locate the item.
     */
    private int position;
    protected ChatGiftAnimation chatGiftAnimation;
    /**
     * When equal to "recomm", the header line shows only the browse count and no relative time.
     */
    private String type;
    static public int REQUEST_CODE = 60;
    /**
     * Stays at 1, so getComment only ever requests the first page.
     */
    private int page = 1;
    /**
     * Request object reused by goChatActivity and replaced there by the server's response.
     */
    OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
    private CommentListView commentList;

    private EditText mEtContent;
    private TextView toolbar_right_text;

    private ImageView mIvEmo;
    private RelativeLayout mLlContent;
    protected EmotionKeyboard mEmotionKeyboard;
    protected EmotionLayout mElEmotion;
    protected FrameLayout mFlEmotionView;
    private TextView tv_topic;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);

        // The translucent status flag works together with the setImmersive call in initView, which
        // colours the status area.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The intent must carry a TrendsModel under "data": initData and setData dereference it
        // with no null check.
        data = getIntent().getParcelableExtra("data");
        position = getIntent().getIntExtra("position", 0);
        type=getIntent().getStringExtra("type");
    }

    @Override
    protected void initView() {
        super.initView();

        setImmersive(getResources().getColor(R.color.colorPrimary),true);

        // Paired with the unregister call in onDestroy; registering the same instance twice would
        // throw, so this belongs in initView only.
        EventBus.getDefault().register(this);
        root = findViewById(R.id.root);
        scroll_view = (ScrollView) findViewById(R.id.scroll_view);
        cirheadpho = (CircleImageView) findViewById(R.id.cirheadpho);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvSeecount = (TextView) findViewById(R.id.tv_seecount);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        ll_follow = (TextView) findViewById(R.id.ll_follow);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        nine = (MultiImageView) findViewById(R.id.nine);
        llReason = (LinearLayout) findViewById(R.id.ll_reason);
        tvReson = (TextView) findViewById(R.id.tv_reson);
        llUseroperation = (LinearLayout) findViewById(R.id.ll_useroperation);
        dcbSayhellow = (DrawableCenterButton) findViewById(R.id.dcb_sayhellow);
        sbEvaluationok = (ShineButton) findViewById(R.id.sb_evaluationok);
        layoutEvaluationok = (RelativeLayout) findViewById(R.id.layout_evaluationok);
        tvEvaluationok = (TextView) findViewById(R.id.tv_evaluationok);
        llShare = (LinearLayout) findViewById(R.id.ll_share);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        tv_address = (TextView) findViewById(R.id.tv_address);
        iv_sex = (ImageView) findViewById(R.id.iv_sex);
        tv_age = (TextView) findViewById(R.id.tv_age);
        ll_sex_age = (LinearLayout) findViewById(R.id.ll_sex_age);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
        toolbar_right_text = (TextView) findViewById(R.id.toolbar_right_text);

        commentList  =  (CommentListView)findViewById(R.id.commentList);
        mEtContent = (EditText)findViewById(R.id.etContent);
        mIvEmo  =  (ImageView)findViewById(R.id.ivEmo);
        mLlContent  =  (RelativeLayout)findViewById(R.id.llContent);
        mFlEmotionView  =  (FrameLayout)findViewById(R.id.flEmotionView);
        mElEmotion  =  (EmotionLayout)findViewById(R.id.elEmotion);
        tv_send  =  (TextView)findViewById(R.id.tv_send);
        tv_topic  =  (TextView)findViewById(R.id.tv_topic);


        // A touch on the scroll area closes both the soft keyboard and the emotion frame;
        // returning false leaves the touch to the ScrollView so scrolling still works.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CommonUtils.hideSoftInput(mEtContent);
                mFlEmotionView.setVisibility(View.GONE);
                return false;
            }
        });
        //设置软件盘显示表情
        initEmotionKeyboard();

        //设置表情监听
        mElEmotion.setEmotionSelectedListener(this);
        //隐藏添加按钮
        mElEmotion.setEmotionAddVisiable(false);
        //隐藏设置按钮
        mElEmotion.setEmotionSettingVisiable(false);

        //设置表情面板的额外点击事件
        mElEmotion.setEmotionExtClickListener(new IEmotionExtClickListener() {
            @Override
            public void onEmotionAddClick(View view) {

            }

            @Override
            public void onEmotionSettingClick(View view) {

            }
        });

        // Only these three views go through onClick; every other view gets a listener in setData.
        iv_back.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        toolbar_right_text.setOnClickListener(this);
        chatGiftAnimation = new ChatGiftAnimation(this);
    }

    @Override
    protected void initData() {
        super.initData();

        getGiftData();
        // setData writes to the views found in initView, so it must run after that method.
        setData(data);
        tv_activity_title.setText(StringUtil.show(data.nickname));
        // Comments load independently of the post data; a failure only shows a toast.
        getComment();
    }
    /**
     * Attaches the emotion panel to the input so picks are inserted there, then lets
     * EmotionKeyboard coordinate the content area, the emotion frame and the toggle button.
     */
    protected void initEmotionKeyboard() {
        //绑定表情面板
        mElEmotion.attachEditText(mEtContent);

        mEmotionKeyboard = EmotionKeyboard.with(this);
        mEmotionKeyboard.bindToEditText(mEtContent);

        mEmotionKeyboard.bindToContent(mLlContent);
        mEmotionKeyboard.setEmotionLayout(mFlEmotionView);
        mEmotionKeyboard.bindToEmotionButton(mIvEmo);

        //点击事件触发
        mEmotionKeyboard.setOnEmotionButtonOnClickListener(new EmotionKeyboard.OnEmotionButtonOnClickListener() {
            @Override
            public boolean onEmotionButtonOnClickListener(View view) {
                // Both branches return false; they differ only in the button icon and in whether
                // showEmotionLayout runs.
                if (mElEmotion.isShown()) {
                    mIvEmo.setImageResource(R.mipmap.emoji_smile);
                    return false;
                }
                showEmotionLayout();
                return false;
            }
        });

    }
    /**
     * Makes the panel visible and switches the toggle icon to the keyboard, so the next tap reads
     * as a return to typing.
     */
    protected void showEmotionLayout() {
        Log.d("ylol>>>emoji", "mEmotionLayout  visible  2 ");
        mElEmotion.setVisibility(View.VISIBLE);
        mIvEmo.setImageResource(R.mipmap.emoji_keyboard);
    }

    /**
     * Fills the whole screen from one post; each listener set here captures the parameter, so it
     * keeps acting on this post even if the field is later replaced.
     */
    public void setData(final TrendsModel data) {
        KLog.d("ylol>>> data.label"+data.label);

        // The topic view is shown only when the label is non-empty, as "#" followed by the label.
        tv_topic.setText("#"+ StringUtil.show(data.label));
        tv_topic.setVisibility(!TextUtils.isEmpty(data.label) ? View.VISIBLE : View.GONE);
        // isSelf decides between the owner branch and the visitor branch below and is passed to
        // the image grid.
        isSelf = StringUtil.equals(data.userid, UserSession.getUserid());
        isFriend = StringUtil.equals(data.isfriend,"1");
        FriendID = data.userid;
        tvEvaluationok.setText(data.evaluationok);
        // Age is written only together with a non-empty nickname; otherwise both views keep their
        // layout text.
        if (!StringUtil.isEmpty(data.nickname)) {
            tvNickname.setText(data.nickname);
            tv_age.setText(data.age);
        }

        // Gender "2" gets the woman icon and background, any other non-empty value the man ones;
        // an empty gender leaves the layout defaults.
        if (!TextUtils.isEmpty(data.gender)) {
            if (!data.gender.equals("2")) {
                iv_sex.setImageResource(R.drawable.common_icon_man);
                ll_sex_age.setBackgroundResource(R.drawable.yuannan);
            } else {
                iv_sex.setImageResource(R.drawable.common_icon_woman);
                ll_sex_age.setBackgroundResource(R.drawable.yuannv);
            }
        }
        // This gift listener survives only when the session sex is not "2" and isappcheck is not
        // "1"; in every other case the share listeners below replace it.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.getUserSex().equals("1")) {
                    showGiftWindow(FriendID,root,AppConstants.IMMODE_TYPE_TREND);
                }
            }
        });


        if(!StringUtil.isEmpty(data.title)){
          tvTitle.setText(data.title);
        }

        // Falls back to the session area when the post has no location; if both are empty, the
        // view keeps its layout text.
        if (!StringUtil.isEmpty(data.position)) {
            tv_address.setText(data.position);
        } else {
            if  (!StringUtil.isEmpty(UserSession.getArea()))
                tv_address.setText(UserSession.getArea());

        }
        cirheadpho.loadHead(data.smallheadpho);


//        头部信息行
        String browse = getResources().getString(R.string.browse);
        String special_offer = getResources().getString(R.string.browse1);
        String special_offer1 = getResources().getString(R.string.browse2);
        String seconds = getResources().getString(R.string.second1);
        String stay_back = getResources().getString(R.string.follow_p);
        String searching = getResources().getString(R.string.follow);
        KLog.d("ylol>>>tag1234  type = " + type);
        // For example, with unlocktick "5" outside "recomm" the line reads relative time + browse
        // + "5" + seconds; at "0" only the time shows, and for "recomm" nothing is written at all.
        if (StringUtil.equals(type,"recomm")) {
            if (!data.unlocktick.equals("0")) {
                tvSeecount.setVisibility(View.VISIBLE);
                tvSeecount.setText(browse + data.unlocktick + seconds);
            }

        } else {
            // dateline is in seconds, so it is multiplied by 1000 to get the milliseconds the time
            // helper takes.
            String shijian = TimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(data.dateline) * 1000);
            tvSeecount.setVisibility(View.VISIBLE);
            KLog.d("ylol>>>tag1234  shijian = "+ shijian);
            if (!data.unlocktick.equals("0")) {

                tvSeecount.setText(shijian+ browse + data.unlocktick + seconds);
            }else{
                tvSeecount.setText(shijian);
            }
        }
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the author's profile locally before opening the profile screen, but only
                // when no copy is stored yet.
                if (OtherUserInfoDB.queryOtherUserInfo(data.userid) == null) {
                    OtherUserInfoDB.saveOtherUserInfo(data.userid, data.convertToOtherUserInfo(), 0);
                }
                HomeIntentManager.navToOtherUserInfoActivity(DynamicDetailActivity.this, data.userid);
            }
        });
//分享
        if (UserSession.getUserSex().equals("2")) {
            llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShareBottomDialog(DynamicDetailActivity.this, data.share).show(getSupportFragmentManager());
                }
            });
            ivShare.setImageResource(R.drawable.content_icon_fenxiangc);
        } else {
            if (!MiChatApplication.isappcheck.equals("1")) {
                ivShare.setImageResource(R.drawable.dt_gift);
            } else {
                llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ShareBottomDialog(DynamicDetailActivity.this, data.share).show(getSupportFragmentManager());
                    }
                });
                ivShare.setImageResource(R.drawable.content_icon_fenxiangc);
            }

        }
//        根据是否本人设置操作区
        if (isSelf) {
            ivDelete.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.VISIBLE);
            ll_follow.setVisibility(View.GONE);
            // Removing these listeners stops the author from liking the post or opening a chat
            // with themself.
            layoutEvaluationok.setOnClickListener(null);
            dcbSayhellow.setOnClickListener(null);

            // For example, status "2" shows data.reason in its own colour and hides the operation
            // row; a status other than "0", "1" or "2" keeps only the visibility set just above.
            if ("0".equals(data.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#004bff"));
                tvReson.setText(special_offer1 + "...");
            } else if ("1".equals(data.status)) {
                llReason.setVisibility(View.GONE);
                tvReson.setVisibility(View.GONE);
                llUseroperation.setVisibility(View.VISIBLE);
            } else if ("2".equals(data.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#df5d4f"));
                tvReson.setText(data.reason);
            }

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeleteTrend(data);
                }
            });
        } else {
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            dcbSayhellow.setVisibility(View.VISIBLE);

            // The follow button is hidden when isappcheck is "1" or when the author's gender
            // equals the viewer's.
            if (StringUtil.equals(MiChatApplication.isappcheck, "1") ||
                    StringUtil.equals(data.gender, UserSession.getUserSex())) {
                ll_follow.setVisibility(View.GONE);
            } else {
                // Viewers of sex "1" see friendship state, and all other viewers see follow state
                // taken from isfollow "Y".
                if (StringUtil.equals(UserSession.getUserSex(), "1")) {
                    if (isFriend) {
                        ll_follow.setText("好友");
                        ll_follow.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);

                    } else {
                        ll_follow.setText("加好友");
                        ll_follow.setBackgroundResource(R.drawable.base_bg_primary_primary2_gradient_40_plr_2_ptb_10);

                    }
                } else {
                    if (!StringUtil.isEmpty(data.isfollow) && data.isfollow.equals("Y")) {
                        isFollower = true;
                        ll_follow.setText("已关注");
                        ll_follow.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_p);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    } else {
                        isFollower = false;
                        ll_follow.setText("加关注");
                        ll_follow.setBackgroundResource(R.drawable.base_bg_primary_primary2_gradient_40_plr_2_ptb_10);
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_n);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                }
                ll_follow.setVisibility(View.VISIBLE);
            }

            // The chat button first fetches the author's profile, then opens the chat from the
            // response.
            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                          goChatActivity(data.userid);
                }
            });
            // An already liked post shows as checked and disabled; the button itself is not
            // clickable, so taps are handled by the surrounding layout.
            if (StringUtil.equals(data.is_up, "1")) {
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }
            sbEvaluationok.setClickable(false);
            layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A post already liked is not liked again; otherwise the tap sends "Y" with
                    // the count currently shown.
                    if (StringUtil.equals(data.is_up, "1")) {
                        return;
                    }
                    evaluateTrends(data.trendid, "Y", StringUtil.parseInteger(data.evaluationok, 0));

                }
            });

//            加好友 / 关注
            ll_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guards against taps before FriendID is set or when the post has no author
                    // id.
                    if (TextUtils.isEmpty(FriendID)) {
                        return;
                    }
                    if (StringUtil.equals(UserSession.getUserSex(), "1")) {
                        if (isFriend) {
                            return;
                        }
                        // On success isFriend becomes true and the label switches to the friend
                        // style, so later taps return at the isFriend check.
                        showAddFriendWindow(FriendID, new ICallback() {
                            @Override
                            public void success() {
                                isFriend = true;
                                ll_follow.setText("好友");
                                ll_follow.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                            }

                            @Override
                            public void fail() {
                                ToastUtil.showShortToastCenter("添加好友失败");
                            }
                        });


                    } else {
                        // Optimistic toggle: the flag and label change before the request,
                        // onSuccess repeats the new state and onFail restores the old one. An
                        // unfollow failure with errno -1 shows a network message, while a follow
                        // failure always shows errmsg.
                        if (isFollower) {
                            isFollower = false;
                            ll_follow.setText("加关注");
                            ll_follow.setBackgroundResource(R.drawable.base_bg_primary_primary2_gradient_40_plr_2_ptb_10);
                            friendshipService.cancelFollowUser(FriendID, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    isFollower = false;
                                    ll_follow.setText("加关注");
                                    ll_follow.setBackgroundResource(R.drawable.base_bg_primary_primary2_gradient_40_plr_2_ptb_10);

                                }

                                @Override
                                public void onFail(int errno, String errmsg) {
                                    isFollower = true;
                                    ll_follow.setText("已关注");
                                    ll_follow.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                                    if (errno == -1) {
                                        ToastUtil.showShortToastCenter("网络连接失败，请检查网络重试");
                                    } else {
                                        ToastUtil.showShortToastCenter(errmsg);
                                    }
                                }
                            });
                            return;
                        } else {
                            isFollower = true;
                            ll_follow.setText("已关注");
                            ll_follow.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                            friendshipService.followUser(FriendID, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    isFollower = true;
                                    ll_follow.setText("已关注");
                                    ll_follow.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                                }

                                @Override
                                public void onFail(int errno, String errmsg) {
                                    ToastUtil.showShortToastCenter(errmsg);
                                    isFollower = false;
                                    ll_follow.setText("加关注");
                                    ll_follow.setBackgroundResource(R.drawable.base_bg_primary_primary2_gradient_40_plr_2_ptb_10);
                                }
                            });
                        }
                    }
                }
            });
        }

//设置动态图片
        nine.setisSelf(isSelf);
        nine.setTrendid(data.trendid);
        nine.setList(data.pictures);
        nine.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The viewer's sex is passed on as "2" or "1"; any value other than "2" becomes
                // "1".
                String sex;
                if (UserSession.getUserSex().equals("2")) {
                    sex = "2";
                } else {
                    sex = "1";
                }
                if (isSelf) {
                    // A video item always plays the first picture's url and cover, whatever
                    // position was tapped; a picture opens the preview at the tapped position. The
                    // owner and visitor branches make the same calls.
                    if (data.pictures.get(position).isvideo.equals("1")) {
                        UserIntentManager.navToVideoPlayerActivity(DynamicDetailActivity.this, data.pictures.get(0).url, data.pictures.get(0).converurl, data.userid, sex, data.smallheadpho, data.nickname, "3");
                    } else {
                        UserIntentManager.navToTrendPhoPrevierActivity(DynamicDetailActivity.this, data.pictures, position, isSelf);
                    }

                } else {
                    if (data.pictures.get(position).isvideo.equals("1")) {
                        UserIntentManager.navToVideoPlayerActivity(DynamicDetailActivity.this, data.pictures.get(0).url, data.pictures.get(0).converurl, data.userid, sex, data.smallheadpho, data.nickname, "3");
                    } else {
                        UserIntentManager.navToTrendPhoPrevierActivity(DynamicDetailActivity.this, data.pictures, position, isSelf);
                    }

                }


            }
        });


    }


    /**
     * Asks for confirmation before deleting; on success back(true) finishes with the deletion flag
     * set, and on failure only a toast is shown while the dialog stays open.
     */
    public void DeleteTrend(final TrendsModel data) {
        String Dtitle = getResources().getString(R.string.delete_tr);
        String confirm = getResources().getString(R.string.confirm);
        String Cancle = getResources().getString(R.string.cancel);
        final String no = getResources().getString(R.string.delete_tr_fail);
        final AlertDialog dialog = new AlertDialog(DynamicDetailActivity.this).builder();
        dialog.setMsg(Dtitle);
        dialog.setNegativeButton(Cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userService.deleteTrend(data.trendid, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        back(true);

                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        ToastUtil.showShortToastCenter(DynamicDetailActivity.this, no);
                    }
                });
            }
        });
        // Not cancelable, so only the two buttons close the dialog.
        dialog.setCancelable(false);
        dialog.show();

    }

//    举报动态
    public void accusationTrends(String userid, String trendsid) {
        // Passes the author id and trend id with the fixed type "2" to the report dialog.
        AccusationDialog dialog = new AccusationDialog(userid, "2", trendsid);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * count is the number shown before the tap, and success writes count + 1 to both the model and
     * the view. For example, "7" becomes "8" and is_up becomes "1", so further taps stop at the
     * is_up check. A non-numeric count parses as 0 and shows 1. Only isOk "Y" changes anything on
     * success.
     */
    void evaluateTrends(String trendsid, final String isOk, final int count) {
        userService.evaluationTrend(trendsid, isOk, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                int number = count + 1;
                if (isOk.equals("Y")) {
                    sbEvaluationok.setChecked(true, true);
                    data.is_up = "1";
                    data.evaluationok = String.valueOf(number);
                    tvEvaluationok.setText(String.valueOf(number));
                    ToastUtil.showShortToastCenter("点赞成功");
                }
            }
            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.showShortToastCenter(errmsg);
            }
        });
    }
    /**
     * Requests the author's profile with its header sections, replaces infoReqparam with the
     * response, refreshes the unread-top state for that user and then opens the chat; errno -1
     * shows the network-failure string.
     */
    private void goChatActivity(String userId) {
        infoReqparam.userid = userId;
        infoReqparam.getphotoheader = "Y";
        infoReqparam.getphotoheader = "Y";
        infoReqparam.gettrendheader = "Y";
        infoReqparam.gethonorheader = "Y";
        infoReqparam.getgiftheader = "Y";
        userService.getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(final OtherUserInfoReqParam Info) {
                infoReqparam = Info;
                GetUnReadListTopUtils.getInstance().getUnReadTop( infoReqparam.userid,null);
                ChatIntentManager.navToMiChatActivity(DynamicDetailActivity.this, infoReqparam);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (errno == -1) {
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.net_fail));
                } else {
                    ToastUtil.showShortToastCenter(errmsg);
                }
                KLog.d(errmsg);
            }
        });
    }


    @Override
    public void onEmojiSelected(String s) {

    }

    @Override
    public void onStickerSelected(String s, String s1, String s2) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                back(false);
                break;
            case R.id.tv_send:
                // The text is trimmed, so input made only of whitespace sends nothing.
                String content =mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)){

                    return;
                }

                // The input is cleared and the panel and keyboard closed right away, without
                // waiting for the reply; the comment list is not reloaded, and the success toast
                // says the comment awaits review.
                new UserService().addComment(data.trendid, content, new ReqCallback<String>() {
                     @Override
                     public void onSuccess(String result) {
                         ToastUtil.showShortToastCenter("评论成功，等待审核！");
                     }

                     @Override
                     public void onFail(int errno, String errmsg) {
                         ToastUtil.showLongToastCenter(errmsg);
                     }
                 });


                mEtContent.setText("");
                mFlEmotionView.setVisibility(View.GONE);
                CommonUtils.hideSoftInput(mEtContent);
                break;
            case R.id.toolbar_right_text:
                // Reports this post using the author id and trend id.
                accusationTrends(FriendID, data.trendid);
                break;
            default:
                break;
        }

    }

    //    招呼语设置提示框
    public void TipsDialog() {
        String tips = "您还未设置招呼语，是否前去设置？";
        String toFinish = "马上";
        String returns = "取消";
        final AlertDialog alertDialog = new AlertDialog(this).builder();
        alertDialog.setMsg(tips);
        alertDialog.setPositiveButton(toFinish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeIntentManager.navtoSayHiTipsActivity(DynamicDetailActivity.this);
            }
        });
        alertDialog.setNegativeButton(returns, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so this instance is not kept by the EventBus
        // after destruction.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onBackPressed() {
        // While the panel is shown, back hides the emotion frame and keyboard instead of leaving;
        // otherwise default handling finishes without the result that back() would set.
        if (mElEmotion.isShown()) {
            Log.d("ylol>>>emoji", "mEmotionLayout  gone  3 ");
            mFlEmotionView.setVisibility(View.GONE);
            CommonUtils.hideSoftInput(mEtContent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Loads page 1 of the comments; a null list is ignored and the view keeps what it had, while a
     * non-null list replaces its contents.
     */
    private void getComment() {
        new UserService().queryComment(data.trendid, page, new ReqCallback<List<DynamicCommentBean.CommentDataBean>>() {
            @Override
            public void onSuccess(List<DynamicCommentBean.CommentDataBean> list) {
                if(list!=null) {
                    commentList.setDatas(list);
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.showShortToastCenter(errmsg);
            }
        });
    }

    /**
     * The back key is consumed here and routed through back(false) unless the emotion panel is
     * shown, so the caller gets a result even when nothing changed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || mElEmotion.isShown()) {
            return super.onKeyDown(keyCode, event);
        }
        back(false);
        return true;
    }

    /**
     * Always returns RESULT_OK with the current model, which may carry an updated like state, and
     * the original position; "judge" is added only when flag is true, which DeleteTrend passes
     * after a successful delete.
     */
    private void back(boolean flag) {
        Intent result = new Intent();
        if (flag) {
            result.putExtra("judge", true);
        }
        result.putExtra("data", data);
        result.putExtra("position", position);
        setResult(RESULT_OK, result);
        finish();
    }

}
