/*
 * Operations a presenter asks of its data layer; setView attaches the receiver of the results.
 */
package app.legal.ui;

import app.presenter.BasePresenter;

public interface LegalModelContract extends BasePresenter {

    void setView(LegalPresenterContract view);

    void fetchLegals();

    void acceptLegal(String id, boolean answer);

    void updateStatus(int position);
}
