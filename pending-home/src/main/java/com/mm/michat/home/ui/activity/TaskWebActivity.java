package com.mm.michat.home.ui.activity;

import com.mm.michat.common.activity.WebActivity2;

/**
 * 任务页（H5）。任务常要到别的页面去完成（发动态、传照片……），回到这里时重新加载以显示最新进度；
 * 关闭时以 RESULT_OK 返回，打开它的页面据此刷新任务条。Extras 同 WebActivity2：URI、title。
 */
public class TaskWebActivity extends WebActivity2 {

    @Override
    protected void onRestart() {
        super.onRestart();
        if (uri != null && !uri.isEmpty()) {
            loadUrl();
        }
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }
}
