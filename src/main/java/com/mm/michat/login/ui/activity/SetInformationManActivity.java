/*
 * Collects a head photo, nickname and optional invite code for a user whose sex is fixed at "1",
 * and submits them as the user's profile. A random nickname and system head are fetched when the
 * screen opens and on each rename tap. Picking a photo uploads it and replaces the head URL.
 * Submitting checks the head and then the nickname, and posts a string map. On success it caches
 * sex, nickname and head in the session, writes two first-run flags, opens home and finishes.
 */
package com.mm.michat.login.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.mm.michat.home.entity.Nickname;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.service.UserService;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetInformationManActivity extends MichatBaseActivity implements View.OnClickListener {
    private CircleImageView iv_head;
    private ImageView iv_change_name;
    private TextView tv_skip;//跳过
    private EditText et_nickname,et_invite_num;
    private TextView tv_comfirm;


    /**
     * Server URL of the head to submit. It is null until a random head or an upload sets it, and
     * setUserInfo refuses to submit while it is empty.
     */
    private String headUrl;
    /**
     * Fixed for this screen. It is sent as "sex", saved to the session and used to pick the
     * analytics label.
     */
    private String sex = "1";
    /**
     * True while headUrl came from the random-name response and false after an upload succeeds. It
     * is sent as isSystemHead "1" or "0".
     */
    private boolean isSystemHead;

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.top_back_icon_s);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setCenterText("完善个人资料", R.color.colorPrimaryBgTextColor);
        titleBar.setTitleBarCall(this);
    }

    @Override
    public void left_1_click(boolean isLeft1) {
        // The title-bar back moves the task to the background instead of finishing, so this screen
        // is not left without submitting. With false the move happens only if this activity is the
        // task's root.
        moveTaskToBack(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed either way, matching the title-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
        iv_change_name = findViewById(R.id.iv_change_name);
        et_invite_num = findViewById(R.id.et_invite_num);
        tv_skip = findViewById(R.id.tv_skip);
        tv_comfirm = findViewById(R.id.tv_comfirm);


    }

    @Override
    protected void initData() {
        super.initData();
        // Fetches the first random name and head as soon as the screen opens.
        getRandomData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_change_name.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        tv_skip.setOnClickListener(this);
        tv_comfirm.setOnClickListener(this);
    }

    /**
     * 获取随机名字
     */
    private void getRandomData() {
        new UserService().getNickName(new ReqCallback<Nickname>() {
            @Override
            public void onSuccess(Nickname nickname) {
                if (nickname != null) {
                    // Each response replaces whatever nickname the user typed.
                    et_nickname.setText(StringUtil.show(nickname.getNickname()));
                    // Only the first head fills headUrl, so a later rename tap keeps an uploaded
                    // photo or the head already shown.
                    if (headUrl==null){
                        headUrl =nickname.getHeadimg();
                        isSystemHead=true;
                        iv_head.loadHead(headUrl);
                    }

                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showShortToastCenter(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                // Request code 103 must match the check in onActivityResult, or the picked photo
                // is ignored.
                PictureSelectorUtil.selectHeadPho(SetInformationManActivity.this, 103);
                break;

            case R.id.iv_change_name:
                getRandomData();
                break;

            // Skip calls the same submit as confirm, so it still needs a head and a nickname.
            case R.id.tv_skip:
                setUserInfo();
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

        // The head is checked before the nickname, so with both missing only the head prompt
        // shows.
        if (TextUtils.isEmpty(headUrl)) {
            ToastUtil.showShortToastCenter("请上传头像");
            return;
        }
        mapParam.put("sex", sex);
        // The one URL is sent as the full, small and middle head alike.
        mapParam.put("headpho", headUrl);
        mapParam.put("smallheadpho", headUrl);
        mapParam.put("midleheadpho", headUrl);
        mapParam.put("isSystemHead", isSystemHead?"1":"0");

        String nickName = et_nickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showShortToastCenter("请填写您的昵称");
            return;
        }
        mapParam.put("nickname", nickName);
        String inviteCode = et_invite_num.getText().toString().trim();
        // An empty invite code leaves the key out of the request rather than sending an empty
        // value.
        if (!TextUtils.isEmpty(inviteCode)) {
            mapParam.put("invite_num", inviteCode);
        }
        new UserService().setUserinfo(mapParam, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                UmengUtil.postUmeng("register_result_person_success", sex== "1" ?"register_result_person_man":"register_result_person_woman");
                showShortToast("资料已经提交");
                dismissLoading();
                // Session values and first-run flags are written before navigating home, and
                // finish() removes this screen from the back stack.
                UserSession.saveUserSex(sex);
                UserSession.saveUserNickName(nickName);
                UserSession.saveSelfHeadpho(headUrl);
                SPUtil.writeIsFristSP("isfrist", false);
                SPUtil.writeIsFristSP("SettingParam", true);
                HomeIntentManager.navToHomeActivity(SetInformationManActivity.this, 0);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                dismissLoading();
                // Code -1 gets a fixed network message, and any other code shows the server's
                // message.
                if (code == -1) {
                    ToastUtil.showShortToastCenter("网络连接失败，请检查网络重试");
                } else {
                    ToastUtil.showShortToastCenter(message);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 103) {
            showLoading("上传头像中");
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() != 0) {
                // Uses the compressed file when the picker compressed it, otherwise the cropped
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
                            isSystemHead = false;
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
    protected int getLayoutResId() {
        return R.layout.activity_set_information_man;
    }


}
