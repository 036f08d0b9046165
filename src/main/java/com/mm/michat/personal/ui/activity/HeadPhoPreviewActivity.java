package com.mm.michat.personal.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.base.ui.widget.ImageFragment;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.ArrayList;

/**
 * Full-screen pages of a user's head photos ("userHeadphoUrl"), opened at "currentItem", with a
 * "n/total" counter. Back closes it.
 */
public class HeadPhoPreviewActivity extends MichatBaseActivity {

    private ArrayList<String> urls;
    private TextView tvIndex;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_head_pho_preview;
    }

    @Override
    protected void initView() {
        urls = getIntent().getStringArrayListExtra("userHeadphoUrl");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int current = Math.max(0, Math.min(getIntent().getIntExtra("currentItem", 0), urls.size() - 1));
        ViewPager viewPager = findViewById(R.id.viewpager);
        tvIndex = findViewById(R.id.tv_index);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImageFragment.newInstance(urls.get(position), urls.get(position));
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        viewPager.setCurrentItem(current);
        showIndex(current);
    }

    private void showIndex(int position) {
        tvIndex.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }
}
