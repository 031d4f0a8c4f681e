package questions;

import android.view.View;

/**
 * The answer control of one question of an evaluation block.
 */
public interface QuestionWidget {
    View getView();

    /**
     * Shows the option with this value as the chosen one.
     */
    void setValueResponse(double value);
}
