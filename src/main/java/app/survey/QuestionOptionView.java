package app.survey;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valtevel.woworker.beans.QuestionOption;

/**
 * One option of a process question: a check mark, the option's image when it has one, and its
 * text. The screen toggles it on click.
 */
public class QuestionOptionView extends LinearLayout implements Checkable {

    private final CheckBox checkBox;

    public QuestionOptionView(Context context, QuestionOption option) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // dp turns density-independent sizes into pixels: 8 dp is 16 px at density 2.0.
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);

        checkBox = new CheckBox(context);
        // The whole row takes the clicks; the box only shows the state.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // An option with an empty or null image gets no ImageView, so its text sits right after
        // the check box.
        if (!TextUtils.isEmpty(option.getImage())) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams imageParams = new LayoutParams(dp(48), dp(48));
            imageParams.setMargins(dp(8), 0, dp(8), 0);
            addView(image, imageParams);
            // Glide loads the picture asynchronously and ties the request to the context's
            // lifecycle.
            Glide.with(context).load(option.getImage()).into(image);
        }

        TextView text = new TextView(context);
        text.setText(option.getText());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Zero width with weight 1 lets the text take the rest of the row and wrap inside it.
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private int dp(int value) {
        // The cast truncates: 8 dp at density 1.5 gives 12 px, but 7 dp gives 10 px, not 10.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setChecked(boolean checked) {
        // The checked state lives only in the check box; the row keeps no copy of it.
        checkBox.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void toggle() {
        checkBox.toggle();
    }
}
