package app.whatsup.ui;

import com.valtevel.woworker.dto.response.ResponseWhatsup;

/**
 * Data source for the whatsup screen; results come back through the presenter passed to setPresenter.
 */
public interface WhatsupRepository {

    ResponseWhatsup loadCachedWhatsup();

    void fetchWhatsup();

    /**
     * The persisted option value; 1 when nothing valid is stored.
     */
    int getOrderOption();

    void saveOrderOption( int newValue);

    void setPresenter(WhatsupPresenterContract listener);
}
