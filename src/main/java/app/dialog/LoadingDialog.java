package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal progress dialog: a spinner in the theme colour with a message, and optionally a retry
 * action that the host can offer while a long load runs.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageView;
    private final Button retryButton;

    public LoadingDialog(Context context, int color) {
        this(context, color, null, null);
    }

    public LoadingDialog(Context context, int color, String retryText, Runnable onRetry) {
        super(context);
        // Must run before setContentView below, because Android refuses window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 24dp converted to pixels, e.g. density 2.0 gives 48 px of padding on every side.
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(color));
        content.addView(spinner);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        content.addView(messageView);

        retryButton = new Button(context);
        retryButton.setTextColor(color);
        retryButton.setVisibility(View.GONE);
        // retryText is used only with an action; without onRetry the button stays hidden whatever
        // the text.
        if (onRetry != null) {
            retryButton.setText(retryText);
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(v -> onRetry.run());
        }
        content.addView(retryButton);

        setContentView(content);
        if (getWindow() != null) {
            // A transparent window background leaves only the white panel showing, without the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * An empty or null message hides the text line.
     */
    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Back to a plain progress dialog: clears the message and drops the retry action once the
     * retry it offered has succeeded.
     */
    public void reset() {
        setMessage(null);
        // The click listener stays attached; only the button's visibility changes.
        retryButton.setVisibility(View.GONE);
    }
}
