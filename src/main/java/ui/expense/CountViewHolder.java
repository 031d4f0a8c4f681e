/*
 * Shows the number of checked expenses as one centered, full-width line of text in the expense
 * list.
 */
package ui.expense;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.LanguageManager;

import strings.StringDecoder;

public class CountViewHolder extends RecyclerView.ViewHolder {

    public CountViewHolder(Context context) {
        super(new TextView(context));
    }

    public void bind(int count) {
        TextView checks = (TextView) itemView;
        // The count is written as a decimal string into the placeholder of a translated template.
        checks.setText(com.valtevel.woworker.utils.AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119797096387064464L)), String.valueOf(count)));
        // Layout params, gravity and the 12dp/8dp padding are set again on every bind, because the
        // TextView is created in code without any of them.
        checks.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        checks.setGravity(Gravity.CENTER_HORIZONTAL);
        checks.setPadding(AppUtils.dpToPx(12), AppUtils.dpToPx(8),
                AppUtils.dpToPx(12), AppUtils.dpToPx(8));
    }
}
