package com.valtevel.woworker.ui.reports.detail_ticket;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PostItemBinding;
import app.tickets.TicketDetailPresenterContract;
import app.tickets.TicketItemViewHolder;
import app.tickets.TicketLevelListener;
import ticketitem.TicketItem;

import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.Ticket;

/**
 * Shows a ticket detail: the ticket row (category, author, date, actions button) and one row per
 * level, the selected level drawn in the screen colour. Tapping a level selects it; the actions
 * button opens the ticket's actions; it shows while the selected level has fields or links to
 * fill. otherMode is not used here.
 */
class TicketItemAdapter extends RecyclerView.Adapter<TicketItemViewHolder> {

    private final TicketLevelListener levelListener;
    private final Activity activity;
    private final TicketDetailPresenterContract detail;
    private final int color;

    private TicketItem item;
    private LevelTicket level;
    private boolean hasFields;
    private boolean hasLinks;

    TicketItemAdapter(TicketItem item, TicketLevelListener levelListener, Activity activity,
            boolean otherMode, LevelTicket level, TicketDetailPresenterContract detail, int color,
            boolean hasFields, boolean hasLinks) {
        this.item = item;
        this.levelListener = levelListener;
        this.activity = activity;
        this.level = level;
        this.detail = detail;
        this.color = color;
        this.hasFields = hasFields;
        this.hasLinks = hasLinks;
    }

    /**
     * Replaces the item, the selected level and both flags and redraws every row, since a new
     * level changes the ticket row's texts and which level row is highlighted.
     */
    void update(TicketItem item, LevelTicket level, boolean hasFields, boolean hasLinks) {
        this.item = item;
        this.level = level;
        this.hasFields = hasFields;
        this.hasLinks = hasLinks;
        notifyDataSetChanged();
    }

    /**
     * Redraws only position 0. This assumes the ticket row is the first of getRows(), as it is the
     * only row whose footer depends on the flags.
     */
    void updateFields(boolean hasFields) {
        this.hasFields = hasFields;
        notifyItemChanged(0);
    }

    @Override
    public TicketItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketItemViewHolder(PostItemBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(TicketItemViewHolder holder, int position) {
        // Any row that is not a Ticket is cast to LevelTicket, so another row type would throw
        // ClassCastException here.
        Object row = item.getRows().get(position);
        holder.setTag(row);

        if (row instanceof Ticket) {
            Ticket ticket = (Ticket) row;
            holder.title.setText(ticket.getCategoryName());
            holder.subtitle.setText(ticket.getUserName());
            holder.date.setText(ticket.getCreatedAt());
            // With no selected level, the ticket row shows empty observations and status.
            holder.description.setText(level != null ? level.getObservations() : null);
            holder.status.setText(level != null ? level.getName() : null);
            holder.status.setTextColor(color);
            holder.footer.setVisibility(hasFields || hasLinks ? View.VISIBLE : View.GONE);
            holder.actions.setOnClickListener(detail::onViewClicked);
            // Holders are reused across row kinds, so a click listener left by an earlier level
            // row is cleared.
            holder.rootView.setOnClickListener(null);
        } else {
            LevelTicket rowLevel = (LevelTicket) row;
            holder.title.setText(rowLevel.getName());
            holder.subtitle.setText(null);
            holder.date.setText(null);
            holder.description.setText(rowLevel.getObservations());
            holder.status.setText(null);
            // Levels are matched by id rather than by object, so a level from a fresh load still
            // highlights. A colour of 0 clears the highlight left on a reused holder.
            holder.label.setBackgroundColor(level != null && level.getId() == rowLevel.getId() ? color : 0);
            holder.footer.setVisibility(View.GONE);
            holder.rootView.setOnClickListener(v -> levelListener.onLevelSelected(rowLevel));
        }
    }

    @Override
    public int getItemCount() {
        return item.getRows().size();
    }
}
