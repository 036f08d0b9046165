package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.chat.entity.YaoQingBean;
import com.mm.michat.home.event.PopupXqYaoQingEvent;
import com.mm.michat.new_message_db.ChatMessageDB;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** A room invitation reaching home opens the invite card; accepting joins that room as a guest. */
public class YaoqingDialogTest extends AppTest {

    @Test
    public void acceptingAnInviteJoinsTheRoom() {
        String[] host = AppRun.newUser("13900020601", "2", "邀请人");
        AppRun.openHome(AppRun.newUser("13900020602", "1", "受邀"));
        YaoQingBean invite = GsonUtil.fromJson("{\"UserAction\":1795,\"ActionParam\":\"" + host[0]
                + "\",\"CustomInfo\":{\"roomname\":\"周末相亲\"}}", YaoQingBean.class);
        invite.setUserId(host[0]);
        EventBus.getDefault().post(new PopupXqYaoQingEvent(invite));
        YaoqingDialog card = AppRun.follow(YaoqingDialog.class, 5000);
        TextView name = card.findViewById(R.id.tv_name);
        assertTrue(AppRun.runUntil(() -> "邀请人".contentEquals(name.getText()), 10000));
        assertTrue(card.findViewById(R.id.choosepage_sure).getHeight() > 0 && card.findViewById(R.id.choosepage_cancel).getHeight() > 0);
        card.findViewById(R.id.choosepage_sure).performClick();
        Intent room = shadowOf(card).getNextStartedActivity();
        assertEquals(XqVideoActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("周末相亲", room.getStringExtra("roomName"));
        assertEquals(host[0], room.getStringExtra("userId"));
        assertFalse(room.getBooleanExtra("isZhuBo", true));
        assertTrue(card.isFinishing());
    }

    @Test
    public void aVoiceMessageWhoseFileNameHas1795IsKeptAndInvitesNoOne() {
        String[] b = AppRun.newUser("13900020603", "2", "乙");
        String[] a = AppRun.onIm("13900020604", "1", "甲");
        AppRun.openHome(a);
        AppRun.post("/im/send.php", b[0], b[1], "to", a[0], "convtype", "c2c", "msg", AppRun.custom(
                "{\"UserAction\":814,\"Ext\":\"voice\",\"voice_url\":\"http://f.example/1700001795.amr\",\"duration\":3}"));
        assertTrue(AppRun.runUntil(() -> ChatMessageDB.queryRecord(ChatMessageDB.tableNamePrefix + b[0], 0).stream()
                .anyMatch(x -> "[语音]".equals(x.getSummary())), 10000));
        assertNull(AppRun.started(YaoqingDialog.class, 1000));
    }
}
