package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.home.ui.fragment.ConversationFragment;
import com.mm.michat.home.ui.fragment.PersonalFragment3T;

import org.junit.BeforeClass;
import org.junit.Test;

/** HomeActivity when the server's message menu is empty. */
public class HomeActivityEmptyMenuTest extends AppTest {

    @BeforeClass
    public static void backend() {
        AppRun.serverWith("\"messagemenu\": [{\"titlename\": \"消息\", \"type\": \"message\", \"adurl\": \"\", \"adheight\": \"0\"}]",
                "\"messagemenu\": []");
    }

    @Test
    public void eachTabKeepsItsPageWhenTheMessageMenuIsEmpty() {
        HomeActivity home = AppRun.openHome(AppRun.newUser("13900020101", "1", "空菜单"));
        AppRun.runUntil(() -> home.getSupportFragmentManager().getFragments().size() >= 5, 10000);
        ViewGroup tabs = home.bottomCommonTabsIndicator;
        tabs.getChildAt(3).performClick(); // 消息
        assertTrue(AppRun.runUntil(() -> home.viewPger.getCurrentItem() == 3, 5000));
        assertTrue(home.getSupportFragmentManager().getFragments().get(3) instanceof ConversationFragment);
        tabs.getChildAt(4).performClick(); // 我的
        assertTrue(AppRun.runUntil(() -> home.viewPger.getCurrentItem() == 4, 5000));
        assertTrue(home.getSupportFragmentManager().getFragments().get(4) instanceof PersonalFragment3T);
    }
}
