// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a custom element (bytes plus a description).
package com.tencent.imsdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Base64;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];
    private String desc = "";
    String ext = "";

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public byte[] getData() {
        return data;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return super.toJson().put("data", Base64.getEncoder().encodeToString(data)).put("desc", desc).put("ext", ext);
    }
}
