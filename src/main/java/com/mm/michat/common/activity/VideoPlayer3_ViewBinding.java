/*
 * Binds the views of a VideoPlayer3 screen, which show a player, a cover, seek controls and a set
 * of profile text labels, and routes its clicks, using the Butter Knife binder pattern. The
 * constructor looks up each required view by resource id and assigns it to the target's field. Six
 * views get debounced listeners that all call the target's onViewClicked. Two of these, the
 * send-message and follow containers, are bound for clicks only and have no target field. unbind
 * clears the target fields, detaches the six listeners through the private view fields, and then
 * nulls the target so it cannot run twice.
 */
package com.mm.michat.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dueeeke.videoplayer.player.VideoView;
import com.mm.michat.R;

public class VideoPlayer3_ViewBinding<T extends VideoPlayer3> implements Unbinder {
    /**
     * The screen being bound; a null value here means unbind already ran.
     */
    protected T target;

    /**
     * The six fields below hold the clickable views only so unbind can remove their listeners;
     * they are not exposed to the target.
     */
    private View ivVoiceView;
    private View llVideoView;
    private View ibTopbackView;
    private View ibTopmoreView;
    private View llSendMessageView;
    private View llFollowView;

    public VideoPlayer3_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup throws, naming the quoted field, if the id is absent or the view is
        // not of the requested class, so layout and field types must stay in step.
        target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        target.mImageViewBg = finder.findRequiredViewAsType(source, R.id.cover, "field 'mImageViewBg'", ImageView.class);
        View view;
        // The description mentions both the field and the click method, so an error message points
        // at whichever binding needs the view.
        view = finder.findRequiredView(source, R.id.iv_voice, "field 'iv_voice' and method 'onViewClicked'");
        target.iv_voice = finder.castView(view, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
        ivVoiceView = view;
        // The debounced listener ignores a tap that arrives while the previous click is still
        // being handled; every clickable view here forwards to the same onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2;
        view2 = finder.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onViewClicked'");
        target.ll_video = finder.castView(view2, R.id.ll_video, "field 'll_video'", LinearLayout.class);
        llVideoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The preview image is only assigned a field here; no click listener is attached to it.
        target.mStartPreview = finder.findRequiredViewAsType(source, R.id.record_preview, "field 'mStartPreview'", ImageView.class);
        target.mSeekBar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
        target.mProgressTime = finder.findRequiredViewAsType(source, R.id.progress_time, "field 'mProgressTime'", TextView.class);
        target.tv_label = finder.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
        target.tv_label1 = finder.findRequiredViewAsType(source, R.id.tv_label1, "field 'tv_label1'", TextView.class);
        target.tv_label2 = finder.findRequiredViewAsType(source, R.id.tv_label2, "field 'tv_label2'", TextView.class);
        target.tv_label3 = finder.findRequiredViewAsType(source, R.id.tv_label3, "field 'tv_label3'", TextView.class);
        target.tv_label4 = finder.findRequiredViewAsType(source, R.id.tv_label4, "field 'tv_label4'", TextView.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_follow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        target.tv_home_status = finder.findRequiredViewAsType(source, R.id.tv_home_status, "field 'tv_home_status'", TextView.class);
        target.tv_sign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
        target.tv_video_price = finder.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tv_video_price'", TextView.class);
        target.rlPlayRoot = finder.findRequiredViewAsType(source, R.id.rl_play_root, "field 'rlPlayRoot'", RelativeLayout.class);
        // The local view is reused for a new lookup; earlier listeners do not depend on it because
        // they capture only target.
        view = finder.findRequiredView(source, R.id.ib_topback, "field 'ibTopback' and method 'onViewClicked'");
        target.ibTopback = finder.castView(view, R.id.ib_topback, "field 'ibTopback'", ImageView.class);
        ibTopbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view1;
        view1 = finder.findRequiredView(source, R.id.ib_topmore, "field 'ibTopmore' and method 'onViewClicked'");
        target.ibTopmore = finder.castView(view1, R.id.ib_topmore, "field 'ibTopmore'", ImageView.class);
        ibTopmoreView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This container and the follow container are looked up only for their clicks, so the
        // description mentions just the method and no target field is set.
        view2 = finder.findRequiredView(source, R.id.ll_send_message, "method 'onViewClicked'");
        llSendMessageView = view2;
        // onViewClicked receives this container itself, so the target has to switch on its id to
        // react to send-message taps.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3;
        view3 = finder.findRequiredView(source, R.id.ll_follow, "method 'onViewClicked'");
        llFollowView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the view fields below would already be null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Every field the constructor assigned is cleared, so the screen drops its view references
        // after unbinding.
        target.videoView = null;
        target.mImageViewBg = null;
        target.iv_voice = null;
        target.ll_video = null;
        target.mStartPreview = null;
        target.mSeekBar = null;
        target.mProgressTime = null;
        target.tv_label = null;
        target.tv_label1 = null;
        target.tv_label2 = null;
        target.tv_label3 = null;
        target.tv_label4 = null;
        target.tv_name = null;
        target.tv_follow = null;
        target.tv_home_status = null;
        target.tv_sign = null;
        target.tv_video_price = null;
        target.rlPlayRoot = null;
        target.ibTopback = null;
        target.ibTopmore = null;

        // Listeners are removed before the view fields are cleared, because the anonymous
        // listeners hold the target.
        ivVoiceView.setOnClickListener(null);
        ivVoiceView = null;
        llVideoView.setOnClickListener(null);
        llVideoView = null;
        ibTopbackView.setOnClickListener(null);
        ibTopbackView = null;
        ibTopmoreView.setOnClickListener(null);
        ibTopmoreView = null;
        llSendMessageView.setOnClickListener(null);
        llSendMessageView = null;
        llFollowView.setOnClickListener(null);
        llFollowView = null;

        // Cleared last, which marks the binding as finished only after all other references are
        // gone.
        this.target = null;
    }
}
