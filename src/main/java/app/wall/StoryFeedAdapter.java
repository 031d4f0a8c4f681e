/*
 * Shows a wall of ListItem rows in a RecyclerView, where each item's getType value also serves as
 * its view type: 15 builds a profile header, 13 a text footer, 16 an empty-state placeholder, and
 * anything else a story row. onCreateViewHolder builds the holder for a type, and onBindViewHolder
 * fills it after checking the holder's class. The last bound profile holder is kept so
 * updateCoverPhoto and updateImages can reach it later. setHasMore, setEmptyVisible and
 * setFooterClickListener only change flags or fields that take effect on the next bind.
 */
package app.wall;

import app.databinding.FooterTextItemBinding;
import app.databinding.ProfileBinding;
import app.databinding.StoryItemBinding;

import app.feed.renderers.StoryRenderer;

import app.media.ImageLoader;

import model.ListItem;

import app.profile.ProfileHolder;

import strings.StringDecoder;

import app.ui.summary.SummaryGrid;

import app.util.AppUtils;
import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

import java.util.ArrayList;

public class StoryFeedAdapter extends RecyclerView.Adapter {


    private Context context;
    private Activity activity;
    /**
     * Held as passed, not copied, so updateItems also changes the caller's list; every read casts
     * an entry to ListItem.
     */
    private ArrayList items;
    /**
     * Set from fromOthers; it picks which empty-state message shows and is handed to the profile
     * holder's init.
     */
    private boolean showAuthor;
    private ResponseLogin loginUser;
    private ProfileHolder.ProfileNavigator profileClickListener;
    /**
     * Null until a profile row is bound, so updateCoverPhoto and updateImages do nothing before
     * then.
     */
    private ProfileHolder profileHolder;

    private View.OnClickListener clickListener;
    private app.feed.adapter.FeedAdapter.ItemActionListener itemClickListener;

    private final app.feed.renderers.StoryRendererRegistry mediaBinder;
    private final ImageLoader mediaHelper;
    private app.feed.adapter.MoodActions actionListener;

    /**
     * False by default, so the empty row stays hidden until setEmptyVisible(true) is followed by a
     * rebind.
     */
    private boolean emptyVisible;
    private boolean moreEnabled = false;
    /**
     * Passed to the profile holder as its refresh-pending flag. The shown code only ever sets it
     * to true: at construction when moreEnabled is false, and in setHasMore when more results
     * stop.
     */
    private boolean showMoreEnabled = false;

    public StoryFeedAdapter(
            Context context,
            ProfileHolder.ProfileNavigator profileAction,
            Activity activity,
            ArrayList feedStories,
            boolean fromOthers,
            ResponseLogin loginUser,
            app.feed.adapter.FeedAdapter.ItemActionListener itemClickListener,
            View.OnClickListener clickListener,
            app.feed.adapter.MoodActions moodClickListener,
            boolean moreEnabled
    ) {

        this.profileClickListener = profileAction;
        this.context = context;
        this.activity = activity;
        this.items = feedStories;
        this.loginUser = loginUser;
        this.showAuthor = fromOthers;
        this.itemClickListener = itemClickListener;
        this.clickListener = clickListener;
        // Built before the renderer registry, which takes it as an argument.
        this.mediaHelper = new ImageLoader(this.activity);

        this.actionListener = moodClickListener;
        this.moreEnabled = moreEnabled;

        if (!moreEnabled) {
            showMoreEnabled = true;
        }

        mediaBinder = new app.feed.renderers.StoryRendererRegistry(activity, moodClickListener, mediaHelper, loginUser);

    }

    private void onItemClicked(ListItem item, app.wall2.WallStoryHolder holder, View view) {

        // The item's type is forwarded as the action code together with the WallStoryHolder made
        // at bind time; itemClickListener must be non-null once a story row can be clicked.
        itemClickListener.onAction(view, item.getType(), holder);
    }

    // Sizes the profile header (banner, profile box, avatar position) relative to the screen width.
    @SuppressWarnings("ResourceType")
    private void adjustHeaderSizes(View realView) {

        int screenWidth = AppUtils.getScreenWidth(context);
        // tsignH is the header height derived from the screen width; every size below is measured
        // from it.
        int tsignH = (int) com.valtevel.woworker.utils.AppUtils.scaleByRatio(screenWidth);

        LinearLayout tc = (LinearLayout) realView.findViewById(R.id.top_container);
        ViewGroup.LayoutParams layoutParams = tc.getLayoutParams();
        layoutParams.height = tsignH;
        tc.setLayoutParams(layoutParams);

        ImageView v = realView.findViewById(R.id.imageBanner);
        v.getLayoutParams().height = tsignH;

        LinearLayout box = (LinearLayout) realView.findViewById(R.id.box_profile);
        ViewGroup.LayoutParams boxLayoutParams = box.getLayoutParams();
        // The profile box takes 30% of the header height, truncated by the cast, e.g. 120 px for a
        // 400 px header.
        boxLayoutParams.height = (int) (tsignH * 0.30);
        box.setLayoutParams(boxLayoutParams);

        ImageView avatar = realView.findViewById(R.id.imageAvatar);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(avatar.getLayoutParams());
        // Places the avatar 12dp from the left and 50dp above the header's bottom edge, e.g. a 600
        // px header with 50dp equal to 150 px gives a 450 px top margin.
        params.setMargins(
                AppUtils.dpToPx(12),
                (tsignH - AppUtils.dpToPx(50)),
                0,
                0
        );

        // The avatar gets RelativeLayout params carrying those margins plus the width and height
        // copied from its old params.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(params);
        avatar.setLayoutParams(rl);
    }

    public void updateCoverPhoto(Uri uri) {

        if (this.profileHolder != null)
            this.profileHolder.updateAvatar(uri);
    }


    public void updateImages(Uri imageAvatar, Uri imageBanner) {

        if (this.profileHolder != null)
            this.profileHolder.updateBanner(imageAvatar, imageBanner);
    }

    public void setHasMore(boolean hasMore) {

        // Only a change from true to false raises showMoreEnabled: setHasMore(true) then
        // setHasMore(false) sets it, while false then false leaves it as it was.
        if (moreEnabled && !hasMore)
            showMoreEnabled = true;

        this.moreEnabled = hasMore;
    }

    public void setEmptyVisible(boolean visibility) {

        // Takes effect only when the empty row is next bound; no notify call is made here.
        emptyVisible = visibility;
    }

    public void setFooterClickListener(View.OnClickListener listener) {

        // Bind reads this to choose the footer text, but the click listener itself is attached
        // only when a footer view is created, so footers already made keep the listener they had.
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {

        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {

        ListItem item = (ListItem) items.get(position);
        // The same value reaches onCreateViewHolder, so any type other than 15, 13 or 16 becomes a
        // story row.
        return item.getType();
    }

    public void updateItems(ArrayList stories) {

        // Lists are compared in order, so a reorder or changed duplicate count replaces the old
        // list; the full refresh runs either way.
        if (!items.equals(stories)) {
            // If stories is the very list held in items, equals is true and this clear is skipped;
            // otherwise clearing first would empty both.
            items.clear();
            items.addAll(stories);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ProfileHolder) {

            // Kept for the later image-update calls; it points at whichever profile holder bound
            // most recently.
            profileHolder = (ProfileHolder) holder;
            profileHolder.bindToView();

            // Profile data is applied only when the item carries a ResponseProfile; otherwise the
            // holder is bound with no profile update.
            if (((ListItem) items.get(position)).getData() instanceof ResponseProfile) {

                ResponseProfile profileResponse = (ResponseProfile) ((ListItem) items.get(position)).getData();
                profileHolder.updateProfile(profileResponse);

                profileHolder.setRefreshPending(showMoreEnabled);
                profileHolder.refreshProfile();
            }
        }
        if (holder instanceof FooterHolder) {

            FooterHolder footerH = ((FooterHolder) holder);
            footerH.markBound();

            footerH.footerText.setTextColor(com.valtevel.woworker.utils.AppUtils.primaryColor);

            // The footer text is hidden while the item list is empty. Otherwise its message
            // depends on whether a footer click listener is set.
            if (this.items.size() == 0) {
                footerH.footerText.setVisibility(View.GONE);
            } else {
                if (clickListener == null) {
                    footerH.footerText.setVisibility(View.VISIBLE);
                    footerH.footerText.setText(
                        LanguageManager.translate(
                                StringDecoder.decode(-9120334512759911056L)
                        )
                    );
                } else {
                    footerH.footerText.setVisibility(View.VISIBLE);
                    footerH.footerText.setText(
                        LanguageManager.translate(
                                StringDecoder.decode(-9120334564299518608L)
                        )
                    );
                }
            }
        } else if (holder instanceof app.feed.adapter.FeedAdapter.StoryViewHolder) {

            final app.feed.adapter.FeedAdapter.StoryViewHolder itemH = (app.feed.adapter.FeedAdapter.StoryViewHolder) holder;
            itemH.tagHolder();

            // Each text view's tag holds a TextWatcher. Removing it first keeps a recycled holder
            // from carrying the watcher of an earlier row.
            itemH.summaryText.removeTextChangedListener((TextWatcher) itemH.summaryText.getTag());
            itemH.bodyText.removeTextChangedListener((TextWatcher) itemH.bodyText.getTag());

            // Rows whose data is not a Story keep whatever content and click listener the recycled
            // holder already had.
            if (((ListItem) items.get(position)).getData() instanceof Story) {

                final ListItem item = (ListItem) items.get(position);
                Story story = (Story) item.getData();

                // The registry maps the story's category type to a renderer case. With no renderer
                // for that case, the media area is left untouched.
                int mediaCase = mediaBinder.getRendererType(story.getCategoryType());
                StoryRenderer renderer = mediaBinder.getRenderer(mediaCase);

                if (renderer != null)
                    renderer.render(story, itemH);

                // A fresh WallStoryHolder is made on every bind and captured with the item by the
                // click listener, so a click reports the data of the latest bind.
                final app.wall2.WallStoryHolder storyHolder = new app.wall2.WallStoryHolder();
                storyHolder.setActionListener(itemH);
                storyHolder.setStory(story);

                itemH.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onItemClicked(item, storyHolder, v);
                    }
                });

            }
        } else if (holder instanceof EmptyViewHolder) {

            EmptyViewHolder emptyH = (EmptyViewHolder) holder;
            // Visibility is set on every bind because a recycled holder may have been hidden or
            // shown before.
            if (emptyVisible) {

                emptyH.itemView.setVisibility(View.VISIBLE);

                // showAuthor picks between two messages; both use the same icon.
                if (showAuthor) {
                    emptyH.bindEmpty(
                            LanguageManager.translate(
                                    StringDecoder.decode(
                                            -9120334607249191568L
                                    )
                            ),
                            R.drawable.home_empty_icon
                    );
                } else {
                    emptyH.bindEmpty(
                            LanguageManager.translate(
                                StringDecoder.decode(
                                    -9120334701738472080L
                                )
                            ),
                            R.drawable.home_empty_icon);
                }
            } else {
                emptyH.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        RecyclerView.ViewHolder holder;

        if (type == 15) {

            ProfileBinding binding = ProfileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Header sizes are fixed once, at creation, from the current screen width.
            adjustHeaderSizes(binding.getRoot());

            ProfileHolder profileH = new ProfileHolder(binding);
            profileH.init(context, profileClickListener, showAuthor, activity, actionListener);
            holder = profileH;

        } else if (type == 13) {

            FooterTextItemBinding binding = FooterTextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            // clickListener is read at creation; a null value leaves the footer without a click
            // handler.
            binding.getRoot().setOnClickListener(clickListener);

            FooterHolder footerH = new FooterHolder(binding);
            holder = footerH;

        } else if (type == 16) {

            EmptyView emptyView = new EmptyView(parent.getContext());
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            emptyView.setPadding(0, 0, 0, AppUtils.dpToPx(50));

            holder = new EmptyViewHolder(emptyView);

        } else {

            StoryItemBinding binding = StoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            holder = new app.feed.adapter.FeedAdapter.StoryViewHolder(binding);
        }

        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

        super.onViewDetachedFromWindow(holder);

        if (holder instanceof app.feed.adapter.FeedAdapter.StoryViewHolder) {

            app.feed.adapter.FeedAdapter.StoryViewHolder storyHolder = (app.feed.adapter.FeedAdapter.StoryViewHolder) holder;
            // Only the first child of headerLayout is checked; a MediaPost there is paused when
            // the row leaves the window.
            View vh = storyHolder.headerLayout.getChildAt(0);

            if (vh instanceof MediaPost)
                ((MediaPost) vh).pausePlayback();
        }
    }

    /**
     * Holds the footer's text view, which bind colors and fills.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {

        private final View footerView;
        TextViewCF footerText;

        public FooterHolder(FooterTextItemBinding binding) {
            super(binding.getRoot());
            this.footerView = binding.getRoot();

            this.footerText = binding.footerText;
        }

        public void markBound() {

            this.itemView.setTag(this);
        }
    }

    /**
     * Wraps an EmptyView built in code rather than inflated; bindEmpty sets its message and icon.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(EmptyView cv) {
            super(cv);
        }

        public void bindEmpty(String text, int image) {

            this.itemView.setTag(this);

            EmptyView ev = (EmptyView) itemView;
            ev.showText(text, image);
        }

        /**
         * Adds the summary grid to the empty view and attaches the listener as its text click
         * handler.
         */
        public void bindAction(SummaryGrid summary, View.OnClickListener listener) {

            EmptyView ev = (EmptyView) itemView;
            ev.addCustomView(summary);
            ev.setTextListener(listener);
        }
    }
}
