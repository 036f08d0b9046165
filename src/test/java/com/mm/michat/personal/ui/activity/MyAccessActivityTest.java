package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Who looked at me (in://visitorrecord); a man without VIP is offered VIP instead of the profile. */
public class MyAccessActivityTest extends AppTest {

    @Test
    public void herVisitIsListedAndANonVipManIsOfferedVip() {
        String[] me = AppRun.newUser("13900050040", "1", "阿杰");
        String[] her = AppRun.newUser("13900050041", "2", "小慧");
        AppRun.post("/get_info/get_user_info.php", her[0], her[1], "userid", me[0]);
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        UserSession.saveUserSex("1");
        PaseJsonData.parseWebViewTag("in://visitorrecord", Robolectric.buildActivity(Activity.class).setup().get());
        MyAccessActivity a = AppRun.follow(MyAccessActivity.class, 5000);
        RecyclerView list = ((com.mm.framework.easyrecyclerview.EasyRecyclerView) a.findViewById(R.id.easyrecyclerview)).getRecyclerView();
        assertTrue(AppRun.runUntil(() -> list.getChildCount() > 0, 10000));
        View row = list.getChildAt(0);
        assertEquals("小慧", ((TextView) row.findViewById(R.id.nickname)).getText().toString());

        row.findViewById(R.id.layout_itme).performClick();
        ArrayList<View> msg = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(msg, a.getString(R.string.no_vip), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, msg.size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
