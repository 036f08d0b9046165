package com.mm.michat.chat.entity;

/**
 * A blind-date invitation sent over IM (UserAction 1795 invite, 1796 invite to the mic, 1797
 * cancelled), or a sign-in notice (Ext "signdate"). userId is the IM peer that sent it, filled in on
 * receipt; title keeps the whole message text for the sign-in notice.
 */
public class YaoQingBean {
    private int UserAction;
    private String ActionParam;
    private CustomInfoBean CustomInfo;
    private String Ext;
    private String userid;
    private transient String userId;
    private transient String title;

    public int getUserAction() {
        return UserAction;
    }

    public void setUserAction(int userAction) {
        UserAction = userAction;
    }

    public String getActionParam() {
        return ActionParam == null ? "" : ActionParam;
    }

    public void setActionParam(String actionParam) {
        ActionParam = actionParam;
    }

    public CustomInfoBean getCustomInfo() {
        return CustomInfo;
    }

    public void setCustomInfo(CustomInfoBean customInfo) {
        CustomInfo = customInfo;
    }

    public String getExt() {
        return Ext;
    }

    public void setExt(String ext) {
        Ext = ext;
    }

    /** The user named in the message body. */
    public String getUserid() {
        return userid;
    }

    /** The IM peer that sent the message. */
    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
