/*
 * Resolves a company area for an id and reports it to an AreaListener, and filters area trees down
 * to leaves with interactive categories. A lookup first searches the login's company areas, then a
 * personal-groups JSON response cached per login, and only then starts a request. A request makes
 * the lookup return null at once; the answer arrives later through the callback methods, which
 * call the listener and close the shared progress dialog. The activity must be a BaseActivity,
 * because every alive check casts it, and login must be set before any lookup.
 */
package ui.area;

import app.base.BaseActivity;

import app.api2.ApiCall;
import app.api2.DynamicFieldLoader;
import app.api2.PersonalGroupsApi;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.dialogs.DialogUtils;

import app.dialogs.PickerHelper;

import strings.StringDecoder;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class AreaDialog implements PersonalGroupsApi.PersonalGroupsCallback, ApiCall.ApiCallListener, DynamicFieldLoader.Listener {

    // Claves sin uso dentro de esta clase.
    private static final String firstKey = StringDecoder.decode(-9120178794425627280L);

    private static final String secondKey = StringDecoder.decode(-9120178837375300240L);

    private static final String thirdKey = StringDecoder.decode(-9120178880324973200L);

    private static final String fourthKey = StringDecoder.decode(-9120178927569613456L);

    /**
     * Holds the raw personal-groups JSON under a key built from the login id; onPersonalGroups
     * writes it and findCachedArea reads it.
     */
    private CacheDatabase areaCache;
    /**
     * May be null; every callback checks it before reporting.
     */
    private AreaListener listener;
    /**
     * Shared state: the fetch methods create and show it, and the callbacks dismiss it. It is not
     * created when a fetch runs with the progress flag off or the activity is dead.
     */
    private ProgressDialog progressDialog;
    private Activity activity;
    /**
     * Supplies the session id for request URLs, the user id for the cache key, and the company
     * whose areas are searched first.
     */
    private ResponseLogin login;

    // Coworker que se a seleccionado
    private Coworker coworker;

    /**
     * Constructor.
     *
     * @param activity Activity desde donde se invoca.
     * @param login Session
     * @param listener Para recoger los callbacks.
     * */
    public AreaDialog(Activity activity, ResponseLogin login, AreaListener listener){
        this.listener = listener;
        this.activity = activity;
        this.areaCache = CacheDatabase.getInstance(activity);
        this.login = login;
    }

    @Override
    public void onAreaLoaded(CompanyArea area, Bundle bundle) {
        // The area id and three flags are read from the bundle and kept final, so the dialog
        // button handlers below can use them after this method returns.
        final String _areaId      = bundle.getString(StringDecoder.decode(-9120178463713145488L));
        final boolean _urgent     = bundle.getBoolean(StringDecoder.decode(-9120178510957785744L));
        final boolean _chat       = bundle.getBoolean(StringDecoder.decode(-9120178553907458704L));
        final boolean _acceptCoworkers = bundle.getBoolean(StringDecoder.decode(-9120178596857131664L));

        // Si es area personal y no individual,
        // pedir que se seleccione un coworker.
        if (area != null
                && area.isPersonal()
                && !area.isIndividual()) {

            // A personal area that is not individual needs a coworker choice. The user gets a
            // two-button dialog, and the listener is called later from a button handler, not from
            // this method.
            DialogUtils.showMessageDialog((BaseActivity) activity, area.getName(), LanguageManager.translate(StringDecoder.decode(-9120178644101771920L)),
                    area.getIcon(),
                    LanguageManager.translate(StringDecoder.decode(-9120178742886019728L)),
                    LanguageManager.translate(StringDecoder.decode(-9120178764360856208L)),
                    com.valtevel.woworker.utils.AppUtils.primaryColor,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirming requests the area's details; the listener is then called
                            // from successCall.
                            fetchAreaDetails(_areaId, _urgent, _chat, _acceptCoworkers, area);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                // Declining reports no area and forces the last flag to false,
                                // whatever the bundle held.
                                listener.onAreaSelected(null,
                                        _urgent,
                                        _chat,
                                        false);
                            }
                        }
                    }, true);
        } else {
            if (listener != null) {
                // Every other case, a null area included, reports a null area at once with the
                // bundle's flags.
                listener.onAreaSelected(null,
                        _urgent,
                        _chat,
                        _acceptCoworkers);
            }
        }

        // Closes any progress dialog left open by an earlier fetch; this is skipped when the
        // activity is no longer alive.
        if (((BaseActivity)activity).isActivityAlive() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    //region ApiCallListener

    public void onRequestError(HappyException exception) {
        // Routes request errors into failureCall, so both error paths behave the same.
        failureCall(exception);
    }

    //endregion

    //region DynamicFieldLoader.Listener

    @Override
    public void failureCall(HappyException e) {
        // Only closes the progress dialog; no listener method is called, so a caller waiting for
        // an area gets no answer on failure.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //endregion

    //region PersonalGroupsCallback

    @Override
    public void onPersonalGroups(ResponsePersonalGroups response, Bundle bundle, String jsonResponse) {

        // Reads the id, the match type and three flags from the request bundle.
        final String _areaId = bundle.getString(StringDecoder.decode(-9120178102935892624L));
        final int _type = bundle.getInt(StringDecoder.decode(-9120178150180532880L));
        final boolean _urgent = bundle.getBoolean(StringDecoder.decode(-9120178171655369360L));
        final boolean _followed = bundle.getBoolean(StringDecoder.decode(-9120178214605042320L));
        final boolean _chat = bundle.getBoolean(StringDecoder.decode(-9120178257554715280L));
        // Cleared only when a second request is chained below, so the progress dialog stays open
        // until that request's own callback.
        boolean _shouldDismissDialog = true;
        CompanyArea area;

        if (response != null) {
            // Storing the raw JSON under the per-login key lets findCachedArea answer later
            // lookups without a request. A null response leaves the previous entry in place.
            areaCache.storeValue(DiagnosticMessages.personalGroupsKey(login.getId()),
                    jsonResponse);
        }

        // Type 1550 matches the id against each group's area id; any other type matches it against
        // the group's user id.
        if (_type == 1550) {
            area = findAreaById(_areaId,
                    response);
        } else {
            area = findAreaByUserId(_areaId,
                    response);
        }

        if (listener != null) {

            if (coworker != null) {
                // A non-null coworker takes precedence and is reported with the area, even when no
                // area matched.
                listener.onCoworkerSelected(area, _urgent, coworker);
            } else {
                // coworker no ha sido seleccionada.
                if (_chat && area == null) {
                    // With chat on and no match, a second request built by buildPersonalGroupsUrl
                    // goes through DynamicFieldLoader, with this object as its listener.
                    _shouldDismissDialog = false;
                    fetchPersonalGroups(_areaId, _urgent, _followed, _chat);
                } else {
                    // Otherwise the area, possibly null, is reported with the bundle's flags.
                    listener.onAreaSelected(area, _urgent, _followed, _chat);
                }
            }

        }

        // Skipped when a request was chained, so one dialog spans both requests.
        if (((BaseActivity)activity).isActivityAlive()
                && progressDialog != null
                && progressDialog.isShowing()
                && _shouldDismissDialog) {
            progressDialog.dismiss();
        }

    }

    //endregion

    // region Funciones para obtener areas

    /**
     * Pide las areas al API.
     * */
    private void fetchAreaList(String areaId,
                               boolean urgent,
                               boolean follow,
                               boolean chat,
                               int type,
                               boolean mostrarProgreso) {
        // The URL carries the session id, version code and saved locale but not the area id; the
        // area id is used only to match entries in the response.
        String url = RequestBuilder.buildAreaListUrl(login.getSessionId(),
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));

        // Mostrar progess.
        if (((BaseActivity) activity).isActivityAlive() && mostrarProgreso) {
            // Each call replaces the field with a new dialog; with mostrarProgreso false or a dead
            // activity, no dialog is made.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(LanguageManager.translate(StringDecoder.decode(-9120177467280732816L)));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        // Bundle
        Bundle bundle = new Bundle();
        // The bundle goes to the API together with this object as callback, and onPersonalGroups
        // reads these values back.
        bundle.putString(StringDecoder.decode(-9120177501640471184L), areaId);
        bundle.putInt(StringDecoder.decode(-9120177548885111440L), type);
        bundle.putBoolean(StringDecoder.decode(-9120177570359947920L), urgent);
        bundle.putBoolean(StringDecoder.decode(-9120177613309620880L), follow);
        bundle.putBoolean(StringDecoder.decode(-9120177656259293840L), chat);

        PersonalGroupsApi.fetchPersonalGroups(url,
                bundle,
                this);
    }

    /**
     * Para obtener areas desde el API.
     * */
    public void forceFetchArea(String areaId,
                               boolean urgent,
                               boolean followed,
                               boolean chat,
                               int type) {
        // Always shows the progress dialog and skips the cache; the area arrives only through the
        // listener.
        fetchAreaList(areaId,
                urgent,
                followed,
                chat,
                type,
                true);
    }

    /**
     * Busca y obtiene un area usando el valor como id.
     *
     * @param areaId Id del area, 0 para ninguna.
     * */
    public CompanyArea findAreaById(int areaId) {
        CompanyArea area = null;

        // Id 0 returns null without a lookup. Any other id is matched by area id (type 1550), with
        // a progress dialog and all flags false. So findAreaById(12) returns the cached area, or
        // null while a request runs.
        if(areaId != 0) {
            area = getOrFetchArea(String.valueOf(areaId),
                    false,
                    false,
                    false,
                    1550,
                    true);
        }

        return area;
    }

    public CompanyArea findArea(final String areaId,
                                boolean urgent,
                                boolean followed,
                                boolean chat,
                                int type) {
        // Same lookup without a progress dialog; a null return means a request was started and the
        // listener will get the result.
        return getOrFetchArea(areaId,
                urgent,
                followed,
                chat,
                type,
                false);
    }

    public CompanyArea getOrFetchArea(final String areaId,
                                      boolean urgent,
                                      boolean followed,
                                      boolean chat,
                                      int type,
                                      boolean showLoadingDialog) {
        // When the area is cached, it is returned and no request starts. Otherwise the method
        // returns null and starts a fetch, whose result reaches the listener through
        // onPersonalGroups.
        CompanyArea area = findCachedArea(areaId, type);

        if (area == null) {
            fetchAreaList(areaId,
                    urgent,
                    followed,
                    chat,
                    type,
                    showLoadingDialog);
        }

        return area;
    }

    public CompanyArea findCachedArea(final String areaId, int type) {
        CompanyArea area;

        // The login's company areas are searched first; the cached personal groups are parsed only
        // when that search misses.
        area = login.getCompany().getAreaById(areaId);

        if (area == null) {
            // The key depends on the login id, so each user reads only the groups stored for their
            // own login.
            String cachedRepsonse = areaCache.readValue(DiagnosticMessages.personalGroupsKey(login.getId()));

            if (cachedRepsonse != null) {
                ResponsePersonalGroups personalAreas;

                try {
                    personalAreas = ResponseParser.parsePersonalGroup(cachedRepsonse);
                } catch (HappyException e) {
                    // A cached response that fails to parse is logged and treated as absent, so
                    // the result is null and the caller falls back to a request.
                    personalAreas = null;
                    AppLogger.logError(StringDecoder.decode(-9120177368496485008L), StringDecoder.decode(-9120177420036092560L), e);
                }

                // Same rule as onPersonalGroups: type 1550 matches by area id, and other types
                // match by user id.
                if (type == 1550) {
                    area = findAreaById(areaId, personalAreas);
                } else {
                    area = findAreaByUserId(areaId, personalAreas);
                }
            }
        }

        return area;
    }

    private CompanyArea findAreaById(String areaId,
                                     ResponsePersonalGroups response) {
        CompanyArea area = null;

        if (response != null) {
            // The loop stops at the first group whose id equals areaId, so with duplicate ids the
            // earliest group wins; a null response or no match gives null.
            for (int i = 0; i < response.getGroups().size()
                    && area == null; i++) {

                CompanyArea _area = (CompanyArea) response.getGroups().get(i);

                if (_area.getId().equals(areaId)) {
                    area = _area;
                }
            }
        }

        return area;
    }

    private CompanyArea findAreaByUserId(String userId,
                                         ResponsePersonalGroups response) {
        CompanyArea area = null;

        if (response != null) {
            for (int i = 0; i < response.getGroups().size()
                    && area == null; i++) {

                CompanyArea _area = (CompanyArea) response.getGroups().get(i);

                // Same scan keyed on the user id: userId "7" returns the first group whose
                // getUserId() is "7".
                if (_area.getUserId().equals(userId)) {
                    area = _area;
                }
            }
        }

        return area;
    }

    //endregion

    //region Funciones para obtener listas de areas.

    /**
     * Regresa las categorias con interaccion de las areas dadas.
     *
     * @param areas    Lista de areas.
     * @param interactions Tipo de categoria.
     * @return Pares area-categoria filtrados, nunca sera {@code null}.
     * */
    public ArrayList<PickerHelper> getInteractiveCategoryAreas(ArrayList<CompanyArea> areas,
                                                               int interactions) {
        return collectInteractiveCategoryAreas(areas, interactions);
    }

    /**
     * Regresa las areas con interaccion de las areas dadas.
     *
     * @param areas    Lista de areas.
     * @param interactions Tipo de categoria.
     * @return Areas filtradas, nunca sera {@code null}.
     * */
    public ArrayList<CompanyArea> getInteractiveAreas(ArrayList<CompanyArea> areas,
                                                      int interactions) {
        return collectInteractiveAreas(areas, interactions);
    }

    /**
     * Aqui se obtendran las categorias con interaccion de cada area.
     *
     * @param areas Areas de categorias
     * @param field Tipo de categoria
     * */
    private ArrayList<PickerHelper> collectInteractiveCategoryAreas(ArrayList<CompanyArea> areas,
                                                                    int field) {
        // Depth-first walk: an area with children adds only what its descendants match, never
        // itself, and a leaf adds one PickerHelper per matching category. Example: parent P has
        // leaf L1 (interactive; categories type 2 interactive, type 2 not interactive, type 3
        // interactive) and leaf L2 (not interactive). Field 2 then returns only [(L1, first
        // category)].
        ArrayList<PickerHelper> quediumAreas = new ArrayList<>();

        for (CompanyArea a : areas) {
            // Buscar areas debajo de actual.
            if (a.getAreas().size() > 0) {
                quediumAreas.addAll(collectInteractiveCategoryAreas(a.getAreas(), field));
            } else {
                // Area con interacciones.
                if (a.isInteractiveEnabled()) {
                    // Categories are checked only inside interactive leaves, and each must have
                    // the requested type and be interactive itself.
                    ArrayList<Category> realCategories = a.getCategories();
                    // Agregar cada categoria del area que contenga interaccion.
                    for (int j = 0; j < realCategories.size(); j++) {
                        Category c = realCategories.get(j);
                        if (c.getType() == field && c.isInteractiveEnabled()) {
                            quediumAreas.add(new PickerHelper(a, c));
                        }
                    }
                }
            }
        }

        return quediumAreas;
    }

    /**
     * Metodo para saber si se tiene o no el campo 'interactivity'.
     *
     * @param area areaObj
     * @param type Tipo de categoria
     * @return True si si tiene.
     * */
    private boolean hasInteractiveCategory(CompanyArea area, int type) {
        boolean hasInteractive = false;

        ArrayList<Category> categories = area.getCategories();

        // The loop stops at the first interactive category of the given type; an area with no
        // categories returns false.
        for (int i = 0; i < categories.size() && !hasInteractive; i++) {
            Category currentCategory = categories.get(i);

            if (currentCategory.getType() == type &&
                    currentCategory.isInteractiveEnabled()) {
                hasInteractive = true;
            }
        }

        return hasInteractive;
    }

    /**
     * Aqui se obtendran areas que tengan interaccion.
     *
     * @param areas Areas
     * @param field Tipo de categoria
     * */
    private ArrayList<CompanyArea> collectInteractiveAreas(ArrayList<CompanyArea> areas,
                                                           int field) {
        // Same tree walk as the category collector, but each qualifying leaf is added once however
        // many categories match; with the example above, fields 2 and 3 both return [L1].
        ArrayList<CompanyArea> quediumAreas = new ArrayList<>();

        for (CompanyArea a : areas) {
            // Buscar areas debajo de actual.
            if (a.getAreas().size() > 0) {
                quediumAreas.addAll(collectInteractiveAreas(a.getAreas(), field));
            } else {
                // Area con interacciones.
                if (a.isInteractiveEnabled() && hasInteractiveCategory(a, field)) {
                    quediumAreas.add(a);
                }
            }
        }

        return quediumAreas;
    }

    // endregion

    //region Metodos para consultar datos miembros.

    /*
     * Pide el detalle del area al API.
     */
    private void fetchAreaDetails(String areaId,
                                  boolean urgent,
                                  boolean follow,
                                  boolean chat,
                                  CompanyArea area) {

        // The detail URL carries the session id, area id, user id, version code and locale.
        String url = RequestBuilder.buildAreaDetailsUrl(login.getSessionId(),
                areaId,
                login.getId(),
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));

        // Shown only while the activity is alive; the callbacks in this class close it.
        if (((BaseActivity)activity).isActivityAlive()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(LanguageManager.translate(StringDecoder.decode(-9120177883892560528L)));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        Bundle bundle = new Bundle();
        // The area itself goes into the bundle; successCall reports the Serializable it finds in
        // the bundle it receives and parses no response body.
        bundle.putSerializable(StringDecoder.decode(-9120177944022102672L), area);
        bundle.putBoolean(StringDecoder.decode(-9120177969791906448L), urgent);
        bundle.putBoolean(StringDecoder.decode(-9120178012741579408L), follow);
        bundle.putBoolean(StringDecoder.decode(-9120178055691252368L), chat);

        // This object is the ApiCall listener, and its onRequestError leads to failureCall.
        ApiCall.execute(url,
                bundle,
                this);
    }

    private void fetchPersonalGroups(String areaId,
                                     boolean urgent,
                                     boolean followed,
                                     boolean chat) {
        // Called only from onPersonalGroups; it shows no dialog of its own and leaves the one
        // still open in place.
        String url = RequestBuilder.buildPersonalGroupsUrl(login.getSessionId(),
                areaId,
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));

        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-9120177703503934096L), areaId);
        bundle.putBoolean(StringDecoder.decode(-9120177750748574352L), urgent);
        bundle.putBoolean(StringDecoder.decode(-9120177793698247312L), followed);
        bundle.putBoolean(StringDecoder.decode(-9120177836647920272L), chat);

        DynamicFieldLoader.
                load(url,
                        bundle,
                        this);
    }

    @Override
    public void successCall(Bundle bundle) {
        if (listener != null) {
            // The area comes from the bundle, not from a response, and may be null; the three
            // flags follow in order.
            listener.onAreaSelected((CompanyArea) bundle.getSerializable(StringDecoder.decode(-9120178304799355536L)),
                    bundle.getBoolean(StringDecoder.decode(-9120178330569159312L)),
                    bundle.getBoolean(StringDecoder.decode(-9120178373518832272L)),
                    bundle.getBoolean(StringDecoder.decode(-9120178416468505232L)));
        }

        // Closed after the listener runs, and only while the activity is alive.
        if (((BaseActivity)activity).isActivityAlive() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //endregion

    //region Help methods
    public void setLogin(ResponseLogin login) {
        // From here on, URLs, the cache key and the company-area search all use the new login;
        // after the no-argument constructor this is the only way to supply one.
        this.login = login;
    }
    //endregion

    public AreaDialog() {}
}
