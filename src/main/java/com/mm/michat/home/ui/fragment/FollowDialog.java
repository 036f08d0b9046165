/*
 * Full-screen activity, laid out as a dialog, that offers to follow one user. getIntentData reads
 * "userid" from the intent, and initView fills the avatar and nickname from the OtherUserInfoDB
 * local cache, with no network call. The follow button calls FriendshipService.followUser, and on
 * success marks the user as followed both in memory and in the cache. Both buttons reach
 * onViewClicked through FollowDialog_ViewBinding.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.OtherUserInfoReqParam;

public class FollowDialog extends MichatBaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rb_follow)
    RoundButton rbFollow;
    @BindView(R.id.ll_guard)
    LinearLayout llGuard;
    @BindView(R.id.civ_friendhead)
    CircleImageView civFriendhead;
    @BindView(R.id.rl_headpho)
    RelativeLayout rlHeadpho;
    /**
     * Sends the follow request for userid.
     */
    FriendshipService friendshipService = new FriendshipService();
    /**
     * From the "userid" intent extra; it is null if the extra is absent.
     */
    String userid;
    /**
     * initView replaces this default with the cached record for userid, which may be null.
     */
    OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature before the content view is set, so the window
        // setup happens here, before the layout is used.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.follow_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    protected void initView() {
        super.initView();
        // With no cached record the views keep their layout defaults; a missing nickname hides the
        // nickname view, and a missing avatar keeps the layout image.
        otherUserInfo = OtherUserInfoDB.getOtherUserInfo(userid);
        if (otherUserInfo != null) {
            if (!StringUtil.isEmpty(otherUserInfo.smallheadpho)) {
                // High priority, memory cache kept and full disk cache, with the default head
                // shown on error.
                RequestOptions requestOptions = new RequestOptions()
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.head_default);
                GlideUtils.loadImageViewOptions(FollowDialog.this, otherUserInfo.smallheadpho, requestOptions, civFriendhead);
            }
            if (!StringUtil.isEmpty(otherUserInfo.nickname)) {
                tvNickname.setText(otherUserInfo.nickname);
            } else {
                tvNickname.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.iv_close, R.id.rb_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.rb_follow:
                // The request is asynchronous: success sets isfollow to "Y" in memory and in the
                // database and toasts the follow and success strings, while failure toasts the
                // server message.
                friendshipService.followUser(userid, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (otherUserInfo != null) {
                            otherUserInfo.isfollow = "Y";
                        }
                        OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(userid, "Y");
                        String success = getResources().getString(R.string.success);
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.follow) + success);
                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {
                        ToastUtil.showShortToastCenter(errMessage);
                    }
                });
                // Runs right after the request is sent, not after its result, so the dialog closes
                // at once and only a toast reports the outcome.
                finish();
                break;
        }
    }
}
