/*
 * Manages the user's greeting messages on one screen. It loads them from SettingService into a
 * SayHiTipAdapter list. A tap on an approved entry (status "2") makes it the set greeting, a long
 * press deletes an entry by its content, and text typed into etContent is added as a new greeting.
 * Set and add reload the whole list through getHiTip on success, while delete removes the row
 * locally. The add button follows the input through afterTextChanged, so it is enabled only while
 * the trimmed text is non-empty, and server failures only show the returned error text.
 */
package com.mm.michat.personal.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.ConfirmTextView;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.personal.adapter.SayHiTipAdapter;
import com.mm.michat.personal.entity.SayHiMessage;
import com.mm.michat.personal.service.SettingService;

import java.util.List;

/**
 * 设置打招呼语
 */
public class SayHiTipActivity extends MichatBaseActivity implements TextWatcher {
    /**
     * Assigned by the generated SayHiTipActivity_ViewBinding, which is why these fields are
     * package-private.
     */
    RecyclerView recyclerView;
    ConfirmTextView tvSet;
    EditText etContent;
    private SayHiTipAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_say_hi_tip;
    }

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setCenterText("打招呼设置", R.color.colorPrimaryBgTextColor);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        getHiTip();
        etContent.addTextChangedListener(this);
        tvSet.setClickListener(v -> addHiTip(etContent.getText().toString().trim()));
    }

    /**
     * 初始化RecyclerView
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(SayHiTipActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with null data, which BaseQuickAdapter treats as an empty list until getHiTip
        // calls setNewData.
        adapter = new SayHiTipAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<SayHiMessage.ListBean> data = adapter.getData();
                // Guards stale positions: with 3 items, position 3 gives 3 - 1 < 3 and the tap is
                // ignored.
                if (data == null || data.size() - 1 < position) return;
                SayHiMessage.ListBean bean = data.get(position);
                // Only status "2" entries may be set. Every other entry, including a null bean,
                // shows the rejection toast instead of sending a request.
                if (bean != null && bean.getStatus().equals("2")) {
                    setHiTip(bean);
                } else {
                    ToastUtil.showShortToastCenter("不允许设置审核未通过招呼语！");
                }

            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                List<SayHiMessage.ListBean> data = adapter.getData();
                // Returns false for an out-of-range position so the press is not consumed.
                if (data == null || data.size() - 1 < position) return false;
                SayHiMessage.ListBean bean = data.get(position);
                if (bean != null) {
                    // The sheet captures position at press time, and deleteHiTip removes that row
                    // index once the server confirms.
                    new ActionSheetDialog(SayHiTipActivity.this)
                            .builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, which ->
                                    deleteHiTip(bean.getContent(), position))
                            .show();
                }
                // Returning true consumes the long press, so lifting the finger does not fire the
                // item click listener.
                return true;
            }
        });
    }

    /**
     * 设置常用招呼语
     */
    private void setHiTip(SayHiMessage.ListBean bean) {
        // Sends only the entry id. On success getHiTip reloads the list rather than patching the
        // tapped row.
        new SettingService().setSayHiMessage(bean.getId(), new ReqCallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtil.showLongToastCenter("设置成功！");
                //请求招呼语：
                getHiTip();
            }

            @Override
            public void onFail(int resultCode, String errmsg) {

                ToastUtil.showShortToastCenter(errmsg);
            }
        });
    }

    /**
     * 请求打招呼语:
     */
    private void getHiTip() {
        new SettingService().getSayHiMessage(new ReqCallback<SayHiMessage>() {
            @Override
            public void onSuccess(SayHiMessage msg) {
                // A null reply leaves the current rows in place; otherwise setNewData replaces
                // them all.
                if (msg != null) adapter.setNewData(msg.getList());
            }

            @Override
            public void onFail(int resultCode, String errmsg) {
                ToastUtil.showLongToastCenter(errmsg);
            }
        });
    }

    /**
     * 删除招呼语
     */
    private void deleteHiTip(String content, int position) {
        // Empty content never reaches the server. Deletion is keyed by the greeting's text, not
        // its id.
        if (StringUtil.isEmpty(content)) {
            ToastUtil.showShortToastCenter("请选择需删除招呼语！");
            return;
        }
        new SettingService().deleteSayHiMessage(content, new ReqCallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtil.showLongToastCenter("设置成功！");
                // The row at the pressed position is removed locally instead of reloading the
                // list.
                adapter.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int resultCode, String errmsg) {
                ToastUtil.showLongToastCenter(errmsg);
            }
        });
    }

    /**
     * 添加招呼语
     */
    public void addHiTip(String content) {
        // Trimmed text is sent. The set button is enabled only for non-blank input. Clearing the
        // field on success triggers afterTextChanged, which disables the button again. On failure
        // the error is shown and the text stays.
        new SettingService().addSayHiMessage(content, new ReqCallback<String>() {
            @Override
            public void onSuccess(String message) {
                etContent.setText("");
                ToastUtil.showLongToastCenter("添加成功");
                getHiTip();
            }

            @Override
            public void onFail(int resultCode, String errmsg) {
                ToastUtil.showShortToastCenter(errmsg);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Because of the trim, input like "  " counts as empty and disables the button.
        String content = editable.toString().trim();
        tvSet.setEnabled(!TextUtils.isEmpty(content));
    }
}
