/*
 * Drives the coworkers screen for one company area. The constructor reads the area from the
 * arguments, then gives a CoworkerListController the recycler view and a CoworkersListener whose
 * callbacks route back into this presenter. Each coworkers response decides the floating button's
 * entries and whether search is visible. Tapping a coworker opens either a per-coworker options
 * list or the profile. CoworkersInteractor results come back through the contract methods, which
 * change the controller's list and then refresh it.
 */
package app.coworker;

import app.userinfo.UserInfoIntentBuilder;

import strings.StringDecoder;

import app.tabs.IconEntry;

import app.util.LanguageManager;

import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseCoworkers;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;

public class CoworkersScreenPresenter implements CoworkersPresenterContract {
    private final CoworkersFragmentContract view;
    private final CoworkersInteractor model;
    /**
     * Set in the constructor only when the interactor returns a logged user. search, refreshList,
     * showCoworkers and onCoworkerRemoved all call it directly.
     */
    private CoworkerListController listScreen;

    /**
     * Read from the extras by readArguments. It supplies the id sent with each request and the
     * personal and admin flags that choose what a tap does.
     */
    private CompanyArea companyArea;
    /**
     * Item ids of the floating button's entries; onMenuItemSelected compares against
     * createGroupItemId, and any other id opens the invite flow.
     */
    private int inviteItemId = 0;
    private int createGroupItemId = 1;

    public CoworkersScreenPresenter(CoworkersFragmentContract view, Bundle extras) {
        this.view = view;
        this.model = new CoworkersInteractorImpl(view.getContext());
        this.model.setView(this);

        ResponseLogin loggedUser = model.getUserData();

        if (loggedUser != null) {
            // readArguments must run before the controller setup, because companyArea is
            // dereferenced in the arguments passed below.
            readArguments(extras);

            listScreen = new CoworkerListController(view.getActivity(), view.getRecyclerView(), loggedUser, 0);
            listScreen.setLoadingListener(view);
            // The last arguments are the area id, its personal flag, a decoded prefix joined to
            // the area id, and true.
            listScreen.initWithProfile(view.getAnchorView(), new CoworkersListener() {
                @Override
                public void onUserInfo(UserInfo info) {
                  openUserProfile(info);
                }

                @Override
                public void onCoworkers(ResponseCoworkers responseCoworkers) {
                    // buildFabItems calls view.getContext() for the invite label, so a response
                    // that arrives after the fragment has lost its context is dropped.
                    if (view.getContext() != null) {
                        handleCoworkers(responseCoworkers);
                    }
                }

                @Override
                public void onCoworker(Coworker coworker) {
                    showCoworkerMenu(coworker);
                }
            }, companyArea.getId(), companyArea.isPersonal(), StringDecoder.decode(-9119923402785305232L) + companyArea.getId(), true);
        }
    }

    /**
     * The invite entry is added before the create group entry, so with both enabled the menu lists
     * them in that order.
     */
    private ArrayList buildFabItems(boolean groupsEnabled, boolean inviteEnabled) {
        ArrayList items = new ArrayList<>();

        // showCoworkerList passes isCanCreateUsers as inviteEnabled and isCanAddUsers as
        // groupsEnabled. With neither flag set the list comes back empty.
        if (inviteEnabled) {
            items.add(new IconEntry(inviteItemId, AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119923621828637328L)), view.getContext().getString(R.string.default_resource_name)), 0, AppUtils.primaryColor));
        }

        if (groupsEnabled) {
            items.add(new IconEntry(createGroupItemId, LanguageManager.translate(StringDecoder.decode(-9119923703433015952L)), 0, AppUtils.primaryColor));
        }

        return items;
    }

    /**
     * Only an admin of a personal area gets the options list. A regular coworker yields three
     * options, while an admin or guest coworker yields two because the middle one is left out.
     * Everyone else goes straight to the profile.
     */
    private void showCoworkerMenu(Coworker coworker) {
        if (companyArea.isPersonal() && companyArea.isAdmin()) {
            List options = new ArrayList();

            options.add(LanguageManager.translate(StringDecoder.decode(-9119923441440010896L)));
            if (!coworker.isAdmin() && !coworker.isGuest()) {
                options.add(LanguageManager.translate(StringDecoder.decode(-9119923518749422224L)));
            }

            options.add(LanguageManager.translate(StringDecoder.decode(-9119923565994062480L)));

            view.showCoworkerOptions(coworker, options);
        } else {
            view.openProfile(coworker);
        }
    }

    private void showCoworkerList(ResponseCoworkers responseCoworkers) {
        ArrayList items = buildFabItems(responseCoworkers.isCanAddUsers(), responseCoworkers.isCanCreateUsers());

        // No entries hides the button, and two entries become a menu. A single entry is bound
        // straight to the button: for example, allowing only invites binds the entry with id 0.
        if (items.isEmpty()) {
            view.hideFabMenuButton();
        } else if (items.size() > 1) {
            view.showFabMenu(items);
        } else {
            IconEntry item = (IconEntry) items.get(0);
            view.bindFabAction(item);
        }
    }

    private void readArguments(Bundle extras) {
        companyArea = (CompanyArea) extras.getSerializable(StringDecoder.decode(-9119923797922296464L));
    }

    private void handleCoworkers(ResponseCoworkers responseCoworkers) {
        showCoworkerList(responseCoworkers);
        view.setSearchVisible(responseCoworkers.isLaborCalendarComparative());
    }

    @Override
    public void onOptionSelected(Object itemId, Coworker coworker) {
        // itemId is compared by equals with three translated decoded strings in turn. The first
        // match wins, and an id that matches none does nothing. Both requests carry the area id
        // and the coworker's id; only sendCoworkerRequest also gets the coworker itself.
        if (itemId.equals(LanguageManager.translate(StringDecoder.decode(-9119923819397132944L)))) {
            model.sendCoworkerRequest(companyArea.getId(), coworker.getId(), coworker);
        } else if (itemId.equals(LanguageManager.translate(StringDecoder.decode(-9119923896706544272L)))) {
            model.sendRequest(companyArea.getId(), coworker.getId());
        } else if (itemId.equals(LanguageManager.translate(StringDecoder.decode(-9119923943951184528L)))) {
            view.openProfile(coworker);
        }
    }

    @Override
    public void search(String filter, boolean isGlobal) {
        listScreen.applyQuery(filter, isGlobal);
    }

    @Override
    public void onMenuItemSelected(int itemId) {
        if (itemId == createGroupItemId) {
            view.openCreateGroup();
        } else {
            view.openInviteUser();
        }
    }

    @Override
    public void refreshList() {
        listScreen.refreshCoworkers(true, true);
    }

    @Override
    public void showCoworkers(ArrayList coworkerList) {
        // New coworkers are appended before the refresh with both flags false, the same pair
        // onCoworkerRemoved uses after a removal. refreshList alone passes true, true.
        listScreen.appendCoworkers(coworkerList);
        listScreen.refreshCoworkers(false, false);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void onCoworkerRemoved(Coworker coworker) {
        listScreen.removeCoworker(coworker);
        listScreen.refreshCoworkers(false, false);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public boolean isProfileEnabled() {
        // Reads the user again on each call instead of using the constructor's copy. With no user,
        // the profile counts as disabled.
        ResponseLogin loggedUser = model.getUserData();
        if (loggedUser != null) {
            return loggedUser.getConfig().isProfileEnabled();
        }

        return false;
    }

    @Override
    public CompanyArea getCompanyArea() {
        return companyArea;
    }

    public void openUserProfile(UserInfo info) {
        Intent intent = new UserInfoIntentBuilder(view.getActivity()).build(info);
        // The builder can return null, and then nothing is launched.
        if (intent != null) {
            view.launchIntent(intent);
        }
    }

    @Override
    public void startLoading(String loadMessage, boolean canBlock) {
        // canBlock is ignored; only the message reaches the view.
        view.showLoading(loadMessage);
    }
}
