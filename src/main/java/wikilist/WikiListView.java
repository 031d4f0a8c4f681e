/*
 * Screen operations the presenter calls: attaching the adapter, setting up the list, reporting
 * errors and progress, and opening a record.
 */
package wikilist;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface WikiListView extends BaseView {
    void setAdapter(WikiAdapter adapter);
    void setupList();
    void errorService(HappyException exception);
    void openRecordDetail(Record record);

    void showProgress(String message);
}
