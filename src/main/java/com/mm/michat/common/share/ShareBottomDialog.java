package com.mm.michat.common.share;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mm.michat.R;
import com.mm.michat.base.utils.ClipboardManagerUtils;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.impl.QZoneShare;
import com.mm.michat.common.share.impl.QqShare;
import com.mm.michat.common.share.impl.WechatShare;
import com.mm.michat.common.share.interfaces.IShareCallBack;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.BaseCenterDialog;

import java.lang.ref.WeakReference;

/**
 * The share sheet at the bottom of the screen: WeChat chat, WeChat Moments, QQ, QQ Zone or copy
 * the link of a ShareInfo (a profile or a post).
 */
public class ShareBottomDialog extends BaseCenterDialog implements View.OnClickListener {
    private Context context;
    private ShareInfo shareInfo;

    public ShareBottomDialog() {
    }

    public ShareBottomDialog(Context context, ShareInfo shareInfo) {
        this.context = context;
        this.shareInfo = shareInfo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_dialog_share_bottom;
    }

    @Override
    public void bindView(View v) {
        v.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        v.findViewById(R.id.tv_share_moments).setOnClickListener(this);
        v.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        v.findViewById(R.id.tv_share_qzone).setOnClickListener(this);
        v.findViewById(R.id.tv_share_copy).setOnClickListener(this);
        v.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_share_cancel) {
            dismiss();
            return;
        }
        if (shareInfo == null) {
            ToastUtil.showShortToastCenter(getString(R.string.common_share_nothing));
            dismiss();
            return;
        }
        Activity activity = getActivity();
        ShareContent content = new ShareContent();
        content.title = shareInfo.title;
        content.content = shareInfo.body;
        content.url = shareInfo.url;
        content.imageUrl = shareInfo.imgurl;
        IShareCallBack callBack = new IShareCallBack() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onComplete(Object o) {
            }

            @Override
            public void onError(Exception e) {
                ToastUtil.showShortToastCenter(getString(R.string.common_share_failed));
            }
        };
        if (id == R.id.tv_share_wechat || id == R.id.tv_share_moments) {
            content.shareType = id == R.id.tv_share_wechat ? ShareType.WECHAT : ShareType.WECHAT_FRIENDS;
            new WechatShare(activity, shareInfo.wx_shareappid).share(content, callBack);
        } else if (id == R.id.tv_share_qq) {
            QqShare qqShare = new QqShare(new WeakReference<>(activity), shareInfo.qq_shareappid);
            qqShare.share(content, callBack);
            qqShare.releaseResource();
        } else if (id == R.id.tv_share_qzone) {
            QZoneShare qZoneShare = new QZoneShare(new WeakReference<>(activity), shareInfo.qq_shareappid);
            qZoneShare.share(content, callBack);
            qZoneShare.releaseResource();
        } else if (id == R.id.tv_share_copy) {
            ClipboardManagerUtils.copy(context != null ? context : activity, shareInfo.url);
            ToastUtil.showShortToastCenter(getString(R.string.common_share_copied));
        }
        dismiss();
    }
}
