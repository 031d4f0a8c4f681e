/*
 * Hosts the working-hours tabs and their view pager, and leaves all data work to a presenter
 * created in onCreateView. The presenter calls back into addTab, setupPager, setHideReminder and
 * the loading and error methods. This fragment keeps the tab strip and the pager in step: choosing
 * a tab moves the pager to the page index stored in the tab's tag, and swiping selects the tab at
 * the new position. The settings menu item opens the settings screen with the last reminder flag,
 * and each resume asks the presenter to refresh the pages.
 */
package workinghours;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.databinding.FragmentWorkingHoursTabsBinding;
import app.databinding.TabTitleBinding;

import app.util.LanguageManager;

import app.workhours.dialog.WorkingHoursListener;

import app.view.BaseView;

import strings.StringDecoder;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailTabsActivity;
import com.valtevel.woworker.ui.working_hours.wh_settings.WorkingHoursSettingsActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WorkingHoursTabsFragment extends BaseFragment implements BaseView {
    private WorkingHoursPresenter presenter;
    private FragmentWorkingHoursTabsBinding binding;
    /**
     * Must be set through newInstance or setHelper before the view is created, because
     * onCreateView hands it to the presenter.
     */
    private WorkingHoursListener helper;
    MenuItem settingsItem;
    private boolean showOptionsMenu;
    private boolean openDetailOnStart;
    /**
     * False until the presenter delivers a status, and passed to the settings screen.
     */
    private boolean hideReminder;

    private void openDetailTabs() {
        // Only a WorkingHoursDetailTabsActivity host gets its toolbar set up, and any other host
        // is left alone.
        if (getActivity() != null && (getActivity() instanceof WorkingHoursDetailTabsActivity)) {
            ((WorkingHoursDetailTabsActivity) getActivity())
                    .setupToolbar();
        }
    }

    // The tab strip is only shown when there is more than one tab
    private void updateTabVisibility() {

        int visibility = (this.binding.tabLayout.getTabCount() > 1) ? View.VISIBLE : View.GONE;

        // Visibility is written only when it changes.
        if (visibility != this.binding.tabLayout.getVisibility()) {
            this.binding.tabLayout.setVisibility(visibility);
        }
    }

    public void showLoading(String message) {
        // The message is set before the dialog is shown so that it appears with it.
        setDialogMessage(message);
        showProgressDialog();
    }

    private void selectPage(int position) {
        this.binding.viewPager.setCurrentItem(position);
    }

    public static WorkingHoursTabsFragment newInstance(boolean z, WorkingHoursListener workingHoursListener, boolean z2) {
        WorkingHoursTabsFragment workingHoursTabsFragment = new WorkingHoursTabsFragment();
        // Both flags go into the arguments bundle, which the framework keeps when it recreates the
        // fragment.
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(-9120000364304282256L), z2);
        bundle.putBoolean(StringDecoder.decode(-9120000445908660880L), z);
        workingHoursTabsFragment.setHelper(workingHoursListener);
        workingHoursTabsFragment.setArguments(bundle);
        return workingHoursTabsFragment;
    }

    public void addTab(int position, String title, boolean selected) {
        // The check uses the tab index, so a position that is already filled, or a detached
        // fragment, makes the call a no-op. The tab is tagged with its position, which
        // onTabSelected later passes to the pager.
        if (binding.tabLayout.getTabAt(position) == null && isAdded()) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setTag(position);

            TabTitleBinding tabBinding = TabTitleBinding.inflate(getLayoutInflater(), null, false);
            tabBinding.title.setText(title.toUpperCase());
            // Tab 0 starts in the primary color and the other tabs start greyed, to match tab 0
            // being the initial selection.
            tabBinding.title.setTextColor(position == 0 ? AppUtils.primaryColor : androidx.core.content.ContextCompat.getColor(requireContext(), R.color.switch_disabled));
            tabBinding.title.setMaxLines(3);
            tabBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tab.setCustomView(tabBinding.getRoot());

            this.binding.tabLayout.addTab(tab, selected);
            updateTabVisibility();
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding must exist before the presenter is built, because the presenter's
        // constructor calls addTab.
        this.binding = FragmentWorkingHoursTabsBinding.inflate(getLayoutInflater(), viewGroup, false);
        if (getArguments() != null) {
            this.openDetailOnStart = getArguments().getBoolean(StringDecoder.decode(-9120000518923104912L));
            this.showOptionsMenu = getArguments().getBoolean(StringDecoder.decode(-9120000591937548944L));
        }
        // onCreateOptionsMenu runs only when this flag is true.
        setHasOptionsMenu(this.showOptionsMenu);
        this.presenter = new WorkingHoursPresenter(this, this.helper);
        if (this.openDetailOnStart) {
            openDetailTabs();
        }


        // Tab 0 exists here only because the presenter's constructor added it. Without it,
        // getTabAt(0) would return null.
        this.binding.tabLayout.getTabAt(0)
                .select();
        this.binding.tabLayout.setSelectedTabIndicatorColor(AppUtils.primaryColor);
        this.binding.tabLayout.setTabTextColors(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.switch_disabled), AppUtils.primaryColor);

        this.binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The grey applied here matches the unselected color set in addTab.
                if (tab.getCustomView() != null) {
                    ((TextViewCF) tab.getCustomView()
                            .findViewById(R.id.tv_tab_title)).setTextColor(WorkingHoursTabsFragment.this.getResources().getColor(R.color.switch_disabled));
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ((TextViewCF) tab.getCustomView().findViewById(R.id.tv_tab_title))
                            .setTextColor(AppUtils.primaryColor);
                }
                // The tag, not the tab's index, decides which page is shown.
                selectPage(((Integer) tab.getTag()).intValue());
            }
        });
        return this.binding.getRoot();
    }

    public void errorService(HappyException happyException) {
        // The host activity must be a BaseActivity, or the cast fails.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(happyException);
        }
    }

    public void setupPager(WorkingHoursPagerAdapter workingHoursPagerAdapter) {
        this.binding.viewPager.setAdapter(workingHoursPagerAdapter);
        // With at most three pages, a limit of 2 keeps every page alive whichever one is shown.
        this.binding.viewPager.setOffscreenPageLimit(2);
        this.binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Skipping a tab that is already selected stops the tab-to-page-to-tab round trip
                // after one pass.
                if (position != WorkingHoursTabsFragment.this.binding.tabLayout.getSelectedTabPosition()) {
                    TabLayout.Tab tab = WorkingHoursTabsFragment.this.binding.tabLayout.getTabAt(position);
                    if (tab != null) {
                        tab.select();
                    }
                }
            }
        });
        // Starts on the first page, in line with tab 0 being selected.
        this.binding.viewPager.setCurrentItem(0);
    }

    public void setHideReminder(boolean hideReminder) {
        this.hideReminder = hideReminder;
    }

    public void setHelper(WorkingHoursListener workingHoursListener) {
        this.helper = workingHoursListener;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The item uses id 1, which onOptionsItemSelected matches through settingsItem.
        this.settingsItem = menu.add(0, 1, 1, LanguageManager.translate(StringDecoder.decode(-9120000673541927568L)));
        // The title is then replaced with a translated string colored in full with the primary
        // color, and the icon is tinted with the same color.
        SpannableString spannableString = new SpannableString(LanguageManager.translate(StringDecoder.decode(-9120000712196633232L)));
        spannableString.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), 0, spannableString.length(), 0);
        this.settingsItem.setIcon(R.drawable.ic_wh_settings);
        this.settingsItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        this.settingsItem.setTitle(spannableString);
        this.settingsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // settingsItem is null until the menu is created, so no match is possible before then.
        if (this.settingsItem != null && menuItem.getItemId() == this.settingsItem.getItemId()) {
            Bundle bundle = new Bundle();
            // Passes the reminder flag from the last status, which is false if no status has
            // arrived.
            bundle.putBoolean(StringDecoder.decode(-9120000750851338896L), this.hideReminder);
            if (getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), WorkingHoursSettingsActivity.class).putExtras(bundle));
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the stored config to the pages on every resume. The call does nothing until
        // pages exist.
        this.presenter.refresh();
    }
}
