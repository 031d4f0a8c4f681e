package filters;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A list filter built from a filter form. It travels between screens as a Serializable extra,
 * gives the request its key/value pairs and the screen a readable summary of itself.
 */
public abstract class BaseFilter implements Serializable {

    /**
     * The criteria as key/value pairs for the list request.
     */
    public abstract ArrayList toBaseDataList();

    /**
     * A readable summary of the set criteria.
     */
    public abstract String toQueryString();

    /**
     * True when no criterion is set.
     */
    public abstract boolean isEmpty();

    /**
     * Adds one labelled criterion to a summary, after the ones already in it.
     */
    protected String appendFilter(String query, String label, String value) {
        // A null summary counts as empty, so the first criterion gets no leading comma.
        StringBuilder summary = new StringBuilder(query == null ? "" : query);
        if (summary.length() > 0) {
            summary.append(", ");
        }
        // For example "Status: open" plus Type and taxi gives "Status: open, Type: taxi".
        return summary.append(label).append(": ").append(value).toString();
    }
}
