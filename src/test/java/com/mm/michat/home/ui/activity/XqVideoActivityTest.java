package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.liveroom.ui.widget.trtc.widget.TRTCVideoLayoutManager;
import com.mm.michat.home.ui.fragment.TrendsListFragmentTT;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J55: a guest joins a hosted blind-date room from the 相亲 tab, sees the host, chats, goes on the mic and is kicked off it. */
public class XqVideoActivityTest extends AppTest {

    /** A matchmaker's open room: listed on the server, its IM group, and her camera on in the TRTC room. */
    private static String[] host(String mobile, String title) {
        String[] h = AppRun.newUser(mobile, "2", "红娘" + mobile.substring(9));
        AppRun.post("/friend/get_denial_list.php", h[0], h[1], "type", "addlive", "name", title, "num", h[0]);
        AppRun.post("/im/group_create.php", h[0], h[1], "groupid", h[0], "type", "AVChatRoom", "name", title);
        TRTCCloud cam = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).createSubCloud();
        TRTCCloudDef.TRTCParams p = new TRTCCloudDef.TRTCParams(1400239565, h[0], "", Integer.parseInt(h[0]), "", "");
        p.role = TRTCCloudDef.TRTCRoleAnchor;
        cam.enterRoom(p, 0);
        cam.startLocalPreview(true, new TXCloudVideoView(RuntimeEnvironment.getApplication()));
        return h;
    }

    /** Signs in, opens the 相亲 tab and taps the room with that title. */
    private static XqVideoActivity join(String[] me, String title) {
        assertTrue(AppRun.runUntil(() -> UserLoginService.getInstance().isConnected(), 10000));
        HomeActivity home = AppRun.openHome(me);
        TrendsListFragmentTT tab = AppRun.fragment(home, TrendsListFragmentTT.class, 10000);
        RecyclerView list = ((com.mm.framework.easyrecyclerview.EasyRecyclerView) tab.getView().findViewById(R.id.recyclerview)).getRecyclerView();
        View[] row = new View[1];
        assertTrue(AppRun.runUntil(() -> (row[0] = rowWith(list, title)) != null, 10000));
        row[0].performClick();
        return AppRun.follow(XqVideoActivity.class, 5000);
    }

    private static View rowWith(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            v.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    /** The host's custom message to the room (her IM group), as her client sends it. */
    private static void hostSays(String[] host, String json) {
        AppRun.post("/im/send.php", host[0], host[1], "to", host[0], "convtype", "group", "msg",
                "{\"elems\":[{\"type\":\"Custom\",\"desc\":\"\",\"data\":\""
                        + java.util.Base64.getEncoder().encodeToString(json.getBytes(java.nio.charset.StandardCharsets.UTF_8)) + "\"}]}");
    }

    /** What reached the host's IM inbox within a few seconds, as text. */
    private static String hostGot(String[] host, String wanted) {
        StringBuilder got = new StringBuilder();
        AppRun.runUntil(() -> {
            JsonArray a = AppRun.post("/im/fetch.php", host[0], host[1]).getAsJsonArray("data");
            for (int i = 0; i < a.size(); i++) {
                String data = a.get(i).toString();
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"data\":\"([A-Za-z0-9+/=]+)\"").matcher(data);
                got.append(m.find() ? new String(java.util.Base64.getDecoder().decode(m.group(1)), java.nio.charset.StandardCharsets.UTF_8) : data);
            }
            return got.indexOf(wanted) >= 0;
        }, 10000);
        return got.toString();
    }

    @Test
    public void guestJoinsSeesTheHostChatsGoesOnTheMicAndIsKickedOff() {
        String[] host = host("13910040001", "周末缘分");
        String[] me = AppRun.signedIn("13910040002", "2", "嘉宾");
        AppRun.post("/validate/avatar_auth_result.php", me[0], me[1], "status", "1"); // face-verified
        XqVideoActivity room = join(me, "周末缘分");
        TRTCVideoLayoutManager videos = room.findViewById(R.id.trtc_video_view_layout);
        assertTrue(AppRun.runUntil(() -> videos.findCloudViewView(host[0], 0) != null && room.conversation != null, 10000));
        assertEquals("周末缘分", ((TextView) room.findViewById(R.id.tv_title)).getText().toString());

        ((EditText) room.findViewById(R.id.et)).setText("大家好");
        room.findViewById(R.id.iv_send).performClick();
        assertTrue(hostGot(host, "大家好").contains("大家好"));
        assertTrue(AppRun.runUntil(() -> room.denialAdapter.getAllData().stream().anyMatch(m -> "大家好".equals(m.getMessage())), 5000));

        TextView mic = room.findViewById(R.id.add_mic);
        mic.performClick();
        assertTrue(hostGot(host, "linkRequest").contains("\"userid\":\"" + me[0] + "\""));
        hostSays(host, "{\"sex\":\"2\",\"userid\":\"" + me[0] + "\",\"Ext\":\"adminAgreeLink\",\"roomid\":" + host[0] + "}");
        assertTrue(AppRun.runUntil(() -> videos.findCloudViewView(me[0], 0) != null, 10000));
        assertEquals("下麦", mic.getText().toString());

        hostSays(host, "{\"userid\":\"" + me[0] + "\",\"Ext\":\"adminSendTick\",\"roomid\":" + host[0] + "}");
        assertTrue(AppRun.runUntil(() -> videos.findCloudViewView(me[0], 0) == null
                && AppRun.post("/livecase/liveinfo.php", me[0], me[1]).getAsJsonObject("data").get("num").getAsInt() == 1, 10000));
        assertEquals("申请相亲", mic.getText().toString());
        assertTrue(room.denialAdapter.getAllData().stream().anyMatch(m -> "管理员踢下麦".equals(m.getMessage())));
    }
}
