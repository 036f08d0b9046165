/*
 * Binds each trend record into a list row: author avatar, name, age and gender badge, title,
 * location, time and view count, a picture grid, and per-row actions. Rows owned by the logged-in
 * user get a delete button and a status line, while other users' rows get chat, like and follow or
 * add-friend controls. Click handlers call UserService and FriendshipService asynchronously and
 * update the same row's views in their callbacks. A delete success is broadcast over EventBus, and
 * gift, add-friend and other-user video taps go to an optional listener set through
 * setClickChangener. notifyHeadCount must be called after headers change so the positions handed
 * out skip header rows.
 */
package com.mm.michat.home.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.GetUnReadListTopUtils;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.TimeUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.chat.utils.manager.ChatIntentManager;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.common.widget.ninegrid.preview.UnlockEvent;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.adapter.viewholder.TrendsListViewHolder;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.TrendsModel;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TrendsListAdapter extends BaseQuickAdapter<TrendsModel, TrendsListViewHolder> {
    private UserService userService = new UserService();
    private FriendshipService friendshipService = new FriendshipService();
    public String type;
    public FragmentManager fragmentManager;
    /**
     * Cached header row count subtracted from layout positions in convert; it stays 0 until
     * notifyHeadCount is called.
     */
    private int headerLayoutCount;

    public TrendsListAdapter(int layoutResId, List<TrendsModel> data, FragmentManager fragmentManager, String type) {
        super(layoutResId, data);
        this.type = type;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Copies the base adapter's current header count into the cache; call it after adding or
     * removing header views, or convert subtracts a stale value.
     */
    public void notifyHeadCount() {
        headerLayoutCount = getHeaderLayoutCount();
    }

    @Override
    protected void convert(TrendsListViewHolder helper, TrendsModel data) {
        // Index among data rows only: layout position minus headers, clamped at 0. With one
        // header, the first trend sits at layout position 1 and gets 0. The click handlers below
        // capture this value for gift, add-friend, delete and video callbacks.
        int position = helper.getLayoutPosition() - headerLayoutCount >= 0 ? helper.getLayoutPosition() - headerLayoutCount : 0;
        helper.cirheadpho.loadHead(data.smallheadpho);
        helper.tvNickname.setText(StringUtil.show(data.nickname));
        helper.tv_age.setText(StringUtil.show(data.age));
        helper.tvEvaluationok.setText(StringUtil.show(data.evaluationok));
        // Any gender value other than "2", null included, gets the man icon and background.
        helper.iv_sex.setImageResource(!StringUtil.equals(data.gender, "2") ? R.drawable.common_icon_man : R.drawable.common_icon_woman);
        helper.ll_sex_age.setBackgroundResource(!StringUtil.equals(data.gender, "2") ? R.drawable.yuannan : R.drawable.yuannv);
        helper.tvTitle.setText(StringUtil.show(data.title));
        // The session's area is used only when the post has no position; if both are empty the
        // text view is left unchanged.
        if (!StringUtil.isEmpty(data.position)) {
            helper.tv_address.setText(data.position);
        } else {
            if (!StringUtil.isEmpty(UserSession.getArea())) {
                helper.tv_address.setText(UserSession.getArea());
            }
        }
        String isbrowse = mContext.getResources().getString(R.string.browse);
        String isbrowse1 = mContext.getResources().getString(R.string.browse1);
        String isbrowse2 = mContext.getResources().getString(R.string.browse2);
        String second1 = mContext.getResources().getString(R.string.second1);

        if (StringUtil.equals(type, "recomm")) {
            if (!data.unlocktick.equals("0")) {
                helper.tvSeecount.setVisibility(View.VISIBLE);
                helper.tvSeecount.setText(isbrowse + data.unlocktick + second1);
            }
        } else {
            String stringTime = TimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(data.dateline) * 1000);
            helper.tvSeecount.setVisibility(View.VISIBLE);
            if (!data.unlocktick.equals("0")) {
                helper.tvSeecount.setText(stringTime + isbrowse + data.unlocktick + second1);
            } else {
                helper.tvSeecount.setText(stringTime);
            }
        }
        // dateline is in seconds and is multiplied by 1000 for TimeUtil's milliseconds, so "100"
        // becomes 100000 ms; a value that does not parse falls back to the current time in
        // seconds.
        String stringTime = TimeUtil.getFriendlyTimeSpanByNow(StringUtil.parseLong(data.dateline, System.currentTimeMillis() / 1000) * 1000);
        helper.tvSeecount.setVisibility(View.VISIBLE);
        // An unlocktick of "0" shows only the time; any other value appends the browse1 label, the
        // count and the second1 label.
        if (!data.unlocktick.equals("0")) {
            helper.tvSeecount.setText(stringTime + isbrowse1 + data.unlocktick + second1);
        } else {
            helper.tvSeecount.setText(stringTime);
        }

        helper.cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A minimal profile built from the trend is cached only when none exists for this
                // user, so an existing record is not replaced before the profile screen opens.
                if (OtherUserInfoDB.queryOtherUserInfo(data.userid) == null) {
                    OtherUserInfoDB.saveOtherUserInfo(data.userid, data.convertToOtherUserInfo(), 0);
                }
                HomeIntentManager.navToOtherUserInfoActivity(mContext, data.userid);
            }
        });
        // When the viewer's sex is "2" or isappcheck is "1", the row shows a share icon and the
        // click opens the share sheet; otherwise it shows a gift icon and the click goes to the
        // listener's sendGift, doing nothing if no listener is set.
        helper.ivShare.setImageResource(UserSession.getUserSex().equals("2") || MiChatApplication.isappcheck.equals("1") ? R.drawable.content_icon_fenxiangc : R.drawable.dt_gift);
        helper.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.getUserSex().equals("2") || MiChatApplication.isappcheck.equals("1")) {
                    UmengUtil.postUmeng("dynamic_behavior_share");
                    new ShareBottomDialog(mContext, data.share).show(fragmentManager);
                } else {
                    if (clickChangener != null) {
                        UmengUtil.postUmeng("dynamic_behavior_gift");
                        clickChangener.sendGift(data, position);
                    }
                }
            }
        });
        // Own post. The like and say-hello listeners are cleared because a recycled row may still
        // hold listeners bound for another user's post.
        if (StringUtil.equals(data.userid, UserSession.getUserid())) {
            helper.ivDelete.setVisibility(View.VISIBLE);
            helper.llReason.setVisibility(View.VISIBLE);
            helper.ll_follow.setVisibility(View.GONE);
            helper.layoutEvaluationok.setOnClickListener(null);
            helper.dcbSayhellow.setOnClickListener(null);

            // Status "0" shows the browse2 label in blue, "1" shows the operation bar instead, and
            // "2" shows the returned reason in red; any other status leaves the visibilities set
            // just above.
            if ("0".equals(data.status)) {
                helper.llReason.setVisibility(View.VISIBLE);
                helper.tvReson.setVisibility(View.VISIBLE);
                helper.llUseroperation.setVisibility(View.GONE);
                helper.tvReson.setTextColor(Color.parseColor("#004bff"));
                helper.tvReson.setText(isbrowse2 + "...");
            } else if ("1".equals(data.status)) {
                helper.llReason.setVisibility(View.GONE);
                helper.tvReson.setVisibility(View.GONE);
                helper.llUseroperation.setVisibility(View.VISIBLE);
            } else if ("2".equals(data.status)) {
                helper.llReason.setVisibility(View.VISIBLE);
                helper.tvReson.setVisibility(View.VISIBLE);
                helper.llUseroperation.setVisibility(View.GONE);
                helper.tvReson.setTextColor(Color.parseColor("#df5d4f"));
                helper.tvReson.setText(data.reason);
            }

            helper.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the header-adjusted row position so the delete event names the data
                    // index.
                    DeleteTrend(data, position);
                }
            });

        } else {
            // Someone else's post: the say-hello button fetches that user's profile and then opens
            // chat.
            helper.ivDelete.setVisibility(View.GONE);
            helper.llReason.setVisibility(View.GONE);
            helper.dcbSayhellow.setVisibility(View.VISIBLE);
            helper.dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtil.postUmeng("dynamic_behavior_chat");
                    goChatActivity(data.userid);
                }
            });
            // The follow button is hidden when isappcheck is "1" or when the poster's gender
            // equals the viewer's.
            if (StringUtil.equals(MiChatApplication.isappcheck, "1") || StringUtil.equals(data.gender, UserSession.getUserSex())) {
                helper.ll_follow.setVisibility(View.GONE);

            } else {
                // A viewer whose sex is "1" sees friend state ("好友" friend, "加好友" add friend); any
                // other viewer sees follow state ("已关注" followed, "加关注" follow).
                if (StringUtil.equals(UserSession.getUserSex(), "1")) {
                    KLog.d("ylol>>>data.isfriend = "+data.isfriend);
                    if (StringUtil.equals(data.isfriend, "Y")) {
                        helper.ll_follow.setText("好友");
                        helper.ll_follow.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                    } else {
                        helper.ll_follow.setText("加好友");
                        helper.ll_follow.setBackgroundResource(R.drawable.base_bg_primary_primary2_gradient_40_plr_2_ptb_10);
                    }
                } else {
                    if (StringUtil.equals(data.isfollow, "Y")) {
                        helper.ll_follow.setText("已关注");
                        helper.ll_follow.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                        Drawable nav_up = mContext.getResources().getDrawable(R.drawable.ic_follow_p);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    } else {
                        helper.ll_follow.setText("加关注");
                        helper.ll_follow.setBackgroundResource(R.drawable.base_bg_primary_primary2_gradient_40_plr_2_ptb_10);
                        Drawable nav_up = mContext.getResources().getDrawable(R.drawable.ic_follow_n);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    }
                }
                helper.ll_follow.setVisibility(View.VISIBLE);
            }
            // is_up "1" marks a post already liked: the switch is checked and disabled, so the
            // layout click handler returns early.
            if (!StringUtil.isEmpty(data.is_up) && data.is_up.equals("1")) {
                helper.sbEvaluationok.setChecked(true);
                helper.sbEvaluationok.setEnabled(false);
            } else {
                helper.sbEvaluationok.setChecked(false);
                helper.sbEvaluationok.setEnabled(true);
            }
            // The switch itself ignores taps so that liking goes only through the surrounding
            // layout's handler.
            helper.sbEvaluationok.setClickable(false);
            helper.layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!helper.sbEvaluationok.isEnabled()) {
                        return;
                    }
                    // The switch is checked with animation before the request; evaluateTrends
                    // unchecks it if the request fails. The current count is read from
                    // evaluationok at click time.
                    helper.sbEvaluationok.setChecked(true, true);//开启动画效果
                    evaluateTrends(helper, data.trendid, "Y", Integer.valueOf(data.evaluationok));
                }
            });
            helper.ll_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A viewer with sex "1" who is not yet a friend is sent to the listener's
                    // addFriend; in every other case, or when no listener is set, the tap toggles
                    // follow.
                    if (StringUtil.equals(UserSession.getUserSex(), "1") && !StringUtil.equals(data.isfriend, "Y") && clickChangener != null) {
                        UmengUtil.postUmeng("dynamic_behavior_add_friend");
                        clickChangener.addFriend(data, position);
                    } else
                        follow(helper, data);
                }
            });
        }
        if (StringUtil.equals(data.userid, UserSession.getUserid())) {//判断是是否自己的user

            // Tells the picture grid whether the viewer owns the post.
            helper.nine.setisSelf(true);
        } else {
            helper.nine.setisSelf(false);
        }
        helper.nine.setTrendid(data.trendid);
        helper.nine.setList(data.pictures);
        helper.nine.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion1) {
                // Passes "2" to the video player for a viewer whose sex is "2", and "1" for anyone
                // else.
                String username = UserSession.getUserSex().equals("2") ? "2" : "1";
                if (StringUtil.equals(data.userid, UserSession.getUserid())) {
                    // On an own post a video tap always plays the first picture's url and cover,
                    // whatever index was tapped, and an image tap opens the previewer at the
                    // tapped index. On another user's post a video tap hands the row position, not
                    // the picture index, to the listener.
                    if (data.pictures.get(postion1).isvideo.equals("1")) {
                        UmengUtil.postUmeng("dynamic_behavior_look_video");
                        UserIntentManager.navToVideoPlayerActivity(mContext, data.pictures.get(0).url, data.pictures.get(0).converurl, data.userid, username, data.smallheadpho, data.nickname, "3");
                    } else {
                        UmengUtil.postUmeng("dynamic_behavior_look_img");
                        UserIntentManager.navToTrendPhoPrevierActivity(mContext, data.pictures, postion1, StringUtil.equals(data.userid, UserSession.getUserid()));
                    }
                } else {
                    if (data.pictures.get(postion1).isvideo.equals("1")) {
                        if (clickChangener != null) {
                            clickChangener.playVideo(position);
                        }
                    } else {
                        UserIntentManager.navToTrendPhoPrevierActivity(mContext, data.pictures, postion1, StringUtil.equals(data.userid, UserSession.getUserid()));
                    }

                }
            }
        });
    }

    /**
     * Reuses the shared infoReqparam field, filling in the target user and header flags before
     * fetching. On success the field is replaced by the returned object, which the next call then
     * fills again. The unread lookup and chat navigation follow, and mContext must be an Activity
     * for the cast. On failure, code -1 shows the network-failure string and any other code shows
     * the server message.
     */
    private void goChatActivity(String userId) {
        OtherUserInfoReqParam infoReqparam = this.infoReqparam;
        infoReqparam.userid = userId;
        infoReqparam.getphotoheader = "Y";
        infoReqparam.getphotoheader = "Y";
        infoReqparam.gettrendheader = "Y";
        infoReqparam.gethonorheader = "Y";
        infoReqparam.getgiftheader = "Y";
        userService.getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam infoReqparamComm) {
                TrendsListAdapter.this.infoReqparam = infoReqparamComm;
                GetUnReadListTopUtils.getInstance().getUnReadTop(TrendsListAdapter.this.infoReqparam.userid, null);
                ChatIntentManager.navToMiChatActivity((Activity) mContext, TrendsListAdapter.this.infoReqparam);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (errCode == -1) {
                    ToastUtil.showShortToastCenter(mContext.getResources().getString(R.string.net_fail));
                } else {
                    ToastUtil.showShortToastCenter(errMsg);
                }
                KLog.d(errMsg);
            }
        });
    }

    /**
     * Request object shared across chat launches; each successful profile fetch swaps in the
     * returned instance.
     */
    OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();

    /**
     * Asks for confirmation in a dialog that cannot be dismissed by back or outside taps, so only
     * the two buttons close it. On success the adapter does not remove the item; it posts a
     * DeleteEvent carrying the row position for subscribers. On failure it toasts the
     * delete-failed string.
     */
    public void DeleteTrend(TrendsModel data, int position) {
        String sure_deltr = mContext.getResources().getString(R.string.delete_tr);
        String confirm = mContext.getResources().getString(R.string.confirm);
        String cancel = mContext.getResources().getString(R.string.cancel);
        String deltr_fail = mContext.getResources().getString(R.string.delete_tr_fail);
        AlertDialog alertDialog = new AlertDialog(mContext).builder();
        alertDialog.setMsg(sure_deltr);
        alertDialog.setPositiveButton(confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userService.deleteTrend(data.trendid, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        EventBus.getDefault().post(new UnlockEvent.DeleteEvent(position));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtil.showShortToastCenter((Activity) mContext, deltr_fail);
                    }
                });
            }
        });

        alertDialog.setNegativeButton(cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Updates the button first, before the request, and then sets it again on success together
     * with isfollow, or restores the previous label and background on failure. A failed unfollow
     * with code -1 shows a fixed network-failure message ("网络连接失败，请检查网络重试", network connection
     * failed, please check and retry); a failed follow always shows the server message.
     */
    public void follow(TrendsListViewHolder helper, TrendsModel trendsModel) {
        if (StringUtil.equals(trendsModel.isfollow, "Y")) {//已关注

            helper.ll_follow.setText("加关注");
            helper.ll_follow.setBackgroundResource(R.drawable.base_bg_primary_primary2_gradient_40_plr_2_ptb_10);
            friendshipService.cancelFollowUser(trendsModel.userid, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    trendsModel.isfollow = "N";
                    helper.ll_follow.setText("加关注");
                    helper.ll_follow.setBackgroundResource(R.drawable.base_bg_primary_primary2_gradient_40_plr_2_ptb_10);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    helper.ll_follow.setText("已关注");
                    helper.ll_follow.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                    if (errCode == -1) {
                        ToastUtil.showShortToastCenter("网络连接失败，请检查网络重试");
                    } else {
                        ToastUtil.showShortToastCenter(errMsg);
                    }
                }
            });

        } else {//关注

            helper.ll_follow.setText("已关注");
            helper.ll_follow.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
            UmengUtil.postUmeng("dynamic_behavior_follow");
            friendshipService.followUser(trendsModel.userid, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    trendsModel.isfollow = "Y";
                    helper.ll_follow.setText("已关注");
                    helper.ll_follow.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.showShortToastCenter(errMsg);
                    helper.ll_follow.setText("加关注");
                    helper.ll_follow.setBackgroundResource(R.drawable.base_bg_primary_primary2_gradient_40_plr_2_ptb_10);
                }
            });
        }

    }

    /**
     * Opens a report dialog for the trend with type "2" and the given reason, using the
     * FragmentManager passed to the constructor.
     */
    public void accusationTrends(String trendid, String reason) {
        String type = "2";
        new AccusationDialog(trendid, type, reason).show(fragmentManager);
    }

    /**
     * On success adds one to the count captured at click time and shows it, so an evaluationok of
     * "5" becomes 6, but only when rate is "Y". On failure the switch is unchecked and stays
     * enabled, so the user can tap again.
     */
    void evaluateTrends(TrendsListViewHolder helper, String trendid, String rate, int evactionok) {
        userService.evaluationTrend(trendid, rate, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String zan_suc = mContext.getResources().getString(R.string.success);
                String addzan = mContext.getResources().getString(R.string.add_zan);
                int evactionOK = evactionok;
                evactionOK += 1;
                if (rate.equals("Y")) {
                    UmengUtil.postUmeng("dynamic_behavior_fabulous");
                    helper.tvEvaluationok.setText(String.valueOf(evactionOK));
                    ToastUtil.showShortToastCenter(addzan + zan_suc);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                helper.sbEvaluationok.setChecked(false);
                ToastUtil.showShortToastCenter(errMsg);
            }
        });
    }

    /**
     * Callbacks for actions the adapter does not handle itself; each position is the
     * header-adjusted data index from convert.
     */
    public interface OnUserTrendsPhotoClickChangener {
        void playVideo(int position);

        void sendGift(TrendsModel trendsModel, int position);

        void addFriend(TrendsModel trendsModel, int position);
    }

    /**
     * Null until setClickChangener is called; each use in this adapter checks it for null first.
     */
    private OnUserTrendsPhotoClickChangener clickChangener;

    public void setClickChangener(OnUserTrendsPhotoClickChangener clickChangener) {
        this.clickChangener = clickChangener;
    }
}
