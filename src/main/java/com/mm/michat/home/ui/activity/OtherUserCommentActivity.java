/*
 * Shows the comment tags a user has received, each with its count, in a four-column grid.
 * `getIntentData` stores the "userid" extra, which `initView` needs to choose the title and which
 * `initData` sends to `UserService`. A non-empty reply replaces the adapter contents and is kept
 * in `otherUserCommentList`. The activity registers on EventBus in `onCreate` and unregisters in
 * `onDestroy`, and a `RefreshOtherUserInfoEvent` between those calls runs `initData` again.
 */
package com.mm.michat.home.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.entity.CommentBean;
import com.mm.michat.home.event.RefreshOtherUserInfoEvent;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.ui.widget.GridSpacingItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherUserCommentActivity extends MichatBaseActivity {

    @BindView(R.id.easyrectclerview_honors)
    EasyRecyclerView easyrectclerviewHonors;

    private RecyclerArrayAdapter<CommentBean.ListBean> otherCommentAdapter;
    private String userid;
    /**
     * Last non-empty list from the server, which `initData` pushes back into the adapter before
     * each new request.
     */
    List<CommentBean.ListBean> otherUserCommentList;

    View errorView, emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // May be null if the extra is missing; the title check below then falls to the other-user
        // text.
        userid = getIntent().getStringExtra("userid");
    }


    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {

        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        // The own-comments title is used only when userid is non-empty and equals the session user
        // id; a null, empty or different id gives the other-user title.
        if(!StringUtil.isEmpty(userid) && userid.equals(UserSession.getUserid())){
            titleBar.setCenterText("我的评价", R.color.white);
        }else{
            titleBar.setCenterText("TA的评价", R.color.white);
        }
        titleBar.setTitleBarCall(this);

        // Every row uses the same holder type, so the view type argument is not consulted.
        otherCommentAdapter = new RecyclerArrayAdapter<CommentBean.ListBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewtype) {
                return new OtherCommentViewHolder(parent);
            }
        };
        otherCommentAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        // Span count 4 must match the first argument of the spacing decoration on the next line so
        // gaps are computed per column.
        easyrectclerviewHonors.setLayoutManager(new GridLayoutManager(this, 4));
        easyrectclerviewHonors.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
        easyrectclerviewHonors.setAdapter(otherCommentAdapter);


        errorView = easyrectclerviewHonors.getErrorView();
        emptyView = easyrectclerviewHonors.getEmptyView();
        // The recycler's empty view is reused with a gift icon and a no-data message in place of
        // its default content.
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("没有数据哦~");
    }

    @Override
    protected void initData() {
        // On a repeat call this shows the cached list at once, so the grid is filled while the new
        // request is pending; on the first call the list is null and this is skipped.
        if(otherUserCommentList!=null && otherUserCommentList.size()>0){
            otherCommentAdapter.clear();
            otherCommentAdapter.addAll(otherUserCommentList);
        }
        new UserService().getUserComment(userid, new ReqCallback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean comments) {
                // Only a non-null, non-empty list replaces the content; an empty or null list
                // leaves the current items and cache in place.
                if (comments.getList() != null && comments.getList().size()>0) {
                    otherUserCommentList = comments.getList();
                    otherCommentAdapter.clear();
                    otherCommentAdapter.addAll(comments.getList());
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
            }
        });
    }

    /**
     * MAIN thread mode keeps the adapter changes made through `initData` on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshOtherUserInfoEvent event){
        // `isDestroyed` is checked only from API 18 upward; on lower versions the event goes to
        // `initData` without this guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event != null) {
            initData();
        }
    }

    public class OtherCommentViewHolder extends BaseViewHolder<CommentBean.ListBean> {

        TextView tvHonorsname;

        public OtherCommentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_comment_dialog_list);
            tvHonorsname = $(R.id.tv_honorsname);
        }

        @Override
        public void setData(CommentBean.ListBean comment){
            // Label is tag followed by the count in parentheses, e.g. tag "kind" with num 3 shows
            // "kind(3)".
            tvHonorsname.setText(comment.getTag()+"("+comment.getNum()+")");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration here is paired with the unregister in `onDestroy`, so events reach this
        // activity only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserhonors;

    }

}
