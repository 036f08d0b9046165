package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.utils.manager.ChatIntentManager;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.home.adapter.VideoAdapter;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.personal.entity.TrendsModel;
import com.mm.michat.personal.service.UserService;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频列表：上下滑动切换视频动态，当前页自动播放，单击暂停/继续，双击点赞，
 * 右滑返回，左滑或点头像看作者主页；按钮可关注、私聊、送礼、视频通话。
 * 上锁的视频（动态加锁开启时）先付费解锁才能播放。
 * Extras: data（ArrayList&lt;TrendsModel&gt;，只含视频）, position（先显示的页）, judge（false 时不显示互动按钮）。
 */
public class VideoListActivity extends MichatBaseActivity {

    /** The video-call type MiChatActivity.callAudioOrVideo takes. */
    private static final int CALL_VIDEO = 1000;

    private VerticalViewPager viewPager;
    private final List<TrendsModel> videos = new ArrayList<>();
    private VideoAdapter adapter;
    private VideoView videoView;
    private int playingPosition = -1;
    private boolean showActions = true;
    private final UserService userService = new UserService();

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        ArrayList<TrendsModel> list = getIntent().getParcelableArrayListExtra("data");
        if (list != null) {
            videos.addAll(list);
        }
        showActions = getIntent().getBooleanExtra("judge", true);
    }

    @Override
    protected void initView() {
        super.initView();
        viewPager = new VerticalViewPager(this);
        viewPager.setId(R.id.vp_video_list);
        viewPager.setBackgroundColor(0xFF000000);
        setContentView(viewPager);
        if (videos.isEmpty()) {
            ToastUtil.showShortToastCenter(getString(R.string.list_e));
            finish();
            return;
        }
        videoView = new VideoView(this);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                showThumb(false);
            }
        });
        adapter = new VideoAdapter(videos);
        adapter.setOnClickChangener(new Actions());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                play(position);
            }
        });
        final int start = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), videos.size() - 1));
        viewPager.setCurrentItem(start, false);
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                play(start);
            }
        });
    }

    /** The page view of a position, found through the holder the adapter tags it with. */
    private VideoAdapter.ViewHolder holderAt(int position) {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            Object tag = viewPager.getChildAt(i).getTag();
            if (tag instanceof VideoAdapter.ViewHolder && ((VideoAdapter.ViewHolder) tag).mPosition == position) {
                return (VideoAdapter.ViewHolder) tag;
            }
        }
        return null;
    }

    /** Moves the one player into the page at position and starts it unless the video is locked. */
    private void play(int position) {
        VideoAdapter.ViewHolder holder = holderAt(position);
        if (holder == null || isFinishing()) {
            return;
        }
        videoView.stopPlayback();
        showThumb(true);
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        holder.mPlayerContainer.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.trendsVideoView.setMediaPlayer(videoView);
        setActionsVisible(holder);
        playingPosition = position;
        TrendsModel item = videos.get(position);
        if (item.pictures == null || item.pictures.isEmpty()) {
            return;
        }
        videoView.setVideoPath(item.pictures.get(0).url);
        // TrendsVideoView asks the page's playBefore whether a locked video may start
        holder.trendsVideoView.togglePlay();
    }

    private void showThumb(boolean show) {
        VideoAdapter.ViewHolder holder = holderAt(playingPosition);
        if (holder != null) {
            holder.mThumb.setVisibility(show ? View.VISIBLE : View.GONE);
            holder.play_btn.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Without judge the page only plays: the interaction buttons are hidden. */
    private void setActionsVisible(VideoAdapter.ViewHolder holder) {
        if (!showActions) {
            holder.iv_add.setVisibility(View.INVISIBLE);
            holder.iv_gift.setVisibility(View.INVISIBLE);
            holder.view_chat.setVisibility(View.GONE);
            holder.view_call_video.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }

    /** The author as a chat partner: the cached partial profile the trend carries. */
    private static OtherUserInfoReqParam authorOf(TrendsModel item) {
        return new Gson().fromJson(item.convertToOtherUserInfo(), OtherUserInfoReqParam.class);
    }

    private class Actions implements VideoAdapter.OnClickChangener {
        @Override
        public void like(final TrendsModel item, final ImageView iv_hi, ImageView heart1, ImageView heart2, ImageView heart3, int position) {
            if (StringUtil.equals(item.is_up, "1")) {
                return;
            }
            userService.evaluationTrend(item.trendid, "Y", new ReqCallback<String>() {
                @Override
                public void onSuccess(String msg) {
                    item.is_up = "1";
                    iv_hi.setImageResource(R.drawable.app_videolist_hi_y);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.showShortToastCenter(errMsg);
                }
            });
        }

        @Override
        public void chat(TrendsModel item, int position) {
            ChatIntentManager.navToMiChatActivity(VideoListActivity.this, authorOf(item));
        }

        @Override
        public void add(final TrendsModel item, final View view, int position) {
            new FriendshipService().followUser(item.userid, new ReqCallback<String>() {
                @Override
                public void onSuccess(String msg) {
                    item.isfollow = "1";
                    view.setVisibility(View.INVISIBLE);
                    ToastUtil.showShortToastCenter(getString(R.string.follow) + getString(R.string.success));
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.showShortToastCenter(errMsg);
                }
            });
        }

        @Override
        public void sendGift(TrendsModel item, int position) {
            HomeIntentManager.navtoGiftShopActivity(VideoListActivity.this, AppConstants.GIFTMODE_TYPE_STORE,
                    AppConstants.IMMODE_TYPE_TREND, item.userid, "", "", "");
        }

        @Override
        public void call(TrendsModel item, int position) {
            MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(VideoListActivity.this, CALL_VIDEO, item.userid, "videolist", false);
        }

        @Override
        public void detail(TrendsModel item, int position) {
            HomeIntentManager.navToOtherUserInfoActivity(VideoListActivity.this, item.userid);
        }

        @Override
        public void back(TrendsModel item, int position) {
            finish();
        }

        @Override
        public void interceptPlay(final TrendsModel item, final int position) {
            userService.UnlockTrends(item.trendid, new ReqCallback<String>() {
                @Override
                public void onSuccess(String body) {
                    item.islock = "N";
                    if (position == playingPosition) {
                        play(position);
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.showShortToastCenter(errMsg);
                }
            });
        }
    }

    /**
     * A ViewPager that pages up and down: touches are handed to the pager with x and y swapped,
     * and each page is laid at its place vertically.
     */
    public static class VerticalViewPager extends ViewPager {

        public VerticalViewPager(Context context) {
            this(context, null);
        }

        public VerticalViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOverScrollMode(OVER_SCROLL_NEVER);
            setPageTransformer(true, new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // undo the horizontal slide and move the page vertically instead
                    page.setTranslationX(page.getWidth() * -position);
                    page.setTranslationY(position * page.getHeight());
                }
            });
        }

        private MotionEvent swapXY(MotionEvent ev) {
            float width = getWidth();
            float height = getHeight();
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
            return ev;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
            swapXY(ev);
            return intercepted;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(swapXY(ev));
        }
    }
}
