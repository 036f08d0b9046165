package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.call.ui.activity.CallVideoActivity;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** After a video call of more than three minutes the callee rates the caller with a tag; the server counts it. */
public class CommentDialogTest extends AppTest {

    @Test
    public void aLongCallIsRatedWithAChosenTag() throws Exception {
        String[] a = AppRun.newUser("13910070031", "1", "甲");
        String[] b = AppRun.onIm("13910070032", "2", "乙");
        CallVideoActivity call = AppRun.answeredCall(CallVideoActivity.class, a, b[0], 7301, 2);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(182));
        call.findViewById(R.id.iv_hangup).performClick();
        assertTrue(call.isFinishing());
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(call, "performDestroy"); // as the system does with a finished screen

        Intent rate = AppRun.started(CommentDialog.class, 5000);
        assertEquals(a[0], rate.getStringExtra("userid"));
        assertEquals("7301", rate.getStringExtra("CallId"));
        CommentDialog dialog = org.robolectric.Robolectric.buildActivity(CommentDialog.class, rate).setup().visible().get();
        dialog.findViewById(R.id.rb_follow).performClick();
        assertEquals(dialog.getString(R.string.comment_choose_tag), ShadowToast.getTextOfLatestToast());

        String tag = dialog.getResources().getStringArray(R.array.call_comment_tags)[0];
        RecyclerView tags = ((EasyRecyclerView) dialog.findViewById(R.id.easyrectclerview_honors)).getRecyclerView();
        // the standard tags show at once and are laid out again when the user's own tags arrive;
        // a tap between that reply and the next layout has no position and is dropped
        assertTrue(AppRun.runUntil(() -> tags.getChildCount() > 0 && !tags.hasPendingAdapterUpdates(), 5000));
        tags.getChildAt(0).performClick();
        dialog.findViewById(R.id.rb_follow).performClick();
        assertTrue(dialog.isFinishing());
        assertTrue(AppRun.runUntil(() -> AppRun.post("/call/comment.php", b[0], b[1], "act", "getlist", "userid", a[0])
                .get("data").toString().contains("{\"tag\":\"" + tag + "\",\"num\":1}"), 10000));
    }
}
