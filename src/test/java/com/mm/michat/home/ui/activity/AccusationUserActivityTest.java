package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Reporting a user; a reason must be picked, the server's answer is shown and the form closes. */
public class AccusationUserActivityTest extends AppTest {

    private static AccusationUserActivity open(String mobile) {
        String[] her = AppRun.newUser(mobile, "2", "被举报者");
        String[] me = AppRun.newUser(mobile.substring(0, 10) + "9", "1", "举报者");
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeIntentManager.navToAccusationUser(host, her[0]);
        return AppRun.follow(AccusationUserActivity.class, 5000);
    }

    @Test
    public void aReasonIsSentAndTheFormCloses() {
        AccusationUserActivity a = open("13900050010");
        RadioGroup reasons = a.findViewById(R.id.rg_reason);
        ((RadioButton) reasons.getChildAt(1)).setChecked(true);
        a.findViewById(R.id.tv_commit).performClick();
        assertTrue(AppRun.runUntil(a::isFinishing, 10000));
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAReasonNothingIsSent() {
        AccusationUserActivity a = open("13900050020");
        a.findViewById(R.id.tv_commit).performClick();
        AppRun.runUntil(() -> false, 500);
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.accusation_choose_reason), ShadowToast.getTextOfLatestToast());
    }
}
