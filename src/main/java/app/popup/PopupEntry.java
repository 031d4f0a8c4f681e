/*
 * Describes one option offered in the popup: its type, an optional ready PopupOption, an id, a
 * data bundle and the callback to run with a result. The presenter matches entries by type and id
 * when an option is picked or a reply arrives, and reads the bundle for names and request URLs.
 */
package app.popup;

import android.os.Bundle;

import app.popup2.PopupOptionType;
import strings.StringDecoder;

import com.valtevel.woworker.beans.PopupOption;

public class PopupEntry {
    private String optionId;
    private final PopupOptionType type;
    private final PopupOption popupOption;
    private Bundle bundle;
    private final OptionCallback callback;

    public PopupEntry(PopupOptionType type, Bundle bundle, OptionCallback callback) {
        this.optionId = StringDecoder.decode(-9120095673923547792L);
        this.type = type;
        this.bundle = bundle;
        this.callback = callback;
        // Without a PopupOption, the presenter looks one up by type in PopupOptionRegistry; if
        // none is found, the entry is not listed.
        this.popupOption = null;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getOptionId() {
        return optionId;
    }

    public OptionCallback getCallback() {
        return callback;
    }

    public PopupOption getPopupOption() {
        return popupOption;
    }

    public PopupOptionType getType() {
        return type;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public PopupEntry(PopupOption popupOption, PopupOptionType type, Bundle bundle, OptionCallback callback) {
        // Takes a fixed id from StringDecoder; the next constructor takes the id from the caller
        // instead.
        this.optionId = StringDecoder.decode(-9120095678218515088L);
        this.type = type;
        this.popupOption = popupOption;
        this.bundle = bundle;
        this.callback = callback;
    }

    public PopupEntry(PopupOption popupOption, PopupOptionType type, String optionId, Bundle bundle, OptionCallback callback) {
        // decoded value is not used; the given id is stored instead
        StringDecoder.decode(-9120095682513482384L);
        this.type = type;
        this.popupOption = popupOption;
        this.bundle = bundle;
        this.callback = callback;
        this.optionId = optionId;
    }
}
