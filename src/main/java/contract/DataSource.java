package contract;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.favourites.FavouritesPresenterContract;

/**
 * Loads and deletes the user's favourites and reports to the presenter set with setPresenter.
 */
public interface DataSource {
    /**
     * Call before loadFavourites or deleteFavourite, since they report to this presenter.
     */
    void setPresenter(FavouritesPresenterContract presenter);

    void loadFavourites();

    void deleteFavourite(String destinationId, int type);

    ResponseLogin getUserData();
}
