/*
 * Collects three photos, a personal picture and the front and back of an ID card, and submits them
 * for review. Each image view opens the picture selector with its own request code.
 * onActivityResult stores the picked path in the matching slot and shows the image. The commit
 * click checks that all three slots are filled, uploads the files through UploadFileService, and
 * only after that succeeds passes the returned list to UserService.addComeProfile. The progress
 * dialog is closed in each of the three callbacks, whether the step succeeds or fails.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.NoDoubleClickUtils;
import com.mm.michat.base.utils.ProgressDialogUtils;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.base.utils.UploadFileService;
import com.mm.michat.chat.ui.widget.keyboard.utils.EmoticonsKeyboardUtils;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.PictureSelectorUtil;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.personal.entity.AddTrendCallbackBean;
import com.mm.michat.personal.entity.AddTrendsGridBean;
import com.mm.michat.personal.service.UserService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddComeActivity extends MichatBaseActivity {


    CircleImageView iv_image;
    ImageView iv_id_b, iv_id_f;


    /**
     * Local paths of the chosen images, one per slot, with the matching beans held in idBAdd,
     * idFAdd and imageAdd. They stay unset until a pick succeeds, and goBList refuses to submit
     * while any path is empty. The beans, not datas, supply the upload list.
     */
    String  idB,idF,image;
    /**
     * Every pick is appended in order. Picking a slot again adds another entry rather than
     * replacing the old one; the upload list is built from the three slot fields instead.
     */
    private List<AddTrendsGridBean> datas = new ArrayList<>();

    // 单图
    AddTrendsGridBean idBAdd,idFAdd,imageAdd;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_come;
    }

    /**
     * No standard title bar is used. Back navigation comes from the layout's iv_topback view and
     * from the left_1_click and onBackPressed overrides.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }
    @Override
    protected void initView() {

        // The request codes passed here must match the branches in onActivityResult: 106 is the
        // personal photo, 108 is the ID front and 103 is the ID back.
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureSelectorUtil.selectPicture1(AddComeActivity.this,1,1,true,2,106);

            }
        });

        iv_id_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureSelectorUtil.selectPicture2(AddComeActivity.this,1,1,true,2,108);

            }
        });

        iv_id_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureSelectorUtil.selectPicture2(AddComeActivity.this,1,1,true,2,103);

            }
        });
        setImmersive(getResources().getColor(R.color.colorPrimary), true);

    }



    @Override
    protected void initData() {



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void left_1_click(boolean isRed) {
        finish();

    }

    /**
     * Closes the screen at once, with no confirmation, and discards any picks.
     */
    @Override
    public void onBackPressed() {
        finish();


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();


    }

    public void onViewClicked(View view) {
        // 不让连续点击
        if (NoDoubleClickUtils.isDoubleClick(view.getId())) return;
        switch (view.getId()) {

            case R.id.iv_topback:
                EmoticonsKeyboardUtils.closeSoftKeyboard(AddComeActivity.this);
                finish();
                break;
            case R.id.tv_right:
                // The right-hand text only hides the keyboard; it triggers no submission.
                EmoticonsKeyboardUtils.closeSoftKeyboard(AddComeActivity.this);
                break;
            case R.id.commit:
                goBList();
                break;
        }

    }
    private void goBList() {
            // Checks run in the order back, front, personal. The first empty slot shows its toast
            // and returns before any dialog opens.
            if (StringUtil.isEmpty(idB)) {
                ToastUtil.showShortToastCenter("请上传您的身份证反面照片！");
                return;
            }
            if (StringUtil.isEmpty(idF)) {
                ToastUtil.showShortToastCenter("请填写您的身份证正面照片！");
                return;
            }
            if (StringUtil.isEmpty(image)) {
                ToastUtil.showShortToastCenter("请填写您的个人照片！");
                return;
            }
        // The dialog opened here is closed in each callback below, on success and on failure
        // alike.
        ProgressDialogUtils.showProgressDialog2(this, "正在上传...");

        List<String> list = new ArrayList<>();
        // The array order sets the upload order: personal photo, ID front, ID back. Null slots and
        // empty paths are skipped, although the checks above already require all three paths.
        for (AddTrendsGridBean addTrendsGridBean : new AddTrendsGridBean[]{imageAdd, idFAdd, idBAdd}) {
            if (addTrendsGridBean != null) {
                String url = addTrendsGridBean.coverUrl;
                if (!TextUtils.isEmpty(url)) {
                    list.add(url);
                }
            }
        }
        UploadFileService uploadFileService = new UploadFileService();
        // Two stages. The upload's result list is handed unchanged to addComeProfile, so the
        // profile call only happens after the files upload successfully.
        uploadFileService.uploadFile(list, new ReqCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {


                UserService trendService = new UserService();
                trendService.addComeProfile(result, new ReqCallback<AddTrendCallbackBean>() {
                    @Override
                    public void onSuccess(AddTrendCallbackBean result) {

                        UmengUtil.postUmeng("attestation_matchmaker");// 统计-提交审核-拉郎配

                        ProgressDialogUtils.closeProgressDialog();
                        ToastUtil.showShortToastCenter("上传成功等待审核！");
                        // The screen finishes only on full success. On either failure the screen
                        // and the picks stay, so the user can tap commit again.
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String errDesc) {
                        ProgressDialogUtils.closeProgressDialog();
                        ToastUtil.showShortToastCenter(errDesc);

                    }
                });
            }

            @Override
            public void onFail(int errCode, String errDesc) {
                ProgressDialogUtils.closeProgressDialog();
                ToastUtil.showShortToastCenter(errDesc);
            }
        });


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.d("tlol>>>requestCode=" + requestCode);
        KLog.d("tlol>>>resultCode=" + resultCode);
        // A cancelled or failed pick returns without changing any slot.
        if (resultCode == RESULT_OK) {
            if (requestCode == 106) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // If several media come back, every one is appended to datas, but only the last
                // stays in the slot and is shown.
                if (selectList.size() != 0) {
                    for (LocalMedia media : selectList) {
                        AddTrendsGridBean addTrendsGridBean = new AddTrendsGridBean();
                        // Takes the compressed file when there is one; otherwise takes the cropped
                        // path.
                        if (media.isCompressed()) {
                            addTrendsGridBean.coverUrl = media.getCompressPath();
                        } else {
                            addTrendsGridBean.coverUrl = media.getCutPath();
                        }
                        addTrendsGridBean.url = "";
                        addTrendsGridBean.isVideo=false;
                        datas.add(addTrendsGridBean);
                        imageAdd = addTrendsGridBean;
                        image = addTrendsGridBean.coverUrl;
                        KLog.e("tlol>>>addTrendsGridBean.coverUrl=" + addTrendsGridBean.coverUrl);
                    }
                    // The personal photo is shown through CircleImageView.loadHead. The two ID
                    // images below are loaded by Glide from File objects.
                    iv_image.loadHead(image);
                }

            }
            if (requestCode == 108) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                if (selectList.size() != 0) {
                    for (LocalMedia media : selectList) {
                        AddTrendsGridBean addTrendsGridBean = new AddTrendsGridBean();
                        if (media.isCompressed()) {
                            addTrendsGridBean.coverUrl = media.getCompressPath();
                        } else {
                            addTrendsGridBean.coverUrl = media.getCutPath();
                        }
                        addTrendsGridBean.url = "";
                        addTrendsGridBean.isVideo=false;
                        datas.add(addTrendsGridBean);
                        idFAdd = addTrendsGridBean;
                        idF = addTrendsGridBean.coverUrl;
                        KLog.d("tlol>>>addTrendsGridBean.coverUrl=" + addTrendsGridBean.coverUrl);
                    }
                    // Built from the path of the last pick in the loop, which is the image iv_id_f
                    // shows.
                    File imageFile = new File(idF);

                    Glide.with(this).load(imageFile).into(iv_id_f);
                }
            }


            // These are separate if blocks rather than else-if, but a single requestCode can match
            // only one of them.
            if (requestCode == 103) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() != 0) {
                    for (LocalMedia media : selectList) {
                        AddTrendsGridBean addTrendsGridBean = new AddTrendsGridBean();
                        if (media.isCompressed()) {
                            addTrendsGridBean.coverUrl = media.getCompressPath();
                        } else {
                            addTrendsGridBean.coverUrl = media.getCutPath();
                        }
                        addTrendsGridBean.url = "";
                        addTrendsGridBean.isVideo=false;
                        datas.add(addTrendsGridBean);

                        idBAdd = addTrendsGridBean;
                        idB = addTrendsGridBean.coverUrl;
                        KLog.d("tlol>>>addTrendsGridBean.coverUrl=" + addTrendsGridBean.coverUrl);
                    }
                    File imageFile = new File(idB);

                    Glide.with(this).load(imageFile).into(iv_id_b);
                }
            }
        }
    }
}
