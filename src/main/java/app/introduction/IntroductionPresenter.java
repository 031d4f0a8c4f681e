/*
 * Presenter contract for the introduction pager: loading, page tracking, state restore, the
 * next/finish button, dismissibility and service errors.
 */
package app.introduction;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseIntroduction;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface IntroductionPresenter {
  void start();

  void onIntroductionLoaded(ResponseIntroduction response);

  void onPageSelected(int position);

  void restoreState(Bundle savedInstanceState);

  void onNextClicked();

  boolean isDismissible();

  void errorService(HappyException e);
}
