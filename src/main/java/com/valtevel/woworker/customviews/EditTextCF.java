/*
 * Edit text that, outside the layout editor, reads two attributes from its XML. When a value
 * starts with a given prefix, it drops the first character and shows the LanguageManager
 * translation as the text or as the hint. Both raw attribute values are kept in a TextAttributes
 * object, and in every mode 5 extra pixels of line spacing are applied. The font name is a plain
 * stored property.
 */
package com.valtevel.woworker.customviews;

import app.util.LanguageManager;

import strings.StringDecoder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextCF extends AppCompatEditText {
    private String fontName;
    private TextAttributes typefaceInfo;

    public EditTextCF(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Skipped in the layout editor preview, so no translation lookup runs there.
        if (!isInEditMode()) {
            String labelAttribute = attrs.getAttributeValue(StringDecoder.decode(-9120101811431813776L), StringDecoder.decode(-9120101996115407504L));
            if (labelAttribute != null && labelAttribute.startsWith(StringDecoder.decode(-9120102017590243984L))) {
                // substring(1) removes exactly one leading character before the translation
                // lookup.
                String rawLabelValue = labelAttribute.substring(1);
                String labelTranslation = LanguageManager.translate(rawLabelValue);
                setText(labelTranslation);
            }

            String hintAttribute = attrs.getAttributeValue(StringDecoder.decode(-9120102026180178576L), StringDecoder.decode(-9120102210863772304L));
            if (hintAttribute != null && hintAttribute.startsWith(StringDecoder.decode(-9120102232338608784L))) {
                String rawHintValue = hintAttribute.substring(1);
                String hintTranslation = LanguageManager.translate(rawHintValue);
                setHint(hintTranslation);
            }

            // Either raw value may be null when its attribute is absent from the XML.
            typefaceInfo = new TextAttributes(labelAttribute, hintAttribute);
        }
        setLineSpacing(5, 1);
    }



    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
}
