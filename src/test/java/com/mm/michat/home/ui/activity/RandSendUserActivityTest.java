package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A random-greeting notice (IM 818) offers users to greet; the greeting goes to each one chosen. */
public class RandSendUserActivityTest extends AppTest {

    @Test
    public void greetsTheOfferedUsersAndRefusesAnEmptyText() throws Exception {
        String[][] women = {AppRun.newUser("13900030042", "2", "乙"), AppRun.newUser("13900030043", "2", "丙"),
                AppRun.newUser("13900030044", "2", "丁")};
        String[] a = AppRun.newUser("13900030041", "1", "甲");
        UserSession.setUserid(a[0]);
        UserSession.savePassword(a[1]);
        UserSession.setUsersig(a[2]);
        UserSession.saveUserSex("1");
        UserLoginService.getInstance().loginSuccess();
        assertTrue(AppRun.runUntil(() -> UserLoginService.getInstance().isConnected(), 10000));
        AppRun.post("/im/send.php", women[0][0], women[0][1], "to", a[0], "convtype", "c2c",
                "msg", AppRun.custom("{\"UserAction\":818}"));
        RandSendUserActivity offer = AppRun.follow(RandSendUserActivity.class, 10000);
        View root = offer.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        EditText text = offer.findViewById(R.id.et_sayhellow);
        text.setText("");
        offer.findViewById(R.id.rb_sendmessage).performClick();
        assertEquals("请输入打招呼的内容哦~~", ShadowToast.getTextOfLatestToast());

        text.setText("你好");
        offer.findViewById(R.id.rb_sendmessage).performClick();
        assertTrue(offer.isFinishing());
        Intent send;
        do {
            send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!QuickSendServer.class.getName().equals(send.getComponent().getClassName()));
        java.util.List<String> chosen = send.getStringArrayListExtra(QuickSendServer.QUICK_MANY_USER_LIST);
        assertTrue(chosen.size() >= 3);
        Robolectric.buildService(QuickSendServer.class, send).create().startCommand(0, 1);
        for (String[] w : women) {
            if (!chosen.contains(w[0])) {
                continue;
            }
            JsonArray got = new JsonArray();
            assertTrue(AppRun.runUntil(() -> {
                got.addAll(AppRun.post("/im/fetch.php", w[0], w[1]).getAsJsonArray("data"));
                return got.size() > 0;
            }, 10000));
        }
    }
}
