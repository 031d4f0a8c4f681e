/*
 * Shows the users the current user has blocked or silenced, backed by a BlockUserPresenter that
 * loads the data and calls back through BlockUserView. onCreate sets up the toolbar and a vertical
 * LinearLayoutManager before it creates the presenter and asks it to load, so the layout manager
 * is in place when an adapter is bound. Tapping a row makes the presenter call showOptionsMenu,
 * which builds a popup of actions; the unblock, silence and block entries each trigger a reload of
 * the list.
 */
package com.valtevel.woworker.ui.settings.block_user;

import app.base.BaseActivity;

import app.databinding.BlockUserBinding;

import app.popup.PopupDialogScreen;

import app.popup.PopupEntry;

import app.popup2.PopupOptionType;

import strings.StringDecoder;

import app.util.LanguageManager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class BlockUserActivity extends BaseActivity implements BlockUserView {

    /**
     * Holds the presenter through its callback interface; it is created in onCreate.
     */
    private BlockUserCallback presenter;

    private BlockUserBinding binding;

    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        // The title is a decoded, translated string drawn in the primary colour.
        setActionBarTitleColored(LanguageManager.translate(StringDecoder.decode(-9119975161436189328L)),
                AppUtils.primaryColor);
    }

    /**
     * Builds the popup in a fixed order: the undo entry, then silence if allowed, then block if
     * allowed, then report. All entries share one bundle holding the user's name and id under
     * decoded keys. The undo entry is unmute when canSilence is false and unblock otherwise; for
     * example, a blocked user (canSilence true, canBlock false) gets unblock, silence and report.
     */
    @Override
    public void showOptionsMenu(String userId, String userName,
                                View anchor, boolean canSilence, boolean canBlock) {

        ArrayList<PopupEntry> arrOptions;
        arrOptions = new ArrayList<>();
        Bundle bundle;

        bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-9119975303170110096L), userName);
        bundle.putString(StringDecoder.decode(-9119975371889586832L), userId);

        PopupOptionType unblockType;
        unblockType = PopupOptionType.OPTION_UNBLOCK;
        if (!canSilence) {
            unblockType = PopupOptionType.OPTION_UNMUTE;
        }

        PopupEntry unblockOption;

        unblockOption = new PopupEntry(unblockType, bundle, this::onUnblockOption);
        arrOptions.add(unblockOption);

        PopupEntry silenceOption;
        if (canSilence) {
            silenceOption = new PopupEntry(PopupOptionType.OPTION_SILENCE, bundle, this::onSilenceOption);
            arrOptions.add(silenceOption);
        }

        PopupEntry blockOption;
        if (canBlock) {
            // bloquear
            blockOption = new PopupEntry(PopupOptionType.OPTION_BLOCK, bundle, this::onBlockOption);
            arrOptions.add(blockOption);
        }

        // reportar
        PopupEntry reportOption = new PopupEntry(PopupOptionType.OPTION_REPORT, bundle, null);
        arrOptions.add(reportOption);

        PopupDialogScreen popupMenu;
        popupMenu = new PopupDialogScreen(getSelfActivity(), anchor);
        popupMenu.refreshOptions(arrOptions);
    }

    @Override
    public void showList() {
        binding.emptyContainer.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    public BlockUserActivity getSelfActivity() {
        return this;
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    /**
     * Returns the application context, not the activity; the presenter passes it to the repository
     * and the adapter.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }


    @Override
    public void bindAdapter(BlockUserAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Each option handler here ignores the bundle and only asks the presenter to reload the list.
     */
    private void onBlockOption(Bundle data) {
        presenter.refreshBlockedUsers();
    }

    private void onSilenceOption(Bundle data) {
        presenter.refreshBlockedUsers();
    }

    private void onUnblockOption(Bundle data) {
        presenter.refreshBlockedUsers();
    }

    /**
     * Hides the list, shows the empty container and fills its text with a decoded, translated
     * message; showList reverses the visibility.
     */
    @Override
    public void showEmptyView() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyContainer.setVisibility(View.VISIBLE);
        String title = LanguageManager.translate(StringDecoder.decode(-9119975221565731472L));
        binding.emptyText.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = BlockUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        LinearLayoutManager llm;
        llm = new LinearLayoutManager(getSelfActivity());

        binding.recyclerView.setLayoutManager(llm);

        presenter = new BlockUserPresenter(this);
        presenter.loadBlockedUsers();
    }


}
