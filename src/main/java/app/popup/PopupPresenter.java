/*
 * Decides what happens when a popup option is chosen and delivers results to the option's
 * callback. showOptions stores the PopupEntry list and turns it into PopupOption items for the
 * view. onOptionSelected finds the matching entry again and then does one of three things: it asks
 * for confirmation before sending an unmute, unblock, silence or block action through
 * ActionModelImpl; it opens a report ticket with a screenshot; or it calls the entry callback
 * directly. Server replies come back through onResult, errorService and finishLoading.
 */
package app.popup;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.popup2.PopupOptionRegistry;
import app.popup2.PopupOptionType;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class PopupPresenter implements PopupPresenterContract {
    private final PopupDialogView view;
    /**
     * Set by showOptions and read by findEntry, so showOptions must run before any selection or
     * reply is handled; it holds PopupEntry objects.
     */
    private ArrayList options;
    private final ActionModel model;

    public PopupPresenter(PopupDialogView view) {
        this.view = view;
        model = new ActionModelImpl(this.view.getContext());
        // The model reports back to this presenter, not to the screen, so results can be matched
        // to entries first.
        model.setView(this);
    }

    private void performAction(String urlRequest, int action, PopupEntry entry) {
        model.sendAction(urlRequest, action, entry.getType());
    }

    private PopupEntry findEntry(PopupOptionType type, String optionId) {
        for (Object object : options) {
            PopupEntry entry = (PopupEntry) object;
            // Returns the first entry of the given type whose id equals optionId; an empty
            // optionId matches the first entry of that type whatever its id, and no match gives
            // null.
            if (type == entry.getType() && (TextUtils.isEmpty(optionId) || entry.getOptionId().equals(optionId))) {
                return entry;
            }
        }

        return null;
    }

    private void onUnmuteConfirmed(String urlRequest, PopupEntry entry, DialogInterface dialogInterface, int which) {
        // Unblock and unmute both confirm through here, so both send action 0, while silence sends
        // 1 and block 2.
        performAction(urlRequest, 0, entry);
    }

    private void onSilenceConfirmed(String urlRequest, PopupEntry entry, DialogInterface dialogInterface, int which) {
        performAction(urlRequest, 1, entry);
    }

    private void onBlockConfirmed(String urlRequest, PopupEntry entry, DialogInterface dialogInterface, int which) {
        performAction(urlRequest, 2, entry);
    }

    private void notifyCallback(Bundle data, PopupEntry entry) {
        OptionCallback callback = entry.getCallback();
        // Entries may have no callback; the result is then dropped.
        if (callback != null) {
            callback.onResult(data);
        }
    }

    @Override
    public void onResult(Bundle data) {
        // The type comes from the request bundle filled in by ActionModelImpl.sendAction.
        PopupOptionType optionType = (PopupOptionType) data.getSerializable(StringDecoder.decode(-9120098336803271312L));
        // The entry is found by the type carried in the bundle plus a fixed id, and its callback
        // receives this same bundle, which holds the blocked-user response.
        PopupEntry entry = findEntry(optionType, StringDecoder.decode(-9120098388342878864L));
        // Without a match, the result is dropped silently.
        if (entry != null) {
            notifyCallback(data, entry);
        }
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void onOptionSelected(PopupOption option) {
        PopupEntry entry = findEntry(option.getType(), option.getId());
        if (entry != null) {
            if (PopupOptionType.OPTION_UNBLOCK == option.getType() || PopupOptionType.OPTION_UNMUTE == option.getType()) {
                Bundle data = entry.getBundle();
                // Each confirming branch reads a name and the request URL from the entry bundle,
                // so entries of these types need both set.
                String name = data.getString(StringDecoder.decode(-9120097254471512720L));
                String urlRequest = data.getString(StringDecoder.decode(-9120097323190989456L));

                String title;
                String message;
                if (PopupOptionType.OPTION_UNMUTE == option.getType()) {
                    title = LanguageManager.translate(StringDecoder.decode(-9120097383320531600L));
                    message = LanguageManager.translate(StringDecoder.decode(-9120097434860139152L));
                } else {
                    title = LanguageManager.translate(StringDecoder.decode(-9120097537939354256L));
                    message = LanguageManager.translate(StringDecoder.decode(-9120097572299092624L));
                }

                // The name fills the placeholder in the translated message; the URL is captured by
                // the lambda and sent only when the listener runs.
                view.showConfirmDialog(title, com.valtevel.woworker.utils.AppUtils.fillPlaceholder(message, name), (dialog, which) -> onUnmuteConfirmed(urlRequest, entry, dialog, which));
            } else if (PopupOptionType.OPTION_SILENCE == option.getType()) {
                Bundle data = entry.getBundle();
                String name = data.getString(StringDecoder.decode(-9120097679673275024L));
                String urlRequest = data.getString(StringDecoder.decode(-9120097748392751760L));

                view.showConfirmDialog(LanguageManager.translate(StringDecoder.decode(-9120097808522293904L)), com.valtevel.woworker.utils.AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120097894421639824L)), name), (dialog, which) -> onSilenceConfirmed(urlRequest, entry, dialog, which));
            } else if (PopupOptionType.OPTION_BLOCK == option.getType()) {
                Bundle data = entry.getBundle();
                String name = data.getString(StringDecoder.decode(-9120098001795822224L));
                String urlRequest = data.getString(StringDecoder.decode(-9120098070515298960L));

                view.showConfirmDialog(LanguageManager.translate(StringDecoder.decode(-9120098130644841104L)), com.valtevel.woworker.utils.AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120098207954252432L)), name), (dialog, which) -> onBlockConfirmed(urlRequest, entry, dialog, which));
            } else if (PopupOptionType.OPTION_REPORT == option.getType() || PopupOptionType.OPTION_REPORT_USER == option.getType()) {
                // Report options do not go through the model: a screenshot of the activity is
                // handed to the ticket screen.
                Uri uri = AppUtils.captureScreenshot(view.getActivity(), StringDecoder.decode(-9120098306738500240L));
                view.openTicket(uri);
            } else {
                // Any other type skips the server and gives the entry's own bundle straight to its
                // callback.
                notifyCallback(entry.getBundle(), entry);
            }
        }
    }

    @Override
    public void showOptions(ArrayList options, boolean forceNewMenu) {
        this.options = options;
        // Built in the same order as options, but entries whose type has no registry match are
        // left out, so list positions can differ from options.
        ArrayList poOptions = new ArrayList();
        PopupOptionRegistry registry = new PopupOptionRegistry();

        for (Object object : options) {
            PopupEntry entry = (PopupEntry) object;
            if (entry.getPopupOption() == null) {
                PopupOption popupOption = registry.findOption(entry.getType());
                if (popupOption != null) {
                    poOptions.add(popupOption);
                }
                continue;
            }

            poOptions.add(entry.getPopupOption());
        }

        view.showPopupOptions(poOptions, forceNewMenu);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

}
