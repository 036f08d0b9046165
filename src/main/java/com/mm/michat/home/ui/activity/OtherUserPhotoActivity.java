/*
 * Shows another user's photo album as a three-column grid of thumbnails loaded with Glide.
 * `initData` reads the "userid" extra, requests that user's photos and, on success, keeps the list
 * in `PhotoList` and appends it to the adapter. Each holder's click opens a preview, passing
 * `userid`, the whole `PhotoList` and the tapped position. `onStop` clears Glide's memory cache.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.personal.entity.PhotoModel;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.ui.widget.GridSpacingItemDecoration;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.util.ArrayList;
import java.util.List;

public class OtherUserPhotoActivity extends MichatBaseActivity {

    UserService userService = new UserService();
    @BindView(R.id.easyrectclerview)
    EasyRecyclerView easyrectclerview;
    private RecyclerArrayAdapter<PhotoModel> otherPhotoAdapter;
    private String userid;

    /**
     * Starts empty and is replaced by the fetched list; the preview indexes into this same list by
     * adapter position, so both must hold the same items in the same order.
     */
    private List<PhotoModel> PhotoList = new ArrayList<>();

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary),true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText(getResources().getString(R.string.publish_photo_album), R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setTitleBarCall(this);
        // Span count 3 matches the spacing decoration's column count on the next line.
        easyrectclerview.setLayoutManager(new GridLayoutManager(this, 3));
        easyrectclerview.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));
        otherPhotoAdapter = new RecyclerArrayAdapter<PhotoModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewtype) {
                return new OtherPhotoViewHolder(parent);
            }
        };
        easyrectclerview.setAdapter(otherPhotoAdapter);
    }

    @Override
    public void left_1_click(boolean isDoubleClick) {
        finish();
    }

    @Override
    protected void initData() {
        // Read here rather than in `initView`, so userid is set before both the request and any
        // holder click that passes it on.
        userid = getIntent().getStringExtra("userid");

        userService.getOtherPhtotList(userid, new ReqCallback<List<PhotoModel>>() {
            @Override
            public void onSuccess(List<PhotoModel> t) {
                // A null reply is ignored; `addAll` appends to whatever the adapter already holds
                // rather than replacing it.
                if (t != null) {
                    PhotoList = t;
                    otherPhotoAdapter.addAll(PhotoList);
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
            }
        });

    }

    public class OtherPhotoViewHolder extends BaseViewHolder<PhotoModel> {
        ImageView ivPhoto;

        public OtherPhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otherphoto);
            ivPhoto = $(R.id.iv_photo);
        }

        @Override
        public void setData(final PhotoModel photoModel) {
            super.setData(photoModel);
            // Thumbnails show a gray placeholder while loading and the default head image on
            // error, load at high priority, use the memory cache, cache all data on disk and skip
            // the fade-in.
            RequestOptions options =  new RequestOptions()
                    .error(R.drawable.head_default)
                    .priority(Priority.HIGH)
                    .placeholder(R.color.background_gray2)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
            // The photo's `converurl` field is the image source for the thumbnail.
            GlideUtils.loadImageViewOptions(getContext(),photoModel.converurl,options,ivPhoto);
            //查看大图
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // `getPosition()` is the holder's adapter position, used as the start index
                    // into `PhotoList`; the final boolean is passed as it stands.
                    UserIntentManager.navToPhotoPreviewActivity2(OtherUserPhotoActivity.this, userid, PhotoList, getPosition(), false);
                }
            });
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Frees Glide's in-memory images once the album is no longer visible.
        GlideUtils.GuideClearMemory(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after `super.onCreate`, where the layout from `getLayoutResId` is expected
        // to be in place for the `@BindView` lookup.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserphoto;

    }

}
