package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** A custom gift made from the picture of a shop gift, picked from the tailor-gift list's "existing picture" item. */
public class ChooseGiftPicActivityTest extends AppTest {

    @Test
    public void customGiftFromAShopGiftsPicture() {
        String[] me = AppRun.login("13910030102", "2", "小雪");
        HomeIntentManager.navtoTailorGiftActivity(Robolectric.buildActivity(Activity.class).setup().get());
        PersonalTailorGiftActivity a = AppRun.follow(PersonalTailorGiftActivity.class, 5000);
        a.findViewById(R.id.rl_addgift).performClick();
        ArrayList<View> item = new ArrayList<>();
        ((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .findViewsWithText(item, "使用现有礼物图片", View.FIND_VIEWS_WITH_TEXT);
        item.get(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        ChooseGiftPicActivity pics = Robolectric.buildActivity(ChooseGiftPicActivity.class, pick.intent).setup().visible().get();
        RecyclerView rv = ((EasyRecyclerView) pics.findViewById(R.id.recyclerView)).getRecyclerView();
        assertTrue(AppRun.runUntil(() -> rv.getAdapter().getItemCount() == 5, 10000));
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        ArrayList<View> heart = new ArrayList<>();
        rv.findViewsWithText(heart, "爱心", View.FIND_VIEWS_WITH_TEXT);
        rv.findContainingViewHolder(heart.get(0)).itemView.performClick();
        shadowOf(a).receiveResult(pick.intent, shadowOf(pics).getResultCode(), shadowOf(pics).getResultIntent());

        TailorGiftCompileActivity compile = AppRun.follow(TailorGiftCompileActivity.class, 5000);
        TextView name = compile.findViewById(R.id.et_giftname);
        assertEquals("爱心", name.getText().toString());
        name.setText("我的心");
        compile.findViewById(R.id.tv_right).performClick();
        RecyclerView grid = ((EasyRecyclerView) a.findViewById(R.id.giftrecycleyview)).getRecyclerView();
        assertTrue(AppRun.runUntil(() -> grid.getAdapter().getItemCount() == 1, 10000));
        JsonArray stored = AppRun.post("/gift/get_gifts_list_bymode.php", me[0], me[1], "mode", "custom")
                .getAsJsonObject("data").getAsJsonObject("allgifts").getAsJsonArray("专属");
        assertEquals("我的心", stored.get(0).getAsJsonObject().get("name").getAsString());
        assertTrue(stored.get(0).getAsJsonObject().get("url").getAsString().endsWith("gift_heart.png"));
    }
}
