// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the IM client. It signs in to the backend's
// IM relay (see Relay), polls the relay's "fetch" op once a second while signed in, files every
// fetched message under its conversation and hands it to the message listeners on the main thread.
//
// login(identifier, userSig, callback) signs in with the app user's id and the usersig of its
// latest login (X-API-UNIQUEID / X-API-TOKEN); a later login elsewhere replaces that usersig, and
// the next fetch then signs this client out with onForceOffline.
package com.tencent.imsdk;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TIMManager {
    private static final String TAG = "TIMRelay";
    private static final long POLL_MS = 1000;
    /** The backend's errno for an id and token it no longer takes. */
    private static final int SESSION_REFUSED = 489;
    private static final TIMManager INSTANCE = new TIMManager();

    volatile String user;
    volatile String token;
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService poller = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "im-relay-poll");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> polling;
    private volatile TIMUserConfig config = new TIMUserConfig();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Stops polling and forgets the user and the local conversations. */
    public synchronized void logout(TIMCallBack cb) {
        stopPolling();
        user = null;
        token = null;
        conversations.clear();
        if (cb != null) {
            Relay.onMain(cb::onSuccess);
        }
    }

    public void setUserConfig(TIMUserConfig userConfig) {
        config = userConfig == null ? new TIMUserConfig() : userConfig;
    }

    /** The signed-in user's id, "" when nobody is signed in. */
    public String getLoginUser() {
        String u = user;
        return u == null ? "" : u;
    }

    /**
     * Signs in to the relay: the first fetch checks the id and usersig with the backend; on success
     * polling starts and callback.onSuccess runs on the main thread, otherwise callback.onError
     * gets the backend's errno and content. Signing in as another user drops the local history.
     */
    public synchronized void login(final String userId, final String userToken, final TIMCallBack cb) {
        if (userId == null || userId.isEmpty()) {
            if (cb != null) {
                Relay.onMain(() -> cb.onError(Relay.ERR_NOT_LOGGED_IN, "no user id"));
            }
            return;
        }
        if (userId.equals(user) && userToken.equals(token) && polling != null) {
            if (cb != null) {
                Relay.onMain(cb::onSuccess);
            }
            return;
        }
        stopPolling();
        if (!userId.equals(user)) {
            conversations.clear();
        }
        user = null;
        poller.execute(() -> {
            try {
                JSONArray first = fetch(userId, userToken);
                synchronized (TIMManager.this) {
                    user = userId;
                    token = userToken;
                    stopPolling();
                    polling = poller.scheduleWithFixedDelay(this::poll, POLL_MS, POLL_MS, TimeUnit.MILLISECONDS);
                }
                deliver(first);
                if (cb != null) {
                    Relay.onMain(cb::onSuccess);
                }
            } catch (final Relay.Failure f) {
                if (cb != null) {
                    Relay.onMain(() -> cb.onError(f.code, f.getMessage()));
                }
            }
        });
    }

    private void stopPolling() {
        if (polling != null) {
            polling.cancel(false);
            polling = null;
        }
    }

    private static JSONArray fetch(String userId, String userToken) throws Relay.Failure {
        Object data = Relay.callAs(userId, userToken, "fetch");
        return data instanceof JSONArray ? (JSONArray) data : new JSONArray();
    }

    private void poll() {
        String u = user, t = token;
        if (u == null) {
            return;
        }
        try {
            deliver(fetch(u, t));
        } catch (Relay.Failure f) {
            Log.w(TAG, "fetch failed: " + f.code + " " + f.getMessage());
            final TIMUserStatusListener l = config.statusListener;
            if (f.code == SESSION_REFUSED) {
                logout(null);
                if (l != null) {
                    Relay.onMain(l::onForceOffline);
                }
            }
        }
    }

    private void deliver(JSONArray fetched) {
        if (fetched.length() == 0) {
            return;
        }
        final List<TIMMessage> msgs = new ArrayList<>();
        String me = getLoginUser();
        for (int i = 0; i < fetched.length(); i++) {
            JSONObject o = fetched.optJSONObject(i);
            if (o == null) {
                continue;
            }
            TIMMessage m = TIMMessage.fromJson(o);
            boolean group = "group".equals(o.optString("convtype"));
            String to = o.optString("to");
            String peer = group || m.sender.equals(me) ? to : m.sender;
            TIMConversation c = getConversation(group ? TIMConversationType.Group : TIMConversationType.C2C, peer);
            m.conversation = c;
            c.add(m);
            msgs.add(m);
        }
        final List<TIMMessage> delivered = Collections.unmodifiableList(msgs);
        Relay.onMain(() -> {
            for (TIMMessageListener l : listeners) {
                if (l.onNewMessages(delivered)) {
                    break;
                }
            }
        });
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + ":" + peer;
        TIMConversation c = conversations.get(key);
        if (c == null) {
            c = new TIMConversation(type, peer);
            conversations.put(key, c);
        }
        return c;
    }

    /** Conversations that hold messages, the most recently active first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : conversations.values()) {
            if (!c.isEmpty()) {
                list.add(c);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.lastTimestamp(), a.lastTimestamp()));
        return list;
    }

    public synchronized boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return conversations.remove(type + ":" + peer) != null;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The relay delivers only by polling while signed in: it has no vendor push channel. */
    public void setOfflinePushToken(TIMOfflinePushToken param, final TIMCallBack cb) {
        if (cb != null) {
            Relay.onMain(() -> cb.onError(Relay.ERR_UNSUPPORTED, "the IM relay has no offline push"));
        }
    }
}
