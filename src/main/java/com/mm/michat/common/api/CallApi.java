package com.mm.michat.common.api;

/**
 * Builds call URLs for a host the caller passes in.
 */
public class CallApi {
    private static CallApi callApi = new CallApi();
    private String MODULE = "/call";

    public static CallApi getInstance() {
        if (callApi == null) {
            callApi = new CallApi();
        }
        return callApi;
    }

    public String BEFOR_CALL_CHECK(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/user_check_call.php";
    }

    public String GET_CALL_SYSTEM_TIPS(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/call_notice.php";
    }

    public String VOICE_IN_CALL_UPLOAD(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/upload_callvoice.php";
    }
}
