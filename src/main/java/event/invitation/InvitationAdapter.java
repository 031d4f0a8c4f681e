/*
 * Shows invitations as rows built in code, plus one trailing footer row that reports whether more
 * can be loaded and asks for the next page when tapped. Each row's avatar, name and state icon are
 * created on the first bind and found by id on later binds, then placed with a ConstraintSet.
 * Tapping a state icon asks the listener to change that invitation's state and overlays a spinner,
 * which blocks further taps on that row until the next rebind removes it. The list is the caller's
 * own, so the adapter sees its changes once setTotalCount triggers a full rebind.
 */
package event.invitation;

import app.databinding.FooterTextItemBinding;

import app.media.ImageLoader;
import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.utils.AppUtils;
import de.hdodenhof.circleimageview.CircleImageView;

import event.assistance.EventAssistanceAdapter;

import java.util.ArrayList;

import strings.StringDecoder;

import static app.util.AppUtils.dpToPx;

public class InvitationAdapter extends RecyclerView.Adapter {
    /**
     * Implemented by the presenter: load-more from the footer, state changes from the row icons,
     * and an Activity for image loading.
     */
    public interface InvitationListener {
        void onLoadMore();
        void onStateChangeRequested(Invitation invitation);
        Activity getContext();
    }

    private final ArrayList invitations;
    private final InvitationListener listener;
    /**
     * Compared with the list size to decide both the footer text and whether a footer tap loads
     * more.
     */
    private int totalCount;

    public InvitationAdapter(ArrayList invitations, int totalCount, InvitationListener listener) {
        this.invitations = invitations;
        this.totalCount = totalCount;
        this.listener = listener;
    }

    public static class InvitationViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout layout;

        public InvitationViewHolder(@NonNull ConstraintLayout itemView) {
            super(itemView);
            layout = itemView;
            // The row gets a fixed id because layoutInvitationRow anchors children to
            // layout.getId().
            layout.setId(R.id.event_invitation_item);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
        }

        public ConstraintLayout getLayout() {
            return layout;
        }

        public void setTag(Object tag) {
            layout.setTag(tag);
        }
    }

    /**
     * Avatar at start, state icon at end, name filling the space between them.
     */
    private void layoutInvitationRow(ConstraintLayout layout, ImageView avatarView, TextView nameView, ImageView stateIcon) {
        // ConstraintSet.clone needs every child to have an id, which is why each created view gets
        // one before being added.
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(layout);

        constraints.connect(avatarView.getId(), ConstraintSet.TOP, layout.getId(), ConstraintSet.TOP);
        constraints.connect(avatarView.getId(), ConstraintSet.START, layout.getId(), ConstraintSet.START);
        constraints.connect(avatarView.getId(), ConstraintSet.BOTTOM, layout.getId(), ConstraintSet.BOTTOM);


        constraints.connect(nameView.getId(), ConstraintSet.TOP, layout.getId(), ConstraintSet.TOP);
        constraints.connect(nameView.getId(), ConstraintSet.START, avatarView.getId(), ConstraintSet.END);
        constraints.connect(nameView.getId(), ConstraintSet.BOTTOM, layout.getId(), ConstraintSet.BOTTOM);
        constraints.connect(nameView.getId(), ConstraintSet.END, stateIcon.getId(), ConstraintSet.START);
        // Bias 0 keeps the name at the start of the space between avatar and icon when it is
        // shorter than that space.
        constraints.setHorizontalBias(nameView.getId(), 0f);

        constraints.connect(stateIcon.getId(), ConstraintSet.TOP, layout.getId(), ConstraintSet.TOP);
        constraints.connect(stateIcon.getId(), ConstraintSet.END, layout.getId(), ConstraintSet.END);
        constraints.connect(stateIcon.getId(), ConstraintSet.BOTTOM, layout.getId(), ConstraintSet.BOTTOM);

        constraints.applyTo(layout);
    }

    private void layoutProgressRow(ConstraintLayout layout, ImageView stateIcon, ProgressBar progressBar) {
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(layout);

        // Connecting all four sides to the state icon centres the 30dp spinner over the 40dp icon.
        constraints.connect(progressBar.getId(), ConstraintSet.TOP, stateIcon.getId(), ConstraintSet.TOP);
        constraints.connect(progressBar.getId(), ConstraintSet.START, stateIcon.getId(), ConstraintSet.START);
        constraints.connect(progressBar.getId(), ConstraintSet.END, stateIcon.getId(), ConstraintSet.END);
        constraints.connect(progressBar.getId(), ConstraintSet.BOTTOM, stateIcon.getId(), ConstraintSet.BOTTOM);

        constraints.applyTo(layout);
    }

    private void bindInvitation(InvitationViewHolder holder, int position) {
        Invitation invitation = (Invitation)invitations.get(position);
        holder.setTag(invitation.getCoworker());
        ImageView avatarView = createAvatarView(holder.getLayout(), holder.getLayout().getContext(), invitation);
        TextView nameView = createNameView(holder.getLayout(), holder.getLayout().getContext(), invitation);
        ImageView stateIcon = createStateIcon(holder.getLayout(), holder.getLayout().getContext(), invitation);
        layoutInvitationRow(holder.getLayout(), avatarView, nameView, stateIcon);

        // A new listener is set on every bind, replacing the previous item's, so a recycled row
        // acts on its current invitation.
        stateIcon.setOnClickListener(v -> {
            onInvitationClick(invitation, holder, v);
        });

        // Any spinner left from a pending state change is removed on each bind, which is how a
        // rebind after a response or error clears it.
        removeProgressBar(holder.getLayout());
    }

    private boolean isFooterPosition(int position) {
        // The footer sits at index size, one past the last invitation; with an empty list it is
        // position 0.
        return position == invitations.size();
    }

    private void onInvitationClick(Invitation invitation, InvitationViewHolder holder, View view) {
        // A spinner in the row means a request for it is still pending, so the tap is ignored.
        if (holder.getLayout().findViewById(R.id.event_assistance_progress_bar) != null) {
            return;
        }
        listener.onStateChangeRequested(invitation);
        showProgressBar(holder.getLayout());
    }

    private void onFooterClick(View view) {
        // Example: with 20 loaded and a total of 45, a tap loads more; with 45 of 45 it does
        // nothing.
        if (totalCount > invitations.size()) {
            listener.onLoadMore();
        }
    }

    private ImageView createStateIcon(ConstraintLayout layout, Context context, Invitation invitation) {

        // Reuses the icon from an earlier bind of this holder, so rebinding does not stack
        // duplicate views.
        ImageView imageView = layout.findViewById(R.id.event_assistance_state);

        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setId(R.id.event_assistance_state);
            layout.addView(imageView);
        }

        // Fresh 40dp square params with a 10dp end margin on each bind; the ConstraintSet applied
        // afterwards adds the connections.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(dpToPx(40), dpToPx(40));
        params.setMarginEnd(dpToPx(10));

        imageView.setLayoutParams(params);
        // isStateAssistance true shows the add icon, otherwise the checked icon.
        if (invitation.isStateAssistance()) {
            ImageLoader.with(listener.getContext().getApplicationContext()).load(R.drawable.ic_add).into(imageView);
        } else {
            ImageLoader.with(listener.getContext().getApplicationContext()).load(R.drawable.ic_checked).into(imageView);
        }


        return imageView;
    }

    private ImageView createAvatarView(ConstraintLayout layout, Context context, Invitation invitation) {

        ImageView imageView = layout.findViewById(R.id.event_assistance_avatar);

        if (imageView == null) {
            // The avatar is a circular image view, sized 35dp square below.
            imageView = new CircleImageView(context);
            imageView.setId(R.id.event_assistance_avatar);
            layout.addView(imageView);
        }
        imageView.setLayoutParams(new ConstraintLayout.LayoutParams(dpToPx(35), dpToPx(35)));

        ImageLoader.with(listener.getContext().getApplicationContext()).load(invitation.getCoworker().getImage()).into(imageView);

        return imageView;
    }

    private void removeProgressBar(ConstraintLayout layout) {
        View view = layout.findViewById(R.id.event_assistance_progress_bar);
        if (view != null) {
            layout.removeView(view);
        }
    }

    private void showProgressBar(ConstraintLayout layout) {
        ImageView stateIcon = layout.findViewById(R.id.event_assistance_state);
        if (stateIcon != null) {
            // The icon switches to the checked drawable at once, before any answer; the next bind
            // redraws it from the invitation's state.
            ImageLoader.with(listener.getContext().getApplicationContext())
                    .load(R.drawable.ic_checked).into(stateIcon);

            // The spinner is added only when the row already has its state icon.
            ProgressBar progressBar = new ProgressBar(layout.getContext());

            progressBar.setId(R.id.event_assistance_progress_bar);
            layout.addView(progressBar);
            progressBar.setLayoutParams(new ConstraintLayout.LayoutParams(dpToPx(30), dpToPx(30)));

            layoutProgressRow(layout, stateIcon, progressBar);
        }
    }

    private TextView createNameView(ConstraintLayout layout, Context context, Invitation invitation) {
        TextView textView = layout.findViewById(R.id.event_assistance_name);

        if (textView == null) {
            textView = new TextView(context);
            textView.setId(R.id.event_assistance_name);
            layout.addView(textView);
        }

        textView.setText(invitation.getCoworker().getCompleteName());
        textView.setPadding(dpToPx(8), 0, dpToPx(8), 0);
        return textView;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        // Rebinds every row and the footer, so it also serves as the general refresh after the
        // shared list changes.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer, present even when no invitations are loaded.
        return invitations.size() + 1; // +1 footer
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            // 2 marks the footer and 1 an invitation; onCreateViewHolder checks the same value.
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Binding branches on holder class rather than view type; the footer text and colour
        // follow the same more-to-load test as onFooterClick.
        if (holder instanceof EventAssistanceAdapter.FooterViewHolder) {
            EventAssistanceAdapter.FooterViewHolder holderFooterItem = (EventAssistanceAdapter.FooterViewHolder) holder;
            holderFooterItem.footerText.setTextColor(AppUtils.primaryColor);

            if (totalCount > invitations.size()) {
                holderFooterItem.footerText.setText(LanguageManager.translate(StringDecoder.decode(-9119927074982343312L)));
            } else {
                holderFooterItem.footerText.setText(LanguageManager.translate(StringDecoder.decode(-9119927117932016272L)));
            }
        } else if (holder instanceof InvitationViewHolder) {
            bindInvitation((InvitationViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            // Only the footer uses an inflated binding; invitation rows start as an empty
            // ConstraintLayout filled in on bind.
            FooterTextItemBinding binding = FooterTextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().setOnClickListener(view -> {
                onFooterClick(view);
            });
            return new EventAssistanceAdapter.FooterViewHolder(binding);
        }
        return new InvitationViewHolder(new ConstraintLayout(parent.getContext()));
    }
}
