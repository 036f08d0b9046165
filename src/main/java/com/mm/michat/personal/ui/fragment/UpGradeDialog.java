/*
 * Centered upgrade dialog built from an Upgrade: bindView binds the views, publishes the download
 * url and fills title, message and avatar. When Config.isForced is "1" the later and do-not-remind
 * choices are hidden, and the later button closes the app's activity as well. The upgrade button
 * starts DownloadService2 with the url, asking first on non-wifi networks. A quiet download closes
 * the dialog; otherwise a progress dialog is shown over it.
 */
package com.mm.michat.personal.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.NetworkUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.ServiceUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.service.DownloadService2;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.Upgrade;

import dmax.dialog.SpotsDialog;

public class UpGradeDialog extends BaseCenterDialog {


    TextView tvUpgradetitle;
    RoundButton rbUp;
    RoundButton rbWait;
    LinearLayout llUpgrade;
    CircleImageView ivUpgradeHeadpho;
    TextView tvUpmessage;
    TextView tvRemind;
    Unbinder unbinder;

    Intent intent = new Intent();
    Upgrade upgrade;
    private SpotsDialog mDialog;

    public UpGradeDialog() {
        super();
    }

    /**
     * The no-argument constructor leaves upgrade null, which makes bindView stop after binding the
     * views.
     */
    public UpGradeDialog(Upgrade upgrade) {
        super();
        this.upgrade = upgrade;
    }

    @Override
    public void bindView(View view) {
        // Created before the null check so download always has a dialog to show.
        mDialog = new SpotsDialog(getContext(), getResources().getString(R.string.downloading) + "....");
        unbinder = ButterKnife.bind(this, view);

        // Without an Upgrade the dialog keeps its layout defaults and no download intent is
        // prepared.
        if (upgrade == null) {
            return;
        }

        // The url goes both into the shared Config value and into the intent extra that
        // DownloadService2 receives.
        Config.UPDATAURL = upgrade.url;
        intent.putExtra("url", upgrade.url);
        intent.setClass(getContext(), DownloadService2.class);

        if (!StringUtil.isEmpty(upgrade.title))
            tvUpgradetitle.setText(upgrade.title);
        if (!StringUtil.isEmpty(upgrade.message))
            tvUpmessage.setText(upgrade.message);
        String headpho = !StringUtil.isEmpty(upgrade.headphoto) ? upgrade.headphoto : UserSession.getSelfHeadpho();
        ivUpgradeHeadpho.loadHead(headpho);

        // Config.isForced is a global string; only the exact value "1" switches the dialog into
        // forced mode.
        if (StringUtil.equals(Config.isForced, "1")) {
            if (!TextUtils.isEmpty(upgrade.btnName))
                rbUp.setText(StringUtil.show(upgrade.btnName));


            rbWait.setVisibility(View.GONE);
            tvRemind.setVisibility(View.GONE);
        }

    }


    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_upgrade;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_up:
                // On wifi the download starts at once; on any other connection the user must
                // confirm first.
                if (NetworkUtil.isWifiConnected()) {
                    download();
                } else {
                    // The confirm dialog cannot be cancelled by tapping outside, so the user has
                    // to choose confirm or cancel.
                    final AlertDialog dialog = new AlertDialog(getContext()).builder();
                    dialog.setMsg(getResources().getString(R.string.no_wifi));
                    dialog.setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            download();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).setCancelable(false).show();
                }

                break;
            case R.id.rb_wait:
                // In forced mode choosing later closes the activity through the application object
                // instead of letting the user continue.
                if (StringUtil.equals(Config.isForced, "1")) {
                    MiChatApplication.getContext().finishActivity();
                }
                dismiss();
                break;
            case R.id.tv_remind:
                // The upgrade title serves as the version marker that is remembered; an empty
                // title stores nothing but still closes the dialog.
                String ver = upgrade.title;
                if (!TextUtils.isEmpty(ver)) {

                    // Saved in the "sys_setting" preferences under APP_UPDATE_REMIND.
                    new SPUtil("sys_setting").put(SPUtil.APP_UPDATE_REMIND, ver);
                }
                dismiss();
        }
    }

    private void download() {
        //强制升级且后台下载时，把升级信息传给安装页面
        if (StringUtil.equals(Config.isForced, "1") && upgrade.quietDownload) {
            // Adds the whole Upgrade as the "data" extra, the same key from which InstallDialog
            // reads its Upgrade.
            intent.putExtra("data", upgrade);
        }
        // Started through the application context so the service start does not depend on this
        // dialog's context.
        ServiceUtil.startService(MiChatApplication.getContext(), intent);//开启下载服务

        // A quiet download closes the dialog at once; otherwise the progress dialog stays up over
        // it.
        if (upgrade.quietDownload) {
            dismiss();
        } else {
            mDialog.show();
        }
    }


}
