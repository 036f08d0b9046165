package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The blacklist lists whom I blocked; "remove" unblocks on the server and drops the row. */
public class DenialListActivityTest extends AppTest {

    @Test
    public void removingAUserUnblocksHer() {
        String[] her = AppRun.newUser("13900050060", "2", "小梅");
        String[] me = AppRun.newUser("13900050061", "1", "阿东");
        AppRun.post("/friend/denial_user.php", me[0], me[1], "userid", her[0]);
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        UserIntentManager.navToDenialList(Robolectric.buildActivity(Activity.class).setup().get());
        DenialListActivity a = AppRun.follow(DenialListActivity.class, 5000);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        assertTrue(AppRun.runUntil(() -> list.getChildCount() > 0, 10000));
        assertEquals("小梅", ((TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());

        list.getChildAt(0).findViewById(R.id.tv_action).performClick();
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == 0, 10000));
        assertEquals(0, AppRun.post("/friend/get_denial_list.php", me[0], me[1]).getAsJsonArray("data").size());
    }
}
