package app.search.results;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.Coworker;

import java.util.ArrayList;

/**
 * The search screen's filter panel: one line per coworker the results can be narrowed to.
 */
public class SortDialog extends LinearLayout {

    public SortDialog(Context context, ArrayList<Coworker> filters) {
        super(context);
        setOrientation(VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        for (Coworker coworker : filters) {
            TextView line = new TextView(context);
            line.setText(coworker.getCompleteName());
            line.setPadding(padding, padding / 2, padding, padding / 2);
            addView(line);
        }
    }
}
