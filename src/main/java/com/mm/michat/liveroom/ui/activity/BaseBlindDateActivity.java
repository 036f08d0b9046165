/*
 * Base activity that runs one TRTC video room for the blind-date screens. It reads the room id and
 * role from the intent, builds the enter-room parameters and SDK listener, and wires the shared
 * TRTCCloud instance to the video layout manager. enterRoom asks for camera, microphone and
 * storage permissions first, and only after they are granted applies preview, audio, beauty,
 * encoder and QoS settings and joins. Remote video is drawn either into SDK views taken from the
 * layout or by custom frame renderers kept in mCustomRemoteRenderMap, while mTRTCVideoStreams
 * lists the streams that updateCloudMixtureParams places in the cloud mix. Layout clicks come back
 * through the IVideoLayoutListener callbacks, and onDestroy leaves the room and releases the
 * shared instance.
 */
package com.mm.michat.liveroom.ui.activity;

import android.Manifest;
import android.view.TextureView;

import com.mm.framework.klog.KLog;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.call.ui.widget.trtc.CallTRTCVideoLayoutManager;
import com.mm.michat.call.ui.widget.trtc.TRTCVideoStream;
import com.mm.michat.call.ui.widget.trtc.TestRenderVideoFrame;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ICallback;
import com.mm.michat.liveroom.entity.LiveUserInfo;
import com.mm.michat.liveroom.ui.widget.blinddate.BlindDateTRTCCloudListenerImpl;
import com.mm.michat.login.entity.UserSession;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseBlindDateActivity extends MichatBaseActivity implements CallTRTCVideoLayoutManager.IVideoLayoutListener {

    //TRTC SDKAppID
    private static final int SDK_APP_ID = 0;

    /**
     * Filled from the serializable "role" extra; initTRTCSDK uses it to pick the anchor or
     * audience role.
     */
    protected LiveUserInfo roleInfo;//用户角色
    /**
     * Comes from the "roomId" intent extra, -1 when absent, and is passed unchanged into the
     * enter-room params.
     */
    protected int roomId;

    protected BlindDateTRTCCloudListenerImpl mTRTCListener;     //TRTC SDK 回调监听
    public TRTCCloud                mTRTCCloud;                 //TRTC SDK 主实例类
    public CallTRTCVideoLayoutManager mTRTCVideoLayout;          //TRTC 的视频画面布局实现
    public TRTCCloudDef.TRTCParams    mTRTCParams;                //进房参数

    public int                      mAppScene = 1;  //当前应用场景

    /**
     * Order matters: a stream's position in this list decides its slot and zOrder in
     * updateCloudMixtureParams, and the helper methods match entries on user id plus stream type.
     */
    public ArrayList<TRTCVideoStream> mTRTCVideoStreams = new ArrayList<>();            //房间内的所有视频
    public String mConnectingUserId;                //跨房连麦的 UserId
    public String mConnectingRoomId;                //跨房连麦的 RoomId
    public boolean mIsConnectingOtherRoom;          //是否跨房连麦中

    /**
     * Keyed by remote user id; startCustomRender adds and removes entries, and onDestroy stops
     * whatever is left.
     */
    public HashMap<String, TestRenderVideoFrame> mCustomRemoteRenderMap;    //记录所有外部渲染画面的用户


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Stays -1 if the caller put no roomId extra.
        roomId = getIntent().getIntExtra("roomId",-1);
        // If the extra holds another type the cast throws ClassCastException; a null role later
        // maps to the audience role.
        roleInfo = (LiveUserInfo) getIntent().getExtras().getSerializable("role");
    }

    /**
     * Must run before the other TRTC helpers here, since they dereference mTRTCCloud and
     * mTRTCParams; mTRTCVideoLayout must already be non-null because its setters are called at the
     * end.
     */
    public void initTRTCSDK() {
        mTRTCParams = new TRTCCloudDef.TRTCParams(SDK_APP_ID,
                UserSession.getUserid(),
                UserSession.getUsersig(),
                roomId,
                "",
                "");
        // enterRoom checks for TRTCCloudDef.TRTCRoleAnchor before starting preview and microphone;
        // every other role, Matchmaker included, gets TRTCRoleAudience.
        mTRTCParams.role = roleInfo == LiveUserInfo.anchor?TRTCCloudDef.TRTCRoleAnchor:TRTCCloudDef.TRTCRoleAudience;
        mTRTCListener = new BlindDateTRTCCloudListenerImpl(this);
        //创建 sdk 实例，它是一个单例
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        //设置 sdk 事件回调
        mTRTCCloud.setListener(mTRTCListener);

        //关闭自定义视频采集
        mTRTCCloud.enableCustomVideoCapture(false);

        //初始化视频画面 layout
        mTRTCVideoLayout.setMySelfUserId(mTRTCParams.userId);
        // Routes the layout's fill and mute clicks to the onClickItem methods of this activity.
        mTRTCVideoLayout.setIVideoLayoutListener(this);
    }

    public void enterRoom() {

        // success() runs only when all three permissions are granted; otherwise fail() calls the
        // rejectPermissions hook and shows a toast.
        requestPermissions(new ICallback() {

            @Override
            public void success() {
                // The SDK is created lazily, so calling enterRoom alone is enough; a later call
                // reuses the existing instance and params.
                if (mTRTCCloud == null) {
                    initTRTCSDK();
                }
                KLog.d("qzx>>>  enterRoom进入房间");
                mTRTCCloud.enableCustomVideoCapture(false);

                // Only the anchor role starts camera preview and microphone; audience members
                // enter with no local capture.
                if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
                    //开启本地预览
                    startLocalPreview(true);

                    //使能音频
                    mTRTCCloud.startLocalAudio();
                }

                //美颜设置
                int beauty =  new SPUtil("defaultsetting").getInt("beauty",50);
                // Each beauty level is read from the "defaultsetting" preferences and falls back
                // to 50, so with nothing stored the smooth style is applied at 50/50/50.
                int whiten = new SPUtil("defaultsetting").getInt("whiten",50);
                int ruddiness = new SPUtil("defaultsetting").getInt("ruddiness",50);
                mTRTCCloud.setBeautyStyle(TRTCCloudDef.TRTC_BEAUTY_STYLE_SMOOTH, beauty, whiten, ruddiness);

                mTRTCCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                mTRTCCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);

                mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);

                mTRTCCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_UIFIXLAYOUT);
                mTRTCCloud.setVideoEncoderMirror(false);
                mTRTCCloud.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO);

                //网络和小画面等设置
                setTRTCCloudParam();

                //进房
                mTRTCCloud.enterRoom(mTRTCParams, mAppScene);
            }

            @Override
            public void fail() {
                KLog.d("qzx>>> 拒绝权限");
                // The base hook does nothing; subclasses can override it to react to the refusal.
                rejectPermissions();
                ToastUtil.showShortToastCenter("必须允许必要的权限");
            }
        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * enterRoom and exitRoom both go through this method, so a subclass override changes both
     * paths.
     */
    public void startLocalPreview(boolean start) {
        startSDKLocalPreview(start);
    }

    /**
     * True opens the front camera into a view for the own user id, stream type BIG; false stops
     * the preview and recycles that view.
     */
    public void startSDKLocalPreview(boolean start) {
        if (start) {
            TXCloudVideoView txCloudVideoView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            // If the layout hands out no view, preview is not started and no error is raised.
            if (txCloudVideoView != null) {
                mTRTCCloud.startLocalPreview(true, txCloudVideoView);
            }
        } else {
            // The SDK stops drawing into the view before the layout takes it back for reuse.
            mTRTCCloud.stopLocalPreview();
            mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        }
    }

    /**
     * Called from enterRoom before joining: main stream 480x270 portrait at 15 fps and 600 kbps,
     * with server-controlled QoS that prefers smoothness over clarity.
     */
    public void setTRTCCloudParam() {
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_270;
        encParam.videoFps = 15;
        encParam.videoBitrate = 600;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        mTRTCCloud.setVideoEncoderParam(encParam);

        // 设置Qos流控模式
        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        qosParam.controlMode = TRTCCloudDef.VIDEO_QOS_CONTROL_SERVER;
        qosParam.preference = TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_SMOOTH;
        mTRTCCloud.setNetworkQosParam(qosParam);

        // 小画面配置
        TRTCCloudDef.TRTCVideoEncParam smallParam = new TRTCCloudDef.TRTCVideoEncParam();
        smallParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_90;
        smallParam.videoFps = 1;
        smallParam.videoBitrate = 100;
        smallParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        // With enable set to false, this client sends no small stream, so smallParam is not used
        // for sending.
        mTRTCCloud.enableEncSmallVideoStream(false, smallParam);
        // Remote users' small streams are requested by preference, independently of the local
        // setting above.
        mTRTCCloud.setPriorRemoteVideoStreamType(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
    }

    /**
     * 云端画面混流：主播画面铺满 368x640 画布，
     * 其余画面以 90x160 小窗排布，前3个在右侧，后3个在左侧
     */
    public void updateCloudMixtureParams() {
        // Rebuilds the whole mix list from mTRTCVideoStreams on each call, so the cloud mix
        // reflects the list only as it was when this last ran.
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.appId = 0;
        config.bizId = 0;
        config.videoWidth = 368;
        config.videoHeight = 640;
        config.videoGOP = 1;
        config.videoFramerate = 15;
        config.videoBitrate = 800;
        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 1;

        // 设置混流后主播的画面位置
        TRTCCloudDef.TRTCMixUser broadcasterParam = new TRTCCloudDef.TRTCMixUser();
        // The own user id fills the whole 368x640 canvas at zOrder 0, and every listed stream
        // draws above it.
        broadcasterParam.userId = mTRTCParams.userId;
        broadcasterParam.zOrder = 0;
        broadcasterParam.x = 0;
        broadcasterParam.y = 0;
        broadcasterParam.width = 368;
        broadcasterParam.height = 640;

        config.mixUsers = new ArrayList<>();
        config.mixUsers.add(broadcasterParam);

        // 设置混流后各个小画面的位置
        int index = 0;
        for (TRTCVideoStream item : mTRTCVideoStreams) {
            TRTCCloudDef.TRTCMixUser userParam = new TRTCCloudDef.TRTCMixUser();
            userParam.userId = item.userId;
            // Only the cross-room partner's entry gets a roomId, so the mix takes that stream from
            // the other room; the user id match ignores case.
            if (mIsConnectingOtherRoom && item.userId.equalsIgnoreCase(mConnectingUserId)) {
                userParam.roomId = mConnectingRoomId;
            }
            userParam.streamType = item.streamType;
            // zOrder counts up from 1, so later list entries draw above earlier ones.
            userParam.zOrder = index + 1;
            // Right column: x=273 plus width 90 ends at 363 of 368; y goes up 160 per slot, so
            // index 0 gives 590-0-160=430, index 1 gives 270 and index 2 gives 110.
            if (index < 3) {// 前3个小画面
                userParam.x = 273;
                userParam.y = 590 - index * 160 - 160;
                userParam.width = 90;
                userParam.height = 160;
            } else if (index < 6) {// 后3个小画面
                userParam.x = 5;
                userParam.y = 590 - (index - 3) * 160 - 160;
                userParam.width = 90;
                userParam.height = 160;
            }
            // Entries from index 6 on are still added, but no position or size is set for them
            // here.
            config.mixUsers.add(userParam);
            index++;
        }

        mTRTCCloud.setMixTranscodingConfig(config);
    }

    /**
     * Scales a 0–100 value to 0–9 and truncates toward zero: 50 gives 4.5, returned as 4; 100
     * gives 9.
     */
    protected int getLevel(int level) {
        return (int) (level * 9.0f / 100);
    }

    /**
     * An existing view for the user and stream type is reused before a new one is allocated; if
     * the layout gives none, nothing is started.
     */
    public void startSDKRender(String userId, boolean isVideoAvailable, int streamType) {
        if (isVideoAvailable) {
            TXCloudVideoView view = mTRTCVideoLayout.findCloudViewView(userId, streamType);
            if (view == null) {
                view = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
            }
            if (view != null) {
                // The debug margin is set for every available stream, including the small type
                // that returns on the next line.
                mTRTCCloud.setDebugViewMargin(userId,new TRTCCloud.TRTCViewMargin(0,0,0.1f,0));
                // A small stream still gets a view found or allocated above, but only big and sub
                // streams are bound to it.
                if(streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL)
                    return;
                if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                    mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    mTRTCCloud.startRemoteView(userId, view);
                } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                    mTRTCCloud.setRemoteSubStreamViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    mTRTCCloud.startRemoteSubStreamView(userId, view);
                }
            }
        } else {
            // Turning video off also ignores the small type.
            if(streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL)
                return;
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                // The big-stream view stays allocated in the layout; only the sub stream's view is
                // recycled below.
                mTRTCCloud.stopRemoteView(userId);
            } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                mTRTCCloud.stopRemoteSubStreamView(userId);

                mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }
        }
    }

    /**
     * Custom path for big streams: frames arrive at TestRenderVideoFrame as I420 byte arrays and
     * are drawn into an added TextureView instead of by the SDK.
     */
    public void startCustomRender(String userId, boolean playVideo) {
        if (playVideo) {
            TXCloudVideoView view = mTRTCVideoLayout.findCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            if (view == null) {
                view = mTRTCVideoLayout.allocCloudVideoView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            }
            if (view == null) {
                return;
            }
            TestRenderVideoFrame videoFrameListener = new TestRenderVideoFrame(BaseBlindDateActivity.this);
            TextureView textureView = new TextureView(this);
            view.addVideoView(textureView);
            mTRTCCloud.setRemoteVideoRenderListener(userId, TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420,
                    TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY, videoFrameListener);
            videoFrameListener.start(textureView);
            // Registered so the stop branch and onDestroy can find and stop the renderer; a second
            // start for the same user replaces the earlier map entry.
            mCustomRemoteRenderMap.put(userId, videoFrameListener);
            // Passing null as the view leaves drawing to the frame listener registered above.
            mTRTCCloud.startRemoteView(userId, null);
        } else {
            // remove returns null when no renderer was registered, and that case is skipped.
            TestRenderVideoFrame videoFrameListener = mCustomRemoteRenderMap.remove(userId);
            if (videoFrameListener != null) {
                videoFrameListener.stop();
            }
            TXCloudVideoView view = mTRTCVideoLayout.findCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            if (view != null) {
                view.removeVideoView();
            }
            mTRTCCloud.stopRemoteView(userId);
        }
    }

    /**
     * Linear scan that needs an exact, case-sensitive user id and the same stream type; null
     * entries or ids never match.
     */
    public boolean isContainVideoStream(String userId, int streamType) {
        for (TRTCVideoStream stream : mTRTCVideoStreams) {
            if (stream != null && stream.userId != null &&
                    stream.userId.equals(userId) && stream.streamType == streamType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first matching entry; with no match the list is left unchanged.
     */
    public void removeVideoStream(String userId, int streamType) {
        int index = -1;
        for (int i = 0; i < mTRTCVideoStreams.size(); i++) {
            TRTCVideoStream videoStream = mTRTCVideoStreams.get(i);
            if (videoStream != null && videoStream.userId != null &&
                    videoStream.userId.equals(userId) && videoStream.streamType == streamType) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            mTRTCVideoStreams.remove(index);
        }
    }

    /**
     * Preview is stopped and its view recycled before the room is left.
     */
    public void exitRoom() {
        startLocalPreview(false);
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs only if the SDK was created; the listener is cleared before
        // destroySharedInstance so no further callbacks reach mTRTCListener.
        if (mTRTCCloud != null) {
            exitRoom();
            mTRTCCloud.setListener(null);
            TRTCCloud.destroySharedInstance();
            if (mCustomRemoteRenderMap != null) {
                // Each custom renderer is stopped before the map is emptied.
                for (TestRenderVideoFrame frame : mCustomRemoteRenderMap.values()) {
                    if (frame != null) {
                        frame.stop();
                    }
                }
                mCustomRemoteRenderMap.clear();
            }
        }
    }

    @Override
    public void onClickItemFill(String userId, int streamType, boolean isFill) {
        // Big and small streams share the remote view fill mode; any other type is treated as the
        // sub stream.
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG || streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL) {
            mTRTCCloud.setRemoteViewFillMode(userId, isFill ? TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL : TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        } else {
            mTRTCCloud.setRemoteSubStreamViewFillMode(userId, isFill ? TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL : TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        }
    }

    @Override
    public void onClickItemMuteAudio(String userId, boolean isMuteAudio) {
        mTRTCCloud.muteRemoteAudio(userId, isMuteAudio);
    }

    @Override
    public void onClickItemMuteVideo(String userId, int streamType, boolean isMuteVideo) {
        // Small-stream toggles are ignored; big mutes the remote stream, while sub stops its view
        // or restarts it only if the layout still holds one.
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL) {
            return;
        }
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
            mTRTCCloud.muteRemoteVideoStream(userId, isMuteVideo);
        } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
            if (isMuteVideo) {
                mTRTCCloud.stopRemoteSubStreamView(userId);
            } else {
                TXCloudVideoView view = mTRTCVideoLayout.findCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                if(view != null) {
                    mTRTCCloud.startRemoteSubStreamView(userId, view);
                }
            }
        }
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        // Like the wrappers below, this does nothing until initTRTCSDK has created the SDK
        // instance.
        if (mTRTCCloud != null) {
            mTRTCCloud.switchCamera();
        }
    }

    /**
     * 设置美颜
     */
    public void setBeautyStyle(int beautyStyle, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        if (mTRTCCloud != null) {
            mTRTCCloud.setBeautyStyle(beautyStyle, beautyLevel, whiteningLevel, ruddyLevel);
        }
    }

    /**
     * 静音本地的音频
     */
    public void muteLocalAudio(boolean isMute) {
        if (mTRTCCloud != null) {
            mTRTCCloud.muteLocalAudio(isMute);
        }
    }

    /**
     * 静音本地的视频
     */
    public void muteLocalVideo(boolean isMute) {
        if (mTRTCCloud != null) {
            // The layout gets the inverse flag, so muting shows the own tile as video-off before
            // the SDK mutes local video.
            mTRTCVideoLayout.updateVideoStatus(mTRTCParams.userId, !isMute);
            mTRTCCloud.muteLocalVideo(isMute);
        }
    }

    /**
     * 设置音频路由
     */
    public void setAudioRoute(int route) {
        if (mTRTCCloud != null) {
            mTRTCCloud.setAudioRoute(route);
        }
    }


    /**
     * 权限被拒绝
     */
    public void rejectPermissions() {

    }


}
