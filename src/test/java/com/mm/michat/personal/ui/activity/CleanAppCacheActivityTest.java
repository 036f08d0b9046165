package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Settings → clear space; the cache goes only when the sheet's item is picked, not on cancel. */
public class CleanAppCacheActivityTest extends AppTest {

    @Test
    public void cacheIsClearedOnlyAfterTheSheetConfirms() throws Exception {
        AppRun.login("13910060051", "2", "清一");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        assertTrue(cached.createNewFile());
        SystemSettingActivity2Test.openSettings().findViewById(R.id.stv_cleanappspace).performClick();
        CleanAppCacheActivity a = AppRun.follow(CleanAppCacheActivity.class, 5000);

        a.findViewById(R.id.cleanappcache).performClick();
        AppRun.tapInDialog("取消");
        assertTrue(cached.exists());

        AppRun.runUntil(() -> false, 300); // a frame passes before the entry takes another tap
        a.findViewById(R.id.cleanappcache).performClick();
        AppRun.tapInDialog(a.getString(R.string.clear_space7));
        assertFalse(cached.exists());
    }
}
