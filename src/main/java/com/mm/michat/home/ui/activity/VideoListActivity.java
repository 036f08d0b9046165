package com.mm.michat.home.ui.activity;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.personal.entity.TrendsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the video trends of a list one page at a time (UserIntentManager.navToVideoList: "data",
 * the video trends only; "position", the page to open; "judge"). Swiping plays the next video. When
 * "judge" is true (a list of several users' trends) the author's name opens the author's profile;
 * from one user's own trend list ("judge" false) it is shown without a link.
 */
public class VideoListActivity extends MichatBaseActivity {

    private final List<TrendsModel> videos = new ArrayList<>();
    private final SparseArray<VideoView> players = new SparseArray<>();
    private ViewPager viewPager;
    private boolean judge;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_videolist;
    }

    @Override
    protected void initView() {
        ArrayList<TrendsModel> list = getIntent().getParcelableArrayListExtra("data");
        if (list != null) {
            videos.addAll(list);
        }
        judge = getIntent().getBooleanExtra("judge", true);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new VideoAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                play(position);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(Math.max(0, Math.min(position, videos.size() - 1)));
        viewPager.post(() -> play(viewPager.getCurrentItem()));
    }

    /** Starts the video of the given page and stops the others. */
    void play(int position) {
        for (int i = 0; i < players.size(); i++) {
            VideoView player = players.valueAt(i);
            if (players.keyAt(i) == position) {
                player.start();
            } else if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    static String videoUrl(TrendsModel trend) {
        if (trend instanceof OtherUserInfoTrends) { // a profile's video strip
            return ((OtherUserInfoTrends) trend).url;
        }
        if (trend.pictures != null) {
            for (TrendsModel.PicturesBean picture : trend.pictures) {
                if (picture != null && "1".equals(picture.isvideo)) {
                    return picture.url;
                }
            }
            if (!trend.pictures.isEmpty() && trend.pictures.get(0) != null) {
                return trend.pictures.get(0).url;
            }
        }
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (int i = 0; i < players.size(); i++) {
            players.valueAt(i).pause();
        }
    }

    class VideoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final TrendsModel trend = videos.get(position);
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_videolist, container, false);
            VideoView videoView = page.findViewById(R.id.videoview);
            TextView tvNickname = page.findViewById(R.id.tv_nickname);
            TextView tvTitle = page.findViewById(R.id.tv_title);
            tvNickname.setText(trend.nickname);
            tvTitle.setText(trend.title);
            if (judge) {
                tvNickname.setOnClickListener(v -> HomeIntentManager.navToOtherUserInfoActivity(VideoListActivity.this, trend.userid));
            }
            String url = videoUrl(trend);
            if (url != null) {
                videoView.setVideoURI(Uri.parse(url));
                videoView.setOnPreparedListener(mp -> mp.setLooping(true));
            }
            players.put(position, videoView);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            VideoView player = players.get(position);
            if (player != null) {
                player.stopPlayback();
                players.remove(position);
            }
            container.removeView((View) object);
        }
    }
}
