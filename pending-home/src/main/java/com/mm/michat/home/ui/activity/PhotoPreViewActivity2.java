package com.mm.michat.home.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.ImageFragment;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.personal.entity.PhotoModel;
import com.mm.michat.personal.service.UserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 相册照片的全屏预览，左右滑动切换。自己的相册可把当前照片设为封面或删除；
 * 别人的上锁照片可付费解锁。Extras: PHOTO_INFO（List&lt;PhotoModel&gt;）, CURRENT_ITEM, IS_SELF, userid。
 */
public class PhotoPreViewActivity2 extends MichatBaseActivity implements View.OnClickListener {

    public static final String PHOTO_INFO = "PHOTO_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";
    public static final String IS_SELF = "IS_SELF";

    private ViewPager viewPager;
    private TextView tvPager;
    private TextView tvAction;
    private final List<PhotoModel> photos = new ArrayList<>();
    private boolean isSelf;
    private int currentItem;
    private final UserService userService = new UserService();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photopreview2;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void getIntentData() {
        List<PhotoModel> list = (List<PhotoModel>) getIntent().getSerializableExtra(PHOTO_INFO);
        if (list != null) {
            photos.addAll(list);
        }
        currentItem = getIntent().getIntExtra(CURRENT_ITEM, 0);
        isSelf = getIntent().getBooleanExtra(IS_SELF, false);
    }

    @Override
    protected void initView() {
        super.initView();
        viewPager = (ViewPager) findViewById(R.id.pager);
        tvPager = (TextView) findViewById(R.id.tv_pager);
        tvAction = (TextView) findViewById(R.id.tv_action);
        ((ImageView) findViewById(R.id.iv_topback)).setOnClickListener(this);
        tvAction.setOnClickListener(this);
        if (photos.isEmpty()) {
            finish();
            return;
        }
        currentItem = Math.max(0, Math.min(currentItem, photos.size() - 1));
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                PhotoModel photo = photos.get(position);
                String thumbnail = TextUtils.isEmpty(photo.converurl) ? photo.url : photo.converurl;
                return ImageFragment.newInstance(thumbnail, photo.url);
            }

            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // pages change after a delete or an unlock: rebuild them all
                return PagerAdapter.POSITION_NONE;
            }
        });
        viewPager.setCurrentItem(currentItem);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                showState();
            }
        });
        showState();
    }

    /** The page counter and the action that fits the current photo. */
    private void showState() {
        tvPager.setText(String.format(getString(R.string.select), currentItem + 1, photos.size()));
        if (isSelf) {
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText(R.string.photo_manage);
        } else if (StringUtil.equals(photos.get(currentItem).islock, "Y")) {
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText(R.string.photo_unlock);
        } else {
            tvAction.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_action:
                if (isSelf) {
                    showManageSheet();
                } else {
                    unlock(photos.get(currentItem));
                }
                break;
            default:
                break;
        }
    }

    private void showManageSheet() {
        final PhotoModel photo = photos.get(currentItem);
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (which == 1) {
                    setCover(photo);
                } else if (which == 2) {
                    delete(photo);
                }
            }
        };
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.photo_set_cover), ActionSheetDialog.SheetItemColor.Blue, listener)
                .addSheetItem(getString(R.string.photo_delete), ActionSheetDialog.SheetItemColor.Red, listener)
                .show();
    }

    private void setCover(final PhotoModel photo) {
        userService.coverPhoto(photo.photoid, "1", new ReqCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                for (PhotoModel p : photos) {
                    p.iscover = p == photo ? "1" : "0";
                }
                ToastUtil.showShortToastCenter(StringUtil.isEmpty(msg) ? getString(R.string.success) : msg);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShortToastCenter(errMsg);
            }
        });
    }

    private void delete(final PhotoModel photo) {
        userService.deleteMyPhoto(Collections.singletonList(photo.photoid), new ReqCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                if (isFinishing()) {
                    return;
                }
                photos.remove(photo);
                ToastUtil.showShortToastCenter(StringUtil.isEmpty(msg) ? getString(R.string.success) : msg);
                if (photos.isEmpty()) {
                    finish();
                    return;
                }
                currentItem = Math.min(currentItem, photos.size() - 1);
                viewPager.getAdapter().notifyDataSetChanged();
                viewPager.setCurrentItem(currentItem);
                showState();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShortToastCenter(errMsg);
            }
        });
    }

    private void unlock(final PhotoModel photo) {
        userService.UnlockPhoto(photo.photoid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String body) {
                if (isFinishing()) {
                    return;
                }
                photo.islock = "N";
                viewPager.getAdapter().notifyDataSetChanged();
                showState();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShortToastCenter(errMsg);
            }
        });
    }
}
