/*
 * Generated ButterKnife binding for QuickReplyDialog. It looks up the list, the input box, the add
 * button and the outer layout, and routes add-button clicks to onViewClicked. unbind clears all of
 * these again.
 */
package com.mm.michat.chat.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class QuickReplyDialog_ViewBinding<T extends QuickReplyDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the add button so that unbind can remove its click listener.
   */
  private View view2131232187;

  public QuickReplyDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", EasyRecyclerView.class);
    target.etQuickreply = finder.findRequiredViewAsType(source, R.id.et_quickreply, "field 'etQuickreply'", EditText.class);
    // The button is looked up as a plain View before it is cast, because the same view also
    // receives the click listener.
    view = finder.findRequiredView(source, R.id.rb_addmessage, "field 'rbAddmessage' and method 'onViewClicked'");
    target.rbAddmessage = finder.castView(view, R.id.rb_addmessage, "field 'rbAddmessage'", RoundButton.class);
    view2131232187 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive right after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llQuickreply = finder.findRequiredViewAsType(source, R.id.ll_quickreply, "field 'llQuickreply'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.content = null;
    target.etQuickreply = null;
    target.rbAddmessage = null;
    target.llQuickreply = null;

    view2131232187.setOnClickListener(null);
    view2131232187 = null;

    this.target = null;
  }
}
