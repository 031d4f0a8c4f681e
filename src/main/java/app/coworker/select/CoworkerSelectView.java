/*
 * View contract driven by the coworker selection presenter. It has the setup steps called from
 * load, accessors for the recycler, container and selected coworkers, and callbacks for progress,
 * errors, the guest warning, group detail and closing.
 */
package app.coworker.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

public interface CoworkerSelectView extends BaseView {

    void setupActionButton();

    void closeView();

    void setupSearch();

    void openGroupDetail();

    RecyclerView getRecyclerView();

    View getContainerView();

    void errorService(HappyException ex);

    void showGuestWarning();

    ArrayList getSelectedCoworkers();

    void addCoworker(Coworker clickedCoworker);

    void setupSelectedCoworkers();

    void setupList();

    void showProgress(String message);

    void onCreateDone();

    void onCreateError();
}
