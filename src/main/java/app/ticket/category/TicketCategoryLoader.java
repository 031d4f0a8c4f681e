/*
 * Fetches a ticket summary, searches its ticket-type tree for the type whose category key matches
 * a requested id, and hands the result to a listener. loadCategory shows a loading message and
 * puts the category id into the request bundle. That bundle comes back to onTicketSummaryLoaded,
 * which runs the search. A failure only ends the loading state, so the listener is not called.
 */
package app.ticket.category;

import android.os.Bundle;

import app.tickets.api.TicketSummaryFetcher;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ProfileResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;


public class TicketCategoryLoader implements TicketSummaryFetcher.TicketSummaryListener {
	private final CategoryListener listener;
	private final CategoryLoadingView view;

	public TicketCategoryLoader(CategoryListener listener, CategoryLoadingView view) {
		this.listener = listener;
		this.view = view;
	}

	/**
	 * Depth-first search that stops at the first match; a node is checked before its children. It
	 * returns null when nothing matches at any level.
	 */
	private TypeTicket findTicketByCategory(int category, ArrayList<TypeTicket> tickets){
		TypeTicket foundTicket = null;
		for (int i = 0; i < tickets.size() && foundTicket == null; i++) {
			TypeTicket ticket = tickets.get(i);
			if (ticket.getTicketCategoryKeyId() == category) {
				foundTicket = ticket;
			}
			else if (!ticket.getChildren().isEmpty()) {  // Find in children recursively
				foundTicket = findTicketByCategory(category, ticket.getChildren());
			}
		}
		return foundTicket;
	}

	@Override
	public void onTicketSummaryLoaded(ProfileResponse profileResponse, Bundle bundle, String raw) {
		view.finishLoading();
		// Read back under the same key loadCategory used when sending the request.
		int categoryId = bundle.getInt("category_ticket");
		TypeTicket ticket = findTicketByCategory(categoryId, profileResponse.getTicketTypes());
		// The listener may receive null when no type matches.
		listener.onTicketFound(ticket);
	}

	public void loadCategory(int workspace, int categoryId, String processId) {
		// Only the process id and workspace shape the request; the category id is applied to the
		// response afterwards.
		String path = RequestBuilder.buildTicketCategoryUrl(processId, workspace,
										AppUtils.getVersionCode(view.getContext()),
										AppUtils.getSavedLocale(view.getContext())
		);
		view.showLoadingMessage(LanguageManager.translate("PREPARING"));
		Bundle loadParams = new Bundle();
		loadParams.putInt("category_ticket", categoryId);
		TicketSummaryFetcher.fetchTicketSummary(path, loadParams, this);
	}

	@Override
	public void failureCall(final HappyException errorMessage) {
		view.finishLoading();
	}

	public interface CategoryListener {
		void onTicketFound(TypeTicket ticket);
	}
}
