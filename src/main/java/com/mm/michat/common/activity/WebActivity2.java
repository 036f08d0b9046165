/*
 * Hosts a page in MyWebView with its own title bar, back and close buttons, an optional right-side
 * link and a reload button. getIntentData reads the title, start URI and right link from the
 * intent, initView applies the settings and attaches the two clients, and loadUrl then starts the
 * first load. The WebViewClient decides by URL scheme whether a link is loaded, handed to other
 * code, opened in another app or swallowed. The loadingisok flag is set by page start and
 * main-frame errors, and it gates the close button and title updates. An event-bus subscription,
 * registered in onCreate and removed in onDestroy, runs a chain of Wx account requests that ends
 * by reloading the page.
 */
package com.mm.michat.common.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.MyWebView;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.share.WxLSUtil;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.mm.michat.login.event.WxCodeEvent;
import com.mm.michat.login.service.ThirdLoginService;
import com.mm.michat.personal.service.UserService;
import com.mm.qcloud.sdk.TLSConfiguration;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity2 extends MichatBaseActivity {


    @BindView(R.id.iv_title_goback)
    ImageView ivTitleGoback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_reghttitle)
    TextView tvReghttitle;
    @BindView(R.id.iv_title_close)
    ImageView ivTitleClose;
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.rl_webview_title)
    RelativeLayout rlWebviewTitle;
    @BindView(R.id.iv_reload)
    ImageView ivReload;
    @BindView(R.id.webviewprogress)
    ProgressBar webviewprogress;

    /**
     * These defaults are overwritten by getStringExtra, which yields null for a missing extra, so
     * all reads go through empty checks that treat null as empty.
     */
    private String title = "";
    private String righttitle = "";
    private String righturl = "";
    /**
     * Protected together with loadUrl so a subclass can change how the start address is loaded.
     */
    protected String uri;
    protected boolean isNotify;
    /**
     * Filled in onReceivedTitle with one entry per page URL whose title arrived while loading was
     * healthy.
     */
    Map<String, String> urlandtitle;//链接地址和标题
    /**
     * Stays true until a main-frame load error; onPageStarted sets it back to true for the next
     * page.
     */
    private boolean loadingisok=true;//网页资源是否加载成功
    @Override
    protected void getIntentData() {
        title = getIntent().getStringExtra("title");
        uri = getIntent().getStringExtra("URI");
        righttitle = getIntent().getStringExtra("righttitle");
        righturl = getIntent().getStringExtra("righturl");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        webView.destroy();
        if (WxLSUtil.getmIWXAPI() != null) {
            WxLSUtil.detach();
        }
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        urlandtitle = new HashMap<>();
        ivTitleGoback.setVisibility(View.VISIBLE);
        // Nothing has loaded yet, so canGoBack is false here and the close button starts hidden.
        setLeftclose(webView.canGoBack());
        if (!TextUtils.isEmpty(righttitle)) {
            tvReghttitle.setText(righttitle);
            // With false passed, setRighttitle shows the right text whenever righttitle is
            // non-empty.
            setRighttitle(webView.canGoBack());
        } else {
            tvReghttitle.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(title)) {
            KLog.d("WebActivitytlol>>>title=不空" + title);
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            KLog.d("WebActivitytlol>>>title=空" + title);
            tvTitle.setText("");
            tvTitle.setVisibility(View.GONE);
        }
        setWebSettings(webView);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        if (!StringUtil.isEmpty(uri)) {
            if (uri.contains("web://")) {
                uri = uri.replace("web://","");
            }
            KLog.d("WebActivitytlol>>>title=" + title);
            KLog.d("WebActivitytlol>>> UserSession.getUserid()=" + UserSession.getUserid());
            KLog.d("WebActivitytlol>>>uri=" + uri);
            loadUrl();
        }

    }
    protected void loadUrl() {
            webView.loadApi(uri);
    }
    /**
     *
     *  设置 WebView 的一系列属性
     */
    private void setWebSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // 设置 Web 页面的宽度无法超过手机屏幕的宽度，同时按照原来的比例收缩页面的内容，
        // 因此不会出现 Web 页面有些内容显示出来的情况了，
        // 如果不设置该属性的话，Web 页面默认会按照原来的大小显示，这样有些内容在手机上不能全部显示出来。
        webSettings.setUserAgentString(BaseHttpService.getUserAgent());
        webSettings.setJavaScriptEnabled(true);
        //允许js代码
        webSettings.setUseWideViewPort(true);
        //将图片调整到适合 webview 的大小
        webSettings.setLoadWithOverviewMode(true);
        // 缩放至屏幕的大小
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        //关键 允许混合请求
        try {
            webView.getSettings().setDomStorageEnabled(true);
            // setMixedContentMode exists only from Lollipop onward, so the version check avoids
            // calling it on older systems; any exception is printed and the settings applied
            // before it stay in effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }


    /**
     * One handler serves the four title-bar controls, so each case is chosen by the clicked view's
     * id.
     */
    @OnClick({R.id.iv_title_goback, R.id.iv_title_close, R.id.tv_reghttitle,R.id.iv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reload:
                //重新加载
                ivReload.setVisibility(View.GONE);
                webView.reload();
                break;
            case R.id.iv_title_goback:
                // Back steps through the page history first and closes the screen only when there
                // is no history left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;

            case R.id.iv_title_close:
                finish();
                break;
            case R.id.tv_reghttitle:

                if (!StringUtil.isEmpty(righturl)) {
                    // The stripped link is stored back in righturl, so later taps do not need to
                    // strip it again.
                    righturl=righturl.replace("web://","");
                    webView.loadApi(righturl);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, and only while the activity is registered between onCreate and
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent wxCodeEvent) {
        if (wxCodeEvent != null) {
            getWxAccessToken(wxCodeEvent.getCode());
        }
    }

    private void getWxAccessToken(String code) {
        // The id and secret come from the sys_setting preferences, with the TLSConfiguration
        // constants as defaults; if either is empty, the request is skipped and no message is
        // shown.
        String appid = new SPUtil("sys_setting").getString("wxtixianappid", TLSConfiguration.WX_PAYAPP_ID);
        String appsrecret = new SPUtil("sys_setting").getString("wxtixianappsecret", TLSConfiguration.WX_PAYAPP_SECRET);
        if (!StringUtil.isEmpty(appid) && !StringUtil.isEmpty(appsrecret)) {
            new ThirdLoginService().getWxAccessToken(code,appid,appsrecret, new ReqCallback<WxOpenInfo>() {
                @Override
                public void onSuccess(final WxOpenInfo openInfo) {
                    if (openInfo != null) {
                        // A null result ends the chain without any toast.
                        getWxUserInfo(openInfo);
                    }
                }

                @Override
                public void onFail(int ret, String err) {
                    showShortToast("微信绑定失败");
                }
            });
        }
    }

    private void getWxUserInfo(final WxOpenInfo openInfo) {
        new ThirdLoginService().getWxUserinfo(openInfo.openid, openInfo.accessToken, new ReqCallback<WxUserInfo>() {
            @Override
            public void onSuccess(final WxUserInfo wxUserInfo) {
                // The openid and token from the first step are sent with the nickname; on success
                // the page is reloaded so it shows the new binding.
                new UserService().setUserExchangeInfo(openInfo.openid, openInfo.accessToken, wxUserInfo.nickname, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        webView.reload();
                    }

                    @Override
                    public void onFail(int ret, String err) {
                        // A return code of -1 is shown as a network failure, and any other code
                        // shows the server's error text.
                        if (ret == -1) {
                            ToastUtil.showShortToastCenter("网络连接失败，请重试");
                        } else {
                            ToastUtil.showShortToastCenter(err);
                        }
                    }
                });
            }

            @Override
            public void onFail(int ret, String err) {
                showShortToast("微信绑定失败");
            }
        });
    }
    /**
     * Shows the close button only when there is history and the last main-frame load succeeded. A
     * false argument hides it, while true after an error leaves it hidden, because onReceivedError
     * already hid it.
     */
    public void setLeftclose(boolean b) {
        if (b) {
            if (loadingisok) {
                ivTitleClose.setVisibility(View.VISIBLE);
            }

        } else {
            ivTitleClose.setVisibility(View.GONE);
        }

    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles are ignored after a main-frame error, so the error page's title does not
            // replace the bar text.
            if (loadingisok) {
                // The entry for the current URL has just been set to title, so every loop pass
                // writes title and the bar ends up showing the received title.
                urlandtitle.put(view.getUrl(), title);
                if (urlandtitle.size() > 0) {
                    for (Map.Entry<String, String> stringStringEntry : urlandtitle.entrySet()) {
                        if (view.getUrl().equals(stringStringEntry.getKey())) {
                            tvTitle.setText(stringStringEntry.getValue());
                        } else {
                            tvTitle.setText(title);
                        }
                    }
                } else {
                    tvTitle.setText(title);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // At 100 the bar is hidden; any lower value makes it visible again and updates it.
            // onPageCommitVisible also hides it once content is shown.
            if (newProgress == 100) {
                webviewprogress.setVisibility(View.GONE);
            } else {
                if (webviewprogress.getVisibility() == View.GONE) {
                    webviewprogress.setVisibility(View.VISIBLE);
                }
                webviewprogress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);

        }

    }

    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            KLog.d("ylol>>>webview shouldOverrideUrlLoading url =  " + url);
            isNotify = false;
            // The hit-test type comes from the element last touched in the page; a type other than
            // UNKNOWN_TYPE takes the scheme-routing branch, and UNKNOWN_TYPE takes the branch that
            // only handles payment-app links.
            if (view.getHitTestResult().getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                if (!StringUtil.isEmpty(url)) {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        webView.loadApi(url);
                        return false;
                    } else if (url.startsWith("goto://")) {


                    } else if (url.startsWith("in://")) {
                        isNotify = true;
                        PaseJsonData.parseWebViewTag(url, WebActivity2.this);
                        return true;
                    } else if (url.startsWith("web://")) {
                        url=url.replace("web://","");
                        webView.loadApi(url);
                        return true;
                    } else  if (url.startsWith("mqqwpa://")){
                        // The link is opened by intent only if AppUtil reports the checked package
                        // as installed; otherwise a no_qq string toast is shown.
                        if (AppUtil.isInstallApp(WebActivity2.this, "com.tencent.mobileqq")) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } else {
                            showShortToast(getResources().getString(R.string.no_qq));
                        }
                    }
                }
                // Any other scheme, and an empty URL, ends here and returns true, so the WebView
                // does not navigate.
                return true;
            } else {
                KLog.d("tlol>>>url" + url);
                // Links starting with alipay are given to another app by intent; startActivity
                // throws when no app can handle them, which leads to the install dialog.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new android.app.AlertDialog.Builder(WebActivity2.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {// 添加确定按钮

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                    }

                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                }
                // All other URLs return false, so the WebView loads them itself.
                return false;
            }
        }


        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling stops the load of any page whose certificate fails; no prompt is offered.
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            KLog.d("nicaia", "onPageFinished--------------" + url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            // Once content is visible, canGoBack reflects the new history, so the right text and
            // the close button are updated here.
            setRighttitle(view.canGoBack());
            setLeftclose(view.canGoBack());
            webviewprogress.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures clear loadingisok and show the reload button; failed images
            // or scripts leave the page state unchanged.
            if (request.isForMainFrame()) {
                loadingisok = false;
                ivTitleClose.setVisibility(View.GONE);
                ivReload.setVisibility(View.VISIBLE);
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            KLog.d("nicaia", "onPageStarted--------------" + url);
            // Each new page starts as healthy, which re-enables title updates and the close button
            // after a reload.
            loadingisok = true;
            ivReload.setVisibility(View.GONE);
        }
    }

    public void setRighttitle(boolean b) {
        // With history and non-empty text the right link is hidden; once the first page is reached
        // again (false), it shows again if righttitle was given.
        if (b && !TextUtils.isEmpty(tvReghttitle.getText().toString())) {
            tvReghttitle.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(righttitle)) {
            tvReghttitle.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                // A back press with history is consumed here; without history the screen finishes
                // and the key still goes to the superclass.
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
