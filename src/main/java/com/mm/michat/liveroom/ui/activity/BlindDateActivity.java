/*
 * Blind-date screen built on the base activity: it supplies its layout, sets a transparent
 * immersive status bar, and after base data setup enters the TRTC room only when the intent role
 * is anchor. Other roles do not call enterRoom here. Its view fields are filled by the generated
 * Butter Knife binding.
 */
package com.mm.michat.liveroom.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.call.ui.widget.trtc.CallTRTCVideoLayoutManager;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.common.widget.MyGridView;
import com.mm.michat.liveroom.entity.LiveUserInfo;

public class BlindDateActivity extends BaseBlindDateActivity {
    CallTRTCVideoLayoutManager trtc;
    CircleImageView ivHead;
    TextView tvName;
    LinearLayout viewInfo;
    ImageView ivBack;
    TextView tvBillboard;
    MyGridView gvBillboard;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_blind_date;
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.base_color_transparent), false);
    }

    @Override
    protected void initData() {
        super.initData();
        if(roleInfo == LiveUserInfo.anchor) {
            enterRoom();
        }
    }


}
