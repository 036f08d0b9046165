/*
 * Shows a greeting-message screen with a normal mode and an edit mode, switched by tv_edt and
 * recorded in isEdit. In normal mode, tapping an approved row sets it through SettingService, and
 * tv_set opens a bottom popup for adding a greeting. In edit mode, tapping a row toggles its
 * defaultX flag as a selection mark and keeps the chosen ids in deltext, and tv_set sends that
 * list for deletion. getData is the one reload path: it resets deltext, clears the flags in edit
 * mode, stores the rows in listBeans and swaps between the list and the ll placeholder. Every
 * successful set, add or delete ends in getData.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.widget.CustomPopWindow;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.SayHiMessage;
import com.mm.michat.personal.service.SettingService;

import java.util.List;

/**
 *          打招呼语
 */
@SuppressWarnings("ALL")
public class SayHiTipsActivity extends MichatBaseActivity implements View.OnClickListener{

    /**
     * Renders rows with FriendInfoViewHolder and is filled or emptied only by getData.
     */
    private RecyclerArrayAdapter<SayHiMessage.ListBean> friendlistAdapter;
    EasyRecyclerView recyclerView;
    LinearLayout ll;
    TextView tv_set;
    ImageView ib_back;
    TextView tvVersionname;
    TextView tv_edt;
    /**
     * One service instance is reused for every request made by this screen.
     */
    SettingService settingService = new SettingService();
    /**
     * When false, taps set a greeting and tv_set adds one; when true, taps select rows and tv_set
     * deletes them.
     */
    boolean isEdit = false;
    /**
     * Comma-terminated ids chosen for deletion, for example "5,7,"; an empty string means nothing
     * is chosen.
     */
    String deltext = "";
    private CustomPopWindow addSayHiWindow;
    /**
     * Points at the input field of the latest popup, because showDia reassigns it each time it
     * opens.
     */
    EditText et_content;
    /**
     * The rows from the last non-empty load. Item clicks index into it by adapter position.
     */
    List<SayHiMessage.ListBean> listBeans;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_say_hi_tips;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        tv_set.setOnClickListener(this);
        ib_back.setOnClickListener(this);
        tv_edt.setOnClickListener(this);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(SayHiTipsActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), 1);
        //是否最后一条数据绘制分割线
        itemDecoration.setDrawLastItem(true);
        //设置头尾两端是否需要绘制item分割线
        itemDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        // The anonymous adapter only supplies the view holder; its data comes from addAll in
        // getData.
        friendlistAdapter = new RecyclerArrayAdapter<SayHiMessage.ListBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new FriendInfoViewHolder(parent);
            }
        };

        recyclerView.setAdapter(friendlistAdapter);
        friendlistAdapter.setOnItemClickListener(position -> {
            if(isEdit){
                SayHiMessage.ListBean listBean = listBeans.get(position);
                // In edit mode defaultX is reused as a selected flag: "1" means the row is chosen,
                // so this tap unselects it.
                if(listBean.getDefaultX().equals("1")){
                    listBean.setDefaultX("0");
                    listBeans.set(position,listBean);
                    // Wrapping deltext in commas makes only whole ids match. For "5,7,", removing
                    // 5 turns ",5,7," into ",7," and then "7,", and removing 7 gives "5,". Id 5
                    // cannot match inside "15,".
                    deltext = ("," + deltext).replace(","+listBean.getId()+",",",").substring(1);
                }else {
                    listBean.setDefaultX("1");
                    listBeans.set(position,listBean);
                    // Appends the id with a trailing comma, so "" becomes "5," and then "5,7,".
                    deltext = deltext + listBean.getId() +",";
                }

                // Redraws every row so setData picks up the changed flag.
                friendlistAdapter.notifyDataSetChanged();
            }else{
                // Outside edit mode only approved rows (status "2") are sent; all others get the
                // rejection toast.
                if(listBeans.get(position).getStatus().equals("2")){
                    settingService.setSayHiMessage(listBeans.get(position).getId(), new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String message) {
                            ToastUtil.showLongToastCenter("设置成功！");
                            getData();
                        }

                        @Override
                        public void onFail(int resultCode, String errmsg) {

                            ToastUtil.showShortToastCenter(errmsg);
                        }
                    });
                }else{
                    ToastUtil.showShortToastCenter("不允许设置审核未通过招呼语！");
                }

            }

        });

    }

    /**
     * 添加打招呼语
     */
    private void showDia() {
        // Inflated with a null root, so the popup's width and height come from the builder's size
        // call instead.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_add_say_hi, null);
        View viewById = inflate.findViewById(R.id.tv_add);
        et_content = inflate.findViewById(R.id.et_content);

        // A new popup is built on every call. tv_add is registered through addClick so its taps
        // reach the listener below.
        addSayHiWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(inflate)
                .addClick(viewById)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setOnClickListener(new CustomPopWindow.OnPopupWindowClickListener() {
                    @Override
                    public void click(View view, CustomPopWindow popupWindow) {
                        switch (view.getId()) {
                            case R.id.tv_add:
                                // The raw, untrimmed text is what gets checked and sent.
                                String content = et_content.getText().toString();
                                if(StringUtil.isEmpty(content)){
                                    ToastUtil.showLongToastCenter("打招呼语不可为空！");
                                }else{
                                    settingService.addSayHiMessage(content, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String message) {
                                            et_content.setText("");
                                            ToastUtil.showLongToastCenter("添加成功");
                                            getData();
                                        }

                                        @Override
                                        public void onFail(int resultCode, String errmsg) {
                                            ToastUtil.showShortToastCenter(errmsg);
                                        }
                                    });
                                    // The popup closes as soon as the request is sent, before any
                                    // reply. A failed add shows the error message.
                                    popupWindow.dissmiss();
                                }
                                break;

                        }
                    }
                })
                .setOutsideTouchable(false)//设置点击外部是否消失

                .create()
                .showAtLocation(ll, Gravity.BOTTOM, 0, 0);
    }
    @Override
    protected void initData() {
      // The first load; later loads follow mode switches and successful requests.
      getData();
    }

    private void getData() {
        settingService.getSayHiMessage(new ReqCallback<SayHiMessage>() {
            @Override
            public void onSuccess(SayHiMessage message) {
              // Any successful reply drops the selection, so chosen ids never carry over into a
              // reloaded list.
              deltext = "";
              if(message.getList().size()>0){
                  // Entering edit mode therefore starts with no row marked, which matches the
                  // emptied deltext.
                  if(isEdit){
                      for(SayHiMessage.ListBean bean : message.getList()){
                          bean.setDefaultX("0");
                      }
                  }
                  // Kept for item clicks, which read and change these beans by position.
                  listBeans = message.getList();
                  ll.setVisibility(View.GONE);
                  friendlistAdapter.clear();
                  friendlistAdapter.addAll(message.getList());
                  recyclerView.setVisibility(View.VISIBLE);
                  tv_edt.setVisibility(View.VISIBLE);
                  titleBar.setRightText(getResources().getString(R.string.edit),R.color.black);
              }else{
                  // An empty list shows the ll placeholder and hides both the list and the edit
                  // toggle, so the mode cannot be switched while there is nothing to show.
                  ll.setVisibility(View.VISIBLE);
                  recyclerView.setVisibility(View.GONE);
                  tv_edt.setVisibility(View.GONE);

              }
            }

            @Override
            public void onFail(int resultCode, String errmsg) {

                ToastUtil.showLongToastCenter(errmsg);
            }
        });


    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife finds this class's generated binding and assigns its view fields.
        ButterKnife.bind(this);
    }



    /**
     * Draws one greeting row: the content text, a filled marker when defaultX is "1" and an
     * outlined one otherwise, and a review label that is hidden only for status "2".
     */
    class FriendInfoViewHolder extends BaseViewHolder<SayHiMessage.ListBean> {
        ImageView iv_hint;
        TextView tv_content,tv_hint;

        public FriendInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_say_hi_message);
            iv_hint = $(R.id.iv_hint);
            tv_hint = $(R.id.tv_hint);
            tv_content = $(R.id.tv_content);
        }

        @Override
        public void setData(SayHiMessage.ListBean listBean) {

            tv_content.setText(listBean.getContent());
            if(listBean.getDefaultX().equals("1")){
                iv_hint.setBackgroundResource(R.drawable.a_50dp_color_red_bg);
            }else{
                iv_hint.setBackgroundResource(R.drawable.a_50dp_white_1dp_red_bg);

            }
            // Status "1" gets the pending label and every other value the failed label; the next
            // line then hides the label for "2".
            if(listBean.getStatus().equals("1")){
                tv_hint.setText("(待审核)");
            }else{
                tv_hint.setText("(审核不通过)");
            }
            tv_hint.setVisibility(StringUtil.equals(listBean.getStatus(),"2") ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // tv_set does double duty: it deletes in edit mode and opens the add popup otherwise.
        switch (view.getId()) {
            case R.id.tv_set:
                if(isEdit){
                    deleteHiMessage();
                }else{
                    showDia();
                }
                break;
            case R.id.ib_back:
                    finish();
                break;
            case R.id.tv_edt:
                // Leaving and entering edit mode both reload the list, which clears deltext and
                // resets the defaultX flags.
                if(isEdit){
                    tv_edt.setText("编辑");
                    tv_set.setText("开始设置");
                    isEdit = false;
                    getData();
                }else{
                    tv_edt.setText("完成");
                    tv_set.setText("删 除");
                    isEdit = true;
                    getData();
                }
                break;
        }
    }

    /**
     * Sends the whole comma-terminated id list in one request and reloads the list on success.
     * The reload clears deltext.
     */
    private void deleteHiMessage() {
        // With nothing selected, no request is made.
        if(StringUtil.isEmpty(deltext)){
            ToastUtil.showShortToastCenter("请选择需删除招呼语！");
        }else{
            // The server receives deltext as it stands, trailing comma included.
            settingService.deleteSayHiMessage(deltext, new ReqCallback<String>() {
                @Override
                public void onSuccess(String message) {
                    ToastUtil.showLongToastCenter("设置成功！");
                    getData();
                }

                @Override
                public void onFail(int resultCode, String errmsg) {

                    ToastUtil.showLongToastCenter(errmsg);
                }
            });

        }

    }
}
