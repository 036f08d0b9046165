package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.activity.AddComeActivity;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The me tab: the server's menu, whose entries go through the app's link router, and the local app lock. */
public class PersonalFragment3TTest extends AppTest {

    private static PersonalFragment3T showMeTab() {
        // no menu kept from an earlier session: the tab shows the server's menu for this user
        RuntimeEnvironment.getApplication().getSharedPreferences("michat_systemsetting", 0).edit().clear().commit();
        FragmentActivity host = Robolectric.buildActivity(com.mm.framework.base.BaseHintActivity.class).setup().visible().get();
        PersonalFragment3T me = PersonalFragment3T.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        me.setUserVisibleHint(true); // the tab pager does this when the tab is shown
        return me;
    }

    /** Taps the menu entry with the given name in one of the menu lists, once the server's menu is shown. */
    private static void tap(PersonalFragment3T me, int list, String name) {
        RecyclerView rv = me.getView().findViewById(list);
        View[] found = new View[1];
        assertTrue(name, AppRun.runUntil(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = rv.getChildAt(i).findViewById(R.id.tv_name);
                if (t != null && name.contentEquals(t.getText())) found[0] = rv.getChildAt(i);
            }
            return found[0] != null && !rv.hasPendingAdapterUpdates() && !rv.isLayoutRequested();
        }, 10000));
        found[0].performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsEntryOpensTheSettingsHub() {
        AppRun.login("13900070101", "1", "我一");
        PersonalFragment3T me = showMeTab();
        tap(me, R.id.rlv_linemenu, "设置");
        Intent next = AppRun.nextStarted(5000);
        assertNotNull(next);
        assertEquals(SystemSettingActivity2.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void matchmakerApplicationOpensOnlyForAVerifiedUser() {
        AppRun.login("13900070102", "2", "我二");
        UserSession.saveRz("0");
        PersonalFragment3T me = showMeTab();
        tap(me, R.id.rlv_linemenu2, "申请红娘");
        assertEquals("必须先通过真人认证才能进行红娘认证！", ShadowToast.getTextOfLatestToast());
        Intent next = AppRun.nextStarted(1000);
        assertTrue(next == null || next.getAction() == null || !next.getAction().endsWith("matchmaker_apply"));

        UserSession.saveRz("1");
        tap(me, R.id.rlv_linemenu2, "申请红娘");
        next = AppRun.nextStarted(5000);
        assertNotNull(next);
        assertEquals(AddComeActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void copyBeforeTheProfileArrivesCopiesNothingThenTheNumber() {
        AppRun.login("13900070104", "1", "我四");
        PersonalFragment3T me = showMeTab();
        android.content.ClipboardManager clip = (android.content.ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        me.getView().findViewById(R.id.tv_copy).performClick(); // first launch: the profile is still on its way
        assertFalse(clip.hasPrimaryClip());
        TextView number = me.getView().findViewById(R.id.qianming);
        assertTrue(AppRun.runUntil(() -> number.getText().toString().startsWith("ID:"), 10000));
        AppRun.runUntil(() -> false, 300); // a frame passes before the button takes another tap
        me.getView().findViewById(R.id.tv_copy).performClick();
        AppRun.runUntil(() -> false, 300); // a frame passes, and the button takes taps again
        assertEquals(number.getText().toString().substring(3), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void lockEntrySetsTheStartPasswordOnlyWhenBothEntriesMatch() {
        AppRun.login("13900070103", "1", "我三");
        PersonalFragment3T me = showMeTab();
        tap(me, R.id.rlv_linemenu2, "账号锁");
        View v = null;
        for (android.support.v4.app.Fragment f : me.getChildFragmentManager().getFragments()) {
            if (f instanceof LockSelfAccountDialog) v = f.getView();
        }
        ((TextView) v.findViewById(R.id.et_lockpd)).setText("2468");
        ((TextView) v.findViewById(R.id.et_lockpdagain)).setText("2469");
        v.findViewById(R.id.tv_commit).performClick();
        AppRun.runUntil(() -> false, 300); // a frame passes before the button takes another tap
        assertFalse(new SPUtil("sys_setting").getBoolean(SPUtil.KEY_ISLOCK, false));

        ((TextView) v.findViewById(R.id.et_lockpdagain)).setText("2468");
        v.findViewById(R.id.tv_commit).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new SPUtil("sys_setting").getBoolean(SPUtil.KEY_ISLOCK, false));
        assertEquals("2468", new SPUtil("sys_setting").getString(SPUtil.KEY_LOCKPASSWORD, ""));
    }
}
