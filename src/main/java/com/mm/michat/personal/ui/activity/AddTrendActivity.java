/*
 * Screen for composing and publishing a trend: the user picks up to nine images or one video,
 * writes text, may prefix a topic, and for videos chooses free or paid. Picker results arrive in
 * onActivityResult and are stored in datas, which the grid adapter shows. The topic lives both in
 * the field topic and as a "#name " prefix of the content text, and a text watcher drops it once
 * that prefix is edited away. Submitting checks the input, uploads the local files through
 * UploadFileService, then sends the returned list with the stripped text, topic name, city and
 * price to UserService.addMyTrends, posting a TrendEvent with the outcome.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.ConfirmTextView;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.FileUtil;
import com.mm.michat.base.utils.ProgressDialogUtils;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.base.utils.UploadFileService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.PictureSelectorUtil;
import com.mm.michat.common.widget.CustomPopWindow;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.adapter.GridViewAddImgesAdpter;
import com.mm.michat.personal.entity.AddTrendCallbackBean;
import com.mm.michat.personal.entity.AddTrendsGridBean;
import com.mm.michat.personal.event.TrendEvent;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.mm.michat.personal.ui.widget.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddTrendActivity extends MichatBaseActivity  {

    /**
     * Topic marker and separator: selectTopic wraps a name as TOPIC_START + name + TOPIC_SPACE,
     * and the publish path drops the first character and trims to get the bare name back.
     */
    public static final String TOPIC_START = "#";
    public static final String TOPIC_SPACE = " ";
    FlowLayout flTopic;
    EditText etTopic;
    EditText etContent;
    NoScrollGridView gridview;
    ConfirmTextView tvConfirm;
    View root;

    /**
     * Selected media, shared with the grid adapter; image picks are appended to it, while a video
     * pick replaces everything with a single entry.
     */
    private List<AddTrendsGridBean> datas = new ArrayList<>();
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;

    /**
     * Remaining image slots passed to the picker, recomputed on each grid tap as nine minus the
     * current count, so 3 chosen images leave 6.
     */
    private int count = 9;

    TextView tvAddress;
    LinearLayout viewPrice;
    TextView tvPrice;
    View tvMore;

    /**
     * Topic prefix exactly as it appears at the start of the content text, such as "#food " with
     * its trailing space, or null when there is none; the length checks and prefix stripping
     * depend on that exact form.
     */
    private String topic;
    /**
     * Sent with the trend: "0" for free, "1" for paid, changed only by the price sheet.
     */
    private String price = "0";
    private List<String> topicList;
    private boolean isVideo;
    /**
     * Set when a publish starts; addTrend returns early while it is true, and only the failure
     * paths reset it.
     */
    public boolean isUpdata = false;   //防止多次点击发布

    /**
     * Topic popup built by showLabelDialog; label taps, the top area and the custom-topic entry
     * dismiss it while it is showing.
     */
    CustomPopWindow labelWindow;
    View viewTopic;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // initView and initTopTitleBar branch on isVideo, so they depend on this having run first.
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        UmengUtil.postUmeng(isVideo ? "dynamic_behavior_release_video" : "dynamic_behavior_release_img");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_trend;
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        // The price row applies only to videos and is hidden whenever
        // MiChatApplication.isAppExamine() returns true.
        viewPrice.setVisibility(isVideo && !MiChatApplication.isAppExamine() ? View.VISIBLE : View.GONE);

        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();

        etTopic.setImeOptions(EditorInfo.IME_ACTION_DONE);
        initAdapter();
    }

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setCenterText(isVideo ? "添加视频" : "添加动态", R.color.colorPrimaryBgTextColor);
    }

    @Override
    public void left_1_click(boolean shortClick) {
        // Hides the keyboard before closing so it is not left open after the screen goes away.
        CommonUtils.hideSoftInput(etContent);
        finish();
    }


    @Override
    protected void initData() {
        super.initData();
        tvAddress.setText("定位：" + StringUtil.show(Config.strCity));
        // Loads the suggested topic labels asynchronously; the topic row stays hidden if the
        // request fails or returns nothing.
        getSysLabel();
    }

    private void initAdapter() {
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this);
        gridViewAddImgesAdpter.setMaxImages(9);
        gridview.setAdapter(gridViewAddImgesAdpter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isVideo) {
                    // Request codes 107 and 106 must match the cases in onActivityResult that turn
                    // the picker result into grid entries.
                    PictureSelectorUtil.selectVideoForTrends(AddTrendActivity.this, 107);
                } else {
                    count = 9 - datas.size();
                    PictureSelectorUtil.selectPictureForTrends(AddTrendActivity.this, count, 106);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Checks run in order: non-empty text, text that is more than the topic alone, then at
        // least one media item. Trimmed text is compared with the untrimmed topic, so with topic
        // "#food " (6 chars) the text "#food" (5) is rejected and "#food a" (7) passes.
        tvConfirm.setClickListener(view -> {
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showShortToastCenter("请输入内容");
            } else if (topic != null && content.length() <= topic.length()) {
                ToastUtil.showShortToastCenter("不能仅发表话题，请输入内容");
            } else if (datas == null || datas.size() == 0) {
                ToastUtil.showShortToastCenter("请选择" + (isVideo ? "视频" : "图片"));
            } else {
                addTrend();
            }

        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // If the user edits away the topic prefix, the topic is forgotten and the whole
                // text is recoloured; topic is cleared before changeTopic so that its setText,
                // which fires this watcher again, finds no topic and does not repeat.
                if (!TextUtils.isEmpty(topic)) {
                    if (!content.startsWith(topic)) {
                        topic = null;
                        changeTopic(content);
                    }
                }
            }
        });

        etTopic.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers Enter from keyboards that send no action id; returning true
                // always consumes the action.
                if (actionId == EditorInfo.IME_NULL || EditorInfo.IME_ACTION_DONE == actionId) {
                    String topic = etTopic.getText().toString().trim();
                    if (!TextUtils.isEmpty(topic)) {
                        selectTopic(topic);
                        etTopic.setText("");
                    }
                }

                return true;
            }
        });
        etTopic.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The field is cleared after selecting, so if this key listener and the
                // editor-action listener both react to one Enter press, the second sees empty text
                // and does nothing. Returning false lets the key event continue.
                if (KeyEvent.KEYCODE_ENTER == keyCode) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        String topic = etTopic.getText().toString().trim();
                        if (!TextUtils.isEmpty(topic)) {
                            selectTopic(topic);
                            etTopic.setText("");
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Click target for tv_more and view_price, wired by AddTrendActivity_ViewBinding; it
     * dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                showLabelDialog();
                break;
            case R.id.view_price:
                ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Cases 1 and 2 follow the order the two sheet items are added below: the
                        // free item sets price "0", the paid item sets "1".
                        switch (which) {
                            case 1:
                                tvPrice.setText("免费");
                                price = "0";
                                break;
                            case 2:
                                tvPrice.setText("收费");
                                price = "1";
                                break;
                        }
                    }
                };
                new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem("免费", ActionSheetDialog.SheetItemColor.Blue,
                        onSheetItemClickListener).addSheetItem("收费",
                        ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).show();
                break;
        }
    }

    /**
     * Rewrites the whole content field with a colour span: with a topic, only its first
     * topic.length() characters get the primary colour; without one, the full text gets the dark
     * text colour. The cursor is then placed at the end so typing continues after the text. Empty
     * input is left untouched.
     */
    private void changeTopic(String spanStr) {
        if (TextUtils.isEmpty(spanStr)) {
            return;
        }
        SpannableString spannableString = new SpannableString(spanStr);
        if (!TextUtils.isEmpty(topic)) {
            ForegroundColorSpan spGreen = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
            spannableString.setSpan(spGreen, 0, topic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan spBlack = new ForegroundColorSpan(getResources().getColor(R.color.base_color_333333));
            spannableString.setSpan(spBlack, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        etContent.setText(spannableString);
        etContent.setSelection(spannableString.length());
    }


    private void getSysLabel() {
        new UserService().getSysLabel(new ReqCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> interestList) {
                topicList = interestList;
                setFlowLayout(flTopic);
                viewTopic.setVisibility(topicList != null && topicList.size() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int errorCode, String errorString) {
                viewTopic.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills a flow layout with one tappable label per topic; it serves both the inline row and the
     * popup, and removes old children first so repeated calls do not duplicate labels. Does
     * nothing when topicList is null or empty.
     */
    private void setFlowLayout(FlowLayout flowLayout) {
        if (topicList != null && topicList.size() > 0) {
            if (flowLayout.getChildCount() > 0) {
                flowLayout.removeAllViews();
            }
            flowLayout.setVisibility(View.VISIBLE);
            for (String itemInterest : topicList) {
                LabelTextviewForUserinfo flowTextView = new LabelTextviewForUserinfo(this);
                flowTextView.setText(itemInterest);

                flowTextView.getLabelText().setBackgroundResource(R.drawable.base_bg_1af63960_solid_20);
                flowTextView.getLabelText().setOnClickListener(v -> {
                    String topic = ((TextView) v).getText().toString();
                    if (!TextUtils.isEmpty(topic)) {
                        selectTopic(topic);
                        if (labelWindow != null && labelWindow.isShowing()) {
                            labelWindow.dissmiss();
                        }
                    }
                });

                flowLayout.addView(flowTextView);
            }
        }
    }

    /**
     * Puts a topic at the front of the content, replacing any earlier one. With content "#old
     * hello", topic "#old " and selection "food", the old prefix is cut, leaving "hello", and the
     * field becomes "#food hello".
     */
    private void selectTopic(String selectTopic) {

        String topic = TOPIC_START + selectTopic + TOPIC_SPACE;

        String content = etContent.getText().toString();
        if (!TextUtils.isEmpty(this.topic)) {
            if (!TextUtils.isEmpty(content) && content.startsWith(this.topic)) {
                content = StringUtil.show(content.substring(this.topic.length()));
            }
        }
        content = topic + StringUtil.show(content);
        // Assigned before changeTopic so the text watcher, triggered by its setText, sees content
        // starting with the new topic and keeps it.
        this.topic = topic;
        changeTopic(content);
    }

    /**
     * Expresses the confirm click's checks as an enabled state: media present, non-empty text, and
     * text longer than the topic.
     */
    public void changeConfirmState() {
        String content = etContent.getText().toString().trim();
        boolean enable = datas != null && datas.size() > 0 && !TextUtils.isEmpty(content) &&
                (topic == null || content.length() > topic.length());

        tvConfirm.setEnabled(enable);
    }

    /**
     * Publishes in two steps: upload the local files, then create the trend with the list the
     * upload returns.
     */
    private void addTrend() {
        if (isUpdata)
            return;
        isUpdata = true;
        String up_trending = this.getResources().getString(R.string.up_trending);
        String release = this.getResources().getString(R.string.release);
        String confirm = this.getResources().getString(R.string.confirm);
        String connectionfailed = this.getResources().getString(R.string.connectionfailed);

        ProgressDialogUtils.showProgressDialog2(this, up_trending + "...");

        // Upload list: each item's url, plus for videos its cover thumbnail right after it when
        // one exists; image entries upload only their url.
        List<String> urls = new ArrayList<>();
        for (AddTrendsGridBean datum : this.datas) {
            if (datum != null) {
                urls.add(datum.url);
                if (isVideo && !TextUtils.isEmpty(datum.coverUrl)) {
                    urls.add(datum.coverUrl);
                }
            }
        }

        new UploadFileService().uploadFile(urls, new ReqCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                for (String datum : list) {
                    KLog.d("ylol>>> datum = " + datum);
                }
                String content = etContent.getText().toString();
                // The topic prefix is removed from the text and sent separately, so "#food "
                // becomes topicName "food".
                if (!TextUtils.isEmpty(topic)) {
                    if (!TextUtils.isEmpty(content) && content.startsWith(topic)) {
                        content = StringUtil.show(content.substring(topic.length()));
                    }
                }

                String topicName = null;
                if (topic != null && topic.startsWith(TOPIC_START)) {
                    topicName = topic.substring(1).trim();
                }

                // Trend id built from the user id and the current time in whole seconds.
                String trendid = UserSession.getUserid() + System.currentTimeMillis() / 1000;
                new UserService().addMyTrends(trendid, content, topicName, Config.strCity, price, list, new ReqCallback<AddTrendCallbackBean>() {
                    @Override
                    public void onSuccess(AddTrendCallbackBean addTrendRealMessage) {
                        // isUpdata stays true on success so no second submit can start before the
                        // screen finishes; listeners learn the outcome through
                        // TrendEvent.addTrendEvent.
                        showShortToast(release);
                        ProgressDialogUtils.closeProgressDialog();
                        EventBus.getDefault().post(new TrendEvent.addTrendEvent(true));
                        finish();
                    }

                    @Override
                    public void onFail(int errorCode, String errorString) {
                        // Failure re-enables submitting, closes the progress dialog and posts a
                        // failed event.
                        isUpdata = false;
                        KLog.d(errorString);
                        ProgressDialogUtils.closeProgressDialog();
                        EventBus.getDefault().post(new TrendEvent.addTrendEvent(false));

                        // Nothing is shown once the activity is finishing, since a dialog cannot
                        // be attached to a closing window. Codes below -101 show the server
                        // message as a toast and in a non-cancelable dialog; any other code shows
                        // the generic connection-failed text.
                        if (!isFinishing()) {
                            if (errorCode < -101) {
                                ToastUtil.showShortToastCenter(errorString);
                                AlertDialog alertDialog = new AlertDialog(AddTrendActivity.this).builder();
                                alertDialog.setMsg(errorString);
                                alertDialog.setPositiveButton(confirm, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isUpdata = false;
                                    }
                                });
                                alertDialog.setCancelable(false);
                                alertDialog.show();
                            } else {
                                ToastUtil.showShortToastCenter(connectionfailed);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorString) {
                // Upload failure is handled like the create failure above, and addMyTrends is then
                // never called.
                isUpdata = false;
                KLog.d(errorString);
                ProgressDialogUtils.closeProgressDialog();
                EventBus.getDefault().post(new TrendEvent.addTrendEvent(false));
                if (!isFinishing()) {
                    if (errorCode < -101) {
                        ToastUtil.showShortToastCenter(errorString);
                        AlertDialog alertDialog = new AlertDialog(AddTrendActivity.this).builder();
                        alertDialog.setMsg(errorString);
                        alertDialog.setPositiveButton(confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isUpdata = false;
                            }
                        });
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    } else {
                        ToastUtil.showShortToastCenter(connectionfailed);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks leave datas unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 106:
                    // Images are appended, so repeated picks accumulate; coverUrl takes the
                    // compressed path when compression ran, otherwise the cropped path, while url
                    // keeps the original path that gets uploaded.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() != 0) {
                        for (LocalMedia localMedia : selectList) {
                            AddTrendsGridBean bean = new AddTrendsGridBean();
                            if (localMedia.isCompressed()) {
                                bean.coverUrl = localMedia.getCompressPath();
                            } else {
                                bean.coverUrl = localMedia.getCutPath();
                            }
                            bean.url = localMedia.getPath();
                            bean.isVideo = false;

                            datas.add(bean);

                            if (datas.size() != 0) {
                                this.gridViewAddImgesAdpter.setMaxImages(9);
                            }
                        }
                        gridViewAddImgesAdpter.notifyDataSetChanged(datas);
                    }

                    break;

                case 107:
                    // A video pick keeps only the first result; an empty list or a missing path
                    // leaves datas unchanged.
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list.size() == 0)
                        break;

                    LocalMedia localMedia = list.get(0);
                    if (localMedia == null || TextUtils.isEmpty(localMedia.getPath()))
                        break;

                    AddTrendsGridBean bean = new AddTrendsGridBean();
                    bean.url = localMedia.getPath();

                    // A thumbnail frame is written as a PNG named by the current milliseconds in
                    // the cache directory; coverUrl is set only if that file exists, otherwise
                    // addTrend uploads the video without a cover.
                    Bitmap bitmap = AppUtil.getVideoThumbnail(localMedia.getPath());
                    File file = new File(FileUtil.cacheDir, System.currentTimeMillis() + ".png");
                    AppUtil.storeBitmap(file, bitmap);

                    if (FileUtil.isFile(file)) {
                        bean.coverUrl = file.getAbsolutePath();
                    }
                    bean.isVideo = true;

                    // Replaces any earlier selection with the one video and limits the grid to a
                    // single item.
                    gridViewAddImgesAdpter.setMaxImages(1);

                    datas.clear();
                    datas.add(bean);

                    gridViewAddImgesAdpter.notifyDataSetChanged(datas);

                    break;

            }
        }

    }

    /**
     * Builds a new full-screen popup on each call, replacing labelWindow, and fills its own flow
     * layout from topicList; the custom-topic entry dismisses it and moves focus and the keyboard
     * to etTopic.
     */
    private void showLabelDialog() {
        CommonUtils.hideSoftInput(etContent);
        View inflaterView = LayoutInflater.from(this).inflate(R.layout.app_layout_window_add_trend, null);

        FlowLayout fl = (FlowLayout) inflaterView.findViewById(R.id.fl);
        View topicView = inflaterView.findViewById(R.id.topic);
        inflaterView.findViewById(R.id.view_top).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (labelWindow != null && labelWindow.isShowing()) {
                    labelWindow.dissmiss();
                }
                // Returning false lets the touch carry on to other handlers after the dismiss.
                return false;
            }
        });
        topicView.setOnClickListener(v -> {
            if (labelWindow != null && labelWindow.isShowing()) {
                labelWindow.dissmiss();
                etTopic.setFocusable(true);
                etTopic.setFocusableInTouchMode(true);
                etTopic.requestFocus();
                CommonUtils.showSoftInput(etTopic);
            }
        });
        labelWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setView(inflaterView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create();
        setFlowLayout(fl);
        // root is set by the view binding and anchors the popup at the bottom of the screen.
        labelWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

}
