package com.mm.michat.call.ui.widget.trtc;

import android.os.Bundle;

import com.mm.framework.klog.KLog;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.call.event.TIMCallStateEvent;
import com.mm.michat.call.ui.activity.CallBaseActivity;
import com.mm.michat.call.util.manager.CallManager;
import com.mm.michat.login.entity.UserSession;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Receives the TRTC room events of a call and applies them to the call screen (held weakly): the
 * partner entering connects the call for the caller, the partner leaving ends it (status 6),
 * video streams are rendered into the screen's layout and kept in its stream list, and a failed
 * room ends the call.
 */
public class TRTCCloudListenerImpl extends TRTCCloudListener {

    private static final String TAG = "TRTCCloudListenerImpl";

    private final WeakReference<CallBaseActivity> mWefActivity;
    /** People in the room, this user included. */
    private int roomNum = 1;
    /** Whether the partner has been in the room. */
    private boolean isConnect = false;

    public TRTCCloudListenerImpl(CallBaseActivity activity) {
        mWefActivity = new WeakReference<>(activity);
    }

    public int getRoomNum() {
        return roomNum;
    }

    public boolean isConnect() {
        return isConnect;
    }

    @Override
    public void onEnterRoom(long result) {
        KLog.d(TAG, "onEnterRoom result = " + result);
        CallBaseActivity activity = mWefActivity.get();
        if (activity == null) return;
        if (result >= 0) {
            activity.updateCloudMixtureParams();
        } else {
            failCall(activity);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        super.onError(errorCode, errorMsg, extraInfo);
        KLog.d(TAG, "onError " + errorCode + " " + errorMsg);
        CallBaseActivity activity = mWefActivity.get();
        if (activity == null) return;
        failCall(activity);
    }

    /** The room cannot be used: the call ends (the partner is told) and the screen closes. */
    private void failCall(CallBaseActivity activity) {
        if (activity.isFinishing()) return;
        activity.exitRoom();
        if (CallConfig.callState != CallConfig.CallState.Leave) {
            CallManager.getInstance().endCall(CallConfig.callId, CallConfig.callType, CallConfig.callUserId, true);
        }
        ToastUtil.showShortToastCenter("通话异常");
        activity.finish();
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        CallBaseActivity activity = mWefActivity.get();
        if (activity == null || activity.mTRTCVideoLayout == null) return;
        activity.mTRTCVideoLayout.updateNetworkQuality(localQuality.userId, localQuality.quality);
        for (TRTCCloudDef.TRTCQuality quality : remoteQuality) {
            activity.mTRTCVideoLayout.updateNetworkQuality(quality.userId, quality.quality);
        }
    }

    @Override
    public void onUserEnter(String userId) {
        super.onUserEnter(userId);
        roomNum++;
        isConnect = true;
        KLog.d(TAG, "onUserEnter " + userId);
        // The caller's call connects when the partner enters the room; the answering side
        // connected when its accept was sent.
        if (CallConfig.callState != CallConfig.CallState.Calling && StringUtil.equals(userId, CallConfig.callUserId)) {
            CallManager.getInstance().onCallEstablish(CallConfig.callId, CallConfig.callType, userId, 1, CallConfig.maxCallTime);
        }
    }

    @Override
    public void onUserExit(String userId, int reason) {
        super.onUserExit(userId, reason);
        roomNum--;
        KLog.d(TAG, "onUserExit " + userId + " reason " + reason);
        if (userId != null && !StringUtil.equals(userId, UserSession.getUserid())) {
            EventBus.getDefault().post(new TIMCallStateEvent(TIMCallStateEvent.ONTHER_HANG_UP));
        }
        CallBaseActivity activity = mWefActivity.get();
        if (activity == null || activity.mTRTCCloud == null) return;
        if (activity.mCustomRemoteRenderMap != null) {
            TestRenderVideoFrame frame = activity.mCustomRemoteRenderMap.remove(userId);
            if (frame != null) frame.stop();
        }
        activity.mTRTCCloud.stopRemoteView(userId);
        activity.mTRTCCloud.stopRemoteSubStreamView(userId);
        activity.mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        activity.mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
        if (userId != null && userId.equals(activity.mConnectingUserId)) {
            activity.mConnectingUserId = "";
            activity.mConnectingRoomId = "";
            activity.mIsConnectingOtherRoom = false;
        }
        activity.updateCloudMixtureParams();
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        KLog.d(TAG, "onUserVideoAvailable " + userId + " " + available);
        onStream(userId, available, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        CallBaseActivity activity = mWefActivity.get();
        if (activity != null && activity.mTRTCVideoLayout != null) {
            activity.mTRTCVideoLayout.updateVideoStatus(userId, available);
        }
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        KLog.d(TAG, "onUserSubStreamAvailable " + userId + " " + available);
        onStream(userId, available, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
    }

    /** Renders or stops the stream, keeps the screen's stream list and the mix in step. */
    private void onStream(String userId, boolean available, int streamType) {
        CallBaseActivity activity = mWefActivity.get();
        if (activity == null || activity.mTRTCCloud == null) return;
        activity.startSDKRender(userId, available, streamType);
        if (available) {
            if (!activity.isContainVideoStream(userId, streamType)) {
                TRTCVideoStream stream = new TRTCVideoStream();
                stream.userId = userId;
                stream.streamType = streamType;
                activity.mTRTCVideoStreams.add(stream);
            }
        } else {
            activity.removeVideoStream(userId, streamType);
        }
        activity.updateCloudMixtureParams();
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        KLog.d(TAG, "onUserAudioAvailable " + userId + " " + available);
    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        CallBaseActivity activity = mWefActivity.get();
        if (activity == null || activity.mTRTCVideoLayout == null) return;
        for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
            activity.mTRTCVideoLayout.updateAudioVolume(info.userId, info.volume);
        }
    }

    @Override
    public void onConnectOtherRoom(String userId, int errorCode, String errorMsg) {
        CallBaseActivity activity = mWefActivity.get();
        if (activity == null) return;
        activity.mIsConnectingOtherRoom = errorCode == 0;
    }

    @Override
    public void onDisConnectOtherRoom(int errorCode, String errorMsg) {
        CallBaseActivity activity = mWefActivity.get();
        if (activity == null) return;
        activity.mIsConnectingOtherRoom = false;
        activity.mConnectingRoomId = "";
        activity.mConnectingUserId = "";
    }
}
