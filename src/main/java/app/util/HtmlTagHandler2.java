/*
 * Appends decoded text to the output when one decoded tag closes and when another decoded tag
 * opens, and ignores every other tag. The two checks are independent, so a tag matching both
 * strings triggers both.
 */
package app.util;

import strings.StringDecoder;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class HtmlTagHandler2 implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The tag names and inserted texts are decoded on every callback, not cached.
        if (tag.equals(StringDecoder.decode(-9120188363612762768L))) {
            if (!opening) {
                output.append(StringDecoder.decode(-9120188376497664656L));
            }
        }
        if (tag.equals(StringDecoder.decode(-9120188385087599248L))) {
            if (opening) {
                output.append(StringDecoder.decode(-9120188397972501136L));
            }
        }
    }
}
