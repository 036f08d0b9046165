package com.mm.michat.common.imageloader;

import android.widget.ImageView;

/**
 * How the chat list loads head photos and message pictures.
 */
public interface ImageLoader {
    void loadAvatarImage(ImageView avatarImageView, String string);

    void loadImage(ImageView imageView, String string);
}
