package com.valtevel.woworker.customviews;

import app.util.LanguageManager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import strings.StringDecoder;

/**
 * The app's switch, inflated from layouts; AppUtils.tintSwitch colours its thumb and track. Like
 * TextViewCF, a text attribute carrying the marker prefix is a translation key and is shown
 * translated.
 */
public class SwitchCF extends Switch {

    /**
     * Kept so that setChecked(checked, false) can detach it and then reattach it.
     */
    private OnCheckedChangeListener listener;

    private String textId;

    public SwitchCF(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode() && attrs != null) {
            // The raw layout value is read once; refresh() translates it again later.
            textId = attrs.getAttributeValue(StringDecoder.decode(-9120129105948979856L), StringDecoder.decode(-9120129290632573584L));
            refresh();
        }
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * With notify false the listener does not hear of the change, so setting the state from
     * stored settings sends no request.
     */
    public void setChecked(boolean checked, boolean notify) {
        if (notify) {
            setChecked(checked);
            return;
        }
        // Detaching through super keeps the stored listener; calling the override with null would
        // overwrite it.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * Translates the layout's text key again, for after a language change.
     */
    public void refresh() {
        if (textId != null && textId.startsWith(StringDecoder.decode(-9120129312107410064L))) {
            // The first character is dropped before the key is looked up.
            setText(LanguageManager.translate(textId.substring(1)));
        }
    }
}
