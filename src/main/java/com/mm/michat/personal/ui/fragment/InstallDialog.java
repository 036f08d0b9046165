/*
 * Full-screen install prompt shown as an activity: it reads an Upgrade and a local APK path from
 * the launching intent, closes at once if either is missing, and otherwise fills the title,
 * message and avatar from the Upgrade. Key presses are swallowed, so the screen cannot be left
 * with the back key. The only exit shown is the install button, which hands the stored path to
 * CommonUtils.installApk. The view fields are assigned by InstallDialog_ViewBinding before they
 * are used here.
 */
package com.mm.michat.personal.ui.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.service.DownloadService2;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.Upgrade;

public class InstallDialog extends MichatBaseActivity {


    TextView tvUpgradetitle;
    TextView tvUpmessage;
    CircleImageView ivUpgradeHeadpho;
    Unbinder unbinder;

    /**
     * Filled in initData with the upgrade url and the DownloadService2 class; nothing in this
     * class starts it.
     */
    Intent intent = new Intent();
    private Upgrade upgrade;

    private String filePath;

    @Override
    protected void getIntentData() {
        // "data" must carry a parcelable Upgrade and "name" the APK file path; a missing extra
        // leaves the field null, which initData treats as a reason to close.
        upgrade = getIntent().getParcelableExtra("data");
        filePath = getIntent().getStringExtra("name");
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        KLog.d("ylol>>>intallEvent = " + upgrade);
        KLog.d("ylol>>>intallEvent = " + filePath);
        // Both values are needed: the Upgrade for the texts and the path for installing, so either
        // one being null ends the activity before any view is touched.
        if (upgrade == null || filePath == null) {
            finish();
            return;
        }

        // Writes the download url into a shared static, so later readers of Config.UPDATAURL see
        // this upgrade's url.
        Config.UPDATAURL = upgrade.url;
        intent.putExtra("url", upgrade.url);
        intent.setClass(this, DownloadService2.class);

        if (!StringUtil.isEmpty(upgrade.title))
            tvUpgradetitle.setText(upgrade.title);
        if (!StringUtil.isEmpty(upgrade.message))
            tvUpmessage.setText(upgrade.message);
        // An empty or null headphoto falls back to the signed-in user's own avatar.
        String headpho = !StringUtil.isEmpty(upgrade.headphoto) ? upgrade.headphoto : UserSession.getSelfHeadpho();
        ivUpgradeHeadpho.loadHead(headpho);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.center_dialog_install;
    }


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, the back key included, so the prompt stays until the
        // install button is used.
        return true;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_up:
                // Installs the file named by the "name" extra.
                CommonUtils.installApk(this, filePath);
                break;
        }
    }


}
