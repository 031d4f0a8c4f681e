package widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.cards.CardItems;
import app.media.ImageLoader;

import com.valtevel.woworker.R;

/**
 * One entry of the what's-up summary: its picture, its title, the group it comes from, its label,
 * and how far it has got with its date when that applies.
 */
public class FieldView extends LinearLayout {
    private final ImageView image;
    private final TextView title;
    private final TextView group;
    private final TextView label;
    private final ProgressBar progress;
    private final TextView date;

    public FieldView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8dp unit for all spacing. The picture is five units, 40dp, square.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        image = new ImageView(context);
        int size = padding * 5;
        addView(image, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        title = new TextView(context);
        title.setTypeface(null, Typeface.BOLD);
        group = new TextView(context);
        label = new TextView(context);
        texts.addView(title);
        texts.addView(group);
        texts.addView(label);
        // The horizontal style gives a determinate bar. A max of 100 lets the percent go in
        // directly.
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);
        texts.addView(progress);
        date = new TextView(context);
        texts.addView(date);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // The end strip that WhatsupActivity.hideLastEntryEnd hides on the last entry.
        FrameLayout end = new FrameLayout(context);
        end.setId(R.id.whatsup_aux_hide_view);
        addView(end, new LayoutParams(padding, LayoutParams.MATCH_PARENT));
    }

    public void bind(CardItems.CardItem item) {
        // With no image URL the picture is hidden.
        if (!TextUtils.isEmpty(item.getImage())) {
            new ImageLoader(getContext()).forView(image).load(item.getImage());
        } else {
            image.setVisibility(View.GONE);
        }
        title.setText(item.getTitle());
        group.setText(item.getGroupName());
        // Empty group and label are hidden so they leave no blank line.
        group.setVisibility(TextUtils.isEmpty(item.getGroupName()) ? View.GONE : View.VISIBLE);
        label.setText(item.getLabel());
        label.setVisibility(TextUtils.isEmpty(item.getLabel()) ? View.GONE : View.VISIBLE);
        // A negative percent means the entry has no progress, and then neither the bar nor the
        // date shows.
        if (item.getPercent() >= 0) {
            progress.setVisibility(View.VISIBLE);
            // Rounded to the nearest whole, for example 42.6 becomes 43. ProgressBar keeps the
            // value within 0–100.
            progress.setProgress((int) Math.round(item.getPercent()));
            date.setText(item.getDate());
            date.setVisibility(TextUtils.isEmpty(item.getDate()) ? View.GONE : View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
            date.setVisibility(View.GONE);
        }
    }
}
