/*
 * A centered dialog that shows one gift and lets the user choose how many to send, then sends it
 * through GiftsService. The constructors store the gift, the target user id, immode, timetype and
 * layoutType. bindView reads them to size the views, choose between the plain gift picture and the
 * special layout with both avatars, and fill the count drop-down. On confirm, onViewClicked checks
 * the count and calls sendGift. On success it records Umeng stats, posts events, asks
 * QuickSendServer to send the IM gift notice and reports to the optional ICallback. On failure it
 * reports fail and shows a toast or hands the message to PaseJsonData. Add-friend mode hides the
 * picker and sends the shared rose count instead.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.R2;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.OvalImageView;
import com.mm.michat.base.ui.widget.RoundLayout;
import com.mm.michat.base.utils.ChatPersonHead;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.ProgressDialogUtils;
import com.mm.michat.base.utils.ServiceUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ICallback;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.event.GiftEvent;
import com.mm.michat.home.event.RefreshOtherUserInfoEvent;
import com.mm.michat.home.service.GiftsService;
import com.mm.michat.home.ui.activity.XqVideoActivity;
import com.mm.michat.home.ui.widget.DropEditText;
import com.mm.michat.login.entity.UserSession;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class ChooseGiftCountDialog extends BaseCenterDialog {
    public static String GIFTBEAN = "giftbean";
    public String TAG = "ChooseGiftCountActivity";

    @BindView(R2.id.rb_commitsend)
    RoundButton rbCommitsend;
    String classname;

    LayoutInflater inflater;
    /**
     * Binding made in bindView and released in onDestroyView; unbinder1 holds the one made in
     * onCreateView.
     */
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R2.id.dropEdit)
    DropEditText dropEdit;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_gifthint)
    TextView tvGifthint;
    /**
     * Sent unchanged as the time type of the send request; it stays empty unless the six-argument
     * constructor supplies it.
     */
    String timetype = "";

    Context mContext;
    @BindView(R2.id.tv_giftname)
    TextView tvGiftname;
    @BindView(R2.id.tv_giftprice)
    TextView tvGiftprice;
    @BindView(R2.id.siv_giftpic)
    SquareImageView sivGiftpic;
    @BindView(R2.id.ll_bggift)
    RelativeLayout llBggift;
    @BindView(R2.id.img_head_1)
    CircleImageView imgHead1;
    @BindView(R2.id.img_head_2)
    CircleImageView imgHead2;
    @BindView(R2.id.spec_gift_bg)
    OvalImageView imgSpecGiftBg;
    @BindView(R2.id.spec_gift_layout)
    FrameLayout specGiftLayout;
    @BindView(R2.id.spec_gift_layout_roundlayout)
    RoundLayout normalGiftRoundLayout;

    @BindView(R2.id.tv_total)
    TextView tv_total;
    String userid;
    String immode;
    int layoutType = 0; // 0代表普通礼物，其他为特殊礼物

    /**
     * Count text as sent to the server; giftNum is its parsed value, used only for the IM notice.
     */
    String count = "1";
    int giftNum = 1;
    /**
     * Display labels for the drop-down, matched index by index with mSizeList, the values put into
     * the edit field; both are filled in bindView.
     */
    List<String> mNamwList;
    List<String> mSizeList;


    public ICallback callback;

    /**
     * Starts as an empty bean so the gift is non-null even with the no-argument constructor; the
     * other constructors replace it.
     */
    private GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();

    GiftsService giftsService = new GiftsService();

    /**
     * The framework calls this constructor when it re-creates a fragment; it sets no fields, so
     * userid, immode and mContext stay null.
     */
    public ChooseGiftCountDialog() {

    }

    /**
     * Plain gift layout (layoutType 0) with an empty timetype.
     */
    public ChooseGiftCountDialog(Context context, GiftsListsInfo.GiftBean giftBean, String userid, String immode) {
        this.userid = userid;
        this.immode = immode;
        this.mContext = context;
        this.giftBean = giftBean;
    }

    /**
     * Same as above, but layoutType picks the special layout when it is not 0.
     */
    public ChooseGiftCountDialog(Context context, GiftsListsInfo.GiftBean giftBean, String userid, String immode, int layoutType) {
        this.userid = userid;
        this.immode = immode;
        this.mContext = context;
        this.giftBean = giftBean;
        this.layoutType = layoutType;
    }

    /**
     * Also sets the timetype passed on with the send request.
     */
    public ChooseGiftCountDialog(Context context, GiftsListsInfo.GiftBean giftBean, String userid, String immode, String timetype, int layoutType) {
        this.userid = userid;
        this.immode = immode;
        this.mContext = context;
        this.giftBean = giftBean;
        this.timetype = timetype;
        this.layoutType = layoutType;
    }

    /**
     * Receives success after a server-accepted send and fail on every rejected or failed one; it
     * may stay null, and each use checks for that.
     */
    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog there is no window to size, so the defaults are kept.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        lp.dimAmount = getDimAmount();

        // Width is 85% of the screen, e.g. a 1080 px wide screen gives 918 px.
        lp.width = (int) (dm.widthPixels * 0.85);
        lp.alpha = 1f;
        lp.dimAmount = 0.6f;

        // getHeight comes from the base dialog; a positive value fixes the height, otherwise the
        // window wraps its content.
        if (getHeight() > 0) {
            lp.height = getHeight();
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choosegiftcount;
    }
    boolean isAddFriend = false;
    /**
     * immode must already be set by one of the argument constructors, because equals is called on
     * it directly.
     */
    @Override
    public void bindView(View view) {
        if(immode.equals(AppConstants.IMMODE_TYPE_MESSAGE_ADD_FRIEND)){
            isAddFriend = true;
        }
        // Views must be bound before the sizing below reads their layout params.
        unbinder = ButterKnife.bind(this, view);
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) llBggift.getLayoutParams();
        // Background width is 80% of the screen and height is width/16*10 in integer math; e.g.
        // width 870 gives 870/16 = 54, so height 540.
        mParams.width = (int) (DimenUtil.getScreenWidth(MiChatApplication.getContext()) * 0.8);
        mParams.height = mParams.width / 16 * 10;
        llBggift.setLayoutParams(mParams);
        RelativeLayout.LayoutParams mPic = (RelativeLayout.LayoutParams) sivGiftpic.getLayoutParams();
        // The gift picture is square at 80% of the background height, e.g. 540 gives 432.
        mPic.width = (int) (mParams.height * 0.8);
        mPic.height = mPic.width;
        sivGiftpic.setLayoutParams(mPic);

        // The view is already sized, but Glide and the class name need mContext, so binding stops
        // and the dialog closes when it is null.
        if (mContext == null) {
            dismiss();
            return;
        }
        classname = mContext.getClass().getName();
        inflater = LayoutInflater.from(getContext());

        // Preset counts; the last entry is empty and pairs with the gift8 label.
        mSizeList = new ArrayList<String>() {
            {
                add("1");
                add("10");
                add("99");
                add("100");
                add("188");
                add("520");
                add("1314");
                add("");
            }
        };

        final String gift1 = getResources().getString(R.string.gift1);
        final String gift2 = getResources().getString(R.string.gift2);
        final String gift3 = getResources().getString(R.string.gift3);
        final String gift4 = getResources().getString(R.string.gift4);
        final String gift5 = getResources().getString(R.string.gift5);
        final String gift6 = getResources().getString(R.string.gift6);
        final String gift7 = getResources().getString(R.string.gift7);
        final String gift8 = getResources().getString(R.string.gift8);

        // Each number is padded with spaces before its label so the names line up; the eighth
        // entry is the gift8 text alone.
        mNamwList = new ArrayList<String>() {
            {
                add("1      " + gift1);
                add("10     " + gift2);
                add("99     " + gift3);
                add("100    " + gift4);
                add("188    " + gift5);
                add("520    " + gift6);
                add("1314   " + gift7);
                add(gift8);
            }
        };

        // Normal gift: the image gets 50 dp rounded corners, an error placeholder and no memory
        // cache; the special layout is hidden only when there is a URL to load.
        if (layoutType == 0) {
            if (!StringUtil.isEmpty(giftBean.url)) {
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.recycleview_giftsenpty)
                        .skipMemoryCache(true);
                options = options.transform(new RoundedCornersTransformation(DimenUtil.dp2px(getContext(), 50), 0));
                options.dontAnimate();
                Glide.with(mContext).load(giftBean.url).apply(options).into(sivGiftpic);
                specGiftLayout.setVisibility(View.GONE);
            }

        } else {
            // Special gift: the bitmap is first loaded with the application context, then
            // re-encoded to PNG bytes and loaded again into the oval background at its own size,
            // centre-cropped.
            Glide.with(MiChatApplication.getContext())
                    .asBitmap()
                    .load(giftBean.url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            resource.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] imageByte = baos.toByteArray();

                            int bitmapHeight = resource.getHeight();
                            int bitmapWidth = resource.getWidth();
                            // The bitmap may arrive after onDestroyView has unbound the views and
                            // set them to null, so the target view is checked first.
                            if (imgSpecGiftBg != null) {
                                RequestOptions requestOptions = new RequestOptions()
                                        .override(bitmapWidth, bitmapHeight)
                                        .centerCrop()
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .dontAnimate();
                                requestOptions.error(R.mipmap.recycleview_giftsenpty);
                                GlideUtils.loadImageViewByByteOptions(mContext,imageByte, requestOptions, imgSpecGiftBg, 1);
                            }
                        }
                    });
            specGiftLayout.setVisibility(View.VISIBLE);
            normalGiftRoundLayout.setVisibility(View.GONE);
            // The receiver's avatar comes from userid and the sender's from the session head
            // photo.
            ChatPersonHead.getPersonHeadIcon(userid, imgHead1);
            ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(), imgHead2);
        }
        // Name and price keep their layout defaults when the bean leaves them empty.
        if (!StringUtil.isEmpty(giftBean.name)) {
            tvGiftname.setText(giftBean.name);
        }
        if (!StringUtil.isEmpty(giftBean.price)) {
            tvGiftprice.setText(giftBean.price);
        }


        // The hint is rendered as HTML and hidden when absent.
        if (!StringUtil.isEmpty(giftBean.hint)) {
            tvGifthint.setText(Html.fromHtml(giftBean.hint));
        } else {
            tvGifthint.setVisibility(View.GONE);
        }

        // The edit field starts at the gift's default count, or "1"; the adapter supplies labels
        // and mSizeList the matching values.
        if (!StringUtil.isEmpty(giftBean.defaultnum)) {
            dropEdit.setText(giftBean.defaultnum);
        } else {
            dropEdit.setText("1");
        }
        dropEdit.setAdapter(adapter, mSizeList);

        // In add-friend mode the picker is hidden and MiChatApplication.rose_num is shown;
        // onViewClicked later sends that same value.
        if(isAddFriend){
            dropEdit.setVisibility(View.GONE);
            tv_total.setText("数量："+MiChatApplication.rose_num);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reads mNamwList and the inflater, both set in bindView, so it must not be queried before
     * that. getView inflates a fresh row for each of the eight positions.
     */
    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mNamwList.size();
        }

        @Override
        public Object getItem(int position) {
            return mNamwList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv_choosepayway = (TextView) inflater.inflate(R.layout.item_choosegiftcount_forcount, parent, false);
            tv_choosepayway.setText(mNamwList.get(position));
            return tv_choosepayway;
        }
    };

    /**
     * Handles the close icon and the send button; close only dismisses.
     */
    @OnClick({R2.id.iv_close, R2.id.rb_commitsend})
    public void onViewClicked(View view) {

        final String connecting = getResources().getString(R.string.connecting);
        getResources().getString(R.string.gift9);
        final String net_fail = getResources().getString(R.string.net_fail);

        int i = view.getId();
        if (i == R.id.iv_close) {
            dismiss();
        } else if (i == R.id.rb_commitsend) {
            //发送礼物时校验最近通话是否有不足余额
            long currentTime = System.currentTimeMillis();
            // CALL_NO_BALANCE holds a millisecond time. When it is under 3000 ms old and the
            // session sex is "1", sending is blocked. E.g. a click 2000 ms after it is refused,
            // one 3500 ms after goes on.
            if ((currentTime - CallConfig.CALL_NO_BALANCE) < 3000 && StringUtil.equals(UserSession.getUserSex(),"1")) {
                ToastUtil.showLongToastCenter("系统正在计费，请稍后");
                if (callback != null) {
                    callback.fail();
                }
                dismiss();
                return;
            }
            // The count comes from the shared rose number in add-friend mode, otherwise from the
            // edit field text.
            if(isAddFriend){
                count = MiChatApplication.rose_num;
            }else{
                count = dropEdit.getText();
            }

            // An empty count shows a toast, reports fail and closes the dialog without any
            // request.
            if (StringUtil.isEmpty(count)) {
                ToastUtil.showLongToastCenter("请选择数量");
                if (callback != null) {
                    callback.fail();
                }
                dismiss();
                return;
            }

            // A count that does not parse leaves giftNum at its previous value (initially 1),
            // while the raw count string is still sent to the server.
            try {
                giftNum = Integer.parseInt(count);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The progress dialog is closed in both request callbacks.
            ProgressDialogUtils.showProgressDialog(getActivity(), connecting + "...");
            Log.d("tlol>>>", "userid=" + userid + ">>>giftBean.id=" + giftBean.id);
            Log.d("tlol>>>", "count=" + count + ">>>immode=" + immode);
            Log.d("tlol>>>", "timetype=" + timetype);

            String sendMode = immode;
            if (immode.equals(AppConstants.IMMODE_TYPE_XQ)) {
                if(XqVideoActivity.sendGiftUser != 1){
                    // Only the mode sent to the server carries the host's id; immode stays as it is,
                    // so the IM notice below still goes to the room target.
                    sendMode = immode+"&"+XqVideoActivity.zhuBoId;
                }
            }

            // dismiss runs right after this call returns, so the callbacks may find getContext
            // null. That is why they check it and fall back to the application context.
            giftsService.sendGift(userid, giftBean.id, count, sendMode, timetype, new ReqCallback<SendGiftBean>() {
                @Override
                public void onSuccess(SendGiftBean resultData) {
                    sengUmeng();
                    ProgressDialogUtils.closeProgressDialog();
                    // The IM notice is sent only for a positive parsed count; e.g. "0" sends the
                    // gift request but no notice.
                    if (giftBean != null && giftNum > 0) {
                        KLog.d("tlol>>>礼物发送成功后发送IM消息");
                        if (immode.equals(AppConstants.IMMODE_TYPE_XQ)) {
                            KLog.d("tlol>>>礼物发送成功后发送IM消息room=" + String.valueOf(XqVideoActivity.room));
                            // In XQ mode the notice target is "userid|room" built from
                            // XqVideoActivity.room; layoutType goes along as text so the receiver
                            // can tell a special gift.
                            serverSendCustomIM(giftBean.url, giftNum, giftBean.id, giftBean.name, userid + "|" + XqVideoActivity.room, 3,giftBean.anim_type,""+layoutType);
                        } else {
                            KLog.d("tlol>>>礼物发送成功后发送IM消息2222");
                            serverSendCustomIM(giftBean.url, giftNum, giftBean.id, giftBean.name, userid, 3,giftBean.anim_type,""+layoutType);
                        }
                    }

                    // Subscribers get the server's SendGiftBean to refresh the other user's info.
                    EventBus.getDefault().post(new RefreshOtherUserInfoEvent(resultData));

                    if (callback != null) {
                        callback.success();
                    }

                    dismiss();
                }

                @Override
                public void onFail(int error, String msg) {
                    if (callback != null) {
                        callback.fail();
                    }

                    ProgressDialogUtils.closeProgressDialog();
                    // An error of -1 shows the network-failure toast, which needs the context to
                    // be an Activity.
                    if (error == -1) {
                        if (getContext() != null) {
                            ToastUtil.showShortToastCenter((Activity) getContext(), net_fail);
                        }
                    } else {
                        Log.d("tlol>>>", "error=" + error + ">>>message=" + msg);
                        if (msg != null) {

                            // A 502 message is handed to PaseJsonData.parseWebViewTag; any other
                            // code shows the message as a toast.
                            if (error == 502) {
                                if (getContext() != null) {
                                    PaseJsonData.parseWebViewTag(msg, getContext());
                                }else {
                                    PaseJsonData.parseWebViewTag(msg, MiChatApplication.getContext());
                                }

                            } else {
                                ToastUtil.showShortToastCenter(msg);
                            }
                            dismiss();
                        } else {
                            dismiss();
                        }
                    }
                }
            });
            dismiss();
        }
    }

    /**
     * Maps immode to a Umeng source name, with gift_mode_other as the fallback, then posts a
     * GiftEvent carrying immode. The XQ case uses contains, so a mode with extra text after it
     * still counts as blind date; the message mode is tested first.
     */
    private void sengUmeng() {

        String mode = "gift_mode_all";
        String source;
        if (StringUtil.equals(immode, AppConstants.IMMODE_TYPE_MESSAGE)) {
            source = "gift_mode_chat";
        } else if (immode != null && immode.contains(AppConstants.IMMODE_TYPE_XQ)) {
            source = "gift_mode_blind_date";
        } else if (StringUtil.equals(immode, AppConstants.IMMODE_TYPE_MESSAGE_ADD_FRIEND)) {
            source = "gift_mode_add_friend";
        } else if (StringUtil.equals(immode, AppConstants.IMMODE_TYPE_AUDIO)) {
            source = "gift_mode_call_audio";
        } else if (StringUtil.equals(immode, AppConstants.IMMODE_TYPE_VIDEO)) {
            source = "gift_mode_call_video";
        } else if (StringUtil.equals(immode, AppConstants.IMMODE_TYPE_TREND)) {
            source = "gift_mode_dynamic";
        } else {
            source = "gift_mode_other";
        }
        UmengUtil.postUmeng(source,mode);
        EventBus.getDefault().post(new GiftEvent(StringUtil.show(immode)));
    }

    /**
     * Passes the gift URL, parsed count, id, name, animation type and layout flag to
     * QuickSendServer as extras, with `which` as the send type. It uses the dialog's context when
     * it has one, else the application context.
     */
    void serverSendCustomIM(String giftUrl, int count, String giftId, String giftName, String userId, int which,String anim_type,String layoutTypes) {
        Context context;
        if (getContext() != null) {
            context = getContext();
        }else{
            context = MiChatApplication.getContext();
        }
        Intent i = new Intent(context, QuickSendServer.class);
        i.putExtra(QuickSendServer.QUICK_SEND_TYPE, which);
        i.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_URL, giftUrl);
        i.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, count);
        i.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ID, giftId);
        i.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NAME, giftName);
        i.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE, anim_type);
        i.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_PRIVATE, layoutTypes);
        i.putExtra(QuickSendServer.SERVICE_USER_ID, userId);
        ServiceUtil.startService(context, i);
    }
}
