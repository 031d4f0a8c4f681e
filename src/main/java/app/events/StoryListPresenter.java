/*
 * Presenter for the story list: it loads stories by category, status and type, searches them with
 * filters, and attaches an EventsPresenterContract as its view.
 */
package app.events;

import app.presenter.BasePresenter;

import java.util.ArrayList;

public interface StoryListPresenter extends BasePresenter {
    void loadStories(String category, int status, int type);
    ArrayList searchStories(String text, int filterType, int status, boolean calendar);
    void attachView(EventsPresenterContract view);
}
