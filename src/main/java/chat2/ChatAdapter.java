/*
 * Feeds a RecyclerView with a chat transcript held as a list of ListItem wrappers around MsgChat
 * rows, showing four row kinds: date headers, announcements, the current user's messages and other
 * users' messages. getItemViewType picks the kind for each row, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder hands message rows to OwnMessageView or OtherMessageView
 * along with sender-grouping and highlight flags. The same list also serves
 * StickyHeaderDecoration, which asks where the date header above a position lies and has it bound
 * into a floating view. Mutators such as setMessages, markSent and toggleFavourite change the
 * shared list in place and then post the matching notify call.
 */
package chat2;

import model.ListItem;

import chatviews.OtherMessageView;
import chatviews.OwnMessageView;

import app.databinding.AnnouncementItemBinding;
import app.databinding.DateHeaderItemBinding;
import app.databinding.IncomingMessageItemBinding;
import app.databinding.OutgoingMessageItemBinding;

import app.cache.CacheDatabase;
import app.share.popup.TextSubmitListener;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ClickableLinkSpan;
import app.util.DateUtils;
import app.media.ImageLoader;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Announcement;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;

import analytics.Analytics;

import strings.StringDecoder;

import java.util.ArrayList;

/**
 * Besides adapting the list, it is the text-submit listener, the sticky-header source and the
 * span-click listener, so message views built in onBindViewHolder receive this adapter as their
 * listener.
 */
public class ChatAdapter extends RecyclerView.Adapter implements TextSubmitListener, StickyHeaderDecoration.HeaderAdapter, ClickableLinkSpan.OnSpanClickListener {

    private final HeaderClickListener headerClickListener;
    private final MessageActions actions;
    /**
     * The list given to the constructor is kept as is, not copied; setMessages and updateMessages
     * clear and refill this same object, so any other holder of it sees every change. Each element
     * is cast to ListItem wherever it is read.
     */
    private ArrayList messages;
    private final LayoutInflater inflater;
    private final String currentUserId;
    private final CacheDatabase messageHelper;
    private final MessageCallback callback;
    /**
     * Guid of the message to mark in onBindViewHolder; it only takes effect while highlighted is
     * true, which setHighlighted switches.
     */
    private String selectedGuid;
    private boolean highlighted = false;
    private Activity activity;
    private final ResponseLogin loginResponse;
    private final boolean canEdit;

    public interface HeaderClickListener {
        void onClick();
    }

    public ChatAdapter(Activity context, ResponseLogin loginResponse,
                       ArrayList items, String currentUserId, MessageCallback callback,
                       boolean canEdit, String selectedGuid, MessageActions actions, HeaderClickListener headerClickListener) {
        this.activity = context;
        this.inflater = LayoutInflater.from(activity);
        this.loginResponse = loginResponse;
        this.messages = items;
        this.currentUserId = currentUserId;
        // CacheDatabase.getInstance is asked for the database tied to the activity; submit writes
        // comment text into it.
        this.messageHelper = CacheDatabase.getInstance(this.activity);
        this.callback = callback;
        this.canEdit = canEdit;
        this.selectedGuid = selectedGuid;
        this.actions = actions;
        this.headerClickListener = headerClickListener;
        // Every construction reports the logged-in user's id to analytics, taken from the login
        // response.
        Analytics.setUserId(context, loginResponse.getId());
    }

    /**
     * True only when this row and the next are both non-header, both of message type 0 and sent by
     * the same user id; for example, rows 5 and 6 both type 0 from user "a" make this true for row
     * 5. The last row always gets false.
     */
    private boolean hasSameSenderAfter(MsgChat item, int pos) {
        if (pos + 1 < messages.size()) {
            MsgChat second = (MsgChat) ((ListItem) messages.get(pos + 1)).getData();

            if (!item.isHeader() && !second.isHeader()) {
                return item.getType() == 0 && second.getType() == 0 && item.getUser().getId().equals(second.getUser().getId());

            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * Counterpart of hasSameSenderAfter that looks at the preceding row; both results reach the
     * message view as sameSenderBefore and sameSenderAfter.
     */
    private boolean hasSameSenderBefore(MsgChat item, int pos) {
        if (pos - 1 > 0) {
            MsgChat previous = (MsgChat) ((ListItem) messages.get(pos - 1)).getData();
            if (!item.isHeader() && !previous.isHeader()) {

                return item.getType() == 0 && previous.getType() == 0 && item.getUser().getId().equals(previous.getUser().getId());

            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Rows whose data is not a MsgChat are skipped. When nothing matches it returns 0, the same as
     * a match on the first row, whereas indexOfGuid reports a miss as -1.
     */
    public int findPositionByGuid(String guid) {
        for (int index = 0; index < messages.size(); index++) {
            ListItem item = (ListItem) messages.get(index);

            if (item.getData() instanceof MsgChat && ((MsgChat) item.getData()).getGuid().equals(guid))
                return index;

        }

        return 0;
    }

    /**
     * Walks backwards from the last row and stops at the first MsgChat whose hasError() is false,
     * using the found flag to end the loop; returns null when the scanned rows all have errors.
     */
    public MsgChat findLastValidMessage() {
        boolean found = false;
        MsgChat chat = null;
        for (int index = getItemCount() - 1; index > 0 && !found; index--) {
            MsgChat msgChat = (MsgChat) ((ListItem) messages.get(index)).getData();
            if (!msgChat.hasError()) {
                chat = msgChat;
                found = true;
            }
        }
        return chat;
    }

    /**
     * Unlike findPositionByGuid, it casts each row's data to MsgChat without a type check.
     */
    public int indexOfGuid(String guid) {
        for (int index = 0; index < messages.size(); index++) {
            ListItem item = (ListItem) messages.get(index);

            if (((MsgChat) item.getData()).getGuid().equals(guid)) {
                return index;
            }
        }

        return -1;
    }

    public void removeMessage(MsgChat chat) {
        // The index is looked up before the remove call, because once removed the element can no
        // longer be located to tell RecyclerView which slot went away.
        int index = messages.indexOf(chat);
        messages.remove(chat);
        notifyItemRemoved(index);
        AppLogger.logInfo(StringDecoder.decode(-9119850504305390224L), StringDecoder.decode(-9119850560139965072L));
    }

    /**
     * Finds the first row with this guid, clears its sended and hasError flags, rebinds just that
     * row and stops scanning through the done flag; an unknown guid changes nothing and posts no
     * notify.
     */
    public void markSent(String guid) {

        boolean done = false;
        for (int index = 0; index < messages.size() && !done; index++) {
            ListItem li = (ListItem) messages.get(index);
            MsgChat chat = ((MsgChat) li.getData());

            if (chat.getGuid().equals(guid)) {
                chat.setSended(false);
                chat.setHasError(false);
                done = true;
                notifyItemChanged(index);
                AppLogger.logInfo(StringDecoder.decode(-9119850362571469456L), StringDecoder.decode(-9119850418406044304L));
            }
        }
    }

    /**
     * Refills the shared list in place from the given rows; only the row at index is announced as
     * changed.
     */
    public void updateMessages(ArrayList messages, int index) {

        this.messages.clear();
        this.messages.addAll(messages);
        notifyItemChanged(index);
        AppLogger.logInfo(StringDecoder.decode(-9119850203657679504L), StringDecoder.decode(-9119850259492254352L));
    }

    public void setMessages(ArrayList messages, int asPosition, int itemCount) {
        this.messages.clear();
        this.messages.addAll(messages);

        // asPosition 0 triggers a full refresh; any other value announces itemCount changed rows
        // starting there, so (list, 20, 5) rebinds rows 20 to 24.
        if (asPosition == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(asPosition, itemCount);
        }
        AppLogger.logInfo(StringDecoder.decode(-9119850117758333584L), StringDecoder.decode(-9119850173592908432L));
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * Rows whose data is not a MsgChat are left alone and produce no notify call.
     */
    public void toggleFavourite(int position) {
        Object object = ((ListItem) messages.get(position)).getData();

        if (object instanceof MsgChat) {
            MsgChat chat = (MsgChat) object;
            chat.setIsFavourite(!chat.isFavourite());
            notifyItemChanged(position);
        }
    }

    @Override
    public void onTextClick(String text) {
        callback.openSearch(text);
    }

    @Override
    public void onItemClick(int position) {
        // The position is passed to openUserProfile as its decimal text, for example 5 becomes "5".
        callback.openUserProfile(String.valueOf(position));
    }

    @Override
    public int getItemCount() {
        // Reports 0 while no list is set, so RecyclerView shows nothing instead of failing on
        // null.
        return messages != null ? messages.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // The header flag is tested first and message type 3 second, so the user of those rows is
        // never read. The rest split on the sender id: 100 for the current user, 200 for anyone
        // else. These codes must match the branches of onCreateViewHolder.
        MsgChat item = (MsgChat) ((ListItem) messages.get(position)).getData();
        if (item.isHeader()) {
            return 400;
        }
        if (item.getType() == 3) {
            return 500;
        }

        if (item.getUser().getId().equals(currentUserId)) {
            return 100;
        }

        return 200;
    }

    @Override
    public boolean isHeader(int position) {
        // Used by StickyHeaderDecoration to tell whether a row is a date header.
        MsgChat item = (MsgChat) ((ListItem) messages.get(position)).getData();

        return item.isHeader();
    }

    @Override
    public int getHeaderLayoutId(int position) {
        // Every header uses the same date layout, whatever the position.
        return R.layout.date_header_item;
    }

    @Override
    public void submit(String text, String guid) {
        // Comment text typed for a message is stored in the cache database under that message's
        // guid.
        messageHelper.storeValue(guid, text);
    }

    @Override
    public void bindHeader(View view, int position) {
        // Called by StickyHeaderDecoration with the position returned from findHeaderPosition;
        // writes that row's date, formatted with a decoded pattern, into the floating header's
        // date_text view.
        MsgChat mes = (MsgChat) ((ListItem) messages.get(position)).getData();

        TextView txtDate = (TextView) view.findViewById(R.id.date_text);
        txtDate.setText(DateUtils.format(mes.getDate(), StringDecoder.decode(-9119850315326829200L)));
    }

    @Override
    public int findHeaderPosition(int pos) {
        // Walks up from pos to the nearest header row; for example, pos 7 with headers at 4 and 0
        // yields 4. If no header lies at or above pos, the loop runs past the top and 0 is
        // returned.
        int position = pos;

        while (!isHeader(position)) {
            position--;
            if (position < 0) {
                position = 0;
                break;
            }
        }

        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        boolean targetMessage = false;

        // Highlighting tests this row against selectedGuid. Any row, index 0 included, can be
        // marked.
        if (selectedGuid != null && highlighted) {
            targetMessage = selectedGuid.equals(((MsgChat) ((ListItem) messages.get(position)).getData()).getGuid());
        }

        final MsgChat message = (MsgChat) ((ListItem) messages.get(position)).getData();

        // Both grouping flags are computed for every row, headers and announcements included,
        // though only the message branches use them.
        final boolean sameSenderBefore = hasSameSenderBefore(message, position);
        final boolean sameSenderAfter = hasSameSenderAfter(message, position);

        // Holder kind is tested before the sender, so header and announcement rows never reach the
        // user-id comparison below.
        if (holder instanceof DateHeaderViewHolder) {
            ((DateHeaderViewHolder) holder).bindDate(message.getDate());

        } else if (holder instanceof AnnouncementViewHolder) {
            AnnouncementViewHolder item = (AnnouncementViewHolder) holder;
            Announcement announcement = message.getAnnouncement();
            // The tag is set even when the row carries no announcement; the text and images are
            // only bound when one exists.
            item.bindTag();
            if (announcement != null) {
                item.bindAnnouncement(announcement, headerClickListener);
            }


        } else if (message.getUser().getId().equals(currentUserId)) {

            // The sender test repeats the one in getItemViewType, so this row's holder was created
            // for type 100 and the cast holds.
            OwnMessageView.OwnMessageViewHolder ownMessageViewHolder
                = (OwnMessageView.OwnMessageViewHolder) holder;
            // RecyclerView reuses holders across rows, so reset runs on the holder before a new
            // OwnMessageView is built over it.
            ownMessageViewHolder.reset();
            // A fresh OwnMessageView is built on every bind from the message, the full list, the
            // grouping and highlight flags, and this adapter as listener.
            new OwnMessageView(activity, loginResponse, message, messages,
                ownMessageViewHolder, canEdit, sameSenderBefore, sameSenderAfter,
                targetMessage, actions, callback, this);

        } else {
            OtherMessageView.OtherMessageViewHolder otherMessageViewHolder
                = (OtherMessageView.OtherMessageViewHolder) holder;
            // Same reset-then-build sequence as the own-message branch, using the incoming
            // layout's holder.
            otherMessageViewHolder.reset();
            new OtherMessageView(
                activity, loginResponse, message, messages, otherMessageViewHolder, canEdit,
                sameSenderBefore, sameSenderAfter, targetMessage, actions, callback, this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Message rows get full width and content height; header and announcement rows set their
        // own layout params inside their holder constructors.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

        if (type == 100) {
            OutgoingMessageItemBinding view = OutgoingMessageItemBinding.inflate(
                inflater, viewGroup, false);

            view.getRoot().setLayoutParams(params);
            return new OwnMessageView.OwnMessageViewHolder(view);
        } else if (type == 200) {
            IncomingMessageItemBinding view = IncomingMessageItemBinding.inflate(
                inflater, viewGroup, false);
            view.getRoot().setLayoutParams(params);
            return new OtherMessageView.OtherMessageViewHolder(view);
        } else if (type == 400) {
            DateHeaderItemBinding view = DateHeaderItemBinding.inflate(
                inflater, viewGroup, false);
            return new DateHeaderViewHolder(view);
        } else {
            AnnouncementItemBinding view = AnnouncementItemBinding.inflate(
                inflater, viewGroup, false);
            return new AnnouncementViewHolder(view);
        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // When a message row leaves the screen, a MediaPost sitting as the first child of its
        // media container is paused; both own and other holders are checked.
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof OwnMessageView.OwnMessageViewHolder) {
            View child = ((OwnMessageView.OwnMessageViewHolder) holder).mediaContainer.getChildAt(0);

            if (child instanceof MediaPost) {
                MediaPost post = (MediaPost) child;
                post.pausePlayback();
            }
        }

        if (holder instanceof OtherMessageView.OtherMessageViewHolder) {
            View child = ((OtherMessageView.OtherMessageViewHolder) holder).mediaContainer.getChildAt(0);

            if (child instanceof MediaPost) {
                MediaPost post = (MediaPost) child;
                post.pausePlayback();
            }
        }
    }

    public static class DateHeaderViewHolder extends RecyclerView.ViewHolder {

        TextViewCF dateText;

        public DateHeaderViewHolder(DateHeaderItemBinding binding) {
            super(binding.getRoot());

            // Date headers are fixed at 40 dp high, converted to pixels through AppUtils.dpToPx.
            binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(40)));
            dateText = binding.dateText;
        }

        public void bindDate(String date) {
            // The holder is stored as the row view's tag.
            itemView.setTag(this);
            dateText.setText(DateUtils.format(date, StringDecoder.decode(-9119855791410131600L)));
        }
    }

    public static class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        TextViewCF messageText;
        ImageView userImage;
        ImageView iconImage;
        View itemRoot;

        public AnnouncementViewHolder(AnnouncementItemBinding binding) {
            super(binding.getRoot());

            itemRoot = itemView;
            itemRoot.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
            messageText = binding.messageText;
            userImage = binding.userImage;
            iconImage = binding.iconImage;
        }

        /**
         * An empty or null image address hides the avatar instead of loading it; a drawable id of
         * 0 means no icon and hides the icon view.
         */
        private void bindContent(Spannable message, String imagePerson, int cogDrawable) {

            messageText.setText(message);

            if (TextUtils.isEmpty(imagePerson)) {
                userImage.setVisibility(View.GONE);
            } else {
                userImage.setVisibility(View.VISIBLE);
                ImageLoader.with(itemRoot.getContext()).load(imagePerson).into(userImage);
            }

            if (cogDrawable == 0) {
                iconImage.setVisibility(View.GONE);
            } else {
                iconImage.setVisibility(View.VISIBLE);
                ImageLoader.with(itemRoot.getContext()).load(cogDrawable).into(iconImage);
            }
        }

        public void bindAnnouncement(Announcement announcement, HeaderClickListener headerClickListener) {

            // The avatar is made visible up front; bindContent then hides it again when the chosen
            // image address is empty.
            userImage.setVisibility(View.VISIBLE);
            // Each announcement type from 0 to 11 has its own decoded, translated template; the
            // user's name is bolded into the placeholder, and any other type binds no text.
            if (announcement.getType() == 0) {

                Spannable text = com.valtevel.woworker.utils.AppUtils.boldPlaceholder(
                        app.util.LanguageManager.translate(
                                StringDecoder.decode(-9119853076990800528L)
                        ),
                        announcement.getUser().getName()
                );
                bindContent(
                        text, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 1) {
                Spannable text = com.valtevel.woworker.utils.AppUtils.boldPlaceholder(
                        app.util.LanguageManager.translate(
                                StringDecoder.decode(-9119853137120342672L)
                        ),
                        announcement.getUser().getName()
                );
                bindContent(
                        text, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 2) {
                // Types 2 and 4 name two people, so boldTwoParts fills the template with the first
                // user's and the second user's names; the avatar still comes from the first user.
                Spannable text = com.valtevel.woworker.utils.AppUtils.boldTwoParts(
                        app.util.LanguageManager.translate(
                                StringDecoder.decode(-9119853197249884816L)
                        ),
                        announcement.getUser().getName(),
                        announcement.getSecondUser().getName()
                );
                bindContent(
                        text, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 3) {
                Spannable text = com.valtevel.woworker.utils.AppUtils.boldPlaceholder(
                        app.util.LanguageManager.translate(
                                StringDecoder.decode(-9119853257379426960L)
                        ),
                        announcement.getUser().getName()
                );
                bindContent(
                        text, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 4) {
                Spannable secondPart = com.valtevel.woworker.utils.AppUtils.boldTwoParts(
                        app.util.LanguageManager.translate(
                                StringDecoder.decode(-9119853317508969104L)
                        ),
                        announcement.getUser().getName(),
                        announcement.getSecondUser().getName()
                );
                bindContent(
                        secondPart, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 5) {
                Spannable text = com.valtevel.woworker.utils.AppUtils.boldPlaceholder(
                        app.util.LanguageManager.translate(
                                StringDecoder.decode(-9119853377638511248L)
                        ),
                        announcement.getUser().getName()
                );
                bindContent(
                        text, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 6) {
                Spannable text = com.valtevel.woworker.utils.AppUtils.boldPlaceholder(
                        app.util.LanguageManager.translate(
                                StringDecoder.decode(-9119853437768053392L)
                        ),
                        announcement.getUser().getName()
                );
                bindContent(
                        text, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 7) {
                Spannable text = com.valtevel.woworker.utils.AppUtils.boldPlaceholder(
                        app.util.LanguageManager.translate(
                                StringDecoder.decode(-9119853497897595536L)
                        ),
                        announcement.getUser().getName()
                );
                bindContent(
                        text, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 8) {
                Spannable text = com.valtevel.woworker.utils.AppUtils.boldPlaceholder(
                        app.util.LanguageManager.translate(
                                StringDecoder.decode(-9119853558027137680L)
                        ),
                        announcement.getUser().getName()
                );
                bindContent(
                        text, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 9) {

                // Type 9 has no name to insert; its text is the translated template as plain text
                // and its image address is a decoded constant rather than a user's picture.
                Spannable text = new SpannableString(app.util.LanguageManager.translate(
                        StringDecoder.decode(-9119853618156679824L)
                ));
                String image = StringDecoder.decode(-9119853678286221968L);
                bindContent(
                        text, image, 0);
            }

            if (announcement.getType() == 10) {
                Spannable text = com.valtevel.woworker.utils.AppUtils.boldPlaceholder(
                        app.util.LanguageManager.translate(
                                StringDecoder.decode(-9119853682581189264L)
                        ),
                        announcement.getUser().getName()
                );
                // Type 10 adds the cog icon and is the only type that makes the whole row
                // clickable, forwarding taps to the header click listener.
                bindContent(
                        text, announcement.getUser().getImage(), R.drawable.ic_cog);

                itemRoot.setOnClickListener(view -> headerClickListener.onClick());
            }

            if (announcement.getType() == 11) {

                Spannable text = com.valtevel.woworker.utils.AppUtils.boldPlaceholder(
                        app.util.LanguageManager.translate(
                                StringDecoder.decode(-9119853747005698704L)
                        ),
                        announcement.getUser().getName()
                );
                // Type 11 shows the user-cog icon but sets no click listener.
                bindContent(
                        text, announcement.getUser().getImage(), R.drawable.ic_user_cog);
            }

        }

        /**
         * Lets onBindViewHolder store the holder as the row's tag even when there is no
         * announcement to bind.
         */
        public void bindTag() {
            itemView.setTag(this);
        }

    }

}
