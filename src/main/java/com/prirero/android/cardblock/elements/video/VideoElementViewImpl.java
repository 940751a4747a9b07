/*
 * Builds the card's video view: a vertical LinearLayout that, when video is enabled, holds a
 * VideoView 400 pixels high with media controls, playing videoUrl on tap. A presenter created in
 * the constructor receives the card config in setupView, and enableVideo, disableVideo and
 * setVideoUrl set the state the view reads. setupView must run before getView, which needs the
 * parent's Context. The flag and url must be set before the first getView, because the container
 * is built only once and is only detached on later calls.
 */
package com.prirero.android.cardblock.elements.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.infiniti.meetings.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;

import java.io.IOException;
import java.util.HashMap;
import o.AppLogger;


public class VideoElementViewImpl extends CardElementImpl<VideoElementConfig>
                                    implements VideoElementContract.VideoElementView {

    private LinearLayout mainContainer;
    private String videoUrl;
    private boolean isVideoEnabled;
    private VideoElementContract.VideoElementPresenter videoElementPresenter;

    public VideoElementViewImpl() {
        this.videoElementPresenter = new VideoElementPresenterImpl(this);
    }

    /**
     * Stores the parent first, since initContainer and the player code take their Context from it,
     * then passes the config to the presenter.
     */
    @Override
    public void setupView(View parent) {
        setParent(parent);
        videoElementPresenter.setup((VideoElementConfig)getCardElementConfig());
    }

    @Override
    public View getView() {
        // A built container is reused. It is detached from its old parent because Android throws
        // IllegalStateException when adding a view that already has one.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            addVideoPlayerEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    /**
     * Needs the parent set; the container fills its parent and stacks children vertically.
     */
    public void initContainer() {
        Context ctx = this.parent.getContext();
        mainContainer = new LinearLayout(ctx);
        mainContainer.setId(R.id.cb_video_container);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        mainContainer.setLayoutParams(linearLayoutParams);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
    }

    private void addVideoPlayerEventually() {
        Context ctx = parent.getContext();
        // The flag is read once, at the first getView, so enabling video later adds no player to
        // the existing container.
        if (isVideoEnabled) {
            final VideoView videoView = new VideoView(ctx);
            // The height is 400 raw pixels, not dp, so the player looks smaller on denser screens.
            videoView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    400
            ));
            // Anchoring places the controller's play and seek bar over the VideoView.
            MediaController mediaController = new MediaController(ctx);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(Uri.parse(this.videoUrl));
            // Tapping the video view starts playback directly.
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoView.start();
                }
            });
            mainContainer.addView(videoView);
        }
    }

    /**
     * Alternative to the player: an ImageView showing a frame grabbed from videoUrl, added only
     * when video is enabled.
     */
    private void addThumbnailVideoEventually() {
        Context ctx = parent.getContext();
        if (isVideoEnabled) {
            ImageView imageView = new ImageView(ctx);
            imageView.setId(R.id.cb_image_video_thumbnail);
            ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            imageView.setLayoutParams(imageParams);

            // Runs on the calling thread and may block while the source is opened and decoded.
            retriveVideoFrameFromVideo(imageView, videoUrl);

            mainContainer.addView(imageView);
        }
    }

    private Bitmap getVideoThumbnail() {
        // Makes a small thumbnail from a local file path, or returns null if none can be made.
        return ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    public void retriveVideoFrameFromVideo(final ImageView img, final String videoPath) {
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // SDK 14 and later take a map of request headers, here empty, which allows network
            // URLs; older versions use the plain path overload.
            if (Build.VERSION.SDK_INT >= 14)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            // With no time given, the retriever picks a representative frame on its own.
            final Bitmap bitmap =  mediaMetadataRetriever.getFrameAtTime();
            // Posting runs the update on the view's UI-thread queue, so this method may be called
            // from a worker thread.
            img.post(new Runnable() {
                @Override
                public void run() {
                    img.setImageBitmap(bitmap);
                }
            });

        } catch (Exception e) {
            // Failures are logged and leave the ImageView without an image.
            AppLogger.error(e);

        } finally {
            // The retriever is released in every case to free native resources, and release errors
            // are logged rather than thrown.
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    AppLogger.error(e);
                }
            }
        }

    }

    @Override
    public void enableVideo() {
        this.isVideoEnabled = true;
    }

    @Override
    public void disableVideo() {
        this.isVideoEnabled = false;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {

    }

    @Override
    public void setMargin(CardElementMargin margin) {

    }

    @Override
    public void setVideoUrl(String videoUrl) {
        // Null is rejected at once, so once set, videoUrl is never null when Uri.parse reads it.
        if ( videoUrl == null ) {
            throw new RuntimeException("Video Url is NULL!");
        }
        this.videoUrl = videoUrl;
    }
}
