/*
 * Chat input bar that inflates its keyboard layout, binds its child views and switches between the
 * soft keyboard and a panel container (lyKvml) holding emoticon, gift, image and plus panels. Each
 * panel button toggles a panel by key, sets the panel height in pixels and returns the input to
 * text mode. The parent class's soft-keyboard pop and close callbacks keep the panel area visible
 * or reset it. A flag shared by onBackKeyClick and dispatchKeyEvent stops one back press from
 * being handled twice. The call buttons refresh the peer's info through UserService and then start
 * an audio or video call through the hosting MiChatActivity.
 */
package com.mm.michat.chat.ui.widget.emoticons;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.RotateTextView;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.dialog.QuickReplyDialog;
import com.mm.michat.chat.ui.widget.keyboard.adpater.PageSetAdapter;
import com.mm.michat.chat.ui.widget.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.widget.keyboard.utils.EmoticonsKeyboardUtils;
import com.mm.michat.chat.ui.widget.keyboard.widget.AutoHeightLayout;
import com.mm.michat.chat.ui.widget.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.widget.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.widget.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.widget.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.ui.widget.keyboard.widget.FuncLayout;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.personal.service.UserService;

import java.util.ArrayList;

public class QqEmoticonsKeyBoard extends AutoHeightLayout implements EmoticonsFuncView.OnEmoticonsPageViewListener,
        EmoticonsToolBarView.OnToolBarItemClickListener, EmoticonsEditText.OnBackKeyClickListener, FuncLayout.OnFuncChangeListener {

    /**
     * Keys for registering and toggling panels in lyKvml; each toggling button below passes one of
     * these, and the same key must have been given to addFuncView.
     */
    public static final int FUNC_TYPE_PTT = 0x01;//语音
    public static final int FUNC_TYPE_SENDGIFTS = 0x02;//礼物
    public static final int FUNC_TYPE_IMAGE = 0x03;//图片
    public static final int FUNC_TYPE_EMOTICON = 0x06;//表情
    public static final int FUNC_TYPE_PLUS = 0x07;//+号

    protected LayoutInflater mInflater;
    private Context mContent;
    @BindView(R.id.lyKvml)
    FuncLayout lyKvml;
    @BindView(R.id.view_tools)
    View view_tools;
    @BindView(R.id.btnVoice)
    FrameLayout btnVoice;
    @BindView(R.id.et_chat)
    EmoticonsEditText etChat;
    @BindView(R.id.btn_talk)
    TextView btnTalk;
    @BindView(R.id.btn_sendgifts)
    public ImageView btn_sendgifts;//礼物
    @BindView(R.id.view_video_card_bg)
    public View view_video_card_bg;
    @BindView(R.id.btn_call_video)
    public ImageView btnCallVideo;
    @BindView(R.id.btn_call_audio)
    public ImageView btn_call_audio;
    @BindView(R.id.btnImage)
    public ImageView btnImage;//图片
    @BindView(R.id.btnQuickreply)
    public ImageView btnQuickreply;
    @BindView(R.id.btnPlus)
    Button btnPlus;//添加
    @BindView(R.id.btnEmoticon)
    ImageView btnEmoticon;
    @BindView(R.id.btnSend)
    TextView btnSend;
    @BindView(R.id.viewInputBg)
    View viewInputBg;

    @BindView(R.id.tv_video_card_number)
    public RotateTextView tv_video_card_number;

    public QqEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    /**
     * Inflating with this as root attaches the layout to this view; binding must come before
     * initView and initFuncView because both use the bound fields and look up views inside the
     * inflated layout.
     */
    public QqEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.view_keyboard_qq, this);
        ButterKnife.bind(this, view);
        initView();
        initFuncView();
    }

    protected void initView() {
        etChat.setOnBackKeyClickListener(this);
        // The whole tool row is hidden when the app-check flag reads as true, and shown otherwise.
        view_tools.setVisibility(StringUtil.isTrue(MiChatApplication.isappcheck)?View.GONE:View.VISIBLE);
    }

    protected void initFuncView() {
        initEmoticonFuncView();
        initEditView();
    }


    /**
     * Holds the peer info returned by the latest successful getUserinfo call from either call
     * button.
     */
    OtherUserInfoReqParam userInfo;
    /**
     * The card count is capped at 99 for display, so 150 cards shows "99张". With no usable card
     * the count text is left as it was and only its background is hidden. The parameter is not
     * stored in the userInfo field.
     */
    public void updateVideoImg(OtherUserInfoReqParam userInfo) {
        boolean isCanUseCard = userInfo != null && userInfo.isCanUseCard();
        if (isCanUseCard) {
            int cardnum = userInfo.getCall().getCardnum();
            tv_video_card_number.setText(StringUtil.show(((cardnum > 99) ? 99 : cardnum) + "张"));
        }

        btnCallVideo.setImageResource(isCanUseCard ? R.drawable.icon_video_card : R.drawable.icon_video);
        view_video_card_bg.setVisibility(isCanUseCard ? View.VISIBLE : View.GONE);
    }

    /**
     * Panel heights in dp; they are converted with dip2px before being passed to
     * setFuncViewHeight.
     */
    public final int APPS_HEIGHT = 256;
    public final int APPS_MORE_HEIGHT = 240;

    /**
     * The emoticon page is registered under FUNC_TYPE_EMOTICON before the lookups, so the ids
     * inside that page can be found from this view. The lookups also wire the page view, indicator
     * and toolbar to this class's listener callbacks.
     */
    protected void initEmoticonFuncView() {
        View view = inflateFunc();
        addFuncView(FUNC_TYPE_EMOTICON, view);
        mEmoticonsFuncView = (EmoticonsFuncView) findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (QqEmoticonsToolBarView) findViewById(R.id.view_etv);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        lyKvml.setOnFuncChangeListener(this);
    }

    /**
     * inflate emoticon page
     */
    protected View inflateFunc() {
        // Inflated with a null parent, so the page receives no layout params at this point; its
        // placement is left to addFuncView.
        return mInflater.inflate(R.layout.view_func_emoticon_qq, null);
    }

    protected void initEditView() {
        // When the field is not focused, it is made focusable again on touch. Returning false lets
        // the EditText still handle the touch itself, for example cursor placement.
        etChat.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!etChat.isFocused()) {
                    etChat.setFocusable(true);
                    etChat.setFocusableInTouchMode(true);
                }
                return false;
            }
        });

        etChat.addTextChangedListener((new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Send is enabled only while the field holds at least one character, so clearing
                // the text disables it again.
                if (!TextUtils.isEmpty(s)) {
                    btnSend.setEnabled(true);
                } else {
                    btnSend.setEnabled(false);
                }
            }
        }));
    }

    /**
     * 设置数据
     */
    public void setAdapter(PageSetAdapter adapter) {
        // One toolbar item is added per page set, in adapter order. The adapter is handed to the
        // page view even when it is null.
        if (adapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = adapter.getPageSetEntityList();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolItemView(pageSetEntity);
                }
            }
        }
        mEmoticonsFuncView.setAdapter(adapter);
    }

    /**
     * 添加板块视图
     */
    public void addFuncView(int key, View view) {
        lyKvml.addFuncView(key, view);
    }

    /**
     * 重置并隐藏所有板块
     */
    public void reset() {
        // Closes the soft keyboard, hides every panel and then calls resetIcon, which is an empty
        // hook here that subclasses may override.
        EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        lyKvml.hideAllFuncView();
        resetIcon();
    }

    /**
     * 重置图标
     */
    public void resetIcon() {
    }

    /**
     * 切换板块视图
     */
    protected void toggleFuncView(int key) {
        // Passes whether the soft keyboard is currently up, together with the edit field, so the
        // FuncLayout can choose between showing the panel and going back to the keyboard.
        lyKvml.toggleFuncView(key, isSoftKeyboardPop(), etChat);
    }

    @Override
    public void onFuncChange(int key) {
        resetIcon();
    }

    protected void setFuncViewHeight(int height) {
        // The cast requires lyKvml's parent to be a LinearLayout. Calling super.OnSoftPop rather
        // than this class's override updates the parent's height state without the extra
        // visibility and icon steps done in OnSoftPop below.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyKvml.getLayoutParams();
        params.height = height;
        lyKvml.setLayoutParams(params);

        super.OnSoftPop(height);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        // Forwards the measured keyboard height so the panel area can match it.
        lyKvml.updateHeight(height);
    }

    @Override
    public void OnSoftPop(int height) {
        // When the keyboard appears, the panel area is kept visible under it. MIN_VALUE is passed
        // as a key that matches no panel, and onFuncChange ignores the key and only resets icons.
        super.OnSoftPop(height);
        lyKvml.setVisibility(true);
        onFuncChange(Integer.MIN_VALUE);
    }

    @Override
    public void OnSoftClose() {
        // If only the keyboard was showing, everything is reset. If a panel is still open, icons
        // are refreshed for that panel's key.
        super.OnSoftClose();
        if (lyKvml.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(lyKvml.getCurrentFuncKey());
        }
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        lyKvml.addOnKeyBoardListener(listener);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        // When swiping reaches another page set, the matching toolbar button is selected by its
        // uuid.
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        // A toolbar click moves the pager to that set; together with emoticonSetChanged this keeps
        // the toolbar and pager in step.
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    /**
     * 处理返回事件
     */
    @Override
    public void onBackKeyClick() {
        // Only acts while the panel area is shown. It sets the lock so the next back key event
        // reaching dispatchKeyEvent is consumed instead of resetting again or passing upward.
        if (lyKvml.isShown()) {
            mDispatchKeyEventPreImeLock = true;
            reset();
        }
    }

    protected boolean mDispatchKeyEventPreImeLock = false;

    /**
     * 处理返回事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //按下关闭按钮时,首先隐藏表情或更多布局,再次点击隐藏软键盘
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The lock is used once: it is cleared and the event is consumed.
            if (mDispatchKeyEventPreImeLock) {
                mDispatchKeyEventPreImeLock = false;
                return true;
            }
            // A first back press with a panel open only closes the panel. Otherwise the event goes
            // to the parent, for example so the activity can finish.
            if (lyKvml.isShown()) {
                reset();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;
    protected QqEmoticonsToolBarView mEmoticonsToolBarView;

    public EmoticonsFuncView getEmoticonsFuncView() {
        return mEmoticonsFuncView;
    }

    public EmoticonsIndicatorView getEmoticonsIndicatorView() {
        return mEmoticonsIndicatorView;
    }

    public EmoticonsToolBarView getEmoticonsToolBarView() {
        return mEmoticonsToolBarView;
    }

    public void setBtnTalkOnTouchListener(OnTouchListener listener) {
        btnTalk.setOnTouchListener(listener);
    }

    public TextView getBtnTalk() {
        return btnTalk;
    }

    @OnClick(R.id.btnVoice)
    void btn_voice() {
        // The edit field's visibility decides the mode. In text mode the button resets the panels
        // and keyboard and shows the hold-to-talk button; in voice mode it opens the keyboard and
        // shows the edit field again.
        if (etChat.getVisibility() == View.VISIBLE) {
            reset();
            showChatVoice();
        } else {
            EmoticonsKeyboardUtils.openSoftKeyboard(etChat);
            showChatText();
        }
    }

    private void showChatText() {
        etChat.setVisibility(View.VISIBLE);
        btnTalk.setVisibility(View.GONE);
        viewInputBg.setBackgroundResource(R.drawable.base_bg_f8f7fa_solid_15);
        TextUtils.isEmpty(etChat.getText());
    }

    private void showChatVoice() {
        viewInputBg.setBackgroundResource(R.color.base_color_transparent);
        btnTalk.setVisibility(View.VISIBLE);
        etChat.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_sendgifts)
    void btn_sendgifts() {
        UmengUtil.postUmeng("chat_mode_gift");
        toggleFuncView(FUNC_TYPE_SENDGIFTS);
        // Width math uses integers. With a 1080px screen, 36dp as 108px and 70dp as 210px,
        // (1080-108)/4*3 = 729, plus 210 gives 939px. That value is converted to dp and back to px
        // before it becomes the panel height. The toggle comes first, then the height, and
        // showChatText then leaves voice mode.
        int widthPx = (DimenUtil.getScreenWidth(mContext) - DimenUtil.dp2px(this.mContext, 36.0F)) / 4 * 3 + DimenUtil.dp2px(this.mContext, 70.0F);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), DimenUtil.px2dp(this.mContext, (float) widthPx)));
        showChatText();
    }

    @OnClick(R.id.btnImage)
    void btn_image() {
        toggleFuncView(FUNC_TYPE_IMAGE);
        // The image panel has a fixed height of 90dp.
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), 90.0F));
        showChatText();
    }

    @OnClick(R.id.btnEmoticon)
    void btn_emoticon() {
        toggleFuncView(FUNC_TYPE_EMOTICON);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_HEIGHT));
        showChatText();
    }


    @OnClick(R.id.btnPlus)
    void btn_plug() {
        toggleFuncView(FUNC_TYPE_PLUS);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_MORE_HEIGHT));
        showChatText();
    }

    @OnClick(R.id.btnQuickreply)
    void btnQuickreply() {
        // The cast requires this keyboard to live inside MiChatActivity; any other host would
        // throw ClassCastException.
        MiChatActivity context = (MiChatActivity) getContext();
        QuickReplyDialog replyDialog = new QuickReplyDialog();
        replyDialog.show(context.getThisFragmentManager());
    }

    @OnClick(R.id.btn_call_video)
    void btn_camera() {
        MiChatActivity context = (MiChatActivity) getContext();
        // Sets the request flags so the photo, trend, honor and gift headers are not requested
        // ("N") and friendliness is requested ("Y"). On success the result is kept and the video
        // call path (type 2) starts.
        OtherUserInfoReqParam otherInfo = context.getFriendPersonalInfo();
        otherInfo.getphotoheader = "N";
        otherInfo.gettrendheader = "N";
        otherInfo.gethonorheader = "N";
        otherInfo.getgiftheader = "N";
        otherInfo.getfriendly = "Y";
        new UserService().getUserinfo(otherInfo, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam data) {
                KLog.d("ylol>>> onsuccess  data = " + data);
                userInfo = data;
                showCallDialog(2);
            }

            @Override
            public void onFail(int error, String message) {
                // On failure the server message is shown as a toast and the call is not started.
                ToastUtil.showShortToastCenter(message);
                KLog.d("ylol>>> onFail  error = " + error);
                KLog.d("ylol>>> onFail  message = " + message);
            }
        });
    }

    private void isTips(String type) {
        KLog.d("CustomDialog>>>我是来自QqEmoticonsKeyBoard481的提示框");
        // "video" maps to call type 1000; any other string maps to the audio type 1001.
        if (StringUtil.equals(type, "video")) {
            makeCallAudioOrVideo(1000);
        } else {
            makeCallAudioOrVideo(1001);
        }
    }

    // 1000 = video call, 1001 = audio call
    private void makeCallAudioOrVideo(final int callType) {
        // Both branches take the peer id and card flag from the activity's friend info, not from
        // the userInfo field. The video branch also copies the card time into CallConfig when call
        // info is present. Types other than 1000 and 1001 do nothing.
        if (callType == 1001) {
            MiChatActivity context = (MiChatActivity) getContext();
            OtherUserInfoReqParam friendPersonalInfo = context.getFriendPersonalInfo();
            context.callAudioOrVideo(getContext(),
                    1001, friendPersonalInfo.userid,
                    "message", friendPersonalInfo.isCanUseCard());
        } else if (callType == 1000) {
            MiChatActivity context = (MiChatActivity) getContext();
            OtherUserInfoReqParam friendPersonalInfo = context.getFriendPersonalInfo();
            if (friendPersonalInfo.getCall() != null)
                CallConfig.videoCardTime = friendPersonalInfo.getCall().getCardtime();
            context.callAudioOrVideo(getContext(),
                    1000, friendPersonalInfo.userid,
                    "message", friendPersonalInfo.isCanUseCard());
        }
    }

    @OnClick(R.id.btn_call_audio)
    void btn_call_audio() {
        MiChatActivity context = (MiChatActivity) getContext();
        OtherUserInfoReqParam otherInfo = context.getFriendPersonalInfo();
        otherInfo.getphotoheader = "N";
        otherInfo.gettrendheader = "N";
        otherInfo.gethonorheader = "N";
        otherInfo.getgiftheader = "N";
        otherInfo.getfriendly = "Y";
        new UserService().getUserinfo(otherInfo, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam data) {
                userInfo = data;
                showCallDialog(1);
            }

            @Override
            public void onFail(int error, String message) {
                // The audio path only shows the server message on failure.
                ToastUtil.showShortToastCenter(message);
            }
        });
    }

    public TextView getBtnSend() {
        return btnSend;
    }

    /**
     * btn_camera passes 2, which means video; every other value, including the 1 from
     * btn_call_audio, means audio.
     */
    private void showCallDialog(int type) {
        isTips(type == 2 ? "video" : "audio");
    }
}
