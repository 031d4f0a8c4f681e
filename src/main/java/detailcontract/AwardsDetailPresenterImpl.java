package detailcontract;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.dto.response.ResponseAwards;
import com.valtevel.woworker.dto.response.ResponseLogin;
import app.util.AppUtils;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.api.AwardsApi;
import app.award.CoinAwardData;
import app.base.ApiChecker;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;
import strings.StringDecoder;

/**
 * Loads the awards of one award type for a user (AwardsApi.getAwards) and lays them out: the
 * awards already received and the awards still open, each in its own tab when both exist. The
 * user's own screen shows the coin balance; another user's screen offers to assign an award when
 * the server allows it.
 */
public class AwardsDetailPresenterImpl implements AwardsDetailPresenterApi {

    private final AwardsDetailView view;
    private final ResponseLogin loggedUser;
    private final ArrayList<Bundle> tabs = new ArrayList<>();
    private final String title;
    private final int typeId;
    private final String userId;
    private final String userName;
    /**
     * Set by onBack; answers arriving later are dropped, finishLoading included.
     */
    private boolean closed;

    public AwardsDetailPresenterImpl(AwardsDetailView view, Intent intent) {
        this.view = view;
        // May be null; loadAwards then does nothing and the screen stays without awards.
        this.loggedUser = ResponseLogin.getInstance(view.getContext());
        // The extras written by the awards screen when it opens a type's awards.
        this.typeId = intent.getIntExtra(StringDecoder.decode(-9120332429700772496L), -1);
        this.title = intent.getStringExtra(StringDecoder.decode(-9120332476945412752L));
        this.userId = intent.getStringExtra(StringDecoder.decode(-9120332498420249232L));
        this.userName = intent.getStringExtra(StringDecoder.decode(-9120332545664889488L));
    }

    @Override
    public void init() {
        view.setupToolbar(title);
        loadAwards();
    }

    @Override
    public Bundle getTabArguments(int position) {
        // Only valid after showAwards built the tabs; positions run from 0 to tabs.size() - 1.
        return tabs.get(position);
    }

    @Override
    public void onBack() {
        closed = true;
    }

    private void loadAwards() {
        if (loggedUser == null) {
            return;
        }
        String json = buildRequest();
        AwardsApi api = ApiClient.getInstance().create(AwardsApi.class);
        // Without a session the request is not sent and the view gets a BadRequestException.
        if (!ApiClient.checkSession(true, json)) {
            view.errorService(new BadRequestException());
            return;
        }
        view.showProgressMessage(LanguageManager.translate("LOADING"));
        api.getAwards(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (closed) {
                    return;
                }
                try {
                    // Any HappyException from the status check or the parse goes to errorService;
                    // finishLoading runs in both cases.
                    ApiChecker.checkStatus(response.code());
                    showAwards(ResponseParser.parseAwards(response.body()));
                } catch (HappyException e) {
                    view.errorService(e);
                }
                view.finishLoading();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (closed) {
                    return;
                }
                view.errorService(new ConnectionServiceException());
                view.finishLoading();
            }
        });
    }

    private String buildRequest() {
        return RequestBuilder.request("sessionId", loggedUser.getSessionId(), "userId", userId, "type", typeId,
                "versionCode", AppUtils.getVersionCode(view.getContext()),
                "locale", AppUtils.getSavedLocale(view.getContext()));
    }

    private boolean isCurrentUser() {
        // Without an id on the logged user, the awards are treated as another user's.
        return loggedUser.getId() != null && loggedUser.getId().equals(userId);
    }

    private void showAwards(ResponseAwards response) {
        // Own screen: the balance only when the catalog is on and a coin is given. Another user's
        // screen: the assign button only when the server allows it.
        if (isCurrentUser()) {
            if (response.isCatalogEnabled() && response.getCoin() != null) {
                view.showCoinInfo(formatCoins(response.getTotalAwards(), response), response.getCoin());
            }
        } else if (response.isCanAssignAwards()) {
            view.showAssignButton(response.getCoin(), userId, userName,
                    LanguageManager.translate("ASSIGN_AWARD"));
        }

        ArrayList<Award> received = new ArrayList<>();
        ArrayList<Award> open = new ArrayList<>();
        // Assigned awards count as received, all others as open.
        for (Object item : response.getAwards()) {
            Award award = (Award) item;
            if (award.isAssigned()) {
                received.add(award);
            } else {
                open.add(award);
            }
        }

        // Cleared so a reload does not add to the old tabs.
        tabs.clear();
        if (!received.isEmpty()) {
            tabs.add(buildArguments("received", response, received, true));
        }
        if (!open.isEmpty()) {
            tabs.add(buildArguments("open", response, open, false));
        }

        // Tabs only when both lists have awards, received at 0 and open at 1 as they were added. A
        // single list is shown alone; with no awards nothing is shown.
        if (tabs.size() > 1) {
            view.addTab(0, LanguageManager.translate("AWARDS_RECEIVED"), R.drawable.ic_awards_received);
            view.addTab(1, LanguageManager.translate("AWARDS_OPEN"), R.drawable.ic_awards_open);
            view.setupTabs();
        } else if (tabs.size() == 1) {
            view.showTabsFragment(tabs.get(0));
        }
    }

    /**
     * Arguments of an awards list: its status and its awards with the coin; awards already received
     * show their value in the coin, open awards can be voted for.
     */
    private Bundle buildArguments(String status, ResponseAwards response, ArrayList<Award> awards,
                                  boolean received) {
        Bundle arguments = new Bundle();
        arguments.putString("awards_status", status);
        arguments.putSerializable("award_data", new CoinAwardData(response.getCoin(), awards, received, true));
        return arguments;
    }

    private String formatCoins(int total, ResponseAwards response) {
        // A total of 1 takes the singular name. Any other total is formatted for the locale, e.g.
        // 1234 as "1,234" in English, followed by the plural name if there is one.
        if (total == 1) {
            return total + " " + response.getCoin().getCoinName();
        }
        String plural = response.getCoin().getCoinNamePlural();
        return NumberFormat.getNumberInstance(Locale.getDefault()).format(total)
                + (TextUtils.isEmpty(plural) ? "" : " " + plural);
    }
}
