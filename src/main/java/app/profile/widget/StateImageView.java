package app.profile.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon button with an on and an off look: off is shown faded.
 */
public class StateImageView extends AppCompatImageView {

    public StateImageView(Context context) {
        super(context);
    }

    public StateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActive(boolean active) {
        setActivated(active);
        setAlpha(active ? 1f : 0.4f);
    }
}
