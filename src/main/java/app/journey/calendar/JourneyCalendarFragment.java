/*
 * Hosts the journey calendar list and acts as the view for its presenter. onCreateView inflates
 * the binding before it creates and initializes the presenter. This order matters because
 * initialize calls setupLayoutManager and showAdapter, and both use the binding's RecyclerView.
 * Loading messages appear in a progress dialog that finishLoading dismisses, and errors go to the
 * hosting BaseActivity.
 */
package app.journey.calendar;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.JourneyCalendarFragmentBinding;
import app.dialogs.DialogUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.utils.exceptions.HappyException;

public class JourneyCalendarFragment extends BaseFragment implements JourneyCalendarView {

    private CalendarInteractorCallback presenter;
    private JourneyCalendarFragmentBinding binding;

    public static Fragment newInstance() {
        return new JourneyCalendarFragment();
    }

    @Override
    public void showMessage(String message) {
        // The message is set before the dialog is shown, so the dialog opens with the current
        // text.
        setDialogMessage(message);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException e) {
        // With no attached activity, the error is dropped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void setupLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void showAdapter(JourneyCalendarAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showJourneyDetail(String journeyCode, String journeyInfo) {
        DialogUtils.showMessageAlert((BaseActivity) getActivity(), journeyCode, journeyInfo);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.binding = JourneyCalendarFragmentBinding.inflate(inflater, container, false);

        // Each time the view is created, a new presenter is made, and with it a new interactor and
        // a new adapter.
        this.presenter = new CalendarPresenter(this);
        this.presenter.initialize();

        return this.binding.getRoot();
    }


}
