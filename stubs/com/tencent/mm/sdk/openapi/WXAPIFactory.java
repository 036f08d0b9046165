// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.WXAPIFactory). There is no WeChat
// app here; this stand-in answers in its place, the way WeChat does: it opens the app's
// <package>.wxapi.WXEntryActivity (sign-in) or .wxapi.WXPayEntryActivity
// (pay) with the answer in the Intent. A sign-in returns the code in the system property
// signin.wechat.code (denied when it is not set); a payment is never made: it is answered
// ERR_COMM, unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext() != null ? context.getApplicationContext() : context, appId);
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String id) {
            if (id == null || id.isEmpty()) {
                return false;
            }
            appId = id;
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || handler == null) {
                return false;
            }
            BaseResp resp;
            switch (extras.getInt("_wxapi_command_type", 0)) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp();
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                default:
                    return false;
            }
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            BaseResp resp;
            String entry;
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = System.getProperty("signin.wechat.code", "");
                auth.state = ((SendAuth.Req) req).state;
                auth.errCode = auth.code.isEmpty() ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_OK;
                auth.errStr = auth.code.isEmpty() ? "no WeChat account on this device (signin.wechat.code is not set)" : null;
                resp = auth;
                entry = ".wxapi.WXEntryActivity";
            } else if (req instanceof PayReq) {
                PayResp pay = new PayResp();
                pay.prepayId = ((PayReq) req).prepayId;
                pay.extData = ((PayReq) req).extData;
                pay.errCode = BaseResp.ErrCode.ERR_COMM;
                pay.errStr = "WeChat Pay is not available on this device";
                resp = pay;
                entry = ".wxapi.WXPayEntryActivity";
            } else {
                return false;
            }
            if (appId == null || appId.isEmpty()) {
                return false;
            }
            resp.transaction = req.transaction;
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            String pkg = context.getPackageName();
            context.startActivity(new Intent().setComponent(new ComponentName(pkg, pkg + entry))
                    .putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }
    }
}
