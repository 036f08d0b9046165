package com.mm.michat.common.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mm.michat.base.ui.widget.MyWebView;

/**
 * The settings of the app's embedded banner web views: JavaScript and DOM storage on, pages
 * fitted to the view, the app's user agent. Web links stay in the view (loaded with the app's
 * headers); other links go to the app that handles them.
 */
public class WebVIewSetting {
    private final WebView webView;

    public WebVIewSetting(WebView webView) {
        this.webView = webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setWebviewSetting() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUserAgentString(BaseHttpService.getUserAgent());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (view instanceof MyWebView) {
                        ((MyWebView) view).loadApi(url);
                        return true;
                    }
                    return false;
                }
                try {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception ignored) {
                }
                return true;
            }
        });
    }
}
