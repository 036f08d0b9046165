package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.home.ui.fragment.TrendsListFragmentTT;
import com.mm.michat.home.ui.widget.DropEditText;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.liveroom.ui.widget.trtc.widget.TRTCVideoLayoutManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;
import com.mm.michat.personal.ui.activity.XqListActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A guest joins a hosted blind-date room, sees the host, chats, goes on the mic; the host moderates. */
public class XqVideoActivityTest extends AppTest {

    private static final String TITLE = "周末缘分";
    private final ArrayList<ActivityController<XqVideoActivity>> entered = new ArrayList<>();

    /** Rooms are left as the system ends finished screens, so no room of one test hears the next one's. */
    @After
    public void leaveRooms() {
        for (ActivityController<XqVideoActivity> room : entered) {
            if (!room.get().isDestroyed()) {
                room.pause().stop().destroy();
            }
        }
    }

    /** A matchmaker's open room: listed on the server, its IM group, and her camera on in the TRTC room. */
    private static String[] host(String mobile) {
        String[] h = AppRun.newUser(mobile, "2", "红娘");
        AppRun.post("/friend/get_denial_list.php", h[0], h[1], "type", "addlive", "name", TITLE, "num", h[0]);
        AppRun.post("/im/group_create.php", h[0], h[1], "groupid", h[0], "type", "AVChatRoom", "name", TITLE);
        onCamera(h[0], h[0]);
        return h;
    }

    /** The user joins the room's video as a broadcaster with the camera on. */
    private static void onCamera(String userid, String room) {
        TRTCCloud cam = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).createSubCloud();
        TRTCCloudDef.TRTCParams p = new TRTCCloudDef.TRTCParams(1400239565, userid, "", Integer.parseInt(room), "", "");
        p.role = TRTCCloudDef.TRTCRoleAnchor;
        cam.enterRoom(p, 0);
        cam.startLocalPreview(true, new TXCloudVideoView(RuntimeEnvironment.getApplication()));
    }

    /** Taps the room's row in the list and waits until the room is entered (TRTC and its IM group) or left. */
    private ActivityController<XqVideoActivity> enter(EasyRecyclerView rooms) {
        ActivityController<XqVideoActivity> room = open(rooms);
        assertTrue(AppRun.runUntil(() -> room.get().conversation != null || room.get().isFinishing(), 10000));
        return room;
    }

    /** Taps the room's row in the list and opens the room that the app starts. */
    private ActivityController<XqVideoActivity> open(EasyRecyclerView rooms) {
        View[] row = new View[1];
        assertTrue(AppRun.runUntil(() -> (row[0] = rowWith(rooms.getRecyclerView(), TITLE)) != null, 10000));
        row[0].performClick();
        ActivityController<XqVideoActivity> room = Robolectric.buildActivity(XqVideoActivity.class,
                AppRun.started(XqVideoActivity.class, 5000)).setup().visible();
        entered.add(room);
        return room;
    }

    private static View rowWith(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The host's custom message to the room (her IM group), as her client sends it. */
    private static void hostSays(String[] host, String json) {
        AppRun.post("/im/send.php", host[0], host[1], "to", host[0], "convtype", "group", "msg", AppRun.custom(json));
    }

    /** What reached the host's IM inbox (custom data decoded) until the wanted text came or time ran out. */
    private static String hostGot(String[] host, String wanted, long millis) {
        StringBuilder got = new StringBuilder();
        AppRun.runUntil(() -> {
            JsonArray a = AppRun.post("/im/fetch.php", host[0], host[1]).getAsJsonArray("data");
            for (int i = 0; i < a.size(); i++) {
                for (com.google.gson.JsonElement e : a.get(i).getAsJsonObject().getAsJsonArray("elems")) {
                    JsonObject elem = e.getAsJsonObject();
                    got.append(elem.has("data") ? new String(Base64.getDecoder().decode(elem.get("data").getAsString()),
                            StandardCharsets.UTF_8) : elem.toString());
                }
            }
            return got.indexOf(wanted) >= 0;
        }, millis);
        return got.toString();
    }

    private static int liveinfo(String[] user, String counter) {
        return AppRun.post("/livecase/liveinfo.php", user[0], user[1]).get(counter).getAsInt();
    }

    @Test
    public void guestJoinsFromTheTabSeesTheHostChatsGoesOnTheMicAndIsKickedOff() {
        String[] host = host("13910040001");
        String[] me = AppRun.newUser("13910040002", "2", "嘉宾");
        AppRun.post("/validate/avatar_auth_result.php", me[0], me[1], "status", "1"); // face-verified
        HomeActivity home = AppRun.openHome(me);
        UserLoginService.getInstance().loginSuccess(); // IM sign-in, as the start does it
        TrendsListFragmentTT tab = AppRun.fragment(home, TrendsListFragmentTT.class, 30000);
        assertTrue(AppRun.runUntil(() -> UserLoginService.getInstance().isConnected(), 10000));
        ActivityController<XqVideoActivity> controller = enter(tab.getView().findViewById(R.id.recyclerview));
        XqVideoActivity room = controller.get();
        TRTCVideoLayoutManager videos = room.findViewById(R.id.trtc_video_view_layout);
        assertTrue(AppRun.runUntil(() -> videos.findCloudViewView(host[0], 0) != null, 10000));
        assertEquals(TITLE, ((TextView) room.findViewById(R.id.tv_title)).getText().toString());

        ((EditText) room.findViewById(R.id.et)).setText("大家好");
        room.findViewById(R.id.iv_send).performClick();
        assertTrue(hostGot(host, "大家好", 10000).contains("大家好"));
        assertTrue(AppRun.runUntil(() -> room.messageAdapter.getAllData().stream().anyMatch(m -> "大家好".equals(m.getMessage())), 5000));

        TextView mic = room.findViewById(R.id.add_mic);
        mic.performClick();
        assertTrue(hostGot(host, "linkRequest", 10000).contains("\"userid\":\"" + me[0] + "\""));
        hostSays(host, "{\"sex\":\"2\",\"userid\":\"" + me[0] + "\",\"Ext\":\"adminAgreeLink\",\"roomid\":" + host[0] + "}");
        assertTrue(AppRun.runUntil(() -> videos.findCloudViewView(me[0], 0) != null, 10000));
        assertEquals("下麦", mic.getText().toString());

        hostSays(host, "{\"userid\":\"" + me[0] + "\",\"Ext\":\"adminSendTick\",\"roomid\":" + host[0] + "}");
        assertTrue(AppRun.runUntil(() -> videos.findCloudViewView(me[0], 0) == null && liveinfo(me, "num") == 1, 10000));
        assertEquals("申请相亲", mic.getText().toString());
        assertTrue(room.messageAdapter.getAllData().stream().anyMatch(m -> "管理员踢下麦".equals(m.getMessage())));

        room.findViewById(R.id.iv_return).performClick(); // leaves the room
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(room.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(AppRun.runUntil(() -> AppRun.post("/im/group_members.php", host[0], host[1], "groupid", host[0])
                .getAsJsonArray("data").size() == 1, 10000));
    }

    @Test
    public void roseCheckHoldsAndAGuestKickedOutCannotComeBack() {
        String[] host = host("13910040003");
        String[] me = AppRun.login("13910040004", "1", "男嘉宾");
        UserLoginService.getInstance().loginSuccess();
        assertTrue(AppRun.runUntil(() -> UserLoginService.getInstance().isConnected(), 10000));
        HomeIntentManager.navToXqListActivity(Robolectric.setupActivity(Activity.class), 0, 0);
        XqListActivity list = AppRun.follow(XqListActivity.class, 5000);
        XqVideoActivity room = enter(list.findViewById(R.id.easyrectclerview)).get();

        room.findViewById(R.id.add_mic).performClick(); // a man pays roses to ask for the mic; he has none
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertFalse(find(dialog, "申请上麦相亲").isEmpty());
        tap(dialog, "确定");
        assertTrue(AppRun.runUntil(() -> ShadowToast.showedToast("花朵余额不足"), 10000));
        assertNotNull(AppRun.started(PayMoneyActivity.class, 5000)); // the recharge link
        assertFalse(hostGot(host, "linkRequest", 3000).contains("linkRequest"));

        hostSays(host, "{\"userid\":\"" + me[0] + "\",\"Ext\":\"adminSendTick\",\"roomid\":" + host[0] + "}");
        assertTrue(AppRun.runUntil(() -> room.isFinishing(), 10000));
        assertTrue(ShadowToast.showedToast("您已被管理员踢出房间！"));
        assertEquals(1, liveinfo(me, "kick_num"));

        XqVideoActivity again = enter(list.findViewById(R.id.easyrectclerview)).get();
        assertTrue(again.isFinishing());
        assertTrue(ShadowToast.showedToast("进入房间失败，请刷新重试！"));
    }

    @Test
    public void aViewerWhoDeniesTheCameraStaysOffTheMicAndIsAskedForIt() {
        host("13910040005");
        AppRun.login("13910040006", "2", "女观众");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false); // the device asks for permissions
        HomeIntentManager.navToXqListActivity(Robolectric.setupActivity(Activity.class), 0, 0);
        EasyRecyclerView rooms = AppRun.follow(XqListActivity.class, 5000).findViewById(R.id.easyrectclerview);
        XqVideoActivity room = open(rooms).get();

        ShadowActivity.PermissionsRequest asked = shadowOf(room).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        room.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED}); // the viewer says no
        AppRun.runUntil(() -> false, 500);
        assertEquals("申请相亲", ((TextView) room.findViewById(R.id.add_mic)).getText().toString());
        assertFalse(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "摄像头启动失败").isEmpty());
    }

    @Test
    public void aMemberWhoseIdIsPartOfTheAdminsCannotKickOrSilence() {
        String[] host = host("13910040007");
        String[] other = AppRun.newUser("13910040008", "1", "观众");
        String[] me = AppRun.onIm("13910040009", "2", "女嘉宾");
        UserSession.saveAdmin(other[0] + "0&"); // the admin's id begins with the member's
        HomeIntentManager.navToXqListActivity(Robolectric.setupActivity(Activity.class), 0, 0);
        XqVideoActivity room = enter(AppRun.follow(XqListActivity.class, 5000).findViewById(R.id.easyrectclerview)).get();
        AppRun.post("/im/group_join.php", other[0], other[1], "groupid", host[0]);
        for (String ext : new String[]{"adminSendSilence", "adminSendTick"}) {
            AppRun.post("/im/send.php", other[0], other[1], "to", host[0], "convtype", "group", "msg",
                    AppRun.custom("{\"userid\":\"" + me[0] + "\",\"Ext\":\"" + ext + "\",\"roomid\":" + host[0] + "}"));
        }
        AppRun.post("/im/send.php", host[0], host[1], "to", host[0], "convtype", "group", "msg",
                "{\"elems\":[{\"type\":\"Text\",\"text\":\"欢迎\"}]}");
        assertTrue(AppRun.runUntil(() -> room.messageAdapter.getAllData().stream().anyMatch(m -> "欢迎".equals(m.getMessage())), 10000));
        assertFalse(room.isFinishing());
        assertFalse(room.messageAdapter.getAllData().stream().anyMatch(m -> "已被管理员禁言".equals(m.getMessage())));
    }

    @Test
    public void aGiftToTheLadyOnTheMicIsAnnouncedToTheRoom() {
        String[] host = host("13910040010");
        String[] lady = AppRun.newUser("13910040011", "2", "女嘉宾");
        onCamera(lady[0], host[0]); // she is on the mic
        String[] me = AppRun.onIm("13910040012", "1", "男观众");
        AppRun.post("/register/award.php", me[0], me[1]); // 50 flowers
        HomeIntentManager.navToXqListActivity(Robolectric.setupActivity(Activity.class), 0, 0);
        XqVideoActivity room = enter(AppRun.follow(XqListActivity.class, 5000).findViewById(R.id.easyrectclerview)).get();
        TRTCVideoLayoutManager videos = room.findViewById(R.id.trtc_video_view_layout);
        assertTrue(AppRun.runUntil(() -> videos.findCloudViewView(lady[0], 0) != null, 10000));

        room.findViewById(R.id.iv_lady_gift).performClick();
        ViewGroup pages = shadowOf(room.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.viewpager);
        assertTrue(AppRun.runUntil(() -> pages.getChildCount() > 0, 5000));
        GridView grid = (GridView) pages.getChildAt(0);
        grid.performItemClick(grid.getChildAt(1), 1, grid.getAdapter().getItemId(1));
        ChooseGiftCountDialog[] d = new ChooseGiftCountDialog[1];
        assertTrue(AppRun.runUntil(() -> (d[0] = (ChooseGiftCountDialog) room.getSupportFragmentManager()
                .findFragmentByTag("ChooseGiftCountDialog")) != null && d[0].getView() != null, 5000));
        ((DropEditText) d[0].getView().findViewById(R.id.drop_edit)).setText("1");
        d[0].getView().findViewById(R.id.rb_commitsend).performClick();
        Intent[] notice = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (notice[0] = shadowOf(room.getApplication()).getNextStartedService()) != null
                && notice[0].getComponent().getClassName().endsWith("QuickSendServer"), 10000));
        Robolectric.buildService(QuickSendServer.class, notice[0]).create().startCommand(0, 1);
        assertTrue(hostGot(host, "棒棒糖", 10000).contains("棒棒糖"));
    }

    private static ArrayList<View> find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static void tap(View root, String text) {
        find(root, text).get(0).performClick();
    }
}
