/*
 * Shows a card with a colored title, a background image, an expiry line and a text, loaded from
 * the server's VIP data. Views are bound in onCreateView; initView wires the commit button to open
 * the task centre page, and initData asks PayService for the VIP list and passes its card to
 * setdata. lazyFetchData runs the same request again. The commit button is hidden when the card's
 * status is 1.
 */
package com.mm.michat.personal.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.CheckValidUtil;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.personal.entity.VipBean;
import com.mm.michat.personal.service.PayService;
import com.mm.michat.personal.utils.manager.UserIntentManager;

public class VideoCardFragment extends MichatBaseFragment {
    Unbinder unbinder;
    TextView tv_title;
    TextView tv_content;
    TextView tv_vip_data;
    TextView tv_commit;
    ImageView iv;

    String type = "sound";

    private int selectedId = 0;

    PayService payService = new PayService();
    VipBean vipModel;
    /**
     * Stores the given cause type under the "type" argument.
     */
    public static VideoCardFragment newInstance(String causetype) {
        Bundle args = new Bundle();
args.putString("type",causetype);
        VideoCardFragment fragment = new VideoCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_videocard;
    }

    @Override
    protected void initView() {
        // The commit button opens the task centre page inside the app, whether the url counts as
        // internal decided by CheckValidUtil.
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserIntentManager.navToIntermalActivity(getContext(), CheckValidUtil.isIntermal("web://http://api.chatapp.example/web_page/user_task.php"), "web://http://api.chatapp.example/web_page/user_task.php", "任务中心", "", "");
            }
        });
    }

    @Override
    protected void initData() {

        // The reply can arrive after the view is gone, which is why setdata checks its views
        // first; a failure leaves the card empty.
        payService.getVipList(new ReqCallback<VipBean>() {
            @Override
            public void onSuccess(VipBean vipModel) {
                // Kept in a field because setdata reads the background image from the stored
                // model, not from the card it is given.
                VideoCardFragment.this.vipModel = vipModel;

                KLog.d("tlol>>>vip>data=" + vipModel.toString());
                KLog.d("tlol>>>vip>getWx_payappid=" + VideoCardFragment.this.vipModel.getWx_payappid());
                setdata(VideoCardFragment.this.vipModel.getCard());



            }

            @Override
            public void onFail(int error, String message) {

            }
        });
    }

private void setdata(VipBean.CardBean cardBean){
    // A null view means the view was destroyed or not yet bound, so the late reply is dropped.
    if (tv_vip_data == null) return;
    tv_vip_data.setText(cardBean.getExpire());
    SpannableString spannableStr = new SpannableString(cardBean.getCard_text());
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
    // Colors the card text red from index 2 up to, but not including, the first "免"; with "免" at
    // index 6 the characters at 2 to 5 turn red.
    spannableStr.setSpan(colorSpan, 2, cardBean.getCard_text().indexOf("免"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.RED);
    // Colors the four characters starting at the first "即"; with "即" at index 10 that is
    // characters 10 to 13.
    spannableStr.setSpan(colorSpan1, cardBean.getCard_text().indexOf("即"), cardBean.getCard_text().indexOf("即") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


tv_title.setText(spannableStr);
    // The image is loaded from vipModel's card, the same card passed in by onSuccess.
    GlideUtils.loadImageView(getActivity(), vipModel.getCard().getBgimg(),iv);

    tv_content.setText(cardBean.getText());

    // Status 1 hides the commit button; any other status leaves it as the layout has it.
    if(cardBean.getStatus()==1){
        tv_commit.setVisibility(View.GONE);
    }
}

    @Override
    protected void lazyFetchData() {
        // Lazy loading repeats the same VIP request as initData.
        initData();
    }
}
