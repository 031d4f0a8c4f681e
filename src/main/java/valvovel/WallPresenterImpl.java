/*
 * Drives the process wall. It holds the loaded response, which is split into pending, other and
 * completed lists, picks which list to show, filters it, and feeds it to a single ProcessAdapter.
 * onResume asks the repository for cached data and renders it only on the first resume; later data
 * comes through onProcessesLoaded, which renders again. renderTab is the shared step behind tab
 * changes, filter changes and refreshes. It creates the adapter on the first non-empty render and
 * reuses it afterwards.
 */
package valvovel;

import strings.StringDecoder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.dto.response.ResponseValvoVel;
import com.valtevel.woworker.ui.wall.process.ProcessListActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import expense.ExpenseFilter;

import app.processfilter.ActiveFilter;

import app.mvp.ResultHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class WallPresenterImpl implements WallPresenter
{

    // region Properties

    private final WallView view;
    /**
     * Built with the view's context and given this presenter, so its network callbacks come back
     * here.
     */
    private final WallRepository repository;

    private ProcessAdapter adapter;
    /**
     * Null until the repository returns cached data or a response arrives. computeTabIndex,
     * listForTab and buildFilterData read it without a null check.
     */
    private ResponseValvoVel processes;

    /**
     * Starts from a decoded default and is replaced by restoreState when arguments are present.
     */
    private String query = StringDecoder.decode(-9119835416085279376L);
    private boolean firstLoad = true;
    private ExpenseFilter filter = null;
    private int selectedTab = 0;

    // endregion

    // region Constructor

    public WallPresenterImpl(WallView view)
    {
        this.view = view;
        this.repository = new WallRepositoryImpl(view.getContext());
        this.repository.attachPresenter(this);
    }

    // endregion

    // region Initialization

    @Override
    public void initialize()
    {
        view.bindLabels();
        view.setupList();
    }

    @Override
    public void showLoading(String message)
    {
        this.view.showLoading(message);
    }

    @Override
    public void restoreState( Bundle args)
    {
        if (args != null)
        {
            // Falls back to a decoded default when the key is missing from the arguments.
            this.query = args.getString(StringDecoder.decode(-9119835420380246672L), StringDecoder.decode(-9119835471919854224L));
        }
    }

    @Override
    public void onResume()
    {
        // Returns the parsed cached response, or null, and also starts a network request whose
        // result arrives later.
        processes = this.repository.loadProcess(query);

        // Only the first resume renders the cached data. After that, updates come only through
        // onProcessesLoaded, which the repository calls just when the server reply differs from
        // the cache.
        if (this.firstLoad)
        {
            this.firstLoad = false;
            if (processes != null)
            {
                this.refresh();
            }
        }
    }

    // endregion

    // region Filtering

    @Override
    public void applyFilter( ExpenseFilter filter)
    {
        this.filter = filter;
        // The action row gets the new filter, then the current tab is drawn again with it.
        this.adapter.setFilter(filter);
        this.renderTab(this.selectedTab);
    }

    private ArrayList filterList(ArrayList list)
    {
        ArrayList filtered = new ArrayList();
        // A null or empty filter returns the input list itself, not a copy.
        ActiveFilter filter = (ActiveFilter) this.filter;
        if (filter == null || filter.isEmpty()) return list;

        // A criterion that is not set is skipped. For example, with text "pump" and a category
        // set, an item is kept only if its name or description contains "pump" and its category
        // matches.
        for ( Process item : (ArrayList<Process>) list)
        {
            // Every criterion that is set must match for the item to be kept.
            boolean matches = true;
            if (!TextUtils.isEmpty(filter.getText()))
            {
                matches = matches && this.matchesQuery(item, filter.getText());
            }
            if (filter.getCategory() != null)
            {
                matches = matches && this.matchesCategory(item, filter.getCategory());
            }
            if (filter.getSubcategory() != null)
            {
                matches = matches && this.matchesSubcategory(item, filter.getSubcategory());
            }

            if (matches)
            {
                filtered.add(item);
            }
        }

        return filtered;
    }

    private boolean matchesCategory( Process process,  BaseData categoryData)
    {
        // Both the category label and its id must be equal for a match.
        return categoryData.getValue().equals(process.getCategoryType())
                && categoryData.getKey().equals(process.getCategoryTypeId());
    }

    private boolean matchesSubcategory( Process process,  BaseData subcategoryData)
    {
        return subcategoryData.getValue().equals(process.getSubcategoryType())
                && subcategoryData.getKey().equals(process.getSubcategoryTypeId());
    }

    /**
     * Uses String.contains, so matching is case-sensitive.
     */
    private boolean matchesQuery( Process process, String searchQuery)
    {
        // Checks whether the name or the description contains the search text.
        return (!TextUtils.isEmpty(process.getName()) && process.getName().contains(searchQuery))
                || (!TextUtils.isEmpty(process.getDescription()) && process.getDescription().contains(searchQuery));
    }

    private void clearFilter()
    {
        // Reached from the action row's dismiss callback. It resets the filter in both the
        // presenter and the adapter, then draws the current tab without filtering.
        filter = null;
        adapter.setFilter(null);
        renderTab(selectedTab);
    }

    @Override
    public void errorService(HappyException exception)
    {
        this.view.errorService(exception);
    }

    // endregion

    // region Delete & Open

    @Override
    public void deleteProcess(Process process)
    {
        this.repository.deleteProcess(process);
    }

    @Override
    public void finishLoading()
    {
        this.view.finishLoading();
    }

    private void confirmDelete( Process process)
    {
        // Only asks for confirmation; the delete request is sent once the user confirms, through
        // deleteProcess.
        this.view.showDeleteDialog(process);
    }

    @Override
    public void openProcess( Process process)
    {
        this.openDetail(process);
    }

    private void openDetail(Process process)
    {
        view.openDetail(process);
    }

    // endregion

    // region Data loading callback

    @Override
    public void onProcessesLoaded(ResponseValvoVel response)
    {
        // Replaces the data and picks the tab again, so the tab shown can change after a reload.
        this.processes = response;
        this.refresh();
    }

    // endregion

    // region Tab management

    private void refresh()
    {
        int tabIndex = this.computeTabIndex();
        this.view.showSelectedTab(tabIndex);
        this.renderTab(tabIndex);
    }

    /**
     * Picks the first non-empty list in the order pending (0), other (1), completed (2), and falls
     * back to 0 when all are empty. For example, empty pending and other lists with three
     * completed give 2.
     */
    private int computeTabIndex()
    {
        int index = 0;

        if (processes.getPending().isEmpty())
        {
            if (processes.getOther().isEmpty())
            {
                if (!processes.getCompleted().isEmpty())
                {
                    index = 2;
                }
            } else
            {
                index = 1;
            }
        }

        return index;
    }

    @Override
    public void selectTab(int index)
    {
        this.renderTab(index);
    }

    private void renderTab(int index)
    {
        // Stored before rendering so that later filter changes draw the same tab again.
        this.selectedTab = index;
        ArrayList list = this.listForTab(index);

        // When the list is empty, the adapter is neither created nor updated, so it keeps its old
        // items while it is hidden.
        if (list.isEmpty())
        {
            view.showEmpty();
        } else
        {
            view.showList();

            if (adapter == null)
            {
                WallPresenterImpl self = this;
                // Action buttons are shown only when the host activity is a ProcessListActivity.
                adapter = new ProcessAdapter(
                        list,
                        index,
                        v -> self.onProcessTap(v),
                        v -> self.onProcessDelete(v),
                        this.isProcessListScreen(),
                        v -> self.onFilterClick(v),
                        v -> self.onClearFilterClick(v)
                );
                this.view.setAdapter(adapter);
            } else
            {
                adapter.updateItems(list, index);
            }
        }
    }

    private ArrayList listForTab(int index)
    {
        ArrayList pending = new ArrayList();
        // Any index outside 0 to 2 leaves this empty list, which then renders the empty view.
        ArrayList toReturn = pending;

        if (index == 0)
        {
            toReturn = processes.getPending();
        }

        if (index == 1)
        {
            toReturn = processes.getOther();
        }

        if (index == 2)
        {
            toReturn = processes.getCompleted();
        }

        return this.filterList(toReturn);
    }

    private boolean isProcessListScreen()
    {
        return this.view.getActivity() instanceof ProcessListActivity;
    }

    private void onFilterClick(View view)
    {
        this.openFilter();
    }

    private void openFilter()
    {
        this.view.showFilter(filter, this.buildFilterData());
    }

    /**
     * Builds the data for the filter screen from all three lists: one entry per category id, and
     * for each category a list of its distinct subcategories by id. Processes missing either id
     * are skipped. For example, two processes in category A with subcategory x give one category
     * and the list [x].
     */
    private ResultHolder buildFilterData()
    {
        HashMap<String, BaseData> categories = new HashMap();
        HashMap<String, ArrayList<BaseData>> subcategories = new HashMap();
        ArrayList allProcesses = new ArrayList();
        allProcesses.addAll(processes.getCompleted());
        allProcesses.addAll(processes.getOther());
        allProcesses.addAll(processes.getPending());

        for ( Process process : (ArrayList<Process>) allProcesses)
        {
            if (TextUtils.isEmpty(process.getCategoryTypeId()) || TextUtils.isEmpty(process.getSubcategoryTypeId()))
            {
                continue;
            }

            if (!categories.containsKey(process.getCategoryTypeId()))
            {
                categories.put(process.getCategoryTypeId(), new BaseData(process.getCategoryTypeId(), process.getCategoryType()));
            }

            // This fresh list is only used when the category is new. Otherwise the existing list
            // is found and appended to in place.
            ArrayList<BaseData> subcategoryList = new ArrayList();

            if (subcategories.containsKey(process.getCategoryTypeId()))
            {
                ArrayList<BaseData> existingList = subcategories.get(process.getCategoryTypeId());
                if (existingList != null)
                {
                    subcategoryList = existingList;
                }
            } else
            {
                subcategories.put(process.getCategoryTypeId(), subcategoryList);
            }

            boolean exists = false;
            for ( BaseData sub : subcategoryList)
            {
                if (sub.getKey().equals(process.getSubcategoryTypeId()))
                {
                    exists = true;
                    break;
                }
            }

            if (!exists)
            {
                subcategoryList.add(new BaseData(process.getSubcategoryTypeId(), process.getSubcategoryType()));
            }
        }

        // Category order follows HashMap iteration, so it is not fixed.
        ArrayList<BaseData> categoryList = new ArrayList(categories.values());
        return new ResultHolder(categoryList, subcategories);
    }

    private void onClearFilterClick(View view)
    {
        this.clearFilter();
    }

    private void onProcessTap(View view)
    {
        // The tag is set by the adapter's onItemClicked before this listener runs.
        Process process = (Process) view.getTag();
        this.openDetail(process);
    }

    private void onProcessDelete(View view)
    {
        // Expects the tag of the tapped action view to hold the process.
        Process process = (Process) view.getTag();
        this.confirmDelete(process);
    }

    // endregion
}
