package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Company settings with a tree of areas. The category maps are derived from that tree rather than
 * read from the JSON.
 */
public class Company implements Serializable {
    @SerializedName("areas")
    private ArrayList<CompanyArea> areas = new ArrayList<>();
    @SerializedName("color")
    private String color;
    @SerializedName("default_language")
    private String defaultLanguage;
    @SerializedName("external_content")
    private ArrayList<ExternalContent> externalContent = new ArrayList<>();
    @SerializedName("header_groups")
    private String headerGroups;
    @SerializedName("header_home")
    private String headerHome;
    @SerializedName("home_icon")
    private String homeIcon;
    @SerializedName("id")
    private String id;
    @SerializedName("languages")
    private ArrayList<Language> languages = new ArrayList<>();
    @SerializedName("logo_bn")
    private String logoBn;
    /** Categories of every area by id, built from the areas on first use. */
    private transient HashMap<String, Category> mapCategories;
    /** Categories of every area by type (the first one seen of each type). */
    private transient HashMap<Integer, Category> mapCategoriesTypes;
    @SerializedName("name")
    private String name;
    @SerializedName("second_color")
    private String secondColor;
    @SerializedName("third_color")
    private String thirdColor;

    public ArrayList<CompanyArea> getAreas() {
        return areas;
    }

    public String getColor() {
        return color;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public ArrayList<ExternalContent> getExternalContent() {
        return externalContent;
    }

    public String getHeaderGroups() {
        return headerGroups;
    }

    public String getHeaderHome() {
        return headerHome;
    }

    public String getHomeIcon() {
        return homeIcon;
    }

    public String getId() {
        return id;
    }

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    public String getLogoBn() {
        return logoBn;
    }

    /**
     * Both maps are built together on the first call. Being transient, they are also rebuilt after
     * Java deserialization. Areas changed after that first call are not reflected.
     */
    public HashMap<String, Category> getMapCategories() {
        if (mapCategories == null) {
            mapCategories = new HashMap<>();
            mapCategoriesTypes = new HashMap<>();
            collectCategories(areas);
        }
        return mapCategories;
    }

    /**
     * Both maps are filled in one pass, so the type map is built by delegating to
     * getMapCategories.
     */
    public HashMap<Integer, Category> getMapCategoriesTypes() {
        if (mapCategoriesTypes == null) {
            getMapCategories();
        }
        return mapCategoriesTypes;
    }

    public String getName() {
        return name;
    }

    public String getSecondColor() {
        return secondColor;
    }

    public String getThirdColor() {
        return thirdColor;
    }

    /**
     * Walks the tree depth first, handling an area's own categories before those of its sub-areas.
     */
    private void collectCategories(ArrayList<CompanyArea> list) {
        for (CompanyArea area : list) {
            for (Category category : area.getCategories()) {
                // When ids repeat, the first category met in that walk wins and later duplicates
                // are dropped.
                if (!mapCategories.containsKey(category.getId())) {
                    mapCategories.put(category.getId(), category);
                }
                // Only the first category of each type is kept, so other categories of the same
                // type are reachable only by id.
                if (!mapCategoriesTypes.containsKey(category.getType())) {
                    mapCategoriesTypes.put(category.getType(), category);
                }
            }
            collectCategories(area.getAreas());
        }
    }

    /**
     * True when the language key is one of the company's languages.
     */
    public boolean existInLanguages(String languageKey) {
        for (Language language : languages) {
            // Languages with a null key are skipped, so a null languageKey always gives false.
            if (language.getKey() != null && language.getKey().equals(languageKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The area with the given id, searched through the sub-areas too, or null.
     */
    public CompanyArea getAreaById(String areaId) {
        return findArea(areas, areaId);
    }

    private static CompanyArea findArea(ArrayList<CompanyArea> list, String areaId) {
        for (CompanyArea area : list) {
            // Checks each area before its sub-areas and returns the first match at any depth. A
            // null areaId never matches.
            if (area.getId() != null && area.getId().equals(areaId)) {
                return area;
            }
            CompanyArea child = findArea(area.getAreas(), areaId);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * Areas (sub-areas included) that can be published in: interactive, with a category of the
     * given type that allows creating.
     */
    public ArrayList<CompanyArea> getAreasWithPublications(int categoryType) {
        ArrayList<CompanyArea> result = new ArrayList<>();
        collectAreasWithPublications(areas, categoryType, result);
        return result;
    }

    private static void collectAreasWithPublications(ArrayList<CompanyArea> list, int categoryType,
                                                     ArrayList<CompanyArea> result) {
        for (CompanyArea area : list) {
            // Needs the area to be interactive and to have at least one creatable category of the
            // type. A parent and its sub-area can both be added, in pre-order.
            if (area.isInteractiveEnabled() && !area.getCreateCategoriesByType(categoryType, true).isEmpty()) {
                result.add(area);
            }
            collectAreasWithPublications(area.getAreas(), categoryType, result);
        }
    }

    /**
     * Returns null for an unknown id. The first call builds the lookup maps.
     */
    public Category getCategoryById(String categoryId) {
        return getMapCategories().get(categoryId);
    }

    /**
     * Gives the first category of that type met depth first, which may not be the one that allows
     * creating.
     */
    public Category getCategoryByType(int categoryType) {
        return getMapCategoriesTypes().get(categoryType);
    }

    /**
     * The first area (sub-areas included) holding a category of the given type, or null.
     */
    public CompanyArea getGroupByCategoryType(int categoryType) {
        return findAreaByCategoryType(areas, categoryType);
    }

    private static CompanyArea findAreaByCategoryType(ArrayList<CompanyArea> list, int categoryType) {
        for (CompanyArea area : list) {
            // Pre-order: a parent holding the type is returned before any sub-area that also holds
            // it.
            if (area.findCategoryByType(categoryType) != null) {
                return area;
            }
            CompanyArea child = findAreaByCategoryType(area.getAreas(), categoryType);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * True when some area has a chat category (type 8).
     */
    public boolean hasChat() {
        // Looks across every area and sub-area, unlike CompanyArea.hasChat, which checks a single
        // area.
        return getCategoryByType(8) != null;
    }

    /**
     * True when some area has an events category (type 9) that allows creating.
     */
    public boolean hasCreateEvents() {
        // Scans all categories instead of using the type map, because that map keeps only the
        // first of each type and that one may not allow creating.
        for (Category category : getMapCategories().values()) {
            if (category.getType() == 9 && category.isCreateEnabled()) {
                return true;
            }
        }
        return false;
    }
}
