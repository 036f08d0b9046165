package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.home.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Random match on the 社区 tab needs voice or video, then pairs her with a waiting man. */
public class HallMatchFragmentTest extends AppTest {

    @Test
    public void matchesWithAWaitingUserOnceAKindIsChosen() {
        String[] him = AppRun.newUser("13900020301", "1", "等他");
        AppRun.post("/match/start_match.php", him[0], him[1], "canSound", "Y", "canVideo", "N");
        HomeActivity home = AppRun.openHome(AppRun.newUser("13900020302", "2", "配她"));
        HallMatchFragment match = AppRun.fragment(home, HallMatchFragment.class, 10000);
        match.rbVideo.setChecked(false);
        match.rbSound.setChecked(false);
        match.rbMatch.setChecked(true);
        assertEquals("至少选择语音或视频一项", ShadowToast.getTextOfLatestToast());
        assertFalse(match.rbMatch.isChecked());
        match.rbSound.setChecked(true);
        match.rbMatch.setChecked(true);
        AppRun.runUntil(() -> "匹配成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("匹配成功", ShadowToast.getTextOfLatestToast());
    }
}
