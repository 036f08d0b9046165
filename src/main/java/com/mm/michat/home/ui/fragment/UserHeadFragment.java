/*
 * Shows one user's head image, or the cover of a user video, inside a preview page built from
 * arguments set by newInstance. initView reads those arguments, picks the image source and sets
 * what a tap does. A tap either opens the video player or the full-size photo, or, for the user's
 * own profile with no photo, opens the profile editor. A touch listener on the cover tells taps
 * from drags by comparing the ACTION_DOWN and ACTION_UP coordinates.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.personal.utils.manager.UserIntentManager;

public class UserHeadFragment extends MichatBaseFragment {


    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.record_preview)
    ImageView recordPreview;

    private String headUrl;
    private String videoUrl;
    private boolean isVideo;
    private boolean isSelf;


    Unbinder unbinder;


    /**
     * The bundle keys "isVideo", "headUrl", "videoUrl" and "isself" must match the keys initView
     * reads back.
     */
    public static UserHeadFragment newInstance(boolean isvideo, String headurl,String videourl,boolean isself) {
        Bundle bundle = new Bundle();

        UserHeadFragment userHeadFragment = new UserHeadFragment();
        bundle.putBoolean("isVideo", isvideo);
        bundle.putString("headUrl", headurl);
        bundle.putString("videoUrl", videourl);
        bundle.putBoolean("isself", isself);
        userHeadFragment.setArguments(bundle);
        return userHeadFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_userheadpreview;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void lazyFetchData() {
    }

    @Override
    protected void initView() {
        isVideo = getArguments().getBoolean("isVideo");
        isSelf = getArguments().getBoolean("isself");
        headUrl = getArguments().getString("headUrl");
        videoUrl = getArguments().getString("videoUrl");


        // Returning true on ACTION_UP consumes the event, so the cover's click listener does not
        // fire. A move under 6 px on either axis returns false and the click goes through. Only
        // when both axes move 6 px or more, and at least one moves over 60, is it consumed. For
        // example, dx=80, dy=3 still clicks, while dx=80, dy=20 does not. A move between 6 and 60
        // on both axes also lets the click through.
        cover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()==MotionEvent.ACTION_DOWN){

                    touchStartX = event.getX();
                    touchStartY = event.getY();
                }
                if (event.getAction()==MotionEvent.ACTION_UP) {

                    touchEndX = event.getX();
                    touchEndY = event.getY();

                    if (Math.abs(touchStartX - touchEndX) < 6 || Math.abs(touchStartY - touchEndY) < 6) {
                        return false;
                    }else if (Math.abs(touchStartX - touchEndX) > 60 ||Math.abs(touchStartY - touchEndY)>60) {



                        return true;
                    }
                }
                return false;
            }
        });


        // In video mode the play overlay opens the player with both URLs. The cover gets no click
        // here, but it can still get one below for the user's own profile when headUrl is empty.
        if (isVideo) {
            recordPreview.setVisibility(View.VISIBLE);
            recordPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserIntentManager.navToVideoPlayerActivity(getContext(), videoUrl,headUrl);
                }
            });
        } else {
            recordPreview.setVisibility(View.GONE);

            if (!StringUtil.isEmpty(headUrl)) {
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserIntentManager.navToSingleHeadphoPreviewActivity(getContext(), headUrl);
                    }
                });
            }
        }

        if (!StringUtil.isEmpty(headUrl)) {
            // Loads at high priority, skips the memory cache and caches everything on disk. It
            // falls back to head_default on error and shows the image without a fade.
            RequestOptions options =new RequestOptions()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .error(R.drawable.head_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate();
            GlideUtils.loadImageViewOptions(getContext(),headUrl,options,cover,1);
        }else{
            // With no head URL, the user's own profile shows login_logo and a tap opens the
            // profile editor. Other users see head_default with no click action.
            if (isSelf){
                Glide.with(getContext()).asBitmap().load(R.drawable.login_logo).into(cover);
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserIntentManager.navToSetUserInfo(getContext(), true);
                    }
                });
            }else{
                Glide.with(getContext()).asBitmap().load(R.drawable.head_default).into(cover);
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Shared between the ACTION_DOWN and ACTION_UP calls of the touch listener; the values are in
     * view-local pixels from MotionEvent.getX and getY.
     */
    float touchStartX, touchEndX,touchStartY, touchEndY;
}
