package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.chat.event.ChatToChat;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.NearbyActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.SysParamBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Base64;

/** The message tab lists the IM conversations, newest first, and a row opens its chat. */
public class ConversationFragmentTest extends AppTest {

    private static String[] signIn(String mobile) {
        String[] me = AppRun.newUser(mobile, "1", "甲");
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        UserSession.setUsersig(me[2]);
        UserLoginService.getInstance().loginSuccess();
        assertTrue(AppRun.runUntil(() -> UserLoginService.getInstance().isConnected(), 10000));
        return me;
    }

    private static RecyclerView messageTab() {
        FragmentActivity home = Robolectric.buildActivity(NearbyActivity.class).setup().visible().get();
        SysParamBean.MenuBean menu = new SysParamBean.MenuBean();
        menu.titlename = "消息";
        menu.type = "message";
        ArrayList<SysParamBean.MenuBean> menus = new ArrayList<>();
        menus.add(menu);
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ConversationFragment.newInstance(menus)).commitNow();
        assertTrue(AppRun.runUntil(() -> home.findViewById(R.id.recyclerView) != null, 5000));
        return home.findViewById(R.id.recyclerView);
    }

    private static void say(String[] from, String to, String text) {
        AppRun.post("/im/send.php", from[0], from[1], "to", to, "convtype", "c2c",
                "msg", "{\"elems\":[{\"type\":\"Text\",\"text\":\"" + text + "\"}]}");
    }

    private static String row(RecyclerView list, int i, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void listsConversationsNewestFirstAndOpensTheChat() {
        String[] b = AppRun.newUser("13900030012", "2", "乙");
        String[] c = AppRun.newUser("13900030013", "2", "丙");
        String[] a = signIn("13900030011");
        RecyclerView list = messageTab();
        say(b, a[0], "早");
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == 1, 10000));
        AppRun.runUntil(() -> false, 1500);
        AppRun.post("/im/send.php", c[0], c[1], "to", a[0], "convtype", "c2c", "msg", "{\"elems\":[{\"type\":\"Custom\",\"data\":\""
                + Base64.getEncoder().encodeToString("{\"Ext\":\"voice\"}".getBytes()) + "\"}]}");
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == 2, 10000));
        assertTrue(AppRun.runUntil(() -> "[语音]".equals(row(list, 0, R.id.tv_msg)), 5000));
        assertEquals("早", row(list, 1, R.id.tv_msg));
        // partners who wrote first are named from the backend
        assertTrue(AppRun.runUntil(() -> "丙".equals(row(list, 0, R.id.tv_username)) && "乙".equals(row(list, 1, R.id.tv_username)), 5000));
        list.getChildAt(1).performClick();
        MiChatActivity chat = AppRun.follow(MiChatActivity.class, 5000);
        assertEquals(b[0], ((OtherUserInfoReqParam) chat.getIntent()
                .getParcelableExtra(MiChatActivity.EXTRA_PERSONAL_INFO)).userid);

        // a tap on another unread partner above the chat closes it and opens that partner's chat
        EventBus.getDefault().post(new ChatToChat(c[0]));
        chat = AppRun.follow(MiChatActivity.class, 5000);
        assertEquals(c[0], ((OtherUserInfoReqParam) chat.getIntent()
                .getParcelableExtra(MiChatActivity.EXTRA_PERSONAL_INFO)).userid);
    }
}
