/*
 * View contract for the introduction: set the adapter, move pages, label the next button, close,
 * show errors.
 */
package app.introduction;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface IntroductionScreen extends BaseView {
  void setAdapter(IntroductionPagerAdapter adapter);

  void goToPage(int nextPosition);

  void setNextButtonText(String message);

  void finishIntroduction();

  void errorService(HappyException e);
}
