package app.links;

import android.app.Activity;

import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;
import java.util.HashMap;

import app.callbacks.ErrorCallback;
import app.login2.BaseRequest;

/**
 * Opens a link whose address carries placeholders. The placeholders found in the address (in
 * either wrapping BaseRequest recognises) become the link's keys; the user's own values are filled
 * in first, and what is left is resolved by BaseRequest from the server (a function value or the
 * user's profile fields) before the final address reaches the callback.
 */
public class LinkOpener extends BaseRequest {
    /** Stands for the key inside a wrapping, so the wrapping's two ends can be read off it. */
    private static final String MARK = "\u0000";

    /**
     * A link being resolved: its address, its text and the placeholders still in the address.
     */
    public static class Link {
        private String url;
        private final String text;
        private ArrayList<String> keys;
        private final HashMap<String, String> values = new HashMap<>();

        public Link(String url, String text, ArrayList<String> keys) {
            this.url = url;
            this.text = text;
            this.keys = keys;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getText() {
            return text;
        }

        public ArrayList<String> getKeys() {
            return keys;
        }

        public void setKeys(ArrayList<String> keys) {
            this.keys = keys;
        }

        public void putValue(String key, String value) {
            values.put(key, value);
        }
    }

    public LinkOpener(Activity activity) {
        this(activity, ResponseLogin.getInstance(activity));
    }

    private LinkOpener(Activity activity, ResponseLogin login) {
        this(activity, login.getName(), login.getLastName(), login);
    }

    public LinkOpener(Activity activity, String firstName, String lastName, ResponseLogin login) {
        super(activity, firstName, lastName, login);
    }

    /**
     * Resolves the address's placeholders and hands the result to the callback.
     */
    public void resolve(ErrorCallback callback, String url) {
        Link link = new Link(url, null, findKeys(url));
        executeRequest(fillPlaceholders(link), callback);
    }

    /**
     * Every placeholder in the address, in order, in either of the two wrappings.
     */
    private ArrayList<String> findKeys(String url) {
        ArrayList<String> keys = new ArrayList<>();
        addKeys(url, placeholderOf(MARK), keys);
        addKeys(url, altPlaceholderOf(MARK), keys);
        return keys;
    }

    private void addKeys(String url, String wrapped, ArrayList<String> keys) {
        int mark = wrapped.indexOf(MARK);
        String open = wrapped.substring(0, mark);
        String close = wrapped.substring(mark + MARK.length());
        if (open.isEmpty() || close.isEmpty()) {
            return;
        }
        int start = url.indexOf(open);
        while (start >= 0) {
            int end = url.indexOf(close, start + open.length());
            if (end < 0) {
                break;
            }
            String key = url.substring(start, end + close.length());
            if (!keys.contains(key)) {
                keys.add(key);
            }
            start = url.indexOf(open, end + close.length());
        }
    }
}
