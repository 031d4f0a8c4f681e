package app.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.valtevel.woworker.beans.Mention;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes the parts of a text view's text that match a pattern (the links) clickable, reporting the
 * clicked text through its callback, and keeps the mentions that go with the text (the ones a
 * post or comment was shown with, or the ones the user added while writing).
 */
public class ClickableTextHelper {

    /**
     * What the user touched: a matching part of the text, or an item of the list.
     */
    public interface Callback {
        void onTextClick(String text);

        void onItemSelected(int position);
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Only the pattern and callback are kept; the separator does not reach the helper.
         */
        public static ClickableTextHelper create(Context context, String pattern, Callback callback, char separator) {
            return new ClickableTextHelper(context, Pattern.compile(pattern), callback);
        }
    }

    private final Context context;
    private final Pattern pattern;
    private final Callback callback;
    private ArrayList<Mention> mentions = new ArrayList<>();

    private ClickableTextHelper(Context context, Pattern pattern, Callback callback) {
        this.context = context;
        this.pattern = pattern;
        this.callback = callback;
    }

    /**
     * Turns every part of the view's text that matches the pattern into a link in the theme
     * colour; touching it reports that text.
     */
    public void attachTo(TextView target) {
        CharSequence text = target.getText();
        if (text == null) {
            return;
        }
        // Built from the view's current text, so this must run after the text is set. A later
        // setText replaces the links.
        SpannableString spannable = new SpannableString(text);
        ClickableLinkSpan.OnSpanClickListener listener = new ClickableLinkSpan.OnSpanClickListener() {
            @Override
            public void onTextClick(String content) {
                callback.onTextClick(content);
            }

            @Override
            public void onItemClick(int position) {
                callback.onItemSelected(position);
            }
        };
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            // Each match gets its own span. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
            // of a match out of the link.
            spannable.setSpan(new ClickableLinkSpan(com.valtevel.woworker.utils.AppUtils.primaryColor, listener, -1),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // SPANNABLE makes the view keep the spans instead of flattening them.
        target.setText(spannable, TextView.BufferType.SPANNABLE);
        // Without this movement method the clickable spans never receive touches.
        target.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The mentions that go with the text.
     */
    public void setMentions(ArrayList<Mention> mentions) {
        // The list is copied, so later changes to the caller's list don't reach the helper. Null
        // becomes empty, so getMentions never returns null.
        this.mentions = mentions == null ? new ArrayList<>() : new ArrayList<>(mentions);
    }

    public ArrayList<Mention> getMentions() {
        // A copy is returned, so callers cannot change the helper's mentions through it.
        return new ArrayList<>(mentions);
    }

    public void clear() {
        // Empties only the helper's own copy, never the list passed to setMentions.
        mentions.clear();
    }
}
