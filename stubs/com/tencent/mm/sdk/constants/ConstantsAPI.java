// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.constants): request/response kinds.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_PAY_BY_WX = 5;
}
