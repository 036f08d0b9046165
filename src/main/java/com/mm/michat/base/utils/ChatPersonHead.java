package com.mm.michat.base.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mm.michat.R;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.OtherUserInfoReqParam;

/** Head photos in chat rows and notices: another user's from the local profile store, or a given url. */
public class ChatPersonHead {

    private static final RequestOptions OPTIONS = new RequestOptions()
            .placeholder(R.drawable.head_default).error(R.drawable.head_default).dontAnimate();

    /** The head photo of another user as stored by OtherUserInfoDB; the default head if none. */
    public static void getPersonHeadIcon(String userid, ImageView imageView) {
        OtherUserInfoReqParam info = OtherUserInfoDB.getOtherUserInfo(userid);
        String url = null;
        if (info != null) url = !TextUtils.isEmpty(info.smallheadpho) ? info.smallheadpho : info.headpho;
        getPrivateHeadIcon(url, imageView);
    }

    /** Loads the head photo at url (the signed-in user's own one); the default head if empty. */
    public static void getPrivateHeadIcon(String url, ImageView imageView) {
        if (imageView == null) return;
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.head_default);
            return;
        }
        Glide.with(imageView.getContext()).load(url).apply(OPTIONS).into(imageView);
    }
}
