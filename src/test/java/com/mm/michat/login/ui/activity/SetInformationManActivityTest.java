package com.mm.michat.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A new man's first profile: the server's random name, an uploaded head photo, then home. */
public class SetInformationManActivityTest extends AppTest {

    @Test
    public void firstProfileWithUploadedHeadOpensHome() {
        String[] me = AppRun.signedIn("13900010051", "0", "新人51");
        SetSexActivity sex = Robolectric.buildActivity(SetSexActivity.class).setup().get();
        sex.findViewById(R.id.view_boy).performClick();
        sex.findViewById(R.id.tv_confirm).performClick();
        SetInformationManActivity a = AppRun.follow(SetInformationManActivity.class, 5000);
        EditText nickname = a.findViewById(R.id.et_nickname);
        assertTrue("no random nickname", AppRun.runUntil(() -> nickname.length() > 0, 10000));

        a.findViewById(R.id.iv_head).performClick();
        AppRun.pickPhoto(a, 300, 200);
        assertTrue("the upload did not end", AppRun.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing(), 10000));
        nickname.setText("大山");
        a.findViewById(R.id.tv_comfirm).performClick();
        assertNotNull("home was not opened", AppRun.started(HomeActivity.class, 10000));

        JsonObject profile = AppRun.post("/get_info/get_user_info_byself.php", me[0], me[1]).getAsJsonObject("data");
        assertEquals("1", profile.get("sex").getAsString());
        assertEquals("大山", profile.get("nickname").getAsString());
        assertEquals("0", profile.get("isSystemHead").getAsString());
        assertNotEquals("", profile.get("headpho").getAsString());
    }
}
