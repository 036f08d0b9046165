package com.mm.michat.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowToast;

/** A new woman's profile needs her own head photo; age bracket and marriage go to the server. */
public class SetInformationWomanActivityTest extends AppTest {

    @Test
    public void headPhotoIsRequiredAndTheChoicesAreSaved() {
        String[] me = AppRun.signedIn("13900010061", "0", "新人61");
        SetInformationWomanActivity a = Robolectric.buildActivity(SetInformationWomanActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_nickname)).setText("小月");
        a.findViewById(R.id.tv_comfirm).performClick();
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.started(HomeActivity.class, 500));

        a.findViewById(R.id.iv_head).performClick();
        AppRun.pickPhoto(a, 200, 200);
        assertTrue(AppRun.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing(), 10000));
        a.findViewById(R.id.tv_age_3).performClick();
        a.findViewById(R.id.tv_marriage_1).performClick();
        a.findViewById(R.id.tv_comfirm).performClick();
        assertNotNull("home was not opened", AppRun.started(HomeActivity.class, 10000));

        JsonObject profile = AppRun.post("/get_info/get_user_info_byself.php", me[0], me[1]).getAsJsonObject("data");
        assertEquals("2", profile.get("sex").getAsString());
        assertEquals("1990-01-01", profile.get("birthday").getAsString());
        assertEquals("单身", profile.get("married").getAsString());
        assertTrue(profile.get("headpho").getAsString().length() > 0);
    }
}
