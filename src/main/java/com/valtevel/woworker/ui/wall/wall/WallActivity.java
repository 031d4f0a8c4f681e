/*
 * Hosts company areas. A DestinationPresenter, created with this activity, restores the intent
 * extras and loads, then drives the screen through the DestinationScreen callbacks.
 * showDestinationScreen runs a MenuOption on this host, showFragment swaps the fragment in the
 * container and remembers it, and showAreaHeader fills a lazily made AreaToolbar. The area
 * selector popup lists areas and external contents. Picking an area goes through selectOption to
 * the presenter, and picking external content opens its own activity. Back presses depend on the
 * current fragment, and a background visualization request may run on resume and on stop.
 */
package com.valtevel.woworker.ui.wall.wall;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.areas.presenter.DestinationPresenterContract;
import app.areas.presenter.DestinationScreen;
import app.areas.presenter.DestinationPresenter;

import app.databinding.ActivityWallBinding;

import app.workhours.dialog.WorkingHoursListener;

import strings.StringDecoder;

import app.util.LanguageManager;
import app.util.AppLogger;
import app.util.AsyncHelper;
import app.util.ImageUrls;

import kotlin.coroutines.Continuation;
import background.BackgroundTask;
import app.callback.BooleanCallback;
import app.di.ServiceLocator;
import app.events2.ListenerRegistry;
import app.comment.ItemListener;

import app.companyarea.AlertListener;
import app.whatsup2.ActivityResultListener;

import app.navigation2.AreaEvent;
import app.navigation2.MenuOption;
import app.navigation2.NavigationHost;

import app.toolbar.AreaToolbar;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class WallActivity extends BaseActivity implements DestinationScreen, NavigationHost, AlertListener, ActivityResultListener {

    private static final String TAG = StringDecoder.decode(-9119839367455191696L);
    private DestinationPresenterContract presenter;
    private AreaToolbar areaToolbar;

    /**
     * The last fragment passed to showFragment; onBackPressed asks it whether leaving is allowed.
     */
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityWallBinding binding = ActivityWallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new DestinationPresenter(this);

        setSupportActionBar(binding.toolbar);

        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        presenter.load();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow reuses onBackPressed, so it follows the same rules.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also called from onStop, so the visualization request can be sent twice per visible
        // period.
        checkVisualizations();
    }

    @Override
    public void onStop() {
        super.onStop();
        checkVisualizations();
    }

    @Override
    public void startActivityWithExtras(Class activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public ActionBar getActionBarHelper() {
        return getSupportActionBar();
    }

    @Override
    public void showLogoutDialog() {
    }

    @Override
    public void showAreaNotFound() {
        finish();
    }

    @Override
    public void refreshNavigation() {
    }

    @Override
    public void onBackPressed() {
        // The screen finishes only when no area is selected or the current fragment's
        // onBackPressed returns true. Otherwise the press is consumed with no effect, since super
        // is not called. The fragment is cast to BaseFragment, and on finishing the result is 145
        // and ListenerRegistry.notifyFirst runs after finish.
        if (presenter.getSelectedAreaId() == null || (fragment != null && ((BaseFragment) fragment).onBackPressed())) {
            setResult(145);
            finish();
            ListenerRegistry.notifyFirst();
        }
    }

    public void openExternalContent(ExternalContent content) {
        Intent intent = new Intent(getContext(), ExternalContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-9119838413972451984L), content);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void closeDrawer() {
    }

    @Override
    public void finishLoading() {
    }

    private void onAreaNotFoundDialogClick(DialogInterface dialog, int which) {
        showAreaNotFound();
    }

    private void onUserNameDialogClick(DialogInterface dialog, int which) {
        presenter.refreshIdentifier();
    }

    /**
     * The list is raw; items that are neither CompanyArea nor ExternalContent are ignored. An area
     * is wrapped with the presenter's user data in an AreaEvent.
     */
    private void onAreaItemClick(ArrayList areasList, AdapterView parent, View view, int position, long id) {
        Object selectedItem = areasList.get(position);
        if (selectedItem instanceof CompanyArea) {
            CompanyArea item = (CompanyArea) areasList.get(position);
            selectOption(new AreaEvent(item, presenter.getUserData()));

        } else if (selectedItem instanceof ExternalContent) {
            openExternalContent((ExternalContent) areasList.get(position));
        }
    }

    private void onAreaClick(CompanyArea companyArea, View view) {
        openProfile(companyArea);
    }

    private void openProfile(CompanyArea companyArea) {
        Intent intent = new Intent(getContext(), ProfileActivity.class);
        // The profile is opened for the area's user id.
        intent.putExtra(StringDecoder.decode(-9119839320210551440L), companyArea.getUserId());
        startActivity(intent);
    }

    private void checkVisualizations() {
        // Runs only when the server experiments flag is set for the logged-in user's id.
        // BackgroundTask then launches a coroutine through AsyncHelper.
        if (ServerExperiments.getInstace(this).getVisualizations(ResponseLogin.getInstance(this).getId())) {
            new BackgroundTask().execute(() -> startVisualizationTask());
        }
    }

    private static void startVisualizationTask() {
        AsyncHelper.launch(continuation -> requestVisualization((Continuation) continuation));
    }

    private static Object requestVisualization(Continuation continuation) {
        // The BooleanCallback from ServiceLocator is called with true and the coroutine's
        // continuation, and its return value goes straight back to the launcher.
        return ServiceLocator.get(BooleanCallback.class).apply(true, continuation);
    }

    @Override
    public void showUserHeader(String header) {
        //no-op
    }

    @Override
    public void showUserName(String userName) {
        DialogUtils.showOneButtonDialog(
                this,
                LanguageManager.translate(StringDecoder.decode(-9119839152706826896L)),
                AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119839221426303632L)), userName),
                StringDecoder.decode(-9119839307325649552L),
                this::onUserNameDialogClick
        );
    }

    @Override
    public String getSelectedAreaId() {
        // The selected area id can be null; that is the same null
        // onBackPressed checks for.
        return presenter.getSelectedAreaId();
    }

    @Override
    public View.OnClickListener getClickListener(CompanyArea companyArea) {
        // Each call creates a new listener bound to that area, which opens the area user's
        // profile.
        return view -> onAreaClick(companyArea, view);
    }

    @Override
    public boolean isActionVisible() {
        return true;
    }

    @Override
    public AreaToolbar.AreaToolbarListener getAreaSelectorListener() {
        return this::showAreaSearch;
    }

    /**
     * @noinspection unchecked
     */
    private void showAreaSearch(View view, ArrayList areasList) {
        // The selected area id is handed to the popup along with the list, and a picked row goes
        // to onAreaItemClick.
        DialogUtils.showPopupListSimple(
                this,
                view,
                areasList,
                presenter.getSelectedAreaId(),
                (parent, viewv, position, id) -> onAreaItemClick(areasList, parent, viewv, position, id)
        );
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public ItemListener getShareContent() {
        return presenter.getShareContent();
    }

    @Override
    public void onActivityResult(int requestCode, Intent intent) {
        // Reacts only to request code 149 with a non-null intent, and shows an alert only when the
        // message extra is non-empty.
        if (requestCode == 149 && intent != null) {
            String message = intent.getStringExtra(StringDecoder.decode(-9119838899303756432L));
            if (!TextUtils.isEmpty(message)) {
                DialogUtils.showMessageAlert(
                        this,
                        LanguageManager.translate(StringDecoder.decode(-9119838963728265872L)),
                        message
                );
            }
        }
    }

    @Override
    public void showDestinationScreen(MenuOption menuOption) {
        // The menu option runs against this host, with null as its second argument.
        menuOption.execute(this, null);
    }

    @Override
    public void selectOption(MenuOption item) {
        presenter.showDestination(item);
    }

    @Override
    public AreaToolbar getAreaView() {
        // Created once and reused, so repeated showAreaHeader calls update the same toolbar.
        if (areaToolbar == null) {
            areaToolbar = new AreaToolbar(getContext());
        }
        return areaToolbar;
    }

    @Override
    public void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.replace(
                    R.id.container,
                    fragment
            );

            try {
                // resumed comes from BaseActivity. A resumed activity commits normally; otherwise
                // commitAllowingStateLoss avoids the IllegalStateException raised after the state
                // is saved, at the cost of the change not being restored. Any
                // IllegalStateException is logged rather than thrown.
                if (resumed) {
                    AppLogger.logInfo(StringDecoder.decode(-9119838486986896016L), StringDecoder.decode(-9119838542821470864L) + resumed);
                    transaction.commit();
                } else {
                    AppLogger.logInfo(StringDecoder.decode(-9119838628720816784L), StringDecoder.decode(-9119838684555391632L));
                    transaction.commitAllowingStateLoss();
                }
            } catch (IllegalStateException e) {
                AppLogger.logError(StringDecoder.decode(-9119838766159770256L), StringDecoder.decode(-9119838821994345104L), e);
            }

            // Stored even when the commit threw, so back handling then consults a fragment that
            // may not be shown.
            this.fragment = fragment;
        }
    }

    @Override
    public void showAreaHeader(CompanyArea area) {
        getAreaView().setTitle(area.getName());
        getAreaView().setIcon(ImageUrls.build(area.getIcon(), StringDecoder.decode(-9119838873533952656L)));
        getAreaView().setIconColor(0);
    }

    @Override
    public WorkingHoursListener getWorkingHoursListener() {
        // Always returns null, so no working-hours listener is offered.
        return null;
    }

    @Override
    public void showMissingGroup() {
        // Choosing the dialog option runs onAreaNotFoundDialogClick, which finishes the activity
        // through showAreaNotFound.
        DialogUtils.showCancelableOptions(
                this,
                LanguageManager.translate(StringDecoder.decode(-9119838998088004240L)),
                LanguageManager.translate(StringDecoder.decode(-9119839023857808016L)),
                LanguageManager.translate(StringDecoder.decode(-9119839122642055824L)),
                this::onAreaNotFoundDialogClick,
                false
        );
    }

}
