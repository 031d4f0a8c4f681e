package chatviews;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.location.LocationCardView;
import app.databinding.OutgoingMessageItemBinding;
import app.util.DateUtils;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

import chat2.ChatAdapter;
import chat2.MessageActions;
import chat2.MessageCallback;

/**
 * Binds one message of the current user into its row: the text, the time,
 * whether it failed to send, and a location card when the message carries one. A long press on
 * the bubble opens the message menu. The binding is done by the constructor.
 */
public class OwnMessageView {

    public OwnMessageView(Activity activity, ResponseLogin login, MsgChat message, ArrayList messages,
                          OwnMessageViewHolder holder, boolean canEdit, boolean sameSenderBefore,
                          boolean sameSenderAfter, boolean targetMessage, MessageActions actions,
                          MessageCallback callback, ChatAdapter adapter) {
        MessageBubbles.bindBody(activity, message, messages, holder.messageText, holder.dateText, holder.mediaContainer);
        // Both states are set because a recycled row may still show the last message's icon.
        holder.errorIcon.setVisibility(message.hasError() ? View.VISIBLE : View.GONE);
        holder.bubble.setSelected(targetMessage);
        // Own messages are offered with the author's options (delete without being the admin).
        holder.bubble.setOnLongClickListener(v -> {
            // The false flag marks the message as the reader's own, as opposed to true for other
            // users' messages.
            actions.onMessageMenu(activity, v, message, false);
            return true;
        });
    }

    public static class OwnMessageViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup mediaContainer;
        final View bubble;
        final TextView messageText;
        final TextView dateText;
        final ImageView errorIcon;

        public OwnMessageViewHolder(OutgoingMessageItemBinding binding) {
            super(binding.getRoot());
            mediaContainer = binding.mediaContainer;
            bubble = binding.bubble;
            messageText = binding.messageText;
            dateText = binding.dateText;
            errorIcon = binding.errorIcon;
        }

        /**
         * Clears what the previous message left in the recycled row.
         */
        public void reset() {
            // bindBody only adds to this container, so it is emptied before each bind.
            mediaContainer.removeAllViews();
            bubble.setOnLongClickListener(null);
            bubble.setSelected(false);
            errorIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The parts of a bubble that own and other messages share.
     */
    static final class MessageBubbles {

        private MessageBubbles() {
        }

        static void bindBody(Activity activity, MsgChat message, ArrayList messages, TextView messageText,
                             TextView dateText, ViewGroup mediaContainer) {
            messageText.setText(message.getMessage());
            // Only a null text hides the view; an empty string keeps it visible.
            messageText.setVisibility(message.getMessage() == null ? View.GONE : View.VISIBLE);
            dateText.setText(DateUtils.formatTime(message.getDate()));
            // A deleted message gets no location card even while it still carries a location
            // event.
            if (!message.isDeleted() && message.getLocationEvent() != null) {
                // The card gets the message together with the whole message list.
                mediaContainer.addView(new LocationCardView(activity, message, messages));
            }
        }
    }
}
