/*
 * Feeds a ViewPager with one page per TrendsModel. Video items with at least one picture get a
 * thumbnail, poster info, action buttons and player callbacks bound to the OnClickChangener set
 * through setOnClickChangener. Pages removed in destroyItem go into mViewPool and are handed back
 * to later video pages in instantiateItem, which recovers their ViewHolder from the view tag. Each
 * instantiated video page registers its first picture's url with PreloadManager, and destroyItem
 * removes that same url, so preloading follows the pages the pager currently holds. Every callback
 * reads onClickChangener when it fires, so the listener may be set after pages exist.
 */
package com.mm.michat.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.video.cache.PreloadManager;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.home.ui.widget.TrendsVideoView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.TrendsModel;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends PagerAdapter {

    /**
     * This list backs getCount and is indexed directly by position in instantiateItem and
     * destroyItem, so it must hold an item at every position the pager asks for.
     */
    private List<TrendsModel> mVideoBeans;
    /**
     * Holds views detached in destroyItem. It grows on every destroy and shrinks only when a video
     * item with pictures is instantiated.
     */
    private List<View> mViewPool = new ArrayList<>();
    private OnClickChangener onClickChangener;

    public VideoAdapter(List<TrendsModel> videoBeans) {
        mVideoBeans = videoBeans;
    }

    @Override
    public int getCount() {
        // A null list means zero pages, so the pager never calls instantiateItem.
        if (mVideoBeans == null) return 0;
        return mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page object returned by instantiateItem is the view itself, so identity is the whole
        // check.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        Context context = container.getContext();
        View view;
        // Reuse is limited to items that get fully bound below. Any pooled view fits, because
        // every page inflates the same layout and carries its ViewHolder as the tag.
        if (mViewPool.size() > 0 && StringUtil.equals(mVideoBeans.get(position).isvideo, "1") && mVideoBeans.get(position).pictures != null && mVideoBeans.get(position).pictures.size() != 0) {
            // The first pooled view is taken and removed, so no view is handed to two pages at
            // once.
            view = mViewPool.get(0);
            mViewPool.remove(0);
        } else {
            view = null;
        }

        final ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.app_item_video_list, container, false);
            viewHolder = new ViewHolder(view);
        } else {
            // The tag was set by the ViewHolder constructor when this view was first inflated.
            viewHolder = (ViewHolder) view.getTag();
        }

        final TrendsModel item = mVideoBeans.get(position);

        // Only video items with at least one picture are bound. Any other item gets a freshly
        // inflated view.
        if (StringUtil.equals(item.isvideo, "1")) {
            if (item.pictures != null && item.pictures.size() != 0) {

                // url is the video source registered for preloading under this position and
                // removed again in destroyItem; converurl is its cover image.
                String url = item.pictures.get(0).url;
                String converurl = item.pictures.get(0).converurl;

                //通知播放器预加载
                PreloadManager.getInstance(context).addPreloadTask(url, position);

                // The cover image is preferred for the thumbnail. With no converurl, the video url
                // itself is handed to Glide.
                String glideurl = url;
                if (!TextUtils.isEmpty(converurl)) {
                    glideurl = converurl;
                }

                // The placeholder shows until the image loads, which also covers the previous
                // page's thumbnail on a reused view.
                Glide.with(context).load(glideurl).placeholder(R.color.base_color_000000).into(viewHolder.mThumb);
                viewHolder.iv_head.loadHead(item.smallheadpho);
                viewHolder.tv_name.setText(StringUtil.show(item.nickname));
                viewHolder.tv_content.setText(StringUtil.show(item.title));

                // A missing or non-numeric age is replaced by a random whole number from 19 to 28
                // and written back into the item, so the same value shows if the page is rebuilt.
                // For example, Math.random() returning 0.57 gives 19 + 5.7 = 24.7, truncated to
                // 24.
                if (TextUtils.isEmpty(item.age) || !StringUtil.isNumber(item.age)) {
                    item.age = String.valueOf((int) (19 + Math.random() * 10));
                }
                // The age is suffixed with 岁 (years old), so "24" shows as 24岁.
                viewHolder.tv_age.setText(StringUtil.show(item.age) + "岁");
                // The hi icon reflects is_up: "1" gives the _y drawable, and anything else gives
                // _n.
                viewHolder.iv_hi.setImageResource(StringUtil.equals(item.is_up, "1") ? R.drawable.app_videolist_hi_y : R.drawable.app_videolist_hi_n);

                // These flags are computed once per bind and captured by the listeners below. A
                // later change to the item's follow or friend fields has no effect on them until
                // the page is instantiated again.
                boolean isAppCheck = StringUtil.equals(MiChatApplication.isappcheck, "1");
                boolean isSelf = StringUtil.equals(item.userid, UserSession.getUserid());
                boolean isFriend = StringUtil.equals(item.isfriend, "1");
                boolean isFollow = StringUtil.equals(item.isfollow, "1");
                boolean isSameGender = StringUtil.equals(item.gender, UserSession.getUserSex());

                // =====================  按钮点击事件   
                viewHolder.iv_hi.setOnClickListener(view1 -> {
                    // Passes iv_hi and the three heart views to like, the same call that a double
                    // tap on the player makes below.
                    if (onClickChangener != null) {
                        onClickChangener.like(item, viewHolder.iv_hi, viewHolder.iv_heart_1, viewHolder.iv_heart_2, viewHolder.iv_heart_3, position);
                    }
                });

                viewHolder.iv_head.setOnClickListener(view1 -> {
                    if (onClickChangener != null) {
                        onClickChangener.detail(item, position);
                    }
                });

                viewHolder.view_chat.setOnClickListener(view1 -> {
                    // Tapping chat on one's own post does nothing. A same-gender pair gets the
                    // toast 同性之间不能聊天 (same-gender users cannot chat) instead of the chat callback.
                    if (isSelf) {
                        return;
                    }
                    if (isSameGender) {
                        ToastUtil.showShortToastCenter("同性之间不能聊天");
                    } else {
                        if (onClickChangener != null) {
                            onClickChangener.chat(item, position);
                        }
                    }
                });

                // The add button is INVISIBLE, keeping its layout space, in check mode, for a
                // same-gender poster, on the user's own post, or when the poster is already
                // followed or a friend.
                viewHolder.iv_add.setVisibility((isAppCheck || isSameGender || isSelf || isFollow || isFriend) ? View.INVISIBLE : View.VISIBLE);
                viewHolder.iv_add.setOnClickListener(view1 -> {
                    // Re-checking visibility makes the click do nothing whenever the flags above
                    // hid the button.
                    if (viewHolder.iv_add.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    if (onClickChangener != null) {
                        onClickChangener.add(item, view1, position);
                    }
                });

                // The gift button is hidden only in check mode or on the user's own post, so
                // same-gender users can still send gifts.
                viewHolder.iv_gift.setVisibility((isAppCheck || isSelf) ? View.INVISIBLE : View.VISIBLE);
                viewHolder.iv_gift.setOnClickListener(view1 -> {
                    if (viewHolder.iv_gift.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    if (onClickChangener != null) {
                        onClickChangener.sendGift(item, position);
                    }
                });

                // The video call entry uses GONE rather than INVISIBLE, so it gives up its space
                // when hidden, under the same check-mode, gender and self rules.
                viewHolder.view_call_video.setVisibility((isAppCheck || isSameGender || isSelf) ? View.GONE : View.VISIBLE);
                viewHolder.view_call_video.setOnClickListener(view1 -> {
                    if (viewHolder.view_call_video.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    if (onClickChangener != null) {
                        onClickChangener.call(item, position);
                    }
                });

                // The camera icon calls call directly, with none of the visibility or gender
                // checks used for view_call_video.
                viewHolder.iv_camera.setOnClickListener(view1 -> {
                    if (onClickChangener != null) {
                        onClickChangener.call(item, position);
                    }
                });

                viewHolder.trendsVideoView.setVideoControllerChangener(new TrendsVideoView.IVideoControllerChangener() {
                    @Override
                    public void doubleClick() {
                        if (onClickChangener != null) {
                            onClickChangener.like(item, viewHolder.iv_hi, viewHolder.iv_heart_1, viewHolder.iv_heart_2, viewHolder.iv_heart_3, position);
                        }
                    }

                    // A right swipe reports back, while a left swipe reports detail, the same call
                    // as tapping the avatar.
                    @Override
                    public void rightScroll() {
                        if (onClickChangener != null) {
                            onClickChangener.back(item, position);
                        }
                    }

                    @Override
                    public void leftScroll() {
                        if (onClickChangener != null) {
                            onClickChangener.detail(item, position);
                        }
                    }

                    // Returns true when playback must be blocked. With Config.enableDynamicLock
                    // off, every item plays. With it on, playing needs check mode or islock "N":
                    // isappcheck "0" with islock "Y" gives allowPlay false, fires interceptPlay
                    // and returns true.
                    @Override
                    public boolean playBefore() {
                        boolean allowPlay = true;
                        if (Config.enableDynamicLock) {
                            allowPlay = StringUtil.equals(MiChatApplication.isappcheck, "1") || StringUtil.equals(item.islock, "N");
                        }
                        if (!allowPlay && onClickChangener != null) {
                            onClickChangener.interceptPlay(item, position);
                        }
                        return !allowPlay;
                    }
                });
            }
        }

        // mPosition is set for every page, including the unbound non-video ones.
        viewHolder.mPosition = position;
        // The view is added to the container before it is returned, as the pager expects for the
        // identity check in isViewFromObject.
        container.addView(view);
        return view;
    }

    /**
     * Caches a page's child views. All of them except trendsVideoView and mPlayerContainer are
     * searched inside trendsVideoView, so those ids must live within that view.
     */
    public static class ViewHolder {
        public TrendsVideoView trendsVideoView;
        public FrameLayout mPlayerContainer;
        public ImageView mThumb;
        public ImageView play_btn;
        public int mPosition;
        public CircleImageView iv_head;
        public ImageView iv_add;
        public ImageView iv_hi;
        public ImageView iv_chat;
        public ImageView iv_gift;
        public TextView tv_video_price;
        public TextView tv_name;
        public TextView tv_online;
        public TextView tv_age;
        public TextView tv_grade;
        public TextView tv_content;
        public View view_call_video;
        public View view_chat;
        public View view_hi;
        public ImageView iv_camera;

        public View camera_bg;
        public ImageView iv_heart_1;
        public ImageView iv_heart_2;
        public ImageView iv_heart_3;


        ViewHolder(View view) {
            trendsVideoView = (TrendsVideoView) view.findViewById(R.id.tvv);
            mPlayerContainer = (FrameLayout) view.findViewById(R.id.container);
            mThumb = (ImageView) trendsVideoView.findViewById(R.id.iv_thumb);
            play_btn = (ImageView) trendsVideoView.findViewById(R.id.play_btn);
            iv_head = (CircleImageView) trendsVideoView.findViewById(R.id.iv_head);
            iv_add = (ImageView) trendsVideoView.findViewById(R.id.iv_add);
            iv_hi = (ImageView) trendsVideoView.findViewById(R.id.iv_hi);
            iv_chat = (ImageView) trendsVideoView.findViewById(R.id.iv_chat);
            iv_gift = (ImageView) trendsVideoView.findViewById(R.id.iv_gift);
            tv_video_price = (TextView) trendsVideoView.findViewById(R.id.tv_video_price);
            tv_name = (TextView) trendsVideoView.findViewById(R.id.tv_name);
            tv_online = (TextView) trendsVideoView.findViewById(R.id.tv_online);
            tv_age = (TextView) trendsVideoView.findViewById(R.id.tv_age);
            tv_grade = (TextView) trendsVideoView.findViewById(R.id.tv_grade);
            tv_content = (TextView) trendsVideoView.findViewById(R.id.tv_content);
            view_call_video = trendsVideoView.findViewById(R.id.view_call_video);
            view_chat = trendsVideoView.findViewById(R.id.view_chat);
            view_hi = trendsVideoView.findViewById(R.id.view_hi);

            iv_camera = (ImageView) trendsVideoView.findViewById(R.id.iv_camera);
            camera_bg = trendsVideoView.findViewById(R.id.camera_bg);

            iv_heart_1 = (ImageView) trendsVideoView.findViewById(R.id.iv_heart_1);
            iv_heart_2 = (ImageView) trendsVideoView.findViewById(R.id.iv_heart_2);
            iv_heart_3 = (ImageView) trendsVideoView.findViewById(R.id.iv_heart_3);

            // The tag lets instantiateItem recover this holder from a pooled view without
            // repeating the lookups.
            view.setTag(this);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        // position must still index the item that was shown on this page, because its url is
        // needed to cancel the preload registered in instantiateItem.
        TrendsModel item = mVideoBeans.get(position);
        if (StringUtil.equals(item.isvideo, "1")) {
            if (item.pictures != null && item.pictures.size() != 0) {
                String url = item.pictures.get(0).url;
                //通知播放器移除预加载
                PreloadManager.getInstance(container.getContext()).removePreloadTask(url);
            }
        }
        // Every destroyed view is pooled whatever the item type, because all pages share one
        // layout.
        mViewPool.add(view);
    }


    // =====================  点击事件 Start   
    public interface OnClickChangener {
        /**
         * Every method receives the item and its page position. like also receives iv_hi and the
         * three heart views from that page.
         */
        void like(TrendsModel item, ImageView iv_hi, ImageView view_heart1, ImageView view_heart2, ImageView view_heart3, int position);

        void chat(TrendsModel item, int position);

        void add(TrendsModel item, View view, int position);

        void sendGift(TrendsModel item, int position);

        void call(TrendsModel item, int position);

        void detail(TrendsModel item, int position);

        void back(TrendsModel item, int position);

        /**
         * Called from playBefore when a locked item is stopped from playing.
         */
        void interceptPlay(TrendsModel item, int position);
    }


    /**
     * May be called at any time. The listeners read this field when they fire, and while it is
     * null every action does nothing.
     */
    public void setOnClickChangener(OnClickChangener onClickChangener) {
        this.onClickChangener = onClickChangener;
    }

    // =====================  点击事件 End   
}
