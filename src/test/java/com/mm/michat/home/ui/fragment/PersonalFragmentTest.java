package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The classic me tab (operator's new_my_menu "N"): a woman's tab shows her verify badge. */
public class PersonalFragmentTest extends AppTest {

    @Test
    public void womansTabShowsHerVerifyBadge() {
        AppRun.login("13900070201", "2", "她的我");
        FragmentActivity host = Robolectric.buildActivity(com.mm.framework.base.BaseHintActivity.class).setup().visible().get();
        PersonalFragment me = PersonalFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        me.setUserVisibleHint(true);
        TextView badge = me.getView().findViewById(R.id.rb_ladyverify);
        assertTrue(AppRun.runUntil(() -> "未认证".contentEquals(badge.getText()), 10000));
    }
}
