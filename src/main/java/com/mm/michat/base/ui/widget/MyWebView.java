/*
 * A WebView that sends the current user's token, user id and user-agent as request headers when
 * pages are opened through loadApi.
 */
package com.mm.michat.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.login.entity.UserSession;

import java.util.HashMap;
import java.util.Map;

public class MyWebView extends WebView {

    private Map<String,String> extraHeaders = new HashMap<>();
    public MyWebView(Context context) {
        super(context);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Header values are read from the session once, when the view is constructed, so later session
     * changes do not reach this instance.
     */
    private void init() {
        extraHeaders.put("X-API-TOKEN",UserSession.getPassword());
        extraHeaders.put("X-API-UNIQUEID",UserSession.getUserid());
        extraHeaders.put("X-API-UA", BaseHttpService.getUserAgent());
    }


    /**
     * Only this method adds the headers; a plain loadUrl(url) call on this view sends none of
     * them.
     */
    public void loadApi(String url) {
        loadUrl(url,extraHeaders);
    }

}
