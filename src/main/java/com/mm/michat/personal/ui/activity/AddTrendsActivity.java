/*
 * Lets the user compose and publish a trend: pick either up to nine pictures or one video, enter a
 * title and topic, choose a price, then publish. Picks come back through onActivityResult or a
 * TrendEvent.PhoSelectEvent and are held in datas, which the grid adapter shows. Publishing runs
 * in two stages: UploadFileService uploads the local files, and its result list goes to
 * UserService.addMyTrends with the title, topic, city text and price. The isUpdata flag blocks
 * repeat submissions until a failure clears it, and a TrendEvent.addTrendEvent reports the
 * outcome. EventBus delivery only happens between onResume and onPause.
 */
package com.mm.michat.personal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.OptionPicker;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.FileUtil;
import com.mm.michat.base.utils.NoDoubleClickUtils;
import com.mm.michat.base.utils.ProgressDialogUtils;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.base.utils.UploadFileService;
import com.mm.michat.chat.ui.widget.keyboard.utils.EmoticonsKeyboardUtils;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.utils.PictureSelectorUtil;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.adapter.GridViewAddImgesAdpter;
import com.mm.michat.personal.entity.AddTrendCallbackBean;
import com.mm.michat.personal.entity.AddTrendsGridBean;
import com.mm.michat.personal.event.TrendEvent;
import com.mm.michat.personal.service.UserService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddTrendsActivity extends MichatBaseActivity {

    EditText etTitle;
    GridView gridview;
    SuperTextView tvVideomode;
    SuperTextView tvPrice;
    EditText et_topic;
    TextView tv_address;
    TextView tvTrendsample;
    TextView tvCentertitle;
    ImageView ivTopback;
    TextView tvRight;
    /**
     * Selected media in grid order; a video pick replaces everything with a single entry, while
     * picture picks append.
     */
    private List<AddTrendsGridBean> datas = new ArrayList<>();
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    private UserService userService = new UserService();
    /**
     * Price sent with the trend: "0" for free, otherwise the picked option text such as "6"; the
     * video-mode sheet sets it to "0" or "1" instead.
     */
    private String price = "0";
    /**
     * Index of the last picked price option, used to preselect the picker when it reopens.
     */
    private int pricenum = 0;
    /**
     * Overwritten in initView with Config.strCity, so the value sent as the view-mode argument is
     * the city text shown in tv_address.
     */
    private String viewmode = "public";
    /**
     * Remaining picture slots, 9 minus the current count, passed to the picture selector so the
     * total stays at nine; for example 3 chosen leaves 6.
     */
    private int count = 9;
    private String title = "";
    /**
     * Latches true in exitActivity once media or a title has existed and is never reset.
     */
    private boolean isDataChanged = false;
    /**
     * Media kind: "pic" after picture picks, "video" after a video pick, back to "all" when an
     * event empties the selection; "video" makes uploadTrend also upload the cover.
     */
    private String TrendsType = "all";//all,pic,video
    /**
     * Set while a publish is in flight so a second tap on tv_right returns early; cleared only by
     * an upload or publish failure or its dialog.
     */
    public boolean isUpdata = false;
    /**
     * Built in initView from the user id followed by epoch seconds, e.g. user "1234" at
     * 1700000000123 ms gives "12341700000000".
     */
    public String trendid = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addtrends;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views and the onViewClicked routing; the view fields are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    public boolean isVideo = false;

    @Override
    protected void initView() {
        // Chooses video or picture mode for the whole screen; the grid click depends on it.
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        //友盟统计
        UmengUtil.postUmeng(isVideo ? "dynamic_behavior_release_video" : "dynamic_behavior_release_img");
        String strVideo = getResources().getString(R.string.add_video);
        if (isVideo) {
            // The video-mode row and the video title stay hidden when MiChatApplication.isappcheck
            // is "1".
            if (!MiChatApplication.isappcheck.equals("1")) {
                tvVideomode.setVisibility(View.VISIBLE);
                tvCentertitle.setText(strVideo);
            }

        } else {
            // 最多可以发布9张图片
            count = 9 - datas.size();
        }
        viewmode = Config.strCity;
        tv_address.setText(viewmode);
        trendid = UserSession.getUserid() + "" + System.currentTimeMillis() / 1000;
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this);
        // Picture mode allows nine entries; onActivityResult drops this to one once a video is
        // chosen.
        gridViewAddImgesAdpter.setMaxImages(9);
        gridview.setAdapter(gridViewAddImgesAdpter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any grid cell opens the selector; results return to onActivityResult with
                // request code 107 for video and 106 for pictures.
                if (isVideo) {
                    // 跳视频
                    PictureSelectorUtil.selectVideoForTrends(AddTrendsActivity.this, 107);
                } else {
                    // 跳转图片
                    count = 9 - datas.size();
                    PictureSelectorUtil.selectPictureForTrends(AddTrendsActivity.this, count, 106);
                }
            }
        });
    }

    public void onViewClicked(View view) {

        // Drops a repeat tap on the same view id, on top of the binding's
        // DebouncingOnClickListener.
        if (NoDoubleClickUtils.isDoubleClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_videomode:
                ActionSheetDialog.OnSheetItemClickListener sheetItemListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Item 1 is the free option and item 2 the paid one, matching the order
                        // the sheet items are added; any other value leaves price unchanged.
                        switch (which) {
                            case 1:
                                tvVideomode.setRightString("免费");
                                price = "0";
                                break;
                            case 2:
                                tvVideomode.setRightString("收费");
                                price = "1";
                                break;
                        }
                    }
                };
                new ActionSheetDialog(this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("免费", ActionSheetDialog.SheetItemColor.Blue, sheetItemListener)
                        .addSheetItem("收费", ActionSheetDialog.SheetItemColor.Blue, sheetItemListener)
                        .show();
                break;
            case R.id.tv_trendsample:
                // Help content is read from the "sys_setting" preferences under "trends_help" and
                // handed to PaseJsonData to open.
                String string = new SPUtil("sys_setting").getString("trends_help");
                PaseJsonData.parseWebViewTag(string, this);
                break;
            case R.id.tv_price:
                // Index 0 is the localized free label; the other options are literal prices.
                OptionPicker picker = new OptionPicker(this, new String[]{getResources().getString(R.string.free), "4", "6", "8", "10",});
                picker = (OptionPicker) AppConstants.setPickerConfig(picker);
                picker.setCycleDisable(true);
                picker.setSelectedIndex(pricenum);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int i, String s) {
                        pricenum = i;
                        tvPrice.setRightString(s);
                        // Example: picking index 2 stores pricenum 2 and price "6"; index 0 stores
                        // price "0" rather than the label text.
                        if (i == 0) {
                            price = "0";
                        } else {
                            price = s;
                        }
                    }
                });
                picker.show();
                break;
            case R.id.tv_right:
                EmoticonsKeyboardUtils.closeSoftKeyboard(this);
                uploadTrend();
                break;
            case R.id.iv_topback:
                EmoticonsKeyboardUtils.closeSoftKeyboard(this);
                finish();
                break;
        }

    }


    /**
     * Validates the form, then uploads the local files and, on success, publishes the trend with
     * the returned list; returns silently when isUpdata is already set.
     */
    void uploadTrend() {
        final String p_add_trends = getResources().getString(R.string.p_add_trends);
        final String p_add_title = getResources().getString(R.string.p_add_title);
        final String up_trending = getResources().getString(R.string.up_trending);
        final String release = getResources().getString(R.string.release);
        final String confirm = getResources().getString(R.string.confirm);
        final String connectionfailed = getResources().getString(R.string.connectionfailed);
        // Checks run in order, media first and then title; either failure only shows a toast and
        // leaves isUpdata untouched so the form can be resubmitted.
        if (datas.size() == 0) {
            showShortToast(p_add_trends);
            return;
        }
        title = etTitle.getText().toString();
        if (StringUtil.isEmpty(title)) {
            showShortToast(p_add_title);
            return;
        }

        KLog.d("uploadTrend", "isUpdata1" + isUpdata);

        if (isUpdata) {
            return;
        }
        KLog.d("uploadTrend", "isUpdata2" + isUpdata);
        // Set only after validation passes and before the asynchronous upload starts, so a tap
        // during the upload is ignored.
        isUpdata = true;

        ProgressDialogUtils.showProgressDialog2(this, up_trending + "...");
        // Upload order follows datas; for a video trend the cover path follows its video path,
        // giving [video, cover]. Picture covers are never uploaded, and an entry without a cover
        // adds only its url.
        final List<String> list = new ArrayList<>();
        for (AddTrendsGridBean item : datas) {
            if (item != null) {
                list.add(item.url);
                if (TrendsType.equals("video")) {
                    if (!TextUtils.isEmpty(item.coverUrl))
                        list.add(item.coverUrl);
                }
            }
        }
        UploadFileService service = new UploadFileService();
        service.uploadFile(list, new ReqCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> picList) {

                // Runs only from the upload's success callback, sending the returned picList in
                // place of the local paths.
                userService.addMyTrends(trendid, title, et_topic.getText().toString().trim(), viewmode, price, picList, new ReqCallback<AddTrendCallbackBean>() {
                    @Override
                    public void onSuccess(AddTrendCallbackBean result) {
                        KLog.d(result);
                        showShortToast(release);
                        ProgressDialogUtils.closeProgressDialog();
                        // Subscribers hear of success before the screen closes.
                        EventBus.getDefault().post(new TrendEvent.addTrendEvent(true));
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, final String errMsg) {
                        // Cleared first so the user can retry even when no dialog follows.
                        isUpdata = false;
                        KLog.d(errMsg);
                        ProgressDialogUtils.closeProgressDialog();
                        EventBus.getDefault().post(new TrendEvent.addTrendEvent(false));
                        // No toast or dialog is shown once the activity is finishing.
                        if (AddTrendsActivity.this.isFinishing()) {
                            return;
                        }

                        // Codes below -101 show errMsg as a toast and in a non-cancelable dialog;
                        // e.g. -102 shows errMsg, while -1 shows only the generic
                        // connection-failed text.
                        if (errCode < -101) {
                            ToastUtil.showShortToastCenter(errMsg);
                            AlertDialog dialog = new AlertDialog(AddTrendsActivity.this).builder();
                            dialog.setMsg(errMsg);
                            dialog.setPositiveButton(confirm,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            isUpdata = false;
                                        }
                                    });
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            ToastUtil.showShortToastCenter(connectionfailed);
                        }
                    }
                });
            }

            @Override
            public void onFail(int errCode, final String errMsg) {
                // Mirrors the publish failure: clear the flag, close the progress dialog, post a
                // false addTrendEvent, then show errMsg for codes below -101 or the connection
                // text otherwise.
                isUpdata = false;
                KLog.d(errMsg);
                ProgressDialogUtils.closeProgressDialog();
                EventBus.getDefault().post(new TrendEvent.addTrendEvent(false));
                if (AddTrendsActivity.this.isFinishing()) {
                    return;
                }
                if (errCode < -101) {
                    ToastUtil.showShortToastCenter(errMsg);
                    AlertDialog dialog = new AlertDialog(AddTrendsActivity.this).builder();
                    dialog.setMsg(errMsg);
                    dialog.setPositiveButton(confirm,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isUpdata = false;
                                }
                            });
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    ToastUtil.showShortToastCenter(connectionfailed);
                }
            }
        });
    }

    //图片和视频都在这里
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results leave the current selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 106://选择图片返回
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty result returns before the adapter is notified.
                    if (selectList.size() == 0) {
                        return;
                    }
                    for (LocalMedia item : selectList) {
                        AddTrendsGridBean bean = new AddTrendsGridBean();

                        // The preview path prefers the compressed file and falls back to the
                        // cropped one; the upload uses the original path stored in url.
                        if (item.isCompressed()) {
                            bean.coverUrl = item.getCompressPath();
                        } else {
                            bean.coverUrl = item.getCutPath();
                        }

                        File pathFile = new File(item.getPath());
                        KLog.d("ylol>>>select pathFile = " + pathFile.length());

                        if (item.getCompressPath() != null) {
                            File compressFile = new File(item.getCompressPath());
                            KLog.d("ylol>>>select compressFile = " + compressFile.length());
                        }

                        bean.url = item.getPath();
                        bean.isVideo = false;
                        datas.add(bean);
                        // Always true right after the add; marks the selection as pictures and
                        // keeps the nine-item cap.
                        if (datas.size() != 0) {
                            TrendsType = "pic";
                            gridViewAddImgesAdpter.setMaxImages(9);
                        }
                    }
                    gridViewAddImgesAdpter.notifyDataSetChanged(datas);
                    break;
                case 107://选择视频返回
                    List<LocalMedia> localVideoList = PictureSelector.obtainMultipleResult(data);
                    if (localVideoList.size() == 0) {
                        return;
                    }
                    // Only the first selected video is used.
                    LocalMedia videoInfo = localVideoList.get(0);
                    if (videoInfo == null) {
                        return;
                    }
                    AddTrendsGridBean addVideoInfo = new AddTrendsGridBean();
                    addVideoInfo.url = videoInfo.getPath();
                    //获取封面
                    KLog.d("tlol>>>url=" + addVideoInfo.url);
                    // A thumbnail is saved as a PNG named by the millisecond clock in the cache
                    // directory; if no file results, coverUrl stays unset and only the video is
                    // uploaded.
                    Bitmap videoThumbnail = AppUtil.getVideoThumbnail(videoInfo.getPath());
                    File file = new File(FileUtil.cacheDir, System.currentTimeMillis() + ".png");
                    AppUtil.storeBitmap(file, videoThumbnail);
                    if (FileUtil.isFile(file)) {
                        addVideoInfo.coverUrl = file.getAbsolutePath();
                    }
                    addVideoInfo.isVideo = true;
                    TrendsType = "video";
                    // Video mode caps the grid at one, and any earlier pictures are discarded.
                    gridViewAddImgesAdpter.setMaxImages(1);
                    datas.clear();
                    datas.add(addVideoInfo);
                    gridViewAddImgesAdpter.notifyDataSetChanged(datas);
                    break;
                case 109://视频路径和封面路径返回
                    // Video and cover paths arrive as the "videoPath" and "coverPath" extras and
                    // replace the selection just as a picked video does.
                    AddTrendsGridBean bean = new AddTrendsGridBean();
                    bean.url = data.getStringExtra("videoPath");
                    bean.coverUrl = data.getStringExtra("coverPath");
                    bean.isVideo = true;
                    TrendsType = "video";
                    gridViewAddImgesAdpter.setMaxImages(1);
                    datas.clear();
                    datas.add(bean);
                    gridViewAddImgesAdpter.notifyDataSetChanged(datas);
                    break;
            }
        }
    }

    @Override
    public void left_1_click(boolean bIsDouble) {
        exitActivity();
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    /**
     * Asks for confirmation only when content exists or has existed; otherwise closes at once.
     */
    public void exitActivity() {
        title = etTitle.getText().toString();
        // Because isDataChanged is never reset, the dialog keeps appearing even after the media
        // and title are removed.
        if (0 != datas.size() || !StringUtil.isEmpty(title)) {
            isDataChanged = true;
        }
        if (isDataChanged) {
            final String cancelstr = getResources().getString(R.string.cancel);
            final String sure = getResources().getString(R.string.confirm);
            final String esc_edit = getResources().getString(R.string.esc_edit);
            AlertDialog dialog = new AlertDialog(AddTrendsActivity.this).builder();
            dialog.setMsg(esc_edit);
            dialog.setPositiveButton(sure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            // Cancel does nothing further, keeping the draft open.
            dialog.setNegativeButton(cancelstr, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    /**
     * Delivered on the main thread; replaces datas with the event's list and recomputes the free
     * slots, e.g. 4 items leave 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectDatas(TrendEvent.PhoSelectEvent phoSelectEvent) {
        List<AddTrendsGridBean> list = phoSelectEvent.getSelectPho();
        if (list.size() == 0) {
            // An empty list resets TrendsType to "all"; a non-empty list keeps the current kind.
            TrendsType = "all";
        }
        datas = list;
        count = 9 - datas.size();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, so events posted while the screen is in the background are not
        // received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
