/*
 * Shows a non-dismissable-by-outside-touch dialog with a price, a start button and a background
 * image loaded with rounded top corners. The price is stored by setText and written to the view
 * only once, in onCreate through initView, so setText has to be called before the dialog is first
 * shown. A tap on the start button is passed to OnCloseListener, which only the three-argument
 * constructor sets.
 */
package com.mm.michat.liveroom.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.utils.GlideUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CustomDialogEx extends Dialog implements View.OnClickListener {
    /**
     * Stays null with the one- and two-argument constructors, and the start button then does
     * nothing.
     */
    private OnCloseListener listener;
    private Context mContext;
    private ImageView backgroundImage;
    private TextView txt_price;
    private RoundButton btn_start;
    private String price;

    public interface OnCloseListener{
        void onClick(Dialog dialog);
    }

    public CustomDialogEx(Context context) {
        super(context);
        this.mContext = context;
    }

    public CustomDialogEx(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public CustomDialogEx(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * Returns this so it can be chained before show(); a later call does not reach txt_price
     * because the view is filled once during onCreate.
     */
    public CustomDialogEx setText(String price){
        this.price = price;
        return this ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_ex);
        // Touches outside the window no longer dismiss it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        txt_price = (TextView) findViewById(R.id.txt_price);
        btn_start = (RoundButton) findViewById(R.id.btn_start);
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        btn_start.setOnClickListener(this);
        // A null or empty price leaves whatever text the layout gives txt_price.
        if (!StringUtil.isEmpty(price)){
            txt_price.setText(price);
        }

        RequestOptions requestOptions = new RequestOptions().placeholder(R.color.base_color_d7d7d7)//默认占位图
                .priority(Priority.HIGH)
                .centerCrop()
                .dontAnimate()
                .error(R.drawable.live_welcome_vide);

        // Rounds only the top corners with radius 20 and margin 0, so the bottom edge stays
        // square.
        requestOptions.transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.TOP));

        // Loads a local drawable that is also the error image, so a failed load still shows the
        // same picture.
        GlideUtils.loadImageViewOptions(mContext, R.drawable.live_welcome_vide, requestOptions, backgroundImage);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the start button's id is handled; other clicks are ignored.
        if (i == R.id.btn_start) {
            if (listener != null) {
                listener.onClick(this);
            }
        }
    }
}
