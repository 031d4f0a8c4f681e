/*
 * Runs the screen where the user enters a client code. Submit passes the text to a
 * ClientCodePresenter, which checks it and has its interactor send the request. On success the
 * response is returned to the caller in a result intent with RESULT_OK, and the screen finishes.
 * The recover button opens the recovery screen, and the toolbar home button finishes without a
 * result.
 */
package com.valtevel.woworker.ui.login.client_code;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.ClientCodeActivityBinding;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.ui.login.client_code_recover.ClientCodeRecoverActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import presentation.ClientCodeView;
import presentation.ClientCodePresenterContract;

public class ClientCodeActivity extends BaseActivity implements ClientCodeView {

    private ClientCodePresenterContract presenter;

    private ClientCodeActivityBinding binding;

    /**
     * A null Editable sends nothing; an empty string still goes to the presenter, which answers
     * with a validation dialog.
     */
    private void onSubmitClick(final View view) {
        Editable text = binding.codeInput.getText();
        if(text != null) {
            presenter.validateCode(text.toString());
        }
    }

    private void onRecoverClick(final View view) {
        startActivity(ClientCodeRecoverActivity.getStartIntent(this));
    }

    /**
     * Sets a translated title and a back arrow tinted with the primary colour, which is handled in
     * onOptionsItemSelected.
     */
    public void setupToolbar(){
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setTitle(LanguageManager.translate(strings.StringDecoder.decode(-9119968645970801296L)));
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
            if (drawable != null) {
                drawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onClientCode(ResponseClientCode data) {
        Intent intent = new Intent();
        // The response travels to the caller as a single extra under a fixed key.
        intent.putExtra(strings.StringDecoder.decode(-9119968697510408848L), data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showProgressMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void showDialog(String title, String message) {
        // Showing a dialog on a finishing or destroyed activity can fail for lack of a window, so
        // it is skipped. The progress is dismissed first so the alert is not hidden behind it.
        if(!isFinishing() && !isDestroyed()) {
            dismissProgress();
            DialogUtils.showMessageAlert(this, title, message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClientCodeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        setupToolbar();

        // Created after the binding exists; its constructor uses getContext, the application
        // context, to build the interactor.
        presenter = new ClientCodePresenter(this);

        binding.codeInput.setHint(LanguageManager.translate(strings.StringDecoder.decode(-9119968568661389968L)));
        binding.submitButton.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119968620200997520L)));
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.recoverButton.setOnClickListener(this::onRecoverClick);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Finishing without setResult gives the caller the default RESULT_CANCELED.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
