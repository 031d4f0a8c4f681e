package votes;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row with the vote breakdown of a story: each answer's icon followed by its count, in the order
 * given.
 */
public class VoteListView extends LinearLayout {

    public VoteListView(Context context, ArrayList<VoteOption> options) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8dp in pixels. Each count gets half of it before and all of it after, so one icon-count
        // pair stays apart from the next.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        // An empty list leaves an empty row. A null list throws.
        for (VoteOption option : options) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(option.getIconRes());
            addView(icon);
            TextView count = new TextView(context);
            count.setText(String.valueOf(option.getCount()));
            count.setPadding(padding / 2, 0, padding, 0);
            addView(count);
        }
    }
}
