/*
 * Receives TRTC SDK callbacks and applies them to a BaseBlindDateActivity held through a weak
 * reference, so most handlers return early once that activity is gone. Video and sub-stream
 * availability add or remove entries in the activity's mTRTCVideoStreams, start or stop SDK
 * rendering, and then call updateCloudMixtureParams so the mix follows the current stream list. A
 * user exit stops that user's renderers, recycles their layout tiles and clears cross-room link
 * state when they were the link peer. The listener also keeps its own count of people in the room
 * and a flag that a remote user has joined.
 */
package com.mm.michat.liveroom.ui.widget.blinddate;

import android.os.Bundle;

import com.mm.framework.klog.KLog;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.call.event.TIMCallStateEvent;
import com.mm.michat.call.ui.widget.trtc.TRTCVideoStream;
import com.mm.michat.call.ui.widget.trtc.TestRenderVideoFrame;
import com.mm.michat.call.util.manager.CallManager;
import com.mm.michat.liveroom.ui.activity.BaseBlindDateActivity;
import com.mm.michat.login.entity.UserSession;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 用来接收 TRTC SDK 的事件通知，并转交给相亲房间界面处理。
 */

public class BlindDateTRTCCloudListenerImpl extends TRTCCloudListener
{

    /**
     * Weak so the SDK's hold on this listener does not keep a closed activity alive.
     */
    private WeakReference<BaseBlindDateActivity> mWefActivity;
    /**
     * Starts at 1 for the local user, rises on each onUserEnter and falls on each onUserExit with
     * no bounds; two entries and one exit give 2.
     */
    private int                                  roomNum   = 1;
    /**
     * Set to true on the first remote entry and never set back to false here.
     */
    private boolean                              isConnect = false;


    public BlindDateTRTCCloudListenerImpl(BaseBlindDateActivity activity)
    {
        mWefActivity = new WeakReference<>(activity);
    }

    public int getRoomNum()
    {
        return roomNum;
    }

    public boolean isConnect()
    {
        return isConnect;
    }

    /**
     * 加入房间回调
     *
     * @param result result >= 0 时代表加入房间成功，result < 0 时代表加入房间失败
     */
    @Override
    public void onEnterRoom(long result)
    {
        KLog.d("ylol>>BlindDateTRTCCloudListenerImpl   onEnterRoom加入房间回调");
        BaseBlindDateActivity activity = mWefActivity.get();
        if (activity == null) return;
        // A non-negative result refreshes the mixing parameters; a negative one makes the activity
        // leave the room.
        if (result >= 0)
        {
            activity.updateCloudMixtureParams();
        } else {
            activity.exitRoom();
        }
    }

    /**
     * 错误信息：退出房间并关闭界面
     */
    @Override
    public void onError(int errorCode, String errorMsg, Bundle arg)
    {
        super.onError(errorCode, errorMsg, arg);
        KLog.d("ylol>>BlindDateTRTCCloudListenerImpl 连接错误 onError() called with: i = [" + errorCode + "], s = [" + errorMsg + "], bundle = [" + arg + "]");
        // Any SDK error ends the session: the room is left first, then the activity is finished.
        BaseBlindDateActivity activity = mWefActivity.get();
        if (activity == null) return;
        activity.exitRoom();
        activity.finish();
    }

    /**
     * 网络质量
     *
     * @param localQuality  自己本地网络质量
     * @param remoteQuality 所有远端用户的网络质量
     */
    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality)
    {
        KLog.d("ylol>>  onNetworkQuality  网络行质量回调  localQuality = " + localQuality.quality + ",localQuality =" + localQuality.userId);
        BaseBlindDateActivity activity = mWefActivity.get();
        if (activity == null) return;
        // The local user's indicator is always updated; remote indicators change only while the
        // local quality value is below 3, so with a local value of 4 the remote tiles keep their
        // last state.
        activity.mTRTCVideoLayout.updateNetworkQuality(localQuality.userId, localQuality.quality);
        if (localQuality.quality < 3)
        {
            for (TRTCCloudDef.TRTCQuality quality : remoteQuality)
            {
                activity.mTRTCVideoLayout.updateNetworkQuality(quality.userId, quality.quality);
            }
        }
    }

    /**
     * 技术指标统计回调
     *
     * @param statistics 统计数据，包括本地和远程的
     */
    @Override
    public void onStatistics(TRTCStatistics statistics)
    {
        KLog.d("ylol>>TRTCCloudListenerImp  onStatistics  statics = " + statistics.receiveBytes);
    }

    /**
     * 主播进入房间
     */
    @Override
    public void onUserEnter(String userId)
    {
        super.onUserEnter(userId);
        // Counted before any check, so every remote entry changes roomNum and isConnect.
        roomNum++;
        isConnect = true;
        // Only when the entering user is the expected call peer and the call state is not already
        // Calling is the call marked as established.
        if (CallConfig.callState != CallConfig.CallState.Calling && StringUtil.equals(userId, CallConfig.callUserId))
        {
            CallManager.getInstance().onCallEstablish(CallConfig.callId, CallConfig.callType, userId, 1, CallConfig.maxCallTime);
        }
    }

    /**
     * 主播离开房间
     */
    @Override
    public void onUserExit(String userId, int reason)
    {
        super.onUserExit(userId, reason);
        roomNum--;
        KLog.d("ylol>>BlindDateTRTCCloudListenerImpl  onUserExit  主播离开房间  userId = " + userId);
        // Posted for every remote user who leaves, and before the activity check, so it is sent
        // even when the activity is gone.
        if (userId != null && !StringUtil.equals(userId, UserSession.getUserid()))
        {
            EventBus.getDefault().post(new TIMCallStateEvent(TIMCallStateEvent.ONTHER_HANG_UP));
        }
        BaseBlindDateActivity activity = mWefActivity.get();
        if (activity == null) return;
        if (activity.mCustomRemoteRenderMap != null)
        {
            // The custom renderer is removed from the map and stopped, then both the main and sub
            // SDK views are stopped and both layout tiles recycled, so no view of this user stays
            // bound.
            TestRenderVideoFrame frame = activity.mCustomRemoteRenderMap.remove(userId);
            if (frame != null)
                frame.stop();
        }
        activity.mTRTCCloud.stopRemoteView(userId);
        activity.mTRTCCloud.stopRemoteSubStreamView(userId);
        activity.mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        activity.mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
        // Resets the same three link fields as onDisConnectOtherRoom, but only when the leaving
        // user was the cross-room peer.
        if (userId.equals(activity.mConnectingUserId))
        {
            activity.mConnectingUserId = "";
            activity.mConnectingRoomId = "";
            activity.mIsConnectingOtherRoom = false;
        }
        activity.updateCloudMixtureParams();
    }

    /**
     * 主播是否有上行的视频流
     */
    @Override
    public void onUserVideoAvailable(String userId, boolean available)
    {
        KLog.d("ylol>>BlindDateTRTCCloudListenerImpl  onUserVideoAvailable  主播有上行的视频流的时候  userid = " + userId + "画面是否开启 = " + available);
        // Built before the activity check; it is stored only when the stream is new.
        TRTCVideoStream trtcVideoStream = new TRTCVideoStream();
        trtcVideoStream.userId = userId;
        trtcVideoStream.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
        BaseBlindDateActivity activity = mWefActivity.get();
        if (activity == null) return;
        // Rendering follows every change; the stream list gets an entry only if one for this user
        // and main stream is not already there, so repeated available=true callbacks add no
        // duplicates.
        activity.startSDKRender(userId, available, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        if (available)
        {
            //开启
            if (!activity.isContainVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG))
            {
                activity.mTRTCVideoStreams.add(trtcVideoStream);
            }
        } else
        {
            //关闭
            activity.removeVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        }
        // Runs after the list change so the mix uses the updated streams.
        activity.updateCloudMixtureParams();
        // Only the main stream updates the tile's video status; sub-stream changes do not.
        activity.mTRTCVideoLayout.updateVideoStatus(userId, available);
    }

    /***
     * 是否有辅路上行的回调
     */
    @Override
    public void onUserSubStreamAvailable(String userId, boolean available)
    {
        KLog.d("ylol>>BlindDateTRTCCloudListenerImpl  onUserSubStreamAvailable  是否有辅路上行的回调  userid = " + userId + "画面是否开启 = " + available);
        TRTCVideoStream trtcVideoStream = new TRTCVideoStream();
        trtcVideoStream.userId = userId;
        trtcVideoStream.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB;
        BaseBlindDateActivity activity = mWefActivity.get();
        if (activity == null) return;
        // Same steps as onUserVideoAvailable for the sub stream, without the tile status update.
        activity.startSDKRender(userId, available, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
        if (available)
        {
            //开启
            if (!activity.isContainVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB))
            {
                activity.mTRTCVideoStreams.add(trtcVideoStream);
            }
        } else
        {
            //关闭
            activity.removeVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
        }
        activity.updateCloudMixtureParams();
    }

    /**
     * 主播是否有上行的音频流
     */
    @Override
    public void onUserAudioAvailable(String userId, boolean available)
    {
        // Only logged; audio availability changes no state.
        KLog.d("ylol>>BlindDateTRTCCloudListenerImpl  onUserAudioAvailable  是否有音频上行的回调  userid = " + userId + "画面是否开启 = " + available);
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height)
    {
        KLog.d("ylol>>BlindDateTRTCCloudListenerImpl  onFirstVideoFrame  是否有音频上行的回调  userid = " + userId + "streamType = " + streamType);

    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume)
    {
        // Passes each user's volume to the matching tile in list order.
        BaseBlindDateActivity activity = mWefActivity.get();
        if (activity == null) return;
        for (int i = 0; i < userVolumes.size(); i++)
        {
            activity.mTRTCVideoLayout.updateAudioVolume(userVolumes.get(i).userId, userVolumes.get(i).volume);
        }
    }

    @Override
    public void onConnectOtherRoom(String userId, int errorCode, String errorMsg)
    {
        BaseBlindDateActivity activity = mWefActivity.get();
        if (activity == null) return;
        // Zero means the link succeeded; the room and user ids are not set in this handler.
        if (errorCode == 0)
        {
            activity.mIsConnectingOtherRoom = true;
        } else
        {
            activity.mIsConnectingOtherRoom = false;
        }
    }

    @Override
    public void onDisConnectOtherRoom(int errorCode, String errorMsg)
    {
        BaseBlindDateActivity activity = mWefActivity.get();
        if (activity == null) return;
        // Clears all link state whatever errorCode is reported.
        activity.mIsConnectingOtherRoom = false;
        activity.mConnectingRoomId = "";
        activity.mConnectingUserId = "";
    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message)
    {
        // Custom command messages are passed to the base class only and not handled here.
        super.onRecvCustomCmdMsg(userId, cmdID, seq, message);

    }
}
