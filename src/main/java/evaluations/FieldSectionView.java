package evaluations;

import app.view.BaseView;

/**
 * The screen of the user's evaluation groups, as its presenter drives it.
 */
public interface FieldSectionView extends BaseView {
    void showAdapter(EvaluationsGroupAdapter adapter);

    /**
     * Opens the groups at positions 0 to groupCount - 1.
     */
    void expandGroups(int groupCount);

    /**
     * Opens a period by its id; evaluationType is the evaluation's type code.
     */
    void openPeriodDetail(int periodId, int evaluationType);

    void showContent();

    void showEmptyState();
}
