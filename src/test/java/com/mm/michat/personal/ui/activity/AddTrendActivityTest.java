package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.fragment.HallFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The 社区 tab's release button opens the composer; a picked photo is uploaded and the post stored. */
public class AddTrendActivityTest extends AppTest {

    @Test
    public void postsAPhotoWithItsText() {
        String[] me = AppRun.signedIn("13910020001", "2", "发动态");
        HomeActivity home = AppRun.openHome(me);
        HallFragment hall = AppRun.fragment(home, HallFragment.class, 10000);
        hall.getView().findViewById(R.id.iv_release_img).performClick();
        AddTrendActivity a = AppRun.follow(AddTrendActivity.class, 5000);

        ((EditText) a.findViewById(R.id.et_content)).setText("周末去爬山 0001");
        a.gridview.performItemClick(a.gridview.getChildAt(0), 0, 0);
        AppRun.pickPhoto(a, 300, 200);
        a.findViewById(R.id.tv_confirm).performClick();
        assertTrue("the composer did not close", AppRun.runUntil(a::isFinishing, 15000));
        assertEquals(a.getString(R.string.release), ShadowToast.getTextOfLatestToast());

        JsonArray mine = AppRun.post("/trends/get_trends_byuser.php", me[0], me[1], "userid", me[0], "pagenum", "0")
                .getAsJsonArray("data");
        assertEquals(1, mine.size());
        JsonObject trend = mine.get(0).getAsJsonObject();
        assertEquals("周末去爬山 0001", trend.get("title").getAsString());
        assertEquals(1, trend.getAsJsonArray("pictures").size());
        assertTrue(trend.getAsJsonArray("pictures").get(0).getAsJsonObject().get("url").getAsString()
                .startsWith(AppRun.server().baseUrl() + "/files/"));
    }

    @Test
    public void refusesAnEmptyTextOrNoPhoto() {
        AppRun.signedIn("13910020002", "2", "空动态");
        AddTrendActivity empty = Robolectric.buildActivity(AddTrendActivity.class, new Intent()).setup().get();
        empty.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        AddTrendActivity noPhoto = Robolectric.buildActivity(AddTrendActivity.class, new Intent()).setup().get();
        ((EditText) noPhoto.findViewById(R.id.et_content)).setText("只有文字");
        noPhoto.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
    }
}
