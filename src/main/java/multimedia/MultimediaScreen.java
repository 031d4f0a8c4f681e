/*
 * Screen operations MultimediaPresenter relies on: per-mode titles, the grid's RecyclerView,
 * content or empty-message state, progress and errors, and launching intents.
 */
package multimedia;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface MultimediaScreen extends BaseView {
  void setTitle(int mode, String title);

  RecyclerView getRecyclerView();

  void errorService(HappyException exception);

  void showContent();

  void showEmptyMessage(String emptyListText);

  void openIntent(Intent intent);
  void showProgress(String message);
}
