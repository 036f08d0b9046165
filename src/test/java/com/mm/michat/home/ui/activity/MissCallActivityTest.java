package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;

import org.junit.Test;

/** A call the caller gave up on shows as missed; tapping it calls back through the pre-call check. */
public class MissCallActivityTest extends AppTest {

    /** A rang B and cancelled (129, 131): the app, signed in as B, lists the missed call. */
    private static MissCallActivity missed(String[] a, String[] b, int room) throws Exception {
        AppRun.callSignal(a, b[0], room, 1, 129, 0);
        assertNotNull(AppRun.started(CallAudioActivity.class, 10000));
        AppRun.callSignal(a, b[0], room, 1, 131, 0);
        MissCallActivity list = AppRun.follow(MissCallActivity.class, 10000);
        ListView rows = list.findViewById(R.id.listview_miss_call);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(AppRun.runUntil(() -> rows.getChildCount() == 1, 5000));
        android.view.View dial = rows.getChildAt(0).findViewById(R.id.dial);
        assertTrue(dial.getHeight() > 0 && dial.getWidth() < rows.getWidth()); // a call-back button beside the caller's name
        dial.performClick();
        return list;
    }

    @Test
    public void aMissedCallIsListedAndCalledBack() throws Exception {
        String[] a = AppRun.newUser("13910070011", "2", "甲");
        String[] b = AppRun.onIm("13910070012", "1", "乙");
        AppRun.post("/register/award.php", b[0], b[1]); // 50 flowers: five minutes at her voice price
        MissCallActivity list = missed(a, b, 7101);
        assertTrue(list.isFinishing());
        android.content.Intent back = AppRun.started(CallAudioActivity.class, 10000);
        assertNotNull(back);
        assertEquals(a[0], back.getStringExtra("FriendID"));
        assertEquals(1, back.getIntExtra("isCall", 0));
        assertEquals(300, back.getIntExtra("maxCallTime", 0));
    }

    @Test
    public void callingBackWithoutBalanceLeadsToRecharge() throws Exception {
        String[] a = AppRun.newUser("13910070013", "2", "甲");
        String[] b = AppRun.onIm("13910070014", "1", "乙");
        missed(a, b, 7102);
        assertNotNull(AppRun.started(PayMoneyActivity.class, 5000));
    }
}
