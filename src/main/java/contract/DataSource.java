package contract;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.favourites.FavouritesPresenterContract;

/**
 * Loads and deletes the user's favourites and reports to the presenter set with setView.
 */
public interface DataSource {
    void setView(FavouritesPresenterContract view);

    void loadFavourites();

    void deleteFavourite(String destinationId, int type);

    ResponseLogin getUserData();
}
