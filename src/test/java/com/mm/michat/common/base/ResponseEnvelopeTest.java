package com.mm.michat.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mm.michat.AppTest;

import org.junit.Test;

/** The reply envelope rules every service call rests on (BaseHttpService.parseResponseResult). */
public class ResponseEnvelopeTest extends AppTest {

    @Test
    public void successKeepsContentDataAndTopLevelKeys() {
        ResponseResult r = BaseHttpService.parseResponseResult(
                "{\"errno\":0,\"content\":\"ok\",\"data\":[1,2],\"lasttime\":42}");
        assertTrue(r.isSuccess());
        assertEquals("ok", r.getContent());
        assertEquals(2, r.getJsonData().getAsJsonArray().size());
        assertEquals(42, r.getJsonResp().get("lasttime").getAsInt());
    }

    @Test
    public void serverErrnoPassesThroughAndMissingErrnoIsBadFormat() {
        ResponseResult refused = BaseHttpService.parseResponseResult("{\"errno\":502,\"content\":\"余额不足\",\"data\":{}}");
        assertFalse(refused.isSuccess());
        assertEquals(502, refused.getErrno());
        assertEquals("余额不足", refused.getContent());

        ResponseResult noErrno = BaseHttpService.parseResponseResult("{\"content\":\"x\"}");
        assertEquals(ResponseResult.ERRNO_BAD_FORMAT, noErrno.getErrno());
    }

    @Test
    public void bodiesThatAreNoObjectOrNoJsonAreErrors() {
        ResponseResult array = BaseHttpService.parseResponseResult("[1,2]");
        assertEquals(ResponseResult.ERRNO_BAD_FORMAT, array.getErrno());
        assertNull(array.getJsonResp());

        ResponseResult broken = BaseHttpService.parseResponseResult("{\"errno\":0,");
        assertEquals(ResponseResult.ERRNO_PARSE_FAILED, broken.getErrno());
        assertFalse(broken.isSuccess());
    }
}
