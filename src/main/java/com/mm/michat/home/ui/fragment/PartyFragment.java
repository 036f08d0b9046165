/*
 * Shows a full web page for one home tab, taking its address from the tab settings passed in at
 * creation. initView reads the settings, configures the WebView, attaches the two nested clients
 * and loads the page. The WebViewClient then decides which followed links stay in the view, which
 * are passed to the app and which are dropped. initData and lazyFetchData do nothing, so all
 * loading happens in initView.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.MyWebView;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.personal.entity.SysParamBean;

public class PartyFragment extends MichatBaseFragment {
    MyWebView webView;

    public static final String BUNDLE_TITLE = "title";
    public static final String TAG = PartyFragment.class.getSimpleName();

    /**
     * Replaced in initView by the bean from the arguments. initView reads nearlistBean.url without
     * a null check, so it requires the argument set by newInstance.
     */
    SysParamBean.NearlistBean nearlistBean = new SysParamBean.NearlistBean();

    public static PartyFragment newInstance(SysParamBean.NearlistBean nearlistBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE, nearlistBean);
        PartyFragment mineFragment = new PartyFragment();
        mineFragment.setArguments(bundle);
        return mineFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_party;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyFetchData() {
    }


    @Override
    protected void initView() {
        nearlistBean = getArguments().getParcelable(BUNDLE_TITLE);
        setWebSettings(webView);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadApi(nearlistBean.url);
    }

    private void setWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Uses the same user agent string that BaseHttpService supplies.
        settings.setUserAgentString(BaseHttpService.getUserAgent());
        settings.setJavaScriptEnabled(true); // 支持JS脚本
        /** 将图片调整到适合webview的大小 */
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Local file access stays off, so pages cannot load file URLs.
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//打开js的多窗口设置
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8"); // 设置编码格式
        try {
            // Uses the webView field rather than the parameter; both are the same object when the
            // method is called from initView.
            this.webView.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Mixed content mode exists only from Lollipop on. Compatibility mode lets the
                // WebView decide, per resource type, whether http content may load inside an https
                // page.
                this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only forwards title and progress events to the platform defaults.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
        }

    }

    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            KLog.d("shouldOverrideUrlLoading:---------" + url);
            //使用自带webview，重定向都会进入到此方法，需做处理
            WebView.HitTestResult hit = view.getHitTestResult();
            // Returning false lets the WebView load the URL itself; returning true means this code
            // handled or dropped it. A hit type of UNKNOWN_TYPE, reported when no tapped element
            // on the page started the navigation (for example a redirect), is always loaded
            // normally.
            if (hit.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                return false;
            } else {
                if (!StringUtil.isEmpty(url)) {
                    // 外部H5web链接
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        // http and https links are loaded through loadApi, and false is also
                        // returned.
                        webView.loadApi(url);// 加载新的url
                        return false;
                    } else if (url.startsWith("goto://")) {
                        return true;
                    } else if (url.startsWith("in://")) {
                        PaseJsonData.parseWebViewTag(url, getContext());
                        return true;
                    } else if (url.startsWith("web://")) {
                        String str = url.replace("web://", "");
                        if (!str.startsWith("http://") && !str.startsWith("https://")) {
                            return true;
                        }
                        webView.loadApi(str);// 加载新的url
                        return true;
                    }
                }
            }
            // Empty URLs and any other scheme are consumed and not loaded.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so a page with an invalid certificate is
            // never displayed.
            handler.cancel();
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            KLog.d("nicaia", "onPageFinished--------------" + url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            KLog.d("nicaia", "onPageStarted--------------" + url);
        }
    }
}
