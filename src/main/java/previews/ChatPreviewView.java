package previews;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Preview of the message being replied to, shown above the chat's input: the author's name over
 * a single line of the message.
 */
public class ChatPreviewView extends LinearLayout {

    private final TextViewCF nameText;
    private final TextViewCF messageText;

    public ChatPreviewView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameText = new TextViewCF(context);
        // Keeps the current typeface and only makes it bold.
        nameText.setTypeface(nameText.getTypeface(), Typeface.BOLD);
        nameText.setSingleLine(true);
        messageText = new TextViewCF(context);
        messageText.setSingleLine(true);
        messageText.setEllipsize(TextUtils.TruncateAt.END);
        addView(nameText);
        addView(messageText);
    }

    /**
     * name is the author as the chat shows it (the current user gets the chat's own wording).
     */
    public void bind(MsgChat message, String name) {
        // Both texts are replaced, so one preview can be reused for each new reply.
        nameText.setText(name);
        // message must not be null.
        messageText.setText(message.getMessage());
    }
}
