/*
 * Lists what a coworker picker screen gives its presenter: the container and RecyclerView the list
 * controller draws into, hooks for loading, progress and search setup, and the callback for a
 * picked coworker.
 */
package app.coworkers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;

import app.view.BaseView;

public interface CoworkerPickerView extends BaseView {

    View getContainerView();
    RecyclerView getRecyclerView();

    void showLoading();
    void showProgress(String message);
    void setupSearch(String query);
    void prepareList();

    void onCoworkerSelected(Coworker selected);

}
