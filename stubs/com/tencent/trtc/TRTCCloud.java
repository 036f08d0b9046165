// Stand-in for the Tencent TRTC SDK (com.tencent.trtc.TRTCCloud): audio/video rooms kept in this
// process. No media flows; entering, leaving, roles and each member's camera/microphone state reach
// the listeners of the other members of the same room as the SDK would report them. A second
// member in the same process (e.g. the far side in a test) comes from createSubCloud().
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class TRTCCloud {
    /** Client-side error code for enterRoom without a user id or a room id. */
    public static final int ERR_ENTER_ROOM_PARAM = -3316;
    /** App scenes in which every member is an anchor (video call, audio call). */
    private static final int SCENE_VIDEO_CALL = 0, SCENE_AUDIO_CALL = 2;

    /** roomId -> userId -> member. Guarded by ROOMS. */
    private static final Map<Integer, Map<String, TRTCCloud>> ROOMS = new HashMap<>();
    private static TRTCCloud shared;

    public static class TRTCViewMargin {
        public float leftMargin, rightMargin, topMargin, bottomMargin;

        public TRTCViewMargin(float leftMargin, float rightMargin, float topMargin, float bottomMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            this.topMargin = topMargin;
            this.bottomMargin = bottomMargin;
        }
    }

    private volatile TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private int scene;
    private int role = TRTCCloudDef.TRTCRoleAnchor;
    private boolean inRoom, videoOn, audioOn, videoMuted, audioMuted, frontCamera = true;
    private int audioRoute = TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;
    private TXCloudVideoView localView;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final Map<String, TXCloudVideoView> subStreamViews = new HashMap<>();
    /** Every other setting the app makes, by name, as last set. */
    private final Map<String, Object> settings = new LinkedHashMap<>();

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (shared == null) {
            shared = new TRTCCloud();
        }
        return shared;
    }

    public static synchronized void destroySharedInstance() {
        if (shared != null) {
            shared.leave();
            shared.listener = null;
            shared = null;
        }
    }

    /** Another, independent member (the SDK's sub-cloud), e.g. for a second user in one process. */
    public TRTCCloud createSubCloud() {
        return new TRTCCloud();
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams param, int appScene) {
        final long start = SystemClock.elapsedRealtime();
        if (param == null || param.userId == null || param.userId.isEmpty() || param.roomId <= 0) {
            post(l -> {
                l.onError(ERR_ENTER_ROOM_PARAM, "enterRoom needs a user id and a room id", null);
                l.onEnterRoom(ERR_ENTER_ROOM_PARAM);
            });
            return;
        }
        leave();
        List<TRTCCloud> present;
        synchronized (ROOMS) {
            Map<String, TRTCCloud> room = ROOMS.get(param.roomId);
            if (room == null) {
                room = new LinkedHashMap<>();
                ROOMS.put(param.roomId, room);
            }
            TRTCCloud old = room.get(param.userId);
            if (old != null && old != this) {
                old.leave();
                old.post(l -> l.onExitRoom(1));
            }
            params = param;
            scene = appScene;
            role = param.role;
            room.put(param.userId, this);
            present = others();
            inRoom = true;
        }
        post(l -> l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start)));
        for (TRTCCloud other : present) {
            final String id = other.params.userId;
            final boolean visible = other.visible(), video = other.publishingVideo(), audio = other.publishingAudio();
            post(l -> {
                if (visible) {
                    l.onRemoteUserEnterRoom(id);
                    l.onUserEnter(id);
                }
                if (video) {
                    l.onUserVideoAvailable(id, true);
                }
                if (audio) {
                    l.onUserAudioAvailable(id, true);
                }
            });
        }
        announce(false, false, false);
    }

    public void exitRoom() {
        if (leave()) {
            post(l -> l.onExitRoom(0));
        }
    }

    public void switchRole(int newRole) {
        change(() -> role = newRole);
        post(l -> l.onSwitchRole(0, ""));
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        localView = view;
        change(() -> videoOn = true);
        post(TRTCCloudListener::onCameraDidReady);
    }

    public void stopLocalPreview() {
        localView = null;
        change(() -> videoOn = false);
    }

    public void startLocalAudio() {
        change(() -> audioOn = true);
        post(TRTCCloudListener::onMicDidReady);
    }

    public void stopLocalAudio() {
        change(() -> audioOn = false);
    }

    public void muteLocalAudio(boolean mute) {
        change(() -> audioMuted = mute);
    }

    public void muteLocalVideo(boolean mute) {
        change(() -> videoMuted = mute);
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setAudioRoute(int route) {
        final int old = audioRoute;
        audioRoute = route;
        if (old != route) {
            post(l -> l.onAudioRouteChanged(route, old));
        }
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        remoteViews.remove(userId);
    }

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
        subStreamViews.put(userId, view);
    }

    public void stopRemoteSubStreamView(String userId) {
        subStreamViews.remove(userId);
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        settings.put("muteRemoteAudio:" + userId, mute);
    }

    public void muteRemoteVideoStream(String userId, boolean mute) {
        settings.put("muteRemoteVideoStream:" + userId, mute);
    }

    public void setRemoteViewFillMode(String userId, int mode) {
        settings.put("remoteViewFillMode:" + userId, mode);
    }

    public void setRemoteSubStreamViewFillMode(String userId, int mode) {
        settings.put("remoteSubStreamViewFillMode:" + userId, mode);
    }

    public void setDebugViewMargin(String userId, TRTCViewMargin margin) {
        settings.put("debugViewMargin:" + userId, margin);
    }

    public int setRemoteVideoRenderListener(String userId, int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoRenderListener listener) {
        settings.put("remoteVideoRenderListener:" + userId, listener);
        return 0;
    }

    public void setLocalViewFillMode(int mode) {
        settings.put("localViewFillMode", mode);
    }

    public void setLocalViewMirror(int mirrorType) {
        settings.put("localViewMirror", mirrorType);
    }

    public void setLocalViewRotation(int rotation) {
        settings.put("localViewRotation", rotation);
    }

    public void setVideoEncoderMirror(boolean mirror) {
        settings.put("videoEncoderMirror", mirror);
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        settings.put("videoEncoderParam", param);
    }

    public int enableEncSmallVideoStream(boolean enable, TRTCCloudDef.TRTCVideoEncParam smallVideoEncParam) {
        settings.put("encSmallVideoStream", enable ? smallVideoEncParam : null);
        return 0;
    }

    public int setPriorRemoteVideoStreamType(int streamType) {
        settings.put("priorRemoteVideoStreamType", streamType);
        return 0;
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
        settings.put("networkQosParam", param);
    }

    public void setBeautyStyle(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        settings.put("beautyStyle", new int[]{style, beautyLevel, whitenessLevel, ruddinessLevel});
    }

    public void setGSensorMode(int mode) {
        settings.put("gSensorMode", mode);
    }

    public void enableCustomVideoCapture(boolean enable) {
        settings.put("customVideoCapture", enable);
    }

    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
        settings.put("mixTranscodingConfig", config);
    }

    // ---- the in-process room ----

    private boolean visible() {
        return inRoom && (scene == SCENE_VIDEO_CALL || scene == SCENE_AUDIO_CALL || role == TRTCCloudDef.TRTCRoleAnchor);
    }

    private boolean publishingVideo() {
        return visible() && videoOn && !videoMuted;
    }

    private boolean publishingAudio() {
        return visible() && audioOn && !audioMuted;
    }

    /** The other members of this member's room. Call with ROOMS held. */
    private List<TRTCCloud> others() {
        List<TRTCCloud> list = new ArrayList<>();
        Map<String, TRTCCloud> room = params == null ? null : ROOMS.get(params.roomId);
        if (room != null) {
            for (TRTCCloud member : room.values()) {
                if (member != this) {
                    list.add(member);
                }
            }
        }
        return list;
    }

    private void change(Runnable update) {
        boolean wasVisible, hadVideo, hadAudio;
        synchronized (ROOMS) {
            wasVisible = visible();
            hadVideo = publishingVideo();
            hadAudio = publishingAudio();
            update.run();
        }
        announce(wasVisible, hadVideo, hadAudio);
    }

    /** Tells the other members what changed in this member's state. */
    private void announce(boolean wasVisible, boolean hadVideo, boolean hadAudio) {
        final boolean visible, video, audio;
        final List<TRTCCloud> present;
        final String id;
        synchronized (ROOMS) {
            visible = visible();
            video = publishingVideo();
            audio = publishingAudio();
            present = others();
            id = params == null ? null : params.userId;
        }
        for (TRTCCloud other : present) {
            other.post(l -> {
                if (!wasVisible && visible) {
                    l.onRemoteUserEnterRoom(id);
                    l.onUserEnter(id);
                }
                if (hadVideo != video) {
                    l.onUserVideoAvailable(id, video);
                }
                if (hadAudio != audio) {
                    l.onUserAudioAvailable(id, audio);
                }
                if (wasVisible && !visible) {
                    l.onRemoteUserLeaveRoom(id, 0);
                    l.onUserExit(id, 0);
                }
            });
        }
    }

    /** Leaves the room, telling the others; false when not in one. */
    private boolean leave() {
        boolean wasVisible, hadVideo, hadAudio;
        synchronized (ROOMS) {
            if (!inRoom) {
                return false;
            }
            wasVisible = visible();
            hadVideo = publishingVideo();
            hadAudio = publishingAudio();
            inRoom = false;
        }
        announce(wasVisible, hadVideo, hadAudio);
        synchronized (ROOMS) {
            Map<String, TRTCCloud> room = ROOMS.get(params.roomId);
            if (room != null && room.get(params.userId) == this) {
                room.remove(params.userId);
                if (room.isEmpty()) {
                    ROOMS.remove(params.roomId);
                }
            }
            remoteViews.clear();
            subStreamViews.clear();
        }
        return true;
    }

    private void post(final Consumer<TRTCCloudListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TRTCCloudListener l = listener;
            if (l != null) {
                event.accept(l);
            }
        });
    }
}
