package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.chat.entity.NewPeopleGiftBean;
import com.mm.michat.chat.entity.YaoQingBean;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.home.event.PopupXqYaoQingEvent;
import com.mm.michat.home.ui.fragment.ConversationFragment;
import com.mm.michat.home.ui.fragment.HallFragment;
import com.mm.michat.home.ui.fragment.MainFragment;
import com.mm.michat.home.ui.fragment.PersonalFragment3T;
import com.mm.michat.home.ui.fragment.SessionListsFragment;
import com.mm.michat.home.ui.fragment.TrendsListFragmentTT;
import com.mm.michat.liveroom.event.LiveToMainTabEvent;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.ui.activity.LoginFastActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** HomeActivity as login opens it: tabs from the server's params, kick-out, sign-in, new-user gift, invites, auto messages. */
public class HomeActivityTest extends AppTest {

    private static String[] me;

    private static HomeActivity home(String mobile, String sex) {
        me = AppRun.newUser(mobile, sex, "家" + mobile.substring(9));
        return AppRun.openHome(me);
    }

    private static List<Fragment> tabs(HomeActivity home) {
        AppRun.runUntil(() -> home.getSupportFragmentManager().getFragments().size() >= 5, 10000);
        return home.getSupportFragmentManager().getFragments();
    }

    @Test
    public void tabsFollowTheServersParams() {
        HomeActivity home = home("13900020001", "1");
        List<Fragment> tabs = tabs(home);
        assertTrue(tabs.get(0) instanceof HallFragment);
        assertTrue(tabs.get(1) instanceof MainFragment);
        assertTrue(tabs.get(2) instanceof TrendsListFragmentTT);
        assertTrue(tabs.get(3) instanceof ConversationFragment);
        assertTrue(tabs.get(4) instanceof PersonalFragment3T);
        // the user has a mobile: the bind-phone banner hides with its reward line
        android.view.View reward = home.findViewById(R.id.tv_bind_content);
        assertTrue(AppRun.runUntil(() -> !reward.isShown(), 10000));
    }

    @Test
    public void imForcedOfflineClosesHomeForLogin() {
        HomeActivity home = home("13900020002", "1");
        UserLoginService.getInstance().loginSuccess();
        assertTrue(AppRun.runUntil(() -> UserLoginService.getInstance().isConnected(), 10000));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // starts before the kick are not this test's
        }
        AppRun.post("/register/user_login.php", null, null, "mobile", "13900020002", "pwd", me[1]); // another phone
        assertTrue(AppRun.runUntil(() -> ShadowToast.showedToast("被踢下线！您的账号已在别的设备登录"), 10000));
        AppRun.follow(LoginFastActivity.class, 5000);
        assertTrue(home.isFinishing());
        assertTrue("the session is gone", android.text.TextUtils.isEmpty(UserSession.getUserid()));
    }

    @Test
    public void signInDialogClaimsTodaysReward() {
        home("13900020003", "1");
        YaoQingBean sign = GsonUtil.fromJson("{\"Ext\":\"signdate\"}", YaoQingBean.class);
        sign.setTitle("{\"signdata\":[{\"day\":\"第1天\",\"award\":\"5\",\"type\":1}]}");
        EventBus.getDefault().post(new PopupXqYaoQingEvent(sign));
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.commit).performClick();
        assertTrue(AppRun.runUntil(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals("签到成功，获得5花朵", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newUserGiftIsClaimed() {
        home("13900020004", "1");
        EventBus.getDefault().post(GsonUtil.fromJson("{\"Ext\":\"newpeoplegift\",\"num\":\"50\"}", NewPeopleGiftBean.class));
        PopupWindow gift = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(gift);
        gift.getContentView().findViewById(R.id.tv_receive).performClick();
        assertTrue(AppRun.runUntil(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("50", AppRun.post("/get_info/get_user_info_byself.php", me[0], me[1])
                .getAsJsonObject("data").get("rechargemoney").getAsString());
    }

    @Test
    public void autoMessagesGreetOnTheUsersBehalf() {
        AppRun.newUser("13900020007", "2", "自动");
        HomeActivity home = home("13900020008", "1");
        UserLoginService.getInstance().loginSuccess();
        tabs(home);
        EventBus.getDefault().post(new LiveToMainTabEvent(3)); // the message tab
        RecyclerView list = AppRun.fragment(home, SessionListsFragment.class, 10000).getView().findViewById(R.id.recyclerView);
        assertTrue("the greeting is not in the conversation list", AppRun.runUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 1 && "自动".equals(((TextView) list.findViewById(R.id.tv_username)).getText().toString())
                    && ((TextView) list.findViewById(R.id.tv_msg)).length() > 0;
        }, 20000));
    }
}
