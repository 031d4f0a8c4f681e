package log;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.UserInfoLog;

import java.util.ArrayList;

import app.databinding.ChangeLogItemBinding;
import app.util.DateUtils;

/**
 * One row per change of the user's information: who made it, when, and what changed.
 */
public class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogViewHolder> {
    private final ArrayList logs;

    public LogAdapter(ArrayList logs) {
        // The caller's list is kept as the same reference, not copied. Later changes to it show
        // after the adapter is notified.
        this.logs = logs;
    }

    @NonNull
    @Override
    public LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogViewHolder(ChangeLogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LogViewHolder holder, int position) {
        // Every element must be a UserInfoLog, or this cast throws when the row is bound.
        UserInfoLog log = (UserInfoLog) logs.get(position);
        holder.binding.content.userName.setText(log.getUserName());
        holder.binding.content.dateText.setText(DateUtils.formatDate(log.getDate()));
        holder.binding.content.descriptionText.setText(log.getDescription());
        // The row layout's edit, delete and share buttons are always hidden. Log entries are only
        // shown here.
        holder.binding.content.editButton.setVisibility(View.GONE);
        holder.binding.content.deleteButton.setVisibility(View.GONE);
        holder.binding.content.shareButton.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    static class LogViewHolder extends RecyclerView.ViewHolder {
        final ChangeLogItemBinding binding;

        LogViewHolder(ChangeLogItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
