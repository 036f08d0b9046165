package com.mm.michat.personal.entity;

/**
 * The level-up popup of the "my" page: an animated image, an optional gradient button that opens
 * url, and whether the popup closes itself when the animation ends.
 */
public class UpgradeInfo {
    private String image_url;
    private String url;
    private String btnText;
    private String btnStartColor;
    private String btnEndColor;
    private long btnAnimalDurtion;
    /** "1" or "true" closes the popup when the animation ends. */
    private String dismiss;

    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBtnStartColor() {
        return btnStartColor;
    }

    public String getBtnEndColor() {
        return btnEndColor;
    }

    public long getBtnAnimalDurtion() {
        return btnAnimalDurtion;
    }

    public boolean isDismiss() {
        return "1".equals(dismiss) || "true".equalsIgnoreCase(dismiss);
    }
}
