package com.valtevel.woworker.customviews;

import app.util.LanguageManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import strings.StringDecoder;

/**
 * Text view of the app's layouts: a text attribute carrying the marker prefix is a translation
 * key and is shown translated, like ButtonViewCF and EditTextCF.
 */
public class TextViewCF extends AppCompatTextView {

    private TextAttributes textAttributes;

    public TextViewCF(Context context) {
        super(context);
        // Gets the same 5 px of extra line spacing that inflated views get in applyAttributes.
        setLineSpacing(5.0f, 1.0f);
    }

    public TextViewCF(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public TextViewCF(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    /**
     * Reads the text and hint attributes the way ButtonViewCF does; nothing is translated in the
     * layout editor.
     */
    private void applyAttributes(AttributeSet attrs) {
        if (!isInEditMode() && attrs != null) {
            String textid = attrs.getAttributeValue(StringDecoder.decode(-9120129105948979856L), StringDecoder.decode(-9120129290632573584L));
            if (textid != null && textid.startsWith(StringDecoder.decode(-9120129312107410064L))) {
                setText(LanguageManager.translate(textid.substring(1)));
            }

            String hintid = attrs.getAttributeValue(StringDecoder.decode(-9120129320697344656L), StringDecoder.decode(-9120129505380938384L));
            if (hintid != null && hintid.startsWith(StringDecoder.decode(-9120129526855774864L))) {
                setHint(LanguageManager.translate(hintid.substring(1)));
            }

            // Stored even when neither value carries the prefix, since refreshText checks again.
            // In edit mode or without attributes this stays null, and refreshText then does
            // nothing.
            textAttributes = new TextAttributes(textid, hintid);
        }

        // Runs in the layout editor too, so previews keep the same line height.
        setLineSpacing(5.0f, 1.0f);
    }

    /**
     * Translates the layout's text and hint keys again, for when the language's texts arrived after
     * the view was inflated. Views without such keys keep their text.
     */
    public void refreshText() {
        if (textAttributes == null) {
            return;
        }
        String marker = StringDecoder.decode(-9120129312107410064L);
        String textid = textAttributes.getTextId();
        if (textid != null && textid.startsWith(marker)) {
            setText(LanguageManager.translate(textid.substring(1)));
        }
        String hintid = textAttributes.getHintId();
        if (hintid != null && hintid.startsWith(StringDecoder.decode(-9120129526855774864L))) {
            setHint(LanguageManager.translate(hintid.substring(1)));
        }
    }

    /**
     * Clears the text before a recycled row is bound again, so no text or link spans of the
     * previous item remain.
     */
    public void reset() {
        // Null sets an empty text, and scrolling back to 0 keeps the previous item's scroll offset
        // from carrying over.
        setText(null);
        scrollTo(0, 0);
    }
}
