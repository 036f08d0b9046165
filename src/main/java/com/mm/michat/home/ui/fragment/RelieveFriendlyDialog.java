/*
 * Shows a centred dialog asking whether to end a relationship with another user, whose details
 * come from an AllListInfo stored in the arguments bundle. bindView binds the views with
 * ButterKnife, reads the info back and renders a message with the nickname, friendtitle and
 * goldcoin highlighted. Tapping the relieve button opens a second AlertDialog. Confirming it calls
 * FriendshipService.relieveUserFriendly with the userid, and the callback posts refresh events or
 * reports the error before closing. The Unbinder created in bindView is released in onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.home.event.RefreshFriendEvent;
import com.mm.michat.home.event.RefreshMySelfInfoEvent;
import com.mm.michat.personal.entity.AllListInfo;

import org.greenrobot.eventbus.EventBus;

public class RelieveFriendlyDialog extends BaseCenterDialog {
    @BindView(R.id.tv_relieve)
    TextView tvRelieve;
    @BindView(R.id.rb_relieve)
    RoundButton rbRelieve;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    Unbinder unbinder;

    AllListInfo allListInfo;

    /**
     * Public no-argument constructor, as the fragment framework needs for recreation; it sets no
     * arguments.
     */
    public RelieveFriendlyDialog() {

    }

    /**
     * bindView reads allListInfo from the arguments, which survive the dialog's recreation, so the
     * dialog must be built with this constructor before it is first shown.
     */
    public RelieveFriendlyDialog(AllListInfo allListInfo) {
        Bundle args = new Bundle();
        args.putSerializable("allListInfo", allListInfo);
        setArguments(args);
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        // The cast gets back the object stored by the one-argument constructor. Its fields feed
        // the message text below and the userid sent when the user confirms.
        allListInfo = (AllListInfo) getArguments().getSerializable("allListInfo");

        // The message is built as HTML so each value sits inside its own font colour tag.
        // Html.fromHtml then turns those tags into coloured spans for the TextView.
        String mysql = "解除与“<font color='#ffce21'>" + allListInfo.nickname + "</font>”之间的“<font color='#ffce21'>"
                + allListInfo.friendtitle + "</font>”关系,需要“<font color='#ffce21'>" + allListInfo.goldcoin + "</font>”个约币。";

        tvRelieve.setText(Html.fromHtml(mysql));
    }


    @Override
    public int getLayoutRes() {
        return R.layout.center_relievefriendly;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super so the view fields and click listeners are cleared only once the base
        // class has finished tearing down the view.
        unbinder.unbind();
    }

    @OnClick({R.id.rb_relieve, R.id.iv_close})
    public void onViewClicked(View view) {
        // Both ids are wired to this method by the binding class, which wraps each listener in a
        // debouncing click listener.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_relieve:
                // builder() returns the AlertDialog itself, so the message and buttons below are
                // set on the instance that is shown.
                AlertDialog dialog = new AlertDialog(getContext()).builder();
                dialog.setMsg("确认和她解除关系？");
                dialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is sent only from the alert's confirm button, never straight
                        // from rb_relieve.
                        new FriendshipService().relieveUserFriendly(allListInfo.userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                //刷新朋友列表
                                EventBus.getDefault().post(new RefreshFriendEvent("all"));
                                //刷新自己身上信息
                                EventBus.getDefault().post(new RefreshMySelfInfoEvent());
                                ToastUtil.showShortToastCenter(result);
                                dismiss();
                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                // Error code 502 gets a fixed balance toast, and msg is handed to
                                // PaseJsonData.parseWebViewTag instead of being shown. When the
                                // fragment is no longer attached, getContext() is null, so the
                                // application context is used instead.
                                if (errCode == 502) {

                                    ToastUtil.showShortToastCenter("花朵余额不足");

                                    if (getContext() != null) {
                                        PaseJsonData.parseWebViewTag(msg, getContext());
                                    } else {
                                        Context context = MiChatApplication.getContext();
                                        PaseJsonData.parseWebViewTag(msg, context);
                                    }
                                } else {
                                    ToastUtil.showShortToastCenter(msg);
                                }
                                // The dialog closes on every failure path as well as on success.
                                dismiss();
                            }
                        });
                    }
                });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inside this anonymous listener, dismiss() is the fragment's own method,
                        // so cancelling closes the relieve dialog itself.
                        dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }
}
