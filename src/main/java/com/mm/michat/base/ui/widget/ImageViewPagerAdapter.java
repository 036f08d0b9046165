package com.mm.michat.base.ui.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.mm.michat.personal.entity.TrendsModel;

import java.util.List;

/** Full-screen pages of a trend's pictures: each shows the small image first, then the original. */
public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<TrendsModel.PicturesBean> pictures;

    public ImageViewPagerAdapter(FragmentManager fm, List<TrendsModel.PicturesBean> pictures) {
        super(fm);
        this.pictures = pictures;
    }

    @Override
    public Fragment getItem(int position) {
        TrendsModel.PicturesBean bean = pictures.get(position);
        String thumbnail = TextUtils.isEmpty(bean.converurl) ? bean.url : bean.converurl;
        return ImageFragment.newInstance(thumbnail, bean.url);
    }

    @Override
    public int getCount() {
        return pictures == null ? 0 : pictures.size();
    }
}
