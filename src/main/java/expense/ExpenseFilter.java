/*
 * Holds one set of expense search criteria: a description, a cost center, a category and a from/to
 * date range, each of which may be unset. The filter can be turned into key/value pairs or into a
 * readable summary string. toBaseDataList, toQueryString and isEmpty all check the same five
 * fields in the same order. Null or empty strings and null BaseData count as unset, so both
 * outputs list the same criteria.
 */
package expense;

import app.util.LanguageManager;

import android.text.TextUtils;

import com.valtevel.woworker.beans.BaseData;

import filters.BaseFilter;

import strings.StringDecoder;

import java.util.ArrayList;

public class ExpenseFilter extends BaseFilter {
    private final String description;
    private final BaseData category;
    private final BaseData costCenter;
    private final String fromDate;
    private final String toDate;

    /**
     * The parameter order puts costCenter before category, which differs from the order the fields
     * are declared in, so callers must pass the cost center second.
     */
    public ExpenseFilter(String description, BaseData costCenter, BaseData category, String fromDate, String toDate) {
        super();
        this.description = description;
        this.costCenter = costCenter;
        this.category = category;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    public ArrayList toBaseDataList() {
        // For the cost center and the category, each pair holds the BaseData key (the id), not its
        // label. For example, a filter with only a description and a fromDate produces two
        // entries, and no filter values produce an empty list.
        ArrayList base = new ArrayList();

        if (!TextUtils.isEmpty(description)) {
            base.add(new BaseData(StringDecoder.decode(-9120005462430462608L), description));
        }

        if (costCenter != null) {
            base.add(new BaseData(StringDecoder.decode(-9120005483905299088L), costCenter.getKey()));
        }

        if (category != null) {
            base.add(new BaseData(StringDecoder.decode(-9120005544034841232L), category.getKey()));
        }

        if (!TextUtils.isEmpty(fromDate)) {
            base.add(new BaseData(StringDecoder.decode(-9120005595574448784L), fromDate));
        }

        if (!TextUtils.isEmpty(toDate)) {
            base.add(new BaseData(StringDecoder.decode(-9120005638524121744L), toDate));
        }

        return base;
    }

    @Override
    public String toQueryString() {
        // Starts from a decoded base string and calls the inherited appendFilter once for each set
        // criterion, using a translated label. For the cost center and the category it uses the
        // BaseData value, not the key that toBaseDataList uses. With nothing set, the base string
        // is returned unchanged.
        String query = StringDecoder.decode(-9120005269156934288L);

        if (!TextUtils.isEmpty(description)) {
            query = appendFilter(query, LanguageManager.translate(StringDecoder.decode(-9120005273451901584L)), description);
        }

        if (costCenter != null) {
            query = appendFilter(query, LanguageManager.translate(StringDecoder.decode(-9120005294926738064L)), costCenter.getValue());
        }

        if (category != null) {
            query = appendFilter(query, LanguageManager.translate(StringDecoder.decode(-9120005346466345616L)), category.getValue());
        }

        if (!TextUtils.isEmpty(fromDate)) {
            query = appendFilter(query, LanguageManager.translate(StringDecoder.decode(-9120005385121051280L)), fromDate);
        }

        if (!TextUtils.isEmpty(toDate)) {
            query = appendFilter(query, LanguageManager.translate(StringDecoder.decode(-9120005428070724240L)), toDate);
        }

        return query;
    }

    @Override
    public boolean isEmpty() {
        // TextUtils.isEmpty treats null and "" the same way, which matches the checks in both
        // converters, so isEmpty is true exactly when both outputs add nothing.
        return TextUtils.isEmpty(description)
                && costCenter == null
                && category == null
                && TextUtils.isEmpty(fromDate)
                && TextUtils.isEmpty(toDate);
    }

    public BaseData getCategory() {
        return category;
    }

    public BaseData getCostCenter() {
        return costCenter;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getDescription() {
        return description;
    }
}
