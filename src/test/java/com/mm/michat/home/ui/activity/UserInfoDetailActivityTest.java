package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.util.ArrayList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Another user's profile, opened by the app's router, and its action sheet. */
public class UserInfoDetailActivityTest extends AppTest {

    private static String[] login(String mobile, String sex, String name) {
        String[] me = AppRun.newUser(mobile, sex, name);
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        UserSession.saveUserSex(sex);
        return me;
    }

    private static UserInfoDetailActivity open(String userid) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeIntentManager.navToOtherUserInfoActivity(host, userid);
        UserInfoDetailActivity a = AppRun.follow(UserInfoDetailActivity.class, 5000);
        TextView name = a.findViewById(R.id.tv_name);
        assertTrue(AppRun.runUntil(() -> name.getText().length() > 0, 10000));
        return a;
    }

    private static void pick(String item) {
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void showsTheOtherUsersProfile() {
        String[] her = AppRun.newUser("13900050001", "2", "小红");
        login("13900050002", "1", "阿明");
        UserInfoDetailActivity a = open(her[0]);
        assertEquals("小红", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_bottom_left).getVisibility());
        assertTrue(a.findViewById(R.id.view_bottom_left).getGlobalVisibleRect(new android.graphics.Rect())); // 立即聊天 is on screen
    }

    @Test
    public void blockingFromTheSheetPutsHerOnTheBlacklist() {
        String[] her = AppRun.newUser("13900050003", "2", "小兰");
        String[] me = login("13900050004", "1", "阿强");
        UserInfoDetailActivity a = open(her[0]);
        a.findViewById(R.id.iv_toolbar_right).performClick();
        pick("拉入黑名单");
        assertTrue(AppRun.runUntil(() -> AppRun.post("/friend/get_denial_list.php", me[0], me[1])
                .getAsJsonArray("data").toString().contains("\"" + her[0] + "\""), 10000));
    }

    @Test
    public void aRefusedFollowLeavesTheFollowButton() {
        String[] him = AppRun.newUser("13900050007", "1", "阿杰");
        String[] me = login("13900050008", "2", "小丽");
        AppRun.post("/friend/denial_user.php", him[0], him[1], "userid", me[0]); // he has blocked her
        UserInfoDetailActivity a = open(him[0]);
        View follow = a.findViewById(R.id.view_floating);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        assertTrue(AppRun.runUntil(() -> ShadowToast.showedToast("你们之间存在拉黑关系，无法关注"), 10000));
        assertEquals(View.VISIBLE, follow.getVisibility());
    }

    @Test
    public void memoNameReplacesTheShownName() {
        String[] her = AppRun.newUser("13900050005", "2", "小芳");
        String[] me = login("13900050006", "1", "阿亮");
        UserInfoDetailActivity a = open(her[0]);
        a.findViewById(R.id.iv_toolbar_right).performClick();
        pick("设置备注");
        AppRun.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_memoname) != null, 3000);
        android.app.Dialog memo = ShadowDialog.getLatestDialog();
        ((TextView) memo.findViewById(R.id.et_memoname)).setText("同事");
        memo.findViewById(R.id.rb_commit).performClick();
        TextView name = a.findViewById(R.id.tv_name);
        assertTrue(AppRun.runUntil(() -> "同事".contentEquals(name.getText()), 10000));
        assertEquals("同事", AppRun.post("/get_info/get_user_info.php", me[0], me[1], "userid", her[0])
                .getAsJsonObject("data").get("memoname").getAsString());
    }
}
