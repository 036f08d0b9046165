package com.mm.michat.chat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.chat.ui.widget.VoiceSendingView;
import com.mm.michat.chat.ui.widget.emoticons.QqEmoticonsKeyBoard;
import com.mm.michat.common.widget.marqueeview.MarqueeView;

/**
 * Binds the views of MiChatActivity; the back, more, follow and add-friend views go to
 * onViewClicked.
 */
public class MiChatActivity_ViewBinding<T extends MiChatActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View Iv_moreView;

  private View Iv_followView;

  private View add_friendView;

  public MiChatActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHeadbg = finder.findRequiredViewAsType(source, R.id.iv_headbg, "field 'ivHeadbg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_more, "field 'Iv_more' and method 'onViewClicked'");
    target.Iv_more = finder.castView(view, R.id.iv_more, "field 'Iv_more'", ImageView.class);
    Iv_moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_follow, "field 'Iv_follow' and method 'onViewClicked'");
    target.Iv_follow = finder.castView(view, R.id.iv_follow, "field 'Iv_follow'", ImageView.class);
    Iv_followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txt_follow_tips = finder.findRequiredViewAsType(source, R.id.txt_follow_tips, "field 'txt_follow_tips'", TextView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvFrienddetail = finder.findRequiredViewAsType(source, R.id.tv_frienddetail, "field 'tvFrienddetail'", TextView.class);
    target.ll_add_friend = finder.findRequiredViewAsType(source, R.id.ll_add_friend, "field 'll_add_friend'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.add_friend, "field 'add_friend' and method 'onViewClicked'");
    target.add_friend = finder.castView(view, R.id.add_friend, "field 'add_friend'", TextView.class);
    add_friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rltitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rltitlebar'", RelativeLayout.class);
    target.msg_listview = finder.findRequiredViewAsType(source, R.id.msg_list, "field 'msg_listview'", MessageListView.class);
    target.voiceSendingView = finder.findRequiredViewAsType(source, R.id.voiceSendingView, "field 'voiceSendingView'", VoiceSendingView.class);
    target.ekBar = finder.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", QqEmoticonsKeyBoard.class);
    target.ll_loading_more = finder.findRequiredViewAsType(source, R.id.ll_loading_more, "field 'll_loading_more'", LinearLayout.class);
    target.layout_top_unread = finder.findRequiredViewAsType(source, R.id.layout_top_unread, "field 'layout_top_unread'", LinearLayout.class);
    target.llHintcontent = finder.findRequiredViewAsType(source, R.id.ll_hintcontent, "field 'llHintcontent'", RelativeLayout.class);
    target.llWarncontent = finder.findRequiredViewAsType(source, R.id.ll_warncontent, "field 'llWarncontent'", RelativeLayout.class);
    target.tvWarntext = finder.findRequiredViewAsType(source, R.id.tv_warntext, "field 'tvWarntext'", MarqueeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.ivHeadbg = null;
    target.Iv_more = null;
    target.Iv_follow = null;
    target.txt_follow_tips = null;
    target.tvNickname = null;
    target.tvFrienddetail = null;
    target.ll_add_friend = null;
    target.add_friend = null;
    target.rltitlebar = null;
    target.msg_listview = null;
    target.voiceSendingView = null;
    target.ekBar = null;
    target.ll_loading_more = null;
    target.layout_top_unread = null;
    target.llHintcontent = null;
    target.llWarncontent = null;
    target.tvWarntext = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    Iv_moreView.setOnClickListener(null);
    Iv_moreView = null;
    Iv_followView.setOnClickListener(null);
    Iv_followView = null;
    add_friendView.setOnClickListener(null);
    add_friendView = null;

    this.target = null;
  }
}
