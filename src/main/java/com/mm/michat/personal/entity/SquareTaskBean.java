package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The task course shown above the trends: a background and the tasks in order (novice, advanced,
 * expert), each with its texts, picture, link and status ("1" = done, which unlocks the next).
 */
public class SquareTaskBean implements Parcelable {
    private String bg;
    private List<SquareTaskBeanData> list;

    public SquareTaskBean() {
    }

    protected SquareTaskBean(Parcel in) {
        bg = in.readString();
        list = in.createTypedArrayList(SquareTaskBeanData.CREATOR);
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public List<SquareTaskBeanData> getList() {
        return list;
    }

    public void setList(List<SquareTaskBeanData> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bg);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SquareTaskBean> CREATOR = new Creator<SquareTaskBean>() {
        @Override
        public SquareTaskBean createFromParcel(Parcel in) {
            return new SquareTaskBean(in);
        }

        @Override
        public SquareTaskBean[] newArray(int size) {
            return new SquareTaskBean[size];
        }
    };

    public static class SquareTaskBeanData implements Parcelable {
        private String name;
        private String text;
        private String text2;
        private String bg;
        private String url;
        private String status;

        public SquareTaskBeanData() {
        }

        protected SquareTaskBeanData(Parcel in) {
            name = in.readString();
            text = in.readString();
            text2 = in.readString();
            bg = in.readString();
            url = in.readString();
            status = in.readString();
        }

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }

        public String getText2() {
            return text2;
        }

        public String getBg() {
            return bg;
        }

        public String getUrl() {
            return url;
        }

        public String getStatus() {
            return status;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(text);
            dest.writeString(text2);
            dest.writeString(bg);
            dest.writeString(url);
            dest.writeString(status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SquareTaskBeanData> CREATOR = new Creator<SquareTaskBeanData>() {
            @Override
            public SquareTaskBeanData createFromParcel(Parcel in) {
                return new SquareTaskBeanData(in);
            }

            @Override
            public SquareTaskBeanData[] newArray(int size) {
                return new SquareTaskBeanData[size];
            }
        };
    }
}
