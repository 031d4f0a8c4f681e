/*
 * Screen-side callbacks for the client-code flow, adding to the base view the received code,
 * service errors, progress text and a titled dialog.
 */
package presentation;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface ClientCodeView extends BaseView {
    void onClientCode(ResponseClientCode clientCode);

    void errorService(HappyException e);

    void showProgressMessage(String message);

    void showDialog(String title, String message);
}
