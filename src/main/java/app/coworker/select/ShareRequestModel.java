/*
 * Model contract: takes a presenter for callbacks, sends a share request with coworker ids, and
 * supplies the stored login data.
 */
package app.coworker.select;

import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public interface ShareRequestModel {

  void attachPresenter(CoworkerSelectPresenter presenter);

  void sendRequest(String requestUrl, ArrayList coworkerIds);

  ResponseLogin getUserData();
}
