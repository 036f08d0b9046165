/*
 * Collects a name, an ID number and one picked photo for real-name verification, then submits them
 * in two chained network steps. Tapping the image opens the picture picker, and onActivityResult
 * stores the chosen file path in idCardPath and shows a preview. Tapping confirm checks that all
 * three inputs are present and uploads the photo through UploadFileService. Only when the upload
 * returns a non-empty list does it send the first entry, the name and the ID number through
 * UserService. Success opens ComfirmSuccessActivity; any failure closes the progress dialog and
 * shows the returned message.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.ProgressDialogUtils;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.base.utils.UploadFileService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.PictureSelectorUtil;
import com.mm.michat.personal.service.UserService;

import java.util.List;

public class CertificationNameActivity extends MichatBaseActivity {

    /**
     * These views are filled in by CertificationNameActivity_ViewBinding, so they are null until
     * binding runs and again after unbind.
     */
    EditText et_name;
    EditText et_card;
    ImageView iv_add_card;
    RoundButton tv_confirm;
    /**
     * Local path of the chosen photo, set only in onActivityResult; while it is null or empty,
     * confirm stops with a toast.
     */
    private String idCardPath;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_certification_name;
    }

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setCenterText("实名认证", R.color.colorPrimaryBgTextColor);
    }


    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Both bound views route their debounced clicks here and are told apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_card:
                // The last argument, 108, must match the request code checked in onActivityResult,
                // otherwise the picked image is ignored.
                PictureSelectorUtil.selectPicture2(this, 1, 1, true, 2, 108);
                break;
            case R.id.tv_confirm:
                // Both values are trimmed, so input of only spaces counts as empty and fails the
                // checks below; they are final so the nested callbacks can read them.
                final String name = et_name.getText().toString().trim();
                final String card = et_card.getText().toString().trim();
                if (StringUtil.isEmpty(name)) {
                    ToastUtil.showShortToastCenter("请填写您的姓名！");
                    return;
                }
                if (StringUtil.isEmpty(card)) {
                    ToastUtil.showShortToastCenter("请填写您的身份证号！");
                    return;
                }
                if (StringUtil.isEmpty(idCardPath)) {
                    ToastUtil.showShortToastCenter("请填写您的身份证正面照片！");
                    return;
                }

                // The dialog stays open across both network calls, and each exit path below closes
                // it.
                ProgressDialogUtils.showProgressDialog2(CertificationNameActivity.this, "正在上传...");
                final UploadFileService uploadFileService = new UploadFileService();
                uploadFileService.uploadFile(idCardPath, new ReqCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> result) {
                        // A null or empty upload result only closes the dialog, with no message,
                        // and leaves the user on this form.
                        if (result != null && result.size() > 0) {
                            new UserService().certificationName(name, card, result.get(0), new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    UmengUtil.postUmeng("attestation_real_name");
                                    ProgressDialogUtils.closeProgressDialog();
                                    Intent intent = new Intent(CertificationNameActivity.this, ComfirmSuccessActivity.class);
                                    intent.putExtra("title", "实名认证");
                                    intent.putExtra("name", "验证成功");
                                    intent.putExtra("data", "已转入人工审核效验\\n最终验证结果将稍后通知你");
                                    startActivity(intent);
                                    // Finishing removes the form, so going back from the success
                                    // screen does not return to it.
                                    finish();
                                }

                                @Override
                                public void onFail(int errcode, String errmsg) {
                                    ProgressDialogUtils.closeProgressDialog();
                                    ToastUtil.showShortToastCenter(errmsg);
                                }
                            });
                        } else {
                            ProgressDialogUtils.closeProgressDialog();
                        }
                    }

                    @Override
                    public void onFail(int errcode, String errmsg) {
                        ProgressDialogUtils.closeProgressDialog();
                        ToastUtil.showShortToastCenter(errmsg);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code is left to the superclass call above.
        if (resultCode == RESULT_OK && requestCode == 108) {

            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result.size() == 0) {
                return;
            }
            LocalMedia media = result.get(0);
            if (media != null) {
                // Uses the compressed file when the picker compressed the image, otherwise the
                // cropped path.
                idCardPath = media.isCompressed() ? media.getCompressPath() : media.getCutPath();
                // If the image cannot be loaded, the default add-photo drawable is shown instead.
                Glide.with(CertificationNameActivity.this)
                        .load(idCardPath)
                        .error(R.drawable.bg_addphoto)
                        .into(iv_add_card);
            }

        }


    }
}
