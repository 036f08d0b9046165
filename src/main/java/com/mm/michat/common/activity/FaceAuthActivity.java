/*
 * Runs the real-person check. initData shows the current head photo, taken from Config.examineHead
 * when set and from the session's head photo otherwise, and stores its URL in headUrl. The user
 * may pick a new head photo (request 103), which is uploaded and saved to the session, after which
 * a prompt offers to start. The start button or that prompt opens the camera (request 909). The
 * captured photo is uploaded and its URL is sent with headUrl to UserService, after which the
 * result screen opens and this activity finishes.
 */
package com.mm.michat.common.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.FileUtil;
import com.mm.michat.base.utils.ProgressDialogUtils;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.base.utils.UploadFileService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ICallback;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.PictureSelectorUtil;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 人脸检测
 */

public class FaceAuthActivity extends MichatBaseActivity {


  public static String temp_headpho = "";
  public static String temp_midleheadpho = "";
  public static String temp_smallheadpho = "";

  private CircleImageView img_user_headpho;
  /**
   * Set only through setSelfHead; the start button refuses to go on while it is empty, and
   * sendFaceInfo sends it three times.
   */
  private String headUrl;

  @Override
  protected int getLayoutResId() {
    return R.layout.face_auth;
  }


  @Override
  protected void getIntentData() {
  }

  @Override
  protected void initView() {
    //设置沉浸式
    setImmersive(getResources().getColor(R.color.colorPrimary), true);
    titleBar.setLeftImage(R.drawable.top_back_icon_s);
    titleBar.setTitleBarBackColor(R.drawable.base_bg_primary_primary2_gradient);
    String title = getResources().getString(R.string.immortal);
    titleBar.setCenterText(title, R.color.colorPrimaryBgTextColor);

    titleBar.setTitleBarCall(this);

    img_user_headpho = (CircleImageView) findViewById(R.id.img_user_headpho);
  }

  /**
   * Left empty; the title bar is set up in initView.
   */
  @Override
  protected void initTopTitleBar() {

  }

  @Override
  protected void initData() {
    super.initData();
    String url;
    // Example: with examineHead null or "", the session's head photo is shown; any other value is
    // shown instead.
    if (TextUtils.isEmpty(Config.examineHead)) {
      url = UserSession.getSelfHeadpho();
    } else {
      url = Config.examineHead;
    }
    setSelfHead(url);
  }

  private void setSelfHead(String url) {
    headUrl = url;
    Glide.with(MiChatApplication.getContext()).load(url).into(img_user_headpho);
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_add_head:
        // Both buttons ask for storage read and camera access together; the failure branch only
        // shows a toast and opens nothing.
        requestPermissions(new ICallback() {
          @Override
          public void success() {
            PictureSelectorUtil.selectHeadPho(FaceAuthActivity.this, 103);
          }

          @Override
          public void fail() {
            ToastUtil.showShortToastCenter("请打开相机权限!");
          }
        }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
        break;
      case R.id.btn_start_face_auth:
        // A head photo must exist before the live capture, since sendFaceInfo submits headUrl
        // beside it.
        if (TextUtils.isEmpty(headUrl)) {
          ToastUtil.showShortToastCenter(getResources().getString(R.string.please_up_head));
          return;
        }
        requestPermissions(new ICallback() {
          @Override
          public void success() {
            // The capture returns with request code 909, which is handled by uploadLivePhoto.
            PictureSelectorUtil.openCamera(FaceAuthActivity.this, true, 909);
          }

          @Override
          public void fail() {
            ToastUtil.showShortToastCenter("请打开相机权限！");
          }
        }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
        break;
      default:
        break;
    }
  }


  private void sendFaceInfo(String living_photo) {
    KLog.d("tlol>>>sendFaceInfo living_photo=" + living_photo);
    KLog.d("tlol>>>sendFaceInfo headUrl=" + headUrl);
    // On success the result screen gets 3, and on failure it gets 2 after the server's message is
    // toasted; both paths close the progress dialog and finish this activity.
    UserService.getInstance().sendFaceAuthOk(UserSession.getUserid(), "", living_photo, headUrl,
        headUrl, headUrl, "1", new ReqCallback<String>() {
          @Override
          public void onSuccess(String result) {
            ProgressDialogUtils.closeProgressDialog();
            UmengUtil.postUmeng("attestation_real_person");
            UserIntentManager.navToFaceAuthResultActivity(FaceAuthActivity.this, 3);
            finish();

          }

          @Override
          public void onFail(int errNo, String errMsg) {
            ProgressDialogUtils.closeProgressDialog();
            ToastUtil.showShortToastCenter(errMsg);
            UserIntentManager.navToFaceAuthResultActivity(FaceAuthActivity.this, 2);
            finish();
          }
        });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled or failed pick results are dropped here, so neither upload starts.
    if (resultCode != RESULT_OK) {
      return;
    }
    // 103 comes from the head-photo picker started in onClick, and 909 comes from the camera
    // started in onClick or the tips dialog; any other code is ignored.
    switch (requestCode) {
      case 103:
        uploadUserHeadPho(data);
        break;
      case 909:
        uploadLivePhoto(data);
        break;
      default:
    }
  }


  private void tipsDialog() {
    final AlertDialog tdialog = new AlertDialog(this).builder();
    tdialog.setTitle("温馨提示");
    // The message is the fa3 string with one prefix substring replaced.
    tdialog.setMsg(getResources().getString(R.string.fa3).replace("提示： ", "请拍摄"));
    tdialog.setPositiveButton("开始认证", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PictureSelectorUtil.openCamera(FaceAuthActivity.this, true, 909);
      }
    });
    tdialog.setNegativeButton("我还没准备好", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        tdialog.dismiss();
      }
    });

    // Showing a dialog on a finishing activity can fail with a bad window token, so the check
    // skips it.
    if (!isFinishing()) {
      tdialog.show();
    }
  }

  /**
   * 修改头像
   */
  void uploadUserHeadPho(Intent data) {
    ProgressDialogUtils.showProgressDialog(this, getResources().getString(R.string.up_heading) + "...");
    UploadFileService uploadFileService = new UploadFileService();
    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
    // Only the first picked item is used: its compressed path when the picker compressed it, its
    // cropped path otherwise.
    if (list.size() != 0) {
      File mFile1;
      if (list.get(0).isCompressed()) {
        mFile1 = FileUtil.getFileByPath(list.get(0).getCompressPath());
      } else {
        mFile1 = FileUtil.getFileByPath(list.get(0).getCutPath());
      }
      // Head photos upload with "Y", while uploadLivePhoto uses "N" for the capture.
      uploadFileService.uploadFile("image", mFile1, "Y", new ReqCallback<UpLoadBean>() {
        @Override
        public void onSuccess(UpLoadBean upLoadBean) {
          ProgressDialogUtils.closeProgressDialog();
          // A null bean only closes the dialog; the head photo and headUrl stay as they were.
          if (upLoadBean != null) {
            String url = upLoadBean.url;
            /*更新头像显示 */
            if (img_user_headpho != null) {
              Glide.with(MiChatApplication.getContext()).load(url).into(img_user_headpho);
            }
            // setSelfHead updates headUrl, which lets the start button pass its check, and saving
            // to UserSession makes the new photo the fallback that initData reads when examineHead
            // is empty.
            setSelfHead(url);
            UserSession.saveSelfHeadpho(url);
            // The event goes to the default EventBus for any subscriber of
            // RefreshPersonalFragment.
            EventBus.getDefault().post(new RefreshUnReadEvent.RefreshPersonalFragment());
            //提醒
            tipsDialog();
          }
        }

        @Override
        public void onFail(int errNo, String errMsg) {
          ToastUtil.showLongToastCenter("上传失败");
          ProgressDialogUtils.closeProgressDialog();
        }
      });
    }
  }

  private void uploadLivePhoto(Intent data) {
    // Uses the same file choice as uploadUserHeadPho: the first item, with the compressed path
    // before the cropped path.
    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
    if (list.size() != 0) {
      File mFile1;
      if (list.get(0).isCompressed()) {
        mFile1 = FileUtil.getFileByPath(list.get(0).getCompressPath());
      } else {
        mFile1 = FileUtil.getFileByPath(list.get(0).getCutPath());
      }
      UploadFileService uploadFileService = new UploadFileService();
      if (mFile1 != null) {
        // The progress dialog is shown only once a file has been found. Both callbacks close it.
        ProgressDialogUtils.showProgressDialog(this, getResources().getString(R.string.up_heading) + "...");
        uploadFileService.uploadFile("image", mFile1, "N", new ReqCallback<UpLoadBean>() {
          @Override
          public void onSuccess(UpLoadBean upLoadBean) {
            ProgressDialogUtils.closeProgressDialog();
            // The uploaded capture's URL goes straight on to sendFaceInfo as the live photo.
            sendFaceInfo(upLoadBean.url);
          }

          @Override
          public void onFail(int errNo, String errMsg) {
            ToastUtil.showShortToastCenter("上传真人头像失败");
            ProgressDialogUtils.closeProgressDialog();
          }
        });
      }
    }
  }
}
