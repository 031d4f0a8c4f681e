/*
 * Steps each profile option sub-presenter offers: setup and adding its action button.
 */
package app.profile.options;

public interface ProfileActivityView {

    void initPresenter();
    void addActionButton();
}
