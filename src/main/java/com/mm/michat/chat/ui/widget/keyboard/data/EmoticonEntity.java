package com.mm.michat.chat.ui.widget.keyboard.data;

/**
 * An emoticon given by the text it inserts and an optional picture.
 */
public class EmoticonEntity {
    private String iconUri;
    private String content;

    public EmoticonEntity(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getContent() {
        return content;
    }
}
