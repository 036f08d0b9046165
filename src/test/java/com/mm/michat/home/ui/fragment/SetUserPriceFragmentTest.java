package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.home.ui.activity.SetUserPriceActivity;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Own call prices (in://set_price): a tier within the user's level is stored, a higher one refused; per-type do-not-disturb. */
public class SetUserPriceFragmentTest extends AppTest {

    private static View page(SetUserPriceActivity a, String type) {
        View[] found = new View[1];
        assertTrue(type, AppRun.runUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (f instanceof SetUserPriceFragment && type.equals(f.getArguments().getString("type"))) found[0] = f.getView();
            return found[0] != null;
        }, 5000));
        return found[0];
    }

    private static View row(View page, String price) {
        RecyclerView rv = ((EasyRecyclerView) page.findViewById(R.id.easyrectclerview)).getRecyclerView();
        View[] found = new View[1];
        assertTrue(price, AppRun.runUntil(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = rv.getChildAt(i).findViewById(R.id.tv_price);
                if (t != null && price.contentEquals(t.getText())) found[0] = rv.getChildAt(i);
            }
            return found[0] != null;
        }, 10000));
        return found[0];
    }

    private static String info(String[] me, String key) {
        return AppRun.post("/get_info/get_user_info_byself.php", me[0], me[1]).getAsJsonObject("data").get(key).getAsString();
    }

    @Test
    public void priceWithinLevelIsStoredAndDisturbSwitchToo() {
        String[] me = AppRun.login("13910060071", "2", "价一");
        PaseJsonData.parseWebViewTag("in://set_price", Robolectric.setupActivity(Activity.class));
        SetUserPriceActivity a = AppRun.follow(SetUserPriceActivity.class, 5000);
        View sound = page(a, "sound");
        row(sound, "10花朵/分钟").performClick();
        assertTrue(AppRun.runUntil(() -> "10".equals(UserSession.getSoundPrice()), 5000));
        assertEquals("10", info(me, "soundprice"));

        sound.findViewById(R.id.sb).performClick();
        assertTrue(AppRun.runUntil(() -> "设置成功，开启后不能接听语音".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("1", AppRun.post("/get_info/get_user_config.php", me[0], me[1]).getAsJsonObject("data").get("voice_disturb").getAsString());
    }

    @Test
    public void tierAboveTheLevelIsNotOpen() {
        String[] me = AppRun.login("13910060072", "2", "价二");
        PaseJsonData.parseWebViewTag("in://set_price", Robolectric.setupActivity(Activity.class));
        View sound = page(AppRun.follow(SetUserPriceActivity.class, 5000), "sound");
        row(sound, "20花朵/分钟").performClick();
        assertEquals("该价格暂未开放", ShadowToast.getTextOfLatestToast());
        assertEquals("10", info(me, "soundprice"));
    }
}
