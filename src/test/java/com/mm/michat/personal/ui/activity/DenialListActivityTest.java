package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RelieveFriendlyDialog;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AllListInfo;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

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

    @Test
    public void theUnfriendDialogStillNamesHerAfterRecreation() {
        ShadowChoreographer.setPaused(false); // frames run on idle, as the recreation needs
        AllListInfo her = new AllListInfo();
        her.nickname = "小梅";
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup().visible();
        new RelieveFriendlyDialog(her).show(host.get().getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        host.recreate();
        Fragment shown = host.get().getSupportFragmentManager().findFragmentByTag("RelieveFriendlyDialog");
        assertTrue(((TextView) shown.getView().findViewById(R.id.tv_relieve)).getText().toString().startsWith("解除与“小梅”"));
    }
}
