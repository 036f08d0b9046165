// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.modelmsg): WeChat sign-in.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }

    public static class Resp extends BaseResp {
        /** The code the app exchanges for an access token. */
        public String code;
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }

        @Override
        public void toBundle(Bundle b) {
            super.toBundle(b);
            b.putString("_wxapi_sendauth_resp_token", code);
            b.putString("_wxapi_sendauth_resp_state", state);
        }

        @Override
        public void fromBundle(Bundle b) {
            super.fromBundle(b);
            code = b.getString("_wxapi_sendauth_resp_token");
            state = b.getString("_wxapi_sendauth_resp_state");
        }
    }
}
