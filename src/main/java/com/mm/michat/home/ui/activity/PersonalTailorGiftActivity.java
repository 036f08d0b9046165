/*
 * Shows the user's custom gifts in a four-column grid, lets them add one from a new photo or an
 * existing gift picture, and lets them delete several at once. initData asks GiftsService for the
 * "custom" list, falling back to a JSON copy kept in SPUtil when the request fails; setGiftData or
 * noGifts then switch between the grid and the explanation image. The adapter is always refilled
 * from giftBeanList by clearing and re-adding it, so every GiftInfoViewHolder rebinds against the
 * current isEditMode. The select-all checkbox, item clicks and the cancel and confirm buttons
 * share deleteId, isCheckAll and each bean's isSelected flag. A successful delete posts a
 * RefreshTailorGiftEvent, which this activity's own subscriber turns into a fresh initData.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.widget.RoundImageView;
import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.utils.PictureSelectorUtil;
import com.mm.michat.home.event.RefreshTailorGiftEvent;
import com.mm.michat.home.service.GiftsService;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.personal.ui.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalTailorGiftActivity extends MichatBaseActivity {

    /**
     * These view fields are assigned by PersonalTailorGiftActivity_ViewBinding and set back to
     * null by its unbind.
     */
    TextView tvCentertitle;
    ImageView ivTopback;
    TextView tvDelete;
    RelativeLayout rlTitlebar;
    ImageView ivGiftexplain;
    EasyRecyclerView giftrecycleyview;
    LinearLayout llGiftlist;
    RelativeLayout rlAddgift;
    CheckBox cbSelectcount;
    TextView tvSelectcount;
    TextView tvCommitdelete;
    RelativeLayout rlDeletestate;
    TextView tvCancle;
    RelativeLayout rlAddtailorgift;


    /**
     * setGiftData replaces this list with the list object taken from the response, so toggling
     * isSelected here changes those same beans.
     */
    List<GiftsListsInfo.GiftBean> giftBeanList = new ArrayList<>();
    private RecyclerArrayAdapter<GiftsListsInfo.GiftBean> giftlistAdapter;
    GiftsService giftsService = new GiftsService();

    /**
     * Static and read from the "sys_setting" key "gifttag_url" in initView; the view holder
     * appends a gift's mark and ".png" to it to build the badge URL.
     */
    static String baseurl = "";
    /**
     * The ids sent to deleteCustomGift; every path that sets or clears a bean's isSelected also
     * adds or removes its id here.
     */
    private List<String> deleteId = new ArrayList<>();//删除礼物id列表
    /**
     * The view holder reads this only at bind time, so after changing it the adapter must be
     * cleared and refilled for items to show or hide their checkboxes.
     */
    private boolean isEditMode = false;//编辑模式
    private boolean isCheckAll = false;//是否全选

    public static final String  GIFTMODE_CUSTOM	="custom";
    public static final String  GIFTMODE_SYSTEM	="system";
    /**
     * Request codes that onActivityResult switches on; CHOOSE_STOREPIC is also passed when an
     * existing custom gift is opened for editing.
     */
    public static final int CHOOSE_SELFPIC      =10010;
    public static final int CHOOSE_STOREPIC     =10011;


    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personaltailor;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Builds the adapter, hides the grid and delete button until data arrives, loads the
     * explanation picture from the "tailorgift_url" setting (empty string when unset) and wires
     * the select-all checkbox.
     */
    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        baseurl = new SPUtil("sys_setting").getString("gifttag_url");
        String tailor_giftexplain = new SPUtil("sys_setting").getString("tailorgift_url", "");
        giftlistAdapter = new RecyclerArrayAdapter<GiftsListsInfo.GiftBean>(this) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GiftInfoViewHolder(parent);
            }
        };

        llGiftlist.setVisibility(View.GONE);

        tvDelete.setVisibility(View.GONE);
        // Skips the memory cache, keeps the decoded image on disk and shows it without a fade.
        RequestOptions headOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate();
        GlideUtils.loadImageViewOptions(this, tailor_giftexplain, headOptions, ivGiftexplain);
        ivGiftexplain.setVisibility(View.VISIBLE);
        rlAddtailorgift.setVisibility(View.VISIBLE);
        giftrecycleyview.setAdapter(giftlistAdapter);
        // The span count of 4 here must match the 4 given to GridSpacingItemDecoration, or the
        // spacing is worked out for the wrong number of columns.
        giftrecycleyview.setLayoutManager(new GridLayoutManager(this, 4));
        giftrecycleyview.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
        //全选总计
        cbSelectcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch follows isCheckAll instead of the checkbox's own state, and each
                // branch sets the checkbox explicitly so the two stay in agreement.
                if (isCheckAll) {
                    //全不选
                    isCheckAll = false;
                    cbSelectcount.setChecked(false);
                    if (giftBeanList.size() != 0) {
                        for (int i = 0; i < giftBeanList.size(); i++) {
                            // deleteId is a List<String>, so remove takes out the first equal id
                            // if present and does nothing otherwise.
                            deleteId.remove(giftBeanList.get(i).id);
                            giftBeanList.get(i).isSelected = false;
                        }
                        // Clearing and re-adding makes every item rebind, which is how the
                        // per-item checkboxes pick up the new isSelected values.
                        giftlistAdapter.clear();
                        giftlistAdapter.addAll(giftBeanList);
                    }
                } else {
                    //全选
                    isCheckAll = true;
                    // Cleared first so ids already picked one by one are not listed twice: with 3
                    // gifts and 1 already chosen, deleteId goes from 1 to 0 and then to 3, and the
                    // label reads "已选择3个".
                    deleteId.clear();
                    cbSelectcount.setChecked(true);
                    if (giftBeanList.size() != 0) {
                        for (int i = 0; i < giftBeanList.size(); i++) {
                            deleteId.add(giftBeanList.get(i).id);
                            giftBeanList.get(i).isSelected = true;
                        }
                        giftlistAdapter.clear();
                        giftlistAdapter.addAll(giftBeanList);
                    }
                }
                tvSelectcount.setText("已选择" + deleteId.size() + "个");
            }
        });

    }

    /**
     * Clears the list and the adapter before asking, so repeated calls from refreshTailorGift
     * replace the grid instead of appending to it.
     */
    @Override
    protected void initData() {
        giftBeanList.clear();
        giftlistAdapter.clear();
        giftsService.getGiftsListByMode2("",GIFTMODE_CUSTOM,"","","",new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo gifts) {
                // A null response is treated like an empty list.
                if (gifts!=null) {
                    setGiftData(gifts);
                } else {
                    noGifts();
                }
            }

            @Override
            public void onFail(int errType, String message) {
                // On failure the JSON cached under GET_GIFTS_LIST_BYMODE + "custom" in
                // "michat_systemsetting" is parsed instead; when nothing is cached, no view
                // changes, so the cleared grid stays empty with whatever visibility it had.
                String json = new SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE+GIFTMODE_CUSTOM, "");
                if(!StringUtil.isEmpty(json)){
                    GiftsListsInfo giftsLibraysInfo = GiftsListsInfo.PaseJsonData(json);
                    if(giftsLibraysInfo!=null){
                        setGiftData(giftsLibraysInfo);
                    }else{
                        noGifts();
                    }
                }
            }
        });
    }
    /**
     * Walks allgifts and keeps the value of its last entry as giftBeanList, so with one entry that
     * entry's list is shown; a null value or an exception while reading the map ends in noGifts.
     */
    private void setGiftData(GiftsListsInfo gifts){
        try {
            Iterator<Map.Entry<String, List<GiftsListsInfo.GiftBean>>> iterator = gifts.allgifts.entrySet().iterator();
            while (iterator.hasNext()) {
                giftBeanList = iterator.next().getValue();
            }
            // A non-empty list also resets the title bar out of delete mode, which is how the
            // edit-mode controls disappear after a delete triggers a reload.
            if (giftBeanList != null && giftBeanList.size() != 0) {
                tvCancle.setVisibility(View.GONE);
                ivTopback.setVisibility(View.VISIBLE);
                rlDeletestate.setVisibility(View.GONE);
                llGiftlist.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                rlAddtailorgift.setVisibility(View.VISIBLE);
                ivGiftexplain.setVisibility(View.GONE);
                // The adapter was cleared in initData, so this addAll becomes the whole grid
                // content.
                giftlistAdapter.addAll(giftBeanList);
            } else {
                noGifts();
            }
        }catch (Exception e){
            noGifts();
        }
    }

    /**
     * Hides the grid and delete button and shows the explanation image; isEditMode and deleteId
     * are left as they are.
     */
    public void noGifts() {
        tvCancle.setVisibility(View.GONE);
        ivTopback.setVisibility(View.VISIBLE);
        rlDeletestate.setVisibility(View.GONE);
        llGiftlist.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        ivGiftexplain.setVisibility(View.VISIBLE);
        rlAddtailorgift.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the click listeners the ViewBinding sets on the back, add, delete, confirm and
     * cancel views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.rl_addgift:
                ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Values 1 and 2 are handled as the take-photo and pick-existing choices,
                        // matching the order the two sheet items are added below.
                        switch (which) {
                            case 1://拍照上传
                                // The picked photo comes back to onActivityResult under
                                // CHOOSE_SELFPIC.
                                PictureSelectorUtil.TakePictureForTailorGift(PersonalTailorGiftActivity.this,CHOOSE_SELFPIC);
                                break;
                            case 2://选择图片
                                Intent intent = new Intent(PersonalTailorGiftActivity.this, ChooseGiftPicActivity.class);
                                startActivityForResult(intent, CHOOSE_STOREPIC);
                                break;
                            default:
                                break;
                        }
                    }
                };
                // Back does not dismiss the sheet, but a touch outside it does.
                ActionSheetDialog dialog = new ActionSheetDialog(PersonalTailorGiftActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(true);
                dialog.addSheetItem("自己上传礼物图片", ActionSheetDialog.SheetItemColor.Blue, listener);
                dialog.addSheetItem("使用现有礼物图片", ActionSheetDialog.SheetItemColor.Blue, listener);
                dialog.show();
                break;
            // The adapter is cleared before isEditMode is reset and refilled afterwards, so the
            // items rebind without checkboxes and with every isSelected flag false.
            case R.id.tv_cancle://取消删除
                deleteId.clear();
                giftlistAdapter.clear();
                isEditMode = false;
                cbSelectcount.setChecked(false);
                isCheckAll = false;
                tvCancle.setVisibility(View.GONE);
                ivTopback.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                rlDeletestate.setVisibility(View.GONE);
                rlAddtailorgift.setVisibility(View.VISIBLE);
                //刷新刷新列表的图标
                for (int i = 0; i < giftBeanList.size(); i++) {
                    deleteId.remove(giftBeanList.get(i).id);
                    giftBeanList.get(i).isSelected = false;
                }
                giftlistAdapter.addAll(giftBeanList);
                break;
            case R.id.tv_commitdelete://确认删除
                // Nothing is sent when no gift is selected.
                if (deleteId.size() != 0) {
                    giftsService.deleteCustomGift(deleteId, new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // Only deleteId, isEditMode and the select-all state are reset here;
                            // the posted event reloads the list, and setGiftData or noGifts then
                            // hide the delete-mode controls.
                            isEditMode = false;
                            isCheckAll = false;
                            cbSelectcount.setChecked(false);
                            deleteId.clear();
                            ToastUtil.showShortToastCenter(s);
                            EventBus.getDefault().post(new RefreshTailorGiftEvent());
                        }

                        @Override
                        public void onFail(int errType, String message) {
                            // On failure the selection and delete mode are kept, so the user can
                            // press confirm again.
                            ToastUtil.showShortToastCenter(message);
                        }
                    });
                }
                break;
            case R.id.tv_delete:
                // Delete mode is entered only when there are gifts. isEditMode is set before the
                // adapter is refilled so that the rebinding holders show their checkboxes.
                if (giftBeanList.size() != 0) {
                    tvSelectcount.setText("已选择" + deleteId.size() + "个");
                    tvCancle.setVisibility(View.VISIBLE);
                    ivTopback.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.GONE);
                    isEditMode = true;
                    rlDeletestate.setVisibility(View.VISIBLE);
                    rlAddtailorgift.setVisibility(View.GONE);
                    giftlistAdapter.clear();
                    giftlistAdapter.addAll(giftBeanList);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTailorGift(RefreshTailorGiftEvent refreshTailorGiftEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (PersonalTailorGiftActivity.this.isFinishing() || PersonalTailorGiftActivity.this.isDestroyed()) {
                return;
            }
        }
        initData();
    }

    /**
     * Only RESULT_OK results are handled; a cancelled camera or picker does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case  CHOOSE_SELFPIC:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Uses the first picked item, preferring its compressed path and otherwise its
                    // cropped path, and opens the compile screen with price 0, id -1 and an empty
                    // name in custom mode.
                    if (selectList.size() != 0) {
                        HomeIntentManager.navtoTailorGiftCompileActivity(PersonalTailorGiftActivity.this, CHOOSE_SELFPIC, 0, -1, "", selectList.get(0).isCompressed() ? selectList.get(0).getCompressPath() : selectList.get(0).getCutPath(), GIFTMODE_CUSTOM);
                    }
                    break;
                case	CHOOSE_STOREPIC:
                    // Integer.valueOf throws NumberFormatException when the price or id extra is
                    // missing or not a whole number.
                    String giftBeanId = data.getStringExtra("giftBeanId");
                    String giftBeanName = data.getStringExtra("giftBeanName");
                    String giftBeanPrice = data.getStringExtra("giftBeanPrice");
                    String giftBeanUrl = data.getStringExtra("giftBeanUrl");
                    HomeIntentManager.navtoTailorGiftCompileActivity(PersonalTailorGiftActivity.this, CHOOSE_STOREPIC, Integer.valueOf(giftBeanPrice), Integer.valueOf(giftBeanId), giftBeanName, giftBeanUrl, GIFTMODE_SYSTEM);
                    break;
            }
        }
    }

    /**
     * Being an inner class lets it read the activity's isEditMode, deleteId, giftBeanList and
     * baseurl directly.
     */
    public class GiftInfoViewHolder extends BaseViewHolder<GiftsListsInfo.GiftBean> {
        RelativeLayout rlTailorgiftitem;
        RoundImageView ivGift;
        ImageView ivNewgift;
        CheckBox cbIsselected;
        TextView tvGiftname;
        TextView tvGiftprice;

        public GiftInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tailorgift);
            rlTailorgiftitem = $(R.id.rl_tailorgiftitem);
            ivGift = $(R.id.iv_gift);
            ivNewgift = $(R.id.iv_newgift);
            cbIsselected = $(R.id.cb_isselected);
            tvGiftname = $(R.id.tv_giftname);
            tvGiftprice = $(R.id.tv_giftprice);
        }

        @Override
        public void setData(final GiftsListsInfo.GiftBean giftBean) {
            super.setData(giftBean);
            // A badge is shown only when mark is non-empty, not "0", and baseurl is set: baseurl
            // "B" with mark "2" loads "B2.png".
            if(!StringUtil.isEmpty(giftBean.mark)&&!giftBean.mark.equals("0")){
                String url = "";
                if (!StringUtil.isEmpty(baseurl)) {
                    url = baseurl + giftBean.mark + ".png";
                }
                if (!StringUtil.isEmpty(url)) {
                    RequestOptions icon_options = new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH);
                    GlideUtils.loadImageViewOptions(PersonalTailorGiftActivity.this, url, icon_options, ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            }else{
                ivNewgift.setVisibility(View.GONE);
            }
            if(!StringUtil.isEmpty(giftBean.name)){
                tvGiftname.setText(giftBean.name);
            }
            if(!StringUtil.isEmpty(giftBean.price)){
                tvGiftprice.setText(giftBean.price);
            }
            if(!StringUtil.isEmpty(giftBean.url)){
                RequestOptions headOptions = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                        .error(R.mipmap.recycleview_giftsenpty);
                GlideUtils.loadImageViewOptions(PersonalTailorGiftActivity.this, giftBean.url, headOptions, ivGift);

            }
            // The same listener goes on the row and on the checkbox, so tapping either toggles the
            // bean, its checkbox and its id in deleteId together.
            if (isEditMode) {
                cbIsselected.setChecked(giftBean.isSelected);
                cbIsselected.setVisibility(View.VISIBLE);
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (giftBean.isSelected) {
                            giftBean.isSelected = false;
                            cbIsselected.setChecked(false);
                            deleteId.remove(giftBean.id);
                        } else {
                            giftBean.isSelected = true;
                            cbIsselected.setChecked(true);
                            deleteId.add(giftBean.id);
                        }
                        // The select-all checkbox follows whether every gift is picked: with 4
                        // gifts, 4 ids check it, and 3 leave it unchecked.
                        if (deleteId.size() == giftBeanList.size()) {
                            cbSelectcount.setChecked(true);
                            isCheckAll = true;
                        } else {
                            cbSelectcount.setChecked(false);
                            isCheckAll = false;
                        }
                        tvSelectcount.setText("已选择" + deleteId.size() + "个");
                    }
                };
                rlTailorgiftitem.setOnClickListener(listener);
                cbIsselected.setOnClickListener(listener);
            } else {
                cbIsselected.setVisibility(View.GONE);
                rlTailorgiftitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean is read from the adapter at the clicked position, and its id
                        // and price must be numeric strings or Integer.valueOf throws.
                        GiftsListsInfo.GiftBean giftBean = giftlistAdapter.getAllData().get(getPosition());
                        int id = Integer.valueOf(giftBean.id);
                        int price = Integer.valueOf(giftBean.price);
                        String name = giftBean.name;
                        String url = giftBean.url;
                        HomeIntentManager.navtoTailorGiftCompileActivity(PersonalTailorGiftActivity.this, CHOOSE_STOREPIC,price,id,name,url,GIFTMODE_CUSTOM);
                    }
                });
            }
        }
    }
}
