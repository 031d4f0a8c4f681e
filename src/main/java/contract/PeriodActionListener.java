package contract;

import android.widget.ImageView;

/**
 * What the blocks of an evaluation period, and the dialogs opened from them, ask of the period
 * screen's presenter.
 */
public interface PeriodActionListener {
    void refreshPeriod();

    void openUrl(String url);

    void showError(String text);

    void openDocument(String url);

    void openImage(ImageView container, String path);

    /**
     * The action chosen in an evaluation dialog: id picks the request, text is what was typed and
     * actionCode the option chosen.
     */
    void onEvaluationAction(int id, String text, int actionCode);

    void openEvaluationsList(String idEmployee, String nameEmployee, String roleEmployee);
}
