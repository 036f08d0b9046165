package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.base.utils.NoDoubleClickUtils;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.utils.manager.HomeIntentManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** A verified user applies to be a matchmaker from the blind-date list: three photos reach the operator. */
public class AddComeActivityTest extends AppTest {

    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user's next tap comes later
    }

    /** A verified user opens the matchmaker application from the blind-date list's title button. */
    private static AddComeActivity openApplication(String[] me) {
        AppRun.post("/validate/avatar_auth_result.php", me[0], me[1], "status", "1"); // verified earlier
        HomeActivity home = AppRun.openHome(me);
        HomeIntentManager.navToXqListActivity(home, 0, 0);
        XqListActivity list = AppRun.follow(XqListActivity.class, 5000);
        list.right_1_click();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.choosepage_sure));
        return AppRun.follow(AddComeActivity.class, 5000);
    }

    @Test
    public void applicationWithBothIdSidesAndAPhotoIsSentForReview() {
        String[] me = AppRun.signedIn("13910050041", "2", "庚");
        AddComeActivity apply = openApplication(me);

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

    @Test
    public void aSlotPickedTwiceSendsItsLatestPhoto() throws Exception {
        String[] me = AppRun.signedIn("13910050042", "2", "辛");
        AddComeActivity apply = openApplication(me);

        int size = 100;
        for (int id : new int[]{R.id.iv_image, R.id.iv_image, R.id.iv_id_f, R.id.iv_id_b}) { // the personal photo picked again
            tap(apply.findViewById(id));
            AppRun.pickPhoto(apply, size, size);
            size += 50;
        }
        NoDoubleClickUtils.isDoubleClick(View.NO_ID); // the tap guard may still hold an earlier test's commit tap
        tap(apply.findViewById(R.id.commit));
        assertTrue(AppRun.runUntil(apply::isFinishing, 10000));

        JsonObject sent = null;
        for (JsonObject r : AppRun.server().records("matchmaker")) {
            if (me[0].equals(r.get("by").getAsString())) {
                sent = r;
            }
        }
        assertArrayEquals(Files.readAllBytes(new File(apply.image).toPath()), download(sent.get("headimg").getAsString()));
        assertArrayEquals(Files.readAllBytes(new File(apply.idF).toPath()), download(sent.get("front_img").getAsString()));
        assertArrayEquals(Files.readAllBytes(new File(apply.idB).toPath()), download(sent.get("back_img").getAsString()));
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
