package contract;

import android.widget.ImageView;

import values.TextValueCallback;

/**
 * What the blocks of an evaluation period ask of the period screen's presenter. The text typed in
 * an evaluation dialog comes back through onValueEntered: the action's id, the text and the option
 * chosen.
 */
public interface PeriodActionListener extends TextValueCallback {
    void deleteEvaluation();

    void openUrl(String url);

    void showError(String text);

    void openDocument(String url);

    /**
     * container is the ImageView that was tapped; path is the image address the period gives.
     */
    void openImage(ImageView container, String path);

    /**
     * idEmployee is the evaluated person's id as text; roleEmployee receives the period's document
     * department.
     */
    void openEvaluationsList(String idEmployee, String nameEmployee, String roleEmployee);
}
