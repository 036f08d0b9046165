package com.mm.michat.base.utils.manager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.ui.fragment.InstallDialog;
import com.mm.michat.personal.ui.fragment.UpGradeDialog;

/**
 * App upgrades: offers a new version in UpGradeDialog (which starts the download), and once the
 * package is downloaded opens InstallDialog to install it.
 */
public class UpdateManager {

    private static UpdateManager instance;

    public static synchronized UpdateManager getInstance() {
        if (instance == null) instance = new UpdateManager();
        return instance;
    }

    /**
     * Shows the upgrade offer. An automatic check (manual false) stays silent for a version the
     * user asked not to be reminded of again, unless the upgrade is forced; a check the user
     * started from the about screen always shows it.
     */
    public void update(Upgrade upgrade, FragmentManager fragmentManager, boolean manual) {
        if (upgrade == null || StringUtil.isEmpty(upgrade.url) || fragmentManager == null) return;
        Config.isForced = StringUtil.equals(upgrade.isForced, "1") ? "1" : "0";
        if (!manual && !StringUtil.equals(Config.isForced, "1")) {
            String remindOff = new SPUtil("sys_setting").getString(SPUtil.APP_UPDATE_REMIND, "");
            if (!StringUtil.isEmpty(upgrade.title) && StringUtil.equals(remindOff, upgrade.title)) return;
        }
        new UpGradeDialog(upgrade).show(fragmentManager);
    }

    /** Opens the install screen for the downloaded package. */
    public void install(Activity activity, Upgrade upgrade, String filePath) {
        if (activity == null || upgrade == null || StringUtil.isEmpty(filePath)) return;
        Intent intent = new Intent(activity, InstallDialog.class);
        intent.putExtra("data", upgrade);
        intent.putExtra("name", filePath);
        activity.startActivity(intent);
    }
}
