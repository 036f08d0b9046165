package com.mm.michat.personal.event;

import com.mm.michat.personal.entity.Upgrade;

/**
 * Posted when an update APK has been downloaded: the update it belongs to and the file to install.
 */
public class IntallEvent {
    private final Upgrade upgrade;
    private final String filePath;

    public IntallEvent(Upgrade upgrade, String filePath) {
        this.upgrade = upgrade;
        this.filePath = filePath;
    }

    public Upgrade getUpgrade() {
        return upgrade;
    }

    public String getFilePath() {
        return filePath;
    }
}
