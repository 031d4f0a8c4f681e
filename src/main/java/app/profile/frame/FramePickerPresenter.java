/*
 * Runs the profile frame picker. It reads the frame URI, preview size and an auto-load flag from
 * the intent, passes them to the view, and asks a UserDataPresenter for the frame list. When
 * frames arrive, it builds one FrameItemView per frame, led by a "no frame" entry that starts
 * selected. Tapping an item marks only that item selected; the no-frame item hides the preview
 * image, and any other item shows it and loads the frame's URL into it.
 */
package app.profile.frame;

import frames.FrameItemView;

import app.media.ImageLoader;
import app.util.LanguageManager;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

public class FramePickerPresenter implements FramePickerListener {
    
    private final FramePickerView view;
    private final UserDataContract presenter;
    /**
     * Holds every item view built so far; selectFrame walks this list so exactly one item is
     * selected.
     */
    private ArrayList frameViews = new ArrayList();
    private Uri frameUri;
    private int width;
    private int height;
    private boolean autoLoad;

    /**
     * The presenter is attached before loadFrames so results reach onFramesLoaded; without the
     * auto-load extra, nothing is requested here.
     */
    public FramePickerPresenter(FramePickerView view, Intent intent) {
        this.view = view;
        this.presenter = new UserDataPresenter(view.getContext());
        this.presenter.attachView(this);
        readIntentExtras(intent);
        this.view.setFrameUri(frameUri);
        this.view.setPreviewSize(width, height);
        if (autoLoad) this.presenter.loadFrames();
    }

    public Uri getFrameUri() {
        return frameUri;
    }

    private void onEmptyFrameClick(View view) {
        this.view.getPreviewImage().setVisibility(View.INVISIBLE);
        selectFrame((FrameItemView) view);
    }

    private void onFrameClick(ProfileFrame frame, View view) {
        this.view.getPreviewImage().setVisibility(View.VISIBLE);
        selectFrame((FrameItemView) view);
        // When the view has no activity, the image load is skipped, but the visibility and
        // selection still change.
        if (this.view.getActivity() != null) {
            ImageLoader.with(this.view.getActivity().getApplicationContext())
                    .load(frame.getUrl())
                    .into(this.view.getPreviewImage());
        }
    }

    private void readIntentExtras(Intent intent) {
        frameUri = (Uri) intent.getParcelableExtra(StringDecoder.decode(-9120010186894488208L));
        // Missing size extras default to 0, and a missing auto-load extra defaults to false.
        width = intent.getIntExtra(StringDecoder.decode(-9120010204074357392L), 0);
        height = intent.getIntExtra(StringDecoder.decode(-9120010259908932240L), 0);
        autoLoad = intent.getBooleanExtra(StringDecoder.decode(-9120010315743507088L), false);
    }

    private void selectFrame(FrameItemView frameView) {
        for (FrameItemView view : (ArrayList<FrameItemView>) frameViews) {
            // Compares by reference, so selecting one view clears all the others.
            view.setFrameSelected(view == frameView);
        }
    }
    
    @Override
    public void onFramesLoaded(ArrayList frames) {
        
        // A synthetic "no frame" entry goes first and the empty view is shown; with an empty list
        // nothing is shown and nothing is added.
        if (frames.size() > 0) {
            view.showEmptyView();
            ProfileFrame frame = new ProfileFrame();
            frame.setEmptyFrame(true);
            frame.setName(LanguageManager.translate(StringDecoder.decode(-9120010362988147344L)));
            frames.add(0, frame);
        }

        for (ProfileFrame frame : (ArrayList<ProfileFrame>) frames) {
            FrameItemView frameItem = new FrameItemView(view.getActivity(), frame);
            frameViews.add(frameItem);
            if (frame.isEmptyFrame()) {
                frameItem.setOnClickListener(view -> onEmptyFrameClick(view));
                // The empty frame is the first entry, so it starts selected; later entries do not
                // change that selection.
                selectFrame(frameItem);
            } else {
                frameItem.setOnClickListener(view -> onFrameClick(frame, view));
            }
            view.addFrameView(frameItem);
        }
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }
}
