/*
 * Lets the user record a voice clip of 5 to 60 seconds as MP3, play it back and submit it for
 * review, or play and delete the clip already stored on the server. initData fetches the user's
 * profile and, if it holds a clip, switches from the start panel to the playback panel.
 * onViewClicked takes taps from four bound views and calls record, stopRecord, playAudio, upData
 * or a server delete. One Handler ticks once a second: WHAT_RECORD counts up while recording and
 * WHAT_PLAY counts down during playback, and both use the shared showTime and timeLength.
 */
package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.czt.mp3recorder.MP3Recorder;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.ConfirmDialog;
import com.mm.michat.base.utils.FileDownloader;
import com.mm.michat.base.utils.FileUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.TimeUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UploadFileService;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ICallback;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.MediaPlayerUtile;
import com.mm.michat.personal.entity.PersonalInfo;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.service.UserService;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.IOException;

public class SetVoiceActivity extends MichatBaseActivity {
    ImageView ivPlay;
    LinearLayout llDelete;
    TextView tvTime;
    LinearLayout llPlay;
    ImageView ivDelete;
    TextView tvDel;
    TextView tv_state;
    LinearLayout llReset;


    LinearLayout viewStartVoice;
    RelativeLayout viewPlay;
    /**
     * Starts true and becomes false once the server reports an existing clip. Until a new take is
     * started, playback downloads memoSound instead of playing the local voicePath.
     */
    private boolean isFirst = true;

    private MP3Recorder mRecorder;
    /**
     * File that MP3Recorder writes into; recreated on each call to record().
     */
    private File recordVoiceFilre;
    // 正在录音
    private boolean isRecord;
    public static final int WHAT_RECORD = 1;
    /**
     * Length in whole seconds of the current take, or of the server clip once it has been
     * downloaded; the play countdown starts from this value.
     */
    private int timeLength;
    /**
     * Seconds shown in tvTime: counts up during recording and down from timeLength during
     * playback.
     */
    public int showTime;
    private boolean isPlay;
    /**
     * Set once a take is stopped, which turns the delete button into a submit button; record()
     * clears it again.
     */
    private boolean isRecordingFinish;
    /**
     * Path of the newest local MP3, either a fresh recording or a downloaded copy of the server
     * clip.
     */
    private String voicePath;
    public static final int WHAT_PLAY = 2;
    private PersonalInfo personalInfo;
    private SpotsDialog mDialog;

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        mDialog = new SpotsDialog(this);
    }

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setCenterText("上传语音秀", R.color.colorPrimaryBgTextColor);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setTitleBarCall(SetVoiceActivity.this);
    }

    @Override
    protected void initData() {
        super.initData();
        UserService userService = new UserService();
        // The profile decides the starting panel: a clip counts only if memomemotime parses above
        // 0 and memosound_status is not "0".
        userService.getUserinfoByself(new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo personalInfo) {
                if (personalInfo != null) {
                    SetVoiceActivity.this.personalInfo = personalInfo;
                    int memoTime = StringUtil.parseInteger(SetVoiceActivity.this.personalInfo.memomemotime, 0);
                    if (memoTime > 0 && !StringUtil.equals(SetVoiceActivity.this.personalInfo.memosound_status, "0")) {
                        isFirst = false;
                        viewStartVoice.setVisibility(View.GONE);
                        String status = "";
                        int showTime = memoTime;
                        // Status "1" shows the pending label and hides both re-record and delete,
                        // "3" shows the rejected label, and "2" shows no label.
                        if (StringUtil.equals(SetVoiceActivity.this.personalInfo.memosound_status, "0")) {
                            status = "";
                            showTime = 0;
                        } else if (StringUtil.equals(SetVoiceActivity.this.personalInfo.memosound_status, "1")) {
                            status = "待审核";
                        } else if (StringUtil.equals(SetVoiceActivity.this.personalInfo.memosound_status, "2")) {
                            status = "";
                        } else if (StringUtil.equals(SetVoiceActivity.this.personalInfo.memosound_status, "3")) {
                            status = "不通过";
                        }
                        // The duration is in seconds, so it is multiplied to milliseconds before
                        // formatting; a 12-second clip passes 12000.
                        tvTime.setText(showTime > 0 ? StringUtil.show(TimeUtil.millis2StringForms(showTime * 1000)) : "00:00");
                        tv_state.setText(StringUtil.show(status));
                        llReset.setVisibility(StringUtil.equals(SetVoiceActivity.this.personalInfo.memosound_status, "1") ? View.GONE : View.VISIBLE);
                        changeRightState();
                        llDelete.setVisibility(StringUtil.equals(SetVoiceActivity.this.personalInfo.memosound_status, "1") ? View.GONE : View.VISIBLE);
                        viewPlay.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                // An error code of -1 is treated as a network failure and gets a fixed message;
                // any other code shows the server's text.
                if (errCode == -1) {
                    ToastUtil.showShortToastCenter("网络连接失败，请稍后重试");
                } else {
                    ToastUtil.showShortToastCenter(msg);
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_voice;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // While recording, a tap stops the take, but only after at least 5 ticks; at 4
                // seconds the toast shows and recording continues.
                if (isRecord) {
                    if (timeLength < 5) {
                        showShortToast("最低录制时长为5秒~");
                        return;
                    }
                    stopRecord();
                } else if (isPlay) {
                    stopPlayer();
                    changePauseState();
                } else {
                    playAudio();
                }
                break;
            case R.id.ll_delete:
                // The same button submits a finished local take, or else asks for confirmation and
                // deletes the clip on the server.
                if (isRecordingFinish) {
                    upData();
                } else {

                    new ConfirmDialog.Builder(this).content("确定删除语音秀吗")
                            .confirm(dialog -> {
                                UserService userService = new UserService();
                                userService.deleteAudio(new ReqCallback<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        tv_state.setText("");
                                        viewPlay.setVisibility(View.GONE);
                                        viewStartVoice.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onFail(int errCode, String msg) {

                                    }
                                });
                            }).build().show();
                }
                break;
            case R.id.ll_reset:
                // Re-recording is blocked only when showing a server clip (isFirst false) whose
                // profile is missing or still pending review ("1"); a local take can always be
                // redone.
                if (!isFirst && (personalInfo == null || StringUtil.equals(SetVoiceActivity.this.personalInfo.memosound_status, "1"))) {
                    return;
                }
                record();
                break;
            case R.id.view_start_voice:
                record();
                break;
        }
    }

    private void stopRecord() {
        // isRecordingFinish is set before changeRightState so the button switches to its submit
        // icon and label.
        isRecordingFinish = true;
        llReset.setVisibility(View.VISIBLE);
        llDelete.setVisibility(View.VISIBLE);
        changeRightState();

        isRecord = false;
        mRecorder.stop();
        ivPlay.setImageResource(R.drawable.set_vioce_play);
        // Removing the pending tick stops the counter at the length just recorded, which upData
        // then sends.
        recordHandler.removeMessages(WHAT_RECORD);
    }

    public void changePlayState() {
        // Clears any earlier countdown so two taps do not make it tick twice as fast.
        recordHandler.removeMessages(WHAT_PLAY);
        ivPlay.setImageResource(R.drawable.set_vioce_pause);
        // Playback counts down from the clip length, so the length must be set before this call;
        // the download path sets timeLength first for that reason.
        showTime = timeLength;
        recordHandler.sendEmptyMessageDelayed(WHAT_PLAY, 1000);
    }

    public void changePauseState() {
        recordHandler.removeMessages(WHAT_PLAY);
        isPlay = false;
        ivPlay.setImageResource(R.drawable.set_vioce_play);
    }

    public void changeRightState() {
        if (isRecordingFinish) {
            ivDelete.setImageResource(R.drawable.set_vioce_upload);
            tvDel.setText("提交审核");
        } else {
            ivDelete.setImageResource(R.drawable.set_vioce_delete);
            tvDel.setText("删除语音秀");
        }
    }

    public void playAudio() {
        isPlay = true;
        // isFirst true means a local take exists at voicePath; otherwise the server clip is
        // downloaded to a new timestamped file and played from there.
        if (isFirst) {
            KLog.d("ylol>>>playAudio voicePath = " + voicePath);
            changePlayState();
            MediaPlayerUtile.getInstance().openPlayer(voicePath, OnUserinfoCompletion, onErrorListener);
        } else {
            if (!TextUtils.isEmpty(personalInfo.memoSound)) {
                voicePath = FileUtil.VOICE_PATH + System.currentTimeMillis() + ".mp3";
                KLog.d("ylol>>>playAudio personalInfo.memoSound = " + personalInfo.memoSound);
                FileDownloader downloader = new FileDownloader(personalInfo.memoSound, new FileDownloader.DownloaderCallback() {
                    @Override
                    public void downloadComplete(String filePath) {
                        KLog.d("ylol>>> filePath = " + filePath);
                        KLog.d("ylol>>> voicePath = " + voicePath);
                        MediaPlayerUtile.getInstance().openPlayer(voicePath, OnUserinfoCompletion, onErrorListener);
                        // memomemotime is known to parse because a clip only reaches this path
                        // when it parsed above 0 in initData.
                        timeLength = Integer.parseInt(personalInfo.memomemotime);
                        changePlayState();
                    }

                    @Override
                    public void downloadFailed(int errorCode) {
                        // Clearing isPlay lets the next tap try the download again instead of
                        // treating the tap as a stop.
                        isPlay = false;
                        showShortToast("语音加载失败~");
                    }

                    @Override
                    public void downloading(int progress) {
                    }
                }, true);
                downloader.setSavePath(voicePath);
                downloader.downFile();
            } else {
                showShortToast("语音加载失败~");
            }
        }
    }

    MediaPlayer.OnCompletionListener OnUserinfoCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Only resets the flag; the play icon goes back when the WHAT_PLAY countdown reaches 0
            // and calls changePauseState.
            isPlay = false;
            stopPlayer();
        }
    };

    final MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            isPlay = false;
            stopPlayer();
            showShortToast("语音加载失败~");
            // Returning false from a MediaPlayer error listener reports the error as not handled.
            return false;
        }
    };

    public void stopPlayer() {
        try {
            // Exceptions from the shared player are only logged, so stopping when nothing is
            // playing does nothing harmful.
            MediaPlayerUtile.getInstance().stopPlayer();
        } catch (Exception e) {
            KLog.d("ylol>>>record e = " + e);
        }
    }

    private void record() {
        if (CallConfig.callState.value() != CallConfig.callState.value()) {
            ToastUtil.showShortToastCenter("正在通话中，无法使用录音功能!");
        } else {
            stopPlayer();
            // A new take replaces the server clip as the thing to play, so later playback uses the
            // local file.
            isFirst = true;

            // Both pending tick types are removed so an earlier playback countdown or recording
            // count cannot change the fresh 00:00 display.
            recordHandler.removeMessages(WHAT_PLAY);

            recordHandler.removeMessages(WHAT_RECORD);
            isRecordingFinish = false;
            timeLength = 0;
            showTime = 0;
            tvTime.setText("00：00");
            tv_state.setVisibility(View.GONE);
            ivPlay.setImageResource(R.drawable.set_vioce_pause);
            llDelete.setVisibility(View.GONE);
            llReset.setVisibility(View.GONE);
            viewStartVoice.setVisibility(View.GONE);
            viewPlay.setVisibility(View.VISIBLE);
            MediaPlayerUtile.getInstance().setPlayerListener(onDialogPlayerListener);
            // Each take gets a file named by the current millisecond time, and the parent folder
            // is created if needed before MP3Recorder opens it.
            voicePath = FileUtil.VOICE_PATH + System.currentTimeMillis() + ".mp3";
            recordVoiceFilre = new File(voicePath);
            if (!recordVoiceFilre.exists()) {
                recordVoiceFilre.getParentFile().mkdirs();
                recordVoiceFilre = new File(voicePath);
            }
            mRecorder = new MP3Recorder(recordVoiceFilre);

            // Recording begins only once RECORD_AUDIO is granted; the first tick is sent a second
            // after start, so showTime reaches 1 after one second.
            requestPermissions(new ICallback() {
                @Override
                public void success() {
                    try {
                        isRecord = true;
                        showTime = 0;
                        timeLength = 0;
                        mRecorder.start();
                        recordHandler.sendEmptyMessageDelayed(WHAT_RECORD, 1000);
                    } catch (IOException e) {
                        e.printStackTrace();
                        isRecord = false;
                        ivPlay.setImageResource(R.drawable.set_vioce_play);
                        llReset.setVisibility(View.VISIBLE);
                        showShortToast("录音失败~");
                    }

                }

                @Override
                public void fail() {
                    ToastUtil.showShortToastCenter("请打开语音录制权限");
                }
            }, new String[]{Manifest.permission.RECORD_AUDIO});
        }
    }


    MediaPlayerUtile.OnPlayerListener onDialogPlayerListener = new MediaPlayerUtile.OnPlayerListener() {
        @Override
        public void startPlayer() {
        }

        @Override
        public void stopPlayer() {
        }

        @Override
        public void onException() {
            // Only the exception callback changes the UI; it resets the play icon.
            ivPlay.setImageResource(R.drawable.set_vioce_play);
        }
    };
    /**
     * Created in a field initializer, so this Handler uses the looper of the thread that builds
     * the activity, and its UI updates run there.
     */
    Handler recordHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_RECORD:
                    showTime++;
                    timeLength = showTime;
                    tvTime.setText(StringUtil.show(TimeUtil.millis2StringForms(showTime * 1000)));
                    // Counting stops at 60: the tick that brings timeLength to 60 calls stopRecord
                    // instead of sending another message, so no take is longer than 60 seconds.
                    if (timeLength < 60)
                        recordHandler.sendEmptyMessageDelayed(WHAT_RECORD, 1000);
                    else
                        stopRecord();
                    break;
                case WHAT_PLAY:
                    showTime--;
                    tvTime.setText(StringUtil.show(TimeUtil.millis2StringForms(showTime * 1000)));
                    // The countdown ends at 0, for example 3, 2, 1, 0 for a 3-second clip, and
                    // then changePauseState restores the play icon.
                    if (showTime > 0) {
                        recordHandler.sendEmptyMessageDelayed(WHAT_PLAY, 1000);
                    } else {
                        changePauseState();
                    }
                    break;
            }
        }
    };

    private void upData() {

        mDialog.show();
        // The 5-second minimum is checked again here, after the progress dialog is shown.
        if (timeLength < 5) {
            ToastUtil.showShortToastCenter("录制时长太短");
            return;
        }
        File file = null;
        if (!StringUtil.isEmpty(voicePath)) {
            file = FileUtil.getFileByPath(voicePath);
        }
        if (file == null)
            return;
        UploadFileService fileUplodService = new UploadFileService();
        // The upload runs in two steps: the file is sent first, and the returned URL and the
        // length in seconds are then saved to the profile.
        fileUplodService.uploadFile("audio", file, "N", new ReqCallback<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean upLoadBean) {
                UserService userService = new UserService();
                userService.setUserinfo(upLoadBean.url, String.valueOf(timeLength), new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The local profile copy is updated so that later playback in this screen
                        // downloads the new clip.
                        if (personalInfo != null) {
                            personalInfo.memoSound = upLoadBean.url;
                            personalInfo.memomemotime = String.valueOf(timeLength);
                        }
                        mDialog.dismiss();
                        showLogoDialog(SetVoiceActivity.this, "提交成功", "等待审核\n审核结果请留意官方消息");

                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        mDialog.dismiss();
                        showShortToast("保存失败");
                    }
                });
            }

            @Override
            public void onFail(int errCode, String msg) {
                mDialog.dismiss();
                showShortToast("上传失败");
            }
        });

    }

    public void showLogoDialog(Context context, String title, String msg) {

        final Dialog dialog = new Dialog(context, R.style.ConfirmDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_set_vioce, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        tvTitle.setText(title);
        tvMsg.setText(msg);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Confirming the success dialog closes both the dialog and the whole screen.
                finish();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();

    }


    @Override
    protected void onDestroy() {
        // Stops playback and any running recording, then removes every pending tick so no message
        // reaches views after the activity is gone.
        stopPlayer();
        if (isRecord) {
            isRecord = false;
            mRecorder.stop();
        }
        recordHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
