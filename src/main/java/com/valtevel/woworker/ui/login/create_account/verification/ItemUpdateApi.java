package com.valtevel.woworker.ui.login.create_account.verification;

import app.api.TicketService;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a change to a ticket item (TicketService.ticketItem); the answer is the ticket as it now
 * stands, with the raw text for the cache.
 */
public abstract class ItemUpdateApi extends ApiChecker {
    public static void submitItemUpdate(String request, final ItemUpdateCallback callback) {
        TicketService service = ApiClient.getInstance().create(TicketService.class);
        if (ApiClient.isValidRequest(true, request)) {
            service.ticketItem(ApiClient.createBody(request)).enqueue(new ApiCallback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    try {
                        ApiChecker.checkStatus(result.code());
                        ResponseTicketItem item = ResponseParser.parseTicketItem(result.body());
                        callback.onTicketItemLoaded(item, result.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface ItemUpdateCallback extends ApiFailureListener {

        void onTicketItemLoaded(ResponseTicketItem item, String raw);
    }
}
