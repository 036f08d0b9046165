/*
 * Binds trend posts into a two-column waterfall list. Each cell gets a height derived from the
 * screen width, a cover image with either a video mark or a picture count, a like control, and a
 * greeting button that is hidden on the current user's own posts. Tapping the like area sends the
 * evaluation request and, on success, updates the model and counter in place. Tapping the greeting
 * button either opens chat directly or first fetches a greeting message, then loads the other
 * user's profile before navigating. Call notifyHeadCount after headers change, because convert
 * subtracts that cached count to get a data index.
 */
package com.mm.michat.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.GetUnReadListTopUtils;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.utils.manager.ChatIntentManager;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.home.adapter.viewholder.TrendsWaterfallViewHolder;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.TrendsModel;
import com.mm.michat.personal.service.SettingService;
import com.mm.michat.personal.service.UserService;

import java.util.List;

public class TrendsWaterfallAdapter extends BaseQuickAdapter<TrendsModel, TrendsWaterfallViewHolder> {

    /**
     * Request object reused across greeting taps. goChatActivity fills its flags, and a successful
     * profile load replaces it with the returned object, so later taps start from that response.
     */
    OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();

    public String type;
    /**
     * Cached header count. It stays 0 until notifyHeadCount is called, and until then positions
     * are taken as raw layout positions.
     */
    private int headerLayoutCount;

    private int maxHeight;
    private int minHeight;

    public TrendsWaterfallAdapter(int layoutResId, List<TrendsModel> data, String type) {
        super(layoutResId, data);
        this.type = type;
        // Column width is half the screen width minus a 9dp gutter. For example, on a 1080px
        // screen where 9dp is 27px, width is (1080 - 27) / 2 = 526, so maxHeight = 526*16/9 = 935
        // and minHeight = 526*4/3 = 701 with integer division.
        int width = (CommonUtils.getScreenWidth() - CommonUtils.dp2px(9)) / 2;
        maxHeight = width * 16 / 9;
        minHeight = width * 4 / 3;
    }

    /**
     * Call this after headers are added or removed. convert reads only this cached value, not the
     * live header count.
     */
    public void notifyHeadCount() {
        headerLayoutCount = getHeaderLayoutCount();
    }

    @Override
    protected void convert(final TrendsWaterfallViewHolder helper, final TrendsModel data) {
        int i;
        // The data index is the layout position minus headers, clamped to 0 so a header offset
        // larger than the position never gives a negative index.
        int position = (helper.getLayoutPosition() - headerLayoutCount) >= 0 ? (helper.getLayoutPosition() - headerLayoutCount) : 0;

        ViewGroup.LayoutParams layoutParams = helper.view_img_bg.getLayoutParams();

        // Only data index 1 gets the 4:3 minHeight. Every other cell, including index 0, uses the
        // 16:9 maxHeight.
        if (position == 1) {
            layoutParams.height = minHeight;
        } else {
            layoutParams.height = maxHeight;
        }

        helper.view_img_bg.setLayoutParams(layoutParams);


        // Compares against the session user id. data.userid must not be null, since equals is
        // called on it.
        boolean isSelf = data.userid.equals(UserSession.getUserid());
        helper.tvEvaluationok.setText(StringUtil.show(data.evaluationok));
        helper.tvNickname.setText(StringUtil.show(data.nickname));
        helper.tvTitle.setText(StringUtil.show(data.title));
        helper.cirheadpho.loadHead(data.smallheadpho);

        List<TrendsModel.PicturesBean> picturesBeen = data.pictures;
        // Only the first picture supplies the cover. If it is a video, the play icon replaces the
        // count; otherwise the count shows the size of the whole pictures list.
        if (picturesBeen != null && picturesBeen.size() > 0) {
            TrendsModel.PicturesBean bean = picturesBeen.get(0);
            if (bean != null) {
                if (StringUtil.equals(bean.isvideo, "1")) {
                    helper.tv_img_num.setVisibility(View.GONE);
                    helper.iv_video_play.setVisibility(View.VISIBLE);
                } else {
                    helper.iv_video_play.setVisibility(View.GONE);
                    helper.tv_img_num.setVisibility(View.VISIBLE);
                    helper.tv_img_num.setText(picturesBeen.size() + "");
                }
                GlideUtils.loadDef(helper.iv_source, bean.converurl);
            }
        } else {
            // With no pictures, both overlays are hidden.
            helper.tv_img_num.setVisibility(View.GONE);
            helper.iv_video_play.setVisibility(View.GONE);


        }


        i = isSelf ? View.GONE : View.VISIBLE;
        helper.dcbSayhellow.setVisibility(i);

        // An already liked post shows checked and disabled. Both states are set in each branch
        // because holders are reused for different posts.
        if (!StringUtil.isEmpty(data.is_up) && data.is_up.equals("1")) {
            helper.sbEvaluationok.setChecked(true);
            helper.sbEvaluationok.setEnabled(false);
        } else {
            helper.sbEvaluationok.setChecked(false);
            helper.sbEvaluationok.setEnabled(true);
        }


        // The button itself is not clickable, so taps go to the surrounding layout, whose listener
        // below handles liking.
        helper.sbEvaluationok.setClickable(false);
        helper.layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops a second like, since the success path sets is_up to "1".
                if ("1".equals(data.is_up)) {
                    return;
                }
                // Shows the checked state before the request finishes; onFail unchecks it again.
                helper.sbEvaluationok.setChecked(true, true);
                new UserService().evaluationTrend(data.trendid, "Y", new ReqCallback<String>() {

                    @Override
                    public void onSuccess(String t) {
                        String success = mContext.getResources().getString(R.string.success);
                        String add_zan = mContext.getResources().getString(R.string.add_zan);

                        // The counter is rebuilt from the model, with a missing or unparsable
                        // count treated as 0. For example, "12" becomes 13. is_up is also set, so
                        // a later tap returns early.
                        int i = StringUtil.parseInteger(data.evaluationok, 0);
                        int j = i + 1;
                        data.is_up = "1";
                        data.evaluationok = String.valueOf(j);
                        helper.tvEvaluationok.setText(String.valueOf(j));

                        ToastUtil.showShortToastCenter(add_zan + success);


                    }

                    @Override
                    public void onFail(int code, String msg) {
                        helper.sbEvaluationok.setChecked(false);
                        ToastUtil.showShortToastCenter(msg);
                    }
                });
            }
        });

        helper.dcbSayhellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sayHi(data);
            }
        });

        // Taps on the main view and the avatar are reported through the adapter's child-click
        // listener instead of being handled here.
        helper.addOnClickListener(R.id.view_main).addOnClickListener(R.id.cirheadpho);

    }

    /**
     * When gender equals the session sex value, chat opens with a null message. Otherwise a
     * greeting message is requested first and passed on to the chat screen.
     */
    private void sayHi(final TrendsModel data) {

        if (StringUtil.equals(data.gender, UserSession.getUserSex())) {
            goChatActivity(data.userid, null);
        } else {
            SettingService settingService = new SettingService();
            settingService.SayHiMessage(data.userid, new ReqCallback<String>() {
                @Override
                public void onSuccess(String str) {
                    goChatActivity(data.userid, str);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // Error code 100 opens a dialog whose positive button calls
                    // navtoSayHiTipsActivity. Any other failure shows the server message in a long
                    // toast.
                    if (errCode == 100) {
                        TipsDialog();
                    } else {
                        ToastUtil.showLongToastCenter(errMsg);
                    }
                }
            });
        }

    }

    private void TipsDialog() {

        final AlertDialog alertDialog = new AlertDialog(mContext).builder();
        alertDialog.setMsg("您还未设置招呼语，是否前去设置？");
        // The positive button only navigates; the negative button dismisses the dialog explicitly.
        alertDialog.setPositiveButton("马上", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeIntentManager.navtoSayHiTipsActivity(mContext);
            }
        });
        alertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Requests the target's profile with the photo, trend, honor and gift header flags set to Y.
     * It then fetches unread state for that user and opens chat with the loaded profile and msg,
     * which is null on the same-gender path.
     */
    private void goChatActivity(final String userid, final String msg) {

        infoReqparam.userid = userid;
        infoReqparam.getphotoheader = "Y";
        infoReqparam.getphotoheader = "Y";
        infoReqparam.gettrendheader = "Y";
        infoReqparam.gethonorheader = "Y";
        infoReqparam.getgiftheader = "Y";
        new UserService().getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam otherUserInfoReqParam) {

                infoReqparam = otherUserInfoReqParam;
                GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null);
                // mContext is cast to Activity, so the adapter must be built with an Activity
                // context.
                ChatIntentManager.navToMiChatActivity((Activity) mContext, infoReqparam, msg);

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Code -1 shows the generic network-failure string instead of the server message.
                // Every failure is also logged.
                if (errCode == -1) {
                    ToastUtil.showShortToastCenter(mContext.getResources().getString(R.string.net_fail));
                } else {
                    ToastUtil.showShortToastCenter(errMsg);
                }
                KLog.d(errMsg);
            }
        });
    }


}
