package app.daycounter;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseDayCounter;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

/**
 * This class is responsible for managing the interaction between the DaysCounterModel and the DaysCounterView.
 * It retrieves data from the model and updates the view accordingly.
 */
public class DaysCounterPresenter implements DaysCounterListener {

    private final DaysCounterView view;
    private final DaysCounterSource model;
    private CompanyArea companyArea;
    private Category category;

    private DaysCounterAdapter adapter;
    private ResponseDayCounter counter;

    /**
     * Creates an instance of the presenter.
     *
     * @param view The view that this presenter will interact with.
     */
    public DaysCounterPresenter(DaysCounterView view) {
        this.view = view;
        this.model = new DaysCounterModel(view.getContext());
        this.model.setListener(this);
    }

    /**
     * This method updates the empty state of the view.
     * If the counter is null or empty, it sets the empty state to true.
     * Otherwise, it sets the empty state to false.
     */
    private void updateEmptyState() {
        // Emptiness covers both a missing response and a response with no items; a null list
        // inside a response would throw.
        boolean emptyState = (counter == null || counter.getList().isEmpty());
        view.setEmptyState(emptyState);
    }

    /**
     * This method updates the list of counter items in the view.
     * If the adapter is null, it creates a new adapter and sets it to the view.
     * Otherwise, it updates the data in the existing adapter.
     * It also calls the `updateEmptyState()` method to update the empty state of the view.
     */
    private void updateList() {

        if (adapter == null) {
            // The adapter is created once, with the current login, and later calls only replace
            // its data.
            adapter = new DaysCounterAdapter(view.getActivity(), counter.getList(), model.getLogin());
            view.setAdapter(adapter);
        } else {
            adapter.setData(counter.getList());
        }
        updateEmptyState();
    }

    /**
     * This method is called by the view when it wants to start loading the data.
     * It sets up the view's list and starts the loading process.
     * It also calls the `loadDayCounter()` method of the model to retrieve the data.
     * If the data is successfully retrieved, it updates the view's list.
     * If the data is not successfully retrieved, it calls the `updateEmptyState()` method to update the empty state of the view.
     */
    @Override
    public void load() {
        view.setupList();
        view.startLoading();

        // Without both area and category nothing is loaded and the empty state is not updated, so
        // the view keeps its loading indicator.
        if (companyArea != null && category != null) {
            // This returns only the cached value; the network result arrives later through
            // showCounter.
            ResponseDayCounter serverResponse = model.loadDayCounter(companyArea.getId(), category.getId());
            if (serverResponse != null) {
                this.counter = serverResponse;
                updateList();
            } else {
                updateEmptyState();
            }
        }
    }

    /**
     * This method is called by the model when it wants to show a message to the user.
     * It calls the `showMessage()` method of the view to display the message.
     *
     * @param message The message to be shown to the user.
     */
    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    /**
     * This method takes a bundle as an argument, and extracts the `CompanyArea` and `Category` objects from it.
     * It then assigns these objects to the presenter's fields.
     *
     * @param bundle The bundle containing the area and category.
     */
    @Override
    public void restoreState(Bundle bundle) {
        // A null bundle leaves area and category unset, which turns load and reload into
        // no-ops.
        if (bundle != null) {
            category = (Category) bundle.getSerializable(StringDecoder.decode(-9119910891545571984L));
            companyArea = (CompanyArea) bundle.getSerializable(StringDecoder.decode(-9119910930200277648L));
        }
    }

    /**
     * This method is called by the model when it wants to show a counter to the user.
     * It assigns the provided counter to the presenter's field and calls the `updateList()` method to update the view.
     *
     * @param counter The counter to be shown to the user.
     */
    @Override
    public void showCounter(ResponseDayCounter counter) {
        this.counter = counter;
        updateList();
    }

    /**
     * This method is called by the view when it wants to get the help message for a counter.
     * It retrieves the help message from the category object and returns it as a string.
     *
     * @return The help message for the category.
     */
    @Override
    public String getHelpMessage() {
        // Throws if the category was never restored from the bundle.
        return category.getHelpMsg();
    }

    /**
     * This method is called by the model when a service error occurs.
     * It takes a `HappyException` object as an argument, and calls the `errorService()` method of the view to handle the error.
     *
     * @param error The error that occurred.
     */
    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    /**
     * This method is called by the view when it wants to reload the data.
     * It calls the `loadDayCounter()` method of the model to reload the data, if the company area and category have been set.
     */
    @Override
    public void reload() {
        if (companyArea != null && category != null) {
            // The cached value returned here is ignored; the view updates only through the
            // callbacks.
            model.loadDayCounter(companyArea.getId(), category.getId());
        }
    }

    /**
     * This method is called by the model when the loading process has finished.
     * It calls the `finishLoading()` method of the view.
     */
    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
