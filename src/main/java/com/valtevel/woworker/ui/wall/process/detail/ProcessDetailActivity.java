/*
 * Shows the detail of a process, with a presenter driving the screen through the
 * ProcessDetailFormView callbacks. onCreate inflates the binding, builds the presenter with this
 * activity as its view, passes the intent extras to it, asks it to show loading and then sets up
 * the toolbar. The presenter then calls back into setAdapter, hideLoading, showMessage,
 * finishLoading and showActionStatus. It can also call openIntent, which launches another screen
 * whose result returns to handleActivityResult. On every resume the up arrow is re-tinted and the
 * presenter is asked to refresh the view.
 */
package com.valtevel.woworker.ui.wall.process.detail;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.process.detail.ProcessAdapter;
import app.process.detail.ProcessDetailCallbacks;
import app.process.detail.ProcessDetailFormView;
import app.process.detail.ProcessDetailPresenter;

import app.databinding.ActivityProcessDetailBinding;

import androidx.activity.result.ActivityResult;

import strings.StringDecoder;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class ProcessDetailActivity extends BaseActivity implements ProcessDetailFormView {

    private ActivityProcessDetailBinding binding;
    /**
     * Typed by the callbacks interface and created in onCreate, so it is only usable from onCreate
     * onwards.
     */
    private ProcessDetailCallbacks presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProcessDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new ProcessDetailPresenter(this);

        // getExtras may itself be null; the presenter receives whatever it returns.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
        presenter.showLoading();

        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume and reads AppUtils.primaryColor afresh, so the tint follows the
        // current value of that field.
        applyHomeIcon();
        presenter.updateView();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(LanguageManager.translate(StringDecoder.decode(-9119834432537768592L)));

            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void applyHomeIcon() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;

        Drawable upArrow =
                ResourcesCompat.getDrawable(
                        getResources(),
                        R.drawable.ic_back_arrow,
                        null
                );

        // getDrawable can return null, in which case the default up indicator is left in place.
        if (upArrow != null) {
            // SRC_ATOP paints the primary color over the arrow's opaque pixels only, so its
            // transparent areas stay transparent.
            upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }
    }

    /**
     * Only result codes 105 and 159 produce a dialog; any other result is ignored. Title and
     * message start from decoded defaults and are replaced by the returned extras when those
     * exist.
     */
    private void handleActivityResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        if (resultCode == 105 || resultCode == 159) {
            String alertTitle = StringDecoder.decode(-9119834492667310736L);
            String alertMessage = StringDecoder.decode(-9119834496962278032L);
            if (result.getData() != null && result.getData().getExtras() != null) {
                // When extras exist, both values are overwritten even if a key is absent, in which
                // case getString yields null; the emptiness checks below then supply translated
                // text instead.
                alertTitle = result.getData().getExtras().getString(StringDecoder.decode(-9119834501257245328L));
                alertMessage = result.getData().getExtras().getString(StringDecoder.decode(-9119834535616983696L));
            }

            // For example, code 159 returned with extras but no title key leaves alertTitle null,
            // and TextUtils.isEmpty(null) is true, so the translated fallback is used.
            if (TextUtils.isEmpty(alertTitle)) {
                alertTitle = LanguageManager.translate(StringDecoder.decode(-9119834578566656656L));
            }

            if (TextUtils.isEmpty(alertMessage)) {
                alertMessage = LanguageManager.translate(StringDecoder.decode(-9119834634401231504L));
            }

            // Code 105 shows a confirm dialog with an icon; code 159 shows a text dialog. Both
            // pass a null listener.
            if (resultCode == 105) {

                DialogUtils.showConfirmWithIcon(
                        (BaseActivity) getActivity(),
                        alertMessage,
                        alertTitle,
                        LanguageManager.translate(StringDecoder.decode(-9119834703120708240L)),
                        AppUtils.primaryColor,
                        null
                );
            } else if (resultCode == 159) {

                DialogUtils.showTextWithClick(
                        (BaseActivity) getActivity(),
                        alertMessage,
                        alertTitle,
                        null,
                        LanguageManager.translate(StringDecoder.decode(-9119834750365348496L)),
                        AppUtils.primaryColor,
                        null
                );
            }
        }

    }

    @Override
    public void openIntent(final Intent intent) {
        if (intent != null) {
            // activityLauncher comes from BaseActivity; every result of the launched screen is
            // routed to handleActivityResult. A null intent launches nothing.
            activityLauncher.launch(intent, result -> handleActivityResult(result));
        }
    }

    @Override
    public void setAdapter(final ProcessAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    /**
     * Only attaches a fresh vertical LinearLayoutManager. A RecyclerView lays out no items without
     * one, so an adapter given to setAdapter shows nothing until this runs.
     */
    @Override
    public void hideLoading() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void showActionStatus(String status, String description, int type) {

        // The integer type is passed in decimal string form in the toolbar-color slot; for
        // example, type 3 becomes "3".
        String toolbarColor = String.valueOf(type);

        DialogUtils.showNamedDialog(
                this,
                status,
                description,
                toolbarColor,
                LanguageManager.translate(StringDecoder.decode(-9119834797609988752L)),
                AppUtils.primaryColor,
                null,
                true
        );
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

}
