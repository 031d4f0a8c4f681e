/*
 * Presenter operations for the generic contact form: state restore and view setup, pre-filled
 * answers per field, submit, deletion warning and returning data.
 */
package app.genericform;

import android.os.Bundle;

import java.util.ArrayList;

public interface GenericFormPresenter {

    void showDeleteWarning();

    ArrayList getNameAnswers();

    ArrayList getSecondFieldAnswers();

    ArrayList getThirdFieldAnswers();

    ArrayList getFourthFieldAnswers();

    void restoreState(Bundle extras);

    void initView(Bundle extras);

    void submit();

    void dispatchData();
}
