package filters;

import java.io.Serializable;

/**
 * A coworker search narrowed to a name; a restricted filter shows nobody when it has no coworkers
 * of its own to offer.
 */
public class SearchFilter implements Serializable {
    private final String name;
    /**
     * Both fields are final; a filter passed between screens as an extra never changes after
     * construction.
     */
    private final boolean restricted;

    public SearchFilter(String name, boolean restricted) {
        this.name = name;
        this.restricted = restricted;
    }

    public String getName() {
        return name;
    }

    public boolean isRestricted() {
        return restricted;
    }
}
