package app.listeners;

import com.valtevel.woworker.beans.Coworker;

/**
 * Callbacks of the member picker (AddMemberViewer) while a group's members are chosen. Each screen
 * overrides only the events it reacts to; the others are ignored.
 */
public interface ChangeStatusListener {

    /** A coworker was picked from an invitation, or null when the pick was cleared. */
    default void onCoworkerSelected(Coworker coworker) {
    }

    /** The "add" entry of the picker was tapped. */
    default void onAddClick() {
    }

    /** A member could not be removed because the group would fall below its minimum. */
    default void onMinimumReached() {
    }

    /** A member could not be removed because removing is not allowed. */
    default void onRemoveNotAllowed() {
    }

    /** A member of the list was tapped. */
    default void onMemberClick(Coworker coworker) {
    }

    /** The list of members changed. */
    default void onMemberAdded() {
    }
}
