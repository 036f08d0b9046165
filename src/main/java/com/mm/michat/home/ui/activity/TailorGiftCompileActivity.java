/*
 * Screen for editing a custom gift. It fills its fields from the launching intent, shows the gift
 * picture, name and price, and submits them through GiftsService. The price options come from
 * PaseGiftPriceJson, which fills the static giftPriceKey and giftPriceValue lists from stored
 * settings or from the UserConstants defaults, and can raise giftPrice to the first allowed key.
 * Adding a picture opens either the picture selector or ChooseGiftPicActivity, and
 * onActivityResult updates tailorGiftType, giftmode, giftUrl and giftPicFile before redrawing. On
 * submit, whether giftPicFile is set decides between the file upload and the plain addCustomGift
 * call; success posts RefreshTailorGiftEvent and closes the screen.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.base.utils.FileUtil;
import com.mm.michat.base.utils.NoDoubleClickUtils;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.ui.widget.keyboard.utils.EmoticonsKeyboardUtils;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.utils.PictureSelectorUtil;
import com.mm.michat.home.event.RefreshTailorGiftEvent;
import com.mm.michat.home.service.GiftsService;
import com.mm.michat.personal.entity.UserConstants;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TailorGiftCompileActivity extends MichatBaseActivity {

    TextView tvRight;
    ImageView ivGiftpic;
    ImageView addgiftpic;
    EditText etGiftname;
    ImageView ivCleangiftname;
    TextView tvGiftprice;
    LinearLayout llGiftprice;
    LinearLayout llGiftbackgroud;
    TextView tvCentertitle;
    ImageView ivTopback;
    GiftsService giftService = new GiftsService();
    LinkedHashMap<String, String> priceMap = new LinkedHashMap<>();
    /**
     * These are static, so every instance of this activity shares them. Index i of giftPriceKey is
     * the numeric price for the label at index i of giftPriceValue, and the price picker depends
     * on that alignment. PaseGiftPriceJson always clears and refills both lists together.
     */
    static List<Integer> giftPriceKey = new ArrayList<>();
    static List<String> giftPriceValue = new ArrayList<>();

    /**
     * PersonalTailorGiftActivity.CHOOSE_SELFPIC means a local picture, CHOOSE_STOREPIC means a
     * picture from ChooseGiftPicActivity, and any other value shows the placeholder. These match
     * the request codes in onViewClicked and onActivityResult.
     */
    int tailorGiftType;
    /**
     * The selected price. It starts from the intent extra, which is 0 when absent.
     * PaseGiftPriceJson then replaces it with the first listed key that is at least this value, or
     * with the first default key on fallback. The picker and a store picture with a higher price
     * also change it.
     */
    int giftPrice;
    String giftName;
    /**
     * Sent with the submit. onActivityResult sets it to GIFTMODE_CUSTOM for an own picture or
     * GIFTMODE_SYSTEM for a store picture; otherwise it keeps the intent value, which may be null.
     */
    String giftmode;
    /**
     * Read with a default of -1 and passed unchanged to addCustomGift.
     */
    int giftid;
    /**
     * A file path for an own picture or an image address for a store picture; setGiftPic reads it
     * according to tailorGiftType.
     */
    String giftUrl;
    /**
     * Non-null only after a CHOOSE_SELFPIC picture is shown. It decides which addCustomGift
     * overload the submit uses.
     */
    File giftPicFile;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tailorgiftcompile;
    }

    /**
     * The filter and watcher are installed before the name is filled, so the watcher sets the
     * clear button's visibility for the initial name. PaseGiftPriceJson runs before setGiftPrice
     * so the shown price is the one snapped to the list. For example, with a stored list of 10, 50
     * and 100 and an intent price of 30, the list keeps 50 and 100 and the label shows 50.
     */
    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        setGiftNameParame();
        PaseGiftPriceJson();
        setGiftPic();
        setGiftPrice();
        setGiftName();

    }

    /**
     * A name that StringUtil.isEmpty treats as empty clears the field. Otherwise the cursor goes
     * to the trimmed length, which is the end of the text when the name has no surrounding spaces.
     */
    private void setGiftName() {
        if (!StringUtil.isEmpty(giftName)){
            etGiftname.setText(giftName);
            etGiftname.setSelection(giftName.trim().length());
        }else {
            etGiftname.setText("");
        }
    }

    /**
     * A price of 0 leaves the label's current text unchanged.
     */
    private void setGiftPrice() {
        if (giftPrice != 0){
            tvGiftprice.setText(""+giftPrice);
        }
    }

    /**
     * Chooses the image source from tailorGiftType: a File built from giftUrl for an own picture,
     * giftUrl as an address for a store picture, and the empty-gift placeholder otherwise. The
     * memory cache is skipped and only the decoded resource is cached on disk. The same
     * placeholder is shown when loading fails.
     */
    private void setGiftPic() {
        RequestOptions mOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .error(R.mipmap.recycleview_giftsenpty);
        if (tailorGiftType == PersonalTailorGiftActivity.CHOOSE_SELFPIC){
            // Only this branch sets giftPicFile, and a non-null giftPicFile makes the submit
            // upload the file.
            giftPicFile = FileUtil.getFileByPath(giftUrl);
            Glide.with(this)
                    .load(giftPicFile)
                    .apply(mOptions)
                    .into(ivGiftpic);
        }else if (tailorGiftType == PersonalTailorGiftActivity.CHOOSE_STOREPIC){
            Glide.with(this)
                    .load(giftUrl)
                    .apply(mOptions)
                    .into(ivGiftpic);
        }else {
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate();
            Glide.with(this)
                    .load(R.mipmap.recycleview_giftsenpty)
                    .apply(mOptions)
                    .into(ivGiftpic);
        }
    }


    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @Override
    protected void getIntentData() {
        // Defaults when an extra is missing: type 0, price 0 and id -1. The name, URL and mode
        // stay null.
        tailorGiftType = getIntent().getIntExtra("tailorGift",0);
        giftPrice = getIntent().getIntExtra("giftPrice",0);
        giftid = getIntent().getIntExtra("giftId",-1);
        giftName = getIntent().getStringExtra("giftName");
        giftUrl = getIntent().getStringExtra("giftUrl");
        giftmode = getIntent().getStringExtra("giftmode");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * This is the single click handler for every view that the ViewBinding wires up. A click that
     * NoDoubleClickUtils flags as a double click on the same view id is dropped before the switch
     * runs.
     */
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_right:
                // The trimmed text is stored in giftName, so the trimmed name is what gets
                // submitted.
                giftName = etGiftname.getText().toString().trim();
                if (StringUtil.isEmpty(giftName)){
                    ToastUtil.showShortToastCenter("请输入礼物名称");
                    return;
                }
                // giftPicFile is set only after an own picture has been shown, and
                // onActivityResult resets it to null for a store picture. The store case therefore
                // submits without a file.
                if (giftPicFile != null){
                    giftService.addCustomGift(giftmode, giftName, giftPrice, giftid, giftPicFile, new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String strResult) {
                            // The refresh event is posted before finish so listeners can reload
                            // the gift list. On failure the screen stays open with the entered
                            // values.
                            EventBus.getDefault().post(new RefreshTailorGiftEvent());
                            ToastUtil.showShortToastCenter(strResult);
                            finish();
                        }

                        @Override
                        public void onFail(int errCode, String errInfo) {
                            ToastUtil.showShortToastCenter(errInfo);
                        }
                    });
                }else {
                    giftService.addCustomGift(giftmode, giftName, giftPrice, giftid, new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String strResult) {
                            EventBus.getDefault().post(new RefreshTailorGiftEvent());
                            ToastUtil.showShortToastCenter(strResult);
                            finish();
                        }

                        @Override
                        public void onFail(int errCode, String errInfo) {
                            ToastUtil.showShortToastCenter(errInfo);
                        }
                    });
                }

                break;
            case R.id.ll_giftbackgroud:
                EmoticonsKeyboardUtils.closeSoftKeyboard(this);
                break;
            case R.id.addgiftpic:
                ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Both sheet items share this listener and are told apart by which. Case 1
                        // opens the picture selector and case 2 opens the stock gift pictures,
                        // each with the request code that onActivityResult switches on.
                        switch (which) {
                            case 1:
                                PictureSelectorUtil.TakePictureForTailorGift(TailorGiftCompileActivity.this, PersonalTailorGiftActivity.CHOOSE_SELFPIC);
                                break;
                            case 2:
                                Intent intent = new Intent(TailorGiftCompileActivity.this, ChooseGiftPicActivity.class);
                                TailorGiftCompileActivity.this.startActivityForResult(intent,PersonalTailorGiftActivity.CHOOSE_STOREPIC);
                                break;
                            default:
                                break;
                        }
                    }
                };

                new ActionSheetDialog(this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("自己上传礼物图片", ActionSheetDialog.SheetItemColor.Blue,
                                listener)
                        .addSheetItem("使用现有礼物图片", ActionSheetDialog.SheetItemColor.Blue,
                                listener)
                        .show();
                break;
            case R.id.iv_cleangiftname:
                etGiftname.setText("");
                break;
            case R.id.ll_giftprice:
            case R.id.tv_giftprice:
                // With no price options the picker is not opened.
                if (giftPriceValue.size() == 0){
                    ToastUtil.showShortToastCenter("");
                    return;
                }
                OptionPicker picker = (OptionPicker) AppConstants.setPickerConfig(new OptionPicker(this,
                        giftPriceValue));
                picker.setCycleDisable(true);
                // The picker always opens at the first option, not at the current price.
                picker.setSelectedIndex(0);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // The picked index is looked up in giftPriceKey, so this depends on the
                        // two lists staying aligned. For example, with keys 50 and 100, index 1
                        // sets the price to 100.
                        tvGiftprice.setText(""+ String.valueOf(giftPriceKey.get(index)));
                        giftPrice = giftPriceKey.get(index);
                    }
                });
                picker.show();
                break;
            case R.id.iv_topback:
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result leaves every field unchanged.
        if (resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            case PersonalTailorGiftActivity.CHOOSE_SELFPIC:
                tailorGiftType = PersonalTailorGiftActivity.CHOOSE_SELFPIC;
                giftmode = PersonalTailorGiftActivity.GIFTMODE_CUSTOM;
            // Only the first selected item is used: its compressed path if it was compressed,
            // otherwise its cropped path. An empty result keeps the previous giftUrl, which
            // setGiftPic then loads as a file.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list.size() != 0) {
                if (list.get(0).isCompressed()) {
                    giftUrl = list.get(0).getCompressPath();
                } else {
                    giftUrl = list.get(0).getCutPath();
                }
            }
            setGiftPic();
                break;
            case PersonalTailorGiftActivity.CHOOSE_STOREPIC:
                // The store picture's name replaces whatever name was typed.
                giftName = data.getStringExtra("giftBeanName");
                int tempPrice = Integer.valueOf(data.getStringExtra("giftBeanPrice"));
                // A store picture can only raise the price. With giftPrice 50 and a store price of
                // 100, the price becomes 100, the list is rebuilt to keys of at least 100 and the
                // price snaps to the first of them. A store price of 20 leaves both the price and
                // the list as they are.
                if (tempPrice > giftPrice){
                    giftPrice = tempPrice;
                    PaseGiftPriceJson();
                }

                giftUrl = data.getStringExtra("giftBeanUrl");
                giftmode = PersonalTailorGiftActivity.GIFTMODE_SYSTEM;
                tailorGiftType = PersonalTailorGiftActivity.CHOOSE_STOREPIC;
                giftPicFile = null;
                setGiftPic();
                setGiftPrice();
                setGiftName();
                break;
        }

    }

    /**
     * ***************************************************************************************
     * 解析礼物价格
     *
     */

    public void PaseGiftPriceJson() {
        // Reads the stored price list: a JSON object whose keys are integer prices and whose
        // values are the option texts.
        SPUtil spUtil = new SPUtil("michat_systemsetting");
        String strGiftPrice =spUtil.getString("giftprice");
        if (!StringUtil.isEmpty(strGiftPrice)) {
            giftPriceKey.clear();
            giftPriceValue.clear();
            try {
                JSONObject priceInfo = new JSONObject(strGiftPrice);
                // Keys are visited in the order JSONObject.keys() yields them, and that order
                // becomes the picker order; keys below the current giftPrice are dropped. For
                // example, keys 10, 50 and 100 with giftPrice 30 keep 50 and 100, with their
                // values at the same indexes.
                Iterator<String> price = priceInfo.keys();
                List<String> mKeys = new ArrayList<>();
                while (price.hasNext()) {
                    String key = price.next();
                    // A key that is not an integer throws and lands in the catch, which replaces
                    // everything with the defaults.
                    int intKey = Integer.valueOf(key);
                    if (intKey >= giftPrice){
                        mKeys.add(key);
                        giftPriceKey.add(intKey);
                    }
                }
                for (int i = 0;i < mKeys.size();i++){
                    String v = priceInfo.optString(mKeys.get(i));
                    giftPriceValue.add(v);
                }
                // giftPrice snaps to the first kept key. If no key is kept, the lists stay empty
                // and giftPrice is unchanged.
                if (giftPriceKey.size() != 0){
                    giftPrice = giftPriceKey.get(0);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Clears again because the failure can come after some entries were added. The
                // defaults are used in full, without filtering by giftPrice, and GIFTPRICE_VALUE
                // must have at least as many entries as GIFTPRICE_KEY.
                giftPriceKey.clear();
                giftPriceValue.clear();
                for (int i = 0; i < UserConstants.GIFTPRICE_KEY.length; i++) {
                    giftPriceKey.add(i, Integer.valueOf(UserConstants.GIFTPRICE_KEY[i]));
                    giftPriceValue.add(UserConstants.GIFTPRICE_VALUE[i]);
                }
                if (giftPriceKey.size() != 0){
                    giftPrice = giftPriceKey.get(0);
                }
            }
        }else {
            // With no stored list, the same defaults are loaded without filtering.
            giftPriceKey.clear();
            giftPriceValue.clear();
            for (int i = 0; i < UserConstants.GIFTPRICE_KEY.length; i++) {
                giftPriceKey.add(i, Integer.valueOf(UserConstants.GIFTPRICE_KEY[i]));
                giftPriceValue.add(UserConstants.GIFTPRICE_VALUE[i]);
            }
            if (giftPriceKey.size() != 0){
                giftPrice = giftPriceKey.get(0);
            }
        }
    }

    /**
     * Accepts an edit only if the GB18030 bytes of the current text outside the replaced range
     * plus the inserted text fit in 12. That is 12 ASCII characters, or 6 characters of 2 bytes
     * each. Larger edits are rejected by returning "".
     */
    InputFilter inputFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Rebuilds the text as it would be without the replaced range, so a replacement is
            // measured against what remains.
            String destStr = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
            byte[] destByte ;
            try {
                destByte = destStr.getBytes("GB18030");
                String sourceStr = source.toString();
                byte[] sourceByte = sourceStr.getBytes("GB18030");
                if ((destByte.length + sourceByte.length) <= 12) {
                    // A deletion (empty source) returns the empty source, so the whole
                    // replaced range is removed.
                    return source;
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return "";
        }
    };

    /**
     * Installs the byte-limit filter and a watcher. The watcher shows the clear button only while
     * the field has text and sets the text colour to opaque black on each change.
     */
    private void setGiftNameParame() {
        etGiftname.setFilters(new InputFilter[]{inputFilter});
        etGiftname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etGiftname.getText())) {
                    ivCleangiftname.setVisibility(View.GONE);
                } else {
                    ivCleangiftname.setVisibility(View.VISIBLE);
                }

                etGiftname.setTextColor(0xff000000);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }



}
