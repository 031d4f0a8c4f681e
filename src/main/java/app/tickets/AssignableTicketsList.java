/*
 * Shows assignable tickets in a RecyclerView with an empty-state text and filters them by
 * username. The constructor shows the full list at once. filterTickets either clicks the lone
 * visible row or rebuilds the adapter from the full list, which this class never modifies. Each
 * row's root view carries its AssignableTicket as tag, and that same view receives the shared
 * click listener. filterType picks whether rows show the username (1) or the name (2).
 */
package app.tickets;

import app.databinding.TicketItemBinding;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

public class AssignableTicketsList {

    /**
     * Every filter pass scans this full list, so widening a query after narrowing it brings rows
     * back.
     */
    private ArrayList tickets;
    private RecyclerView recyclerView;
    private TextViewCF emptyView;
    private TicketsAdapter adapter;
    private View.OnClickListener clickListener;
    /**
     * Any value other than 1 or 2 makes onBindViewHolder leave the row text untouched.
     */
    private int filterType;

    public AssignableTicketsList(int filterType, RecyclerView recyclerView, TextViewCF emptyView, ArrayList tickets, View.OnClickListener clickListener) {
        this.filterType = filterType;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.tickets = tickets;
        this.clickListener = clickListener;
        showTickets(tickets);
    }

    /**
     * Each non-empty call builds a new adapter; an empty list hides the list and clears the
     * adapter, so a later confirm filters again instead of clicking a hidden row.
     */
    private void showTickets(ArrayList tickets) {
        if (tickets.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new TicketsAdapter(tickets, clickListener);
            recyclerView.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            adapter = null;
        }
    }

    /**
     * Precondition: row 0 must already be laid out, since findViewHolderForAdapterPosition returns
     * null otherwise.
     */
    private void clickFirstItem() {
        TicketsAdapter.TicketViewHolder ticketViewHolder = (TicketsAdapter.TicketViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
        // performClick runs the shared clickListener with this row's root view, whose tag holds
        // the ticket.
        ticketViewHolder.getItemView().performClick();
    }

    /**
     * When exactly one ticket is showing and performClick is set, it is selected instead of
     * filtering again. Matching is a case-insensitive substring test on the username, so an empty
     * query keeps every ticket.
     */
    public void filterTickets(String query, boolean performClick) {
        if(adapter != null && adapter.getItemCount() == 1 && performClick) {
            clickFirstItem();
        } else{
            ArrayList newList = new ArrayList();
            // Example: for Ana, Juan and Luis, the query "AN" lowercases to "an", keeps Ana and
            // Juan and drops Luis, so two rows show.
            for (Object object: tickets) {
                AssignableTicket ticket = (AssignableTicket) object;
                if(ticket.getUsername().toLowerCase().contains(query.toLowerCase())) {
                    newList.add(ticket);
                }
            }
            showTickets(newList);
        }

    }

    /**
     * An inner, non-static class, so onBindViewHolder can read the outer filterType.
     */
    public class TicketsAdapter extends RecyclerView.Adapter {

        private final ArrayList tickets;
        private View.OnClickListener clickListener;

        public TicketsAdapter(ArrayList tickets, View.OnClickListener clickListener) {
            this.tickets = tickets;
            this.clickListener = clickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            TicketItemBinding b = TicketItemBinding.inflate(
                    LayoutInflater.from(
                            viewGroup.getContext()
                    ),
                    viewGroup,
                    false
            );

            View view = b.getRoot();
            // The listener goes on the root view, the same view that setTag marks and
            // clickFirstItem clicks.
            view.setOnClickListener(clickListener);

            return new TicketViewHolder(b);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TicketsAdapter.TicketViewHolder vh = (TicketsAdapter.TicketViewHolder) holder;
            AssignableTicket ticket = (AssignableTicket) tickets.get(position);
            // Tagging runs on every bind, so a recycled view always carries the ticket now shown
            // at its position.
            vh.setTag(ticket);

            // Assign Data to TextViews
            if( filterType == 1){
                vh.ticketName.setText(ticket.getUsername());
            }else if(filterType == 2){
                vh.ticketName.setText(ticket.getName());
            }
            vh.ticketName.setGravity(Gravity.START);
        }

        @Override
        public int getItemCount() {
            return tickets.size();
        }

        /**
         * Keeps the binding root, so getItemView and setTag reach the clickable view directly.
         */
        public class TicketViewHolder extends RecyclerView.ViewHolder {
            private final View rootView;
            TextView ticketName;

            public TicketViewHolder(TicketItemBinding b ) {
                super(b.getRoot());
                rootView = b.getRoot();
                ticketName = b.textName;
            }

            public View getItemView() {
                return rootView;
            }

            public void setTag(Object tag) {
                rootView.setTag(tag);
            }
        }
    }
}
