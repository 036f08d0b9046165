package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.base.utils.FileUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.utils.PictureSelectorUtil;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AddPhotoCallbackBean;
import com.mm.michat.personal.entity.PhotoModel;
import com.mm.michat.personal.event.PhotoEvent;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.ui.widget.GridSpacingItemDecoration;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The own photo wall. The first cell adds photos (picked, uploaded, then added as unlocked);
 * a photo opens the preview; a long press offers "set as cover" and "delete". Changes are posted
 * as PhotoEvents so the own profile reloads.
 */
public class MyPhotoActivity extends MichatBaseActivity {
    private static final int REQUEST_CODE_PHOTO = 0x6C;

    private final List<PhotoModel> photos = new ArrayList<>();
    private final UserService userService = new UserService();
    private PhotoAdapter adapter;
    private TextView tvEmpty;
    private int uploading = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_photo;
    }

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setCenterText(getString(R.string.personal_title_my_photo), R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setTitleBarCall(this);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        tvEmpty = findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));
        adapter = new PhotoAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        userService.getPhtotList(new ReqCallback<List<PhotoModel>>() {
            @Override
            public void onSuccess(List<PhotoModel> result) {
                photos.clear();
                if (result != null) {
                    photos.addAll(result);
                }
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(StringUtil.isEmpty(msg) ? getString(R.string.base_net_error) : msg);
                tvEmpty.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || requestCode != REQUEST_CODE_PHOTO) {
            return;
        }
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia media : medias) {
            File file = FileUtil.getFileByPath(media.isCompressed() ? media.getCompressPath() : media.getPath());
            if (file == null) {
                continue;
            }
            uploading++;
            showLoading(getString(R.string.personal_photo_uploading));
            userService.addMyPhoto("N", file, new ReqCallback<AddPhotoCallbackBean>() {
                @Override
                public void onSuccess(AddPhotoCallbackBean result) {
                    uploaded();
                    EventBus.getDefault().post(new PhotoEvent.addPhotoEvent(result == null ? null : result.photoid));
                    initData();
                }

                @Override
                public void onFail(int code, String msg) {
                    uploaded();
                    ToastUtil.showShortToastCenter(StringUtil.isEmpty(msg) ? getString(R.string.personal_photo_upload_failed) : msg);
                }
            });
        }
    }

    private void uploaded() {
        uploading--;
        if (uploading <= 0) {
            uploading = 0;
            dismissLoading();
        }
    }

    private void askAction(final PhotoModel photo) {
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .addSheetItem(getString(R.string.personal_photo_set_cover), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                setCover(photo);
                            }
                        })
                .addSheetItem(getString(R.string.personal_photo_delete), ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                delete(photo);
                            }
                        })
                .show();
    }

    private void setCover(final PhotoModel photo) {
        userService.coverPhoto(photo.id, "1", new ReqCallback<String>() {
            @Override
            public void onSuccess(String content) {
                ToastUtil.showShortToastCenter(StringUtil.isEmpty(content) ? getString(R.string.personal_photo_cover_set) : content);
                initData();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(StringUtil.isEmpty(msg) ? getString(R.string.base_net_error) : msg);
            }
        });
    }

    private void delete(final PhotoModel photo) {
        userService.deleteMyPhoto(Collections.singletonList(photo.id), new ReqCallback<String>() {
            @Override
            public void onSuccess(String content) {
                photos.remove(photo);
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
                EventBus.getDefault().post(new PhotoEvent.deletePhotoEvent(photo.id));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(StringUtil.isEmpty(msg) ? getString(R.string.base_net_error) : msg);
            }
        });
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {
        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(final PhotoHolder holder, int position) {
            if (position == 0) {
                holder.ivPhoto.setImageResource(R.drawable.personal_add_image);
                holder.tvCover.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelectorUtil.selectPictureForPhoalbum(MyPhotoActivity.this, REQUEST_CODE_PHOTO);
                    }
                });
                holder.itemView.setOnLongClickListener(null);
                return;
            }
            final PhotoModel photo = photos.get(position - 1);
            GlideUtils.loadImageView(MyPhotoActivity.this, photo.url, holder.ivPhoto);
            holder.tvCover.setVisibility("1".equals(photo.iscover) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserIntentManager.navToPhotoPreviewActivity2(MyPhotoActivity.this, UserSession.getUserid(),
                            photos, holder.getAdapterPosition() - 1, true);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    askAction(photo);
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size() + 1;
        }
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;
        final TextView tvCover;

        PhotoHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvCover = itemView.findViewById(R.id.tv_cover);
        }
    }
}
