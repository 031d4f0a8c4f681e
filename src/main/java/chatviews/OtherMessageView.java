package chatviews;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.IncomingMessageItemBinding;
import app.media.ImageLoader;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

import chat2.ChatAdapter;
import chat2.MessageActions;
import chat2.MessageCallback;

/**
 * Binds one message of another user into its row: as for an own message, plus the author. In a
 * run of messages from one author the name heads the first and the picture sits by the last; a
 * tap on the picture goes to the author, a long press on the bubble opens the message menu.
 */
public class OtherMessageView {

    public OtherMessageView(Activity activity, ResponseLogin login, MsgChat message, ArrayList messages,
                            OtherMessageViewHolder holder, boolean canEdit, boolean sameSenderBefore,
                            boolean sameSenderAfter, boolean targetMessage, MessageActions actions,
                            MessageCallback callback, ChatAdapter adapter) {
        // This only adds views to mediaContainer, so the row must have been reset first or cards
        // from earlier messages stay.
        OwnMessageView.MessageBubbles.bindBody(activity, message, messages, holder.messageText, holder.dateText, holder.mediaContainer);
        holder.bubble.setSelected(targetMessage);

        holder.userName.setText(message.getUser().getName());
        // The name shows only on the first message of a run, where the previous message has
        // another author.
        holder.userName.setVisibility(sameSenderBefore ? View.GONE : View.VISIBLE);

        // INVISIBLE rather than GONE keeps the picture's space, so bubbles in one run stay
        // aligned.
        holder.userImage.setVisibility(sameSenderAfter ? View.INVISIBLE : View.VISIBLE);
        // With no image URL nothing is loaded, and the view keeps whatever reset left.
        if (!sameSenderAfter && !TextUtils.isEmpty(message.getUser().getImage())) {
            ImageLoader.with(activity).load(message.getUser().getImage()).into(holder.userImage);
        }
        holder.userImage.setOnClickListener(v -> {
            // Only id and name are filled in; the other Coworker fields keep their defaults.
            Coworker author = new Coworker();
            author.setId(message.getUser().getId());
            author.setName(message.getUser().getName());
            actions.onAvatarClick(author, v);
        });
        // Someone else's message is offered with the options of a reader of the chat.
        holder.bubble.setOnLongClickListener(v -> {
            actions.onMessageMenu(activity, v, message, true);
            // Returning true consumes the long press.
            return true;
        });
    }

    public static class OtherMessageViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup mediaContainer;
        final View bubble;
        final TextView messageText;
        final TextView dateText;
        final TextView userName;
        final ImageView userImage;

        public OtherMessageViewHolder(IncomingMessageItemBinding binding) {
            super(binding.getRoot());
            mediaContainer = binding.mediaContainer;
            bubble = binding.bubble;
            messageText = binding.messageText;
            dateText = binding.dateText;
            userName = binding.userName;
            userImage = binding.userImage;
        }

        /**
         * Clears what the previous message left in the recycled row.
         */
        public void reset() {
            // Without this, bindBody would add a second location card to a recycled row.
            mediaContainer.removeAllViews();
            bubble.setOnLongClickListener(null);
            bubble.setSelected(false);
            userImage.setOnClickListener(null);
            // This keeps a recycled row from showing the previous author's picture when the new
            // author has none.
            userImage.setImageDrawable(null);
        }
    }
}
