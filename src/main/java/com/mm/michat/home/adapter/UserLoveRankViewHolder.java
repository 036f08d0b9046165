/*
 * Renders one row of a ranking list that pairs a sending user (from_ fields) with a receiving
 * user. The row shows both nicknames and avatars, falling back to a default image when empty.
 * Styling is chosen by row position: distinct styles for the top three, and a shared style plus a
 * rank number for the rest, followed by the row's num value. When the session sex is not "2", both
 * avatars open a guard detail dialog for the pair, loaded through getGuardInfo with the "ranking"
 * source and the holder's timetype. The dialog is shown on the FragmentManager given at
 * construction, so that manager must still be usable when an avatar is tapped.
 */
package com.mm.michat.home.adapter;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.shinebutton.PorterShapeImageView;
import com.mm.michat.R;
import com.mm.michat.base.utils.NoDoubleClickUtils;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.entity.GuardDetailInfo;
import com.mm.michat.home.ui.fragment.GuardDialog;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.LoveRankModel;
import com.mm.michat.personal.service.UserService;

public class UserLoveRankViewHolder extends BaseViewHolder<LoveRankModel> {
    TextView tvLadynickname;
    TextView tvMannickname;
    PorterShapeImageView cirmanheadpho;
    PorterShapeImageView cirladyheadpho;
    RelativeLayout rlManpho;
    RelativeLayout rlLadypho;
    ImageView ivPaiming;
    TextView atvPaimingno;
    RelativeLayout rlPaiming;
    TextView tvFristrankcharmtitle;
    TextView tvFristrankcharmvalue;

    boolean isSelf;
    boolean isFollower = false;


    /**
     * Service instances are created per holder and reused for every tap on this row.
     */
    private UserService userService = new UserService();
    private FriendshipService friendshipService = new FriendshipService();

    public FragmentManager fragmentManager;

    String timetype;
    String datatype;

    /**
     * timetype is later passed to both the guard request and the dialog.
     */
    public UserLoveRankViewHolder(ViewGroup parent, FragmentManager fragmentManager, String datatype, String timetype) {
        super(parent, R.layout.item_loverankcontent);
        this.fragmentManager = fragmentManager;
        this.datatype = datatype;
        this.timetype = timetype;
        tvLadynickname = $(R.id.tv_ladynickname);
        tvMannickname = $(R.id.tv_mannickname);
        cirmanheadpho = $(R.id.cirmanheadpho);
        cirladyheadpho = $(R.id.cirladyheadpho);
        rlManpho = $(R.id.rl_manpho);
        rlLadypho = $(R.id.rl_ladypho);
        ivPaiming = $(R.id.iv_paiming);
        atvPaimingno = $(R.id.atv_paiming);
        rlPaiming = $(R.id.rl_paiming);
        tvFristrankcharmtitle = $(R.id.tv_fristrankcharmtitle);
        tvFristrankcharmvalue = $(R.id.tv_fristrankcharmvalue);

    }

    @Override
    public void setData(final LoveRankModel data) {
        // Empty names are set to an empty string explicitly, so a reused holder does not keep the
        // previous row's text.
        if (!StringUtil.isEmpty(data.nickname)) {
            tvLadynickname.setText(data.nickname);
        } else {
            tvLadynickname.setText("");
        }

        if (!StringUtil.isEmpty(data.from_nickname)) {
            tvMannickname.setText(data.from_nickname);
        } else {
            tvMannickname.setText("");
        }

        // An empty URL loads head_default instead of leaving the previous row's avatar in place.
        if (!StringUtil.isEmpty(data.from_headpho)) {
            Glide.with(cirmanheadpho.getContext()).asBitmap().load(data.from_headpho).into(cirmanheadpho);
        } else {
            Glide.with(cirmanheadpho.getContext()).asBitmap().load(R.drawable.head_default).into(cirmanheadpho);
        }
        if (!StringUtil.isEmpty(data.headpho)) {
            Glide.with(cirladyheadpho.getContext()).asBitmap().load(data.headpho).into(cirladyheadpho);
        } else {
            Glide.with(cirladyheadpho.getContext()).asBitmap().load(R.drawable.head_default).into(cirladyheadpho);
        }

        // getPosition is the holder's list position. Positions 0 to 2 hide the numeric rank and
        // use their own hearts, badge, backgrounds and text color; every later row shares the
        // fourth style.
        if (getPosition() == 0) {
            rlManpho.setBackgroundResource(R.drawable.heartno1);
            rlLadypho.setBackgroundResource(R.drawable.heartno1);
            ivPaiming.setImageResource(R.drawable.loverankno1);
            atvPaimingno.setVisibility(View.GONE);
            tvFristrankcharmtitle.setBackgroundResource(R.drawable.bg_loverankno1);
            tvFristrankcharmvalue.setBackgroundResource(R.drawable.bg_loverankvolue1);
            tvFristrankcharmvalue.setTextColor(getContext().getResources().getColor(R.color.loverankno1));
        } else if (getPosition() == 1) {
            rlManpho.setBackgroundResource(R.drawable.heartno2);
            rlLadypho.setBackgroundResource(R.drawable.heartno2);
            ivPaiming.setImageResource(R.drawable.loverankno2);
            atvPaimingno.setVisibility(View.GONE);

            tvFristrankcharmtitle.setBackgroundResource(R.drawable.bg_loverankno2);
            tvFristrankcharmvalue.setBackgroundResource(R.drawable.bg_loverankvolue2);
            tvFristrankcharmvalue.setTextColor(getContext().getResources().getColor(R.color.loverankno2));

        } else if (getPosition() == 2) {
            rlManpho.setBackgroundResource(R.drawable.heartno3);
            rlLadypho.setBackgroundResource(R.drawable.heartno3);
            ivPaiming.setImageResource(R.drawable.loverankno3);
            atvPaimingno.setVisibility(View.GONE);

            tvFristrankcharmtitle.setBackgroundResource(R.drawable.bg_loverankno3);
            tvFristrankcharmvalue.setBackgroundResource(R.drawable.bg_loverankvolue3);
            tvFristrankcharmvalue.setTextColor(getContext().getResources().getColor(R.color.loverankno3));
        } else {
            rlManpho.setBackgroundResource(R.drawable.heartno4);
            rlLadypho.setBackgroundResource(R.drawable.heartno4);
            ivPaiming.setImageResource(R.drawable.loverankno4);
            // Only rows past the top three show a number, and it is one-based. For example,
            // position 3 displays 4.
            atvPaimingno.setVisibility(View.VISIBLE);
            atvPaimingno.setText((getPosition() + 1) + "");
            tvFristrankcharmtitle.setBackgroundResource(R.drawable.bg_loverankno4);
            tvFristrankcharmvalue.setBackgroundResource(R.drawable.bg_loverankvolue4);
            tvFristrankcharmvalue.setTextColor(getContext().getResources().getColor(R.color.loverankno4));
        }
        // num is joined with an empty string, so it is shown in its plain string form.
        tvFristrankcharmvalue.setText(data.num + "");
        StringUtil.isEmpty(data.userid);
        // Listeners are attached only when the session sex is anything other than "2"; otherwise
        // this call attaches none.
        boolean isMan = !"2".equals(UserSession.getUserSex());

        if (isMan) {
            cirmanheadpho.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // hide equal to 1 blocks the dialog for this row.
                    if (data.hide == 1) {
                        return;
                    }
                    // The tap is ignored when NoDoubleClickUtils reports a repeat tap on this view
                    // id, when either user id is empty, or when both ids are the same user.
                    if (NoDoubleClickUtils.isDoubleClick(v.getId())) {
                        return;
                    } else if (StringUtil.isEmpty(data.from_userid) || StringUtil.isEmpty(data.userid)) {
                        return;
                    } else if (data.from_userid.equals(data.userid)) {
                        return;
                    }
                    // The dialog opens only on success with a non-null result. It receives the
                    // receiving user id, the time type and the sending user id; failures do
                    // nothing.
                    userService.getGuardInfo(data.from_userid, data.userid, "ranking", timetype, new ReqCallback<GuardDetailInfo>() {
                        @Override
                        public void onSuccess(GuardDetailInfo guardDetailInfo) {
                            if (guardDetailInfo != null) {
                                new GuardDialog(guardDetailInfo, data.userid, timetype, data.from_userid).show(fragmentManager);
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {

                        }
                    });

                }
            });
            // Runs the same checks and request as the other avatar, so either avatar opens the
            // same dialog for the pair.
            cirladyheadpho.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.hide == 1) {
                        return;
                    }
                    if (NoDoubleClickUtils.isDoubleClick(v.getId())) {
                        return;
                    } else if (StringUtil.isEmpty(data.from_userid) || StringUtil.isEmpty(data.userid)) {
                        return;
                    } else if (data.from_userid.equals(data.userid)) {
                        return;
                    }
                    // Same request as the first avatar, with from_userid first and userid second.
                    userService.getGuardInfo(data.from_userid, data.userid, "ranking", timetype, new ReqCallback<GuardDetailInfo>() {
                        @Override
                        public void onSuccess(GuardDetailInfo guardDetailInfo) {
                            if (guardDetailInfo != null) {
                                new GuardDialog(guardDetailInfo, data.userid, timetype, data.from_userid).show(fragmentManager);
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {

                        }
                    });
                }
            });
        }
    }


}
