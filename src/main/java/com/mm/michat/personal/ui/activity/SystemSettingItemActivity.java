package com.mm.michat.personal.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.actionsheet.AlertDialog;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.event.RefreshSystemSettingEvent;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-page of a "page" setting row ("lists", titled "title"): its choices, the current one
 * ticked. Choosing another stores it under the row's key; a VIP-only row (non-zero viplevle) asks
 * to open VIP instead. A change is posted as a RefreshSystemSettingEvent.
 */
public class SystemSettingItemActivity extends MichatBaseActivity {

    private UserConfigInfo.NewListparamBean setting;
    private final List<UserConfigInfo.ListsBean> choices = new ArrayList<>();
    private ChoiceAdapter adapter;
    private boolean saving = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_setting_item;
    }

    @Override
    protected void getIntentData() {
        setting = getIntent().getParcelableExtra("lists");
        if (setting != null && setting.lists != null) {
            choices.addAll(setting.lists);
        }
    }

    @Override
    protected void initTopTitleBar() {
        String title = getIntent().getStringExtra("title");
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setCenterText(StringUtil.show(title), R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setTitleBarCall(this);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        if (setting == null) {
            finish();
            return;
        }
        TextView tvDesc = findViewById(R.id.tv_desc);
        if (StringUtil.isEmpty(setting.desc)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText(setting.desc);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void choose(final UserConfigInfo.ListsBean choice) {
        if (saving || StringUtil.equals(choice.value, setting.value)) {
            return;
        }
        if (!StringUtil.isEmpty(setting.viplevle) && !"0".equals(setting.viplevle.trim())) {
            AlertDialog dialog = new AlertDialog(this).builder();
            dialog.setMsg(getString(R.string.no_vip1));
            dialog.setPositiveButton(getString(R.string.open_vip), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserIntentManager.navToVipActivity(SystemSettingItemActivity.this);
                }
            });
            dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            dialog.setCancelable(false);
            dialog.show();
            return;
        }
        saving = true;
        new UserService().setUserConfig(setting.key, choice.value, new ReqCallback<String>() {
            @Override
            public void onSuccess(String message) {
                saving = false;
                setting.value = choice.value;
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new RefreshSystemSettingEvent(setting.key));
                ToastUtil.showShortToastCenter(getString(R.string.personal_saved));
            }

            @Override
            public void onFail(int code, String msg) {
                saving = false;
                ToastUtil.showShortToastCenter(StringUtil.isEmpty(msg) ? getString(R.string.net_fail) : msg);
            }
        });
    }

    private class ChoiceAdapter extends RecyclerView.Adapter<ChoiceHolder> {
        @Override
        public ChoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChoiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_choice, parent, false));
        }

        @Override
        public void onBindViewHolder(ChoiceHolder holder, int position) {
            final UserConfigInfo.ListsBean choice = choices.get(position);
            holder.tvName.setText(StringUtil.show(choice.name));
            holder.ivChecked.setVisibility(StringUtil.equals(choice.value, setting.value) ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(choice);
                }
            });
        }

        @Override
        public int getItemCount() {
            return choices.size();
        }
    }

    static class ChoiceHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final ImageView ivChecked;

        ChoiceHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivChecked = itemView.findViewById(R.id.iv_checked);
        }
    }
}
