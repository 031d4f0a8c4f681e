/*
 * Loads the media files that belong to a given category as an untyped list.
 */
package app.multimedia;

import com.valtevel.woworker.beans.Category;

import java.util.ArrayList;

public interface CategoryFileSource {

    public ArrayList loadFiles(Category category);

}
