/*
 * Binds the unblock-account dialog's views into fields of the target and routes clicks on three of
 * them to its single onViewClicked handler. The constructor looks up each view by id and casts it
 * to its field's type. For each clickable view it installs a debouncing listener and keeps the
 * view so unbind can detach it. unbind clears the target's fields, removes those listeners and
 * drops the target, and it may run only once per binding.
 */
package com.mm.michat.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

/**
 * DeblockingAccountDialog_ViewBinding.java
 *
 * @tag:解封账号
 */
public class DeblockingAccountDialog_ViewBinding<T extends DeblockingAccountDialog> implements Unbinder {
	/**
	 * Dialog whose fields are filled; it is null after unbind, which is how a second unbind is
	 * detected.
	 */
	protected T target;

	/**
	 * Clickable views are held so unbind can remove their listeners without looking them up again.
	 */
	private View cleanpdClickView;

	private View rbCommitClickView;

	private View ivCloseClickView;

	public DeblockingAccountDialog_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		target.tvDeblocktitle = finder.findRequiredViewAsType(source, R.id.tv_deblocktitle, "field 'tvDeblocktitle'", TextView.class);
		target.etDeblockpd = finder.findRequiredViewAsType(source, R.id.et_deblockpd, "field 'etDeblockpd'", EditText.class);
		View view;
		// The description text is only used in the error raised when a required view is absent
		// from source.
		view = finder.findRequiredView(source, R.id.cleanpd, "field 'cleanpd' and method 'onViewClicked'");
		target.cleanpd = finder.castView(view, R.id.cleanpd, "field 'cleanpd'", ImageView.class);
		cleanpdClickView = view;
		// The debouncing listener collapses rapid repeated taps; all three views share
		// target.onViewClicked, which must tell them apart by the view's id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
		target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
		rbCommitClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.llDeblockaccount = finder.findRequiredViewAsType(source, R.id.ll_deblockaccount, "field 'llDeblockaccount'", LinearLayout.class);
		view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
		target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
		ivCloseClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Calling unbind a second time throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvDeblocktitle = null;
		target.etDeblockpd = null;
		target.cleanpd = null;
		target.rbCommit = null;
		target.llDeblockaccount = null;
		target.ivClose = null;

		cleanpdClickView.setOnClickListener(null);
		cleanpdClickView = null;
		rbCommitClickView.setOnClickListener(null);
		rbCommitClickView = null;
		ivCloseClickView.setOnClickListener(null);
		ivCloseClickView = null;

		this.target = null;
	}
}
