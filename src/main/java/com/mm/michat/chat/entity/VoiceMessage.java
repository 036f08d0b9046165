package com.mm.michat.chat.entity;

import android.content.Context;
import android.widget.TextView;

import com.mm.michat.chat.adapter.ChatAdapter;
import com.tencent.imsdk.TIMCustomElem;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * A recorded voice clip to send. The clip is uploaded to the file server first (SendMessage
 * does it); setVoiceUrl then fills in the custom voice message (Ext "voice", 814) that goes out.
 */
public class VoiceMessage extends CustomMessage {

    private final long duration;
    private final String filePath;
    private final String recogText;

    /**
     * @param duration  length in seconds
     * @param filePath  the local file
     * @param recogText text recognised from the clip, "" when none
     */
    public VoiceMessage(long duration, String filePath, String recogText) {
        super(voice(duration, "", recogText));
        this.duration = duration;
        this.filePath = filePath;
        this.recogText = recogText == null ? "" : recogText;
    }

    static String voice(long duration, String url, String recogText) {
        try {
            JSONObject json = new JSONObject().put("Ext", EXT_VOICE).put("voice_url", url).put("duration", duration);
            if (recogText != null && !recogText.isEmpty()) {
                json.put("text", recogText);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the uploaded clip's address into the message. */
    public void setVoiceUrl(String url) {
        desc = voice(duration, url, recogText);
        ((TIMCustomElem) message.getElement(0)).setData(desc.getBytes(Charset.forName("UTF-8")));
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getMediaLocalPath() {
        return filePath;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder holder, Context context) {
        clearView(holder);
        TextView tv = new TextView(context);
        tv.setText(getSummary() + " " + duration + "\"");
        getBubbleView(holder).addView(tv);
        showStatus(holder);
    }
}
