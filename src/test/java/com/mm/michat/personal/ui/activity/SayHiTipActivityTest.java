package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Greetings are added, refused while under review, made the default, and deleted. */
public class SayHiTipActivityTest extends AppTest {

    private static android.view.View row(RecyclerView list, int i) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    private static String content(RecyclerView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.tv_content)).getText().toString();
    }

    private static void add(SayHiTipActivity screen, RecyclerView list, String text, int rows) {
        ((EditText) screen.findViewById(R.id.et_content)).setText(text);
        screen.findViewById(R.id.tv_set).performClick();
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == rows, 10000));
        AppRun.runUntil(() -> false, 2100); // the button takes one tap in two seconds
    }

    private static JsonObject greetings(String[] me) {
        return AppRun.post("/get_info/send_tpis.php", me[0], me[1], "type", "textList");
    }

    @Test
    public void greetingsAreAddedChosenAndDeleted() {
        String[] me = AppRun.newUser("13900030021", "1", "甲");
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        HomeIntentManager.navtoSayHiTipsActivity(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        SayHiTipActivity screen = AppRun.follow(SayHiTipActivity.class, 5000);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        add(screen, list, "你好呀", 1);
        add(screen, list, "加我微信", 2);
        add(screen, list, "在吗", 3);

        row(list, 1).performClick(); // under review: refused
        assertEquals("不允许设置审核未通过招呼语！", ShadowToast.getTextOfLatestToast());
        row(list, 2).performClick();
        assertTrue(AppRun.runUntil(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(greetings(me).toString().contains("\"content\":\"在吗\",\"default\":\"1\""));

        row(list, 0).performLongClick();
        AppRun.runUntil(() -> false, 300);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        findText(sheet.getWindow().getDecorView(), "删除").performClick();
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == 2, 10000));
        assertEquals("加我微信", content(list, 0));
        assertTrue(!greetings(me).toString().contains("你好呀"));
    }

    private static android.view.View findText(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
