package analytics;

import android.content.Context;
import android.text.Spanned;

import com.valtevel.woworker.dto.response.ResponseLogin;

/**
 * The text of a comment or a post as a row shows it: the rows hand it their text with its links
 * already marked and show what getText gives back. The chat names the user its rows are drawn for
 * with setUserId. What further marks the text once got for its reader hangs on hidden strings, so
 * the text is given back as it came.
 */
public class Analytics {

    /**
     * Static, so the user set last applies to every instance.
     */
    private static String currentUserId;

    private final CharSequence text;

    public Analytics(Context context, ResponseLogin login, Spanned text) {
        // Context and login are not used; the text is kept as given.
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    public static void setUserId(Context context, String userId) {
        currentUserId = userId;
    }
}
