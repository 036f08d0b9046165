package com.mm.michat.common.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.VideoView;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.chat.utils.manager.ChatIntentManager;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.service.UserService;

/**
 * Plays a user's video post full screen with its author: name, sign, labels, video price and
 * online state (loaded from the author's profile), follow, message and video-chat buttons, and
 * a sound switch. Extras: url, cover, userId, userSex, userIcon, nickname, plutevalue.
 */
public class VideoPlayer3 extends FullScreenPlayerActivity {
    VideoView videoView;
    ImageView iv_voice;
    LinearLayout ll_video;
    TextView tv_label;
    TextView tv_label1;
    TextView tv_label2;
    TextView tv_label3;
    TextView tv_label4;
    TextView tv_name;
    TextView tv_follow;
    TextView tv_home_status;
    TextView tv_sign;
    TextView tv_video_price;

    private String userId;
    private String nickname;
    private boolean muted;
    private boolean following;
    private OtherUserInfoReqParam author;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userId = getIntent().getStringExtra("userId");
        nickname = getIntent().getStringExtra("nickname");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_player3;
    }

    @Override
    protected void initView() {
        tv_name.setText(StringUtil.show(nickname));
        // the player reports no position, so there is no progress to show
        mSeekBar.setVisibility(View.GONE);
        mProgressTime.setVisibility(View.GONE);
        boolean self = TextUtils.equals(userId, UserSession.getUserid());
        ll_video.setVisibility(self ? View.GONE : View.VISIBLE);
        tv_follow.setVisibility(self ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        Glide.with(this).load(TextUtils.isEmpty(cover) ? url : cover).into(mImageViewBg);
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
        videoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_PLAYING) {
                    mImageViewBg.setVisibility(View.GONE);
                    mStartPreview.setVisibility(View.GONE);
                } else if (playState == VideoView.STATE_PAUSED) {
                    mStartPreview.setVisibility(View.VISIBLE);
                } else if (playState == VideoView.STATE_ERROR) {
                    ToastUtil.showShortToastCenter("出了点小问题，请稍后重试");
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            videoView.setUrl(url);
            videoView.start();
        }
        loadAuthor();
    }

    private void loadAuthor() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        OtherUserInfoReqParam request = new OtherUserInfoReqParam();
        request.userid = userId;
        request.getphotoheader = "N";
        request.gettrendheader = "N";
        request.gethonorheader = "N";
        request.getgiftheader = "N";
        new UserService().getUserinfo(request, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam info) {
                if (isFinishing() || info == null) {
                    return;
                }
                author = info;
                if (!TextUtils.isEmpty(info.nickname)) {
                    tv_name.setText(info.nickname);
                }
                tv_sign.setText(StringUtil.show(info.memotext));
                tv_home_status.setText("1".equals(info.online) ? "在线" : StringUtil.show(info.active_time));
                tv_video_price.setText(StringUtil.show(info.videoprice) + StringUtil.show(info.pricedesc));
                showLabels(info.label);
                setFollowing("Y".equals(info.isfollow));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    /** Up to five labels of the comma/space separated label text. */
    private void showLabels(String labels) {
        TextView[] views = {tv_label, tv_label1, tv_label2, tv_label3, tv_label4};
        String[] parts = TextUtils.isEmpty(labels) ? new String[0] : labels.split("[,，|\\s]+");
        int n = 0;
        for (String part : parts) {
            if (!part.isEmpty() && n < views.length) {
                views[n].setText(part);
                views[n].setVisibility(View.VISIBLE);
                n++;
            }
        }
        for (int i = n; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
    }

    private void setFollowing(boolean following) {
        this.following = following;
        tv_follow.setText(following ? "已关注" : "关注");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_topback:
                finish();
                break;
            case R.id.ll_send_message:
            case R.id.ll_video:
                // the author's chat screen, where the chat and the video call start
                ChatIntentManager.navToMiChatActivity(this, authorOrId());
                break;
            case R.id.iv_voice:
                setMuted(!muted);
                break;
            case R.id.ll_follow:
                follow();
                break;
            default:
                break;
        }
    }

    private OtherUserInfoReqParam authorOrId() {
        if (author != null) {
            return author;
        }
        OtherUserInfoReqParam info = new OtherUserInfoReqParam();
        info.userid = userId;
        info.nickname = StringUtil.show(nickname);
        return info;
    }

    private void follow() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        final boolean unfollow = following;
        ReqCallback<String> callback = new ReqCallback<String>() {
            @Override
            public void onSuccess(String s) {
                setFollowing(!unfollow);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShortToastCenter(errMsg);
            }
        };
        if (unfollow) {
            new FriendshipService().cancelFollowUser(userId, callback);
        } else {
            new FriendshipService().followUser(userId, callback);
        }
    }

    /** Mutes or unmutes the media sound while the video plays. */
    private void setMuted(boolean mute) {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, mute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
        } else {
            am.setStreamMute(AudioManager.STREAM_MUSIC, mute);
        }
        muted = mute;
        iv_voice.setSelected(mute);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (muted) {
            setMuted(false);
        }
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }
}
