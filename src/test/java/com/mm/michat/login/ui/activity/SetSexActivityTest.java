package com.mm.michat.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J7: the sex choice opens the matching profile screen; without a choice nothing goes on. */
public class SetSexActivityTest extends AppTest {

    private static SetSexActivity choose(int sexView) {
        SetSexActivity a = Robolectric.buildActivity(SetSexActivity.class).setup().get();
        if (sexView != 0) a.findViewById(sexView).performClick();
        a.findViewById(R.id.tv_confirm).performClick();
        return a;
    }

    @Test
    public void confirmWithoutASexIsRefused() {
        SetSexActivity a = choose(0);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(false, a.isFinishing());
    }

    @Test
    public void eachSexHasItsProfileScreen() {
        choose(R.id.view_boy);
        assertNotNull(AppRun.started(SetInformationManActivity.class, 1000));
        choose(R.id.view_girl);
        assertNotNull(AppRun.started(SetInformationWomanActivity.class, 1000));
    }
}
