/*
 * Backend for the process detail screen: it registers the callback receiver, returns a process's
 * detail and sends an action on a process.
 */
package app.process.detail;

import com.valtevel.woworker.dto.response.ResponseDetailProcess;

public interface ProcessDetailDataSource {
	void setView(ProcessDetailCallbacks view);

	ResponseDetailProcess fetchProcessDetail(String processId);

	void sendAction(String processId, String groupId);
}
