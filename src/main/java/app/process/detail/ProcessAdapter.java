/*
 * Shows a process in a RecyclerView as one header row for the process itself, followed by one row
 * per action item. Position 0 is always the header (view type 1), and position n maps to
 * items[n-1] (view type 2), so the row count is always one more than the list size. The two click
 * listeners are passed only to the action rows.
 */
package app.process.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProcessActionItemBinding;
import app.databinding.ProcessItemBinding;
import app.ui.adapter.ProcessViewHolder;
import app.ui.holder.ProcessActionViewHolder;

import com.valtevel.woworker.beans.Process;

import process.ProcessActionItem;

import java.util.ArrayList;

public class ProcessAdapter extends RecyclerView.Adapter {

	/**
	 * Raw list of ProcessActionItem objects; updateData replaces it as a whole.
	 */
	private ArrayList items;
	private Process process;
	private final View.OnClickListener actionClickListener;
	private final View.OnClickListener itemClickListener;

	public ProcessAdapter(Process detailProcess, ArrayList items, View.OnClickListener clickListener,
			View.OnClickListener detailClickHandler) {
		this.process = detailProcess;
		this.items = items;
		this.itemClickListener = clickListener;
		this.actionClickListener = detailClickHandler;
	}

	/**
	 * Swaps both the header process and the list, then redraws every row because no finer change
	 * is reported.
	 */
	public void updateData(Process detailProcess, ArrayList items) {
		this.process = detailProcess;
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// An empty list still yields one row, the header.
		return  1 + items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 1 : 2;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The holder's class, not the position, picks the binding; for example, position 3 binds
		// items[2].
		if (holder instanceof ProcessViewHolder) {
			((ProcessViewHolder)holder).bind(process);
		}
		else {
			int index = position - 1;
			final ProcessActionItem item = (ProcessActionItem)items.get(index);
			((ProcessActionViewHolder)holder).bind(item, itemClickListener, actionClickListener);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 1) {
			ProcessItemBinding binding =
					ProcessItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			return new ProcessViewHolder(binding);
		}
		else {
			ProcessActionItemBinding binding =
					ProcessActionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			return new ProcessActionViewHolder(binding);
		}
	}

}
