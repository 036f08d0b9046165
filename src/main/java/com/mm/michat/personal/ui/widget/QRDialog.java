package com.mm.michat.personal.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mm.michat.R;

/**
 * Shows a share QR code image from qrUrl. "Save" stores the shown image in the gallery and then
 * tells the listener; tapping outside or "close" dismisses.
 */
public class QRDialog extends Dialog {

    public interface OnSaveListener {
        void onClick(Dialog dialog);
    }

    private final OnSaveListener listener;
    private final String qrUrl;
    private ImageView ivQr;

    public QRDialog(Context context, OnSaveListener listener, String qrUrl) {
        super(context, R.style.PersonalHintDialog);
        this.listener = listener;
        this.qrUrl = qrUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_qr);
        setCanceledOnTouchOutside(true);
        ivQr = findViewById(R.id.iv_qr);
        Glide.with(getContext()).load(qrUrl).into(ivQr);
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
                if (listener != null) {
                    listener.onClick(QRDialog.this);
                }
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void save() {
        if (ivQr.getWidth() == 0 || ivQr.getHeight() == 0 || ivQr.getDrawable() == null) {
            Toast.makeText(getContext(), R.string.personal_qr_not_loaded, Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(ivQr.getWidth(), ivQr.getHeight(), Bitmap.Config.ARGB_8888);
        ivQr.draw(new Canvas(bitmap));
        String saved = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap,
                "qrcode_" + System.currentTimeMillis(), null);
        int message = saved != null ? R.string.personal_qr_saved : R.string.personal_qr_save_failed;
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
