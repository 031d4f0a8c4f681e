/*
 * Shows the current expense filter in a list row: the filter's query string, or a translated
 * placeholder when that string is empty. The clear button is visible only when filter text is
 * shown. Both clicks go to the caller's ActionListener, which bind sets anew each time.
 */
package app.ui.adapter;

import com.valtevel.woworker.R;
import app.databinding.ActionRowBinding;

import expense.ExpenseFilter;
import strings.StringDecoder;
import app.util.LanguageManager;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ActionViewHolder extends RecyclerView.ViewHolder {

    private final ActionRowBinding binding;

    public ActionViewHolder(ActionRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * A null filter keeps the decoded default text. A non-null filter whose query string is empty
     * still takes the placeholder branch and hides the clear button.
     */
    public void bind(ActionListener listener, ExpenseFilter filter) {
        String filterName = StringDecoder.decode(-9119836919323832976L);
        if (filter != null) {
            filterName = filter.toQueryString();
        }

        if (TextUtils.isEmpty(filterName)) {
            binding.filterText.setText(LanguageManager.translate(StringDecoder.decode(-9119836923618800272L)));
            binding.clearButton.setVisibility(View.GONE);
        } else {
            binding.filterText.setText(filterName);
            binding.clearButton.setVisibility(View.VISIBLE);
        }

        binding.filterText.getBackground().setColorFilter(binding.getRoot().getContext()
                .getResources().getColor(R.color.action_filter_background), PorterDuff.Mode.SRC_ATOP);

        // Listeners are replaced on every bind, so a recycled row never calls a listener from an
        // earlier bind.
        binding.filterText.setOnClickListener(listener::onTextClick);
        binding.clearButton.setOnClickListener(view -> listener.onDismiss());
    }

    public interface ActionListener {

        void onTextClick(View view);

        void onDismiss();

    }
}
