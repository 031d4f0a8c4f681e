/*
 * Drives an event's invitation list: it loads pages of invitations through an
 * InvitationInteractor, keeps them in one list shared with the InvitationAdapter, and sends
 * assistance changes made from row taps or scanned QR codes. The interactor reports back through
 * the InvitationCallback methods, while the adapter calls onLoadMore and onStateChangeRequested.
 * The story set in restoreState supplies the event id and event date for every request, so it has
 * to be set before any load, QR or option action. The page counter is reset to 0 by search and
 * refresh, raised by load-more and lowered again when a page load fails.
 */
package event.invitation;

import strings.StringDecoder;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseEventAssistance;
import com.valtevel.woworker.dto.response.ResponseEventInvitation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.popup.PopupEntry;

import app.popup2.PopupOptionType;

public class EventInvitationPresenter implements InvitationCallback, InvitationAdapter.InvitationListener
{
    private final EventInvitationView view;
    private final InvitationInteractor interactor;
    private InvitationAdapter adapter;
    /**
     * Handed by reference to the adapter, which reads it directly; the presenter clears and
     * appends in place, so reassigning this field would leave the adapter showing an old list.
     */
    ArrayList invitations = new ArrayList();
    private final int pageSize = 20;
    /**
     * Zero-based page index sent with each load; 0 also tells onInvitationsLoaded to replace
     * rather than append.
     */
    private int page = 0;
    /**
     * Total reported by the server, which the adapter compares with the list size to decide
     * whether the footer offers more rows.
     */
    private int totalCount = 0;

    private Story story;

    public EventInvitationPresenter(EventInvitationView view) {
        this.view = view;
        this.interactor = new InvitationInteractorImpl(view.getContext());
        this.interactor.setView(this);
    }

    private String buildQrContent() {
        // Fallback content, returned unchanged if building the JSON fails.
        String content = StringDecoder.decode(-9119926589651038864L);
        JSONObject object = new JSONObject();

        try {
            // The QR payload is a JSON object holding the story's event id and event date id.
            object.put(StringDecoder.decode(-9119926593946006160L), story.getEventId());
            object.put(StringDecoder.decode(-9119926632600711824L), story.getIdEventDate());
            content = object.toString();
        } catch (JSONException e) {
        }

        return content;
    }

    /**
     * The option bundle is not read; each option helper only forwards to the matching action.
     */
    private void showQrFromOption(Bundle extras) {
        showQrCode();
    }

    private void openUserCardFromOption(Bundle extras) { openUserCard(); }

    private void addAssistanceFromOption(Bundle extras) {
        openAddAssistance();
    }

    /**
     * The adapter is built on the first response and then reused; later responses only push the
     * new total, whose full rebind picks up the already updated shared list.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new InvitationAdapter(invitations, totalCount, this);
            view.setAdapter(adapter);
        } else {
            adapter.setTotalCount(totalCount);
        }
    }

    private void openAddAssistance() {
        view.openAddAssistance(story.getGroupId(), story.getEventId(), story.getIdEventDate());
    }

    private void openUserCard() {
        view.openUserCard();
    }

    private void showQrCode() {
        String content = buildQrContent();

        view.showQrCode(content);
    }

    // InvitationCallback
    @Override
    public void onQrScanned(String qrContent) {
        String coworkerId;

        // If the scanned text is not a JSON object with the coworker key, the whole text is taken
        // as the coworker id, so both a JSON payload and a bare id are accepted.
        try {
            JSONObject object = new JSONObject(qrContent);
            coworkerId = (String)object.get(StringDecoder.decode(-9119926550996333200L));
        } catch (JSONException e) {
            coworkerId = qrContent;
        }

        // Sends state 2 with showMessage true, so the interactor shows a message and flags the
        // response for showAssistanceResult.
        interactor.updateAssistance(coworkerId, story.getEventId(), story.getIdEventDate(), 2, true);
    }

    @Override
    public void onError(HappyException e) {
        view.errorService(e);
        // Rebinds rows so spinners from a failed state change are cleared; adapter is null until
        // the first page loads, and then there are no rows to rebind.
        if (adapter != null) {
            adapter.setTotalCount(totalCount);
        }
    }

    @Override
    public void onInvitationsLoaded(ResponseEventInvitation invitation) {


        // Page 0 comes from refresh, search or the first load and replaces the list; any later
        // page is appended.
        if (page == 0) {
            invitations.clear();
        }

        invitations.addAll(invitation.getInvitations());
        // The total is taken from each response, so after a search the footer's remaining-count
        // test follows the filtered total.
        totalCount = invitation.getTotalInvitations();

        updateAdapter();
    }

    @Override
    public void onAssistanceUpdated(String coworkerId, boolean showMessage, ResponseEventAssistance assistance) {
        String coworkerName = null;

        // Every invitation for the coworker gets the new state; if several match, the name of the
        // last one is reported, and it stays null when none match.
        Iterator it = invitations.iterator();

        while (it.hasNext()) {
            Invitation invitation = (Invitation)it.next();
            if (invitation.getCoworker().getId().equals(coworkerId)) {
                coworkerName = invitation.getCoworker().getName();
                invitation.changeStateInvitation(assistance.getResponse().getType());
            }
        }

        // The rebind also removes the row spinner added when the change was requested.
        if (adapter != null) {
            adapter.setTotalCount(totalCount);
        }
        view.showAssistanceResult(showMessage, assistance.getResponse(), coworkerName);
    }

    @Override
    public void startLoading() {
        // Clears the view and requests the current page with a decoded search string; unlike
        // refresh, the page is not reset here.
        view.showLoading();
        view.clearInvitations();

        interactor.loadInvitations(story.getEventId(), story.getIdEventDate(), page, pageSize, StringDecoder.decode(-9119926546701365904L));
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void restoreState(Bundle data) {
        if (data != null) {
            // A null bundle leaves the previous story in place.
            this.story = (Story) data.getSerializable(StringDecoder.decode(-9119926520931562128L));
        }
    }


    @Override
    public void onSearch(String s, boolean force) {
        // A new search restarts from the first page, so its response replaces the list instead of
        // appending to it.
        page = 0;
        interactor.loadInvitations(story.getEventId(), story.getIdEventDate(), page, pageSize, s);
    }

    @Override
    public void onLoadMore() {
        // Page is incremented before the response arrives; a failed request gives it back in
        // errorService.
        page++;
        interactor.loadInvitations(story.getEventId(), story.getIdEventDate(), page, pageSize, StringDecoder.decode(-9119926692730253968L));
    }

    @Override
    public void errorService(HappyException e) {
        // A failed page load steps the page back, so the next load-more asks for it again.
        if (page > 0) {
            page--;
        }
        view.errorService(e);
    }

    @Override
    public void onRefresh() {
        page = 0;
        interactor.loadInvitations(story.getEventId(), story.getIdEventDate(), page, pageSize, StringDecoder.decode(-9119926585356071568L));
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    // InvitationAdapter.InvitationListener
    @Override
    public void onStateChangeRequested(Invitation invitation) {
        // Example: an invitation whose isStateAssistance() is true sends state 0, any other sends
        // 3; the adapter keeps a spinner on that row until the response or an error rebinds it.
        int state = invitation.isStateAssistance() ? 0 : 3;
        interactor.updateAssistance(invitation.getCoworker().getId(), story.getEventId(), story.getIdEventDate(), state, false);
    }

    @Override
    public Activity getContext() {
        // Gives the adapter the view's activity for image loading.
        return view.getActivity();
    }



    @Override
    public ArrayList getOptions() {
        // Three popup entries, each tied to one action; the bundle handed to each lambda is passed
        // on but not read.
        ArrayList<PopupEntry> options = new ArrayList<>();

        options.add(new PopupEntry(PopupOptionType.OPTION_EVENT_SHOW_QR, null, bundle -> { showQrFromOption(bundle); }));
        options.add(new PopupEntry(PopupOptionType.OPTION_EVENT_READ_USER_CARD, null, bundle -> { openUserCardFromOption(bundle); }));
        options.add(new PopupEntry(PopupOptionType.OPTION_EVENT_ADD_ASSISTANCE, null, bundle -> { addAssistanceFromOption(bundle); }));

        return options;
    }
}
