package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.CommentBean;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.personal.service.UserService;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 通话结束后的评价（对话框样式的页面）：显示对方头像与评价标签，选几个标签后提交。
 * Extras: userid（被评价的人）, CallId（这次通话）。
 */
public class CommentDialog extends MichatBaseActivity {

    CircleImageView civFriendhead;
    RelativeLayout rlHeadpho;
    EasyRecyclerView easyrectclerviewHonors;

    private String userid;
    private String callId;
    private final Set<String> selected = new LinkedHashSet<>();
    private RecyclerArrayAdapter<CommentBean.ListBean> tagAdapter;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        userid = getIntent().getStringExtra("userid");
        callId = getIntent().getStringExtra("CallId");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_call_comment;
    }

    @Override
    protected void initView() {
        super.initView();
        OtherUserInfoReqParam other = OtherUserInfoDB.getOtherUserInfo(userid);
        if (other != null && !StringUtil.isEmpty(other.smallheadpho)) {
            Glide.with(this).load(other.smallheadpho).placeholder(R.drawable.head_default).into(civFriendhead);
        }
        tagAdapter = new RecyclerArrayAdapter<CommentBean.ListBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new TagViewHolder(parent);
            }
        };
        tagAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String tag = tagAdapter.getAllData().get(position).getTag();
                if (!selected.remove(tag)) {
                    selected.add(tag);
                }
                tagAdapter.notifyDataSetChanged();
            }
        });
        easyrectclerviewHonors.setLayoutManager(new GridLayoutManager(this, 3));
        easyrectclerviewHonors.setAdapter(tagAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // the tags others gave this user first, then the standard ones not yet among them
        showTags(new ArrayList<CommentBean.ListBean>());
        new UserService().getUserComment(userid, new ReqCallback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean bean) {
                if (!isFinishing() && bean != null && bean.getList() != null) {
                    showTags(bean.getList());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    private void showTags(List<CommentBean.ListBean> given) {
        List<CommentBean.ListBean> tags = new ArrayList<>(given);
        Set<String> names = new LinkedHashSet<>();
        for (CommentBean.ListBean bean : given) {
            names.add(bean.getTag());
        }
        for (String tag : getResources().getStringArray(R.array.call_comment_tags)) {
            if (names.add(tag)) {
                tags.add(new CommentBean.ListBean(tag, "0"));
            }
        }
        tagAdapter.clear();
        tagAdapter.addAll(tags);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.rb_follow:
                if (selected.isEmpty()) {
                    ToastUtil.showShortToastCenter(getString(R.string.comment_choose_tag));
                    return;
                }
                new FriendshipService().commentUser(userid, callId, StringUtil.show(join(selected)), new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtil.showShortToastCenter(StringUtil.isEmpty(msg) ? getString(R.string.success) : msg);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtil.showShortToastCenter(errMsg);
                    }
                });
                finish();
                break;
            default:
                break;
        }
    }

    private static String join(Set<String> tags) {
        StringBuilder sb = new StringBuilder();
        for (String tag : tags) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(tag);
        }
        return sb.toString();
    }

    private class TagViewHolder extends BaseViewHolder<CommentBean.ListBean> {
        private final TextView tvTag;

        TagViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_comment_dialog_list);
            tvTag = $(R.id.tv_honorsname);
        }

        @Override
        public void setData(CommentBean.ListBean data) {
            tvTag.setText(data.getTag());
            tvTag.setSelected(selected.contains(data.getTag()));
            tvTag.setTextColor(selected.contains(data.getTag()) ? 0xFFFF6799 : 0xFF333333);
        }
    }
}
