/*
 * Shows a list of comments as child rows of this layout, rebuilding every row from mDatas whenever
 * the list changes instead of recycling views. setDatas and addDatas change mDatas and then call
 * notifyDataSetChanged, which removes all children and inflates one row per entry through getView.
 * Each row binds avatar, name, age, gender badge, time, emoticon-filtered content and praise
 * count. It also wires a praise tap that sends a request through UserService and, on success,
 * writes the new state into the shared bean and the count text.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.ui.widget.emoticons.QqEmoticonsUtil;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.entity.DynamicCommentBean;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.personal.service.UserService;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends LinearLayout {
    /**
     * Backing list, handed out by reference through getmDatas; it starts empty and this class only
     * grows it, through setDatas and addDatas.
     */
    private List<DynamicCommentBean.CommentDataBean> mDatas = new ArrayList<DynamicCommentBean.CommentDataBean>();
    private OnCommentListChangener onItemClickListener;
    private LayoutInflater layoutInflater;

    /**
     * Constructor context, used for string and colour resources and for opening a user's profile.
     */
    Context context;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        layoutInflater = LayoutInflater.from(getContext());
    }

    /**
     * Throws away every child and re-inflates all rows, so the cost grows with the list size; a
     * null or empty list leaves the view with no children.
     */
    public void notifyDataSetChanged() {
        this.removeAllViews();
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mDatas.size(); i++) {

            View view = getView(i);
            if (view == null) {
                // Stops the rebuild part-way, leaving only the rows added before this position.
                throw new NullPointerException(
                        "listview item layout is null, please check getView()...");
            }
            // Passing index i keeps child order equal to mDatas order, and the shared params make
            // every row full width and as tall as its content.
            this.addView(view, i, layoutParams);
        }

    }

    private View getView(final int position) {
        // Inflating with a null parent drops the layout params of the XML root, which is why
        // notifyDataSetChanged supplies its own params when adding the row.
        final View view = layoutInflater.inflate(R.layout.item_dynamic_comment, null, false);
        final DynamicCommentBean.CommentDataBean t = mDatas.get(position);
        // A null entry still yields an unbound row, so child positions stay aligned with list
        // positions.
        if (t == null) {
            return view;
        }

        final CircleImageView cirheadpho = (CircleImageView) view.findViewById(R.id.cirheadpho);
        final TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
        final LinearLayout ll_sex_age = (LinearLayout) view.findViewById(R.id.ll_sex_age);
        final TextView tv_age = (TextView) view.findViewById(R.id.tv_age);
        final ImageView iv_sex = (ImageView) view.findViewById(R.id.iv_sex);
        final TextView tv_seecount = (TextView) view.findViewById(R.id.tv_seecount);
        final RelativeLayout layout_evaluationok = (RelativeLayout) view.findViewById(R.id.layout_evaluationok);
        final TextView tv_evaluationok = (TextView) view.findViewById(R.id.tv_evaluationok);
        final ShineButton sb_evaluationok = (ShineButton) view.findViewById(R.id.sb_evaluationok);
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

        // Loading through the application context ties the image request to the app rather than to
        // this view's Activity; the default head image covers both loading and failure.
        Glide.with(MiChatApplication.getContext()).load(t.getHeadimg())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.head_default)
                        .error(R.drawable.head_default)
                )
                .into(cirheadpho);
        tv_nickname.setText(StringUtil.show(t.getNickname()));
        tv_age.setText(StringUtil.show(t.getAge()));

        // "2" marks a female user
        if (!StringUtil.equals(t.getGender(), "2")) {
            iv_sex.setImageResource(R.drawable.common_icon_man);
            ll_sex_age.setBackgroundResource(R.drawable.yuannan);
        } else {
            iv_sex.setImageResource(R.drawable.common_icon_woman);
            ll_sex_age.setBackgroundResource(R.drawable.yuannv);
        }
        tv_seecount.setText(StringUtil.show(t.getDateline()));
        QqEmoticonsUtil.spannableEmoticonFilter(tv_content, StringUtil.show(t.getContent()));
        tv_evaluationok.setText(StringUtil.show(t.getPraise()));
        // An already-praised comment gets a checked, disabled button, so it can't be praised again
        // from this row.
        if (t.isHaspraise()) {
            sb_evaluationok.setChecked(true);
            sb_evaluationok.setEnabled(false);
        } else {
            sb_evaluationok.setChecked(false);
            sb_evaluationok.setEnabled(true);
        }
        // With the button not clickable, taps fall through to the surrounding layout_evaluationok,
        // whose listener below is the only place praise is handled.
        sb_evaluationok.setClickable(false);

        layout_evaluationok.setOnClickListener(v -> {
            // The bean is read at tap time, so a praise confirmed earlier by onSuccess also blocks
            // later taps on the same row.
            if (t.isHaspraise()) {
                return;
            }
            // The button animates to checked before the request returns. onFail shows the
            // message and unchecks the button.
            sb_evaluationok.setChecked(true, true);
            new UserService().praiseComment(t.getId(), new ReqCallback<String>() {
                @Override
                public void onSuccess(String responseInfo) {
                    String success = context.getResources().getString(R.string.success);
                    String addzan = context.getResources().getString(R.string.add_zan);
                    t.setHaspraise(true);
                    // The new count comes from the stored text, for example "12" becomes "13";
                    // writing it back into the bean means a later rebuild shows the same number.
                    int count = StringUtil.parseInteger(t.getPraise(), 0) + 1;
                    String strcount = String.valueOf(count);
                    t.setPraise(strcount);
                    tv_evaluationok.setText(StringUtil.show(strcount));

                    ToastUtil.showShortToastCenter(addzan + success);
                }

                @Override
                public void onFail(int errorCode, String desc) {
                    sb_evaluationok.setChecked(false);
                    ToastUtil.showShortToastCenter(desc);
                }
            });
        });
        // Tapping the avatar opens the profile of the comment's author, found by its user id.
        cirheadpho.setOnClickListener(v -> HomeIntentManager.navToOtherUserInfoActivity(context, t.getUserid()));
        return view;
    }

    private SpannableString setClickableSpan(String content, String value) {
        SpannableString subjectSpanText = new SpannableString(content);
        subjectSpanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.base_color_1e1e1e)), 0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    /**
     * Appends to the current entries rather than replacing them, then rebuilds every row; datas
     * must not be null, since addAll is called on it.
     */
    public void setDatas(List<DynamicCommentBean.CommentDataBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public List<DynamicCommentBean.CommentDataBean> getmDatas() {
        return mDatas;
    }

    /**
     * A null comment is ignored; a new one goes in at index 0 so it appears as the first row after
     * the rebuild.
     */
    public void addDatas(DynamicCommentBean.CommentDataBean commentdata) {
        if (commentdata == null) return;
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.add(0, commentdata);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnCommentListChangener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for list events; the host supplies an implementation through
     * setOnItemClickListener.
     */
    public interface OnCommentListChangener {
        void more();

        void onItemClick(int position);

        void onItemLongClick(int position);
    }

}
