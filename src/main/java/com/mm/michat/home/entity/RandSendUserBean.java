package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 随机打招呼的推荐用户（friend/get_randsend_users.php）：推荐的用户、默认招呼语与可选招呼语。
 */
public class RandSendUserBean implements Parcelable {
    @SerializedName("data")
    public List<RandSendUser> data;
    @SerializedName("willmsg")
    public String willmsg;
    @SerializedName("ofter_hello_msg")
    public List<String> ofter_hello_msg;

    public RandSendUserBean() {
    }

    protected RandSendUserBean(Parcel in) {
        data = in.createTypedArrayList(RandSendUser.CREATOR);
        willmsg = in.readString();
        ofter_hello_msg = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
        dest.writeString(willmsg);
        dest.writeStringList(ofter_hello_msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RandSendUserBean> CREATOR = new Creator<RandSendUserBean>() {
        @Override
        public RandSendUserBean createFromParcel(Parcel in) {
            return new RandSendUserBean(in);
        }

        @Override
        public RandSendUserBean[] newArray(int size) {
            return new RandSendUserBean[size];
        }
    };

    public static class RandSendUser implements Parcelable {
        @SerializedName("userid")
        public String userid;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("smallheadpho")
        public String smallheadpho;

        public RandSendUser() {
        }

        protected RandSendUser(Parcel in) {
            userid = in.readString();
            nickname = in.readString();
            smallheadpho = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userid);
            dest.writeString(nickname);
            dest.writeString(smallheadpho);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RandSendUser> CREATOR = new Creator<RandSendUser>() {
            @Override
            public RandSendUser createFromParcel(Parcel in) {
                return new RandSendUser(in);
            }

            @Override
            public RandSendUser[] newArray(int size) {
                return new RandSendUser[size];
            }
        };
    }
}
