// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a text element.
package com.tencent.imsdk;

import org.json.JSONException;
import org.json.JSONObject;

public class TIMTextElem extends TIMElem {
    private String text = "";

    public TIMTextElem() {
        type = TIMElemType.Text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return super.toJson().put("text", text);
    }
}
