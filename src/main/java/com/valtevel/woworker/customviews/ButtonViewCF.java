/*
 * Button whose text and hint can come from layout attributes holding translation keys. At
 * construction, outside the layout editor, each attribute value that starts with a decoded prefix
 * has its first character dropped, and the rest goes through LanguageManager.translate to replace
 * the text or hint. Line spacing is set on every path, edit mode included.
 */
package com.valtevel.woworker.customviews;

import app.util.LanguageManager;

import android.content.Context;
import android.util.AttributeSet;

import strings.StringDecoder;

public class ButtonViewCF extends androidx.appcompat.widget.AppCompatButton {

    private TextAttributes textAttributes;

    private String fontName;

    public ButtonViewCF( Context context, AttributeSet attrs ) {
        super( context, attrs );

        applyAttributes( attrs );
    }


    private void applyAttributes( AttributeSet attrs ) {
        if( !isInEditMode() ) {
            // Read attributes
            String textid = attrs.getAttributeValue( StringDecoder.decode(-9120129105948979856L), StringDecoder.decode(-9120129290632573584L));
            // A missing attribute gives null, and a value without the prefix is not translated; in
            // both cases the text keeps what the layout inflated.
            if( textid != null && textid.startsWith(StringDecoder.decode(-9120129312107410064L)) ) {
                setText( LanguageManager.translate( textid.substring( 1 ) ) );
            }

            String hintid = attrs.getAttributeValue( StringDecoder.decode(-9120129320697344656L), StringDecoder.decode(-9120129505380938384L));
            if( hintid != null && hintid.startsWith(StringDecoder.decode(-9120129526855774864L)) ) {
                setHint( LanguageManager.translate( hintid.substring( 1 ) ) );
            }

            textAttributes = new TextAttributes( textid, hintid );
        }

        // Runs in edit mode too: it adds 5 pixels to each line, and the multiplier 1.0 keeps the
        // font's own spacing.
        setLineSpacing( 5.0f, 1.0f );
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName( String fontName ) {
        this.fontName = fontName;
    }

}
