/*
 * Html.TagHandler that renders custom list tags: "rb" opens a bulleted list, "rc" a numbered list,
 * and "ra" wraps one item. Opening a list pushes a renderer and closing it pops one. Opening an
 * item drops a zero-length marker span at the end of the output. Closing the item swaps that
 * marker for an IndentSpan that covers the item's text, with a depth taken from how many lists are
 * open.
 */
package app.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;

import androidx.annotation.NonNull;

import java.util.Stack;

import org.xml.sax.XMLReader;

public final class HtmlTagHandler implements Html.TagHandler {

    /**
     * The top is the innermost open list. An "ra" tag with no list open makes peek throw
     * EmptyStackException.
     */
    private final Stack<TagRenderer> tagStack = new Stack<>();


    private interface TagRenderer {
        void startItem(@NonNull Editable text);
        void renderContent(@NonNull Editable text, int stackDepth);
    }

    /**
     * Bulleted list.
     */
    private static final class BulletListTag implements TagRenderer {

        @Override
        public void startItem(@NonNull Editable text) {
            // Each item starts on a fresh line before its marker is placed.
            HtmlTagHandler.helper.ensureTrailingNewline(text);
            HtmlTagHandler.helper.insertSpanAtEnd(text, new BulletSpan());
        }

        @Override
        public void renderContent(@NonNull Editable text, int stackDepth) {
            // The newline is added before the span is applied, so it falls inside the item's
            // range.
            HtmlTagHandler.helper.ensureTrailingNewline(text);

            // Closed items have their markers removed, so the last remaining BulletSpan is taken
            // as the marker of the item now closing.
            BulletSpan bullet =
                    kotlin.collections.ArraysKt.lastOrNull(
                            text.getSpans(0, text.length(), BulletSpan.class)
                    );

            if (bullet != null) {
                HtmlTagHandler.helper.applySpanToMarker(
                        text,
                        bullet,
                        new IndentSpan(30, stackDepth, "•")
                );
            }
        }
    }

    /**
     * Numbered list.
     */
    private static final class OrderedListTag implements TagRenderer {

        /**
         * Each "rc" tag creates a new renderer, so numbering restarts at 1 for every list, nested
         * ones included.
         */
        private int itemNumber = 1;

        @Override
        public void startItem(@NonNull Editable text) {
            HtmlTagHandler.helper.ensureTrailingNewline(text);
            HtmlTagHandler.helper.insertSpanAtEnd(text, new ListItemSpan(itemNumber));
            // The third item opened in a list stores 3 and is later labelled "3.".
            itemNumber++;
        }

        @Override
        public void renderContent(@NonNull Editable text, int stackDepth) {
            HtmlTagHandler.helper.ensureTrailingNewline(text);

            ListItemSpan item =
                    kotlin.collections.ArraysKt.lastOrNull(
                            text.getSpans(0, text.length(), ListItemSpan.class)
                    );

            if (item != null) {
                // The item's stored number becomes its label, e.g. index 2 gives "2.".
                HtmlTagHandler.helper.applySpanToMarker(
                        text,
                        item,
                        new IndentSpan(30, stackDepth, item.getIndex() + ".")
                );
            }
        }
    }

    /**
     * Helper for list marker spans.
     */
    public static final class ListSpanHelper{

        private ListSpanHelper() {}

        private void ensureTrailingNewline(@NonNull Editable text) {
            // Nothing is appended to empty text, so a list at the very start does not begin with a
            // blank line.
            if (text.length() > 0 && kotlin.text.StringsKt.last(text) != '\n') {
                text.append("\n");
            }
        }

        private void applySpanToMarker(@NonNull Spannable text, @NonNull MarkerSpan marker, @NonNull Object replacement) {
            // The start must be read before removeSpan, since a removed span no longer reports a
            // position.
            int start = text.getSpanStart(marker);

            text.removeSpan(marker);
            // The new span runs from the marker to the current end, covering everything appended
            // since the item opened.
            int end = text.length();

            // An item that added no text gets no indent span, and its marker is still removed.
            if (start != end) {
                text.setSpan(
                        replacement,
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }

        private void insertSpanAtEnd(@NonNull Spannable text, @NonNull MarkerSpan span) {
            int end = text.length();

            // SPAN_MARK_MARK keeps the zero-length marker at this offset while later text is
            // appended after it.
            text.setSpan(
                    span,
                    end,
                    end,
                    Spanned.SPAN_MARK_MARK
            );
        }
    }

    @Override
    public void handleTag(
            boolean opening,
            @NonNull String tag,
            @NonNull Editable output,
            @NonNull XMLReader xmlReader
    ) {
        switch (tag) {
            case "rb":
                if (opening) {
                    tagStack.push(new BulletListTag());
                } else {
                    // Closing pops whatever list is on top without checking its type.
                    tagStack.pop();
                }
                break;

            case "rc":
                if (opening) {
                    tagStack.push(new OrderedListTag());
                } else {
                    tagStack.pop();
                }
                break;

            case "ra":
                if (opening) {
                    tagStack.peek().startItem(output);
                } else {
                    // Depth is 0 for a top-level list and 1 for a list nested one level, and is
                    // passed to IndentSpan along with 30.
                    tagStack.peek().renderContent(
                            output,
                            tagStack.size() - 1
                    );
                }
                break;
        }
    }

    public static final ListSpanHelper helper = new ListSpanHelper();
}
