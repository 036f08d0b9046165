package com.mm.michat.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The sex choice opens the matching profile screen; without a choice nothing goes on. */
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

    @Test
    public void backKeyKeepsTheScreen() {
        SetSexActivity a = Robolectric.buildActivity(SetSexActivity.class).setup().get();
        // a press of the back key, tracked from down to up as the window does it on a device
        KeyEvent.DispatcherState keys = new KeyEvent.DispatcherState();
        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(a, keys, a);
        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(a, keys, a);
        assertFalse(a.isFinishing());
    }
}
