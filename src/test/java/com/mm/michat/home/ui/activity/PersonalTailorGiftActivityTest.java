package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.home.utils.manager.HomeIntentManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** The user's own custom ("tailor") gifts: made from a photo (a blank name refused), renamed, deleted. */
public class PersonalTailorGiftActivityTest extends AppTest {

    private String[] me;

    private PersonalTailorGiftActivity open() {
        HomeIntentManager.navtoTailorGiftActivity(Robolectric.buildActivity(Activity.class).setup().get());
        return AppRun.follow(PersonalTailorGiftActivity.class, 5000);
    }

    /** The user's custom gifts as the server keeps them. */
    private JsonArray stored() {
        return AppRun.post("/gift/get_gifts_list_bymode.php", me[0], me[1], "mode", "custom")
                .getAsJsonObject("data").getAsJsonObject("allgifts").getAsJsonArray("专属");
    }

    /** The grid's item views, once it shows n gifts. */
    private static RecyclerView grid(PersonalTailorGiftActivity a, int n) {
        RecyclerView rv = ((EasyRecyclerView) a.findViewById(R.id.giftrecycleyview)).getRecyclerView();
        assertTrue(AppRun.runUntil(() -> rv.getAdapter().getItemCount() == n, 10000));
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    private static String name(RecyclerView rv, int i) {
        return ((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_giftname)).getText().toString();
    }

    /** Taps the compile screen's save with the name typed in; the user pauses first, as the save ignores quick repeats. */
    private static void save(TailorGiftCompileActivity compile, String name) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((TextView) compile.findViewById(R.id.et_giftname)).setText(name);
        compile.findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void makeFromAPhotoRenameAndDelete() {
        me = AppRun.login("13910030101", "2", "小美");
        PersonalTailorGiftActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_giftexplain).getVisibility());
        a.findViewById(R.id.rl_addgift).performClick();
        ArrayList<View> item = new ArrayList<>();
        ((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .findViewsWithText(item, "自己上传礼物图片", View.FIND_VIEWS_WITH_TEXT);
        item.get(0).performClick();
        AppRun.pickPhoto(a, 300, 300);
        TailorGiftCompileActivity compile = AppRun.follow(TailorGiftCompileActivity.class, 5000);
        save(compile, "  ");
        assertEquals("请输入礼物名称", ShadowToast.getTextOfLatestToast());
        save(compile, "小熊");
        assertTrue(AppRun.runUntil(() -> "小熊".equals(name(grid(a, 1), 0)), 10000));
        assertEquals("10", stored().get(0).getAsJsonObject().get("price").getAsString());
        assertFalse(stored().get(0).getAsJsonObject().get("url").getAsString().isEmpty());

        grid(a, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_tailorgiftitem).performClick();
        compile = AppRun.follow(TailorGiftCompileActivity.class, 5000);
        assertEquals("小熊", ((TextView) compile.findViewById(R.id.et_giftname)).getText().toString());
        save(compile, "大熊");
        assertTrue(AppRun.runUntil(() -> "大熊".equals(name(grid(a, 1), 0)), 10000));
        assertEquals(1, stored().size());
        assertEquals("大熊", stored().get(0).getAsJsonObject().get("name").getAsString());

        a.findViewById(R.id.tv_delete).performClick();
        grid(a, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_tailorgiftitem).performClick();
        a.findViewById(R.id.tv_commitdelete).performClick();
        View explain = a.findViewById(R.id.iv_giftexplain);
        assertTrue(AppRun.runUntil(() -> explain.getVisibility() == View.VISIBLE, 10000));
        assertEquals(0, stored().size());
    }
}
