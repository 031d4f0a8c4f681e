/*
 * Drives the introduction screen. start asks the model to load, and the loaded cards become a
 * pager adapter set on the view. onPageSelected stores a 1-based page number. onNextClicked uses
 * that number both to detect the last page and as the 0-based index of the next page.
 */
package app.introduction;

import app.util.LanguageManager;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseIntroduction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class IntroductionPresenterImpl implements IntroductionPresenter {

  private final IntroductionScreen view;

  private final IntroductionModel model;

  private int currentPage;

  private boolean allowDismiss;

  private ArrayList pages;

  public IntroductionPresenterImpl(IntroductionScreen view) {
    this.view = view;
    model = new IntroductionModelImpl(view.getContext());
    model.setPresenter(this);
  }

  @Override
  public void start() {
    model.loadIntroduction();
  }

  @Override
  public void onIntroductionLoaded(ResponseIntroduction response) {
    pages = response.getWorkingHourCards();
    IntroductionPagerAdapter adapter = new IntroductionPagerAdapter(
        view.getActivity(), pages
    );
    view.setAdapter(adapter);
  }

  @Override
  public void onPageSelected(int position) {
    // Stored 1-based: with 3 pages, selecting position 2 gives 3, which equals the size, so the
    // button shows the FINISH translation.
    currentPage = position + 1;

    String finishText = currentPage == pages.size() ? LanguageManager.translate("FINISH") : LanguageManager.translate("NEXT");

    view.setNextButtonText(finishText);
  }

  @Override public void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // The flag defaults to false when the key is absent, and stays false when no bundle is
      // given.
      allowDismiss = savedInstanceState.getBoolean("allow_dismiss", false);
    }
  }

  @Override public void onNextClicked() {
    // On the last page the viewed flag is saved before the screen closes.
    if (currentPage == pages.size()) {
      model.markIntroViewed();
      view.finishIntroduction();
    } else {
      // Because currentPage is 1-based, it is already the next 0-based index: on position 0 it is
      // 1, so goToPage(1) shows the second card.
      view.goToPage(currentPage);
    }
  }

  @Override
  public boolean isDismissible() {
    return allowDismiss;
  }

  @Override
  public void errorService(HappyException e) {
    view.errorService(e);
  }
}
