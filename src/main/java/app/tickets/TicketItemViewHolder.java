/*
 * Holds the views of one ticket row inflated from PostItemBinding and exposes them as public
 * fields, so an adapter fills them directly. setTag marks the row's root view, letting a listener
 * on that view read back the bound object.
 */
package app.tickets;

import app.databinding.PostItemBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewEllipsable;

public class TicketItemViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout container;
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public TextView date;
    public TextViewEllipsable description;
    public TextView status;
    public RelativeLayout footer;
    public LinearLayout actions;
    public TextView label;

    /**
     * This is the same view handed to super, kept final so setTag always targets the row itself.
     */
    public final View rootView;

    public TicketItemViewHolder(PostItemBinding item) {
        super(item.getRoot());
        rootView = item.getRoot();

        container = item.container;
        icon = item.icon;
        title = item.title;
        subtitle = item.subtitle;
        date = item.date;
        description = item.description;
        status = item.status;
        footer = item.footer;
        actions = item.actions;
        label = item.label;
    }

    public void setTag(Object tag) {
        rootView.setTag(tag);
    }
}
