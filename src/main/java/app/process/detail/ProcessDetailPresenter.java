/*
 * Drives the process detail screen. It loads a process by id, turns the process's configured
 * actions into list items for the adapter, and handles taps on those items. The id comes from
 * saved state. updateView reads cached detail through the repository, which may later deliver
 * fresh data to showProcess, and both paths rebuild the adapter. Each item gets a color value from
 * its action's status and ticket state, and a blocked process gets one extra row placed after the
 * last action with status 1.
 */
package app.process.detail;

import com.valtevel.woworker.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.intents.IntentRouter;
import app.util.LanguageManager;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.beans.ProcessAction;
import com.valtevel.woworker.beans.ProcessActionDetail;
import com.valtevel.woworker.dto.response.ResponseDetailProcess;
import com.valtevel.woworker.utils.exceptions.HappyException;

import process.ProcessActionItem;

import strings.StringDecoder;

import java.util.ArrayList;

public class ProcessDetailPresenter implements ProcessDetailCallbacks {

	private final ProcessDetailFormView view;
	private final ProcessDetailDataSource repository;
	/**
	 * Makes updateView build the list only once; later rebuilds come through showProcess.
	 */
	private boolean firstLoad = true;
	private Process process;
	private ProcessAdapter adapter;
	private String processId;

	public ProcessDetailPresenter(ProcessDetailFormView view) {
		this.view = view;
		this.repository = new ProcessDetailRepository(view.getContext());
		this.repository.setView(this);

	}

	@Override
	public void showLoading() {
		view.hideLoading();
	}

	@Override
	public void showMessage(String message) {
		view.showMessage(message);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// A saved process takes precedence: its id replaces the separately saved id, which
			// itself falls back to a decoded default.
			process = (Process)savedInstanceState.getSerializable(StringDecoder.decode(-9119834827674759824L));
			processId = savedInstanceState.getString(StringDecoder.decode(-9119834862034498192L),
					StringDecoder.decode(-9119834909279138448L));
			if (process != null) {
				processId = process.getId();
			}
		}
	}

	@Override
	public void updateView() {
		// Without an id, nothing is fetched and the adapter is not built.
		if (!TextUtils.isEmpty(processId)) {
			ResponseDetailProcess cachedProcess = repository.fetchProcessDetail(processId);
			// A null or empty cached result keeps any process restored from state.
			if (cachedProcess != null && cachedProcess.getProcess() != null) {
				process = cachedProcess.getProcess();
			}
			if (firstLoad) {
				firstLoad = false;
				refreshAdapter();
			}
		}
	}

	private void refreshAdapter() {
		if (process != null) {
			ArrayList actions = buildActionItems();
			// The adapter is created once and handed to the view; later calls only replace its
			// data.
			if (adapter == null) {
				adapter = new ProcessAdapter(
						process,
						actions,
						view -> onActionClick(view),
						view -> onDetailClick(view)
				);
				this.view.setAdapter(adapter);
			}
			else {
				adapter.updateData(process, actions);
			}
		}
	}

	/**
	 * Maps an action and one of its details to a color value. For example, status 2, type 4 and
	 * ticket status 3 give 1; ticket status 5 gives -2; ticket status 13 gives 2; status 2 with
	 * type 3 gives 2.
	 */
	private int computeStatus(ProcessAction processAction, ProcessActionDetail iProcessActionDetail) {
		return processAction.getStatus() == 1 || isCancellable(processAction, iProcessActionDetail) ?
				1 :
				processAction.getStatus() == 0 ? 0 :
						isActionable(processAction, iProcessActionDetail) ? -2 : 2;
	}

	private boolean isCancellable(ProcessAction processAction, ProcessActionDetail detail) {
		// This is tested before isActionable, so ticket statuses 3, 4 and 15 never reach the -2
		// outcome.
		return (processAction.getStatus() == 2)
				&& processAction.getTypeId() == 4
				&& (detail.getTicketStatusId() == 3 || detail.getTicketStatusId() == 4 || detail.getTicketStatusId() == 15);


	}

	private boolean isActionable(ProcessAction pa, ProcessActionDetail iProcessActionDetail) {
		return pa.getStatus() == 2 && pa.getTypeId() == 4 &&
					 iProcessActionDetail.getTicketStatusId() != 13;
	}

	private ArrayList buildActionItems() {
		ArrayList<ProcessActionItem> actions = new ArrayList<>();
		// Flat-list index of the last detail row of the last action with status 1. It stays -1
		// when there is none, which puts the blocker first.
		int lastActed = -1;
		int current = -1;
		for (ProcessAction processAction : process.getConfig()) {
			ArrayList<ProcessActionDetail> details = processAction.getDetail();
			for (ProcessActionDetail detail : details) {
				// Counts every detail row emitted so far, so after the inner loop it points at
				// this action's last row.
				current++;
				ProcessActionItem actionItem =
						new ProcessActionItem(process.getId(), processAction.getActionId(),
													processAction.getTypeId(),
													computeStatus(processAction, detail),
													processAction.getStartDate(), detail,
													StringDecoder.decode(-9119835403200377488L));
				actions.add(actionItem);

			}
			// An action without details adds no rows and so cannot move the insertion point.
			if (processAction.getStatus() == 1 && !details.isEmpty()) {
				lastActed = current;
			}
		}
		if (process.isBlocked()) {
			// Insert the blocked entry right after the last completed action
			ProcessActionItem blocker =
					new ProcessActionItem(process.getId(), StringDecoder.decode(-9119835407495344784L), -1, -1,
												StringDecoder.decode(-9119835411790312080L), null,
												process.getBlockedMsg());
			// Example: action A (status 1, two details) and action B (status 0, one detail) give
			// rows 0 to 2 and lastActed 1, so the blocker lands at index 2, just before B's row.
			actions.add(lastActed + 1, blocker);
		}
		return actions;

	}

	@Override
	public void showProcess(ResponseDetailProcess receiveItem) {
		// The process is replaced by the received one; if that is null, refreshAdapter leaves the
		// list unchanged.
		process = receiveItem.getProcess();
		refreshAdapter();
	}

	@Override
	public void errorService(HappyException errorMessage) {
		view.errorService(errorMessage);
	}

	@Override
	public void finishLoading() {
		view.finishLoading();
	}

	private void onActionClick(View view) {
		ProcessActionItem pai = (ProcessActionItem)view.getTag();
		onItemAction(pai);
	}

	/**
	 * Null tags are ignored. An item with action id 3 and color value 2 first sends that action
	 * through the repository, using the item's name. Every non-null item then opens the intent the
	 * router builds for it.
	 */
	private void onItemAction(ProcessActionItem processActionItem) {
		if (processActionItem != null) {
			IntentRouter router = new IntentRouter(this.view.getActivity());
			if (processActionItem.getActionId() == 3 && processActionItem.getColorValue() == 2) {
				repository.sendAction(process.getId(), processActionItem.getName());
			}

			Intent intent = router.routeIntent(processActionItem, view.getContext());
			this.view.openIntent(intent);
		}
	}

	private void onDetailClick(View view) {
		ProcessActionItem pai = (ProcessActionItem)view.getTag();
		onStatusClick(pai);
	}

	private void onStatusClick(ProcessActionItem pai) {
		// Pending is the default. Color -2, then color 1, then action id -1 are checked in that
		// order, so a color match wins over the action id check.
		String status = LanguageManager.translate(StringDecoder.decode(-9119834913574105744L));
		int icon = R.drawable.process_status_pending;
		if (pai.getColorValue() == -2) {
			status = LanguageManager.translate(StringDecoder.decode(-9119835020948288144L));
			icon = R.drawable.process_status_rejected;
		} else if (pai.getColorValue() == 1){
			status = LanguageManager.translate(StringDecoder.decode(-9119835171272143504L));
			icon = R.drawable.process_status_approved;
		} else if (pai.getActionId() == -1) {
			status = LanguageManager.translate(StringDecoder.decode(-9119835295826195088L));
			icon = R.drawable.process_status_cancelled;
		}

		// The blocker row has no detail, so the name its row shows is used instead.
		view.showActionStatus(pai.getDetail() != null ? pai.getDetail().getName() : pai.getDisplayName(), status, icon);
	}
}
