package app.coworker;

import com.valtevel.woworker.beans.Coworker;

import app.presenter.BasePresenter;

/**
 * Sends follow/status requests; results reach the CoworkersPresenterContract set through setView.
 */
public interface CoworkersInteractor extends BasePresenter {

  /**
   * Results go only to this view; with none set, requests still run and their results are dropped.
   */
  void setView(CoworkersPresenterContract view);

  void sendCoworkerRequest(String userId, String coworkerId, Coworker coworker);

  /**
   * coworkerIds is passed to the URL builder as a single string.
   */
  void sendRequest(String userId, String coworkerIds);
}
