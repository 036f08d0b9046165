package com.mm.michat.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.ui.activity.BindPhoneActivity;
import com.mm.michat.personal.ui.widget.SetFaceHintDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Real-person verification from in://livingcheck: hint, own head photo, live shot, result page. */
public class FaceAuthActivityTest extends AppTest {

    /** Answers the camera that the caller has just opened (PictureSelectorUtil.openCamera) with a shot. */
    private static void takePhoto(Activity caller) {
        ShadowActivity.IntentForResult pick = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false); // the device has a camera
        try {
            PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
            ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)));
            shadowOf(caller).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        }
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void liveShotAfterAHeadPhotoIsSentForReview() {
        String[] me = AppRun.signedIn("13910050021", "2", "丁");
        Activity home = AppRun.openHome(me);
        assertTrue(AppRun.runUntil(() -> "13910050021".equals(UserSession.getMobile()), 5000));

        PaseJsonData.parseWebViewTag("in://livingcheck", home);
        assertTrue(AppRun.runUntil(() -> ShadowDialog.getLatestDialog() instanceof SetFaceHintDialog, 5000));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        FaceAuthActivity face = AppRun.follow(FaceAuthActivity.class, 5000);

        click(face.findViewById(R.id.btn_start_face_auth));
        assertEquals(face.getString(R.string.please_up_head), ShadowToast.getTextOfLatestToast());
        click(face.findViewById(R.id.img_add_head));
        AppRun.pickPhoto(face, 300, 300);
        java.util.ArrayList<View> start = new java.util.ArrayList<>();
        assertTrue(AppRun.runUntil(() -> {
            if (ShadowDialog.getLatestDialog() != null) ((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView())
                    .findViewsWithText(start, "开始认证", View.FIND_VIEWS_WITH_TEXT); // the tip after the head photo is up
            return !start.isEmpty();
        }, 10000));
        click(start.get(0));
        takePhoto(face);

        FaceAuthResultActivity result = AppRun.follow(FaceAuthResultActivity.class, 10000);
        assertEquals("正在审核，请留意官方消息!", ((TextView) result.findViewById(R.id.txt_result1)).getText().toString());
        assertEquals(1, AppRun.post("/get_info/status.php", me[0], me[1]).get("status").getAsInt());
        assertTrue(AppRun.post("/get_info/get_user_info_byself.php", me[0], me[1]).getAsJsonObject("data")
                .get("headpho").getAsString().startsWith(AppRun.server().baseUrl()));
    }

    @Test
    public void withoutABoundPhoneTheUserIsSentToBindIt() {
        String[] me = AppRun.newUser("13910050022", "2", "戊");
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        UserSession.saveMobile("");
        PaseJsonData.parseWebViewTag("in://livingcheck", Robolectric.setupActivity(Activity.class));
        assertEquals("请先绑定手机号码", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppRun.started(BindPhoneActivity.class, 2000));
    }

    @Test
    public void aLiveShotWithoutAFileLeavesNoProgressDialog() {
        FaceAuthActivity face = Robolectric.buildActivity(FaceAuthActivity.class).setup().get();
        java.util.ArrayList<LocalMedia> shot = new java.util.ArrayList<>();
        shot.add(new LocalMedia("/sdcard/DCIM/gone.jpg", 0)); // no compressed or cut copy to send
        shadowOf(face).callOnActivityResult(909, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", shot));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
