package widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.media.ImageLoader;
import app.menu.MenuEntry;
import com.valtevel.woworker.utils.ViewUtils;

/**
 * One cell of the awards grid: the award type's image above its name. The entry's click action
 * opens that type's awards.
 */
public class AwardItemView extends LinearLayout {
    private final ImageView imageView;
    private final TextView nameText;

    public AwardItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 8dp of padding on every side.
        int padding = ViewUtils.dpToPx(8);
        setPadding(padding, padding, padding, padding);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int size = ViewUtils.dpToPx(72);
        addView(imageView, new LayoutParams(size, size));

        nameText = new TextView(context);
        nameText.setGravity(Gravity.CENTER);
        // Long names end with an ellipsis after two lines.
        nameText.setMaxLines(2);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = ViewUtils.dpToPx(4);
        addView(nameText, textParams);
    }

    /**
     * The entry holds the type's name as title, its image URL as subtitle and the colour resource
     * of the name as icon resource.
     */
    public void bind(MenuEntry item) {
        nameText.setText(item.getTitle());
        // 0 means the entry has no colour resource. The text colour is then left untouched.
        if (item.getIconResId() != 0) {
            nameText.setTextColor(ContextCompat.getColor(getContext(), item.getIconResId()));
        }
        // An empty URL skips the load, and the image view is not changed.
        if (!TextUtils.isEmpty(item.getSubtitle())) {
            ImageLoader.with(getContext()).load(item.getSubtitle()).into(imageView);
        }
        // The entry's own listener is what opens the awards of its type.
        setOnClickListener(item.getClickListener());
    }
}
