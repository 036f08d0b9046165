package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Fate stories; the submit button asks the server, which opens the dated-story page or refuses. */
public class FateStoryActivityTest extends AppTest {

    private static FateStoryActivity tapRelease() {
        FateStoryActivity activity = Robolectric.buildActivity(FateStoryActivity.class).setup().get();
        activity.findViewById(R.id.iv_release).performClick();
        return activity;
    }

    @Test
    public void submitOpensTheStoryPageWithTheServersLabels() {
        String[] me = AppRun.newUser("13800000201", "2", "丁");
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        tapRelease();
        Intent[] next = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null, 10000));
        assertEquals(FateStoryDateActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(next[0].getSerializableExtra("data"));
    }

    @Test
    public void refusalIsToastedAndOpensNothing() {
        UserSession.setUserid("999999");
        UserSession.savePassword("wrong");
        tapRelease();
        assertTrue(AppRun.runUntil(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeLeavingTheStoryEditorAndConfirmLeaves() {
        FateStoryReleaseActivity editor = Robolectric.buildActivity(FateStoryReleaseActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog()); // nothing is asked on opening
        editor.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppRun.tapInDialog("确认");
        assertTrue(editor.isFinishing());
    }
}
