package app.processfilter;

import com.valtevel.woworker.beans.BaseData;

/**
 * A filter on the process list: a text to look for, a category and a subcategory, each optional.
 */
public interface ActiveFilter {
    boolean isEmpty();

    /**
     * Any of the three getters may have nothing to give, since every part of the filter is
     * optional.
     */
    String getText();

    BaseData getCategory();

    BaseData getSubcategory();
}
