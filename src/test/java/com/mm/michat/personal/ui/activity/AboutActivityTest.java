package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.home.entity.OtherUserInfoReqParam;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Settings → about; without a newer release the check says so; the service button opens the system user's chat. */
public class AboutActivityTest extends AppTest {

    @Test
    public void latestVersionIsToldAndServiceOpensTheSystemChat() {
        AppRun.login("13910060031", "1", "关一");
        new SPUtil("sys_setting").put("systemuser", AppRun.post("/setting/get_init_param.php", null, null)
                .getAsJsonObject("config").get("systemUser").getAsString()); // as the start keeps the operator's system user
        SystemSettingActivity2Test.openSettings().findViewById(R.id.stv_about).performClick();
        AboutActivity a = AppRun.follow(AboutActivity.class, 5000);
        AppRun.runUntil(() -> false, 1000); // the upgrade query is answered
        a.findViewById(R.id.stv_checkversion).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.rb_lianxikefu).performClick();
        Intent chat = AppRun.nextStarted(5000);
        assertNotNull(chat);
        assertEquals("com.mm.michat.chat.ui.activity.MiChatActivity", chat.getComponent().getClassName());
        assertEquals("10000", ((OtherUserInfoReqParam) chat.getParcelableExtra("personal_info")).userid);
    }
}
