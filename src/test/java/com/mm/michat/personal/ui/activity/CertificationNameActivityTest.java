package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.base.PaseJsonData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Real-name verification (in://certification_name): name, ID number and photo go to the operator. */
public class CertificationNameActivityTest extends AppTest {

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    @Test
    public void filledFormWithPhotoIsSubmittedAndConfirmed() {
        String[] me = AppRun.signedIn("13910050031", "1", "己");
        PaseJsonData.parseWebViewTag("in://certification_name", Robolectric.setupActivity(Activity.class));
        CertificationNameActivity form = AppRun.follow(CertificationNameActivity.class, 5000);

        click(form.findViewById(R.id.tv_confirm));
        assertEquals("请填写您的姓名！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_card)).setText("110101199001011234");
        click(form.findViewById(R.id.tv_confirm));
        assertEquals("请填写您的身份证正面照片！", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.iv_add_card));
        AppRun.pickPhoto(form, 400, 250);
        click(form.findViewById(R.id.tv_confirm));

        ComfirmSuccessActivity done = AppRun.follow(ComfirmSuccessActivity.class, 10000);
        assertEquals("验证成功", ((TextView) done.findViewById(R.id.tv_name)).getText().toString());
        List<JsonObject> sent = AppRun.server().records("realname");
        assertEquals(1, sent.size());
        assertEquals(me[0], sent.get(0).get("by").getAsString());
        assertEquals("张三", sent.get(0).get("true_name").getAsString());
        assertEquals("110101199001011234", sent.get(0).get("card_number").getAsString());
        assertTrue(sent.get(0).get("image").getAsString().startsWith(AppRun.server().baseUrl()));
    }
}
