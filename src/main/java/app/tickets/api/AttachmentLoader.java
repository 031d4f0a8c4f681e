/*
 * Downloads an attachment as raw bytes and returns them, with the caller's Bundle, through an
 * AttachmentCallback. ApiClient.canRequest first checks the url. If it refuses, failureCall
 * receives a BadRequestException at once, on the calling thread, and nothing is sent. Otherwise a
 * token taken from the url drives an asynchronous Retrofit download. Status errors are split by
 * exception subtype, and read errors and transport errors are each mapped to their own exception
 * type.
 */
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

import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import strings.StringDecoder;

public abstract class AttachmentLoader extends ApiChecker {

    /**
     * The bundle is never read here. It only travels back, untouched, to onAttachmentLoaded or
     * onAuthorizationFailed.
     */
    public static void loadAttachment(String url, final Bundle bundle,
                                      final AttachmentCallback callback) {
        TicketService service = ApiClient.getClient().create(TicketService.class);
        if (ApiClient.canRequest(true, url)) {
            String authToken = ApiClient.getAuthToken(url);

            // Uses the plain Callback callback instead of ApiCallback, so it overrides onResponse
            // and onFailure itself.
            service.downloadAttachment(authToken).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response apiResponse) {
                    try {
                        // The status check comes first, so a rejected response never has its body
                        // read and onAttachmentLoaded is skipped.
                        checkStatus(apiResponse.code());
                        // A missing body gives a null array rather than an error. The untyped body
                        // is cast to OkHttp's ResponseBody, whose bytes() loads the whole payload
                        // into memory and may throw IOException.
                        byte[] array = (apiResponse.body() != null) ?
                                ((okhttp3.ResponseBody) apiResponse.body()).bytes() : null;
                        callback.onAttachmentLoaded(array, bundle);
                    } catch (HappyException e) {
                        // Authorization failures also get the bundle back, not-assigned has its
                        // own method, and every other HappyException goes to failureCall.
                        if (e instanceof AuthorizationException) {
                            callback.onAuthorizationFailed(bundle, e);
                        } else if (e instanceof NotAssignedException) {
                            callback.onNotAssigned(e);
                        } else {
                            callback.failureCall(e);
                        }
                    } catch (IOException e) {
                        // An IOException while reading the body is reported through failureCall as
                        // a ServiceBadResponseException carrying a translated message.
                        String error = LanguageManager.translate(StringDecoder.decode(-9120145869206336144L));
                        ServiceBadResponseException shibe = new ServiceBadResponseException(error);
                        callback.failureCall(shibe);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable error) {
                    // The Throwable is dropped, so every transport failure reaches the caller as
                    // the same ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface AttachmentCallback extends ApiFailureListener {

        /**
         * inBundle is the same Bundle that was passed to loadAttachment.
         */
        void onAuthorizationFailed(Bundle inBundle, HappyException exception);

        void onNotAssigned(HappyException exception);

        /**
         * array is null when the response arrived without a body.
         */
        void onAttachmentLoaded(byte[] array, Bundle outBundle);

    }

}
