/*
 * Holds the activity for subclasses and an untyped, growable list of exclude types. addExcludeType
 * appends to this list, and getExcludeTypes returns the field itself.
 */
package app.filter;

import android.app.Activity;

import com.valtevel.woworker.beans.ExcludeType;

import java.util.ArrayList;

public abstract class ExcludeFilter {

    protected final Activity activity;
    private final ArrayList excludeTypes;

    public ExcludeFilter(Activity activity) {
        excludeTypes = new ArrayList();
        this.activity = activity;
    }

    public void addExcludeType(ExcludeType type) {
        excludeTypes.add(type);
    }

    public ArrayList getExcludeTypes() {
        return excludeTypes;
    }

}
