/*
 * Settlement data access: attaching a presenter contract, fetching one settlement by id, updating
 * its status and creating a new one.
 */
package app.settlement;

import com.valtevel.woworker.dto.response.ResponseSettlementItem;

public interface SettlementRepository {
    void attachView(SettlementDetailPresenterContract view);

    ResponseSettlementItem getSettlement(String settlementId);

    void updateStatus(String settlementId, String status);

    void createSettlement(String commAmount, String month, String description);
}
