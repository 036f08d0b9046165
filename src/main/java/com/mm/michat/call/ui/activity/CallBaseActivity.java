/*
 * Base for call screens: it reads the call setup from the launching intent and runs a TRTC
 * audio/video session. getIntentData fills in the call id, peer, type, price and time limit.
 * initView creates the CallControl, whose toggles come back through the listener methods at the
 * bottom. enterRoom asks for permissions, builds the SDK lazily through initTRTCSDK, starts the
 * local preview, applies beauty, route and encoder settings, and joins the room numbered by the
 * call id. onDestroy leaves the room, releases the shared SDK instance and stops custom renderers.
 * Subclasses must assign mTRTCVideoLayout before initTRTCSDK runs, because it is used there.
 */
package com.mm.michat.call.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.TextureView;

import com.mm.framework.klog.KLog;
import com.mm.michat.animal.giftanimal.ChatGiftAnimation;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.call.entity.CallControl;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.ui.widget.trtc.CallTRTCVideoLayoutManager;
import com.mm.michat.call.ui.widget.trtc.TRTCCloudListenerImpl;
import com.mm.michat.call.ui.widget.trtc.TRTCVideoStream;
import com.mm.michat.call.ui.widget.trtc.TestRenderVideoFrame;
import com.mm.michat.call.util.manager.CallManager;
import com.mm.michat.call.util.manager.CallVideoUtils;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.common.callback.ICallback;
import com.mm.michat.login.entity.UserSession;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class CallBaseActivity extends GiftBaseActivity
        implements CallTRTCVideoLayoutManager.IVideoLayoutListener, CallControl.OnControlStatuChangeListener {

    // TRTC SDK app id
    private static final int TRTC_SDK_APP_ID = 0;

    protected boolean isAnswer;
    protected int mCallType;

    //主动发起  1是
    protected int isCall = -1;
    /**
     * Call id from the intent, default 0. It is also the TRTC room id in initTRTCSDK and the id
     * passed to CallManager when the call is ended.
     */
    protected int mCallId;
    protected String FriendID = "";
    /**
     * callUserInfo is the raw JSON of the caller's custom parameters. price is the price chosen in
     * getIntentData for the current call type.
     */
    protected String callUserInfo, price;
    protected CallControl callControl;
    protected int entryStatus = -1;          //1 双方匹配成功，2一方挂断
    protected boolean isUseCard;
    protected AudioManager audioManager = null;
    protected ChatGiftAnimation chatGiftAnimation;

    protected SendCallCustomParam customParam; //通话自定义信息
    /**
     * Starts as the intent's value, but when isCall is 0 it is replaced by the caller's
     * maxSeconds.
     */
    protected int maxCallTime = 0; //最大通话时长


    @Override
    protected void getIntentData() {
        super.getIntentData();

        Intent intent = getIntent();
        callUserInfo = intent.getStringExtra("callUserInfo");
        isAnswer = intent.getBooleanExtra("isAnswer", false);
        mCallType = intent.getIntExtra("CallType", 1);
        FriendID = intent.getStringExtra("FriendID");
        mCallId = intent.getIntExtra("CallId", 0);
        isCall = intent.getIntExtra("isCall", -1);
        mCallType = intent.getIntExtra("CallType", 1);
        maxCallTime = intent.getIntExtra("maxCallTime", 0);
        // Custom parameters are parsed only when the JSON extra is present. If parsing yields
        // null, price stays null and maxCallTime keeps its intent value.
        if (!TextUtils.isEmpty(callUserInfo)) {
            customParam = GsonUtil.fromJson(callUserInfo, SendCallCustomParam.class);

            if (customParam != null) {
                // When the session user's sex is "2", the price comes from the user's own session
                // prices; otherwise it comes from the caller's parameters. Call type 2 picks the
                // video price and any other value picks the sound price.
                if (StringUtil.equals(UserSession.getUserSex(), "2")) {
                    price = mCallType == 2 ? UserSession.getVideoPrice() : UserSession.getSoundPrice();
                } else {
                    price = mCallType == 2 ? customParam.videoprice : customParam.soundprice;
                }
                // For isCall == 0 the caller's maxSeconds replaces the intent limit, and a missing
                // or unparsable value gives 0. The result is also copied into the static
                // CallVideoUtils.maxCallDuartion so other call code can read it.
                if (isCall == 0 && customParam != null) {
                    maxCallTime = StringUtil.parseInteger(customParam.maxSeconds, 0);
                    CallVideoUtils.maxCallDuartion = maxCallTime;
                }
            }
        }

        KLog.d("ylol>>>call init maxCallTime = " + maxCallTime);
        entryStatus = intent.getIntExtra("entryStatus", -1);
        isUseCard = intent.getBooleanExtra("isUseCard", false);
        CallManager.getInstance().setHomeDirect(false);

        // Only for calls started on this side (isCall == 1), an analytics event tagged audio or
        // video is posted 4 seconds later. It is dropped if the activity is already finishing by
        // then.
        if (isCall == 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KLog.d("ylol>>>call  !isFinishing() = " + !isFinishing());
                    if (!isFinishing()) {
                        UmengUtil.postUmeng("chat_mode_all", mCallType == 1 ? "chat_mode_call_audio" : "chat_mode_call_video");
                    }
                }
            }, 4000);
        }
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Maps a progress value out of 100 onto a scale of 9 and truncates. For example, 50 gives
     * 9*50/100 = 4.5, cast to 4, and 100 gives 9.
     */
    protected int getLevel(int progress) {
        return (int) ((float) 9 * progress / 100);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        // CallControl gets this activity as its listener, so its switches arrive at switchCamera,
        // muteLocalAudio and the other overrides below. It must exist before enterRoom reads its
        // video, mic, speaker and beauty state.
        callControl = new CallControl(this);
        setImmersive(getResources().getColor(android.R.color.transparent), false);
    }


    /**
     * Ends the call through CallManager only while CallConfig reports a call in progress, then
     * shows an error toast and closes the screen. This means it can be called in any call state.
     */
    protected void unknowError() {
        if (CallConfig.callState == CallConfig.CallState.Calling) {
            CallManager.getInstance().endCall(mCallId, mCallType, FriendID, true);
        }

        ToastUtil.showShortToastCenter("通话异常");
        finish();
    }


    //=========================================trtc从这儿开始==========================================
    public boolean mIsCustomCaptureAndRender;        //是否自定义采集和渲染
    /**
     * Hands out and recycles video views by user id and stream type. The subclass must assign it
     * before initTRTCSDK runs.
     */
    public CallTRTCVideoLayoutManager mTRTCVideoLayout;        //主画面布局
    /**
     * This field and the two below are read only by updateCloudMixtureParams, to give the
     * cross-room user its room id in the mix.
     */
    public boolean mIsConnectingOtherRoom;        //是否已经跨房连麦其他
    public String mConnectingUserId;            //连麦者Id
    public String mConnectingRoomId;            //连麦者所在房间Id
    public TRTCCloudDef.TRTCParams mTRTCParams;
    public TRTCCloud mTRTCCloud;
    protected TRTCCloudListenerImpl mTRTCListener;
    /**
     * Custom renderers keyed by user id. startCustomRender fills it, and onDestroy stops and
     * clears them. It must be assigned before startCustomRender starts a renderer.
     */
    public HashMap<String, TestRenderVideoFrame> mCustomRemoteRenderMap;
    public int mAppScene = 0;
    /**
     * Remote streams currently known. updateCloudMixtureParams lays them out, and
     * isContainVideoStream and removeVideoStream query and edit the list.
     */
    public ArrayList<TRTCVideoStream> mTRTCVideoStreams = new ArrayList<>();

    /**
     * Hook run when permissions are denied, just before the toast and finish. It is empty here so
     * subclasses can override it.
     */
    public void rejectPermissions() {
    }

    /**
     * Builds the room parameters from the session user id and signature, using the call id as the
     * room, and joins in the anchor role. It then installs the listener on the shared TRTCCloud
     * and ties the layout to the local user id. enterRoom calls it only while mTRTCCloud is null.
     */
    public void initTRTCSDK() {
        //初始化TRTCParams
        mTRTCParams = new TRTCCloudDef.TRTCParams(TRTC_SDK_APP_ID, UserSession.getUserid(),
                UserSession.getUsersig(), mCallId, "", "");
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;

        //初始化TRTCCloud监听器
        mTRTCListener = new TRTCCloudListenerImpl(this);
        // sharedInstance returns one process-wide object. onDestroy clears its listener and
        // destroys it.
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.setListener(mTRTCListener);
        //如果需要自定义采集需要开启下面的接口

        mTRTCCloud.enableCustomVideoCapture(false);
        //这一行设置TRTCVideoLayoutManager中view为自己的userId
        mTRTCVideoLayout.setMySelfUserId(mTRTCParams.userId);
        mTRTCVideoLayout.setIVideoLayoutListener(this);
    }

    /**
     * The SDK is not touched until the camera, microphone and storage permissions are all granted.
     * On denial the hook runs, a toast is shown and the screen closes.
     */
    public void enterRoom() {
        requestPermissions(new ICallback() {
            @Override
            public void success() {
                if (mTRTCCloud == null) {
                    initTRTCSDK();
                }
                KLog.d("ylol>>>  enterRoom进入房间");
                mTRTCCloud.enableCustomVideoCapture(mIsCustomCaptureAndRender);
                // Only the anchor role starts the local preview and audio. initTRTCSDK always sets
                // that role.
                if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
                    startLocalPreview(!callControl.isMuteLocalVideo());
                    if (!callControl.isMicEnalbe()) {
                        mTRTCCloud.startLocalAudio();
                    }
                }

                // Beauty levels from CallControl are scaled through getLevel, so a level of 50 is
                // sent as 4.
                mTRTCCloud.setBeautyStyle(TRTCCloudDef.TRTC_BEAUTY_STYLE_SMOOTH, getLevel(callControl.getBeautyLevel()), getLevel(callControl.getWhitenessLevel()), getLevel(callControl.getRuddinessLevel()));
                mTRTCCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                mTRTCCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
                // Route 0, the SDK's speaker route, is used when there is no CallControl or the
                // speaker is on; otherwise route 1, the earpiece.
                mTRTCCloud.setAudioRoute((callControl == null || callControl.isSpeaker()) ? 0 : 1);
                mTRTCCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_UIFIXLAYOUT);
                mTRTCCloud.setVideoEncoderMirror(false);
                mTRTCCloud.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO);
                // Encoder and QoS settings are applied before enterRoom, so they are already in
                // place when the room is joined.
                setTRTCCloudParam();
                mTRTCCloud.enterRoom(mTRTCParams, mAppScene);
            }

            @Override
            public void fail() {
                KLog.d("ylol>>> 拒绝权限");
                rejectPermissions();
                ToastUtil.showShortToastCenter("必须允许必要的权限");
                finish();
            }
        }, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    /**
     * True starts the SDK preview in an allocated view, and false stops it and frees the view.
     * Both are skipped under custom capture.
     */
    public void startLocalPreview(boolean start) {
        if (!mIsCustomCaptureAndRender) {
            startSDKLocalPreview(start);
        }


    }

    /**
     * If the layout has no free view, allocCloudVideoView returns null and the preview is silently
     * not started. Stopping recycles the local big-stream view so it can be handed out again.
     */
    public void startSDKLocalPreview(boolean start) {
        if (start) {
            TXCloudVideoView localVideoView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            if (localVideoView != null) {
                mTRTCCloud.startLocalPreview(true, localVideoView);
            }
        } else {
            mTRTCCloud.stopLocalPreview();
            mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        }
    }

    //设置音视频参数
    public void setTRTCCloudParam() {
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        // Main stream: the 480_270 resolution in portrait mode, 15 fps, 600 kbps.
        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_270;
        encParam.videoFps = 15;
        encParam.videoBitrate = 600;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;  //竖屏分辨率这里需要设置为 TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
        mTRTCCloud.setVideoEncoderParam(encParam);

        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        // Network QoS is left to the server, with smoothness preferred over clarity.
        qosParam.controlMode = TRTCCloudDef.VIDEO_QOS_CONTROL_SERVER;
        qosParam.preference = TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_SMOOTH;
        mTRTCCloud.setNetworkQosParam(qosParam);


        //设置 辅流 & 小画面编码参数
        //为了使得切换顺畅，建议大小画面状态下都统一硬编或者软编参数
        TRTCCloudDef.TRTCVideoEncParam smallVideoEncParam = new TRTCCloudDef.TRTCVideoEncParam();
        smallVideoEncParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_90;
        smallVideoEncParam.videoFps = 1;
        smallVideoEncParam.videoBitrate = 100;
        smallVideoEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        // The first argument false leaves the small stream disabled; the parameters only go along
        // with the call. Separately, remote users' small streams are requested first when
        // receiving.
        mTRTCCloud.enableEncSmallVideoStream(false, smallVideoEncParam);
        mTRTCCloud.setPriorRemoteVideoStreamType(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
    }


    /**
     * Builds a 368x640 mix canvas in which the local user fills the whole canvas at z-order 0.
     * Each entry of mTRTCVideoStreams becomes a 90x160 tile stacked above it, and the config is
     * sent to the SDK.
     */
    public void updateCloudMixtureParams() {
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.appId = 0;                // 请按照示例填写您自己的 appid
        config.bizId = 0;                // 请按照示例填写您自己的 bizid
        config.videoWidth = 368;
        config.videoHeight = 640;
        config.videoGOP = 1;
        config.videoFramerate = 15;
        config.videoBitrate = 800;
        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 1;
        // 本地主画面铺满整个混流画布
        TRTCCloudDef.TRTCMixUser mix_user = new TRTCCloudDef.TRTCMixUser();
        mix_user.userId = mTRTCParams.userId;
        mix_user.zOrder = 0;
        mix_user.x = 0;
        mix_user.y = 0;
        mix_user.width = 368;
        mix_user.height = 640;

        config.mixUsers = new ArrayList<>();
        config.mixUsers.add(mix_user);
        // i is the index of the remote tile. Tiles 0–2 stack upward in a right column and tiles
        // 3–5 in a left column, each starting 50 px above the bottom.
        int i = 0;
        for (TRTCVideoStream item : mTRTCVideoStreams) {
            TRTCCloudDef.TRTCMixUser mix_other_user = new TRTCCloudDef.TRTCMixUser();
            if (mIsConnectingOtherRoom) { //跨房连麦的主播需要指定其所在房间
                // Only the user matching mConnectingUserId, compared case-insensitively, gets the
                // other room's id.
                if (item.userId.equalsIgnoreCase(mConnectingUserId)) {
                    mix_other_user.roomId = mConnectingRoomId;
                }
            }
            mix_other_user.userId = item.userId;
            mix_other_user.streamType = item.streamType;
            mix_other_user.zOrder = i + 1;
            // Worked example: i=0 gives y = 640-50-160 = 430, so the tile ends at 590; i=1 gives
            // 270 and i=2 gives 110. x=273 plus width 90 ends at 363 of the 368 width.
            if (i < 3) {
                mix_other_user.x = 273;
                mix_other_user.y = 640 - 50 - (i * 160 + 160);
                mix_other_user.width = 90;
                mix_other_user.height = 160;
            } else if (i < 6) {
                mix_other_user.x = 5;
                // i=3 starts the left column on the first row again: y = 640-50-160 = 430 at x=5.
                mix_other_user.y = 640 - 50 - ((i - 3) * 160 + 160);
                mix_other_user.width = 90;
                mix_other_user.height = 160;
            }
            // From the seventh stream on, no position or size is set and the user is added with
            // only its id, stream type and z-order.
            config.mixUsers.add(mix_other_user);
            i++;
        }
        mTRTCCloud.setMixTranscodingConfig(config);
    }

    /**
     * Starting reuses the user's view for that stream type or allocates a new one; if neither is
     * available, nothing starts. Only big and sub streams are bound to the view, both in fit mode.
     */
    public void startSDKRender(String userId, boolean bStart, int type) {
        if (bStart) {
            TXCloudVideoView renderView = mTRTCVideoLayout.findCloudViewView(userId, type);
            if (null == renderView) {
                //分配出一个View
                renderView = mTRTCVideoLayout.allocCloudVideoView(userId, type);
            }

            if (renderView != null) {
                //启动远程画面的解码和显示逻辑，FillMode 可以设置画面填充方式
                mTRTCCloud.setDebugViewMargin(userId, new TRTCCloud.TRTCViewMargin(0.0f, 0.0f, 0.1f, 0.0f));
                if (type == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                    mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    mTRTCCloud.startRemoteView(userId, renderView);
                } else if (type == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                    mTRTCCloud.setRemoteSubStreamViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    mTRTCCloud.startRemoteSubStreamView(userId, renderView);
                }
            }
        } else {
            // On stop, only the sub stream's view is returned to the layout; the big stream's view
            // stays allocated.
            if (type == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                mTRTCCloud.stopRemoteView(userId);
            } else if (type == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                mTRTCCloud.stopRemoteSubStreamView(userId);
                mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }
        }
    }

    /**
     * Custom render path: frames arrive as I420 byte arrays at a TestRenderVideoFrame, which draws
     * into a new TextureView added to the user's big-stream view. startRemoteView gets a null
     * view, so the SDK does not draw the stream itself. Starting returns early if no view can be
     * found or allocated.
     */
    public void startCustomRender(String userId, boolean bStart) {
        if (bStart) {
            TXCloudVideoView renderView = mTRTCVideoLayout.findCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            if (null == renderView) {
                //分配出一个View
                renderView = mTRTCVideoLayout.allocCloudVideoView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            }
            if (null == renderView) {
                return;
            }

            //自定义渲染时，仍然需要设置
            TestRenderVideoFrame videoFrame = new TestRenderVideoFrame(CallBaseActivity.this);
            TextureView view = new TextureView(this);
            renderView.addVideoView(view);
            // The render listener is registered before startRemoteView, so it is in place when
            // decoding begins.
            mTRTCCloud.setRemoteVideoRenderListener(userId, TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY, videoFrame);
            videoFrame.start(view);
            mCustomRemoteRenderMap.put(userId, videoFrame);
            mTRTCCloud.startRemoteView(userId, null);
        } else {
            // Stopping removes and stops the renderer, detaches the TextureView and stops
            // decoding. A user with no renderer still gets stopRemoteView.
            TestRenderVideoFrame renderVideoFrame = mCustomRemoteRenderMap.remove(userId);
            if (renderVideoFrame != null) {
                renderVideoFrame.stop();
            }
            TXCloudVideoView view = mTRTCVideoLayout.findCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            if (view != null) {
                view.removeVideoView();
            }
            //停止渲染模块
            mTRTCCloud.stopRemoteView(userId);
        }
    }

    /**
     * Matches on both user id and stream type. Null entries and entries with null ids are skipped,
     * so a null userId never matches.
     */
    public boolean isContainVideoStream(String userId, int type) {
        for (TRTCVideoStream item : mTRTCVideoStreams) {
            if (item != null && item.userId != null && item.userId.equals(userId) && item.streamType == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first entry that matches both user id and type. The index is found during
     * the loop and the removal happens after it, so the list is not changed while it is being
     * iterated.
     */
    public void removeVideoStream(String userId, int type) {
        int nIndex = -1;
        int i = 0;
        for (TRTCVideoStream item : mTRTCVideoStreams) {
            if (item != null && item.userId != null && item.userId.equals(userId) && item.streamType == type) {
                nIndex = i;
                break;
            }
            i++;
        }
        if (nIndex != -1) {
            mTRTCVideoStreams.remove(nIndex);
        }
    }

    public void exitRoom() {
        // The local preview is stopped and its view recycled before the room is left.
        startLocalPreview(false);
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs only if initTRTCSDK has run. The listener is cleared before the shared
        // instance is destroyed, so no callback reaches this finished activity. Custom renderers
        // are then stopped and the map emptied.
        if (mTRTCCloud != null) {
            exitRoom();
            mTRTCCloud.setListener(null);
            TRTCCloud.destroySharedInstance();
            if (mCustomRemoteRenderMap != null) {
                for (TestRenderVideoFrame renderVideoFrame : mCustomRemoteRenderMap.values()) {
                    if (renderVideoFrame != null) {
                        renderVideoFrame.stop();
                    }
                }
                mCustomRemoteRenderMap.clear();
            }
        }
    }


    //-------------------------- 画面切换 --------------------------------------------
    @Override
    public void onClickItemFill(String userId, int streamType, boolean bClick) {
        // Big and small streams use the main remote view's fill mode and any other type uses the
        // sub stream's. A click selects fill; otherwise fit is used.
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG || streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL) {
            mTRTCCloud.setRemoteViewFillMode(userId, bClick ? TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL : TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        } else {
            mTRTCCloud.setRemoteSubStreamViewFillMode(userId, bClick ? TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL : TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        }
    }

    @Override
    public void onClickItemMuteAudio(String userId, boolean bMute) {
        mTRTCCloud.muteRemoteAudio(userId, bMute);
    }

    @Override
    public void onClickItemMuteVideo(String userId, int type, boolean bMute) {
        // The big stream is muted by the SDK. The sub stream is muted by stopping its view and
        // unmuted by restarting it in the view the layout still holds; nothing happens if there is
        // no such view. Other types are ignored.
        if (type == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
            mTRTCCloud.muteRemoteVideoStream(userId, bMute);
        } else if (type == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
            if (bMute) {
                mTRTCCloud.stopRemoteSubStreamView(userId);
            } else {
                TXCloudVideoView remoteView = mTRTCVideoLayout.findCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                if (remoteView != null) {
                    mTRTCCloud.startRemoteSubStreamView(userId, remoteView);
                }
            }
        }
    }

    //===================================CallControl.OnControlStatuChangeListener start====================
    @Override
    public void switchCamera() {
        // This and the other control callbacks below do nothing until initTRTCSDK has created
        // mTRTCCloud.
        if (mTRTCCloud != null) {
            mTRTCCloud.switchCamera();
        }
    }

    @Override
    public void setBeautyStyle(int beautystyle, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        if (mTRTCCloud != null) {
            mTRTCCloud.setBeautyStyle(beautystyle, beautyLevel, whiteningLevel, ruddyLevel);
        }
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        if (mTRTCCloud != null) {
            mTRTCCloud.muteLocalAudio(mute);
        }
    }

    @Override
    public void muteLocalVideo(boolean mute) {
        if (mTRTCCloud != null) {
            // The layout's video status is the inverse of mute and is updated before the SDK
            // mutes.
            mTRTCVideoLayout.updateVideoStatus(mTRTCParams.userId, !mute);
            mTRTCCloud.muteLocalVideo(mute);
        }
    }

    @Override
    public void setAudioRoute(int audioRoute) {
        if (mTRTCCloud != null) {
            mTRTCCloud.setAudioRoute(audioRoute);
        }
    }

    //===================================CallControl.OnControlStatuChangeListener stop====================
}
