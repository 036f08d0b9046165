package com.mm.michat.common.share;

import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;

/**
 * One share: title, text, link and picture, what kind it is and where it goes.
 */
public class ShareContent {
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public ContentType contentType = ContentType.WEBPAG;
    public ShareType shareType = ShareType.WECHAT;

    /** The text handed to the target app: title, text and link on separate lines. */
    public String toText() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{title, content, url}) {
            if (part != null && !part.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
