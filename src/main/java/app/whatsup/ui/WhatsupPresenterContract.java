package app.whatsup.ui;

import android.view.View;

import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * What WhatsupFragment and WhatsupRepositoryImpl ask of WhatsupPresenter, which implements it.
 */
public interface WhatsupPresenterContract {
    /**
     * Handles "whatsup" success responses from the server.
     * @param response parsed response
     */
    void onWhatsupLoaded( ResponseWhatsup response);

    /**
     * Shows whatever is cached, and does nothing when there is no cache.
     */
    void loadCached();

    void showOptions(View anchorView);
    /**
     * @return currently selected tab index
     */
    int getSelectedTab();

    /**
     * Fetches remote data only on the first call made on this instance.
     */
    void loadOnce();
    /**
     * The index getSelectedTab reports.
     */
    void setSelectedTab(int tabIndex);
    /**
     * Returns the saved list order option, 1 or 2.
     */
    int getOrderOption();

    void initData();

    void showPopup();

    /**
     * WhatsupRepositoryImpl calls this for failed whatsup requests, and only while a presenter is
     * attached.
     */
    void errorService(HappyException happyException);

}
