package com.mm.michat.common.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend's reply envelope {"errno", "content", "data"}: errno 0 is success, content is the
 * message to show, data is kept raw, and the whole object is kept for top-level keys.
 */
public class ResponseResult {
    /** Set by parseResponseResult when the body is not a JSON object or lacks errno. */
    public static final int ERRNO_BAD_FORMAT = -100;
    /** Set by parseResponseResult when the body cannot be parsed. */
    public static final int ERRNO_PARSE_FAILED = -101;

    private int errno = -1;
    private String content = getErrorMsg(-1);
    private JsonElement jsonData;
    private JsonObject jsonResp;

    public boolean isSuccess() {
        return errno == 0;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public JsonElement getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonElement jsonData) {
        this.jsonData = jsonData;
    }

    public JsonObject getJsonResp() {
        return jsonResp;
    }

    public void setJsonResp(JsonObject jsonResp) {
        this.jsonResp = jsonResp;
    }

    /**
     * The message for a client-side error number.
     */
    public static String getErrorMsg(int errno) {
        switch (errno) {
            case 0:
                return "";
            case ERRNO_BAD_FORMAT:
                return "数据格式错误";
            case ERRNO_PARSE_FAILED:
                return "数据解析失败";
            default:
                return "网络请求失败，请稍后重试";
        }
    }
}
