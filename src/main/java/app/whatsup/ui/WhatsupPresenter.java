/*
 * Holds the state of the whatsup screen between the view and the repository: the selected tab
 * index, the saved order option and the last whatsup response. initData loads the saved order and
 * has the view build its tabs. loadCached and the repository's onWhatsupLoaded callback both pass
 * a response through updateWhatsup, which decides whether the filter button shows. Choosing an
 * order in the options popup saves it through the repository and asks the view to reload the tab
 * content.
 */
package app.whatsup.ui;

import app.popup.PopupEntry;
import app.popup2.PopupOptionType;
import strings.StringDecoder;
import app.util.LanguageManager;
import app.whatsup2.ActivityResultListener;
import app.whatsup2.WhatsupDisplayChecker;

import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Keeps two separate values: tabIndex is the visible tab and orderOption is the saved option, 1 or
 * 2.
 */
public class WhatsupPresenter implements WhatsupPresenterContract {

    private final WhatsupRepository repository;
    private final TabsFragmentView view;

    private ResponseWhatsup whatsup;
    /**
     * Tab tags, not tab positions, are stored here, as set by the fragment's tab listener.
     */
    private int tabIndex = 0;
    /**
     * Whether the remote data still has to be requested.
     */
    private boolean loadPending = true;

    /**
     * Stays 1 until initData replaces it with the stored value.
     */
    private int orderOption = 1;



    /**
     * Creates presenter bound to the current {@link TabsFragmentView}.
     * @param view calling view
     */
    public WhatsupPresenter(TabsFragmentView view) {
        this.view = view;
        // The repository is built from the view's activity and linked back to this presenter, so
        // fetch results and errors arrive through onWhatsupLoaded and errorService.
        this.repository = new WhatsupRepositoryImpl(view.getActivity());
        this.repository.setPresenter(this);
    }


    private void updateWhatsup(ResponseWhatsup whatsup) {
        this.whatsup = whatsup;
        // The response is stored first so that showPopup later uses the same one.
        // WhatsupDisplayChecker's hasContent alone decides whether the filter is visible.
        WhatsupDisplayChecker displayChecker = new WhatsupDisplayChecker(this.view.getContext());
        boolean hasContent = displayChecker.hasContent(whatsup);
        this.view.setFilterVisible(hasContent);
    }

    private void selectOrder(int newValue) {
        // The value is saved before the field is updated and the view refreshed, so the reloaded
        // content sees the new option through both getOrderOption and the store.
        this.repository.saveOrderOption(newValue);
        orderOption = newValue;
        this.view.refreshContent();
    }

    private void onGroupOptionSelected( Bundle extras) {
        // The group order entry maps to 1 and the default entry to 2.
        selectOrder( 1);
    }

    private void onDefaultOptionSelected( Bundle extras) {
        selectOrder( 2);
    }

    @Override
    public int getOrderOption() {
        return orderOption;
    }

    @Override
    public void initData() {
        // The saved order is loaded before the tabs are built. setupTabs must come before
        // addDefaultTabs so the selection listener exists when the first tab is selected.
        orderOption = this.repository.getOrderOption();
        view.setupTabs();
        view.addDefaultTabs();
    }


    @Override
    public void onWhatsupLoaded( ResponseWhatsup response) {
        updateWhatsup(response);
    }

    @Override
    public void loadCached() {
        ResponseWhatsup cachedWhatsup = this.repository.loadCachedWhatsup();
        // A null cache result, from having no login or unparsable data, leaves the current
        // response and the filter state unchanged.
        if (cachedWhatsup != null) {
            updateWhatsup(cachedWhatsup);
        }
    }

    @Override
    public int getSelectedTab() {
        return tabIndex;
    }

    @Override
    public void loadOnce() {
        // The flag is cleared right after the request call, not on success, so later calls do
        // nothing even if the fetch failed or was skipped for lack of a login.
        if (loadPending) {
            repository.fetchWhatsup();
            loadPending = false;
        }
    }

    @Override
    public void errorService( HappyException happyException) {
        this.view.errorService(happyException);

    }

    @Override
    public void showPopup() {
        // Uses the last stored response, which is null if none has loaded yet. The activity is
        // cast to ActivityResultListener, so the host must implement it.
        new WhatsupDisplayChecker(this.view.getContext()).showIfNeeded(this.whatsup, (ActivityResultListener) this.view.getActivity());
    }

    @Override
    public void setSelectedTab(int position) {
        tabIndex = position;
    }

    @Override
    public void showOptions( View anchorView) {
        ArrayList<PopupEntry> menuItems = new ArrayList<>();

        // Group order saves 1 and default order saves 2, which matches the fallback in getOrderOption.
        menuItems.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_ORDER_GROUP,
                        LanguageManager.translate(StringDecoder.decode(-9120321121051882128L)),
                        StringDecoder.decode(-9120321185476391568L),
                        StringDecoder.decode(-9120321189771358864L),
                        AppUtils.primaryColor),
                PopupOptionType.OPTION_ORDER_GROUP,
                null,
                extras -> WhatsupPresenter.this.onGroupOptionSelected(extras)));
        menuItems.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_DEFAULT,
                        LanguageManager.translate(StringDecoder.decode(-9120321194066326160L)),
                        StringDecoder.decode(-9120321254195868304L),
                        StringDecoder.decode(-9120321258490835600L),
                        AppUtils.primaryColor),
                PopupOptionType.OPTION_DEFAULT,
                null,
                extras -> WhatsupPresenter.this.onDefaultOptionSelected(extras)));
        // The chosen order takes effect only when the popup invokes one of the two entries'
        // callbacks, which run selectOrder.
        view.showOptionsMenu(menuItems, anchorView);
    }
}
