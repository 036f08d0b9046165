package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.home.ui.activity.UserInfoDetailActivity;
import com.mm.michat.home.utils.manager.HomeIntentManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The own profile editor (own profile, in://setmyinfo): child screens, pickers and the avatar upload reach the server. */
public class SetUserInfoActivityTest extends AppTest {

    /** Opens the editor as the in-app link does. */
    static SetUserInfoActivity openEditor() {
        PaseJsonData.parseWebViewTag("in://setmyinfo", Robolectric.setupActivity(Activity.class));
        SetUserInfoActivity editor = AppRun.follow(SetUserInfoActivity.class, 5000);
        AppRun.runUntil(() -> !editor.personalInfo.userid.isEmpty(), 5000);
        return editor;
    }

    /** Builds the screen the caller opened for a result, lets the action run, and hands its result back. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T child(Activity caller, Class<T> cls, java.util.function.Consumer<T> action) {
        ShadowActivity.IntentForResult next = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(cls.getName(), next.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, next.intent).setup().get();
        action.accept(screen);
        shadowOf(caller).receiveResult(next.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    static void confirmPicker() {
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        root.findViewsWithText(ok, root.getContext().getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
    }

    @Test
    public void editsReachTheServerAndShowOnReopening() {
        String[] me = AppRun.signedIn("13910050001", "1", "甲");
        AppRun.post("/set_info/set_user_info.php", me[0], me[1], "height", "175", "edu", "3");
        HomeIntentManager.navToOtherUserInfoActivity(Robolectric.setupActivity(Activity.class), me[0]); // 我的 → own profile
        UserInfoDetailActivity profile = AppRun.follow(UserInfoDetailActivity.class, 5000);
        TextView name = profile.findViewById(R.id.tv_name);
        assertTrue(AppRun.runUntil(() -> "甲".contentEquals(name.getText()), 10000));
        profile.findViewById(R.id.iv_toolbar_right).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        SetUserInfoActivity editor = Robolectric.buildActivity(SetUserInfoActivity.class, edit.intent).setup().get();
        AppRun.runUntil(() -> !editor.personalInfo.userid.isEmpty(), 5000);

        editor.findViewById(R.id.layout_nickname).performClick();
        child(editor, SetNicknameActivity.class, s -> {
            ((EditText) s.findViewById(R.id.et_input)).setText("乙乙");
            s.right_1_click();
        });
        editor.findViewById(R.id.layout_memotext).performClick();
        child(editor, SetMemotextActivity.class, s -> {
            ((EditText) s.findViewById(R.id.et_input)).setText("今天天气很好");
            s.right_1_click();
        });
        editor.findViewById(R.id.layout_area).performClick();
        assertTrue(AppRun.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().getClass() == Dialog.class, 5000));
        confirmPicker();
        editor.findViewById(R.id.layout_birthday).performClick();
        confirmPicker();
        editor.findViewById(R.id.layout_likelabel).performClick();
        String[] liked = new String[1];
        child(editor, SetUserLikeLabelActivity2.class, s -> {
            com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo chip = (com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo)
                    ((ViewGroup) s.findViewById(R.id.labelflowlayout)).getChildAt(0);
            liked[0] = chip.getLabelText().getText().toString();
            chip.getLabelText().performClick();
            s.right_1_click();
        });
        editor.findViewById(R.id.addheadpho).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppRun.pickPhoto(editor, 200, 200);
        assertTrue(AppRun.runUntil(() -> !editor.personalInfo.headpho.isEmpty(), 10000));

        editor.right_1_click();
        assertTrue(AppRun.runUntil(editor::isFinishing, 10000));
        JsonObject stored = AppRun.post("/get_info/get_user_info_byself.php", me[0], me[1]).getAsJsonObject("data");
        assertEquals("乙乙", stored.get("nickname").getAsString());
        assertEquals("今天天气很好", stored.get("memotext").getAsString());
        assertEquals("北京 北京市", stored.get("area").getAsString());
        assertEquals("1990-01-01", stored.get("birthday").getAsString());
        assertEquals(liked[0], stored.get("likelabel").getAsString());
        assertTrue(stored.get("headpho").getAsString().startsWith(AppRun.server().baseUrl()));
        shadowOf(profile).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(AppRun.runUntil(() -> "乙乙".contentEquals(name.getText()), 10000)); // back on the own profile
        assertEquals("个性签名：今天天气很好", ((TextView) profile.findViewById(R.id.tv_info_autograph)).getText().toString());

        SetUserInfoActivity again = openEditor();
        assertEquals("乙乙", ((TextView) again.findViewById(R.id.stv_nickname)).getText().toString());
        assertEquals("今天天气很好", ((TextView) again.findViewById(R.id.stv_memotext)).getText().toString());
        assertEquals("北京 北京市", ((TextView) again.findViewById(R.id.stv_area)).getText().toString());
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.selectlikelabel)).getChildCount());
    }

    @Test
    public void missingOrIllegalEntriesAreToldAndNothingIsSaved() {
        String mobile = "13910050002", pwd = com.mm.michat.base.utils.Md5.encrypt("secret").toLowerCase();
        AppRun.post("/register/sms_code.php", null, null, "mobile", mobile);
        String userid = AppRun.post("/register/mobile_register.php", null, null, "mobile", mobile, "pwd", pwd,
                "code", stubserver.BackendServer.smsCode(mobile), "sex", "1").getAsJsonObject("data").get("userid").getAsString();
        com.mm.michat.login.entity.UserSession.setUserid(userid);
        com.mm.michat.login.entity.UserSession.savePassword(pwd);
        SetUserInfoActivity editor = openEditor();

        editor.right_1_click();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.layout_nickname).performClick();
        SetNicknameActivity nick = child(editor, SetNicknameActivity.class, s -> {
            ((EditText) s.findViewById(R.id.et_input)).setText("a<b");
            s.right_1_click();
        });
        assertEquals("不能包含特殊字符", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.layout_detailed).performClick();
        SetUserInfoActivity1 details = AppRun.follow(SetUserInfoActivity1.class, 5000);
        details.right_1_click();
        assertEquals("请填写婚姻状态", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppRun.post("/get_info/get_user_info_byself.php", userid, pwd).getAsJsonObject("data").get("nickname").getAsString());
    }
}
