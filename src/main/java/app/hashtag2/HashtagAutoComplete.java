/*
 * Drives hashtag suggestions for a text input. The constructor creates a HashtagPresenter and
 * registers itself as that presenter's view. On input changes it asks the presenter to load
 * hashtags once a trigger text appears. When results come back, it turns them into strings and
 * installs a dropdown adapter on the AutoCompleteView. An optional Listener is told after every
 * input change.
 */
package app.hashtag2;

import com.valtevel.woworker.R;
import android.widget.ArrayAdapter;

import com.valtevel.woworker.beans.Hashtag;

import java.util.ArrayList;

import strings.StringDecoder;

public class HashtagAutoComplete implements HashtagView {

    private final HashtagPresenter presenter;
    private final AutoCompleteView view;

    /**
     * Cleared when a request starts and set again by each result. A failed load delivers a null
     * list, which resets hashtags too, so the next matching input retries.
     */
    private boolean needsLoad = true;
    private Listener listener;
    private ArrayList hashtags = null;
    private String defaultText = StringDecoder.decode(-9120116809457611408L);

    public HashtagAutoComplete(AutoCompleteView view) {
        this.view = view;
        presenter = new HashtagPresenterImpl(view.getContext());
        presenter.setView(this);
    }

    @Override
    public void showHashtags(ArrayList hashtags) {
        this.hashtags = hashtags;
        needsLoad = true;
        // A null list, sent on failure, leaves the current adapter in place.
        if (hashtags != null) {
            String[] data = new String[hashtags.size()];
            for (int i = 0; i < this.hashtags.size(); i++) {
                data[i] = ((Hashtag) this.hashtags.get(i)).getHashtag();
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(view.getContext(), R.layout.hashtag_dropdown_item, data);
            view.setAdapterAutoComplete(adapter);
        }
    }

    @Override
    public void setInitialText(String text) {
        defaultText = text;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onInputChanged() {
        String currentText = view.getValue();
        // Hashtags are requested only once, when the trigger text first appears
        if (hashtags == null && needsLoad && currentText.contains(StringDecoder.decode(-9120116813752578704L))) {
            needsLoad = false;
            presenter.requestHashtags(defaultText);
        }

        if(listener != null) {
            listener.onUpdate();
        }
    }
}
