package com.mm.michat.personal.event;

/**
 * Posted after a setting of the own account changed, so the settings screens reload it.
 */
public class RefreshSystemSettingEvent {
    private final String key;

    public RefreshSystemSettingEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
