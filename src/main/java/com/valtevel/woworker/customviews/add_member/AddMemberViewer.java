/*
 * Keeps a list of coworkers in step with a row of CoworkerView children in the inflated members
 * layout, and rewrites a counter text each time the list grows or shrinks. Members arrive one at a
 * time through addCoworker or addInvitation, or in bulk through addCoworkers or addInvitations,
 * which first store the removal limit. Entries already in the list, judged by contains, are
 * skipped. Every add, tap and removal is reported to the ChangeStatusListener, so setChangeStatus
 * has to run before the first member is added. updateCounter drives a separate status text, and
 * the header and footer buttons put clear and add actions into the same layout.
 */
package com.valtevel.woworker.customviews.add_member;

import com.valtevel.woworker.R;
import app.listeners.ChangeStatusListener;

import app.databinding.AddMemberBinding;

import strings.StringDecoder;

import app.util.LanguageManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.customviews.CoworkerView;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

/**
 * Row of selectable members, each shown by its own view, plus a counter text and a status text.
 * The list is never cleared here, so callers see the same instance through getList.
 */
public class AddMemberViewer extends LinearLayout {

    /**
     * Every call site uses this listener without a null check, so it must be set through
     * setChangeStatus before any add or tap.
     */
    private ChangeStatusListener changeStatus;

    private AddMemberBinding binding;
    /**
     * Holds Coworker objects in the order their views were appended, so a member's index here is
     * unrelated to any header button.
     */
    private ArrayList coworkers;
    /**
     * Shown again when the last member is removed, so the counter returns to its empty wording.
     */
    private String defaultTextCounter;

    /**
     * Removal is allowed only while the size is above this value. With limit 2 and three members,
     * a tap removes one and fires onMinimumReached; the next tap fires onRemoveNotAllowed. Only
     * the bulk adders set it, so after single adds it stays 0 and members can be removed down to
     * none.
     */
    private int limit = 0;

    /**
     * A read-only list (setEditable(false)) ignores taps on its members.
     */
    private boolean editable = true;

    public AddMemberViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AddMemberViewer(Context context) {
        super(context);
        initViews();
    }

    /**
     * Both constructors call this. The binding is attached to this view, and the members layout
     * stays hidden until a member or the header button is added.
     */
    private void initViews() {
        final LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120083789749039760L));
        binding = AddMemberBinding.inflate(layoutInflater, this, true);
        binding.membersLayout.setVisibility(GONE);
        coworkers = new ArrayList<Coworker>();

    }

    /**
     * Invitation members are never removed by a tap; the tap only reports their coworker as
     * selected.
     */
    private void onInvitationClick(Invitation invitation, View v) {
        changeStatus.onCoworkerSelected(invitation.getCoworker());
    }

    /**
     * A null selection tells the listener that the current choice was cleared.
     */
    private void onClearCoworkerClick(View v) {
        changeStatus.onCoworkerSelected(null);
    }

    private void onFooterClick(View v) {
        changeStatus.onAddClick();
    }

    public ArrayList<Coworker> getList() {
        return coworkers;
    }

    public void addCoworker(Coworker coworker) {

        // Duplicate detection relies on Coworker.equals, and the same check is used by
        // addInvitation.
        if (!coworkers.contains(coworker)) {

            coworkers.add(coworker);

            // The placeholder is filled with the new size, so adding a third member shows 3.
            binding.counterText.setText(AppUtils.fillPlaceholder(
                    LanguageManager.translate(StringDecoder.decode(-9120084077511848592L)),
                    String.valueOf(coworkers.size()))
            );

            // The view is appended at the end; removal below goes by the view itself, so a header
            // button added at index 0 does not disturb it.
            CoworkerView coworkerView = new CoworkerView(getContext(), coworker);

            coworkerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A read-only list returns early, so onMemberClick is not sent either.
                    if (!editable) {
                        return;
                    }

                    // Members can only be removed while the list holds more than the limit
                    if (coworkers.size() > limit) {

                        final int indexOfCoworker = coworkers.indexOf(coworker);

                        // The clicked view and its list entry are removed together.
                        binding.membersLayout.removeView(v);

                        coworkers.remove(indexOfCoworker);

                        binding.counterText.setText(AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120084167706161808L)), String.valueOf(coworkers.size())));

                        // This fires only when a removal lands exactly on the limit. With limit 0,
                        // that is the last removal, which also hides the layout and restores the
                        // default counter text.
                        if (coworkers.size() == limit) {
                            changeStatus.onMinimumReached();

                            if (coworkers.size() == 0) {
                                binding.membersLayout.setVisibility(GONE);
                                binding.counterText.setText(defaultTextCounter);
                            }
                        }
                    } else {
                        changeStatus.onRemoveNotAllowed();
                    }

                    // Reached after both the removal branch and the refused branch, so the
                    // listener sees every editable tap.
                    changeStatus.onMemberClick(coworker);
                }
            });
            // The listener is told before the view is made visible and appended.
            changeStatus.onMemberAdded();
            binding.membersLayout.setVisibility(VISIBLE);
            binding.membersLayout.addView(coworkerView);
        }
    }

    public void addInvitation(Invitation invitation) {

        if (!coworkers.contains(invitation.getCoworker())) {

            coworkers.add(invitation.getCoworker());

            binding.counterText.setText(AppUtils.fillPlaceholder(
                    LanguageManager.translate(StringDecoder.decode(-9120083987317535376L)),
                    String.valueOf(coworkers.size()))
            );

            CoworkerView coworkerView = new CoworkerView(getContext(), invitation.getCoworker());

            // The state string is compared with "1" for pending and "2" for accepted; any other
            // value, including an unknown one, gets the rejected icon.
            if (invitation.getState().equals(String.valueOf(1))) {
                coworkerView.setIconStatus(getResources().getDrawable(R.drawable.ic_invitation_pending));
            } else if (invitation.getState().equals(String.valueOf(2))) {
                coworkerView.setIconStatus(getResources().getDrawable(R.drawable.ic_invitation_accepted));
            } else {
                coworkerView.setIconStatus(getResources().getDrawable(R.drawable.ic_invitation_rejected));
            }

            coworkerView.setOnClickListener(v -> onInvitationClick(invitation, v));
            changeStatus.onMemberAdded();
            binding.membersLayout.setVisibility(VISIBLE);
            binding.membersLayout.addView(coworkerView);
        }
    }

    /**
     * The limit is stored before the loop, and it also governs members that were added earlier,
     * because the tap handlers read the field when they run.
     */
    public void addCoworkers(ArrayList coworkers, int limit) {
        this.limit = limit;
        for (Coworker coworker : (ArrayList<Coworker>) coworkers) {
            addCoworker(coworker);
        }
    }

    public void addInvitations(ArrayList invitations, int limit) {
        this.limit = limit;
        for (Invitation invitation : (ArrayList<Invitation>) invitations) {
            addInvitation(invitation);
        }
    }

    /**
     * All zeros hides the status text, and so does a rejected value of -1. Otherwise the text
     * shows the rejected count and the pending count, total minus accepted minus rejected. For
     * example, 5, 2, 1 gives 1 rejected and 2 pending.
     */
    public void updateCounter(int total, int accepted, int rejected) {

        if (total == 0 && accepted == 0 && rejected == 0) {
            binding.statusText.setVisibility(GONE);
        } else {
            if (rejected != -1) {
                binding.statusText.setVisibility(VISIBLE);

                String text =
                        rejected + StringDecoder.decode(-9120083858468516496L) + LanguageManager.translate(StringDecoder.decode(-9120083867058451088L)) + StringDecoder.decode(-9120083910008124048L)
                                + LanguageManager.translate(StringDecoder.decode(-9120083918598058640L)) + StringDecoder.decode(-9120083935777927824L)
                                + (total - accepted - rejected) + StringDecoder.decode(-9120083944367862416L) + LanguageManager.translate(StringDecoder.decode(-9120083952957797008L));

                binding.statusText.setText(text);

            } else {
                binding.statusText.setVisibility(GONE);
            }
        }
    }

    /**
     * A CoworkerView with a null coworker acts as the clear button. Index 0 keeps it first, and it
     * shows the layout even when no member exists.
     */
    public void addHeaderButton() {
        View earseCoworkerBtn = new CoworkerView(getContext(), null);
        earseCoworkerBtn.setOnClickListener(v -> onClearCoworkerClick(v));
        binding.membersLayout.addView(earseCoworkerBtn, 0);
        binding.membersLayout.setVisibility(VISIBLE);
    }

    /**
     * The footer is appended at the current end and does not change visibility, so members added
     * after it are placed after it.
     */
    public void addFooterButton() {
        View addCoworkerBtn = new CoworkerView(getContext(), null, true);
        addCoworkerBtn.setOnClickListener(v -> onFooterClick(v));
        binding.membersLayout.addView(addCoworkerBtn);
    }

    //getters & setters
    public void setChangeStatus(ChangeStatusListener changeStatus) {
        this.changeStatus = changeStatus;
    }

    /**
     * Applied at once as well as stored, so the counter shows this text before any member exists.
     */
    public void setDefaultTextCounter(String textCounter) {
        defaultTextCounter = textCounter;
        binding.counterText.setText(defaultTextCounter);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setCounterVisible(boolean visible) {
        if (visible) {
            binding.counterText.setVisibility(VISIBLE);
        } else {
            binding.counterText.setVisibility(GONE);
        }
    }

    public void setListVisible(boolean visible) {
        if (visible) {
            binding.membersLayout.setVisibility(VISIBLE);
        } else {
            binding.membersLayout.setVisibility(GONE);
        }
    }

    // addCoworkers and setListVisible under the names other screens call them by.

    public void setCoworkers(ArrayList coworkers, int limit) {
        addCoworkers(coworkers, limit);
    }

    public void setExpanded(boolean expanded) {
        setListVisible(expanded);
    }
}
