package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.melnenix.core.media.exoplayer.views.recyclerview.VideoPlayerRecyclerView;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.chat.chat_writing.WritingView;

/** View binding for layout chat_fragment.xml. */
public final class ChatFragmentBinding {
    private final RelativeLayout rootView;

    public final ImageView avatar;
    public final RelativeLayout roomHeader;
    public final LinearLayout roomList;
    public final TextView connectionBanner;
    public final SwipeRefreshLayout swipeRefresh;
    public final VideoPlayerRecyclerView messageList;
    public final WritingView messageActions;
    public final LinearLayout replyContainer;
    public final CommentView commentView;
    public final ImageView scrollDownButton;
    public final TextView unreadBadge;

    private ChatFragmentBinding(RelativeLayout rootView, ImageView avatar, RelativeLayout roomHeader, LinearLayout roomList, TextView connectionBanner, SwipeRefreshLayout swipeRefresh, VideoPlayerRecyclerView messageList, WritingView messageActions, LinearLayout replyContainer, CommentView commentView, ImageView scrollDownButton, TextView unreadBadge) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.roomHeader = roomHeader;
        this.roomList = roomList;
        this.connectionBanner = connectionBanner;
        this.swipeRefresh = swipeRefresh;
        this.messageList = messageList;
        this.messageActions = messageActions;
        this.replyContainer = replyContainer;
        this.commentView = commentView;
        this.scrollDownButton = scrollDownButton;
        this.unreadBadge = unreadBadge;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ChatFragmentBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root is detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    public static ChatFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the optional add below is the only attach, while layout
        // params still come from parent.
        View root = inflater.inflate(R.layout.chat_fragment, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All eleven children are required. A layout variant lacking any of them, such as the reply
     * container or unread badge, fails here rather than yielding a null field.
     */
    public static ChatFragmentBinding bind(View rootView) {
        int id;
        // Each id is stored before its lookup, so a break reports the first child missing in this
        // order.
        missingId: {
            id = R.id.avatar;
            // findChildViewById searches below rootView, not rootView itself, and finds nothing if
            // rootView is not a ViewGroup.
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.room_header;
            RelativeLayout roomHeader = ViewBindings.findChildViewById(rootView, id);
            if (roomHeader == null) {
                break missingId;
            }
            id = R.id.room_list;
            LinearLayout roomList = ViewBindings.findChildViewById(rootView, id);
            if (roomList == null) {
                break missingId;
            }
            id = R.id.connection_banner;
            TextView connectionBanner = ViewBindings.findChildViewById(rootView, id);
            if (connectionBanner == null) {
                break missingId;
            }
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.message_list;
            // The layout must declare VideoPlayerRecyclerView or a subclass here; a plain
            // RecyclerView throws ClassCastException, not the missing-view error.
            VideoPlayerRecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
            if (messageList == null) {
                break missingId;
            }
            id = R.id.message_actions;
            // The same applies to WritingView and, below, CommentView: a view of another class
            // throws ClassCastException.
            WritingView messageActions = ViewBindings.findChildViewById(rootView, id);
            if (messageActions == null) {
                break missingId;
            }
            id = R.id.reply_container;
            LinearLayout replyContainer = ViewBindings.findChildViewById(rootView, id);
            if (replyContainer == null) {
                break missingId;
            }
            id = R.id.comment_view;
            CommentView commentView = ViewBindings.findChildViewById(rootView, id);
            if (commentView == null) {
                break missingId;
            }
            id = R.id.scroll_down_button;
            ImageView scrollDownButton = ViewBindings.findChildViewById(rootView, id);
            if (scrollDownButton == null) {
                break missingId;
            }
            id = R.id.unread_badge;
            TextView unreadBadge = ViewBindings.findChildViewById(rootView, id);
            if (unreadBadge == null) {
                break missingId;
            }
            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new ChatFragmentBinding((RelativeLayout) rootView, avatar, roomHeader, roomList, connectionBanner, swipeRefresh, messageList, messageActions, replyContainer, commentView, scrollDownButton, unreadBadge);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // Only reached through a break; the message names the missing id's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
