/*
 * Binds the voice screen's views to SetVoiceActivity's fields. The four clickable views (start,
 * re-record, play, delete) get debounced listeners that all call the activity's single
 * onViewClicked, which picks the action by view ID. Display views are only looked up and assigned.
 * unbind sets every field to null, removes the four listeners and drops the activity, so the
 * activity must not touch these views afterwards.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;

public class SetVoiceActivity_ViewBinding<T extends SetVoiceActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View viewStartVoiceView;

  private View llResetView;

  private View ivPlayView;

  private View llDeleteView;

  /**
   * All views are found by ID inside source; a missing ID or a view of the wrong class throws
   * right away and names the field it was meant for.
   */
  public SetVoiceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.view_start_voice, "field 'viewStartVoice' and method 'onViewClicked'");
    target.viewStartVoice = finder.castView(view, R.id.view_start_voice, "field 'viewStartVoice'", LinearLayout.class);
    viewStartVoiceView = view;
    // The debounced listener ignores repeated taps that arrive too close together, so one tap is
    // not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewPlay is not clickable and only receives the layout lookup.
    target.viewPlay = finder.findRequiredViewAsType(source, R.id.view_play, "field 'viewPlay'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.ll_reset, "field 'llReset' and method 'onViewClicked'");
    target.llReset = finder.castView(view, R.id.ll_reset, "field 'llReset'", LinearLayout.class);
    llResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only read and written by the activity (time text, delete icon and label,
    // review state), so they get no listeners.
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llPlay = finder.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvDel = finder.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.tv_state = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewStartVoice = null;
    target.viewPlay = null;
    target.llReset = null;
    target.ivPlay = null;
    target.llDelete = null;
    target.tvTime = null;
    target.llPlay = null;
    target.ivDelete = null;
    target.tvDel = null;
    target.tv_state = null;

    // Removing the listeners stops the detached views from calling onViewClicked on an activity
    // that has been unbound.
    viewStartVoiceView.setOnClickListener(null);
    viewStartVoiceView = null;
    llResetView.setOnClickListener(null);
    llResetView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;

    this.target = null;
  }
}
