/*
 * Presenter for an awards list screen. On construction it registers itself as the repository
 * listener, reads the logged-in user, picks the user and origin to show from the launching Intent,
 * and requests that user's award categories. When the repository answers through showCategories,
 * it stores the categories and sets the toolbar title. It then shows a coin summary, a catalog
 * prompt or a coin-assignment detail, and opens the awards. A single award type opens its coin
 * list directly, while any other count fills a grid whose entries open the chosen type.
 */
package com.valtevel.woworker.ui.profile.awards.awards_list;

import app.awards.view.AwardsListScreenPresenterContract;
import app.awards.view.AwardsRepository;
import app.awards.view.CoinsView;
import app.menu.MenuEntry;
import app.util.LanguageManager;

import strings.StringDecoder;

import android.content.Intent;
import android.view.View;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.AwardType;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.dto.response.ResponseAwardsCategories;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

class AwardsListScreenPresenter implements AwardsListScreenPresenterContract {

    private final CoinsView view;
    private final AwardsRepository repository;
    private ResponseAwardsCategories categories;
    private final ResponseLogin loggedUser;
    /**
     * Starts from a decoded default and may be replaced by readIntent, depending on which extra
     * the Intent carries; it is the id sent to requestAwards and to every coin list.
     */
    private String userId = StringDecoder.decode(-9120331605067051664L);
    private String targetUserId;
    /**
     * Shown after the toolbar title and passed on to coin lists; only the last readIntent branch
     * replaces it, and getStringExtra yields null there when that extra is absent.
     */
    private String source = StringDecoder.decode(-9120331609362018960L);
    private boolean editable = false;
    /**
     * -1 means no type was given; readIntent also uses -1 as the default when the int extra is
     * missing, and hasNoTypeId tests for it.
     */
    private int typeId = -1;

    public AwardsListScreenPresenter(CoinsView view, Intent intent) {
        this.view = view;
        // The repository is an AwardsListRepository built on the view's context; the listener must
        // be set before requestAwards so the result reaches showCategories.
        this.repository = new AwardsListRepository(view.getContext());
        this.repository.setListener(this);
        // Must come before readIntent, whose second branch copies the logged user's id into
        // userId.
        this.loggedUser = repository.getUserData();
        readIntent(intent);
        this.repository.requestAwards(userId);
    }

    /**
     * Exactly one type opens its coin list with the last flag false; zero or several types go to
     * the grid, so an empty list leaves an empty grid.
     */
    private void openAwards () {
        ArrayList<AwardType> types = categories.getTypes();
        if (types.size() == 1) {
            view.showCoinsList(types.get(0).getName(), types.get(0).getType(), userId, source, false);
        } else {
            populateAwards(types);
        }
    }

    /**
     * A total of exactly 1 uses the raw number and the singular name; any other total, 0 included,
     * uses the plural name and a locale-grouped number, so 1500 becomes "1,500" in an English
     * locale.
     */
    private String formatCoins (int total, Coin coin) {
        StringBuilder builder = new StringBuilder();
        if (total == 1) {
            builder.append(total);
            builder.append(StringDecoder.decode(-9120332172002734736L));
            builder.append(coin.getCoinName());
        } else {
            builder.append(NumberFormat.getNumberInstance(Locale.getDefault()).format(total));
            builder.append(StringDecoder.decode(-9120332180592669328L));
            builder.append(coin.getCoinNamePlural());
        }
        return builder.toString();
    }

    /**
     * The title is the translated label, a decoded separator, then whatever source readIntent
     * left.
     */
    private void setTitle () {
        view.setupToolbar(LanguageManager.translate(StringDecoder.decode(-9120331905714762384L)) + StringDecoder.decode(-9120331983024173712L) + source);
    }

    /**
     * False when no user is logged in; otherwise true only when the shown userId is the logged
     * user's own id.
     */
    private boolean isCurrentUser () {
        return loggedUser != null && loggedUser.getId().equals(userId);
    }

    /**
     * Grid taps pass true as the last flag, unlike the single-type shortcut in openAwards.
     */
    private void onAwardClicked (AwardType type, View view) {
        this.view.showCoinsList(type.getName(), type.getType(), userId, source, true);
    }

    private void populateAwards (ArrayList<AwardType> list) {
        view.buildGrid();
        // The grid is cleared first and then one category entry is added per award type.
        view.clearGrid();
        for (AwardType item : list) {
            // The lambda's parameter shadows the view field, which is why the presenter's view is
            // reached through this.view below.
            MenuEntry entry = new MenuEntry(item.getName(), item.getImage(), R.color.primaryText, 0, view -> {
                onAwardClicked(item, view);
            });
            this.view.showCategoryDetail(entry, item.getType());
        }
    }

    /**
     * Own profile with a positive total shows the formatted balance; own profile with no awards
     * shows a catalog prompt only if the catalog is enabled; another user's profile shows the coin
     * detail only if awards can be assigned.
     */
    private void showCoinsInfo () {
        if (isCurrentUser()) {
            // verificar si tiene monedas, para mostrarlas, si no, mostrar info de las monedas
            //segun el flag de permitir ver catalogo, mostrar info para ir al catalogo de premios o no.
            if (categories.getTotalAwards() > 0) {
                String message = formatCoins(categories.getTotalAwards(), categories.getCoin());
                view.showConfirmation(categories.getCoin().getCoinIcon(), message,
                        AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120331991614108304L)), categories.getCoin().getCoinNamePlural()), true);
            } else {
                if (categories.isCatalogEnabled()) {
                    view.showConfirmation(StringDecoder.decode(-9120332056038617744L)
                            , StringDecoder.decode(-9120332060333585040L)
                            , LanguageManager.translate(StringDecoder.decode(-9120332064628552336L)), true);
                }
            }
        } else {
            if (!isCurrentUser() && categories.isCanAssignAwards()) {
                view.showCoinDetail(categories.getCoin(), userId, source, LanguageManager.translate(StringDecoder.decode(-9120332116168159888L)));
            }
        }
    }

    /**
     * Extras are tested in a fixed order and only the first match applies: the first sets userId,
     * shows progress and marks editable; the second stores targetUserId and switches userId to the
     * logged user; otherwise userId, typeId and source come from the Intent.
     */
    private void readIntent (Intent intent) {
        if (intent.hasExtra(StringDecoder.decode(-9120331613656986256L))) {
            this.userId = intent.getStringExtra(StringDecoder.decode(-9120331643721757328L));
            view.showProgress();
            editable = true;
        } else if (intent.hasExtra(StringDecoder.decode(-9120331673786528400L))) {
            this.targetUserId = intent.getStringExtra(StringDecoder.decode(-9120331721031168656L));
            // With no logged user, userId keeps its decoded default.
            if (loggedUser != null) {
                this.userId = loggedUser.getId();
            }
        } else {
            this.userId = intent.getStringExtra(StringDecoder.decode(-9120331768275808912L));
            this.typeId = intent.getIntExtra(StringDecoder.decode(-9120331815520449168L), -1);
            this.source = intent.getStringExtra(StringDecoder.decode(-9120331862765089424L));
        }
    }

    @Override
    public boolean hasNoTypeId() {
        return typeId == -1;
    }

    @Override
    public void showCategories(ResponseAwardsCategories categories) {
        // Stored first because setTitle's siblings showCoinsInfo and openAwards read this field.
        this.categories = categories;
        view.finishLoading();
        setTitle();
        showCoinsInfo();
        openAwards();
    }

    @Override
    public void reload() {
        repository.requestAwards(userId);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean cancelable) {
        // Only the message is passed to the view.
        view.showProgressMessage(message);
    }
}
