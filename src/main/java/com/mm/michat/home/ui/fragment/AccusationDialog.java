/*
 * Center dialog for filing a report. The target's userid, type and dataid are stored in the
 * fragment arguments and read back when the view is bound. Picking a reason radio button copies
 * its label into content and turns on the commit button. Commit passes the four strings to
 * FriendshipService.accusationData and dismisses at once, while the request's reply is shown later
 * as a toast. The close icon only dismisses.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.widget.BaseCenterDialog;

public class AccusationDialog extends BaseCenterDialog {

    RadioButton saorao;
    RadioButton seqing;
    RadioButton sexbufu;
    RadioButton laji;
    RadioButton daoyong;
    RadioButton qita;
    RadioGroup rgReason;
    TextView commit;
    ImageView ivClose;
    /**
     * Set both in onCreateView and in bindView; onDestroyView releases the most recent binding.
     */
    Unbinder unbinder;
    /**
     * Stays empty until a reason is picked, and accusationTrends refuses to send while it is
     * empty.
     */
    String content = "";
    String userid = "";
    String type = "";
    String dataid = "";
    private FriendshipService friendshipService = new FriendshipService();

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public AccusationDialog() {

    }

    /** The report's target travels in the arguments, which survive the dialog's recreation. */
    public AccusationDialog(String userid, String type, String dataid) {
        Bundle args = new Bundle();
        args.putString("userid", userid);
        args.putString("type", type);
        args.putString("dataid", dataid);
        setArguments(args);
    }

    @Override
    public void bindView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // These values come from the Bundle built by the three-argument constructor.
        userid = getArguments().getString("userid");
        type = getArguments().getString("type");
        dataid = getArguments().getString("dataid");
        // Commit stays inert until a reason is chosen; the listener below enables it and restyles
        // it.
        commit.setClickable(false);

        rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                commit.setClickable(true);
                commit.setTextColor(getResources().getColor(R.color.TextColorPrimary));
                commit.setBackgroundResource(R.drawable.bg_common_press);
                // The label text of the checked button is what gets sent as the reason.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.saorao:
                        content = saorao.getText().toString();
                        break;
                    case R.id.seqing:
                        content = seqing.getText().toString();
                        break;
                    case R.id.sexbufu:
                        content = sexbufu.getText().toString();
                        break;
                    case R.id.laji:
                        content = laji.getText().toString();
                        break;
                    case R.id.daoyong:
                        content = daoyong.getText().toString();
                        break;
                    case R.id.qita:
                        content = qita.getText().toString();
                        break;
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners when the dialog's view goes away.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialogaccusation;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // The request is started and the dialog is dismissed without waiting, so the
                // outcome reaches the user only as a toast.
                accusationTrends(userid, type, dataid);
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void accusationTrends(String reporteduserid, String type, String typecontent) {
        //举报用户
        if (StringUtil.isEmpty(reporteduserid) || StringUtil.isEmpty(type) || StringUtil.isEmpty(typecontent) || StringUtil.isEmpty(content)) {
            return;
        }
        // The dataid is sent as typecontent, and the chosen label is sent as the last argument.
        friendshipService.accusationData(reporteduserid, type, typecontent, content, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // On success the server's returned string is shown as the toast text.
                ToastUtil.showShortToastCenter(data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });

    }
}
