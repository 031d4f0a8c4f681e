package app.tickets.api;

import app.api.TicketService;
import app.util.LanguageManager;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.NotAssignedException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import java.io.IOException;

import network.ApiClient;
import apibase.ApiChecker;
import apibase.ApiFailureListener;
import qh.E_2;
import qh.d_2;
import qh.f_2;
import strings.StringDecoder;

/**
 * Downloads raw bytes and sends each kind of error to its own callback.
 */
public abstract class AttachmentLoader extends ApiChecker {

    public static void loadAttachment(String url, final Bundle bundle,
                                      final AttachmentCallback callback) {
        TicketService service = ApiClient.getClient().b(TicketService.class);
        if (ApiClient.canRequest(true, url)) {
            String authToken = ApiClient.getAuthToken(url);

            // Uses the plain f_2 callback instead of ApiCallback, so the overridden methods are b
            // and a.
            service.downloadAttachment(authToken).C(new f_2() {
                @Override
                public void b(d_2 call, E_2 apiResponse) {
                    try {
                        checkStatus(apiResponse.b());
                        // An empty body gives a null array, which is delivered as success.
                        byte[] array = (byte[]) ((apiResponse.a() != null) ?
                                ((pg.E_2) apiResponse.a()).e() : null);
                        callback.onAttachmentLoaded(array, bundle);
                    } catch (HappyException e) {
                        // Authorization and not-assigned errors get their own callbacks; every
                        // other HappyException goes to failureCall.
                        if (e instanceof AuthorizationException) {
                            callback.onAuthorizationFailed(bundle, e);
                        } else if (e instanceof NotAssignedException) {
                            callback.onNotAssigned(e);
                        } else {
                            callback.failureCall(e);
                        }
                    } catch (IOException e) {
                        String error = LanguageManager.translate(StringDecoder.decode(-9120145869206336144L));
                        ServiceBadResponseException shibe = new ServiceBadResponseException(error);
                        callback.failureCall(shibe);
                    }
                }

                @Override
                public void a(d_2 call, Throwable error) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface AttachmentCallback extends ApiFailureListener {

        /**
         * Gets the request Bundle back so the caller can retry.
         */
        void onAuthorizationFailed(Bundle inBundle, HappyException exception);

        void onNotAssigned(HappyException exception);

        void onAttachmentLoaded(byte[] array, Bundle outBundle);

    }

}
