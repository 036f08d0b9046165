package com.mm.michat.chat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.chat.entity.CustomGiftInfo;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.TextMessage;
import com.mm.michat.chat.event.SendGiftMessageEvent;
import com.mm.michat.chat.event.SendGiftsEvent;
import com.mm.michat.chat.utils.manager.SendMessage;
import com.mm.michat.personal.entity.PersonalInfo;
import com.tencent.imsdk.TIMCustomElem;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Sends messages for screens that close at once (greetings, gift notices), so the sending does not
 * depend on them. QUICK_SEND_TYPE: 0 the text QUICK_SEND_CONTENT to SERVICE_USER_ID, 1 the card
 * of the user QUICK_SEND_CARD, 3 the notice of a gift given to SERVICE_USER_ID ("userid|room" in a
 * blind-date room, where the notice goes to the room's group), 4 the text QUICK_MANY_USER_TEXT to
 * every user of QUICK_MANY_USER_LIST.
 */
public class QuickSendServer extends Service {

    public static final String SERVICE_USER_ID = "service_user_id";
    public static final String QUICK_SEND_TYPE = "quick_send_type";
    public static final String QUICK_SEND_CONTENT = "quick_send_content";
    public static final String QUICK_SEND_CARD = "quick_send_card";
    public static final String QUICK_SEND_CUSTOM_GIFT_URL = "quick_send_custom_gift_url";
    public static final String QUICK_SEND_CUSTOM_GIFT_NUM = "quick_send_custom_gift_num";
    public static final String QUICK_SEND_CUSTOM_GIFT_ID = "quick_send_custom_gift_id";
    public static final String QUICK_SEND_CUSTOM_GIFT_NAME = "quick_send_custom_gift_name";
    public static final String QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE = "quick_send_custom_gift_animal_type";
    public static final String QUICK_SEND_CUSTOM_GIFT_PRIVATE = "quick_send_custom_gift_private";
    public static final String QUICK_MANY_USER_LIST = "quick_many_user_list";
    public static final String QUICK_MANY_USER_TEXT = "quick_many_user_text";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String userId = intent.getStringExtra(SERVICE_USER_ID);
            switch (intent.getIntExtra(QUICK_SEND_TYPE, -1)) {
                case 0:
                    String content = intent.getStringExtra(QUICK_SEND_CONTENT);
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(content)) {
                        SendMessage.getInstance().send(userId, new TextMessage(content));
                    }
                    break;
                case 1:
                    PersonalInfo card = intent.getParcelableExtra(QUICK_SEND_CARD);
                    if (!TextUtils.isEmpty(userId) && card != null) {
                        SendMessage.getInstance().send(userId, new CustomMessage(card(card)));
                    }
                    break;
                case 3:
                    sendGift(intent, userId);
                    break;
                case 4:
                    ArrayList<String> users = intent.getStringArrayListExtra(QUICK_MANY_USER_LIST);
                    String text = intent.getStringExtra(QUICK_MANY_USER_TEXT);
                    if (users != null && !TextUtils.isEmpty(text)) {
                        for (String user : users) {
                            SendMessage.getInstance().send(user, new TextMessage(text));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private static String card(PersonalInfo info) {
        try {
            return new JSONObject().put("UserAction", CustomMessage.ACTION_CARD).put("Ext", CustomMessage.EXT_CARD)
                    .put("userid", info.userid).put("nickname", info.nickname).put("headpho", info.headpho).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void sendGift(Intent intent, String target) {
        if (TextUtils.isEmpty(target)) {
            return;
        }
        String[] parts = target.split("\\|");
        String userId = parts[0];
        int count = intent.getIntExtra(QUICK_SEND_CUSTOM_GIFT_NUM, 1);
        String animalType = StringUtil.show(intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE));
        CustomGiftInfo gift = new CustomGiftInfo(intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_URL), userId, count,
                intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_ID), intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_NAME), animalType);
        String layoutType = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_PRIVATE);
        boolean isPrivate = !TextUtils.isEmpty(layoutType) && !"0".equals(layoutType);
        String json = CustomMessage.gift(gift, isPrivate);
        if (parts.length > 1) {
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(json.getBytes(Charset.forName("UTF-8")));
            elem.setDesc(CustomMessage.SUMMARY_GIFT);
            EventBus.getDefault().post(new SendGiftsEvent.GiftGroupMessage(elem));
        } else {
            SendMessage.getInstance().send(userId, new CustomMessage(json));
        }
        EventBus.getDefault().post(new SendGiftMessageEvent(gift.gifturl, userId, count, gift.giftid, gift.name, animalType));
    }
}
