/*
 * Shows popup options for an Android activity and carries out the screen side of the presenter's
 * decisions. Callers hand PopupEntry lists to displayOptions or refreshOptions, the presenter maps
 * them to PopupOption items and calls showPopupOptions, and a chosen item goes back through
 * onOptionSelected. Progress, errors and confirmation dialogs are forwarded to the activity, which
 * must be a BaseActivity because those calls cast it.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import app.base.BaseActivity;
import app.dialogs.DialogUtils;
import app.popup2.PopupOptionType;
import strings.StringDecoder;
import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class PopupDialogScreen implements PopupDialogView {
    private final Activity activity;
    private final View anchorView;
    private final PopupPresenterContract presenter;

    public PopupDialogScreen(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        // The presenter builds its ActionModelImpl from getContext(), which returns activity, so
        // activity has to be assigned before this line.
        this.presenter = new PopupPresenter(this);
    }

    private void showOptionsDialog(ArrayList poOptions, boolean forceNewMenu) {
        DialogUtils.showPopupList((BaseActivity) activity, anchorView, poOptions, StringDecoder.decode(-9120097147097330320L), 225, forceNewMenu, (adapterView, view, which, id) -> onOptionItemClick(poOptions, adapterView, view, which, id));
    }

    private void onOptionItemClick(ArrayList poOptions, AdapterView adapterView, View view, int which, long id) {
        // Items that are not PopupOption instances are ignored on click.
        Object object = poOptions.get(which);
        if (object instanceof PopupOption) {
            presenter.onOptionSelected((PopupOption) object);
        }
    }

    @Override
    public void openTicket(Uri uri) {
        // A null URI opens nothing.
        if (uri != null) {
            Intent ticketIntent = new Intent(getActivity(), AddTicketActivity.class);
            ticketIntent.putExtra(StringDecoder.decode(-9120097215816807056L), uri.toString());
            ticketIntent.putExtra(StringDecoder.decode(-9120097232996676240L), 6);
            activity.startActivity(ticketIntent);
        }
    }

    @Override
    public void showPopupOptions(ArrayList poOptions, boolean forceNewMenu) {
        // An empty list shows nothing.
        if (!poOptions.isEmpty()) {
            // A single option runs at once without a list unless it is OPTION_FAVOURITE, which
            // still gets the menu; for example, a lone OPTION_BLOCK entry goes straight to the
            // presenter, which asks for confirmation.
            if (poOptions.size() == 1) {
                Object option = poOptions.get(0);
                if (option instanceof PopupOption && ((PopupOption) option).getType() == PopupOptionType.OPTION_FAVOURITE) {
                    showOptionsDialog(poOptions, forceNewMenu);
                } else {
                    presenter.onOptionSelected((PopupOption) poOptions.get(0));
                }
            } else {
                showOptionsDialog(poOptions, forceNewMenu);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // The message is set before the progress indicator is shown, so it appears with it.
        if (activity != null) {
            ((BaseActivity) activity).setProgressMessage(message);
            ((BaseActivity) activity).showProgress();
        }
    }

    @Override
    public void showLoading(String message) {
        if (activity != null) {
            ((BaseActivity) activity).showLoading(message);
        }
    }

    @Override
    public void errorService(HappyException exception) {
        if (activity != null) {
            ((BaseActivity) activity).handleError(exception);
        }
    }

    @Override
    public void finishLoading() {
        if (activity != null) {
            ((BaseActivity) activity).dismissProgress();
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        // The activity doubles as the context, so the model and the screen share it.
        return activity;
    }

    public void refreshOptions(ArrayList entries) {
        // Same as displayOptions with forceNewMenu false.
        presenter.showOptions(entries, false);
    }

    public void displayOptions(ArrayList entries, boolean forceNewMenu) {
        presenter.showOptions(entries, forceNewMenu);
    }

    @Override
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // The listener comes from the presenter, whose lambdas send the confirmed action.
        DialogUtils.showTwoButtonsDialog((BaseActivity) activity, title, message, LanguageManager.translate(StringDecoder.decode(-9120097151392297616L)), LanguageManager.translate(StringDecoder.decode(-9120097185752035984L)), listener);
    }

}
