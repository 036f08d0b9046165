package com.mm.michat.call.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.call.entity.CallConfig;

import org.junit.Test;

/**
 * In a video call the callee follows the caller and switches speaker and beauty, and sends gifts from the gift panel; a
 * paid call is cut at its time.
 */
public class CallVideoActivityTest extends AppTest {

    @Test
    public void followSpeakerAndBeautyDuringACall() throws Exception {
        String[] a = AppRun.newUser("13910070021", "2", "甲");
        String[] b = AppRun.onIm("13910070022", "1", "乙");
        CallVideoActivity call = AppRun.answeredCall(CallVideoActivity.class, a, b[0], 7201, 2);

        TextView follow = call.findViewById(R.id.rb_follow);
        follow.performClick();
        assertTrue(AppRun.runUntil(() -> call.getString(R.string.follow_p).contentEquals(follow.getText()), 10000));
        assertEquals("Y", AppRun.post("/get_info/get_user_info.php", b[0], b[1], "userid", a[0])
                .getAsJsonObject("data").get("isfollow").getAsString());

        boolean speaker = call.callControl.isSpeaker();
        call.findViewById(R.id.iv_vol).performClick();
        assertEquals(!speaker, call.callControl.isSpeaker());
        call.findViewById(R.id.iv_meiyan).performClick();
        assertTrue(call.findViewById(R.id.ll_beauty_setting).isShown());

        long t = System.currentTimeMillis();
        AppRun.runUntil(() -> System.currentTimeMillis() - t > 2100, 3000); // a hang-up right after the answer is ignored
        call.findViewById(R.id.iv_hangup).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void aPaidCallIsCutWhenItsTimeIsUp() throws Exception {
        String[] a = AppRun.newUser("13910070023", "2", "甲");
        String[] b = AppRun.onIm("13910070024", "1", "乙");
        CallVideoActivity call = AppRun.answeredCall(CallVideoActivity.class, a, b[0], 7202, 2);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(290));
        assertFalse(call.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(12)); // the caller paid for 300 s
        assertTrue(AppRun.runUntil(call::isFinishing, 5000));
        assertTrue(CallConfig.CALL_NO_BALANCE > 0);
        assertEquals(CallConfig.CallState.Leave, CallConfig.callState);
    }

    @Test
    public void aGiftFromThePanelDebitsTheBalanceAndReachesThePartner() throws Exception {
        String[] a = AppRun.newUser("13910090001", "2", "甲");
        String[] b = AppRun.onIm("13910090002", "1", "乙");
        AppRun.post("/register/award.php", b[0], b[1]); // 50 flowers
        CallVideoActivity call = AppRun.answeredCall(CallVideoActivity.class, a, b[0], 7203, 2);
        AppRun.runUntil(() -> false, 1000); // the list of gifts comes in
        call.findViewById(R.id.iv_gitf).performClick();
        android.view.View panel = shadowOf(call.getApplication()).getLatestPopupWindow().getContentView();
        android.view.ViewGroup pages = panel.findViewById(R.id.viewpager);
        assertTrue(AppRun.runUntil(() -> pages.getChildCount() > 0, 5000));
        android.widget.GridView grid = (android.widget.GridView) pages.getChildAt(0);

        give(call, grid, 1, "3"); // 3 × 5
        TextView money = panel.findViewById(R.id.tv_money);
        assertTrue(AppRun.runUntil(() -> "35".equals(money.getText().toString()), 10000));
        android.content.Intent notice;
        do {
            notice = shadowOf(call.getApplication()).getNextStartedService();
        } while (!notice.getComponent().getClassName().endsWith("QuickSendServer"));
        org.robolectric.Robolectric.buildService(com.mm.michat.chat.service.QuickSendServer.class, notice).create().startCommand(0, 1);
        StringBuilder got = new StringBuilder();
        assertTrue(AppRun.runUntil(() -> {
            AppRun.post("/im/fetch.php", a[0], a[1]).getAsJsonArray("data").forEach(m -> m.getAsJsonObject().getAsJsonArray("elems")
                    .forEach(e -> got.append(e.getAsJsonObject().has("data") ? new String(java.util.Base64.getDecoder()
                            .decode(e.getAsJsonObject().get("data").getAsString()), java.nio.charset.StandardCharsets.UTF_8) : "")));
            return got.indexOf("棒棒糖") >= 0;
        }, 10000));

        give(call, grid, 2, "3"); // 3 × 20 > 35
        AppRun.follow(com.mm.michat.personal.ui.activity.PayMoneyActivity.class, 10000);
        assertEquals("35", AppRun.post("/gift/get_gifts_list.php", b[0], b[1]).getAsJsonObject("data").get("money").getAsString());
    }

    /** Taps gift i of the panel's first page and sends count of it from the count dialog. */
    private static void give(CallVideoActivity call, android.widget.GridView grid, int i, String count) {
        grid.performItemClick(grid.getChildAt(i), i, grid.getAdapter().getItemId(i));
        com.mm.michat.home.ui.fragment.ChooseGiftCountDialog[] d = new com.mm.michat.home.ui.fragment.ChooseGiftCountDialog[1];
        assertTrue(AppRun.runUntil(() -> (d[0] = (com.mm.michat.home.ui.fragment.ChooseGiftCountDialog) call.getSupportFragmentManager()
                .findFragmentByTag("ChooseGiftCountDialog")) != null && d[0].getView() != null
                && d[0].getView().isAttachedToWindow(), 5000));
        ((com.mm.michat.home.ui.widget.DropEditText) d[0].getView().findViewById(R.id.drop_edit)).setText(count);
        d[0].getView().findViewById(R.id.rb_commitsend).performClick();
    }
}
