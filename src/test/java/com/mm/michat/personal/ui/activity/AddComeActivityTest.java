package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.utils.manager.HomeIntentManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** J52: a verified user applies to be a matchmaker from the blind-date list: three photos reach the operator. */
public class AddComeActivityTest extends AppTest {

    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user's next tap comes later
    }

    @Test
    public void applicationWithBothIdSidesAndAPhotoIsSentForReview() {
        String[] me = AppRun.signedIn("13910050041", "2", "庚");
        AppRun.post("/validate/avatar_auth_result.php", me[0], me[1], "status", "1"); // verified earlier (J50)
        HomeActivity home = AppRun.openHome(me);
        HomeIntentManager.navToXqListActivity(home, 0, 0);
        XqListActivity list = AppRun.follow(XqListActivity.class, 5000);
        list.right_1_click();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.choosepage_sure));
        AddComeActivity apply = AppRun.follow(AddComeActivity.class, 5000);

        tap(apply.findViewById(R.id.commit));
        assertEquals("请上传您的身份证反面照片！", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.iv_image, R.id.iv_id_f, R.id.iv_id_b}) {
            tap(apply.findViewById(id));
            AppRun.pickPhoto(apply, 300, 200);
        }
        tap(apply.findViewById(R.id.commit));

        assertTrue(AppRun.runUntil(apply::isFinishing, 10000));
        assertEquals("上传成功等待审核！", ShadowToast.getTextOfLatestToast());
        List<JsonObject> sent = AppRun.server().records("matchmaker");
        assertEquals(1, sent.size());
        for (String k : new String[]{"headimg", "front_img", "back_img"}) {
            assertTrue(sent.get(0).get(k).getAsString().startsWith(AppRun.server().baseUrl() + "/files/"));
        }
        assertEquals("1", AppRun.post("/get_info/get_user_info_byself.php", me[0], me[1]).getAsJsonObject("data")
                .get("matchmaker_audit").getAsString());
    }
}
