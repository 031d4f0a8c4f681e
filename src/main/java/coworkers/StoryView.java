/*
 * Callbacks that StoryPresenter uses to deliver lists, stories, loading state and errors, plus the
 * lifecycle and search-input hooks a screen calls on its presenter. CoworkerSelectPresenter
 * implements them.
 */
package coworkers;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.TextView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface StoryView {
    void errorService(HappyException error);

    void retrySearch();

    /**
     * CoworkerSelectPresenter shows this text as the loading message and ignores showLoading.
     */
    void startLoading(String id, boolean showLoading);

    void showCoworkers(ArrayList list);

    void showRefreshed();

    void finishLoading();

    void showStory(Story story);

    void showList(ArrayList list);

    void onEditorAction(TextView v, int actionId);

    void onCoworkerAssisted(Coworker coworker);

    void onListReady(ArrayList list);

    void restoreState(Bundle args);

    void start();

    TextWatcher createTextWatcher();

    ClearableEditText.OnClearListener createClearListener();
}
