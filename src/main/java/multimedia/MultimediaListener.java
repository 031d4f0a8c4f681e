/*
 * Callbacks through which MultimediaRepository reports to MultimediaPresenter: loaded pages,
 * service errors, and the start and end of loading.
 */
package multimedia;

import com.valtevel.woworker.dto.response.ResponseMultimedia;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MultimediaListener {
  void onEmpty();
  void onMultimediaLoaded(ResponseMultimedia multimedia);
  void errorService(HappyException exception);
  void finishLoading();
  void startLoading(String message, boolean canBlock);
}
