/*
 * Gives activities the gift features: loading the gift list, showing the gift picker popup,
 * playing a full-screen gift animation and keeping the shown balance current. EventBus events
 * drive it on the main thread. A GiftsAnimation event addressed to this activity's class adds one
 * animation view over the content, RefreshOtherUserInfoEvent pushes a new balance into giftsList
 * and giftsViewPager, and GiftEvent is passed to giftType. getGiftData must run before
 * showGiftWindow, since it creates giftsViewPager. It fills giftsList from a cached copy, then
 * replaces it from the network.
 */
package com.mm.michat.common.base;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mm.framework.klog.KLog;
import com.mm.michat.animal.giftanimal.ChatGiftAnimation;
import com.mm.michat.animal.giftanimal.FastCallBack;
import com.mm.michat.animal.giftanimal.GiftAnimationView;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.event.SendGiftsEvent;
import com.mm.michat.chat.ui.widget.emoticons.SendGiftsViewPager;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.callback.ICallback;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.widget.CustomPopWindow;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.event.GiftEvent;
import com.mm.michat.home.event.RefreshOtherUserInfoEvent;
import com.mm.michat.home.service.GiftsService;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class GiftBaseActivity extends MichatBaseActivity {

    /**
     * Current gift catalogue and balance. Each successful fetch replaces it whole, and
     * RefreshGiftPrice edits its money in place.
     */
    protected GiftsListsInfo giftsList;
    protected SendGiftsViewPager giftsViewPager;
    protected ChatGiftAnimation chatGiftAnimation;

    /**
     * The animation view currently attached to the content frame, or null. At most one is kept at
     * a time.
     */
    private View mGiftAnimationView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    //刷新金钱
    public void RefreshOtherUserInfo(RefreshOtherUserInfoEvent event) {
        // Events that arrive while the activity is closing are dropped, so no view is touched.
        // This check runs only on API 18 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event == null) {
            return;
        }
        SendGiftBean sendGiftBean = event.getSendGiftBean();
        if (sendGiftBean != null && !StringUtil.isEmpty(sendGiftBean.money)) {
            RefreshGiftPrice(sendGiftBean.money);
        }
    }

    protected void RefreshGiftPrice(String money) {

        // Does nothing until giftsList exists. The pager then gets the whole updated list, and the
        // balance is set on it separately.
        if (null != giftsList) {

            giftsList.money = money;

            if (null != giftsViewPager) {

                giftsViewPager.updateGiftsListsInfo(giftsList);

                giftsViewPager.setMoneyData(money);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendGiftsEvent.GiftsAnimation  event) {

        int animationType = event.getAnimationType();
        String count = event.getCount();
        String className = event.getClassName();
        Bitmap gift = event.getBitmap();
        // Every subscribed activity receives the event. Only the one whose class name equals the
        // event's className plays the animation, and only when a bitmap is supplied.
        String name = getClass().getName();

        KLog.d("ylol>>>giftbase GiftsAnimation   count = "+count);
        KLog.d("ylol>>>giftbase GiftsAnimation name  = "+className);
        KLog.d("ylol>>>giftbase GiftsAnimation thisname = "+name);
        if(className.equals(name) && gift != null){

            if(TextUtils.isEmpty(count)){
                count = "1";
            }
            // animationType 1 marks a gift this user sent; any other value plays the received
            // variant.
            final boolean isSend = animationType == 1;
            // A count of one or less, or text parseInteger cannot read (default 1), uses the
            // single-gift animation. For example, "5" uses GiftAnimationView with a count of 5.
            if(StringUtil.parseInteger(count,1) <= 1){
                final ChatGiftAnimation chatGiftAnimation = new ChatGiftAnimation(this);
                chatGiftAnimation.setGiftResource(event.getBitmap());
                chatGiftAnimation.m_viewCallBack = new FastCallBack() {
                    @Override
                    public void callback(int type, Object data) {
                        // Callback type 1 is treated as the end of the animation and removes the
                        // view.
                        if(type == 1){
                            removeGiftAnimationView();
                        }
                    }
                };
                // start is posted so that it runs after the view has been added to the content
                // below.
                chatGiftAnimation.post(new Runnable() {
                    @Override
                    public void run() {
                        chatGiftAnimation.start(isSend);
                    }
                });
                // Any earlier animation is removed first, so a new gift replaces one still playing
                // instead of stacking on it.
                removeGiftAnimationView();
                mGiftAnimationView = chatGiftAnimation;
                this.addContentView(chatGiftAnimation,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            } else {


                final GiftAnimationView giftAnimationView = new GiftAnimationView(this,gift, Integer.parseInt(count), isSend);
                giftAnimationView.setAnimationListener(new GiftAnimationView.AnimationListener() {
                    @Override
                    public void onAnimationEnd() {
                        removeGiftAnimationView();
                    }
                });
                giftAnimationView.post(new Runnable() {
                    @Override
                    public void run() {
                        giftAnimationView.start();
                    }
                });
                removeGiftAnimationView();
                mGiftAnimationView = giftAnimationView;
                this.addContentView(giftAnimationView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            }


            /**用户是男士   且是自己发出的礼物要更新钱数..*/
            if (StringUtil.equals(UserSession.getUserSex(), "1") && isSend) {
                // For a user whose sex is "1" who sent the gift, the list is fetched again to pick
                // up the new balance. A failed fetch leaves the old balance shown.
                requestGiftData(new ReqCallback<GiftsListsInfo>() {
                    @Override
                    public void onSuccess(GiftsListsInfo giftsListsinfo) {
                        if (null != giftsListsinfo) {
                            giftsList = giftsListsinfo;
                            if (!StringUtil.isEmpty(giftsList.money)) {
                                RefreshGiftPrice(giftsList.money);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {

                    }
                });

            }

        }

    }


    /**
     * 接收事件来源及礼物
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftEvent event) {
        if (event == null) return;

        String type = event.getType();
        giftType(type);
    }

    /**
     * Hook for subclasses; the base only logs the type.
     */
    protected void giftType(String type) {
        KLog.d("ylol>>>giftbase GiftsAnimation giftType = "+type);
    }

    private void removeGiftAnimationView() {

        if (mGiftAnimationView != null) {

            // The end callback is cleared before removal, so the old view cannot later call this
            // method and remove the animation that replaced it. Any view that is not a
            // ChatGiftAnimation is cast to GiftAnimationView, the only other type stored in
            // mGiftAnimationView.
            if(mGiftAnimationView instanceof ChatGiftAnimation){
                ((ChatGiftAnimation) mGiftAnimationView).m_viewCallBack = null;
            } else {
                ((GiftAnimationView) mGiftAnimationView).setAnimationListener(null);
            }
            ViewGroup rootView = (ViewGroup) getWindow().findViewById(android.R.id.content);
            rootView.removeView(mGiftAnimationView);
            mGiftAnimationView = null;
        }
    }

    /**
     * 获取礼物数据
     */
    protected void getGiftData() {

        // Each call creates a new pager, replacing any earlier one.
        giftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());

        // Reads the cached reply stored under the gift-list API path plus the call gift mode, or
        // "" when there is none. PaseJsonData turns it into giftsList, so gift data exists before
        // the network answers.
        String giftJsonData = new SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, "");
        /** 对本地化的数据,进行容错处理*/
        giftsList = GiftsListsInfo.PaseJsonData(giftJsonData);

        /** 获取网络数据,刷新数据*/
        requestGiftData(new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo giftsListsInfo) {
                // On success the fetched list replaces the cached one and is loaded into the pager
                // for the current user in gift-shop mode. On failure giftsList keeps the cached
                // copy, which is never added to the pager.
                giftsList = giftsListsInfo;


                giftsViewPager.addData(giftsList, UserSession.getUserid(), AppConstants.IMMODE_TYPE_GIFT_SHOP);

            }

            @Override
            public void onFail(int errno, String errmsg) {

            }
        });
    }


    /**
     * 获取礼物列表    -----礼物打赏   模式
     */
    private void requestGiftData(ReqCallback<GiftsListsInfo> callback) {
        GiftsService giftsService = new GiftsService();
        // Every request asks for mode "0" with the call gift mode for the logged-in user; the
        // result comes back through callback.
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, UserSession.getUserid(), callback);
    }

    protected void showGiftWindow(final String sendUserId, View parent, String sceneType) {
        // Does nothing until getGiftData has created the pager.
        if (giftsViewPager == null) return;

        // The height is three cells of width (screen width − 32dp) / 4, plus 61dp. On a
        // 1080px-wide screen at 3x density: (1080 − 96) / 4 * 3 = 738, and 738 + 183 = 921px.
        // Integer division truncates before the multiply.
        int itemHeight = (CommonUtils.getScreenWidth() - CommonUtils.dp2px(32)) / 4 * 3;
        int popupHeight = itemHeight + CommonUtils.dp2px(61);

        new CustomPopWindow.PopupWindowBuilder(this)
                .size(CommonUtils.getScreenWidth(), popupHeight)
                .setView(giftsViewPager)
                .enableBackgroundDark(false)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//控制亮度
                .create()
                .showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // sendUserId must not be null. An empty id shows the popup without loading gift data into
        // it.
        if (!sendUserId.equals("")) {

            if (null != giftsList) {
                giftsViewPager.addData(giftsList, sendUserId, sceneType);
            }
        }
    }

    protected void showAddFriendWindow(String sendUserId, ICallback iCallback) {
        List<GiftsListsInfo.GiftBean> listGifts = new ArrayList<>();
        if(null != giftsList){
            // Only the first entry of allgifts is used, in the map's own iteration order.
            for(Map.Entry<String, List<GiftsListsInfo.GiftBean>> item : giftsList.allgifts.entrySet()){
                listGifts = item.getValue();
                break;
            }

        } else {
            ToastUtil.showShortToastCenter("该礼物已下架");
            return;
        }


        // The second gift (index 1) of that group is offered. Fewer than two gifts shows the
        // removed-gift toast. A null gift or one priced "0" shows nothing at all.
        if(null == listGifts || listGifts.size() < 2){
            ToastUtil.showShortToastCenter("该礼物已下架");
        } else {
            // A new GiftBean carrying only id, name, url and price is passed to the count dialog
            // in add-friend mode, and iCallback is handed to that dialog.
            GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
            GiftsListsInfo.GiftBean giftBeanSend = listGifts.get(1);
            if(null != giftBeanSend && !giftBeanSend.price.equals("0")){
                giftBean.id = giftBeanSend.id;
                giftBean.name = giftBeanSend.name;
                giftBean.url = giftBeanSend.url;
                giftBean.price = giftBeanSend.price;
                ChooseGiftCountDialog chooseGiftCountDialog = new ChooseGiftCountDialog(this, giftBean, sendUserId, AppConstants.IMMODE_TYPE_MESSAGE_ADD_FRIEND,0);
                chooseGiftCountDialog.setCallback(iCallback);
                chooseGiftCountDialog.show(getSupportFragmentManager());
            }
        }

    }

}
