/*
 * Receives the wall's user choices so a host can react; WallFragment calls onCategoryMenuOpened,
 * onCategoryChosen and onCreateRequested on it.
 */
package app.wall2;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

public interface WallActionListener {

    void onCategoryMenuOpened(Category entity);

    void onCategoryChosen(Category entity);

    void onAreaChosen(CompanyArea area);

    void onCategoryIndexChanged(int index);

    void onCreateRequested();

    void onCategoryAction(Category entity, int index);
}
