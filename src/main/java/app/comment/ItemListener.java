package app.comment;

import android.net.Uri;

import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.beans.MsgChat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Content shared into the app (text, a link, one or more files or a chat message), carried from
 * the share screen to the destination it is posted to. Kept in bundles, so it is Serializable;
 * file addresses are held as strings.
 */
public class ItemListener implements Serializable {

    private String text;
    private String link;
    /**
     * Final and never null, so a new share clears it instead of replacing it.
     */
    private final ArrayList<String> uris = new ArrayList<>();
    private MsgChat chatMessage;
    private Destination destination;
    private boolean editable;
    private boolean external;
    private boolean direct;
    private boolean consumed;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /** The link that came with the shared text heads the message built from it. */
    public String getTitle() {
        return link;
    }

    /**
     * Replaces all earlier files with this one.
     */
    public void setUri(String uri) {
        uris.clear();
        uris.add(uri);
    }

    /**
     * A null list leaves the share with no files. Each Uri is kept through toString and rebuilt in
     * getFiles.
     */
    public void setUris(ArrayList<Uri> list) {
        uris.clear();
        if (list != null) {
            for (Uri uri : list) {
                uris.add(uri.toString());
            }
        }
    }

    /** Drops every file of the share. */
    public void clearItems() {
        uris.clear();
    }

    /**
     * New Uri objects on every call; changing the returned list leaves this item unchanged.
     */
    public ArrayList<Uri> getFiles() {
        ArrayList<Uri> files = new ArrayList<>();
        for (String uri : uris) {
            files.add(Uri.parse(uri));
        }
        return files;
    }

    public boolean isImages() {
        // Every file must match, case-insensitively: "a.JPG" counts, "a.jpg?x=1" does not.
        return !uris.isEmpty() && allEndWith(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".heic");
    }

    public boolean isContact() {
        return !uris.isEmpty() && allEndWith(".vcf");
    }

    public boolean isDocuments() {
        // Anything else, so one image plus one .vcf counts as documents.
        return !uris.isEmpty() && !isImages() && !isContact();
    }

    private boolean allEndWith(String... extensions) {
        for (String uri : uris) {
            // Locale.ROOT keeps the lowercasing independent of the device language.
            String path = uri.toLowerCase(Locale.ROOT);
            boolean match = false;
            for (String extension : extensions) {
                if (path.endsWith(extension)) {
                    match = true;
                    break;
                }
            }
            if (!match) {
                return false;
            }
        }
        // An empty list yields true here; the callers above test isEmpty first.
        return true;
    }

    public MsgChat getMessage() {
        return chatMessage;
    }

    public void setChatMessage(MsgChat chatMessage) {
        this.chatMessage = chatMessage;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
