/*
 * Filters every incoming IM message and routes it to storage, screens and call handling.
 * messageFillter passes each TIMMessage to fillterAllMessage. That method first matches custom
 * JSON in the first element's description and returns for most matches. It then routes on the
 * first element's type: text, image, sound and video are stored and announced through
 * valid_message_dispose, custom elements go to custom_message_dispose by filter ID, and any other
 * type is removed. Static fields are shared between the receiving path and myHandler, which runs
 * gift animations and one navigation on the main looper: the last gift, the last common-message
 * bean, the alert throttle time and running counters.
 */
package com.mm.michat.base.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mm.framework.klog.KLog;
import com.mm.michat.animal.giftanimal.GiftAnimalUtils;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.impush.IMEventService;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.call.entity.CallEntity;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.event.CallHeartEvent;
import com.mm.michat.call.event.VideoChatEvent;
import com.mm.michat.call.util.manager.CallManager;
import com.mm.michat.chat.entity.CallMessageType;
import com.mm.michat.chat.entity.CallSystemTipsBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CommonMsgBean;
import com.mm.michat.chat.entity.CustomCancelMsgBean;
import com.mm.michat.chat.entity.CustomDescBean;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.GiftMessageInfo;
import com.mm.michat.chat.entity.MessageEvent;
import com.mm.michat.chat.entity.MessageFactory;
import com.mm.michat.chat.entity.MissCallRecordBean;
import com.mm.michat.chat.entity.NewPeopleGiftBean;
import com.mm.michat.chat.entity.SendFailedBean;
import com.mm.michat.chat.entity.YaoQingBean;
import com.mm.michat.chat.event.CancelMessageEvent;
import com.mm.michat.chat.event.ChatMessageEvent;
import com.mm.michat.chat.event.MissCallEvent;
import com.mm.michat.chat.event.SendGiftsEvent;
import com.mm.michat.chat.event.VideoCardNumberChangeEvent;
import com.mm.michat.chat.event.WelfareCenterEvent;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.widget.ChatFlowWindowView;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.event.PopupXqYaoQingEvent;
import com.mm.michat.home.event.RefreshOtherUserInfoEvent;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.event.LiveTakeTwoCloseEvent;
import com.mm.michat.liveroom.event.LiveTakeTwoExitRoomEvent;
import com.mm.michat.liveroom.event.LiveTakeTwoForceOfflineEvent;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.new_message_db.MessageBean;
import com.mm.michat.new_message_db.MessageBigType;
import com.mm.michat.new_message_db.MessageDBUtils;
import com.mm.michat.new_message_db.NewChatMessage;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import java.lang.ref.WeakReference;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 过滤所有接收到的消息，并推送到界面
 */
public class MessageFillterUtils {

    private static String TAG = MessageFillterUtils.class.getSimpleName();
    /**
     * These four counters are only ever incremented in this class and never reset, so as statics
     * they accumulate for the life of the process; all but the normal-message counter are logged
     * right after each increment.
     */
    private static long custom_message_Count = 0; //自定义消息
    private static long normal_message_Count = 0; //普通文本、图片、语音、视频消息
    private static long valid_custom_message_count = 0; //自定义消息有效的数目
    private static long invalid_message_Count = 0;  //无效的消息类型统计


    static String userId = "";
    /**
     * Holds the bean parsed from the most recent filter-802 message;
     * navToCommonNewRegisterActivity reads it later on the main thread, so it uses whichever bean
     * was stored last.
     */
    static CommonMsgBean commonMsgBean = null;
    /**
     * Latest gift payload: written by the filter-800 branch and written again by handler cases 1
     * and 2 just before showCallVideoAnimal reads it.
     */
    static GiftMessageInfo m_giftMessageInfo;

    /**
     * Set from the sender flag of the last gift message; inside showCallVideoAnimal the parameter
     * of the same name is read instead of this field.
     */
    static boolean isSelf;
    /**
     * Bound to the application's main looper so work posted from the receiving thread runs on the
     * UI thread. Case 1 carries a gift sent by this user with anim type "0", case 2 one received
     * from the peer, case 4 any other anim type with the self flag in arg1, and case 5 the raw
     * description of a filter-802 message.
     */
    static Handler myHandler = new Handler(MiChatApplication.getContext().getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Storing the gift carried by this message right before the call means the
                    // animation shows this gift even if a newer gift overwrote the field while the
                    // message waited in the queue.
                    m_giftMessageInfo = (GiftMessageInfo) msg.obj;
                    showCallVideoAnimal(true);
                    break;
                case 2:
                    m_giftMessageInfo = (GiftMessageInfo) msg.obj;
                    showCallVideoAnimal(false);
                    break;
                case 4:
                    // Message has no boolean slot, so the self flag travels as arg1 = 1 or 0 and
                    // is turned back into a boolean here.
                    GiftAnimalUtils.getInstance().addGiftData((GiftMessageInfo) msg.obj, msg.arg1 == 1);
                    break;

                case 5:
                    navToCommonNewRegisterActivity(msg.obj.toString());

                default:
                    break;
            }


            super.handleMessage(msg);
        }
    };

    /**
     * Navigates only after Glide has delivered the head photo of the stored commonMsgBean as a
     * bitmap, passing the raw message data with it; nothing happens when no bean is stored, and if
     * the image never becomes ready the navigation never runs.
     */
    public static void navToCommonNewRegisterActivity(final String data) {
        try {
            if (commonMsgBean != null) {
                Glide.with(MiChatApplication.getContext()).asBitmap()
                        .load(commonMsgBean.getHeadphoto())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                HomeIntentManager.navToCommonNewRegisterActivity(data, resource);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the gift image and, once it is ready, posts a GiftsAnimation event whose shape depends
     * on the top screen. On a screen whose name contains "XqVideoActivity" the event carries user
     * id, gift URL, count, bitmap and mode 1 for self or 2 for the peer. Elsewhere it carries the
     * activity name, count and bitmap with the modes swapped: 2 for self, 1 for the peer. For
     * example, a received gift with count 3 on another screen gives ("Name", "3", bitmap, 1).
     */
    public static void showCallVideoAnimal(final boolean isSelf) {
        try {
            // The field is copied into a final local so the asynchronous callback keeps this gift
            // even if a later message replaces m_giftMessageInfo before the image loads.
            final GiftMessageInfo giftInfo = m_giftMessageInfo;
            if (giftInfo != null) {
                Glide.with(MiChatApplication.getContext()).asBitmap()
                        .load(giftInfo.getGifturl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The top activity is read when the image is ready, not when the
                                // message arrived, so the event targets whatever screen is in
                                // front after the load.
                                String activityName = AppUtil.getTopActivity(MiChatApplication.getContext());
                                if (activityName.contains("XqVideoActivity")) {
                                    if (isSelf) {
                                        EventBus.getDefault().post(new SendGiftsEvent.GiftsAnimation(giftInfo.userid, giftInfo.gifturl, giftInfo.getCount() + "", resource, 1));
                                    } else {
                                        EventBus.getDefault().post(new SendGiftsEvent.GiftsAnimation(giftInfo.userid, giftInfo.gifturl, giftInfo.getCount() + "", resource, 2));
                                    }
                                } else {
                                    if (isSelf) {
                                        EventBus.getDefault().post(new SendGiftsEvent.GiftsAnimation(activityName, giftInfo.getCount() + "", resource, 2));
                                    } else {
                                        EventBus.getDefault().post(new SendGiftsEvent.GiftsAnimation(activityName, giftInfo.getCount() + "", resource, 1));
                                    }
                                }


                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Set to true by the gift branch when a gift with id "1851" arrives whose count equals
     * MiChatApplication.rose_num; nothing in this class sets it back to false.
     */
    static boolean isAddFriend = false;

    //所有消息过滤
    public static boolean messageFillter(Observable observable, Object data) {
        try {
            if (observable instanceof MessageEvent) {
                TIMMessage imMessage = (TIMMessage) data;
                fillterAllMessage(imMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 过滤所有消息
     *
     * @param imMessage
     */
    private static void fillterAllMessage(TIMMessage imMessage) {
        if (imMessage == null)
            return;

        try {


            long elementCount = imMessage.getElementCount();

            // A message with no elements has nothing to wrap, so it is dropped before
            // MessageFactory is asked for element 0.
            if (elementCount == 0)
                return;

            ChatMessage message = null;
            ChatMessage extChatMessage = null;

            if (elementCount >= 1) {
                message = MessageFactory.getChatMessage(imMessage, 0);
            }
            TIMConversation conversation = imMessage.getConversation();

            if (null == message || conversation == null) {
                return;
            }
            //屏蔽自己发的消息
            if (StringUtil.equals(conversation.getPeer(), UserSession.getUserid())) {
                return;
            }

            // Group conversations are never processed here; only non-group conversations go on.
            if (imMessage.getConversation().getType() == TIMConversationType.Group) {
                return;
            }

            String desc = message.getDesc();

            // Descriptions containing "keep_alive" or "heartBeat" skip this JSON dispatch but
            // still reach the element-type routing further down, as does any message whose
            // description is null.
            if (desc != null && !(desc.contains("keep_alive") || message.getDesc().contains("heartBeat"))) {
                KLog.d("ylol>>>chat  接收自定义消息 desc = " + desc);

                // While in a call with this peer, a text element received from the peer is also
                // posted as a VideoChatEvent with its summary. Summaries containing the
                // custom-message marker are excluded. Processing then continues, so the same text
                // is still stored and announced below.
                if (StringUtil.equals(conversation.getPeer(), CallConfig.callUserId)) {
                    TIMElem elem = imMessage.getElement(0);
                    if (elem != null) {
                        String type = elem.getType().toString();
                        if (type != null && type.contains("Text") && !message.getSummary().contains("自定义消息")) {
                            if (!message.isSelf()) {
                                EventBus.getDefault().post(new VideoChatEvent(message.getSummary()));
                            }
                        }
                    }
                }
                // UserAction values are found by plain substring search, not by parsing, so the
                // JSON must contain exactly "UserAction":1795 with no space after the colon. The
                // first matching branch posts a PopupXqYaoQingEvent and returns, so these messages
                // are never stored or announced.
                if (desc.contains("\"UserAction\":1795")) {
                    KLog.d("tlol>>>yaoqing=" + desc);

                    YaoQingBean yaoQingBean = GsonUtil.fromJson(desc, YaoQingBean.class);
                    // The inviter's id comes from the conversation peer, not from the JSON.
                    yaoQingBean.setUserId(message.getMessage().getConversation().getPeer());
                    EventBus.getDefault().post(new PopupXqYaoQingEvent(yaoQingBean));
                    return;
                } else if (desc.contains("\"UserAction\":1796")) {
                    KLog.d("tlol>>>yaoqing=" + desc);
                    YaoQingBean yaoQingBean = GsonUtil.fromJson(desc, YaoQingBean.class);
                    yaoQingBean.setUserId(message.getMessage().getConversation().getPeer());
                    // An "&" is appended to the room name for 1796 before posting; for example, a
                    // room name "abc" is delivered as "abc&".
                    yaoQingBean.getCustomInfo().setRoomname(yaoQingBean.getCustomInfo().getRoomname() + "&");
                    EventBus.getDefault().post(new PopupXqYaoQingEvent(yaoQingBean));
                    return;
                } else if (desc.contains("\"UserAction\":1797")) {
                    KLog.d("tlol>>>yaoqing=" + desc);
                    YaoQingBean yaoQingBean = GsonUtil.fromJson(desc, YaoQingBean.class);
                    yaoQingBean.setUserId(message.getMessage().getConversation().getPeer());
                    // For 1797 the bean is marked by setting ext to "SendYaoQingCancel"; otherwise
                    // it goes through the same popup event.
                    yaoQingBean.setExt("SendYaoQingCancel");
                    EventBus.getDefault().post(new PopupXqYaoQingEvent(yaoQingBean));
                    return;
                } else if (desc.contains("signdate")) {

                    // Any description containing "signdate" is parsed as a YaoQingBean, and the
                    // whole raw description is put into its title before posting.
                    YaoQingBean yaoQingBean = GsonUtil.fromJson(desc, YaoQingBean.class);
                    KLog.d("tlol>>>yaoqing=" + yaoQingBean.getUserid());
                    KLog.d("tlol>>>yaoqing=" + yaoQingBean.getExt());
                    KLog.d("tlol>>>yaoqing=" + desc);
                    yaoQingBean.setTitle(desc);
                    EventBus.getDefault().post(new PopupXqYaoQingEvent(yaoQingBean));

                    return;
                } else if (desc.contains("newpeoplegift")) {
                    // The parsed bean itself is posted as the event; the message still returns
                    // when parsing yields null.
                    NewPeopleGiftBean newPeopleGiftBean = GsonUtil.fromJson(desc, NewPeopleGiftBean.class);
                    if (newPeopleGiftBean != null) {
                        EventBus.getDefault().post(newPeopleGiftBean);
                    }
                    return;
                }

                // Any other description is tried as a CustomDescBean. If it has a non-null type,
                // the method returns after the three known types are checked, even when none
                // matches, so such messages are never stored. A null bean or a null type falls
                // through to the routing below.
                CustomDescBean customDescBean = GsonUtil.fromJson(desc, CustomDescBean.class);

                if (customDescBean != null) {
                    if (customDescBean.getType() != null) {
                        if (StringUtil.equals(customDescBean.getType(), CustomDescBean.CustomDescEmum.WECHAT_PAY_SUCCESS.value())) {
                            //微信支付成功
                            KLog.d("ylol>>>chat 自定义消息 微信支付成功");
                            // A recharge success event is reported through UmengUtil, labelled as
                            // a VIP or an amount recharge according to the current
                            // UmengUtil.payState.
                            UmengUtil.postUmeng("recharge_result_success",
                                    UmengUtil.payState == UmengUtil.PayState.Vip ? "recharge_result_vip_success" : "recharge_result_amount_success");

                        } else if (StringUtil.equals(customDescBean.getType(), CustomDescBean.CustomDescEmum.TASK_REWARD_GET_SUCCESS.value())) {
                            //领取视频任务卡成功
                            KLog.d("ylol>>>chat 自定义消息 任务中心领取视频任务卡成功");
                            EventBus.getDefault().post(new VideoCardNumberChangeEvent());
                        } else if (StringUtil.equals(customDescBean.getType(), CustomDescBean.CustomDescEmum.WELFARE_CENTER.value())) {
                            KLog.d("ylol>>>chat 自定义消息 福利中心任务状态改变");
                            // The bean's data string is parsed as a WelfareCenterEvent, and that
                            // object is posted directly; nothing is posted if parsing yields null.
                            WelfareCenterEvent welfare = GsonUtil.fromJson(customDescBean.getData(), WelfareCenterEvent.class);
                            if (welfare != null) {
                                EventBus.getDefault().post(welfare);
                                KLog.d("ylol>>>chat  welfare = " + welfare);
                            }

                        }


                        return;
                    }

                }
            }

            // Text, image, sound and video are treated as normal chat content; Custom goes to the
            // filter-ID dispatch; every other element type is counted and removed.
            if (imMessage.getElement(0).getType() == TIMElemType.Text ||
                    imMessage.getElement(0).getType() == TIMElemType.Image ||
                    imMessage.getElement(0).getType() == TIMElemType.Sound ||
                    imMessage.getElement(0).getType() == TIMElemType.Video) {

                normal_message_Count += 1;
                // The peer is the other user's id; an empty peer is resolved from the failed-send
                // list by disposeNoLoginIMSendMsg, which may return null.
                String user_id = message.getMessage().getConversation().getPeer();
                KLog.d("ylol>>>chat接收消息  user_id" + user_id);
                if (TextUtils.isEmpty(user_id)) {
                    user_id = MessageFillterUtils.disposeNoLoginIMSendMsg(message);
                }
                if (elementCount == 1) {
                    // A single element means no extension message, and -1 is passed where the
                    // custom path passes its filter ID; the constructed object is not kept here.
                    new NewChatMessage(message, extChatMessage, user_id, message.getMessage().getConversation().getPeer(), -1);
                } else if (elementCount >= 2) {
                    // Only element 1 is examined, and it is kept only when its description's Ext
                    // is "MsgPay" or "voice_recog"; otherwise it is set to null and any later
                    // elements are ignored.
                    extChatMessage = MessageFactory.getChatMessage(imMessage, 1);
                    Log.i(TAG, "fillterAllMessage extChatMessage desc = " + extChatMessage.getDesc());
                    Log.i(TAG, "fillterAllMessage extChatMessage summary =" + extChatMessage.getSummary());
                    if (!(isMsgPay(extChatMessage.getDesc()) || isVoiceMsgRecog(extChatMessage.getDesc()))) {
                        extChatMessage = null;
                    }
                    new NewChatMessage(message, extChatMessage, user_id, message.getMessage().getConversation().getPeer(), -1);
                }
                // Runs after the message has been handed to NewChatMessage, so it raises the UI
                // event, floating window and alert.
                valid_message_dispose(message);
            } else if (imMessage.getElement(0).getType() == TIMElemType.Custom) {
                // Custom messages are dispatched before the counter is bumped, so an exception
                // thrown in dispatch leaves this message uncounted.
                custom_message_dispose(message);
                custom_message_Count += 1;
                Log.i(TAG, "custom_message_Count = " + custom_message_Count);
            } else {
                invalid_message_Count += 1;
                Log.i(TAG, "invalid_message_Count = " + invalid_message_Count);
                invalid_message_dispose(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
            KLog.d("exception=" + e.toString());
            WriteLogFileUtil.writeFileToSD(TAG, "fillterAllMessage excepton = " + e.toString());
        }

    }

    /**
     * Removes a message whose element type is not handled; a null message is skipped and any
     * exception from remove is printed and swallowed.
     */
    public static void invalid_message_dispose(ChatMessage message) {
        try {
            if (message != null) {
                message.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 有效消息处理
     *
     * @param message
     */
    public static void valid_message_dispose(ChatMessage message) {
        try {
            ChatMessageEvent notifyEvent = new ChatMessageEvent(message);
            EventBus.getDefault().post(notifyEvent);
            KLog.w(TAG, "general message:" + message.getDesc());

            // The floating window is only considered when the app may draw overlays.
            if (CommonUtils.isCanDrawOverlays()) {
                    /*
                    App不可见的时候 或者 当前界面非聊天界面
                     */
                WeakReference<Activity> activityReference = MiChatApplication.getContext().getTopActivity();
                Activity activity = activityReference != null ? activityReference.get() : null;

                // Nothing is shown when the app is in the foreground, the top screen is a
                // MiChatActivity and the open chat belongs to this sender. Otherwise a window
                // appears only when no call is active, the home chat tab is not shown and the
                // message is not self-sent.
                if (!MiChatApplication.isBackground && activity instanceof MiChatActivity &&
                        StringUtil.equals(Config.currentChatId, message.getSender())) {

                } else if (CallConfig.callState == CallConfig.CallState.Leave && !Config.isHomeTabChat && !message.isSelf()) {
                    new ChatFlowWindowView().showChatFlowView(message);

                }
            }

            // lastPlayTime moves only when this check passes. For messages at 0, 60 and 120 ms,
            // the first alerts, the second is skipped, and the third alerts because 120 − 0 is at
            // least 100. Skipped messages have already been posted above.
            if (System.currentTimeMillis() - lastPlayTime < 100) { //做100ms间隔，防止重复播放
                return;
            }

            if (!message.isSelf()) {
                // The sound needs the new-message voice setting to equal 1 and is not restarted
                // while PlayMedia is already playing.
                if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {
                    if (!PlayMedia.isPlaying()) {
                        PlayMedia.play(PlayMedia.NEW_MESSAGE);
                    }
                }

                if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR) == 1) {
                    MyVibrator.getInstance().startVibrator(false);
                }
            }
            // Updated for self-sent messages too, so a message sent by this user can suppress an
            // alert for a message from others within the next 100 ms.
            lastPlayTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Marks the message as read in the sender's C2C conversation. Both callback outcomes are
     * ignored, and the message is removed at once without waiting for the read request to finish.
     */
    static void setReadMessage(ChatMessage message) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, message.getSender());
        //设置已读消息
        conversation.setReadMessage(message.getMessage(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
            }

            @Override
            public void onSuccess() {
                //将该消息标记为已读成功
            }
        });
        message.remove();
        return;
    }

    /**
     * Wall-clock time of the last alert that passed the throttle; public and static, so it is one
     * throttle shared by every message.
     */
    public static long lastPlayTime = 0;

    /**
     * 自定义消息处理
     *
     * @param message
     */
    public static void custom_message_dispose(ChatMessage message) {
        int filterID = MessageFactory.filterTMVoipCallRecord(message.getMessage());

        // IDs 806 and 1000 are left out of this debug log.
        if (filterID != 806 && filterID != 1000) {
            KLog.d("ylol>>>call  接收到自定义消息  filter = " + filterID);
        }

        // Call signalling messages are marked read first and handled only when younger than 20 s.
        // The SDK timestamp is in seconds, so it is multiplied by 1000. For example, timestamp
        // 1000 and now 1,025,000 ms give 25,000 ms, and the message is ignored but still removed.
        if (128 <= filterID && filterID <= 135) {
            setReadMessage(message);
            CallMessageType callMessageType = MessageFactory.getCallType(message.getMessage());
            if (callMessageType != null && message.getMessage() != null) {
                long messageTimeStamp = message.getMessage().timestamp() * 1000;
                long messageTime = System.currentTimeMillis() - messageTimeStamp;
                if (messageTime < 20000L) { //过滤超过20秒收到的应答之类的消息
                    if (filterID == 129) {
                        // Filter 129 starts the incoming-call flow with the parsed call type.
                        CallManager.getInstance().onNewIncomingCall(callMessageType);
                    } else if (filterID == 130) {
                        //主叫用，会带上通话时间，接通啦
                        if (CallConfig.callId == callMessageType.AVRoomID) {
                            SendCallCustomParam customParam = callMessageType.Customer;
                            int maxSeconds = 0;
                            if (customParam != null) {
                                maxSeconds = StringUtil.parseInteger(customParam.maxSeconds, 0);
                            }

                            CallManager.getInstance().onCallEstablish(callMessageType.AVRoomID, callMessageType.CallType, callMessageType.Sender, 1, maxSeconds);
                        }
                    } else if (filterID == 131) {
                        //用户不在线
                        CallManager.getInstance().onCallEnd(callMessageType.AVRoomID, callMessageType.CallType, callMessageType.Sender, 131);
                        InterceptCallUtils.saveData(0, 0, 0, "", "");
                        MissCallRecordBean missCallRecordBean = new MissCallRecordBean();
                        missCallRecordBean.setUserId(message.getSender());
                        missCallRecordBean.setTime(message.getMessage().timestamp());
                        missCallRecordBean.setCallType(JsonParse.getCallType(message.getDesc()));
                        missCallRecordBean.setNum(1);
                        if (CallConfig.missCallRecordBeanList != null && !StringUtil.equals(message.getSender(), UserSession.getUserid())) {
                            CallConfig.missCallRecordBeanList.add(missCallRecordBean);
                        }

                        if (CallConfig.missCallRecordBeanList != null && CallConfig.missCallRecordBeanList.size() > 0) {
                            HomeIntentManager.navtoMissCallActivity();
                            MissCallEvent missCallEvent = new MissCallEvent();
                            EventBus.getDefault().post(missCallEvent);
                        }
                    } else if (filterID == 132) {
                        //挂断
                        CallManager.getInstance().onCallEnd(callMessageType.AVRoomID, callMessageType.CallType, callMessageType.Sender, 132);
                        // Filter 132 builds and adds the same missed-call record as 131 without
                        // resetting the intercept data.
                        MissCallRecordBean missCallRecordBean = new MissCallRecordBean();
                        missCallRecordBean.setUserId(message.getSender());
                        missCallRecordBean.setTime(message.getMessage().timestamp());
                        missCallRecordBean.setCallType(JsonParse.getCallType(message.getDesc()));
                        missCallRecordBean.setNum(1);
                        if (CallConfig.missCallRecordBeanList != null && !StringUtil.equals(message.getSender(), UserSession.getUserid())) {
                            CallConfig.missCallRecordBeanList.add(missCallRecordBean);
                        }

                        if (CallConfig.missCallRecordBeanList != null && CallConfig.missCallRecordBeanList.size() > 0) {
                            HomeIntentManager.navtoMissCallActivity();
                            MissCallEvent missCallEvent = new MissCallEvent();
                            EventBus.getDefault().post(missCallEvent);
                        }
                    } else if (filterID == 133) {
                        //拒绝
                        CallManager.getInstance().onCallEnd(callMessageType.AVRoomID, callMessageType.CallType, callMessageType.Sender, 133);
                    } else if (filterID == 134) {
                        // Filters 133 to 135 only end the call, passing their own ID as the end
                        // reason.
                        CallManager.getInstance().onCallEnd(callMessageType.AVRoomID, callMessageType.CallType, callMessageType.Sender, 134);
                    } else if (filterID == 135) {
                        CallManager.getInstance().onCallEnd(callMessageType.AVRoomID, callMessageType.CallType, callMessageType.Sender, 135);
                    }
                }
            }
            // Removal happens whether or not the call message was fresh enough to act on.
            message.remove();
        } else if (filterID == 800) {
            //礼物动画消息

            GiftMessageInfo giftMessageInfo = JsonParse.getGiftMessageInfo(message.getDesc());

            if (giftMessageInfo != null) {
                m_giftMessageInfo = giftMessageInfo;
                isSelf = message.isSelf();
                KLog.d("tlol>>>m_giftMessageInfo.count=" + m_giftMessageInfo.count);
                KLog.d("tlol>>>m_giftMessageInfo.giftid=" + m_giftMessageInfo.giftid);
                // rose_num must be a numeric string: if parseInt throws, the exception ends this
                // method and is caught in fillterAllMessage, so the gift is neither animated nor
                // stored.
                if (m_giftMessageInfo.count == Integer.parseInt(MiChatApplication.rose_num) && StringUtil.equals(m_giftMessageInfo.giftid, "1851")) {
                    isAddFriend = true;
                    KLog.d("tlol>>>m_giftMessageInfo.giftid=" + m_giftMessageInfo.giftid);
                }

                // Anim type "0" goes through handler cases 1 or 2 for the image-based animation.
                // Any other type first sets the gift's user id, to the current user when self-sent
                // and to the peer otherwise, then goes through case 4.
                if (StringUtil.equals(giftMessageInfo.getAnimType(), "0")) {

                    if (message.isSelf()) {
                        myHandler.obtainMessage(1, giftMessageInfo).sendToTarget();
                    } else {
                        myHandler.obtainMessage(2, giftMessageInfo).sendToTarget();
                    }
                } else {
                    if (message.isSelf()) {
                        m_giftMessageInfo.setUserid(UserSession.getUserid());//自己发送
                    } else {
                        m_giftMessageInfo.setUserid(message.getMessage().getConversation().getPeer());
                    }
                    myHandler.obtainMessage(4, message.isSelf() ? 1 : 0, 0, giftMessageInfo).sendToTarget();
                }


            }
        } else if (filterID == 808) {
            // The custom string is set to the current time in whole seconds; for example,
            // 1,234,567,890 ms becomes "1234567". The message then falls through to be stored.
            message.getMessage().setCustomStr("" + System.currentTimeMillis() / 1000);
        } else if (filterID == 809 || filterID == 810 || filterID == 811
                || filterID == 8888 || filterID == 817) {
            //这几类消息无需额外处理
        } else if (filterID == 812) {
            // After the refresh event, 812 falls through; it is not in the final list, so only the
            // heartbeat check applies to it.
            EventBus.getDefault().post(new RefreshOtherUserInfoEvent(null));
        } else if (filterID == 802) {
            KLog.w(TAG, "delete filter = 802");
            // A non-empty text opens the common screen at once. An empty text goes through handler
            // case 5, which first loads the head photo from the bean stored here. The message is
            // then marked read and removed.
            commonMsgBean = GsonUtil.parseJsonWithGson(message.getDesc(), CommonMsgBean.class);

            if (!TextUtils.isEmpty(commonMsgBean.getText())) {
                HomeIntentManager.navToCommonActivity(message.getDesc());
            } else {
                Message m = new Message();
                m.obj = message.getDesc();
                m.what = 5;
                myHandler.sendMessage(m);
            }
            setReadMessage(message);
            return;
        } else if (filterID == 818) {
            // Fetches the random-send user list and opens its screen only when at least three
            // entries come back; failures are ignored. The message is marked read right away,
            // without waiting for the request.
            new FriendshipService().getRandSendUserList(new ReqCallback<RandSendUserBean>() {
                @Override
                public void onSuccess(RandSendUserBean result) {
                    if (result != null && result.data != null) {
                        if (result.data.size() >= 3)
                            HomeIntentManager.navToRandSendUser(MiChatApplication.getContext(), result);
                    }
                }

                @Override
                public void onFail(int errno, String errmsg) {

                }
            }, 0);

            setReadMessage(message);
            return;
        } else if (filterID == 803) {
            KLog.w(TAG, "delete filter = 803");
            // The parsed tips bean is posted as the event object itself; the message is marked
            // read either way.
            CallSystemTipsBean callSystemTipsBean = GsonUtil.parseJsonWithGson(message.getDesc(), CallSystemTipsBean.class);
            if (callSystemTipsBean != null) {
                EventBus.getDefault().post(callSystemTipsBean);
            }

            setReadMessage(message);
            return;
        } else if (filterID == 804 && !message.isSelf()) { //自己撤回也会走这里，暂时自己撤回不做处理
            KLog.w(TAG, "delete revoke = " + filterID);
            message.remove();
            MessageBean messageBean = new MessageBean();
            CustomCancelMsgBean cancelIMMessageEvent = GsonUtil.parseJsonWithGson(message.getDesc(), CustomCancelMsgBean.class);
            if (cancelIMMessageEvent != null) {
                messageBean.setMsg_type(MessageBigType.messageText);
                messageBean.setIsSelf(0);
                messageBean.setUser_id(cancelIMMessageEvent.getTargets());
                messageBean.setMsg_id("" + cancelIMMessageEvent.getMsgRandom());
                messageBean.setMsg_seq(cancelIMMessageEvent.getMsgSeq());
                messageBean.setMsg_timestamp(cancelIMMessageEvent.getTimestamp());
                messageBean.setDesrc(cancelIMMessageEvent.getRevokeDesc());
                MessageDBUtils.updateMsgHasRevoke(messageBean);
                MessageDBUtils.updateConversionMsgHasRevoke(messageBean);
                EventBus.getDefault().post(new CancelMessageEvent(messageBean));
            }
            return;
        } else if (filterID == 816) {
            message.remove();
            // 816 carries nothing to show; the message is removed and the stored charge
            // descriptions are reset.
            MessageDBUtils.resetChargeDesc();
            return;
        } else if (filterID == 806) {
            // 806 and 8887 are removed without any further handling.
            message.remove();
            return;
        } else if (filterID == 8887) {
            message.remove();
            return;
        } else if (filterID == 8886) {
            //连麦退出消息
            EventBus.getDefault().post(new LiveTakeTwoExitRoomEvent(message.getDesc()));
            message.remove();

            KLog.w(TAG, "CustomMsgRecord.CUSTOM_LIVE_TAKE_TWO_EXIT");
            return;
        } else if (filterID == 8885) {
            //强制退出直播间
            EventBus.getDefault().post(new LiveTakeTwoCloseEvent((String) null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FORCE));
            EventBus.getDefault().post(new LiveTakeTwoForceOfflineEvent(message.getDesc()));
            message.remove();

            return;
        }

        // A call heartbeat posts CallHeartEvent(true) only when it comes from the peer, and is
        // removed in both cases.
        if (isCallHeartBeatMsg(message) && message != null) {
            if (!message.isSelf()) {
                EventBus.getDefault().post(new CallHeartEvent(true));
                KLog.w(TAG, "isCallHeartBeatMsg receive");
            }
            message.remove();
            KLog.w(TAG, "isCallHeartBeatMsg delete");
            return;
        }

        // Only these IDs are stored as chat, with the filter ID passed to NewChatMessage and a
        // ChatMessageEvent posted. Unlike valid_message_dispose, no floating window or alert
        // follows. Any fall-through ID not listed, such as 812 or a self-sent 804, ends here
        // without being stored.
        if (filterID == 1001
                || filterID == 1000
                || filterID == 800
                || filterID == 808
                || filterID == 809
                || filterID == 810
                || filterID == 811
                || filterID == 801
                || filterID == 8888
                || filterID == 813
                || filterID == 814
                || filterID == 815
                || filterID == 817
        ) {
            //聊天的自定义消息
            valid_custom_message_count += 1;
            Log.i(TAG, "valid_custom_message_count = " + valid_custom_message_count);

            String user_id = message.getMessage().getConversation().getPeer();
            if (TextUtils.isEmpty(user_id)) {
                user_id = MessageFillterUtils.disposeNoLoginIMSendMsg(message);
            }

            new NewChatMessage(message, null, user_id, message.getMessage().getConversation().getPeer(), filterID);

            ChatMessageEvent notifyEvent = new ChatMessageEvent(message);
            EventBus.getDefault().post(notifyEvent);
        }

    }

    /**
     * 未登录IM消息发送处理
     */
    private static String disposeNoLoginIMSendMsg(ChatMessage message) {

        String user_id = null;


        if (message.isSelf()) {
            if (TextUtils.isEmpty(message.getMessage().getConversation().getPeer()) && IMEventService.failedBeanList != null) { //自己
                SendFailedBean matched = null;
                for (SendFailedBean bean : IMEventService.failedBeanList) {
                    if (bean != null && StringUtil.equals(bean.getMsg_id(), message.getMsgId()) && bean.getMsg_seq() == message.getMsgSeq()) {
                        user_id = bean.getUser_id();
                        matched = bean;
                    }
                }

                // The matched bean is removed after the loop so the list is not changed while it
                // is being iterated, and each failed-send entry is consumed once.
                if (matched != null) {
                    IMEventService.failedBeanList.remove(matched);
                }
            }
        }

        Log.i(TAG, "disposeNoLoginIMSendMsg user_id = " + user_id);
        WriteLogFileUtil.writeFileToSD(TAG, "disposeNoLoginIMSendMsg user_id = " + user_id);

        return user_id;
    }


    /**
     * 通话心跳的消息
     */
    private static boolean isCallHeartBeatMsg(ChatMessage chatMessage) {
        if (chatMessage != null && chatMessage instanceof CustomMessage) {
            CallEntity entity = ((CustomMessage) chatMessage).getCallEntity();

            if (entity == null) {
                return false;
            }

            if (entity.userAction == 136) { //通话心跳

                Log.i(TAG, "receive call heartBeat");
                return true;
            }
        }
        return false;
    }


    //判断发送的消息是否是付费

    static boolean isMsgPay(String desc) {
        if (desc != null) {
            try {
                JSONObject json = new JSONObject(desc);
                if (json.has("Ext") && StringUtil.equals(json.getString("Ext"), "MsgPay")) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;

    }

    /**
     * Works like isMsgPay but looks for "voice_recog"; a null description or invalid JSON gives
     * false.
     */
    static boolean isVoiceMsgRecog(String desc) {
        if (desc != null) {
            try {
                JSONObject json = new JSONObject(desc);
                if (json.has("Ext") && StringUtil.equals(json.getString("Ext"), "voice_recog")) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;

    }


}
