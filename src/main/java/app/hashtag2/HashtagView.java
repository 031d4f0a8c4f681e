/*
 * Callbacks the presenter uses to deliver hashtags, plus input and listener hooks.
 */
package app.hashtag2;

import java.util.ArrayList;

public interface HashtagView {

    void showHashtags(ArrayList hashtags);
    void setInitialText(String text);
    void setListener(Listener listener);
    void onInputChanged();
}
