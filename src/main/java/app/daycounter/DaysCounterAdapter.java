package app.daycounter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

import app.databinding.DaysCounterContentBinding;
import app.databinding.DaysCounterItemBinding;

import app.feed.renderers.StoryRenderer;
import app.feed.renderers.StoryRendererRegistry;

import app.media.ImageLoader;

/**
 * This class is responsible for binding day counter data to the RecyclerView for display.
 * It handles the creation of ViewHolders and the binding of data to those ViewHolders.
 */
public class DaysCounterAdapter extends RecyclerView.Adapter {

    /**
     * This list is raw and unparameterised; every element is cast to DaysCounter when it is bound.
     */
    private ArrayList counters;
    private final StoryRendererRegistry holderFactory;

    /**
     * The constructor for the DaysCounterAdapter class.
     * @param activity The activity to which this adapter is attached.
     * @param counters The list of day counter items to be displayed.
     * @param login The login object of the current user.
     */
    public DaysCounterAdapter(Activity activity, ArrayList counters, ResponseLogin login) {
        this.counters = counters;
        ImageLoader imageLoader = new ImageLoader(activity);
        // A fresh image loader is created for each adapter and handed to the renderer registry
        // together with the login.
        this.holderFactory = new StoryRendererRegistry(activity, null, imageLoader, login);
    }

    /**
     * This method returns the number of items in the list.
     *
     * @return The number of items in the list.
     */
    @Override
    public int getItemCount() {
        return counters.size();
    }

    /**
     * This method binds the data to the ViewHolder at the given position.
     *
     * @param holder The ViewHolder to bind the data to.
     * @param position The position of the data in the list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds only because onCreateViewHolder always builds a DaysCounterViewHolder.
        DaysCounterViewHolder counterViewHolder = (DaysCounterViewHolder) holder;
        // The item view's tag is set to its holder before rendering.
        counterViewHolder.markBound();

        // Obtain the day counter at the current position.
        DaysCounter counter = (DaysCounter) counters.get(position);
        // Every row uses renderer type 6. If none is registered the row is left unbound rather
        // than failing.
        StoryRenderer renderer = holderFactory.getRenderer(6);
        if (null != renderer) {
            renderer.render(counter, holder);
        }

    }

    /**
     *
     * This method creates the ViewHolder for the item.
     * @param parent The parent ViewGroup.
     * @param viewType The type of view to create.
     * @return The ViewHolder for the item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DaysCounterItemBinding itemBinding = DaysCounterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DaysCounterViewHolder(itemBinding);
    }

    /**
     *
     * This method sets the data to the adapter.
     * @param counters The data to set to the adapter.
     */
    public void setData(ArrayList counters) {
        this.counters = counters;
        // A full refresh is signalled because no diff between the old and new lists is computed.
        notifyDataSetChanged();
    }

    /**
     *
     * This class represents the ViewHolder for the day counter item.
     */
    public static class DaysCounterViewHolder extends RecyclerView.ViewHolder {

        public TextViewCF titleView;
        public ImageView iconView;
        public TextViewCF subtitleView;
        public TextViewCF valueView;
        public ImageView badgeView;

        public DaysCounterViewHolder(DaysCounterItemBinding itemBinding) {
            super(itemBinding.getRoot());
            DaysCounterContentBinding contentBilding = itemBinding.content;
            titleView = contentBilding.title;
            iconView = contentBilding.icon;
            subtitleView = contentBilding.subtitle;
            valueView = contentBilding.value;
            badgeView = itemBinding.badge;

        }

        /**
         * This method stores the ViewHolder as the tag of its item view.
         */
        public void markBound() {
            itemView.setTag(this);
        }
    }
}
