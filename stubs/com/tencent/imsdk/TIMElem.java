// Stand-in for the Tencent IM SDK (com.tencent.imsdk): one element of a message. Elements of the
// kinds that have no class of their own here (image, sound, video, file, face) keep the relay's
// JSON form, so that they survive a round trip.
package com.tencent.imsdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Base64;

public class TIMElem {
    protected TIMElemType type;
    private JSONObject json;

    public TIMElemType getType() {
        return type;
    }

    JSONObject toJson() throws JSONException {
        JSONObject o = json != null ? new JSONObject(json.toString()) : new JSONObject();
        o.put("type", type.name());
        return o;
    }

    static TIMElem fromJson(JSONObject o) {
        TIMElemType type;
        try {
            type = TIMElemType.valueOf(o.optString("type"));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (type == TIMElemType.Text) {
            TIMTextElem text = new TIMTextElem();
            text.setText(o.optString("text"));
            return text;
        }
        if (type == TIMElemType.Custom) {
            TIMCustomElem custom = new TIMCustomElem();
            String data = o.optString("data");
            custom.setData(data.isEmpty() ? new byte[0] : Base64.getDecoder().decode(data));
            custom.setDesc(o.optString("desc"));
            custom.ext = o.optString("ext");
            return custom;
        }
        TIMElem elem = new TIMElem();
        elem.type = type;
        elem.json = o;
        return elem;
    }
}
