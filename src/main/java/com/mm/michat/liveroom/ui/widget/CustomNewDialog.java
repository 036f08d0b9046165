/*
 * Shows a confirmation dialog with another user's nickname, avatar and a cost prompt, and routes
 * its submit and cancel taps to OnDialogClickListener. All data comes in through the constructors
 * and is written to the views once, in onCreate through initView. Neither button dismisses the
 * dialog here, so closing it is left to the listener, which only the six-argument constructor
 * sets.
 */
package com.mm.michat.liveroom.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.widget.CircleImageView;

public class CustomNewDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Null unless the six-argument constructor was used; clicks are then dropped.
     */
    OnDialogClickListener onDialogClickListener;
    private String nickname;
    private String price;
    private String headUrl;

    TextView txt_price;
    TextView txtTitle;
    RelativeLayout layoutTop;
    CircleImageView imgHead;
    TextView txtNickname;
    CheckBox cbHint;
    TextView cancel;
    TextView submit;

    public interface OnDialogClickListener{
        void onSubmitClick(Dialog dialog);
        void onCancelClick(Dialog dialog);
    }

    public CustomNewDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Leaves price and headUrl null, so the price line and the avatar keep their layout defaults.
     */
    public CustomNewDialog(Context context, int themeResId,String nickname) {
        super(context, themeResId);
        this.mContext = context;
        this.nickname = nickname;
    }

    public CustomNewDialog(Context context, int themeResId, String name,String price,String headUrl, OnDialogClickListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.nickname = name;
        this.price = price;
        this.headUrl = headUrl;
        this.onDialogClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_new_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }


    /**
     * Only imgHead, txtNickname and txt_price are looked up here; submit and cancel are found just
     * to attach this as their click listener.
     */
    void initView(){
        imgHead = (CircleImageView) findViewById(R.id.img_head);
        txtNickname = (TextView) findViewById(R.id.txt_nickname);
        txt_price = (TextView) findViewById(R.id.txt_price);

        ((TextView)findViewById(R.id.txt_submit)).setOnClickListener(this);
        ((TextView)findViewById(R.id.txt_cancel)).setOnClickListener(this);
        // Only null is skipped; an empty nickname still replaces the layout text.
        if(nickname != null){
            txtNickname.setText(nickname);
        }

        // The price is placed inside a fixed prompt sentence between quotation marks, for example
        // price "10" becomes the prompt with “10” at its end.
        if(price != null){
            txt_price.setText("接通后你将消耗“"+price+"”");
        }

        // With no URL no load starts, so the avatar keeps the image set by the layout rather than
        // the placeholder.
        if(!StringUtil.isEmpty(headUrl)){
            getPrivateHeadIcon(headUrl, imgHead);
        }



    }

    /**
     * Static so any ImageView can use it, taking the context from the view itself. It skips the
     * memory cache and keeps only the decoded resource on disk, and any exception while building
     * or starting the load is printed and swallowed, leaving the view unchanged.
     */
    public static void getPrivateHeadIcon(String iconUrl, ImageView avaterThumb){
        try {
            RequestOptions mRequestOptions  = new RequestOptions()
                .placeholder(R.drawable.head_default)//默认占位图
                .priority(Priority.HIGH)
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            GlideUtils.loadImageViewOptions(avaterThumb.getContext(),iconUrl,  mRequestOptions , avaterThumb);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Cancel and submit only forward to the listener with this dialog.
        int i = v.getId();
        if (i == R.id.cb_hint) {

        } else if (i == R.id.txt_cancel) {
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancelClick(this);
            }
        } else if (i == R.id.txt_submit) {
            if (onDialogClickListener != null) {
                onDialogClickListener.onSubmitClick(this);
            }
        }
    }
}
