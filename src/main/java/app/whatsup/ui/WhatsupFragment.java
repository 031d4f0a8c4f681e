/*
 * Hosts the whatsup screen: a tab bar whose selected tab decides which NotificationsFragment goes
 * into mainContainer, plus a filter button and an order options menu. onCreateView creates the
 * binding before WhatsupPresenter, because initData calls back into setupTabs and addDefaultTabs,
 * which use the binding. Selecting a tab stores its tag as the presenter's tab index and then
 * commits a new child fragment that reads that index. The fragment is registered with
 * ValidationHub from onStart to onPause, and each check call posts a refresh of the current tab
 * fragment to the main thread.
 */
package app.whatsup.ui;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.FragmentWhatsupBinding;
import app.notifications.NotificationsFragment;
import app.popup.PopupDialogScreen;
import app.popup.PopupEntry;
import strings.StringDecoder;
import app.util.AppLogger;
import app.util.LanguageManager;
import app.validation.ValidationHub;
import app.validation.Validator;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class WhatsupFragment extends BaseFragment implements TabsFragmentView, NotificationTabsView, Validator {

    /**
     * The constant TAG.
     */
    private static final String TAG = StringDecoder.decode(-9120316924868833936L);
    /**
     * The Presenter.
     */
    private WhatsupPresenterContract presenter;
    /**
     * Fragment that shows the content of the selected tab.
     */
    private NotificationsFragment tabFragment;

    private FragmentWhatsupBinding binding;

    /**
     * New instance whatsup fragment.
     *
     * @return the whatsup fragment
     */
    public static WhatsupFragment newInstance() {
        return new WhatsupFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.whatsup_menu, menu);
        // getItem(0) takes the first item of whatsup_menu. Its icon is tinted with the primary
        // color and its title is translated at runtime.
        menu.getItem( 0).getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        menu.getItem( 0).setTitle(LanguageManager.translate(StringDecoder.decode(-9120316890509095568L)));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
         this.binding = FragmentWhatsupBinding.inflate(inflater, container,false);
        ConstraintLayout view = this.binding.getRoot();
        // Without this flag the host does not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
        // The presenter must be created after the binding, because initData immediately calls
        // setupTabs and addDefaultTabs, which use binding.tabs.
        presenter = new WhatsupPresenter(this);
        presenter.initData();
        return view;
    }

    private void onPopupClicked(View view) {
        presenter.showPopup();
    }

    /**
     * Commit tab fragment.
     */
    private void commitTabFragment() {
        // The new child fragment reads the tab index the presenter holds right now, so
        // setSelectedTab must run before this method. tabFragment is replaced even when the
        // fragment is not added.
        tabFragment = NotificationsFragment.newInstance(presenter.getSelectedTab());
        tabFragment.setAdapter(this);
        // The transaction is skipped when the fragment is not attached, because
        // getChildFragmentManager throws in that state.
        if (isAdded()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.mainContainer, tabFragment);
            try {
                // When not resumed, commitAllowingStateLoss avoids the exception a normal commit
                // throws after state has been saved. Any other IllegalStateException is logged
                // instead of crashing the app.
                if (resumed) {
                    ft.commit();
                } else {
                    ft.commitAllowingStateLoss();
                }
            } catch (IllegalStateException e) {
                AppLogger.logError(StringDecoder.decode(-9120316516846940816L), StringDecoder.decode(-9120316611336221328L), e);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem menuItem) {
        int menuItemId = menuItem.getItemId();

        // The getActivity check prevents a lookup on a detached fragment. The menu item's own view
        // becomes the anchor that positions the options popup.
        if (menuItemId == R.id.option_menu && getActivity() != null) {
            View anchorView = getActivity().findViewById(R.id.option_menu);
            presenter.showOptions(anchorView);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void setupTabs() {

        binding.tabs.setSelectedTabIndicatorColor(AppUtils.primaryColor);
        binding.tabs.setTabTextColors(ContextCompat.getColor(requireContext(),R.color.selector_text_color_black),
                AppUtils.primaryColor);
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getTag() != null) {
                    // Tags are the Integers set by addTab. A tab without a tag is ignored, so no
                    // fragment is committed for it.
                    int position = (int) tab.getTag();
                    WhatsupFragment.this.presenter.setSelectedTab(position);
                    WhatsupFragment.this.commitTabFragment();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void addDefaultTabs() {

        // The tab tagged 1 goes to position 0 and the tab tagged 0 goes to position 1, so tags
        // differ from positions. Selecting position 0 below fires onTabSelected with tag 1, which
        // commits the first fragment. This relies on setupTabs having already added the listener.
        addTab(1,
                AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120316748775174800L)),
                StringDecoder.decode(-9120316834674520720L)), 0);
        addTab(0, LanguageManager.translate(StringDecoder.decode(-9120316843264455312L)), 1);

        TabLayout.Tab tab = binding.tabs.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * title becomes the tab's tag and is read back as the tab index on selection. Passing false
     * keeps the new tab unselected and leaves selection to addDefaultTabs.
     */
    private void addTab(int title, String titleString, int position) {
        TabLayout.Tab tabData = binding.tabs.newTab();
        tabData.setTag(title);
        tabData.setText(titleString);
        binding.tabs.addTab(tabData, position, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reapplies the cached whatsup response, which also resets the filter button
        // visibility.
        presenter.loadCached();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onPause, not onStop, so the hub stops calling check as soon as
        // the fragment pauses.
        ValidationHub.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ValidationHub.unregister(this);
    }

    /**
     * Refreshes the content of the tab fragment.
     */
    private void onContentLoaded() {
        // Needs tabFragment, which is set only once commitTabFragment has run for a selected tab.
        tabFragment.refresh();
    }

    @Override
    public boolean check( String codeScanned, String text, int codeType) {

        // Posting to the main looper runs the refresh on the UI thread, whatever thread calls
        // check. The method returns false in every case.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            WhatsupFragment.this.onContentLoaded();
        });


        return false;
    }

    @Override
    public void refreshContent() {
        // Same precondition as onContentLoaded: a tab must have been selected so that tabFragment
        // exists.
        WhatsupFragment.this.tabFragment.loadNotifications();
    }

    @Override
    public int getSelectedTab()  {
        return this.presenter.getSelectedTab();
    }

    @Override
    public void showOptionsMenu(ArrayList<PopupEntry> menuItems, View anchorView) {
        // getContext is cast to Activity, so the fragment must be attached to an Activity host.
        new PopupDialogScreen((Activity) getContext(), anchorView).refreshOptions(menuItems);
    }

    @Override
    public void errorService(HappyException happyException) {
        // Errors are forwarded only while the fragment is attached, and the host must be a
        // BaseActivity for the cast to succeed.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(happyException);
        }
    }

    @Override
    public int getOrderOption() {
        return this.presenter.getOrderOption();
    }

    @Override
    public void requestData() {
        // The presenter requests remote data only on the first call, so repeated calls here have
        // no effect.
        this.presenter.loadOnce();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showLoading(String message) {
        setDialogMessage(message);
        showProgressDialog();
    }

    @Override
    public void setFilterVisible(boolean isVisible) {
        if (isVisible) {
            // A click opens the whatsup popup through the presenter. Hiding uses GONE, so the
            // button also gives up its layout space.
            binding.filterButton.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            binding.filterButton.setVisibility(View.VISIBLE);
            binding.filterButton.setOnClickListener(imageView -> {
                onPopupClicked(imageView);
            });
        } else {
            binding.filterButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTabCount(int count) {
        TabLayout.Tab tab = binding.tabs.getTabAt(0);

        if (tab != null) {
            // Only the first tab's text is rewritten. The count fills the placeholder of a
            // translated template, replacing the label that addDefaultTabs set.
            tab.setText(AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120316662875828880L)), String.valueOf(count)));
        }
    }
}
