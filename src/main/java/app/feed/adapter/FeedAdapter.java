/*
 * Binds a mixed feed of moods, summaries, categories, banners, stories, day counters, an
 * empty-state row and a footer into a RecyclerView. Each entry in the list is a ListItem: its
 * getType() is the view type that onCreateViewHolder maps to a holder class, and onBindViewHolder
 * picks a branch by holder class and fills it from getValue(). Clicks go out through
 * ItemActionListener with the item's type and an optional payload. The loading flag, set through
 * setRefreshing and cleared by setItems, controls the footer text and a repeating text animation.
 * removeStory, removeMood and toggleFavourite change the shared list in place and notify only the
 * affected rows.
 */
package app.feed.adapter;

import app.databinding.BannerContentBinding;
import app.databinding.BannerItemBinding;
import app.databinding.CategoryItemBinding;
import app.databinding.DaysCounterItemBinding;
import app.databinding.FooterItemBinding;
import app.databinding.MoodContentBinding;
import app.databinding.MoodDetailBinding;
import app.databinding.MoodItemBinding;
import app.databinding.StoryContentBinding;
import app.databinding.StoryItemBinding;

import app.util.AppLogger;
import app.util.ImageUrls;
import app.util.LanguageManager;

import app.daycounter.DaysCounterAdapter;
import app.media.ImageLoader;
import model.ListItem;
import app.summary.model.CounterItem;
import app.feed.renderers.StoryRenderer;
import app.feed.renderers.StoryRendererRegistry;
import app.wall2.WallStoryHolder;
import app.summary.CategoryView;
import app.wall.StoryFeedAdapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.RoundedImageView;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

/**
 * Implements FeedView, so the hosting screen drives it only through setItems, setRefreshing,
 * setCategory, setClickListener and the remove methods, never by swapping the adapter.
 */
public class FeedAdapter extends RecyclerView.Adapter implements FeedView {

    /**
     * Mood callbacks are shared with the renderer registry, the mood presenter and the banner
     * binder, so every card type reports to the same receiver.
     */
    private final MoodActions feedInteractions;
    private final Activity activity;
    private final StoryRendererRegistry storyRenderers;
    private final ImageLoader imageLoader;
    /**
     * Login data is passed on to the mood presenter and the story renderers; the adapter itself
     * never reads it.
     */
    private final ResponseLogin loginResponse;
    /**
     * Raw list of ListItem; every access casts, so a non-ListItem element throws
     * ClassCastException on bind or lookup.
     */
    private ArrayList items;
    /**
     * Footer tap target; when it is null the footer acts as an end-of-list marker instead of a
     * load-more button.
     */
    private View.OnClickListener clickListener;
    /**
     * Category of the current screen; it is read when the summary view is created and bound, and
     * when deciding whether the footer shows an empty view.
     */
    private Category category;
    /**
     * True while a refresh is in progress; it blocks footer clicks and keeps the footer text
     * animation running.
     */
    private boolean loading = false;
    private final ItemActionListener actionListener;

    /**
     * Text and icon for the type-16 empty row. setEmptyState replaces them, and they are read only
     * when that row is bound.
     */
    private String emptyText = LanguageManager.translate(strings.StringDecoder.decode(-9119869041384239760L));
    private int emptyIconRes = R.drawable.ic_feed_empty;

    /**
     * Category rows send their type with a null payload, so the receiver can only tell rows apart
     * by the view that was clicked.
     */
    private void onItemClick(int position, View view) {
        actionListener.onAction(view, ((ListItem) items.get(position)).getType(), null);
    }

    /**
     * Footer taps are dropped while loading, so a second load cannot start before the current one
     * ends, and also when no listener is set.
     */
    private void dispatchClick(View view) {
        if (!loading && clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * The banner bound at that moment is passed as the payload, so the receiver does not have to
     * look it up in the list again.
     */
    private void onBannerClick(int position, Banner banner, View view) {
        actionListener.onAction(view, ((ListItem) items.get(position)).getType(), banner);
    }

    /**
     * The payload is the WallStoryHolder built during bind, which carries both the story and the
     * row holder that acts as its action listener.
     */
    private void onStoryClick(int position, WallStoryHolder holder, View view) {

        actionListener.onAction(view, ((ListItem) items.get(position)).getType(), holder);
    }

    /**
     * The footer layout may have had an EmptyView added by addEmptyView; it is taken out once the
     * list has items again.
     */
    private void removeEmptyView(LinearLayout footer) {
        EmptyView view = findEmptyView(footer);
        if (view != null) {
            footer.removeView(view);
        }
    }

    /**
     * Linear scan of the direct children that returns the first EmptyView found, or null if there
     * is none.
     */
    private EmptyView findEmptyView(LinearLayout footer) {
        for (int i = 0; i < footer.getChildCount(); i++) {
            View view = footer.getChildAt(i);

            if (view instanceof EmptyView) {
                return (EmptyView) view;

            }
        }

        return null;
    }

    /**
     * Only categories of type 6 or 7 get an empty view. Anonymity type 1 uses the anonymous icon,
     * and 0 or any other value keeps the default icon.
     */
    private void addEmptyView(LinearLayout footer) {
        int image = R.drawable.ic_category_default;

        if (category != null && (category.getType() == 6 || category.getType() == 7)) {

            if (category.getAnonymityType() == 0) {
                image = R.drawable.ic_category_default;
            } else if (category.getAnonymityType() == 1) {
                image = R.drawable.ic_category_anonymous;
            }

            // The view is added at index 0 only when none is present, so binding the footer again
            // does not stack several empty views.
            EmptyView view = findEmptyView(footer);
            if (view == null) {
                view = new EmptyView(activity);
                view.showText(LanguageManager.translate(strings.StringDecoder.decode(-9119869470880969360L)), image);
                footer.addView(view, 0);
            }
        }
    }


    /**
     * Static accessor used by the footer animation runnable, so each tick reads the current flag
     * rather than a value captured when it was posted.
     */
    static boolean isRefreshing(FeedAdapter adapter) {
        return adapter.loading;
    }

    /**
     * One ImageLoader is created per adapter and shared with the renderer registry, the presenters
     * and the binders.
     */
    public FeedAdapter(
            Activity activity,
            ResponseLogin loginResponse,
            ArrayList items,
            ItemActionListener actionListener,
            MoodActions feedInteractions
    ) {
        this.activity = activity;
        this.loginResponse = loginResponse;
        this.items = new ArrayList();
        imageLoader = new ImageLoader(activity);
        this.actionListener = actionListener;
        this.feedInteractions = feedInteractions;
        // The caller's list is kept by reference, not copied, so removeStory and removeMood change
        // the caller's list as well.
        this.items = items;

        this.storyRenderers = new StoryRendererRegistry(activity, feedInteractions, imageLoader, loginResponse);
    }

    /**
     * Returns the index of the first Story whose id equals storyId, and 0 when none matches.
     * Example: items [banner, story "a", story "b"] and id "b" give 2.
     */
    @Override
    public int findPosition(String storyId) {
        int position = 0;

        for (int i = 0; i < items.size(); i++) {
            ListItem item = (ListItem) items.get(i);

            if (item.getValue() instanceof Story) {
                Story story = (Story) item.getValue();
                if (story.getId().equals(storyId)) {
                    position = i;
                    break;
                }
            }
        }

        return position;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * Index of the first type-16 (empty state) row, or 0 when there is none.
     */
    public int indexOfEmptyItem() {
        int position = 0;

        for (int i = 0; i < items.size(); i++) {
            if (((ListItem) items.get(i)).getType() == 16) {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * Only stores the values; the row shows them the next time it is bound, so callers must notify
     * a change themselves.
     */
    public void setEmptyState(String text, int iconRes) {
        this.emptyText = text;
        this.emptyIconRes = iconRes;
    }

    /**
     * Flips the flag on the Story object held in the list and rebinds only that row; non-story
     * items are left as they are.
     */
    public void toggleFavourite(int position) {
        Object object = ((ListItem) items.get(position)).getValue();

        if (object instanceof Story) {
            Story story = (Story) object;
            story.setIsFavourite(!story.isFavourite());

            notifyItemChanged(position);
        }
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * The footer is expected to be the last row. Rebinding it, for example notifyItemChanged(9)
     * for 10 items, starts or stops the loading text. An empty list skips the notify.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        loading = refreshing;
        if (getItemCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }

        AppLogger.logInfo(strings.StringDecoder.decode(-9119869531010511504L), strings.StringDecoder.decode(-9119869629794759312L));
    }

    @Override
    public void setCategory(Category category) {
        this.category = category;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The ListItem type doubles as the RecyclerView view type, so types sharing a holder in
     * onCreateViewHolder, such as 12 and 18, also share its layout.
     */
    @Override
    public int getItemViewType(int position) {
        return ((ListItem) items.get(position)).getType();
    }

    /**
     * Replaces the list reference, ends any loading state and rebinds everything; the footer
     * animation sees loading as false on its next tick and stops.
     */
    @Override
    public void setItems(ArrayList items) {
        this.items = items;
        loading = false;
        notifyDataSetChanged();

        AppLogger.logInfo(strings.StringDecoder.decode(-9119869853133058704L), strings.StringDecoder.decode(-9119869951917306512L));
    }

    /**
     * Branches on the holder's class, not the view type. Each branch tags the holder on its item
     * view and checks the value's class before casting, so a row whose value does not match is
     * left with whatever it showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MoodViewHolder) {

            MoodViewHolder moodViewHolder = ((MoodViewHolder) holder);
            moodViewHolder.tagHolder();

            if (((ListItem) items.get(position)).getValue() instanceof Mood) {
                Mood mood = (Mood) ((ListItem) items.get(position)).getValue();

                // A new presenter is created on every bind; it writes the mood into the holder's
                // views and is not kept afterwards.
                MoodCardPresenter presenter = new MoodCardPresenter(
                        activity,
                        mood,
                        loginResponse,
                        moodViewHolder,
                        imageLoader,
                        feedInteractions
                );
                presenter.bind();
            }

        } else if (holder instanceof SummaryViewHolder) {

            SummaryViewHolder summaryViewHolder = ((SummaryViewHolder) holder);
            summaryViewHolder.tagHolder();

            if (((ListItem) items.get(position)).getValue() instanceof Summary) {
                Summary summary = (Summary) ((ListItem) items.get(position)).getValue();

                CategoryView categoryView = ((CategoryView) SummaryViewHolder.viewOf(summaryViewHolder));

                // Three counters show the summary's sent, published and reviewed numbers, and a
                // fourth entry with kind 1 acts as a menu item rather than a count.
                ArrayList<CounterItem> options = new ArrayList<>();
                options.add(new CounterItem(0, String.valueOf(summary.getSent()), LanguageManager.translate(strings.StringDecoder.decode(-9119869088628880016L))));
                options.add(new CounterItem(0, String.valueOf(summary.getPublished()), LanguageManager.translate(strings.StringDecoder.decode(-9119869144463454864L))));
                options.add(new CounterItem(0, String.valueOf(summary.getReviewed()), LanguageManager.translate(strings.StringDecoder.decode(-9119869221772866192L))));
                CounterItem menuItem = new CounterItem(1, strings.StringDecoder.decode(-9119869294787310224L), LanguageManager.translate(strings.StringDecoder.decode(-9119869303377244816L)));
                options.add(menuItem);

                categoryView.setCategory(category, options);

                if (items.size() == 0) {
                    categoryView.selectItem(menuItem);
                }
            }

        } else if (holder instanceof CategoryViewHolder) {

            CategoryViewHolder categoryViewHolder = ((CategoryViewHolder) holder);
            categoryViewHolder.tagHolder();

            if (((ListItem) items.get(position)).getValue() instanceof Category) {
                Category category = ((Category) ((ListItem) items.get(position)).getValue());

                // The category image URL is built through ImageUrls, then tinted with the darker
                // main colour, so the icon keeps its shape but not its own colours.
                imageLoader.forView(categoryViewHolder.iconImage).load(
                        ImageUrls.build(category.getImage(), strings.StringDecoder.decode(-9119869346326917776L))
                );

                categoryViewHolder.iconImage.setColorFilter(
                        ContextCompat.getColor(categoryViewHolder.iconImage.getContext(), R.color.main_darker),
                        PorterDuff.Mode.SRC_ATOP
                );

                // The row background must be a GradientDrawable, because the cast throws
                // otherwise; it is tinted with the app's primary colour.
                GradientDrawable drawable = (GradientDrawable) categoryViewHolder.backgroundLayout.getBackground();
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                categoryViewHolder.nameText.setText(category.getName());

                // The listener is set again on every bind, replacing the one from the holder's
                // previous use.
                categoryViewHolder.rowLayout.setOnClickListener(view -> {
                    onItemClick(position, view);
                });
            }

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = ((LoadingViewHolder) holder);
            loadingViewHolder.tagHolder();

            (LoadingViewHolder.viewOf(loadingViewHolder)).setOnClickListener(view -> {
                dispatchClick(view);
            });

            loadingViewHolder.messageText.setTextColor(AppUtils.primaryColor);

            // With no click listener, a non-empty list shows the closing message and drops any
            // empty view, while an empty list clears the text and may add an empty view for
            // category types 6 and 7.
            if (clickListener == null) {
                if (items.size() > 0) {
                    loadingViewHolder.messageText.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119869372096721552L)));

                    removeEmptyView((LinearLayout) LoadingViewHolder.viewOf(loadingViewHolder));

                } else {

                    loadingViewHolder.messageText.setText(strings.StringDecoder.decode(-9119869423636329104L));
                    addEmptyView((LinearLayout) LoadingViewHolder.viewOf(loadingViewHolder));

                }
            } else {
                // With a listener, the footer shows either the animated loading text or a static
                // call to load more.
                if (loading) {

                    // Cycles through three loading texts every 600 ms while refreshing
                    final Handler handler = new Handler();
                    // The first tick runs 300 ms after bind, and each later one runs 600 ms after
                    // the previous tick. When loading is false the runnable does not post itself
                    // again, so the loop ends.
                    handler.postDelayed(new Runnable() {
                        int count = 0;

                        public void run() {
                            // The counter runs 1, 2, 3 and is reset to 0 after 3, so the sequence
                            // goes 1, 2, 3, 1, 2, 3 and so on, each step choosing one of the three
                            // texts.
                            count++;

                            if (isRefreshing(FeedAdapter.this)) {

                                if (count == 1) {
                                    loadingViewHolder.messageText.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119868792276136592L)) + strings.StringDecoder.decode(-9119868826635874960L));
                                } else if (count == 2) {
                                    loadingViewHolder.messageText.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119868835225809552L)) + strings.StringDecoder.decode(-9119868869585547920L));
                                } else if (count == 3) {
                                    loadingViewHolder.messageText.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119868882470449808L)) + strings.StringDecoder.decode(-9119868916830188176L));
                                }

                                if (count == 3) {
                                    count = 0;
                                }

                                handler.postDelayed(this, 600);

                            }
                        }
                    }, 300);

                } else {
                    loadingViewHolder.messageText.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119869427931296400L)));
                }
            }

        } else if (holder instanceof BannerViewHolder) {

            BannerViewHolder bannerViewHolder = ((BannerViewHolder) holder);
            bannerViewHolder.tagHolder();

            if (((ListItem) items.get(position)).getValue() instanceof Banner) {
                Banner banner = (Banner) ((ListItem) items.get(position)).getValue();

                // The banner binder fills the image, overlay, title and layouts of the holder from
                // the banner, once per bind.
                BannerViewBinder binder = new BannerViewBinder(activity, banner, bannerViewHolder, imageLoader, feedInteractions);
                binder.bind();

                // The whole item view is clickable, and the banner captured here is sent as the
                // payload.
                BannerViewHolder.viewOf(bannerViewHolder).setOnClickListener(view -> {
                    onBannerClick(position, banner, view);
                });
            }

        } else if (holder instanceof StoryViewHolder) {

            StoryViewHolder storyViewHolder = ((StoryViewHolder) holder);
            storyViewHolder.tagHolder();

            // A recycled holder may still carry a TextWatcher from the story it showed before,
            // stored in the view's tag. It is removed before rebinding so old watchers do not act
            // on the new text. The tag must be a TextWatcher or null, because the cast throws
            // otherwise.
            TextViewEllipsable summaryText = (storyViewHolder).summaryText;
            summaryText.removeTextChangedListener(
                    (TextWatcher) summaryText.getTag()
            );

            TextViewEllipsable bodyText = (storyViewHolder).bodyText;
            bodyText.removeTextChangedListener(
                    (TextWatcher) bodyText.getTag()
            );

            if (((ListItem) items.get(position)).getValue() instanceof Story) {
                Story story = (Story) ((ListItem) items.get(position)).getValue();

                // The story's category type selects the renderer type. When the registry has no
                // renderer for it, the row keeps its previous content, but the overlay and click
                // handling below are still set.
                int rendererType = storyRenderers.getRendererType(story.getCategoryType());
                StoryRenderer renderer = storyRenderers.getRenderer(rendererType);
                if (renderer != null) {
                    renderer.render(story, storyViewHolder);
                }

                // Wraps the story with this holder as its action listener; this wrapper is what
                // the click handler passes on.
                WallStoryHolder wallStoryHolder = new WallStoryHolder();
                wallStoryHolder.setActionListener(storyViewHolder);
                wallStoryHolder.setStory(story);

                // Private stories hide the overlay view and all other stories show it.
                if (story.isPrivate()) {
                    (storyViewHolder).overlayView.setVisibility(View.INVISIBLE);
                } else {
                    (storyViewHolder).overlayView.setVisibility(View.VISIBLE);
                }

                StoryViewHolder.viewOf(storyViewHolder).setOnClickListener(view -> {
                    onStoryClick(position, wallStoryHolder, view);
                });
            }


        } else if (holder instanceof DaysCounterAdapter.DaysCounterViewHolder) {

            ((DaysCounterAdapter.DaysCounterViewHolder) holder).markBound();

            // Day counters are drawn by the renderer registered under type 6, and the holder is
            // passed without casting.
            if (((ListItem) items.get(position)).getValue() instanceof DaysCounter) {
                DaysCounter counter = (DaysCounter) ((ListItem) items.get(position)).getValue();

                StoryRenderer renderer = storyRenderers.getRenderer(6);
                if (renderer != null) {
                    renderer.render(counter, holder);
                }
            }

        } else if (holder instanceof StoryFeedAdapter.EmptyViewHolder) {

            ((StoryFeedAdapter.EmptyViewHolder) holder).bindEmpty(emptyText, emptyIconRes);
        }
    }


    /**
     * Maps view types to holders. Types 12 and 18 share the story layout, and any type not listed,
     * as well as the day counter type, falls through to the day-counter holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
        case 8: {
            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CategoryViewHolder(binding);
        }

        case 11: {
            // The summary view starts with the current category and no counters; the counters are
            // added when the row is bound.
            CategoryView categoryView = new CategoryView(activity, category, new ArrayList());

            return new SummaryViewHolder(categoryView);
        }

        case 13: {
            FooterItemBinding binding = FooterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LoadingViewHolder(binding);
        }

        case 12:
        case 18: {

            StoryItemBinding binding = StoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StoryViewHolder(binding);
        }

        case 9:
            MoodItemBinding moodItemBinding = MoodItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MoodViewHolder(moodItemBinding);

        case 10:
            BannerItemBinding bannerItemBinding = BannerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BannerViewHolder(bannerItemBinding);

        case 16: {

            // Built in code and not inflated: full width, height that wraps the content, and 50 dp
            // of bottom padding.
            EmptyView emptyView = new EmptyView(parent.getContext());
            emptyView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            );
            emptyView.setPadding(0, 0, 0, app.util.AppUtils.dpToPx(50));

            return new StoryFeedAdapter.EmptyViewHolder(emptyView);
        }

        default:

            DaysCounterItemBinding daysCounterItemBinding = DaysCounterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DaysCounterAdapter.DaysCounterViewHolder(daysCounterItemBinding);
        }
    }

    /**
     * Pauses playback when a story row leaves the screen, so media does not keep playing off
     * screen.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // A story's media view, if any, is the first child of this layout
        if (holder instanceof StoryViewHolder) {
            StoryViewHolder storyViewHolder = (StoryViewHolder) holder;

            // Only the first child of the header layout is checked; media placed anywhere else is
            // not paused here.
            View view = storyViewHolder.headerLayout.getChildAt(0);
            if (view instanceof MediaPost) {
                ((MediaPost) view).pausePlayback();
            }
        }
    }

    /**
     * Removes at most one item: the first Story for which compare(story) is true. The stop flag
     * ends the loop right after removal, so the index is not advanced past the shifted list.
     */
    @Override
    public void removeStory(Story story) {
        boolean stop = false;
        int index = 0;
        while (index < items.size() && !stop) {
            Object object = ((ListItem) items.get(index)).getValue();

            if (object instanceof Story && ((Story) object).compare(story)) {
                items.remove(index);
                notifyItemRemoved(index);
                stop = true;
            } else {
                index++;
            }
        }
    }

    /**
     * Removes only the first Mood found and notifies its index; if there is no mood, nothing
     * happens.
     */
    @Override
    public void removeMood() {
        int position = 0;

        for (int i = 0; i < items.size(); i++) {
            Object o = ((ListItem) items.get(i)).getValue();

            if (o instanceof Mood) {
                items.remove(i);
                position = i;
                notifyItemRemoved(position);
                break;
            }

        }
    }

    /**
     * type is the row's ListItem type; value is null for category rows, a Banner for banners and a
     * WallStoryHolder for stories.
     */
    public interface ItemActionListener {
        void onAction(View view, int type, Object value);
    }

    /**
     * Wraps a programmatically built CategoryView; rootView keeps that view so the bind code can
     * cast it back.
     */
    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        public void tagHolder() {
            itemView.setTag(this);
        }

        static View viewOf(SummaryViewHolder viewHolder) {
            return viewHolder.rootView;
        }
    }

    /**
     * Copies the views nested in the binding into fields, so bind code reaches them without going
     * through the binding objects.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after super(...), so itemView is already set when rootView is
         * assigned.
         */
        private final View rootView = itemView;

        public BannerViewHolder(BannerItemBinding binding) {
            super(binding.getRoot());
            BannerContentBinding content = binding.content;
            bannerImage = content.bannerImage;
            overlayImage = content.overlayImage;
            bannerTitle = content.bannerTitle;
            iconImage = binding.iconImage;
            container = content.container;
            infoLayout = content.infoLayout;
        }

        static View viewOf(BannerViewHolder viewHolder) {
            return viewHolder.rootView;
        }

        public void tagHolder() {
            itemView.setTag(this);
        }
        RoundedImageView bannerImage;
        ImageView iconImage;
        ImageView overlayImage;
        TextViewCF bannerTitle;
        RelativeLayout container;
        LinearLayout infoLayout;
    }

    /**
     * Mood card views come from two nested bindings, content and detail, and are flattened into
     * one set of fields.
     */
    public static class MoodViewHolder extends RecyclerView.ViewHolder {

        private final View rootView = itemView;

        public MoodViewHolder(MoodItemBinding binding) {
            super(binding.getRoot());
            MoodContentBinding content = binding.content;
            imageView = content.imageView;
            secondaryImage = content.secondaryImage;
            titleText = content.titleText;
            contentLayout = content.contentLayout;
            MoodDetailBinding detail = content.detail;
            moodIcon = detail.moodIcon;
            moodBadge = detail.moodBadge;
            moodLock = detail.moodLock;
            dateText = detail.dateText;
            timeText = detail.timeText;
            statusText = detail.statusText;
        }

        public View getRootView() {
            return rootView;
        }

        public void tagHolder() {
            itemView.setTag(this);
        }
        /**
         * These fields are package-private, so they are filled only by the presenter in this
         * package.
         */
        ImageView moodIcon;
        TextViewCF titleText;
        TextView dateText;
        TextView timeText;
        TextView statusText;
        ImageView moodBadge;
        ImageView moodLock;
        LinearLayout contentLayout;
        ImageView imageView;
        ImageView secondaryImage;
    }

    /**
     * Story views are public because renderers and presenters in other packages fill them.
     */
    public static class StoryViewHolder extends RecyclerView.ViewHolder {

        private final View rootView = itemView;

        public StoryViewHolder(StoryItemBinding binding) {
            super(binding.getRoot());
            StoryContentBinding content = binding.content;
            avatarImage = content.avatarImage;
            badgeImage = content.badgeImage;
            titleText = content.titleText;
            subtitleText = content.subtitleText;
            bodyText = content.bodyText;
            summaryText = content.summaryText;
            dateText = content.dateText;
            headerLayout = content.headerLayout;
            footerLayout = content.footerLayout;
            overlayView = content.overlayView;
            favouriteIcon = binding.favouriteIcon;
            mediaLayout = content.mediaLayout;
            groupStory = content.groupStory;
            eventView = content.eventView;
            counterText = content.counterText;
            reactionsLayout = content.reactionsLayout;
            commentsLayout = content.commentsLayout;
            likesLayout = content.likesLayout;
            thumbnail = content.thumbnail;
            bottomLayout = content.bottomLayout;
            iconView = content.iconView;
            lockIcon = content.lockIcon;
            actionsView = content.actionsView;
        }

        static View viewOf(StoryViewHolder viewHolder) {
            return viewHolder.rootView;
        }

        public View getRootView() {
            return rootView;
        }

        public void tagHolder() {
            itemView.setTag(this);
        }
        public ImageView avatarImage;
        public TextViewCF titleText;
        public TextViewCF subtitleText;
        public TextViewCF dateText;
        public TextViewCF counterText;
        public ImageView favouriteIcon;
        public ImageView lockIcon;
        public TextViewEllipsable bodyText;
        public TextViewEllipsable summaryText;
        /**
         * Its first child is checked for a media post whenever the row is detached.
         */
        public RelativeLayout headerLayout;
        public LinearLayout footerLayout;
        public RelativeLayout mediaLayout;
        public GroupStory groupStory;
        public ImageView iconView;
        public ImageView thumbnail;
        public View overlayView;
        public LinearLayout bottomLayout;
        public LinearLayout reactionsLayout;
        public LinearLayout commentsLayout;
        public LinearLayout likesLayout;
        public ImageView badgeImage;
        public DateEventSmallView eventView;
        public ActionsView actionsView;
    }

    /**
     * Footer row that shows the end-of-list message, the loading animation or the load-more
     * prompt; its root is also the layout that an empty view is added to or removed from.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        private final View rootView = itemView;

        public LoadingViewHolder(FooterItemBinding binding) {
            super(binding.getRoot());
            messageText = binding.messageText;
        }

        public void tagHolder() {
            itemView.setTag(this);
        }

        static View viewOf(LoadingViewHolder viewHolder) {
            return viewHolder.rootView;
        }
        /**
         * Text changed by the footer bind logic and by the loading animation runnable.
         */
        TextViewCF messageText;
    }

    /**
     * Category tile: the background is tinted and the bottom bar is the click target.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final View rootView = itemView;

        public CategoryViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            backgroundLayout = binding.container;
            iconImage = binding.icon;
            nameText = binding.title;
            rowLayout = binding.bottomBar;
        }

        public void tagHolder() {
            itemView.setTag(this);
        }
        LinearLayout backgroundLayout;
        ImageView iconImage;
        TextViewCF nameText;
        LinearLayout rowLayout;
    }
}
