package multimedia;

import app.presenter.BasePresenter;

public interface MultimediaModel extends BasePresenter {

  void setListener(MultimediaListener listener);

  String readCachedList(String folderId);

  /**
   * hideLoading true suppresses the loading indicator for this request.
   */
  void loadMultimedia(boolean hideLoading, String folderId, int page, int pageSize, boolean refresh);
}
