package app.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;

import image.Dimensions;

/**
 * The place of one video in a post, comment or viewer: its thumbnail with a play button, a
 * loading spinner and, where downloads are allowed, a download button. A player view is added
 * beneath these by its host (VideoPlayerRecyclerView finds the view by {@link #VIEW_ID}).
 */
public class VideoPlayerView extends ConstraintLayout {

    /**
     * Every instance sets this same id on itself, so a host looking it up by id gets the first
     * match in its subtree.
     */
    public static final int VIEW_ID = R.id.video_player_view;

    /**
     * Told when the download button is tapped.
     */
    public interface PlayerListener {
        void onDownload();
    }

    private ImageView thumbnail;
    private View playButton;
    private View loading;
    private View downloadButton;
    private PlayerListener playerListener;
    private String url;
    private String mimeType;
    private int videoWidth;
    private int videoHeight;

    public VideoPlayerView(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The layout is attached to this view, so the findViewById calls below search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.video_player_view, this, true);
        // This runs after the attribute constructor, so an android:id given in XML is replaced by
        // VIEW_ID.
        setId(VIEW_ID);
        thumbnail = findViewById(R.id.video_thumbnail);
        playButton = findViewById(R.id.video_play);
        loading = findViewById(R.id.video_loading);
        downloadButton = findViewById(R.id.video_download);
        // The listener is read on each tap, so it may be set or cleared at any time; a tap with
        // none set does nothing.
        downloadButton.setOnClickListener(v -> {
            if (playerListener != null) {
                playerListener.onDownload();
            }
        });
    }

    public ImageView getThumbnail() {
        return thumbnail;
    }

    public View getPlayButton() {
        return playButton;
    }

    public void showLoading() {
        loading.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(GONE);
    }

    public void showPlayButton() {
        playButton.setVisibility(VISIBLE);
    }

    public void hidePlayButton() {
        playButton.setVisibility(GONE);
    }

    /**
     * Playback is ready: the thumbnail makes way for the player view beneath it.
     */
    public void onPlayerReady() {
        // INVISIBLE keeps the thumbnail in the layout, so views constrained to it keep their
        // place; GONE would collapse it.
        thumbnail.setVisibility(INVISIBLE);
    }

    /**
     * Back to the thumbnail with its play button, as before any playback.
     */
    public void reset() {
        thumbnail.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
        loading.setVisibility(GONE);
    }

    /**
     * The video's address; its title describes the thumbnail.
     */
    public void setVideo(String url, String title) {
        // setSource also writes url, so whichever of the two is called last decides it.
        this.url = url;
        thumbnail.setContentDescription(title);
    }

    /**
     * The video's address and type, kept with the view.
     */
    public void setSource(String url, String mimeType) {
        this.url = url;
        this.mimeType = mimeType;
    }

    /**
     * With both sides known the view takes the video's aspect at its width.
     */
    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        // A new layout pass is needed for onMeasure to apply the new size.
        requestLayout();
    }

    /**
     * The download button shows only where the video may be downloaded.
     */
    public void setActiveDownload(boolean active) {
        downloadButton.setVisibility(active ? VISIBLE : GONE);
    }

    public void setPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero or negative side leaves the parent's height spec as it is.
        if (videoWidth > 0 && videoHeight > 0) {
            // Only the width's size is used, whatever its mode; the height is then forced EXACTLY
            // so the children measure to it.
            int height = Dimensions.heightForWidth(MeasureSpec.getSize(widthMeasureSpec), videoWidth, videoHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
