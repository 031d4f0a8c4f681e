/*
 * Runs a coworker picker screen by building a CoworkerListController over the view's RecyclerView
 * and passing each picked coworker back to the view. The logged-in user's data is read once in the
 * constructor and handed to the controller. restoreState must run before load, or a saved query
 * never reaches the search field or the controller. search only forwards to the controller, so
 * load must have run first.
 */
package app.coworkers;

import android.os.Bundle;

import app.coworker.CoworkerListController;
import app.coworker.EmptyCoworkerListener;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseLogin;

import strings.StringDecoder;

public class CoworkerPickerPresenterImpl implements CoworkerPickerPresenter {

    private final CoworkerPickerView view;
    private final UserDataProvider userProvider;

    /**
     * Null until load runs.
     */
    private CoworkerListController picker;
    private String query;

    private final ResponseLogin userData;

    public CoworkerPickerPresenterImpl(CoworkerPickerView view) {
        this.view = view;
        this.userProvider = new UserDataProviderImpl(view.getContext());
        // Read once, at construction, and passed to each controller that load builds.
        this.userData = userProvider.getUserData();
    }

    @Override
    public void load() {

        view.prepareList();
        // The restored query is used as search text and as the controller's starting query; it is
        // null if no state was restored.
        view.setupSearch(query);
        view.showLoading();

        // Each call to load builds a new controller, and search then forwards to that new one.
        picker = new CoworkerListController(
                view.getActivity(), view.getRecyclerView(), userData, 1, query);

        picker.setLoadingListener(view);
        picker.initWithSortMode(view.getContainerView(), new EmptyCoworkerListener() {

            @Override
            public void onCoworker(Coworker coworker) {
                // The controller may report null, and that is ignored rather than passed to the
                // view.
                if (coworker != null) {
                    view.onCoworkerSelected(coworker);
                }
            }

        }, StringDecoder.decode(-9120021907860238992L), false,
                StringDecoder.decode(-9120021912155206288L), 1);
    }

    @Override
    public void search(String query, boolean isKeyboardDown) {
        // Throws NullPointerException if called before load, because picker is still null.
        picker.applyQuery(query, isKeyboardDown);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A null state leaves query untouched, and a missing key falls back to a fixed default
            // string.
            query = savedInstanceState.getString(StringDecoder.decode(-9120021967989781136L), StringDecoder.decode(-9120021998054552208L));
        }
    }

}
