package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.UserInfoDetailActivity;
import com.mm.michat.personal.entity.SysParamBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** A web sub-tab loads the server's page; its in:// links go through the app's router, http links stay in the page. */
public class PartyFragmentTest extends AppTest {

    @Test
    public void loadsThePageAndRoutesItsAppLinks() {
        String[] me = AppRun.newUser("13900020701", "1", "网页");
        HomeActivity home = AppRun.openHome(me);
        SysParamBean.NearlistBean tab = new SysParamBean.NearlistBean();
        tab.key = "web";
        tab.title = "活动";
        tab.url = AppRun.server().baseUrl() + "/web_page/h5.php?type=party";
        PartyFragment party = PartyFragment.newInstance(tab);
        home.getSupportFragmentManager().beginTransaction().add(party, "party").commitNow();
        WebView web = party.webView;
        ShadowWebView shadow = shadowOf(web);
        assertEquals(tab.url, shadow.getLastLoadedUrl());

        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, ""));
        while (shadowOf(home.getApplication()).getNextStartedActivity() != null) {
            // earlier starts are not this test's
        }
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "in://userinfo?userid=" + me[0]));
        Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(UserInfoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(me[0], next.getStringExtra("id"));

        String other = AppRun.server().baseUrl() + "/web_page/h5.php?type=help";
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, other));
        assertEquals(other, shadow.getLastLoadedUrl());
    }
}
