package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.personal.entity.XqItem;
import com.mm.michat.home.ui.activity.XqVideoActivity;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The blind-date room list shows open rooms; a matchmaker opens a room only with a name. */
public class XqListActivityTest extends AppTest {

    @Test
    public void listsOpenRoomsAndHostsANamedRoom() {
        String[] host = AppRun.newUser("13900020501", "2", "红娘甲");
        AppRun.post("/friend/get_denial_list.php", host[0], host[1], "type", "addlive", "name", "周末缘分 0501");
        String[] me = AppRun.newUser("13900020502", "2", "红娘乙");
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        HomeIntentManager.navToXqListActivity(Robolectric.setupActivity(Activity.class), 159357456, 0);
        XqListActivity list = AppRun.follow(XqListActivity.class, 5000);
        assertTrue(AppRun.runUntil(() -> {
            for (XqItem.ListBean room : list.roomAdapter.getAllData()) {
                if ("周末缘分 0501".equals(room.getTitle()) && host[0].equals(room.getUserid())) {
                    return true;
                }
            }
            return false;
        }, 10000));

        UserSession.setPlutevalue("1"); // an approved matchmaker, as HomeActivity reads is_matchmaker
        list.right_1_click();
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.choosepage_sure).performClick();
        assertEquals("房间名字不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.choosepage_edittext)).setText("我的房间");
        dialog.findViewById(R.id.choosepage_sure).performClick();
        Intent room = shadowOf(list).getNextStartedActivity();
        assertEquals(XqVideoActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("我的房间", room.getStringExtra("roomName"));
        assertTrue(room.getBooleanExtra("isZhuBo", false));
    }
}
