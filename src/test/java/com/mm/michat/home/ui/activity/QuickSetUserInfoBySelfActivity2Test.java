package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The one-screen profile form: the server's profile fills it, and submit sends only a complete one. */
public class QuickSetUserInfoBySelfActivity2Test extends AppTest {

    @Test
    public void aMarriageCodeOfZeroIsAskedForAndNotSubmitted() {
        String[] me = AppRun.login("13900020201", "1", "婚否");
        AppRun.post("/set_info/set_user_info.php", me[0], me[1], "birthday", "1990-01-01", "area", "北京", "height", "170",
                "edu", "3", "blood", "1", "income", "2", "house", "1", "married", "0", "headpho", "h.png", "smallheadpho", "h.png");
        QuickSetUserInfoBySelfActivity2 form = Robolectric.buildActivity(QuickSetUserInfoBySelfActivity2.class).setup().get();
        assertTrue(AppRun.runUntil(() -> "170".equals(form.stv_height.getText().toString()), 10000));
        assertEquals("请填写婚姻状态", form.stv_marriage.getHint().toString());
        form.findViewById(R.id.rb_commit).performClick();
        assertEquals("请填写您的婚姻状态", ShadowToast.getTextOfLatestToast());
    }
}
