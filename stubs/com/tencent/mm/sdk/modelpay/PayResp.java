// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.modelpay): outcome of a WeChat Pay order.
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
    public String extData;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }

    @Override
    public void toBundle(Bundle b) {
        super.toBundle(b);
        b.putString("_wxapi_payresp_prepayid", prepayId);
        b.putString("_wxapi_payresp_extdata", extData);
    }

    @Override
    public void fromBundle(Bundle b) {
        super.fromBundle(b);
        prepayId = b.getString("_wxapi_payresp_prepayid");
        extData = b.getString("_wxapi_payresp_extdata");
    }
}
