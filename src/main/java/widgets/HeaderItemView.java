package widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The heading of a group of what's-up entries: its icon and its text.
 */
public class HeaderItemView extends LinearLayout {
    private final ImageView icon;
    private final TextView text;

    public HeaderItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        // Double top padding, 16dp, sets a heading apart from the entries above it.
        setPadding(padding, padding * 2, padding, padding);
        icon = new ImageView(context);
        addView(icon);
        text = new TextView(context);
        text.setTypeface(null, Typeface.BOLD);
        // 8dp between the icon and the text.
        text.setPadding(padding, 0, 0, 0);
        addView(text);
    }

    /**
     * Both the icon and the text are replaced on every bind.
     */
    public void bind(int iconRes, String value) {
        icon.setImageResource(iconRes);
        text.setText(value);
    }
}
