package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One node of the company's area tree. Sub-areas sit in areas, and the list is empty rather than
 * null when the key is absent.
 */
public class CompanyArea implements Serializable {
    @SerializedName("categories")
    private ArrayList<Category> categories = new ArrayList<>();
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private String id;
    /**
     * The interactive flags arrive as ints, and their is... getters treat only the value 1 as
     * true.
     */
    @SerializedName("interactive_comment")
    private int interactiveComment;
    @SerializedName("interactive_enabled")
    private int interactiveEnabled;
    @SerializedName("interactive_like")
    private int interactiveLike;
    @SerializedName("interactive_reaction")
    private int interactiveReaction;
    @SerializedName("interactive_share")
    private int interactiveShare;
    @SerializedName("name")
    private String name;
    /**
     * Here type is a String, while Category.type is an int.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("areas")
    private ArrayList<CompanyArea> areas = new ArrayList<>();
    @SerializedName("datetime_utc")
    private String datetimeUtc;
    @SerializedName("description")
    private String description;
    @SerializedName("header_url")
    private String headerUrl;
    @SerializedName("last_message")
    private String lastMessage;
    @SerializedName("meeting_room_list")
    private ArrayList<MeetingRoom> meetingRoomList = new ArrayList<>();
    @SerializedName("num_comments")
    private int numComments;
    @SerializedName("number_publications")
    private int numberPublications;
    @SerializedName("user_availability")
    private int userAvailability;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_id_last_message")
    private String userIdLastMessage;
    @SerializedName("user_name_last_message")
    private String userNameLastMessage;
    @SerializedName("admin")
    private boolean admin;
    @SerializedName("history_chat_enabled")
    private boolean historyChatEnabled;
    @SerializedName("individual")
    private boolean individual;
    @SerializedName("meeting_room")
    private boolean meetingRoom;
    @SerializedName("personal")
    private boolean personal;
    /**
     * Named with a trailing underscore because private is a Java keyword. Gson still maps it from
     * the private key.
     */
    @SerializedName("private")
    private boolean private_;
    @SerializedName("recommended_group")
    private boolean recommendedGroup;

    /**
     * The setters let an area be built in code rather than parsed.
     */
    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInteractiveComment(int interactiveComment) {
        this.interactiveComment = interactiveComment;
    }

    public void setInteractiveEnabled(int interactiveEnabled) {
        this.interactiveEnabled = interactiveEnabled;
    }

    public void setInteractiveLike(int interactiveLike) {
        this.interactiveLike = interactiveLike;
    }

    public void setInteractiveReaction(int interactiveReaction) {
        this.interactiveReaction = interactiveReaction;
    }

    public void setInteractiveShare(int interactiveShare) {
        this.interactiveShare = interactiveShare;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<CompanyArea> getAreas() {
        return areas;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public String getDatetimeUtc() {
        return datetimeUtc;
    }

    public String getDescription() {
        return description;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public ArrayList<MeetingRoom> getMeetingRoomList() {
        return meetingRoomList;
    }

    public String getName() {
        return name;
    }

    public int getNumComments() {
        return numComments;
    }

    public int getNumberPublications() {
        return numberPublications;
    }

    public String getType() {
        return type;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIdLastMessage() {
        return userIdLastMessage;
    }

    public String getUserNameLastMessage() {
        return userNameLastMessage;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isHistoryChatEnabled() {
        return historyChatEnabled;
    }

    public boolean isIndividual() {
        return individual;
    }

    public boolean isInteractiveComment() {
        return interactiveComment == 1;
    }

    public boolean isInteractiveEnabled() {
        return interactiveEnabled == 1;
    }

    public boolean isInteractiveLike() {
        return interactiveLike == 1;
    }

    public boolean isInteractiveReaction() {
        return interactiveReaction == 1;
    }

    public boolean isInteractiveShare() {
        return interactiveShare == 1;
    }

    public boolean isMeetingRoom() {
        return meetingRoom;
    }

    public boolean isPersonal() {
        return personal;
    }

    public boolean isPrivate() {
        return private_;
    }

    public boolean isRecommendedGroup() {
        return recommendedGroup;
    }

    public void setUserAvailability(int userAvailability) {
        this.userAvailability = userAvailability;
    }

    /**
     * First category of this area with the given id, or null.
     */
    public Category findCategoryById(String categoryId) {
        // Categories with a null id are skipped, so a null categoryId returns null.
        for (Category category : categories) {
            if (category.getId() != null && category.getId().equals(categoryId)) {
                return category;
            }
        }
        return null;
    }

    /**
     * First category of this area with the given type, or null.
     */
    public Category findCategoryByType(int categoryType) {
        for (Category category : categories) {
            if (category.getType() == categoryType) {
                return category;
            }
        }
        return null;
    }

    /**
     * Returns every match in list order, or an empty list when none match.
     */
    public ArrayList<Category> getCategoriesByType(int categoryType) {
        ArrayList<Category> result = new ArrayList<>();
        for (Category category : categories) {
            if (category.getType() == categoryType) {
                result.add(category);
            }
        }
        return result;
    }

    /**
     * Categories of the given type; with onlyCreatable, just those the user may publish in.
     */
    public ArrayList<Category> getCreateCategoriesByType(int categoryType, boolean onlyCreatable) {
        ArrayList<Category> result = new ArrayList<>();
        for (Category category : categories) {
            // With onlyCreatable false this gives the same result as getCategoriesByType.
            if (category.getType() == categoryType && (!onlyCreatable || category.isCreateEnabled())) {
                result.add(category);
            }
        }
        return result;
    }

    /**
     * Position of the first category of the given type in this area's list, or -1. Without
     * countDisabled, categories that are not interactive are left out of the count.
     */
    public int getCategoryPosition(int categoryType, boolean countDisabled) {
        // Counts only the categories before the match. For types [5 interactive, 3 not
        // interactive, 8] and a search for 8, the result is 2 with countDisabled and 1 without.
        int position = 0;
        for (Category category : categories) {
            if (category.getType() == categoryType) {
                return position;
            }
            if (countDisabled || category.isInteractiveEnabled()) {
                position++;
            }
        }
        return -1;
    }

    /**
     * The categories grouped by type, one list per type in the order the types first appear.
     * With includeSubAreas the categories of the sub-areas are grouped in as well.
     */
    public ArrayList<ArrayList<Category>> groupingCategories(boolean includeSubAreas) {
        // LinkedHashMap keeps groups in the order each type is first seen. For types [5, 8, 5] the
        // result is [[5, 5], [8]].
        LinkedHashMap<Integer, ArrayList<Category>> groups = new LinkedHashMap<>();
        collectByType(this, includeSubAreas, groups);
        return new ArrayList<>(groups.values());
    }

    private static void collectByType(CompanyArea area, boolean recursive,
                                      LinkedHashMap<Integer, ArrayList<Category>> groups) {
        for (Category category : area.getCategories()) {
            ArrayList<Category> group = groups.get(category.getType());
            if (group == null) {
                group = new ArrayList<>();
                groups.put(category.getType(), group);
            }
            group.add(category);
        }
        // The area's own categories go in first, then each sub-area depth first. A type first seen
        // in a sub-area therefore gets a group after the parent's types.
        if (recursive) {
            for (CompanyArea child : area.getAreas()) {
                collectByType(child, true, groups);
            }
        }
    }

    /**
     * True when the area has a chat category (type 8).
     */
    public boolean hasChat() {
        // Checks only this area's own categories, not its sub-areas.
        return findCategoryByType(8) != null;
    }

    /**
     * True when the area has a wall category (type 5).
     */
    public boolean hasWall() {
        return findCategoryByType(5) != null;
    }

    /**
     * True when exactly one of the areas is null, or when their id, name, icon, type, flags or
     * categories differ.
     */
    public static boolean isDistinct(CompanyArea first, CompanyArea second) {
        // Two nulls give false and exactly one null gives true.
        if (first == null || second == null) {
            return first != second;
        }
        // Compares the raw int flags, so 2 and 0 count as different even though both read as
        // false. Description, counters, last message and meeting rooms are not compared.
        if (!Objects.equals(first.getId(), second.getId())
                || !Objects.equals(first.getName(), second.getName())
                || !Objects.equals(first.getIcon(), second.getIcon())
                || !Objects.equals(first.getType(), second.getType())
                || first.interactiveEnabled != second.interactiveEnabled
                || first.interactiveComment != second.interactiveComment
                || first.interactiveLike != second.interactiveLike
                || first.interactiveReaction != second.interactiveReaction
                || first.interactiveShare != second.interactiveShare
                || first.getCategories().size() != second.getCategories().size()) {
            return true;
        }
        // Categories are compared by id in list order, so the same ids in another order count as
        // distinct. Other category fields and sub-areas are not compared.
        for (int i = 0; i < first.getCategories().size(); i++) {
            if (!Objects.equals(first.getCategories().get(i).getId(), second.getCategories().get(i).getId())) {
                return true;
            }
        }
        return false;
    }
}
