/*
 * Lists the UI operations FeedFragment provides: opening the survey, search and wall screens,
 * dialogs and popups, adapter and media setup, the empty state, autoplay state and error display.
 * It extends BaseView, and asFragment exposes the implementing fragment itself.
 */
package app.stories;

import app.autoplay.AutoplayStatus;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.feed.adapter.FeedAdapter;

import app.view.BaseView;

public interface FeedScreen extends BaseView {
    void openSurvey(Story story);

    Fragment asFragment();

    void openSearch(String query, String option);

    void showMediaMenu(View view, ArrayList mediaObjects);

    /**
     * FeedFragment treats the five strings as id, title, body and image URL, followed by a flag
     * passed to SharePopupView, whatever the parameter names here say.
     */
    void showShareDialog(View view, String title, String text, String image, String message, boolean permission);

    void setAdapter(FeedAdapter adapter);

    void showConfirmDialog();

    void showMediaObjects(ArrayList cachedMediaObjects);

    void errorService(HappyException he);

    void showEmptyState(boolean showEmpty);

    void showInfoDialog(String title, String message);

    void openWall(CompanyArea area);

    void confirmDeleteDocument(Document document);

    void updateAutoplay(AutoplayStatus autoplayEnabled);

    void showOptionsDialog(DialogInterface.OnClickListener onClickListener);

    void showMessage(String message);
}
