/*
 * Collects a head photo, nickname, optional invite code, an age bracket and a marital status for a
 * user whose sex is fixed at "2", then submits them as the user's profile. Age and marriage
 * choices are rows of text views. The array index of each, stored as a tag, picks both the
 * highlight and the value from a parallel string array. Nothing fills the head on start, so the
 * user must upload one. Submission and its success path follow the male screen: checks, a string
 * map to the server, session values and first-run flags saved, then home.
 */
package com.mm.michat.login.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.R;
import com.mm.michat.base.utils.FileUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.base.utils.UploadFileService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.PictureSelectorUtil;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.service.UserService;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetInformationWomanActivity extends MichatBaseActivity implements View.OnClickListener {

    private CircleImageView iv_head;
    private EditText et_nickname,et_invite_num;//邀请码

    private TextView tv_age_1, tv_age_2, tv_age_3, tv_age_4, tv_age_5, tv_age_6, tv_age_7, tv_age_8;//年龄阶段

    private TextView tv_marriage_1, tv_marriage_2, tv_marriage_3;//婚姻状况，单身/已婚/未婚

    private TextView tv_comfirm;


    /**
     * Server URL from the last successful upload. setUserInfo will not submit while it is empty.
     */
    private String headUrl;
    private String sex = "2";

    /**
     * Stays null until an age tab is tapped, and is left out of the request until then.
     */
    private String birthday;
    /**
     * Index-matched to ages, with eight items in each: index 0 is "2000-01-01" and index 7 is the
     * 保密 entry.
     */
    private String[] textBirthdays = {"2000-01-01", "1995-01-01", "1990-01-01", "1985-01-01", "1980-01-01", "1970-01-01", "1960-01-01", "保密"};
    private TextView[] ages ;
    /**
     * Index-matched to marriages, three items each. married stays null and unsent until one is
     * tapped.
     */
    private String[] textMarriages = {"单身", "已婚", "未婚"};
    private String married;
    private TextView[] marriages ;

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.top_back_icon_s);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setCenterText("完善个人资料", R.color.colorPrimaryBgTextColor);
        titleBar.setTitleBarCall(this);
    }

    @Override
    public void left_1_click(boolean isLeft1) {
        moveTaskToBack(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed and only moves the task behind, as the title-bar back does. With
            // false the move happens only when this activity is the task's root.
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        iv_head = findViewById(R.id.iv_head);
        et_nickname = findViewById(R.id.et_nickname);

        et_invite_num = findViewById(R.id.et_invite_num);//邀请码


        tv_age_1 = findViewById(R.id.tv_age_1);
        tv_age_2 = findViewById(R.id.tv_age_2);
        tv_age_3 = findViewById(R.id.tv_age_3);
        tv_age_4 = findViewById(R.id.tv_age_4);
        tv_age_5 = findViewById(R.id.tv_age_5);
        tv_age_6 = findViewById(R.id.tv_age_6);
        tv_age_7 = findViewById(R.id.tv_age_7);
        tv_age_8 = findViewById(R.id.tv_age_8);

        tv_marriage_1 = findViewById(R.id.tv_marriage_1);
        tv_marriage_2 = findViewById(R.id.tv_marriage_2);
        tv_marriage_3 = findViewById(R.id.tv_marriage_3);

        tv_comfirm = findViewById(R.id.tv_comfirm);

        // The order here defines each tab's index, so it must stay aligned with textBirthdays and
        // textMarriages.
        ages = new TextView[]{tv_age_1, tv_age_2, tv_age_3, tv_age_4, tv_age_5, tv_age_6, tv_age_7, tv_age_8};
        marriages = new TextView[]{tv_marriage_1, tv_marriage_2, tv_marriage_3};
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Reads ages and marriages, so initView must have filled them first. The tag carries the
        // index into the click handler.
        for (int i = 0; i < ages.length; i++) {
            ages[i].setTag(i);
            ages[i].setOnClickListener(view -> changeAgeTab((Integer) view.getTag()));
        }
        for (int i = 0; i < marriages.length; i++) {
            marriages[i].setTag(i);
            marriages[i].setOnClickListener(view -> changeMarriageTab((Integer) view.getTag()));
        }
        iv_head.setOnClickListener(this);
        tv_comfirm.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is the request code passed to selectHeadPho in onClick.
        if (resultCode == RESULT_OK && requestCode == 103) {
            showLoading("上传头像中");
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() != 0) {
                // Uploads the compressed file when the picker produced one, otherwise the cropped
                // file.
                String path = selectList.get(0).isCompressed() ? selectList.get(0).getCompressPath() : selectList.get(0).getCutPath();
                File file = FileUtil.getFileByPath(path);
                new UploadFileService().uploadFile("image", file, "Y", new ReqCallback<UpLoadBean>() {

                    @Override
                    public void onSuccess(UpLoadBean result) {
                        dismissLoading();
                        // An empty URL keeps the previous head. The view shows the local file
                        // while headUrl holds the server URL.
                        if (!StringUtil.isEmpty(result.url)) {
                            headUrl = result.url;
                            iv_head.loadHead(path);
                        }
                    }

                    @Override
                    public void onFail(final int code, final String errorMsg) {
                        ToastUtil.showShortToastCenter(errorMsg);
                        dismissLoading();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                PictureSelectorUtil.selectHeadPho(SetInformationWomanActivity.this,103);
                break;
            case R.id.tv_comfirm:
                setUserInfo();
                break;
        }
    }




    /**
     * 保存用户信息
     */
    private void setUserInfo() {
        Map<String, String> mapParam = new HashMap<>();

        // The head is checked before the nickname, so only one prompt shows at a time.
        if (TextUtils.isEmpty(headUrl)) {
            ToastUtil.showShortToastCenter("请上传头像");
            return;
        }
        mapParam.put("sex", sex);

        mapParam.put("headpho", headUrl);
        mapParam.put("smallheadpho", headUrl);
        mapParam.put("midleheadpho", headUrl);
        String nickName = et_nickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showShortToastCenter("请填写您的昵称");
            return;
        }
        mapParam.put("nickname", nickName);
        String inviteCode = et_invite_num.getText().toString().trim();
        // A blank invite code is left out of the request.
        if (!TextUtils.isEmpty(inviteCode)) {
            mapParam.put("invite_num", inviteCode);
        }
        // Birthday and marital status are optional, and only tapped choices reach the map.
        if (!TextUtils.isEmpty(birthday)) {
            mapParam.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(married)) {
            mapParam.put("married", married);
        }
        new UserService().setUserinfo(mapParam, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                UmengUtil.postUmeng("register_result_person_success", sex== "1" ?"register_result_person_man":"register_result_person_woman");
                showShortToast("资料已经提交");
                dismissLoading();
                // Session values and first-run flags are written before home opens, and finish()
                // drops this screen from the back stack.
                UserSession.saveUserSex(sex);
                UserSession.saveUserNickName(nickName);
                UserSession.saveSelfHeadpho(headUrl);
                SPUtil.writeIsFristSP("isfrist", false);
                SPUtil.writeIsFristSP("SettingParam", true);
                HomeIntentManager.navToHomeActivity(SetInformationWomanActivity.this, 0);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                dismissLoading();
                // Code -1 gets a fixed network message, and other codes show the server's text.
                if (code == -1) {
                    ToastUtil.showShortToastCenter("网络连接失败，请检查网络重试");
                } else {
                    ToastUtil.showShortToastCenter(message);
                }
            }
        });
    }

    /**
     * 切换年龄 tab
     */
    private void changeAgeTab(int selectIndex) {
        // Every tab is repainted on each call: the selected one gets white text on the primary
        // background and the rest get the grey style. For example, selectIndex 2 highlights the
        // third tab and sets birthday to "1990-01-01".
        for (int i = 0; i < ages.length; i++) {
            if (i == selectIndex) {
                ages[i].setTextColor(getResources().getColor(R.color.white));
                ages[i].setBackgroundResource(R.drawable.base_bg_primary_solid_15);
            } else {
                ages[i].setTextColor(getResources().getColor(R.color.TextColorFinalB));
                ages[i].setBackgroundResource(R.drawable.base_bg_eeeeee_solid_7);
            }
            // An index outside textBirthdays only changes the highlight and leaves birthday as it
            // was.
            if (selectIndex >= 0 && selectIndex < textBirthdays.length) {
                birthday = textBirthdays[selectIndex];
            }
        }
    }

    /**
     * 切换婚姻 tab
     */
    private void changeMarriageTab(int selectIndex) {
        // Same scheme as the age tabs: index 1 highlights the second tab and sets married to "已婚".
        for (int i = 0; i < marriages.length; i++) {
            if (i == selectIndex) {
                marriages[i].setTextColor(getResources().getColor(R.color.white));
                marriages[i].setBackgroundResource(R.drawable.base_bg_primary_solid_15);
            } else {
                marriages[i].setTextColor(getResources().getColor(R.color.TextColorFinalB));
                marriages[i].setBackgroundResource(R.drawable.base_bg_eeeeee_solid_7);
            }
            // An out-of-range index leaves married unchanged.
            if (selectIndex >= 0 && selectIndex < textMarriages.length) {
                married = textMarriages[selectIndex];
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_information_woman;
    }

}
