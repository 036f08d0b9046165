/*
 * Plays a video named by the url and cover intent extras, always through a local copy under
 * FileUtil.VIDEO_PATH. Playback is first pointed at the local path. If the player reports an error
 * and the file is missing, the error listener downloads it once with FileDownloader and retries;
 * otherwise it toasts and closes. The prepared, completion and error listeners keep the playing
 * flag, spinner, cover and start button in step, and onViewClicked restarts playback after
 * completion.
 */
package com.mm.michat.common.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.base.utils.FileDownloader;
import com.mm.michat.base.utils.FileUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;

import java.io.File;

public class VideoPlayer2 extends MichatBaseActivity {
    VideoView mVideoView;
    TextView tvcache;
    ProgressBar Progress;
    ImageView coverImage;
    ImageView ivStart;
    ImageView ibTopback;
    ImageView ibTopmore;
    /**
     * True from preparation or a start tap until completion, error or destroy; onDestroy stops the
     * player only while it is set.
     */
    private boolean playing = false;
    private String localUrl;
    private String remoteUrl;
    private String coverUrl;
    private File file;
    /**
     * Set after one failed download, so a later error closes the screen instead of downloading
     * again.
     */
    private boolean tryDownloadedFail = false;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_playwebvideo;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();

        remoteUrl = intent.getStringExtra("url");
        // The local name is the URL's last path segment, so a/b/clip.mp4 gives VIDEO_PATH +
        // clip.mp4. With no slash, lastIndexOf returns -1 and the whole URL is used. The url extra
        // must be present, since a null would throw here.
        localUrl = FileUtil.VIDEO_PATH + "" + remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
        coverUrl = intent.getStringExtra("cover");

        Glide.with(this).load(coverUrl).into(coverImage);

        file = new File(localUrl);
        // Starts from the local path even when the file is absent; a missing file surfaces as a
        // player error, which leads to the download path in onError.
        mVideoView.setVideoURI(Uri.parse(localUrl));
        MediaController mediaController = new MediaController(this);
        mVideoView.setMediaController(mediaController);
        mVideoView.requestFocus();
        // The spinner stays visible until onPrepared hides it.
        Progress.setVisibility(View.VISIBLE);

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                coverImage.setVisibility(View.GONE);
                Progress.setVisibility(View.GONE);
                ivStart.setVisibility(View.VISIBLE);
                // Rewinds and stops, then shows the start button; tapping it calls resume, which
                // reopens the source and leads back through onPrepared.
                mVideoView.seekTo(0);
                stopPlay();
                playing = false;
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                try {
                    mVideoView.seekTo(0);
                    Progress.setVisibility(View.VISIBLE);
                    stopPlay();
                    playing = false;

                    // If the local file exists, it cannot be played, so the screen closes.
                    if (file.exists()) {
                        ToastUtil.showShortToastCenter(VideoPlayer2.this, "视频加载失败，请检查网络");
                        finish();
                    } else {
                        if (tryDownloadedFail == false) {
                            FileDownloader downloader = new FileDownloader(remoteUrl, new FileDownloader.DownloaderCallback() {
                                @Override
                                public void downloading(int progress) {

                                }

                                @Override
                                public void downloadFailed(int errorType) {
                                    // A failed download removes any partial file so a later open
                                    // does not find it, marks the failure and closes the screen.
                                    if (file != null && file.exists()) {
                                        file.delete();
                                    }
                                    tryDownloadedFail = true;
                                    ToastUtil.showShortToastCenter(VideoPlayer2.this, "视频加载失败，请检查网络");
                                    finish();
                                }

                                @Override
                                public void downloadComplete(String savePath) {
                                    // Points the player at the downloaded file; onPrepared then
                                    // hides the spinner and starts playback.
                                    mVideoView.setVideoPath(savePath);
                                    mVideoView.requestFocus();
                                }
                            }, true);
                            // Saving to localUrl makes the download land on the same path that
                            // file and the cleanup code refer to.
                            downloader.setSavePath(localUrl);
                            downloader.downFile();
                        } else {
                            ToastUtil.showShortToastCenter(VideoPlayer2.this, "视频加载失败，请检查网络");
                            finish();
                        }
                    }

                    // Returning true tells MediaPlayer the error was handled, so VideoView shows
                    // no error dialog and does not call the completion listener.
                    return true;
                } catch (Exception e) {
                    // Any exception during recovery deletes the local copy and closes the screen.
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    ToastUtil.showShortToastCenter(VideoPlayer2.this, "视频下载失败，请检查网络");
                    finish();
                }
                return true;
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer arg0) {
                playing = true;
                Progress.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
                mVideoView.start();
            }
        });
    }

    /**
     * Exceptions from stopPlayback are ignored, so cleanup in the listeners and in onDestroy
     * always continues.
     */
    private void stopPlay() {
        try {
            mVideoView.stopPlayback();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playing) {
            mVideoView.seekTo(0);
            stopPlay();
            playing = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields and the click handlers that call onViewClicked.
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        // ib_topmore is also routed here but has no case, so tapping it does nothing.
        switch (view.getId()) {

            case R.id.ib_topback:
                finish();
                break;
            case R.id.iv_start:
                ivStart.setVisibility(View.GONE);
                Progress.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
                playing = true;
                // resume reopens the video and onPrepared then starts it; playing is set now, so
                // onDestroy stops playback even before preparation finishes.
                mVideoView.resume();
                break;
        }
    }
}
