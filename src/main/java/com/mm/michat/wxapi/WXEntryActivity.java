/*
 * Receives WeChat SDK callbacks for login and share requests. onCreate builds the IWXAPI,
 * registers the app id and passes the launching intent to handleIntent, which calls back onReq or
 * onResp on this activity. onResp picks a centered toast from the error code and response type,
 * sends ERR_OK to handlerSucess and every other code to handlerReturn, then finishes the activity.
 * Results reach the login flow only through EventBus: a WxCodeEvent carrying the auth code after a
 * successful login, or a WxCancleEvent otherwise, while share responses post nothing.
 */
package com.mm.michat.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.login.event.WxCodeEvent;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


        /**
         * Compared against resp.getType(); a type 1 response is treated as a login, and its
         * response is cast to SendAuth.Resp to read the auth code.
         */
        private static final int RETURN_MSG_TYPE_LOGIN = 1;

        /**
         * Type 2 responses only produce a toast; neither handler posts an event for them.
         */
        private static final int RETURN_MSG_TYPE_SHARE = 2;

        private IWXAPI api;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            KLog.d("ylol>>>wx WXEntryActivity  onCreate");
            // The third argument turns on the SDK's signature check, and the same app id is passed
            // to registerApp on the next line.
            api = WXAPIFactory.createWXAPI(this, TLSConfiguration.WX_APP_ID, true);
            api.registerApp(TLSConfiguration.WX_APP_ID);
            // The SDK parses the intent and calls back into this activity, so the result is
            // handled before the user sees anything; onResp always ends by finishing.
            api.handleIntent(getIntent(), this);
        }

        /**
         * Requests that WeChat starts are ignored.
         */
        @Override
        public void onReq(BaseReq req) {
        }

        @Override
        public void onResp(BaseResp resp) {
            KLog.d("ylol>>>wx  WXEntryActivity 分享回调");
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // Every type other than RETURN_MSG_TYPE_SHARE gets the login text.
                    if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                        ToastUtil.showShortToastCenter("分享成功");
                    } else {
                        ToastUtil.showShortToastCenter("登录成功");
                    }
                    handlerSucess(resp);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                        ToastUtil.showShortToastCenter("分享取消");
                    } else {
                        ToastUtil.showShortToastCenter("登录取消");
                    }
                    // Cancel, denied and unsupported codes go to handlerReturn, which posts a cancel
                    // event instead of a code, except for share responses.
                    handlerReturn(resp);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                        ToastUtil.showShortToastCenter("分享失败");
                    } else {
                        ToastUtil.showShortToastCenter("登录失败");
                    }
                    handlerReturn(resp);
                    break;
                // The unsupported case shows one resource string for both login and share instead
                // of branching on the type.
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    ToastUtil.showShortToastCenter(getString(R.string.errcode_unsupported));
                    handlerReturn(resp);
                    break;
                // Any other code shows no toast, but it still reaches handlerReturn, so a login
                // waiter still gets a cancel event.
                default:
                    handlerReturn(resp);
                    break;
            }
            // Finishing after every branch closes this entry screen whatever the outcome.
            finish();
        }

        /**
         * 分享失败或者登录失败
         */
        private void handlerReturn(BaseResp resp) {
            // Handles every error code.
            int type = resp.getType();
            String openId;
            String code;
            switch (type) {
                case RETURN_MSG_TYPE_LOGIN://登录
                    //用户换取access_token的code，仅在ErrCode为0时有效
                    openId = resp.openId;
                    // The cast relies on every type 1 response being a SendAuth.Resp. The code is
                    // logged but not forwarded, because it is only valid when errCode is 0.
                    code = ((SendAuth.Resp) resp).code;
                    KLog.w("code = " + code + "---errStr=" + resp.errStr + "---errCode=" + resp.errCode + "---transaction=" + resp.transaction + "---openId=" + resp.openId);
                    // A failed login posts the same cancel event as the default branch, so
                    // subscribers cannot tell a cancel from a denial; only the log shows errCode.
                    EventBus.getDefault().post(new WxCodeEvent.WxCancleEvent());
                    break;
                case RETURN_MSG_TYPE_SHARE://分享
                    break;
                default://取消
                    EventBus.getDefault().post(new WxCodeEvent.WxCancleEvent());
                    break;

            }
        }

        /**
         * 分享成功或者登录成功
         */
        private void handlerSucess(BaseResp resp) {
            // Reached only with ERR_OK. For a login, the code travels in a WxCodeEvent so the
            // subscriber can exchange it for an access token.
            int type = resp.getType();
            switch (type) {
                case RETURN_MSG_TYPE_LOGIN://登录
                    //用户换取access_token的code，仅在ErrCode为0时有效
                    String code = ((SendAuth.Resp) resp).code;
                    KLog.w("code = " + code);
                    EventBus.getDefault().post(new WxCodeEvent(code));
                    break;
                case RETURN_MSG_TYPE_SHARE://分享
                    break;
                // An unrecognized type that still reports ERR_OK is posted as a cancellation, not
                // a success.
                default:
                    EventBus.getDefault().post(new WxCodeEvent.WxCancleEvent());
                    break;
            }
        }
}
