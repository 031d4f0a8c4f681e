/*
 * Sends ticket requests for an attached TicketsView. Each request method reads the cached login,
 * builds a URL with RequestBuilder, may show a loading message, packs its arguments into a Bundle
 * and starts a fetcher or loader with this object as listener. The matching callback gets that
 * Bundle back, updates the view, and for list responses may store a value in CacheDatabase;
 * getRequestParam and getFilterParam read such values with the user id and category id. The
 * callbacks that update the view end with finishLoading.
 */
package app.tickets2;

import app.tickets.api.ManagedTicketsFetcher;
import app.tickets.api.TicketItemWithBundleFetcher;
import app.tickets.api.TicketSummaryLoader;
import app.tickets.api.TicketWithBundleLoader;
import app.tickets.api.UserTicketsFetcher;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseManagedTickets;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseUserTickets;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

class TicketsPresenterImpl implements TicketsPresenter,
        UserTicketsFetcher.UserTicketsListener,
        ManagedTicketsFetcher.ManagedTicketsListener,
        TicketSummaryLoader.TicketSummaryCallback,
        TicketItemWithBundleFetcher.TicketItemWithBundleListener,
        TicketWithBundleLoader.TicketWithBundleCallback {
    private final Context context;
    private final CacheDatabase prefs;
    /**
     * Null until attachView; every view use checks for null, so results arriving with no view
     * attached are dropped.
     */
    private TicketsView view;

    public TicketsPresenterImpl(Context context) {
        this.context = context;
        this.prefs = CacheDatabase.getInstance(context);
    }

    @Override
    public void attachView(TicketsView view) {
        this.view = view;
    }

    @Override
    public void requestTicketDetail(String idDestination, long idTicket, String namePrefix) {
        ResponseLogin user = getUserData();
        // Without a cached login no request starts and no callback follows.
        if (user != null) {
            String url = RequestBuilder.ticketDetailUrl(user.getSessionId(), idDestination, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            if (view != null) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120053772222608016L)), false);
            }

            // The Bundle returns in onTicketItemWithBundleLoaded, which reads a long and two
            // strings from it for showTicketDetail.
            Bundle b = new Bundle();
            b.putLong(StringDecoder.decode(-9120053806582346384L), idTicket);
            b.putString(StringDecoder.decode(-9120053849532019344L), namePrefix);
            b.putString(StringDecoder.decode(-9120053892481692304L), idDestination);
            TicketItemWithBundleFetcher.fetchTicketItemWithBundle(url, b, this);
        }
    }

    @Override
    public void submitTicket(String idTest, int report, int status, ArrayList list, String customType) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String url = RequestBuilder.managedTicketsUrl(user.getSessionId(), idTest, report, status, list, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            // The loading message appears only when customType is null or empty.
            if (view != null && TextUtils.isEmpty(customType)) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120053540294374032L)), false);
            }

            Bundle b = new Bundle();
            b.putString(StringDecoder.decode(-9120053574654112400L), customType);
            b.putString(StringDecoder.decode(-9120053600423916176L), idTest);
            b.putString(StringDecoder.decode(-9120053669143392912L), user.getId());
            ManagedTicketsFetcher.fetchManagedTickets(url, b, this);
        }
    }

    @Override
    public void updateTicket(ArrayList list, int ticquet, String reference, int opitonsident) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String url = RequestBuilder.updateTicketUrl(user.getSessionId(), list, ticquet, reference, opitonsident, StringDecoder.decode(-9120053703503131280L), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            if (view != null) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120053707798098576L)), false);
            }

            Bundle b = new Bundle();
            b.putInt(StringDecoder.decode(-9120053742157836944L), ticquet);
            TicketWithBundleLoader.loadTicketWithBundle(url, b, this);
        }
    }

    @Override
    public void saveTicketNote(String idTicket, String content) {
        ResponseLogin user = getUserData();
        if (user != null) {
            final String url = RequestBuilder.userTicketsUrl(user.getSessionId(), idTicket, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            // Same rule as submitTicket: loading shows only when content is null or empty.
            if (view != null && TextUtils.isEmpty(content)) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120053372790649488L)), false);
            }

            Bundle b = new Bundle();
            b.putString(StringDecoder.decode(-9120053407150387856L), content);
            b.putString(StringDecoder.decode(-9120053432920191632L), idTicket);
            b.putString(StringDecoder.decode(-9120053501639668368L), user.getId());
            UserTicketsFetcher.fetchUserTickets(url, b, this);
        }
    }

    @Override
    public void onUserTicketsLoaded(ResponseUserTickets response, Bundle body, String idTest) {
        if (view != null) {
            String url = body.getString(StringDecoder.decode(-9120053913956528784L));
            // View and cache are updated only when idTest differs from this Bundle string; a
            // missing entry gives null, which never equals idTest, so the update happens. Loading
            // finishes either way.
            if (!idTest.equals(url)) {
                view.showUserTickets(response);
                prefs.storeValue(DiagnosticMessages.userTicketsKey(body.getString(StringDecoder.decode(-9120053939726332560L)),
                        body.getString(StringDecoder.decode(-9120053974086070928L))), idTest);
            }
            view.finishLoading();
        }
    }

    @Override
    public void onManagedTicketsLoaded(ResponseManagedTickets response, Bundle body, String idTest) {
        if (view != null) {
            String url = body.getString(StringDecoder.decode(-9120054042805547664L));
            if (!idTest.equals(url)) {
                view.showManagedTickets(response);
                // Only page 0 is cached, so later pages do not replace the value stored under
                // managedTicketsKey, the key getRequestParam reads.
                if (response.getPage() == 0) {
                    prefs.storeValue(DiagnosticMessages.managedTicketsKey(body.getString(StringDecoder.decode(-9120054068575351440L)),
                            body.getString(StringDecoder.decode(-9120054102935089808L))), idTest);
                }
            }
            view.finishLoading();
        }
    }

    @Override
    public void onTicketWithBundleLoaded(ResponseTicketItem ticket, Bundle bundle, String idTest) {
        if (view != null) {
            // When the returned Bundle's int equals 3, the item click runs as well, before the
            // item is shown.
            if (bundle.getInt(StringDecoder.decode(-9120054279028748944L)) == 3) {
                view.onTicketItemClick(ticket);
            }

            view.showTicketItem(ticket);
            view.finishLoading();
        }
    }

    @Override
    public void onTicketsLoaded(ArrayList list) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // Chains a summary request for the received list with this object as callback; no
            // loading message is shown for it.
            String url = RequestBuilder.ticketSummariesUrl(user.getSessionId(), list, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            TicketSummaryLoader.loadTicketSummaries(url, this);
        }
    }

    @Override
    public void onTicketItemWithBundleLoaded(ResponseTicketItem item, Bundle bundle) {
        if (view != null) {
            view.showTicketDetail(item, bundle.getLong(StringDecoder.decode(-9120054171654566544L)),
                    bundle.getString(StringDecoder.decode(-9120054214604239504L)),
                    bundle.getString(StringDecoder.decode(-9120054257553912464L)));
            view.finishLoading();
        }
    }

    @Override
    public void onLoadError(HappyException exception) {
        // failureCall already reports the error and finishes loading; this then clears the ticket
        // list and finishes loading again.
        failureCall(exception);
        if (view != null) {
            view.setTickets(null);
            view.finishLoading();
        }
    }

    @Override
    public void onSummariesLoaded(ArrayList tickets) {
        if (view != null) {
            view.setTickets(tickets);
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public String getRequestParam(String categoryId) {
        String url;

        ResponseLogin user = getUserData();
        if (user != null) {
            // Reads the value cached under the user and category key; with no login a fixed
            // default string is returned.
            url = prefs.readValue(DiagnosticMessages.managedTicketsKey(user.getId(), categoryId));
        } else {
            url = StringDecoder.decode(-9120053535999406736L);
        }

        return url;
    }

    @Override
    public String getFilterParam(String categoryId) {
        String value;

        ResponseLogin user = getUserData();
        if (user != null) {
            // Same pattern as getRequestParam, but with userTicketsKey.
            value = prefs.readValue(DiagnosticMessages.userTicketsKey(user.getId(), categoryId));
        } else {
            value = StringDecoder.decode(-9120053368495682192L);
        }

        return value;
    }

    @Override
    public ResponseLogin getUserData() {
        // Read again on each call, so every request uses whatever login is cached at that moment.
        return ResponseLogin.getInstance(context);
    }

}
