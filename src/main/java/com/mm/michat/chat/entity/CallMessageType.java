/*
 * Carries the payload of an audio or video call signalling message: room id, send time, sponsor
 * and sender, call type, action, receivers, the sender's profile and a video-card flag. The full
 * constructor fills every field from its arguments, the clock, a cached profile and the current
 * UserSession. The result can cross Android component boundaries as a Parcelable. The parcel
 * constructor and writeToParcel must keep the same field order, or fields would be read into the
 * wrong slots.
 */
package com.mm.michat.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.util.manager.CallVideoUtils;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频通话电话类实体类。
 */
public class CallMessageType implements Parcelable {

    /**
     * 音视频通话id
     */
    public int AVRoomID;

    /**
     * 音视频通话时间戳
     */
    public String CallDate;

    /**
     * 主动方
     */
    public String CallSponsor;

    /**
     * 发送方
     */
    public String Sender;

    /**
     * 音视频通话类型
     */
    public int CallType;

    /**
     * 行为
     */
    public int UserAction;

    /**
     * 发送方资料
     */
    public SendCallCustomParam Customer;

    /**
     * 接收方
     */
    public List<String> Targets;


    /**
     * 视频卡标记，1 有视频卡，0 无
     */
    public int videoCard;

    /**
     * Leaves every field null or 0 until the setters or direct field writes fill them in.
     */
    public CallMessageType() {

    }

    /**
     * 构造方法
     *
     * @param AVRoomID 音视频通话id
     * @param sponsor  主动方
     * @param callType 音视频通话类型
     * @param action   行为
     * @param tartget  接收方
     * @param timeLen  发起方限时时间
     * @param isUseCard 发起方视频卡
     * @param cardTime  发起方视频卡限时
     */
    public CallMessageType(int AVRoomID, String sponsor, int callType,
                           int action,
                           String tartget, int timeLen, boolean isUseCard, int cardTime) {
        this.AVRoomID = AVRoomID;
        // The call time is kept as whole seconds in a string, so a clock of 12345678 ms gives
        // "12345".
        CallDate = String.valueOf(System.currentTimeMillis() / 1000);
        this.CallSponsor = sponsor;
        // The sponsor is also recorded as the sender, since the side building this message is the
        // one starting the call.
        this.Sender = sponsor;
        CallType = callType;
        UserAction = action;
        videoCard = isUseCard ? 1 : 0;

        // Targets always holds exactly one entry, the given target, even when it is null.
        List<String> recevers = new ArrayList<>();
        recevers.add(tartget);
        this.Targets = recevers;

        SPUtil spUtil = new SPUtil("michat_systemsetting");
        // The sender profile is read as JSON text stored under "userinfobysendcall", and an empty
        // string is the default when nothing is stored.
        String json_userinfobysendcall = spUtil.getString("userinfobysendcall", "");
        SendCallCustomParam data = GsonUtil.parseJsonWithGson(json_userinfobysendcall, SendCallCustomParam.class);

        // When no cached profile can be parsed, a fresh one is built from the logged-in
        // UserSession values.
        if (data == null) {
            data = new SendCallCustomParam();
            data.userid = UserSession.getUserid();
            data.nickname = UserSession.getUserName();
            data.sex = UserSession.getUserSex();
            data.headpho = UserSession.getSelfHeadpho();
            data.videoprice = UserSession.getVideoPrice();
            data.soundprice = UserSession.getSoundPrice();
        }
        // A timeLen of -1 means the caller gave no limit, so the shared
        // CallVideoUtils.maxCallDuartion is used instead. For example, timeLen 300 yields "300".
        data.maxSeconds = timeLen == -1 ? String.valueOf(CallVideoUtils.maxCallDuartion) : String.valueOf(timeLen);
        // cardtime is written only when a card is used. Otherwise it keeps whatever value the
        // cached or freshly built profile already had.
        if (isUseCard) {
            data.cardtime = String.valueOf(cardTime);
        }
        this.Customer = data;
    }

    @Override
    public String toString() {
        return "CallMessageType{" +
                "AVRoomID=" + AVRoomID +
                ", CallDate='" + CallDate + '\'' +
                ", CallSponsor='" + CallSponsor + '\'' +
                ", Sender='" + Sender + '\'' +
                ", CallType=" + CallType +
                ", UserAction=" + UserAction +
                ", Customer=" + Customer +
                ", Targets=" + Targets +
                ", videoCard=" + videoCard +
                '}';
    }

    public int getAVRoomID() {
        return AVRoomID;
    }

    public void setAVRoomID(int AVRoomID) {
        this.AVRoomID = AVRoomID;
    }

    public String getCallDate() {
        return CallDate;
    }

    public void setCallDate(String callDate) {
        CallDate = callDate;
    }

    public String getCallSponsor() {
        return CallSponsor;
    }

    public void setCallSponsor(String callSponsor) {
        CallSponsor = callSponsor;
    }

    public String getSender() {
        return Sender;
    }

    public void setSender(String sender) {
        Sender = sender;
    }

    public int getCallType() {
        return CallType;
    }

    public void setCallType(int callType) {
        CallType = callType;
    }

    public int getUserAction() {
        return UserAction;
    }

    public void setUserAction(int userAction) {
        UserAction = userAction;
    }

    public SendCallCustomParam getCustomer() {
        return Customer;
    }

    public void setCustomer(SendCallCustomParam customer) {
        Customer = customer;
    }

    public List<String> getTargets() {
        return Targets;
    }

    public void setTargets(List<String> targets) {
        Targets = targets;
    }

    public int getVideoCard() {
        return videoCard;
    }

    public void setVideoCard(int videoCard) {
        this.videoCard = videoCard;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected CallMessageType(Parcel in) {
        AVRoomID = in.readInt();
        CallDate = in.readString();
        CallSponsor = in.readString();
        Sender = in.readString();
        CallType = in.readInt();
        UserAction = in.readInt();
        // The profile class's own loader is passed so that the nested Parcelable can be rebuilt.
        Customer = in.readParcelable(SendCallCustomParam.class.getClassLoader());
        Targets = in.createStringArrayList();
        videoCard = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<CallMessageType> CREATOR = new Creator<CallMessageType>() {
        @Override
        public CallMessageType createFromParcel(Parcel in) {
            return new CallMessageType(in);
        }

        @Override
        public CallMessageType[] newArray(int size) {
            return new CallMessageType[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Any field added or moved here must be mirrored in the Parcel constructor at the same
        // position.
        dest.writeInt(AVRoomID);
        dest.writeString(CallDate);
        dest.writeString(CallSponsor);
        dest.writeString(Sender);
        dest.writeInt(CallType);
        dest.writeInt(UserAction);
        dest.writeParcelable(Customer, i);
        dest.writeStringList(Targets);
        dest.writeInt(videoCard);
    }

}
