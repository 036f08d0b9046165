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

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getBtnStartColor() {
        return btnStartColor;
    }

    public void setBtnStartColor(String btnStartColor) {
        this.btnStartColor = btnStartColor;
    }

    public String getBtnEndColor() {
        return btnEndColor;
    }

    public void setBtnEndColor(String btnEndColor) {
        this.btnEndColor = btnEndColor;
    }

    public long getBtnAnimalDurtion() {
        return btnAnimalDurtion;
    }

    public void setBtnAnimalDurtion(long btnAnimalDurtion) {
        this.btnAnimalDurtion = btnAnimalDurtion;
    }

    public boolean isDismiss() {
        return "1".equals(dismiss) || "true".equalsIgnoreCase(dismiss);
    }

    public void setDismiss(boolean dismiss) {
        this.dismiss = dismiss ? "1" : "0";
    }
}
