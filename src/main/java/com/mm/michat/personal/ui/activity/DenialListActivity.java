package com.mm.michat.personal.ui.activity;

import android.view.View;

import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.personal.entity.AllListInfo;
import com.mm.michat.personal.entity.DenialListReqParam;

import java.util.List;

/**
 * The blacklist: the users the own account blocked, page by page. "Remove" unblocks a user and
 * drops the row (FriendshipService tells open screens through a DenialEvent); a row opens the
 * user's profile.
 */
public class DenialListActivity extends RelationListActivity {

    private final DenialListReqParam reqParam = new DenialListReqParam();
    private final FriendshipService friendshipService = new FriendshipService();

    @Override
    protected String getListType() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.personal_title_blacklist);
    }

    @Override
    protected void initView() {
        super.initView();
        tvEmpty.setText(R.string.personal_blacklist_empty);
    }

    @Override
    protected void fetch(boolean refresh, final ReqCallback<List<AllListInfo>> callback) {
        if (refresh) {
            reqParam.pagenum = 0;
            reqParam.lasttime = 0;
        }
        friendshipService.getDenialList(reqParam, new ReqCallback<List<AllListInfo>>() {
            @Override
            public void onSuccess(List<AllListInfo> page) {
                reqParam.pagenum++;
                callback.onSuccess(page);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    @Override
    protected void bindRow(UserHolder holder, final AllListInfo user) {
        holder.tvDesc.setText(StringUtil.show(user.memotext));
        holder.tvAction.setVisibility(View.VISIBLE);
        holder.tvAction.setText(R.string.personal_blacklist_remove);
        holder.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revert(user);
            }
        });
    }

    private void revert(final AllListInfo user) {
        friendshipService.revertDenial(user.userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String message) {
                removeRow(user);
                ToastUtil.showShortToastCenter(getString(R.string.personal_blacklist_removed));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(StringUtil.isEmpty(msg) ? getString(R.string.base_net_error) : msg);
            }
        });
    }
}
