package com.valtevel.woworker.customviews.multi_auto_complete;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.valtevel.woworker.customviews.CommentView;

import java.util.ArrayList;

/**
 * Comment input that completes hashtags and mentions; it also keeps the group the comment belongs
 * to, whose members are the ones that can be mentioned. An image that the keyboard inserts (a
 * sticker or GIF) is handed to the added listeners as a picked photo.
 */
public class MultiAutoCompleteTextViewCF extends AppCompatMultiAutoCompleteTextView {

    private String group;
    private final ArrayList<CommentView.CommentViewCallback> listeners = new ArrayList<>();

    public MultiAutoCompleteTextViewCF(Context context) {
        super(context);
    }

    public MultiAutoCompleteTextViewCF(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiAutoCompleteTextViewCF(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getGroup() {
        return group;
    }

    /**
     * position is where the listener goes among those already added; 0 makes it the first told.
     */
    public void addListener(CommentView.CommentViewCallback listener, int position) {
        // Math.min turns a position past the end into an append, so any large value, such as
        // Integer.MAX_VALUE, adds the listener last.
        listeners.add(Math.min(position, listeners.size()), listener);
    }

    /**
     * Tells the keyboard that images may be inserted, and passes each inserted one on.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection connection = super.onCreateInputConnection(editorInfo);
        // Image types are offered only while some listener is added. This check runs when the
        // connection is created, so a listener added later takes effect only with the next
        // connection.
        if (connection == null || listeners.isEmpty()) {
            return connection;
        }
        // Without these MIME types the keyboard does not offer image insertion to this field.
        EditorInfoCompat.setContentMimeTypes(editorInfo, new String[]{"image/*"});
        return InputConnectionCompat.createWrapper(connection, editorInfo, this::onImageInserted);
    }

    private boolean onImageInserted(InputContentInfoCompat content, int flags, Bundle options) {
        // The keyboard grants read access only when asked to, from Android 7.1 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                // From 7.1 the URI can only be read while this grant is held. If asking for it
                // fails, the keyboard is told the image was not taken and no listener hears of it.
                content.requestPermission();
            } catch (Exception e) {
                return false;
            }
        }
        // Listeners are told in list order, so the one added at position 0 is told first.
        for (CommentView.CommentViewCallback listener : listeners) {
            listener.onPhotoPicked(content.getContentUri());
        }
        // True tells the keyboard the content was accepted.
        return true;
    }
}
