package com.mm.michat.chat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.base.utils.SendMessageVideoUtils;
import com.mm.michat.base.utils.SendMessageVoiceUtils;
import com.mm.michat.chat.entity.MessageVideoBean;
import com.mm.michat.chat.entity.MessageVoiceBean;
import com.mm.michat.chat.utils.manager.ChatIntentManager;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.new_message_db.ChatMessageDB;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A text typed in the chat reaches the peer through IM; the peer's answer is shown. */
public class MiChatActivityTest extends AppTest {

    private static String[] signIn(String mobile, String sex, String name) {
        String[] me = AppRun.newUser(mobile, sex, name);
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        UserSession.setUsersig(me[2]);
        UserSession.saveUserSex(sex);
        UserSession.saveIsSystemUser("0"); // as a login of an ordinary account stores it
        UserLoginService.getInstance().loginSuccess();
        assertTrue(AppRun.runUntil(() -> UserLoginService.getInstance().isConnected(), 10000));
        return me;
    }

    private static MiChatActivity open(String peer) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OtherUserInfoReqParam info = new OtherUserInfoReqParam();
        info.userid = peer;
        ChatIntentManager.navToMiChatActivity(from, info);
        return AppRun.follow(MiChatActivity.class, 10000);
    }

    @Test
    public void textReachesThePeerAndTheAnswerIsShown() {
        String[] b = AppRun.newUser("13900030002", "2", "乙");
        String[] a = signIn("13900030001", "1", "甲");
        MiChatActivity chat = open(b[0]);
        EditText et = chat.findViewById(R.id.et_chat);
        et.setText("你好");
        chat.findViewById(R.id.btn_send).performClick();
        JsonArray got = new JsonArray();
        assertTrue(AppRun.runUntil(() -> {
            got.addAll(AppRun.post("/im/fetch.php", b[0], b[1]).getAsJsonArray("data"));
            return got.size() > 0;
        }, 10000));
        JsonObject m = got.get(0).getAsJsonObject();
        assertEquals(a[0], m.get("from").getAsString());
        assertTrue(m.toString().contains("你好"));

        AppRun.post("/im/send.php", b[0], b[1], "to", a[0], "convtype", "c2c",
                "msg", "{\"elems\":[{\"type\":\"Text\",\"text\":\"在的\"}]}");
        assertTrue(AppRun.runUntil(() -> shown(chat, "在的"), 10000));
        assertTrue(ChatMessageDB.queryRecord(ChatMessageDB.tableNamePrefix + b[0], 0).stream()
                .anyMatch(x -> "在的".equals(x.getSummary())));
    }

    @Test
    public void aLocationMessageOpensTheMapAtThatPlace() throws Exception {
        String[] b = AppRun.newUser("13900030010", "2", "乙");
        signIn("13900030009", "1", "甲");
        MiChatActivity chat = open(b[0]);
        String where = "{\"UserAction\":809,\"Ext\":\"ext_LocationData\",\"locationLat\":31.2304,"
                + "\"locationLng\":121.4737,\"locationPoi\":\"人民广场\",\"locationImgUrl\":\"\"}";
        AppRun.post("/im/send.php", b[0], b[1], "to", UserSession.getUserid(), "convtype", "c2c", "msg", AppRun.custom(where));
        assertTrue(AppRun.runUntil(() -> shown(chat, "人民广场"), 10000));
        chat.findViewById(R.id.michat_layout_msgitem_custom).performClick();
        SeeLocationActivity map = AppRun.follow(SeeLocationActivity.class, 5000);
        assertEquals("TA的位置", ((TextView) map.findViewById(R.id.tv_centertitle)).getText().toString());
        com.tencent.tencentmap.mapsdk.map.MapView view = map.findViewById(R.id.map);
        assertTrue(AppRun.runUntil(() -> view.getMap().getMapCenter() != null, 5000));
        assertEquals(31.2304, view.getMap().getMapCenter().getLatitude(), 1e-6);
        assertEquals(121.4737, view.getMap().getMapCenter().getLongitude(), 1e-6);
    }

    @Test
    public void aPhotoRequestIsConfirmedUntilNotToBeRemindedAgain() {
        String[] b = AppRun.newUser("13900030016", "2", "乙");
        signIn("13900030015", "1", "甲");
        MiChatActivity chat = open(b[0]);
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.mm.michat.chat.event.DemandPhoEvent()); // "求照片"
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        ((android.widget.CheckBox) confirm.findViewById(R.id.cb_hint)).setChecked(true);
        confirm.findViewById(R.id.tv_right).performClick();
        assertEquals(1, asks(b));

        org.greenrobot.eventbus.EventBus.getDefault().post(new com.mm.michat.chat.event.DemandPhoEvent());
        assertEquals(confirm, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertEquals(1, asks(b));
    }

    /** The photo requests that reach the peer within a few seconds. */
    private static int asks(String[] peer) {
        JsonArray got = new JsonArray();
        AppRun.runUntil(() -> {
            got.addAll(AppRun.post("/im/fetch.php", peer[0], peer[1]).getAsJsonArray("data"));
            return got.size() > 0;
        }, 4000);
        return got.size();
    }

    @Test
    public void photoRequestIsAnsweredWithAnUploadedPhoto() throws Exception {
        String[] a = AppRun.newUser("13900030004", "1", "甲");
        String[] b = signIn("13900030003", "2", "乙");
        MiChatActivity chat = open(a[0]);
        String ask = "{\"UserAction\":801,\"Ext\":\"askPhotoPay\"}";
        AppRun.post("/im/send.php", a[0], a[1], "to", b[0], "convtype", "c2c", "msg", AppRun.custom(ask));
        View[] action = new View[1];
        assertTrue(AppRun.runUntil(() -> shown(chat, "")
                && (action[0] = chat.findViewById(R.id.michat_tv_msgitem_action)) != null && action[0].isShown(), 10000));
        action[0].performClick();
        AppRun.pickPhoto(chat, 60, 60);
        JsonArray got = new JsonArray();
        assertTrue(AppRun.runUntil(() -> {
            got.addAll(AppRun.post("/im/fetch.php", a[0], a[1]).getAsJsonArray("data"));
            return got.toString().contains("elems");
        }, 10000));
        JsonObject elem = got.get(0).getAsJsonObject().getAsJsonArray("elems").get(0).getAsJsonObject();
        JsonObject answer = new com.google.gson.JsonParser().parse(new String(java.util.Base64.getDecoder()
                .decode(elem.get("data").getAsString()), "UTF-8")).getAsJsonObject();
        assertEquals("askPhotoResult", answer.get("Ext").getAsString());
        assertTrue(answer.get("url").getAsString().startsWith("http"));
        assertTrue(AppRun.runUntil(() -> shown(chat, "") && chat.findViewById(R.id.michat_tv_msgitem_action) == null, 5000));
    }

    @Test
    public void voiceAndVideoAreUploadedAndReachThePeer() throws Exception {
        String[] a = AppRun.newUser("13900030013", "1", "甲");
        signIn("13900030014", "2", "乙");
        java.io.File clip = java.io.File.createTempFile("clip", ".mp3");
        java.nio.file.Files.write(clip.toPath(), new byte[] {1, 2, 3});
        MessageVoiceBean voice = new MessageVoiceBean();
        voice.setTarget_id(a[0]);
        voice.setFilePath(clip.getPath());
        SendMessageVoiceUtils.getInstance().addListAndDispose(voice);
        MessageVideoBean video = new MessageVideoBean();
        video.setTarget_id(a[0]);
        video.setVideofilePath(clip.getPath());
        video.setConverfilePath(clip.getPath());
        SendMessageVideoUtils.getInstance().addListAndDispose(video);
        JsonArray got = new JsonArray();
        assertTrue(AppRun.runUntil(() -> {
            got.addAll(AppRun.post("/im/fetch.php", a[0], a[1]).getAsJsonArray("data"));
            return got.size() == 2;
        }, 10000));
        String sent = AppRun.callData(got);
        assertTrue(sent, sent.contains("\"Ext\":\"voice\",\"voice_url\":\"http") && sent.contains("\"Ext\":\"video\",\"video_url\":\"http")
                && sent.contains("\"cover_url\":\"http"));
    }

    @Test
    public void addFriendSendsTheRosesAndHidesTheOffer() {
        String[] b = AppRun.newUser("13900030006", "2", "乙");
        String[] a = signIn("13900030005", "1", "甲");
        AppRun.post("/register/award.php", a[0], a[1]); // the new-user gift: 50 flowers
        com.mm.michat.app.MiChatApplication.rose_num = "3";
        MiChatActivity chat = open(b[0]);
        TextView offer = chat.findViewById(R.id.add_friend);
        assertEquals("加好友(3玫瑰)", offer.getText().toString());
        AppRun.runUntil(() -> false, 1000); // the list of gifts comes in
        offer.performClick();
        assertTrue(AppRun.runUntil(() -> dialogButton(chat) != null, 10000));
        dialogButton(chat).performClick();
        assertTrue(AppRun.runUntil(() -> !chat.findViewById(R.id.ll_add_friend).isShown(), 10000));
        // the second gift of the first category (5 flowers) times the roses
        assertEquals("35", AppRun.post("/gift/get_gifts_list.php", a[0], a[1]).getAsJsonObject("data").get("money").getAsString());
        android.content.Intent notice;
        do {
            notice = org.robolectric.Shadows.shadowOf(chat.getApplication()).getNextStartedService();
        } while (!notice.getComponent().getClassName().endsWith("QuickSendServer"));
        Robolectric.buildService(com.mm.michat.chat.service.QuickSendServer.class, notice).create().startCommand(0, 1);
        JsonArray got = new JsonArray();
        assertTrue(AppRun.runUntil(() -> {
            got.addAll(AppRun.post("/im/fetch.php", b[0], b[1]).getAsJsonArray("data"));
            return got.size() > 0;
        }, 10000));
    }

    @Test
    public void quickRepliesRefuseAnEmptyTextAndSendTheChosenOne() {
        String[] b = AppRun.newUser("13900030008", "1", "乙");
        signIn("13900030007", "2", "甲");
        UserSession.setSystemUser("4"); // a system account (verify 4) has quick replies
        MiChatActivity chat = open(b[0]);
        chat.findViewById(R.id.btn_quickreply).performClick();
        assertTrue(AppRun.runUntil(() -> dialogView(chat, R.id.rb_addmessage) != null, 5000));
        View add = dialogView(chat, R.id.rb_addmessage);
        add.performClick();
        assertEquals("请输入快捷回复内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppRun.runUntil(() -> false, 300);
        ((EditText) dialogView(chat, R.id.et_quickreply)).setText("马上来");
        add.performClick();
        assertTrue(new com.mm.michat.base.utils.SPUtil("sys_setting").getString("quickreplymessage", "").endsWith("马上来"));
        View[] row = new View[1];
        assertTrue(AppRun.runUntil(() -> (row[0] = textView(dialogView(chat, R.id.content), "马上来")) != null, 5000));
        for (View v = row[0]; !(v instanceof android.support.v7.widget.RecyclerView); v = (View) v.getParent()) {
            if (v.getParent() instanceof android.support.v7.widget.RecyclerView) {
                v.performClick();
            }
        }
        JsonArray got = new JsonArray();
        assertTrue(AppRun.runUntil(() -> {
            got.addAll(AppRun.post("/im/fetch.php", b[0], b[1]).getAsJsonArray("data"));
            return got.toString().contains("马上来");
        }, 10000));
    }

    @Test
    public void quickRepliesListNoBlankEntryWhileNoneIsSaved() {
        String[] b = AppRun.newUser("13900030018", "1", "乙");
        signIn("13900030017", "2", "甲");
        UserSession.setSystemUser("4");
        MiChatActivity chat = open(b[0]);
        chat.findViewById(R.id.btn_quickreply).performClick();
        assertTrue(AppRun.runUntil(() -> dialogView(chat, R.id.content) != null, 5000));
        assertEquals(0, ((com.mm.framework.easyrecyclerview.EasyRecyclerView) dialogView(chat, R.id.content)).getAdapter().getItemCount());
    }

    private static View dialogView(MiChatActivity chat, int id) {
        for (android.support.v4.app.Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    private static View dialogButton(MiChatActivity chat) {
        for (android.support.v4.app.Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.mm.michat.home.ui.fragment.ChooseGiftCountDialog && f.getView() != null) {
                return f.getView().findViewById(R.id.rb_commitsend);
            }
        }
        return null;
    }

    /** Whether a view of the chat shows the text (the list lays out its rows as they come). */
    static boolean shown(android.app.Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    private static boolean find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (find(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static View textView(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = textView(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
