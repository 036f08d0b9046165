package com.mm.michat.home.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.personal.entity.PhotoModel;
import com.mm.michat.personal.service.UserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full-size album preview (UserIntentManager.navToPhotoPreviewActivity2): the photos of
 * "PHOTO_INFO", opened at "CURRENT_ITEM", with the position shown as "n/total". On one's own album
 * ("IS_SELF") the shown photo can be deleted through UserService.deleteMyPhoto.
 */
public class PhotoPreViewActivity2 extends MichatBaseActivity {

    private final UserService userService = new UserService();
    private final List<PhotoModel> photos = new ArrayList<>();
    private ViewPager viewPager;
    private TextView tvIndex;
    private PhotoAdapter adapter;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photopreview2;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        List<PhotoModel> list = getIntent().getExtras() == null ? null
                : (List<PhotoModel>) getIntent().getExtras().getSerializable("PHOTO_INFO");
        if (list != null) {
            photos.addAll(list);
        }
        boolean isSelf = getIntent().getBooleanExtra("IS_SELF", false);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tvIndex = (TextView) findViewById(R.id.tv_index);
        View tvDelete = findViewById(R.id.tv_delete);
        tvDelete.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        tvDelete.setOnClickListener(v -> deleteCurrent());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        adapter = new PhotoAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        int current = getIntent().getIntExtra("CURRENT_ITEM", 0);
        viewPager.setCurrentItem(Math.max(0, Math.min(current, photos.size() - 1)));
        showIndex();
    }

    void showIndex() {
        tvIndex.setText(photos.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + photos.size());
    }

    void deleteCurrent() {
        if (photos.isEmpty()) {
            return;
        }
        final PhotoModel photo = photos.get(viewPager.getCurrentItem());
        userService.deleteMyPhoto(Collections.singletonList(photo.id), new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (isFinishing()) return;
                photos.remove(photo);
                if (photos.isEmpty()) {
                    finish();
                    return;
                }
                adapter.notifyDataSetChanged();
                showIndex();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShortToastCenter(errMsg);
            }
        });
    }

    class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(container.getContext()).load(photos.get(position).url).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a delete.
            return POSITION_NONE;
        }
    }
}
