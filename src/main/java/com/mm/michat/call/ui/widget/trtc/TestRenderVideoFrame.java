package com.mm.michat.call.ui.widget.trtc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.tencent.trtc.TRTCCloudListener;

/**
 * Custom renderer of one remote user's video: it owns the surface of the TextureView it was
 * started on (cleared to black until frames come) and lets it go on stop.
 */
public class TestRenderVideoFrame implements TRTCCloudListener.TRTCVideoRenderListener {

    private final int background;
    private TextureView textureView;
    private Surface surface;

    public TestRenderVideoFrame(Context context) {
        background = context.getResources().getColor(android.R.color.black);
    }

    public void start(TextureView view) {
        stop();
        textureView = view;
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                openSurface(texture);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                clear();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                releaseSurface();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        if (view.isAvailable()) {
            openSurface(view.getSurfaceTexture());
        }
    }

    public void stop() {
        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
            textureView = null;
        }
        releaseSurface();
    }

    private void openSurface(SurfaceTexture texture) {
        releaseSurface();
        surface = new Surface(texture);
        clear();
    }

    private void clear() {
        if (surface == null || !surface.isValid()) {
            return;
        }
        try {
            Canvas canvas = surface.lockCanvas(null);
            canvas.drawColor(background);
            surface.unlockCanvasAndPost(canvas);
        } catch (IllegalArgumentException | IllegalStateException | Surface.OutOfResourcesException ignored) {
        }
    }

    private void releaseSurface() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
