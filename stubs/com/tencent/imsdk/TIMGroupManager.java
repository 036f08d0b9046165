// Stand-in for the Tencent IM SDK (com.tencent.imsdk): groups, through the relay's group_* ops.
package com.tencent.imsdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    /** The last member list fetched per group. */
    private final Map<String, List<TIMGroupMemberInfo>> members = new ConcurrentHashMap<>();

    public static class CreateGroupParam {
        final String type;
        final String name;
        String groupId = "";

        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public CreateGroupParam setGroupId(String groupId) {
            this.groupId = groupId == null ? "" : groupId;
            return this;
        }
    }

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Reports the new group's id. */
    public void createGroup(final CreateGroupParam param, TIMValueCallBack<String> cb) {
        Relay.async(() -> {
            Object data = Relay.call("group_create", "groupid", param.groupId, "name", param.name, "type", param.type);
            return data instanceof JSONObject ? ((JSONObject) data).optString("groupid", param.groupId) : param.groupId;
        }, cb);
    }

    public void applyJoinGroup(final String groupId, String reason, TIMCallBack cb) {
        Relay.asyncDone(() -> Relay.call("group_join", "groupid", groupId), cb);
    }

    public void quitGroup(final String groupId, TIMCallBack cb) {
        Relay.asyncDone(() -> {
            Object data = Relay.call("group_quit", "groupid", groupId);
            members.remove(groupId);
            return data;
        }, cb);
    }

    public void deleteGroup(final String groupId, TIMCallBack cb) {
        Relay.asyncDone(() -> {
            Object data = Relay.call("group_delete", "groupid", groupId);
            members.remove(groupId);
            return data;
        }, cb);
    }

    public void getGroupMembers(final String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        Relay.async(() -> {
            Object data = Relay.call("group_members", "groupid", groupId);
            List<TIMGroupMemberInfo> list = new ArrayList<>();
            JSONArray array = data instanceof JSONArray ? (JSONArray) data : new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o != null) {
                    list.add(new TIMGroupMemberInfo(o));
                }
            }
            members.put(groupId, list);
            return list;
        }, cb);
    }

    TIMGroupMemberInfo member(String groupId, String user) {
        List<TIMGroupMemberInfo> list = members.get(groupId);
        if (list != null) {
            for (TIMGroupMemberInfo info : list) {
                if (info.getUser().equals(user)) {
                    return info;
                }
            }
        }
        return null;
    }
}
