/*
 * Presenter for the Whatsup screen, working between a WhatsupView and a WhatsupStoreImpl. The
 * constructor binds the store back to this presenter, so the store's fetch result returns through
 * onWhatsupReceived. load shows progress, routes the current area to a category, title or area
 * list, then asks the store to refresh. Restored state (area, flags, category id, share content)
 * decides which category opens. The area must be set or restored before load, getGroupedCategories
 * or findCategory, because those calls dereference it.
 */
package app.whatsup;

import workstatus.ui.ActivityHost;
import app.comment.ItemListener;
import app.util.LanguageManager;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;
import java.util.ArrayList;
import java.util.HashMap;

class WhatsupPresenterImpl implements WhatsupPresenter {

    private final WhatsupView view;
    private final WhatsupStore store;
    private CompanyArea area;
    private boolean activeTab;
    private boolean defaultChat;
    private boolean defaultDocuments;
    private int categoryId;
    private HashMap categoryMap;
    private ItemListener shareContent;

    public WhatsupPresenterImpl(WhatsupView view) {
        this.view = view;
        this.store = new WhatsupStoreImpl(view.getContext());
        // The back-reference must be set before load triggers a refresh, or the store drops the
        // result.
        this.store.setPresenter(this);
        // Fills the map of virtual categories that openArea looks up by area id.
        initCategoryMap();
    }

    @Override
    public void load() {
        view.showLoading();
        openArea();
        store.refreshWhatsup();
    }

    @Override
    public ResponseNotifications getNotifications() {
        return store.loadNotifications();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The keys must match the ones used when the Bundle was saved. A null Bundle leaves the
        // defaults: null area, false flags, categoryId 0 and no share content.
        if (savedInstanceState != null) {
            area = (CompanyArea) savedInstanceState.getSerializable("area");
            activeTab = savedInstanceState.getBoolean("activeTab");
            defaultChat = savedInstanceState.getBoolean("defaultChat");
            defaultDocuments = savedInstanceState.getBoolean("defaultDocuments");
            categoryId = savedInstanceState.getInt("category_id");
            shareContent = (ItemListener) savedInstanceState.getSerializable("share_content");
        }
    }

    @Override
    public String readSessionKey() {
        return store.readSessionKey();
    }

    @Override
    public void setArea(CompanyArea companyArea) {
        this.area = companyArea;
    }

    @Override
    public void onWhatsupReceived(ResponseWhatsup responseWhatsup) {
        // Evaluated before the listener check; it only decides whether showStatus runs.
        boolean isShare = view.isSharedWhatsup(responseWhatsup);
        ActivityHost listener = view.getWhatsupListener();

        if (listener != null) {
            listener.showWhatsup(responseWhatsup);
            ResponseWorkingHoursStatus status = responseWhatsup.getWorkingHoursStatus();
            if (status != null) {
                // An introduction value of 1 means the working-hours intro is enabled; any other
                // value disables it.
                boolean introEnabled = status.getIntroduction() == 1;
                store.saveWorkingHoursIntro(introEnabled, status.getWorkingHoursConfig());
                // The config screen opens only when no interval is set, the intro is enabled and
                // the intro has not been viewed yet.
                if (status.getInterval() == null && introEnabled && !store.isWorkingHoursIntroViewed()) {
                    view.showWorkingHoursConfig();
                }
                // The status is always updated, but it is displayed only for a non-shared
                // response.
                listener.updateStatus(responseWhatsup.getWorkingHoursStatus());
                if (!isShare) {
                    listener.showStatus(responseWhatsup.getWorkingHoursStatus());
                }
            }
        }
    }

    @Override
    public boolean isDefaultDocuments() {
        return defaultDocuments;
    }

    @Override
    public ResponseLogin getUserData() {
        return store.getUserData();
    }

    @Override
    public CompanyArea getArea() {
        return area;
    }

    @Override
    public void showStartScreen() {
        // Users at access level 1 skip the intro; all other users, including a missing user, see
        // it.
        if (store.shouldShowWorkingHoursIntro()) {
            view.showWorkingHoursIntro();
        } else {
            view.showHome();
        }
    }

    @Override
    public ArrayList getGroupedCategories() {
        return area.groupingCategories(store.shouldShowNotifications());
    }

    @Override
    public ItemListener getShareContent() {
        // Share content is returned only while neither the item nor the store's intent flag marks
        // it consumed.
        return (shareContent != null && !isShareConsumed(shareContent)) ? shareContent : null;
    }

    @Override
    public void clearDefaultDocuments() {
        defaultDocuments = false;
    }

    @Override
    public Category getCategoryForUser() {
        ResponseLogin userData = store.getUserData();
        // The int id is looked up as a string, so an id never restored becomes "0". The result is
        // null when no user is stored.
        return userData != null ? userData.getCompany().getCategoryById(String.valueOf(categoryId)) : null;
    }

    @Override
    public Category findCategory(String id) {
        return area.findCategoryById(id);
    }

    private void openArea() {
        // With no sub-areas, the resolved category opens directly. Otherwise the virtual category,
        // the title, or the area list is shown, checked in that order.
        if (isIndividualWithoutAreas()) {
            String catId = resolveCategoryId();
            view.openCategory(catId, area.getId());
        } else {
            // Map keys are strings such as "-8", so an area with id "-8" shows that virtual
            // category.
            Category virtualCategory = (Category) categoryMap.get(area.getId());
            if (virtualCategory != null) {
                view.showCategory(virtualCategory);
            } else if (area.isIndividual()) {
                view.showTitle(area.getName());
            } else if (area.getAreas().size() > 0) {
                view.showAreas();
            }
        }
    }

    private boolean isIndividualWithoutAreas() {
        return activeTab && !area.isIndividual() && area.getAreas().isEmpty();
    }

    /**
     * Precedence is chat, then documents, then the stored or first category. For example, if the
     * first category has type 3, categoryId is 0 and no share is pending, the result is "0"
     * because only -1 falls back to the first category. The result is "" when nothing matches.
     */
    private String resolveCategoryId() {
        if (defaultChat) {
            return findChatCategoryId();
        } else if (defaultDocuments) {
            return findDocumentsCategoryId();
        } else if (!area.getCategories().isEmpty() &&
                (!isFirstCategoryRegular() || (categoryId > 0))) {
            if (isFirstCategoryRegular()) {
                return String.valueOf(categoryId);
            }
            if (isSharePending()) {
                // "Preparing..."
                view.showLoading(LanguageManager.translate("PREPARING") + "...");
                // With a wall, the area's first category opens. Otherwise the share's destination
                // category opens.
                return area.hasWall() ? area.getCategories().get(0).getId()
                        : shareContent.getDestination().getCategory().getId();
            } else {
                return categoryId != -1 ? String.valueOf(categoryId) : area.getCategories().get(0).getId();
            }
        }
        return "";
    }

    private String findChatCategoryId() {
        String catId = "";
        for (Category category : area.getCategories()) {
            // There is no break, so the last category of type 8 wins. The result stays "" when
            // there is none.
            if (category.getType() == 8) {
                catId = category.getId();
            }
        }
        return catId;
    }

    private String findDocumentsCategoryId() {
        ArrayList<Category> list = area.getCategoriesByType(12);
        // Falls back to the stored categoryId when there is no category of type 12.
        return list.size() > 0 ? list.get(0).getId() : String.valueOf(categoryId);
    }

    private boolean isFirstCategoryRegular() {
        // Throws on an empty category list; resolveCategoryId checks emptiness before calling it.
        return area.getCategories().get(0).getType() == 1;
    }

    private boolean isSharePending() {
        // Pending means share content exists, its destination category has type 5, and it is not
        // yet consumed.
        return shareContent != null && shareContent.getDestination().getCategory() != null &&
                shareContent.getDestination().getCategory().getType() == 5 &&
                !isShareConsumed(shareContent);
    }

    private boolean isShareConsumed(ItemListener share) {
        // Either the item's own flag or the store's persisted intent flag counts as consumed.
        return share.isConsumed() || store.isIntentConsumed();
    }

    private void initCategoryMap() {
        // Built once in the constructor. It is keyed by the string form of negative ids.
        categoryMap = new HashMap();
        categoryMap.put(String.valueOf(-2), AppUtils.createCategoryMinus2());
        categoryMap.put(String.valueOf(-5), AppUtils.createCategoryMinus5());
        categoryMap.put(String.valueOf(-8), AppUtils.createCategoryMinus8());
        categoryMap.put(String.valueOf(-7), AppUtils.createCategoryMinus7());
        categoryMap.put(String.valueOf(-9), AppUtils.createCategoryMinus9());
        categoryMap.put(String.valueOf(-10), AppUtils.createCategoryMinus10());
    }
}
