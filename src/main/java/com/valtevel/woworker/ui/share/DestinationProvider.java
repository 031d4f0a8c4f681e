/*
 * Builds the flat list of share targets: section headers (a Destination built from a string) mixed
 * with Destination entries for company areas, personal group areas and personal groups. The data
 * comes from the cached login response and from CacheDatabase. getDestinations decides which
 * sections appear from the login config flags and the requested state, and addDestinations walks
 * each area tree with one of three recursive collectors chosen by that state.
 * getCategoryDestinations then expands one picked area into its create categories. A missing or
 * unparsable cache entry drops its section quietly; a parse failure is logged first.
 */
package com.valtevel.woworker.ui.share;

import app.cache.CacheDatabase;
import app.util.AppLogger;
import app.util.LanguageManager;
import app.util.ResponseParser;

import android.content.Context;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Iterator;

public class DestinationProvider implements DestinationProviderContract {

  private static final String TAG = strings.StringDecoder.decode(-9120013360875319952L);
  /**
   * Singleton from CacheDatabase.getInstance; both personal group loaders read JSON from it under
   * a key built from the user id.
   */
  private final CacheDatabase cache;
  private final Context context;

  public DestinationProvider(Context context) {
    this.context = context;
    cache = CacheDatabase.getInstance(context);
  }

  /**
   * Depth-first walk used for state 0. An area qualifies when it is interactive and has at least
   * one type 5 create category, or when it has chat. A parent is appended before its sub-areas, so
   * children follow it in the list. The flag is threaded through the recursion, so the result is
   * true once any area at any depth matched; a tree where only a grandchild has chat still returns
   * true.
   */
  private boolean collectChatAreas(ArrayList chatDestinations, ArrayList modes, boolean is) {
    Iterator iter = chatDestinations.iterator();
    CompanyArea area;
    while (iter.hasNext()) {
      area = (CompanyArea) iter.next();
      if ((area.isInteractiveEnabled() && area.getCreateCategoriesByType(5, true).size() > 0)
          || area.hasChat()) {
        modes.add(new Destination(area));
        is = true;
      }
      if (!area.getAreas().isEmpty()) {
        is = collectChatAreas(area.getAreas(), modes, is);
      }
    }
    return is;
  }

  /**
   * State 2 variant: an area must be interactive and have chat; type 5 categories play no part.
   */
  private boolean collectChatOnlyAreas(ArrayList chatDestinations, ArrayList modes, boolean is) {
    Iterator iter = chatDestinations.iterator();

    CompanyArea area;
    while (iter.hasNext()) {
      area = (CompanyArea) iter.next();
      if (area.isInteractiveEnabled() && area.hasChat()) {
        modes.add(new Destination(area));
        is = true;
      }
      if (!area.getAreas().isEmpty()) {
        is = collectChatOnlyAreas(area.getAreas(), modes, is);
      }
    }
    return is;
  }

  /**
   * State 1 variant: only interactive areas with at least one type 5 create category are added, at
   * any depth.
   */
  private boolean collectCategoryAreas(ArrayList chatDestinations, ArrayList modes, boolean is) {
    Iterator iter = chatDestinations.iterator();

    CompanyArea area;
    while (iter.hasNext()) {
      area = (CompanyArea) iter.next();
      if (area.isInteractiveEnabled() && area.getCreateCategoriesByType(5, true).size() > 0) {
        modes.add(new Destination(area));
        is = true;
      }
      if (!area.getAreas().isEmpty()) {
        is = collectCategoryAreas(area.getAreas(), modes, is);
      }
    }
    return is;
  }

  // Adds the user's own wall as a pseudo area (id -2) with a single category.
  private void addCreateEntry(ResponseLogin loginResponse, ArrayList chatDestinations) {
    CompanyArea companyArea = new CompanyArea();
    // SharePresenter compares against this id (-2) to treat the entry as a final pick instead of
    // opening its categories.
    companyArea.setId(String.valueOf(-2));
    companyArea.setName(
        LanguageManager.translate(strings.StringDecoder.decode(-9120013184781660816L)));
    companyArea.setIcon(loginResponse.getImage());
    companyArea.setInteractiveEnabled(1);
    companyArea.setInteractiveReaction(1);
    // Area type and category type are both 5, the category type that collectCategoryAreas and
    // getCategoryDestinations look for.
    companyArea.setType(String.valueOf(5));

    Category category = new Category();
    category.setName(LanguageManager.translate(strings.StringDecoder.decode(-9120013232026301072L)));
    category.setImage(loginResponse.getImage());
    category.setId(String.valueOf(-2));
    category.setType(5);
    category.setInteractiveEnabled(1);
    category.setCreateEnabled(1);
    category.setHelpMsg(
        LanguageManager.translate(strings.StringDecoder.decode(-9120013279270941328L)));

    // This entry carries both the area and its category, unlike area entries built from a
    // CompanyArea alone.
    Destination destination = new Destination();
    destination.setCompanyArea(companyArea);
    destination.setCategory(category);

    chatDestinations.add(destination);
  }

  /**
   * Adds a header and then one destination per mapped group, with no filtering by state. When the
   * cache has no value or parsing fails, neither the header nor any group is added.
   */
  private void addPersonalGroups(ResponseLogin loginResponse, ArrayList chatDestinations) {
    Iterator iter;

    ResponsePersonalGroups response = loadPersonalGroups(loginResponse);
    if (response == null) {
      return;
    }

    chatDestinations.add(new Destination(
            LanguageManager.translate(strings.StringDecoder.decode(-9120012892723884688L))));

    ArrayList personalGroups = app.companyarea.CompanyAreaMapper.toCompanyAreas(response.getGroups());
    iter = personalGroups.iterator();

    while (iter.hasNext()) {
      chatDestinations.add(new Destination((CompanyArea) iter.next()));
    }
  }

  /**
   * Company areas come straight from the login response and are filtered by state in
   * addDestinations.
   */
  private void addAreas(ResponseLogin loginResponse, int state, ArrayList chatDestinations) {
    addDestinations(state, LanguageManager.translate(
            strings.StringDecoder.decode(-9120012781054734992L)),
        loginResponse.getCompany().getAreas(), chatDestinations);
  }

  /**
   * Maps the groups into an area hierarchy so the recursive collectors can descend into sub-areas.
   * Nothing is added when loading returns null.
   */
  private void addPersonalGroupAreas(ResponseLogin loginResponse, int state, ArrayList chatDestinations) {
    ResponsePersonalGroups response = loadCachedPersonalGroups(loginResponse);
    if (response == null) {
      return;
    }

    addDestinations(state, LanguageManager.translate(
            strings.StringDecoder.decode(-9120012811119506064L)),
        app.companyarea.CompanyAreaMapper.toAreaHierarchy(response.getGroups()), chatDestinations);
  }

  /**
   * Returns null both when the key is absent and when parsing throws HappyException (after
   * logging); callers treat both as no groups.
   */
  private ResponsePersonalGroups loadPersonalGroups(ResponseLogin loginResponse) {
    String json = cache.readValue(app.cache.DiagnosticMessages.personalGroupsKey(loginResponse.getId()));
    if (json == null) {
      return null;
    }

    try {
      return ResponseParser.parsePersonalGroups(json);
    } catch (HappyException e) {
      AppLogger.logError(strings.StringDecoder.decode(-9120013068817543824L),
          strings.StringDecoder.decode(-9120013137537020560L), e);
      return null;
    }
  }

  /**
   * Same contract as loadPersonalGroups, but it reads a different key and uses parsePersonalGroup.
   */
  private ResponsePersonalGroups loadCachedPersonalGroups(ResponseLogin loginResponse) {
    String json = cache.readValue(app.cache.DiagnosticMessages.cachedPersonalGroupsKey(loginResponse.getId()));
    if (json == null) {
      return null;
    }

    try {
      return ResponseParser.parsePersonalGroup(json);
    } catch (HappyException e) {
      AppLogger.logError(strings.StringDecoder.decode(-9120012952853426832L),
          strings.StringDecoder.decode(-9120013021572903568L), e);
      return null;
    }
  }

  // Adds a header followed by the matching areas; the header is dropped again when nothing matched.
  private void addDestinations(int state, String subDescription, ArrayList areaRes,
      ArrayList chatDestinations) {

    boolean has = false;
    chatDestinations.add(new Destination(subDescription));

    // A state other than 0, 1 or 2 runs no collector, so has stays false and the header is removed
    // again.
    switch (state) {
      case 0:
        has = collectChatAreas(areaRes, chatDestinations, has);
        break;

      case 1:
        has = collectCategoryAreas(areaRes, chatDestinations, has);
        break;

      case 2:
        has = collectChatOnlyAreas(areaRes, chatDestinations, has);
        break;
    }

    // Removing the last element is correct because the collectors only append; when has is false
    // they appended nothing, so the last element is still the header just added.
    if (!has) {
      chatDestinations.remove(chatDestinations.size() - 1);
    }
  }

  /**
   * State 0 gives the type 5 categories followed by the type 8 ones, state 1 only type 5 and state
   * 2 only type 8; any other state yields an empty list. Each category destination gets the parent
   * area set, so the area is still known after a category is picked.
   */
  @Override public ArrayList getCategoryDestinations(int state, Destination destination) {

    ArrayList cats = new ArrayList();

    switch (state) {
      case 0:
        cats.addAll(destination.getCompanyArea().getCreateCategoriesByType(5, true));
        cats.addAll(destination.getCompanyArea().getCreateCategoriesByType(8, true));
        break;

      case 1:
        cats.addAll(destination.getCompanyArea().getCreateCategoriesByType(5, true));
        break;

      case 2:
        cats.addAll(destination.getCompanyArea().getCreateCategoriesByType(8, true));
        break;
    }
    ArrayList destinations = new ArrayList();

    Iterator catsIterator = cats.iterator();
    while (catsIterator.hasNext()) {
      Destination catDest = new Destination((Category) catsIterator.next());
      catDest.setCompanyArea(destination.getCompanyArea());
      destinations.add(catDest);
    }

    return destinations;
  }

  /**
   * Returns an empty list when no login is cached or interaction is disabled. Sections are
   * appended in a fixed order: personal wall header and entry, company areas, personal group
   * areas, then personal groups. The wall needs the profile and wall flags, a state other than 2
   * and showPersonalWall.
   */
  @Override public ArrayList getDestinations(int state, boolean showPersonalWall) {

    ResponseLogin loginResponse = getUserData();
    ArrayList chatDestinations = new ArrayList();

    if (loginResponse != null && loginResponse.getConfig().isInteractiveEnabled()) {

      if (loginResponse.getConfig().isProfileEnabled()
          && loginResponse.getConfig().isPersonalWallEnabled()
          && state != 2
          && showPersonalWall) {
        chatDestinations.add(new Destination(
                LanguageManager.translate(strings.StringDecoder.decode(-9120012733810094736L))));
        addCreateEntry(loginResponse, chatDestinations);
      }
      addAreas(loginResponse, state, chatDestinations);

      if (loginResponse.getConfig().isPersonalGroupEnabled()) {
        addPersonalGroupAreas(loginResponse, state, chatDestinations);
      }

      if (loginResponse.getConfig().isChatEnabled()) {
        addPersonalGroups(loginResponse, chatDestinations);
      }
    }
    return chatDestinations;
  }

  @Override public ResponseLogin getUserData() {
    return ResponseLogin.getInstance(context);
  }
}
