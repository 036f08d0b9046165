/*
 * Binds the video card fragment's views: the constructor looks up five required views in the
 * source by resource id and stores them in the fragment's fields, and unbind clears those fields
 * again and drops the fragment reference.
 */
package com.mm.michat.personal.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;

public class VideoCardFragment_ViewBinding<T extends VideoCardFragment> implements Unbinder {
  protected T target;

  public VideoCardFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_vip_data = finder.findRequiredViewAsType(source, R.id.tv_vip_data, "field 'tv_vip_data'", TextView.class);
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_commit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.iv = finder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works only once; a second call finds target already null and throws, so each binding
    // must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_vip_data = null;
    target.tv_content = null;
    target.tv_commit = null;
    target.iv = null;

    this.target = null;
  }
}
