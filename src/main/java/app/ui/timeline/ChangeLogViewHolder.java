/*
 * Binds a change log entry into a recycled timeline row: user name, formatted date and
 * description, with the edit, delete and share buttons hidden.
 */
package app.ui.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ChangeLogItemBinding;

import app.util.AppUtils;
import app.util.DateUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ChangeLog;

public class ChangeLogViewHolder extends RecyclerView.ViewHolder {

    private final ChangeLogItemBinding binding;

    public ChangeLogViewHolder(ChangeLogItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Every property is set on each bind because the holder is reused for other rows; anything
     * left unset would keep the previous row's state.
     */
    public void bind(ChangeLog changeLog) {
        binding.content.container.setBackgroundResource(R.drawable.rounded_rectangle);
        binding.content.userName.setText(changeLog.getUserName());
        binding.content.dateText.setText(DateUtils.formatDate(changeLog.getDate()));
        binding.content.descriptionText.setText(changeLog.getDescription());

        // Padding of dpToPx(8) on left, right and bottom, and none on top.
        int padding8 = AppUtils.dpToPx(8);
        binding.content.container.setPadding(padding8, 0, padding8, padding8);

        binding.content.editButton.setVisibility(View.GONE);
        binding.content.deleteButton.setVisibility(View.GONE);
        binding.content.shareButton.setVisibility(View.GONE);
    }
}
