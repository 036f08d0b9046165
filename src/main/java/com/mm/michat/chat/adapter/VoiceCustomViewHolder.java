/*
 * Binds a chat message carrying a voice clip into a list row and plays that clip when the bubble
 * is tapped. onBind fills the date, avatar, read label, charge label, bubble width, duration text
 * and send-state views, then installs click handlers. A tap checks the shared ViewHolderController
 * to decide whether to stop the clip already playing or start this one. playAudio uses the local
 * file if it exists, otherwise downloads it first. play then hands mp3 files to Mp3TrackAudioUtils
 * and other files to MediaUtil, while the bubble's frame animation runs until playback stops.
 * applyStyle supplies the drawable ids that the tap handler later swaps in.
 */
package com.mm.michat.chat.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.ChatPersonHead;
import com.mm.michat.base.utils.CustomVoiceFileDownloadUtils;
import com.mm.michat.base.utils.FileUtil;
import com.mm.michat.base.utils.MediaUtil;
import com.mm.michat.base.utils.Mp3TrackAudioUtils;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.TimeUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.WriteLogFileUtil;
import com.mm.michat.base.utils.rom.SetChatUnreadDistanceUtils;
import com.mm.michat.chat.entity.VoiceMessage;
import com.mm.michat.chat.event.UpdateVoiceDownloadPath;
import com.mm.michat.chat.ui.widget.MessageListViewStyle;
import com.mm.michat.common.callback.CustomVoiceCallback;
import com.mm.michat.common.callback.TrackAudioCallback;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.new_message_db.MessageBean;
import com.mm.michat.new_message_db.MessageDBUtils;
import com.mm.michat.new_message_db.MessageStatus;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Row holder for voice messages; the same class serves both the outgoing and incoming layout,
 * selected by the isSender flag passed at construction.
 */
public class VoiceCustomViewHolder<MESSAGE extends MessageBean> extends BaseMessageViewHolder<MESSAGE>
        implements MsgListAdapter.DefaultMessageViewHolder {

    public static String TAG = VoiceCustomViewHolder.class.getSimpleName();
    public TextView mDateTv;
    public CircleImageView mAvatarIv;
    public AlxUrlTextView mMsgTv;
    public ProgressBar mSendingPb;
    public ImageButton mResendIb;
    public ImageView mUnreadStatusIv;//读状态标识
    /**
     * Set by the constructor for view lookup, then overwritten on every bind from message.isSelf,
     * so it decides which icon, avatar and send-state branch the bind and tap handlers take.
     */
    public boolean mIsSender;
    protected boolean mIsPeerRead = false;
    public int mSendDrawable;
    public int mReceiveDrawable;
    public ImageView mVoiceIv;//播放动画
    public VoiceMessage voiceMessage;
    protected TextView isRead;
    protected TextView charge;
    public TextView mLengthTv;//显示语音长度
    public AlxUrlTextView tvSendfailederrormessage;
    public int mPlaySendAnim;
    public int mPlayReceiveAnim;
    public AnimationDrawable mVoiceAnimation;

    public FileInputStream mFIS;
    public FileDescriptor mFD;
    public boolean mIsEarPhoneOn;
    public boolean mSetData = false;
    /**
     * Process-wide singleton, so the last played adapter position is shared by every voice row;
     * this is how a tap on one row knows whether it is the row already playing.
     */
    public ViewHolderController mController;

    /**
     * Looks up the views common to both layouts once; the per-message state is filled in later by
     * onBind.
     */
    public VoiceCustomViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        mMsgTv = (AlxUrlTextView) itemView.findViewById(R.id.michat_tv_msgitem_message);
        mDateTv = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        mAvatarIv = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        mVoiceIv = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_voice_anim);
        mLengthTv = (TextView) itemView.findViewById(R.id.michat_tv_voice_length);
        isRead = (TextView) itemView.findViewById(R.id.txt_isread);
        charge = (TextView) itemView.findViewById(R.id.txt_charge);

        // Sender-only views are looked up only for an outgoing holder, so mSendingPb, mResendIb
        // and tvSendfailederrormessage stay null in an incoming one, and mUnreadStatusIv stays
        // null in an outgoing one.
        if (!mIsSender) {
            mUnreadStatusIv = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_read_status);
        } else {
            mSendingPb = (ProgressBar) itemView.findViewById(R.id.michat_pb_msgitem_sending);
            mResendIb = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
            tvSendfailederrormessage = (AlxUrlTextView) itemView.findViewById(R.id.tv_sendfailederrormessage);
        }

        mController = ViewHolderController.getInstance();
    }

    @Override
    public void onBind(final MESSAGE message) {
        try {
            mIsSender = message.isSelf > 0;
            mIsPeerRead = message.getPeer_read() > 0;

            if (mDateTv != null) {
                mDateTv.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
                SetChatUnreadDistanceUtils.getInstace().setPosition(mDateTv, message);
            }

            if (mIsSender) {
                //set data
                mVoiceIv.setBackgroundDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.chat_right_voice_icon3));
                ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(), mAvatarIv);
                // The read label appears only when the peer has read the message and its status is
                // msg_send_succ; every other case hides it, so a recycled row never keeps a stale
                // label.
                if (mIsPeerRead && message.getStatus() == MessageStatus.msg_send_succ) {
                    isRead.setVisibility(View.VISIBLE);
                } else {
                    isRead.setVisibility(View.GONE);
                }

            } else {
                mVoiceIv.setBackgroundDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.chat_left_voice_icon3));
                ChatPersonHead.getPersonHeadIcon(message.getUser_id(), mAvatarIv);
                isRead.setVisibility(View.GONE);
            }

            // A charge above 0.0001 is shown with a leading plus, for example 5.0 becomes "+5.0".
            // A negative charge already carries its minus sign, so it is printed as is. A charge
            // of exactly zero hides the label.
            if (message.getCharge() != 0) {
                if (message.getCharge() > 0.0001) {
                    charge.setText("+" + message.getCharge());
                } else {
                    charge.setText(message.getCharge() + "");
                }

                charge.setVisibility(View.VISIBLE);
            } else {
                charge.setVisibility(View.GONE);
            }

            long voice_duration = message.getVoice_duration();
            String s = voice_duration + MiChatApplication.getContext().getApplicationContext().getString(R.string.michat_symbol_second);
            double seconds = voice_duration;
            // Bubble width follows a quadratic of the duration in seconds, then is scaled by
            // mDensity. A 0 s clip gives 75.214, truncated to 75; 10 s gives -4 + 45.26 + 75.214 =
            // 116.474, truncated to 116; 60 s gives -144 + 271.56 + 75.214 = 202.774, truncated to
            // 202. The curve peaks near 56.6 s, so longer clips grow slightly narrower again.
            double x = -0.04 * seconds * seconds + 4.526 * seconds + 75.214;
            int w = (int) x;
            mMsgTv.setWidth((int) (w * mDensity));
            mLengthTv.setText(s);

            if (mIsSender) {
                // The send-state views are touched only for outgoing messages, which are the only
                // holders that found them. A status other than msg_sending, msg_send_succ or
                // msg_send_fail leaves their visibility as the previous bind left it.
                switch (message.getStatus()) {
                    case MessageStatus.msg_sending:
                        // In status msg_sending, TimeUtil.MsgSendStatus on the timestamp decides
                        // between showing the resend button and the progress spinner.
                        if (TimeUtil.MsgSendStatus(message.getMsg_timestamp())) {
                            mSendingPb.setVisibility(View.GONE);
                            mResendIb.setVisibility(View.VISIBLE);
                        } else {
                            mSendingPb.setVisibility(View.VISIBLE);
                            mResendIb.setVisibility(View.GONE);
                        }
                        tvSendfailederrormessage.setVisibility(View.GONE);
                        break;
                    case MessageStatus.msg_send_succ:
                        mSendingPb.setVisibility(View.GONE);
                        mResendIb.setVisibility(View.GONE);
                        tvSendfailederrormessage.setVisibility(View.GONE);
                        break;
                    case MessageStatus.msg_send_fail:
                        mSendingPb.setVisibility(View.GONE);
                        mResendIb.setVisibility(View.VISIBLE);
                        // The resend listener is attached only in status msg_send_fail. Another
                        // status hides the button but keeps any listener set by an earlier bind.
                        mResendIb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mMsgResendListener != null) {
                                    mMsgResendListener.onMessageResend(message);
                                }

                            }
                        });
                        int custom_int = message.getCustom_int();
                        if (custom_int == 0) {
                            tvSendfailederrormessage.setVisibility(View.GONE);
                        } else if (custom_int < 120001 || 120100 <= custom_int || 120004 == custom_int || custom_int == 120005) {
                            tvSendfailederrormessage.setVisibility(View.GONE);
                        } else {
                            if (!StringUtil.isEmpty(message.getCustom_ext4())) {
                                tvSendfailederrormessage.setVisibility(View.VISIBLE);
                                tvSendfailederrormessage.setText(message.getCustom_ext4());
                            } else {
                                tvSendfailederrormessage.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
            }

            // A tap first notifies the message click listener, then swaps in the playing animation
            // drawable and reads it back as an AnimationDrawable. This depends on applyStyle
            // having set mPlaySendAnim and mPlayReceiveAnim.
            mMsgTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMsgClickListener != null) {
                        mMsgClickListener.onMessageClick(message);
                    }
                    if (mIsSender)
                        mVoiceIv.setBackgroundResource(mPlaySendAnim);
                    else
                        mVoiceIv.setBackgroundResource(mPlayReceiveAnim);
                    //动画变化
                    mVoiceAnimation = (AnimationDrawable) mVoiceIv.getBackground();

                    //暂停语音播放
                    if (mController.getLastPlayPosition() == getAdapterPosition()) {
                        // When the tapped row is the last one played and audio is still running,
                        // the tap stops playback and restores the idle icon. If that row's audio
                        // has already finished, playback is reset and started again from the
                        // beginning.
                        if (Mp3TrackAudioUtils.getInstance().isPlaying()) {
                            Mp3TrackAudioUtils.getInstance().stop(true);
                            mVoiceAnimation.stop();
                            Log.e(TAG, "11111");
                            if (mIsSender)
                                mVoiceIv.setBackgroundResource(mSendDrawable);
                            else
                                mVoiceIv.setBackgroundResource(mReceiveDrawable);
                        } else {
                            //开始播放
                            Log.e(TAG, "222222");
                            mVoiceAnimation.stop();
                            Mp3TrackAudioUtils.getInstance().stop(true);

                            // The position is recorded before playback starts, so the next tap on
                            // this row is treated as a stop request.
                            mController.setLastPlayPosition(getAdapterPosition());
                            playAudio(message, mVoiceIv, mVoiceAnimation);
                        }
                    } else {
                        //开始播放
                        //停止播放之前的动画
                        Log.e(TAG, "3333333");
                        // Tapping a different row stops whatever clip is running before this row's
                        // clip starts, so only one clip plays at a time.
                        Mp3TrackAudioUtils.getInstance().stop(true);

                        mVoiceAnimation.stop();

                        //设置上次播放的id
                        mController.setLastPlayPosition(getAdapterPosition());
                        playAudio(message, mVoiceIv, mVoiceAnimation);
                    }


                }
            });

            // Returns true to consume the long press, so no ordinary click fires after it.
            mMsgTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mMsgLongClickListener != null) {
                        mMsgLongClickListener.onMessageLongClick(message);
                    }
                    return true;
                }
            });

            mAvatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAvatarClickListener != null) {
                        mAvatarClickListener.onAvatarClick(message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 播放语音
     */
    public void playAudio(MESSAGE message, View view, AnimationDrawable frameAnimatio) {
        KLog.d("ylol>>>message.getVoice_path() = " + message.getVoice_path());
        KLog.d("ylol>>>message.getVoice_path() = " + message.getVoice_path());
        try {
            // Plays the stored voice_path directly when it names an existing file. Otherwise the
            // voice_url field is read from the JSON in getDesrc; if that JSON is malformed, the
            // exception is caught and nothing plays.
            if (!StringUtil.isEmpty(message.getVoice_path()) && FileUtil.isFileExists(message.getVoice_path())) {
                play(view, frameAnimatio, new File(message.getVoice_path()));
            } else {
                //语音文件下载
                message.setVideo_path(new JSONObject(message.getDesrc()).getString("voice_url"));
                // Playback waits for the download callback. The success path publishes the new
                // path on the EventBus and stores it in the database, so a later bind finds the
                // local file instead of downloading again.
                CustomVoiceFileDownloadUtils.getInstance().downloadFileAndPlay(message, new CustomVoiceCallback() {
                    @Override
                    public void success(MessageBean bean, String path) {
                        // A download that reports success but yields an empty file is treated as a
                        // failure: a toast is shown, a log line is written, and nothing is played.
                        if (FileUtil.getFileLen(new File(path)) > 0) {
                            EventBus.getDefault().post(new UpdateVoiceDownloadPath(bean.getUser_id(), bean.getMsg_id(), bean.getMsg_seq(), path));
                            MessageDBUtils.updateCustomVoicePath(bean, path);
                            play(view, frameAnimatio, new File(path));
                        } else {
                            ToastUtil.showShortToastCenter("文件下载失败");
                            WriteLogFileUtil.writeFileToSD("CustomVoiceFileDownloadUtils_1", "downloadFile size is 0");
                        }
                    }

                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts playback of a local file and keeps the frame animation in step with it. The stop
     * callbacks end by showing frame index 2.
     */
    void play(View view, AnimationDrawable frameAnimatio, File voice) {

        try {
            // Playback is skipped silently unless MiChatActivity is the top activity, so a
            // download that finishes after the user has left the chat plays nothing.
            String topActivity = AppUtil.getTopActivity(MiChatApplication.getContext());
            if (!topActivity.equals("com.mm.michat.chat.ui.activity.MiChatActivity")) {
                return;
            }

            if (!voice.exists()) {
                ToastUtil.showShortToastCenter("语音文件不存在");
                return;
            }

            String extension = FileUtil.getExtensionName(voice.getPath());

            // The choice of player depends only on the file extension. Exactly "mp3" goes to
            // Mp3TrackAudioUtils; every other extension, including "MP3", goes to MediaUtil.
            if (extension.equals("mp3")) {
                Mp3TrackAudioUtils.getInstance().play(voice.getPath(), new TrackAudioCallback() {
                    @Override
                    public void start() {
                        // start() posts to the view and then to mHandler, so the animation is
                        // started on the thread that owns that Handler, whatever thread the player
                        // calls back on.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.i(TAG, "animal start");
                                Message message = new Message();
                                message.what = 0;
                                message.obj = frameAnimatio;
                                mHandler.sendMessage(message);
                            }
                        });
                    }

                    @Override
                    public void complete() {
                        Log.i(TAG, "animal stop");
                        Message message = new Message();
                        message.what = 1;
                        message.obj = frameAnimatio;
                        mHandler.sendMessage(message);
                    }
                });
            } else {
                // The stream is opened here and handed to MediaUtil. Reading and closing it is
                // left to MediaUtil.
                FileInputStream fis = new FileInputStream(voice);
                MediaUtil.getInstance().play(fis);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        frameAnimatio.start();
                    }
                });

                // The listener is installed after play is called. Stopping the animation also
                // resets it to frame index 2, matching the mp3 path's completion handling.
                MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
                    @Override
                    public void onStop() {
                        frameAnimatio.stop();
                        frameAnimatio.selectDrawable(2);

                    }
                });
            }
        } catch (Exception e) {
            // Any failure while starting playback is reported through MobclickAgent with the
            // exception message, as well as printed.
            MobclickAgent.reportError(MiChatApplication.getContext(), "play语音播放失败:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs the holder. Message what 0 starts the animation passed in obj; what 1 stops it
     * and shows frame index 2. Other values are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    AnimationDrawable anim = (AnimationDrawable) msg.obj;
                    anim.start();
                    break;
                case 1:
                    AnimationDrawable ani = (AnimationDrawable) msg.obj;
                    ani.stop();
                    ani.selectDrawable(2);
                    break;
            }
        }

    };

    /**
     * Stores the idle and playing drawable ids used by the tap handler and applies the bubble,
     * progress and avatar styling. It must run before the first tap, or the playing animation ids
     * are still zero.
     */
    @Override
    public void applyStyle(MessageListViewStyle style) {
        mDateTv.setTextSize(style.getDateTextSize());
        mDateTv.setTextColor(style.getDateTextColor());
        mSendDrawable = style.getSendVoiceDrawable();
        mReceiveDrawable = style.getReceiveVoiceDrawable();
        mPlaySendAnim = style.getPlaySendVoiceAnim();
        mPlayReceiveAnim = style.getPlayReceiveVoiceAnim();
        // Only an outgoing holder touches mSendingPb, since that view is not looked up in an
        // incoming one. A null progress drawable or indeterminate drawable keeps the layout's own
        // drawable.
        if (mIsSender) {
            mVoiceIv.setBackgroundResource(mSendDrawable);
            mMsgTv.setBackgroundDrawable(style.getSendBubbleDrawable());
            if (style.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(style.getSendingProgressDrawable());
            }
            if (style.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
            }
        } else {
            mVoiceIv.setBackgroundResource(mReceiveDrawable);
            mMsgTv.setBackgroundDrawable(style.getReceiveBubbleDrawable());
        }

        // The avatar size is applied by reusing the existing layout params and setting them again,
        // so the new width and height take effect on the next layout pass.
        ViewGroup.LayoutParams lp = mAvatarIv.getLayoutParams();
        lp.width = style.getAvatarWidth();
        lp.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(lp);
    }
}
