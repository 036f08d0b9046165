package com.mm.michat.common.constants;

import android.content.res.Resources;
import android.view.Gravity;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.DimenUtil;

import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

/**
 * Values shared by the gift screens (which gift list to load, where a gift is sent from) and the
 * common look of the wheel pickers.
 */
public class AppConstants {
    /** Gift lists (mode of /gift/get_gifts_list_bymode.php, also part of their cache key). */
    public static final String GIFTMODE_TYPE_CALL = "call";
    public static final String GIFTMODE_TYPE_MESSAGE = "message";
    public static final String GIFTMODE_TYPE_STORE = "store";
    public static final String GIFTMODE_TYPE_GUARD = "guard";

    /** Where a gift is sent from (immode of /gift/send_gift.php). */
    public static final String IMMODE_TYPE_MESSAGE = "message";
    public static final String IMMODE_TYPE_MESSAGE_ADD_FRIEND = "addfriend";
    public static final String IMMODE_TYPE_VIDEO = "video";
    public static final String IMMODE_TYPE_AUDIO = "audio";
    public static final String IMMODE_TYPE_TREND = "trend";
    public static final String IMMODE_TYPE_XQ = "xq";
    public static final String IMMODE_TYPE_GIFT_SHOP = "giftshop";

    /**
     * Gives a picker the app's colours, divider, size and outside-touch dismissal; returns the
     * same picker.
     */
    public static WheelPicker setPickerConfig(WheelPicker picker) {
        Resources res = MiChatApplication.getContext().getResources();
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(res.getColor(R.color.colorPrimary));
        picker.setDividerConfig(config);
        picker.setTopLineColor(res.getColor(R.color.colorPrimary));
        picker.setTextColor(res.getColor(R.color.TextColorPrimary));
        picker.setSubmitTextColor(res.getColor(R.color.colorPrimary));
        picker.setPressedTextColor(res.getColor(R.color.colorPrimary_s));
        picker.setCancelTextColor(res.getColor(R.color.divider_color));
        picker.setGravity(Gravity.CENTER);
        picker.setPadding(DimenUtil.dp2px(MiChatApplication.getContext(), 8));
        picker.setSize(DimenUtil.dp2px(MiChatApplication.getContext(), 300), DimenUtil.dp2px(MiChatApplication.getContext(), 225));
        picker.setCanceledOnTouchOutside(true);
        return picker;
    }
}
