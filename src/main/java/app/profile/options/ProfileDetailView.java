/*
 * Screen side of the profile option detail: header gradient, content and collapse, loading, alerts
 * and status, the action button, document display, download results and the list view the
 * sub-presenters fill. ProfileDetailPresenter calls it for the header, loading and results.
 */
package app.profile.options;

import androidx.recyclerview.widget.RecyclerView;

import app.view.BaseView;

import com.valtevel.woworker.beans.ObvoNix;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ProfileDetailView extends BaseView {
    void collapseHeader();

    void errorService(HappyException happyException);

    void showContent();

    void setHeaderGradient(String title, int[] colors);

    void setResultOk();

    void setLoading(boolean loading);

    void setActionButtonVisible(boolean visible);

    void setActionButtonTint(int color);

    void showDocument(ObvoNix obvoNix);

    void showResult(String filePath, String fileName);

    void showStatus(String message, int status);

    RecyclerView getRecyclerView();

    void showLoading(String message);

    void showAlert(String title, String message);
}
