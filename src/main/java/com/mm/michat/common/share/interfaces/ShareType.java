package com.mm.michat.common.share.interfaces;

/**
 * Where a share goes: a WeChat chat, WeChat Moments, a QQ chat or QQ Zone.
 */
public enum ShareType {
    WECHAT,
    WECHAT_FRIENDS,
    QQ,
    QZONE
}
