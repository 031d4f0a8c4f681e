package app.daycounter;

import com.valtevel.woworker.dto.response.ResponseDayCounter;
import com.valtevel.woworker.dto.response.ResponseLogin;

/**
 * Contract for the counters data layer.
 * <p>
 * This interface defines the contract between the Model and the Presenter for the counter data source.
 * It specifies the methods that the Model must implement in order to fulfill the requirements
 * of the Presenter, such as loading data from a server or local cache.
 */
public interface DaysCounterSource {

    /**
     * This method retrieves the logged in user's information.
     *
     * @return A {@link ResponseLogin} object containing the user's login information, or null if the user is not logged in.
     */
    ResponseLogin getLogin();

    /**
     * This method sets the listener for the presenter to communicate with the model.
     *
     * @param presenter The presenter that will communicate with the model.
     */
    void setListener(DaysCounterListener presenter);

    /**
     * This method loads the counter data for an area and a category.
     *
     * @param areaId   The ID of the area for which to load the counter data.
     * @param categoryId The ID of the category for which to load the data.
     * @return A {@link ResponseDayCounter} object read from the cache, or null if there is none.
     */
    ResponseDayCounter loadDayCounter(String areaId, String categoryId);

}
