/*
 * Model contract: wire a presenter, load the introduction, record it viewed.
 */
package app.introduction;

public interface IntroductionModel {
  void setPresenter(IntroductionPresenter presenter);

  void loadIntroduction();

  void markIntroViewed();
}
