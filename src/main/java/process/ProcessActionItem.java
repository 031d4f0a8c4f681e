package process;

import com.valtevel.woworker.beans.ProcessActionDetail;

import java.io.Serializable;

import strings.StringDecoder;

/**
 * One action offered on a process item, with the state it leads to; Serializable so it can be
 * passed between screens.
 */
public class ProcessActionItem implements Serializable {

    public static final String PLACEHOLDER = StringDecoder.decode(-9120292306116293264L);

    private final String title;
    private final String name;
    private final int stateId;
    private final int actionId;
    private final String icon;
    private ProcessActionDetail newState;
    private final String defaultName;

    /**
     * Instantiates a new Process action item.
     *
     * @param title        the title
     * @param name         the name
     * @param stateId      the state id, which is also the action's type id (-1 for a row without
     *                     target state)
     * @param actionId     the status colour value of the action
     * @param icon         the icon
     * @param newState     the new state
     * @param defaultName  the default name
     */
    public ProcessActionItem(String title, String name, int stateId, int actionId, String icon, ProcessActionDetail newState, String defaultName) {
        this.title = title;
        this.name = name;
        this.stateId = stateId;
        this.actionId = actionId;
        this.icon = icon;
        this.newState = newState;
        this.defaultName = defaultName;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets details
     *
     * @return ProcessActionDetails
     */
    public ProcessActionDetail getDetail() {
        return newState;
    }

    /**
     * Gets title.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets state id.
     *
     * @return the state id
     */
    public int getStateId() {
        return stateId;
    }

    /**
     * Gets display name: the new state's name when a state id is set, else the default name.
     *
     * @return the display name
     */
    public String getDisplayName() {
        String name = defaultName;
        // A state id of -1 means no target state, so the default name is used; any other id reads
        // the name from the new state, which must then be non-null.
        if (getStateId() != -1) {
            name = newState.getName();
        }

        return name;
    }

    /**
     * Gets action id: the action's type, which picks the screen it opens.
     *
     * @return the action ID
     */
    public int getActionId() {
        return stateId;
    }

    /**
     * Gets the status colour value the process detail computed for the action
     * (1 done, 0 pending, -2 actionable, 2 waiting).
     *
     * @return the colour value
     */
    public int getColorValue() {
        return actionId;
    }
}
