/*
 * Binds the keyboard's views into the fields of a QqEmoticonsKeyBoard, wires button clicks to its
 * handler methods, and undoes both in unbind. The constructor looks up each required view by id in
 * the source through the Finder. Where a field needs a specific widget type, it casts the view.
 * Clickable views also get a debounced listener that forwards to the matching target method. Those
 * views are kept in this binding's own fields, so unbind can detach the listeners after it has
 * nulled the target's fields. The constructor must run before unbind, and unbind can succeed only
 * once.
 */
package com.mm.michat.chat.ui.widget.emoticons;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.base.ui.widget.RotateTextView;
import com.mm.michat.chat.ui.widget.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.widget.keyboard.widget.FuncLayout;

public class QqEmoticonsKeyBoard_ViewBinding<T extends QqEmoticonsKeyBoard> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Each of these fields holds a view that received a click listener, so unbind can remove the
   * listener without reading the target fields, which it has already nulled by then.
   */
  private View btnVoiceView;

  private View btnEmoticonView;

  private View btnPlusView;

  private View btnSendgiftsView;

  private View btnImageView;

  private View btnCallVideoView;

  private View btnCallAudioView;

  private View btnQuickreplyView;

  /**
   * Each findRequiredView call fails when the id is absent from source, and the quoted description
   * names the expected field, so the layout must contain every id listed here.
   */
  public QqEmoticonsKeyBoard_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.viewInputBg = finder.findRequiredView(source, R.id.view_input_bg, "field 'viewInputBg'");
    target.etChat = finder.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EmoticonsEditText.class);
    target.btnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    target.view_tools = finder.findRequiredView(source, R.id.view_tools, "field 'view_tools'");
    target.btnTalk = finder.findRequiredViewAsType(source, R.id.btn_talk, "field 'btnTalk'", TextView.class);
    // One lookup serves both the field and the listener: the found view is cast for the field,
    // remembered for unbind, then given a listener that calls btn_voice. DebouncingOnClickListener
    // ignores clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.btn_voice, "field 'btnVoice' and method 'btn_voice'");
    target.btnVoice = finder.castView(view, R.id.btn_voice, "field 'btnVoice'", FrameLayout.class);
    btnVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_voice();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_emoticon, "field 'btnEmoticon' and method 'btn_emoticon'");
    target.btnEmoticon = finder.castView(view, R.id.btn_emoticon, "field 'btnEmoticon'", ImageView.class);
    btnEmoticonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_emoticon();
      }
    });
    // The handler name here differs from the id: btn_plus calls btn_plug, and further down
    // btn_call_video calls btn_camera.
    view = finder.findRequiredView(source, R.id.btn_plus, "field 'btnPlus' and method 'btn_plug'");
    target.btnPlus = finder.castView(view, R.id.btn_plus, "field 'btnPlus'", Button.class);
    btnPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_plug();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sendgifts, "field 'btn_sendgifts' and method 'btn_sendgifts'");
    target.btn_sendgifts = finder.castView(view, R.id.btn_sendgifts, "field 'btn_sendgifts'", ImageView.class);
    btnSendgiftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_sendgifts();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_image, "field 'btnImage' and method 'btn_image'");
    target.btnImage = finder.castView(view, R.id.btn_image, "field 'btnImage'", ImageView.class);
    btnImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_image();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call_video, "field 'btnCallVideo' and method 'btn_camera'");
    target.btnCallVideo = finder.castView(view, R.id.btn_call_video, "field 'btnCallVideo'", ImageView.class);
    btnCallVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_camera();
      }
    });
    // These two views are bound as fields only and get no listener, so unbind just nulls them.
    target.view_video_card_bg = finder.findRequiredView(source, R.id.view_video_card_bg, "field 'view_video_card_bg'");
    target.tv_video_card_number = finder.findRequiredViewAsType(source, R.id.tv_video_card_number, "field 'tv_video_card_number'", RotateTextView.class);
    view = finder.findRequiredView(source, R.id.btn_call_audio, "field 'btn_call_audio' and method 'btn_call_audio'");
    target.btn_call_audio = finder.castView(view, R.id.btn_call_audio, "field 'btn_call_audio'", ImageView.class);
    btnCallAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_call_audio();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_quickreply, "field 'btnQuickreply' and method 'btnQuickreply'");
    target.btnQuickreply = finder.castView(view, R.id.btn_quickreply, "field 'btnQuickreply'", ImageView.class);
    btnQuickreplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnQuickreply();
      }
    });
    target.lyKvml = finder.findRequiredViewAsType(source, R.id.ly_kvml, "field 'lyKvml'", FuncLayout.class);
  }

  @Override
  public void unbind() {
    // On a second unbind the local copy is null, so the method throws IllegalStateException
    // instead of touching released views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewInputBg = null;
    target.etChat = null;
    target.btnSend = null;
    target.view_tools = null;
    target.btnTalk = null;
    target.btnVoice = null;
    target.btnEmoticon = null;
    target.btnPlus = null;
    target.btn_sendgifts = null;
    target.btnImage = null;
    target.btnCallVideo = null;
    target.view_video_card_bg = null;
    target.tv_video_card_number = null;
    target.btn_call_audio = null;
    target.btnQuickreply = null;
    target.lyKvml = null;

    // Listeners are removed through the saved views because the target fields were nulled above.
    // Removing them also drops each anonymous listener's reference to the target.
    btnVoiceView.setOnClickListener(null);
    btnVoiceView = null;
    btnEmoticonView.setOnClickListener(null);
    btnEmoticonView = null;
    btnPlusView.setOnClickListener(null);
    btnPlusView = null;
    btnSendgiftsView.setOnClickListener(null);
    btnSendgiftsView = null;
    btnImageView.setOnClickListener(null);
    btnImageView = null;
    btnCallVideoView.setOnClickListener(null);
    btnCallVideoView = null;
    btnCallAudioView.setOnClickListener(null);
    btnCallAudioView = null;
    btnQuickreplyView.setOnClickListener(null);
    btnQuickreplyView = null;

    // Clearing target last makes any later unbind call fail the null check.
    this.target = null;
  }
}
