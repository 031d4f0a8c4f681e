package userinfo;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.ViewUtils;

import java.util.ArrayList;

/**
 * A short list of a user's information: one row per entry with its title and value. Hidden
 * entries and entries without a value are left out; a tap on a row hands its entry to the
 * listener.
 */
public class UserInfoView extends LinearLayout {

    public interface UserInfoListener {
        void onUserInfoChanged(UserInfo userInfo);
    }

    public UserInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * colorRes is the colour resource of the titles.
     */
    public void bind(ArrayList infos, int colorRes, UserInfoListener listener) {
        // Rows from a previous bind are removed first. A null list leaves the view empty.
        clear();
        if (infos == null) {
            return;
        }
        // colorRes must name an existing colour resource; otherwise ContextCompat.getColor throws
        // Resources.NotFoundException.
        int titleColor = ContextCompat.getColor(getContext(), colorRes);
        // 4dp in pixels above and below each row. For example, density 3.0 gives 12px.
        int padding = ViewUtils.dpToPx(4);
        for (Object item : infos) {
            // Every element must be a UserInfo, or the cast throws ClassCastException.
            final UserInfo info = (UserInfo) item;
            // isEmpty treats both a null value and "" as having no value.
            if (info.isHidden() || TextUtils.isEmpty(info.getValue())) {
                continue;
            }
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(VERTICAL);
            row.setPadding(0, padding, 0, padding);

            TextView title = new TextView(getContext());
            title.setText(info.getTitle());
            title.setTextColor(titleColor);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            row.addView(title);

            TextView value = new TextView(getContext());
            value.setText(info.getValue());
            row.addView(value);

            if (listener != null) {
                // info is final for each pass of the loop, so each row hands over its own entry.
                row.setOnClickListener(v -> listener.onUserInfoChanged(info));
            }
            addView(row);
        }
    }

    public void clear() {
        removeAllViews();
    }
}
