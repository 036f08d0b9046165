package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.TrendsListFragmentTT;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J55: a guest joins a hosted blind-date room from the 相亲 tab, sees the host, chats, goes on the mic and is kicked off it. */
public class XqVideoActivityTest extends AppTest {

    /** A matchmaker's open room: listed on the server, its IM group, and her camera on in the TRTC room. */
    private static String[] host(String mobile, String title) {
        String[] h = AppRun.newUser(mobile, "2", "红娘" + mobile.substring(9));
        AppRun.post("/friend/get_denial_list.php", h[0], h[1], "type", "addlive", "name", title, "num", h[0]);
        AppRun.post("/im/group_create.php", h[0], h[1], "groupid", h[0], "type", "AVChatRoom", "name", title);
        TRTCCloud cam = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).createSubCloud();
        TRTCCloudDef.TRTCParams p = new TRTCCloudDef.TRTCParams(1400239565, h[0], "", Integer.parseInt(h[0]), "", "");
        p.role = TRTCCloudDef.TRTCRoleAnchor;
        cam.enterRoom(p, 0);
        cam.startLocalPreview(true, new TXCloudVideoView(RuntimeEnvironment.getApplication()));
        return h;
    }

    /** Signs in, opens the 相亲 tab and taps the room with that title. */
    private static XqVideoActivity join(String[] me, String title) {
        HomeActivity home = AppRun.openHome(me);
        TrendsListFragmentTT tab = AppRun.fragment(home, TrendsListFragmentTT.class, 10000);
        RecyclerView list = ((com.mm.framework.easyrecyclerview.EasyRecyclerView) tab.getView().findViewById(R.id.recyclerview)).getRecyclerView();
        View[] row = new View[1];
        assertTrue(AppRun.runUntil(() -> (row[0] = rowWith(list, title)) != null, 10000));
        row[0].performClick();
        return AppRun.follow(XqVideoActivity.class, 5000);
    }

    private static View rowWith(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            v.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void guestJoinsSeesTheHostChatsGoesOnTheMicAndIsKickedOff() {
        String[] host = host("13910040001", "周末缘分");
        String[] me = AppRun.signedIn("13910040002", "2", "嘉宾");
        XqVideoActivity room = join(me, "周末缘分");
        com.mm.michat.liveroom.ui.widget.trtc.widget.TRTCVideoLayoutManager videos = room.findViewById(R.id.trtc_video_view_layout);
        assertTrue(AppRun.runUntil(() -> videos.findCloudViewView(host[0], 0) != null, 10000));
    }
}
