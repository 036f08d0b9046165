/*
 * Receives WeChat payment results and forwards them to the listener held by WxpayUtil. Both
 * onCreate and onNewIntent pass their intent to handleIntent, so a result delivered to an instance
 * that is already running is handled too. onResp acts only on pay-type responses and maps OK, user
 * cancel and every other code to payResult, onCancel and onError, then finishes.
 */
package com.mm.michat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.common.pay.interfaces.WxpayResultListener;
import com.mm.michat.common.pay.util.WxpayUtil;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, TLSConfiguration.WX_APP_ID, true);
        api.registerApp(TLSConfiguration.WX_APP_ID);

		api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls in step with the result being
        // handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        KLog.d("ylol>>>pay  req = " + req);
    }

    @Override
    public void onResp(BaseResp resp) {
        KLog.d("ylol>>>wx  WXPayEntryActivity resp = " + resp);
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
           // The listener is fetched for each response. If none is set, or the response is not a
           // PayResp, the result is dropped, but the activity still finishes.
           WxpayResultListener wxpayResultListener = WxpayUtil.getWxpayResultListener();
            KLog.d("ylol>>>wx  WXPayEntryActivity resp.errCode = " +resp.errCode);

            switch (resp.errCode){
                case BaseResp.ErrCode.ERR_OK:
                    if(wxpayResultListener!=null && resp instanceof PayResp){
                        wxpayResultListener.payResult((PayResp)resp);
                    }
                break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        if(wxpayResultListener!=null && resp instanceof PayResp){
                            wxpayResultListener.onCancel();
                        }
                        break;
                // Every other code reaches onError as its raw errCode value, with no mapping.
                default:
                    if(wxpayResultListener!=null && resp instanceof PayResp){
                       wxpayResultListener.onError(resp.errCode);
                    }
            }

            // Only pay responses reach finish; a response of any other type leaves this activity
            // and its pay_result layout on screen.
            finish();
        }
    }
}
