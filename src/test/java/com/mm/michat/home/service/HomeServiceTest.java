package com.mm.michat.home.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.entity.UserlistReqParam;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;

/** The recommended-users list, through HomeService against the backend stand-in. */
public class HomeServiceTest extends AppTest {

    private static Object[] list(String tab) {
        return list(tab, 0);
    }

    private static Object[] list(String tab, long lasttime) {
        Object[] out = new Object[2];
        UserlistReqParam param = new UserlistReqParam();
        param.tab = tab;
        param.lasttime = lasttime;
        new HomeService().getUserList(param, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam result) {
                out[0] = result;
            }

            @Override
            public void onFail(int code, String msg) {
                out[1] = code;
            }
        });
        assertTrue("no answer", AppRun.runUntil(() -> out[0] != null || out[1] != null, 10000));
        return out;
    }

    @Test
    public void listsOtherUsersAndPagesOnLasttime() {
        String[] me = AppRun.newUser("13800000101", "1", "甲");
        String[] her = AppRun.newUser("13800000102", "2", "乙");
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        boolean found = false;
        long cursor = 0;
        UserlistReqParam page;
        do {
            page = (UserlistReqParam) list("recomm", cursor)[0];
            assertTrue("the cursor moves on", page.dataList.isEmpty() || page.lasttime > cursor);
            cursor = page.lasttime;
            for (UserlistInfo u : page.dataList) {
                found |= her[0].equals(u.userid);
            }
        } while (!found && !page.dataList.isEmpty());
        assertTrue("the other user is listed", found);
    }

    @Test
    public void expiredSessionIsReportedAsForcedLogout() {
        String[] me = AppRun.newUser("13800000103", "1", "丙");
        UserSession.setUserid(me[0]);
        UserSession.savePassword("not-the-token");
        assertEquals(101, list("recomm")[1]);
    }
}
