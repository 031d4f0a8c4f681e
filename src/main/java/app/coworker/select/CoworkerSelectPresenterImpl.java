/*
 * Drives the coworker selection screen between CoworkerSelectView and a ShareRequestRepository
 * built from the view's context. load sets up the view and a CoworkerListController, whose
 * reported coworkers go through handleCoworker into the view. onConfirm reads the selected
 * coworkers back from the view and passes their ids, with selectedId, to the model. The model's
 * callbacks return through showProgress, finishLoading, errorService and dismiss.
 */
package app.coworker.select;

import strings.StringDecoder;

import android.os.Bundle;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.coworker.CoworkerListController;
import app.coworker.EmptyCoworkerListener;

public class CoworkerSelectPresenterImpl implements CoworkerSelectPresenter {

    private final CoworkerSelectView view;
    private final ShareRequestModel model;
    private CoworkerListController listController;
    /**
     * Holds the last text given to filterCoworkers or submitSearch; refreshSearch does not reapply
     * it while it is empty.
     */
    private String currentQuery;
    /**
     * Comes only from restoreState and is sent as the model's first argument; while it is null,
     * onConfirm opens the group detail instead of sending.
     */
    private String selectedId;
    /**
     * When false, a selection that contains a guest shows a warning instead of sending; it
     * defaults to true, and restoreState keeps true if the key is absent.
     */
    private boolean showGuests;

    public CoworkerSelectPresenterImpl(CoworkerSelectView view) {
        showGuests = true;
        this.view = view;
        this.model = new ShareRequestRepository(view.getContext());
        // Registering here lets the request callbacks reach this presenter before any request is
        // sent.
        this.model.attachPresenter(this);
        // refreshSearch calls length() on currentQuery, so it must be non-null before any search;
        // it is seeded from a StringDecoder constant.
        currentQuery = StringDecoder.decode(-9120025154855514768L);
    }

    /**
     * The list, selection and search are set up before the controller is created, since it uses
     * the recycler and container views.
     */
    @Override
    public void load() {
        view.setupList();
        view.setupSelectedCoworkers();
        view.setupSearch();
        view.setupActionButton();
        listController = new CoworkerListController(view.getActivity(), view.getRecyclerView(), model.getUserData(), 2);
        listController.setLoadingListener(view);
        // Each coworker the controller reports through the listener is passed to handleCoworker.
        listController.initWithProfile(
                view.getContainerView(),
                new EmptyCoworkerListener() {
                    @Override
                    public void onCoworker(Coworker coworker) {
                        handleCoworker(coworker);
                    }
                },
                StringDecoder.decode(-9120025240754860688L),
                false, StringDecoder.decode(-9120025245049827984L),
                false
        );
    }

    /**
     * Shows a loading indicator with the message.
     */
    @Override
    public void showProgress(String message) {
        view.showProgress(message);
    }

    @Override
    public void dismiss() {
        view.closeView();
    }

    @Override
    public boolean hasSelection() {
        return selectedId != null;
    }

    @Override
    public void restoreState(Bundle state) {
        // A null bundle leaves the constructor defaults: no selection and guests allowed.
        if (state != null) {
            selectedId = state.getString(StringDecoder.decode(-9120025159150482064L));
            showGuests = state.getBoolean(StringDecoder.decode(-9120025193510220432L), true);
        }
    }

    private void handleCoworker(Coworker coworker) {
        // Coworkers with any nonzero block type are ignored, so they never join the selection.
        if (coworker.getBlockType() == 0) {
            view.addCoworker(coworker);
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void onConfirm() {
        if (selectedId != null) {
            // Example: selectedId is set, one selected coworker is a guest and showGuests is
            // false, so the warning is shown. With showGuests true, the ids are sent anyway.
            if (hasGuest() && !showGuests) {
                view.showGuestWarning();
            } else {
                sendCoworkerIds();
            }
        } else {
            view.openGroupDetail();
        }
    }

    private boolean hasGuest() {
        ArrayList<Coworker> coworkers = view.getSelectedCoworkers();
        boolean guestFound = false;

        // The loop stops at the first guest; an empty selection returns false.
        for (int i = 0; i < coworkers.size() && !guestFound; i++) {
            if (coworkers.get(i).isGuest()) {
                guestFound = true;
            }
        }
        return guestFound;
    }

    private void sendCoworkerIds() {
        ArrayList<String> coworkerIds = new ArrayList<>();
        ArrayList<Coworker> coworkers = view.getSelectedCoworkers();

        // Ids keep the view's selection order; an empty selection still sends an empty list.
        for (Coworker coworker : coworkers) {
            coworkerIds.add(coworker.getId());
        }

        model.sendRequest(selectedId, coworkerIds);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void refreshSearch() {
        if (currentQuery.length() > 0) {
            listController.applyQuery(currentQuery, true);
        }
    }

    @Override
    public void filterCoworkers(String query) {
        currentQuery = query;
        // filterCoworkers passes false and submitSearch passes true as applyQuery's flag;
        // refreshSearch reuses the true form.
        listController.applyQuery(query, false);
    }

    @Override
    public void submitSearch(String query) {
        currentQuery = query;
        listController.applyQuery(query, true);
    }

}
