/*
 * Lists a block's rows for a RecyclerView: one row per question, an optional comment row, then a
 * footer row. View type 0 is a question, 1 the comment and 2 the footer, and each row's content is
 * rebuilt on bind by a view class that gets the presenter as its listener. Drag events from
 * BlockQuestionTouchCallback reorder the block's question list in place. A drop above the standard
 * (non-custom) questions, or onto the position just past the last question, only recolours the
 * row. updateData swaps in a new block and forces a full rebind.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import app.databinding.ItemBlockBinding;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.period.views.BlockQuestionViewFactory;
import app.period.views.PeriodBlockView;
import app.period.views.PeriodCommentView;
import app.profile.evaluation.QuestionBlockListener;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import java.util.Collections;

public class DetailBlockAdapter extends RecyclerView.Adapter implements BlockQuestionTouchCallback.QuestionDragListener {

	private final Context context;
	private final UserPeriodComplete userPeriod;
	private PeriodBlock periodBlock;
	private final QuestionBlockListener presenter;
	private final int periodType;
	private boolean canEdit, showResult;
	/**
	 * Highest position plus one of any non-custom question bound so far. It only grows and only
	 * counts rows that have been bound.
	 */
	private int standardCount = 0;

	public DetailBlockAdapter(Context context, UserPeriodComplete userPeriod,
							  PeriodBlock periodBlock, int periodType,
							  boolean canEdit, boolean showResult,
							  QuestionBlockListener presenter) {
		this.context = context;
		this.periodType = periodType;
		this.userPeriod = userPeriod;
		this.periodBlock = periodBlock;
		this.canEdit = canEdit;
		this.showResult = showResult;
		this.presenter = presenter;
	}
	private boolean isCommentAllowed(){
		// For type 207 this needs canComment 1, a non-empty comment and state not 0. For type 206
		// it needs a non-empty comment and state 2, 3 or 4. getItemCount and getItemViewType both
		// call it, so they always agree on the row layout.
		return (periodType == 207 && periodBlock.getCanComment() == 1 && !TextUtils.isEmpty(periodBlock.getComment()) && userPeriod.getState() != 0)
				|| (periodType == 206  && !TextUtils.isEmpty(periodBlock.getComment()) && (userPeriod.getState() == 2 || userPeriod.getState() == 3 || userPeriod.getState() == 4));

	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		// All three types inflate the same item layout; only the holder class differs, and
		// onBindViewHolder branches on that class.
		if(viewType == 0){
			ItemBlockBinding b = ItemBlockBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			holder = new QuestionViewHolder(b);
		}else if(viewType == 1){
			ItemBlockBinding b = ItemBlockBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			holder = new CommentViewHolder(b);
		}else {
			ItemBlockBinding b = ItemBlockBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			holder = new FooterViewHolder(b);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof QuestionViewHolder) {
			BlockQuestion question = periodBlock.getBlockQuestions().get(position);
			if(!question.isCustom()) {
				// For example, a standard question bound at position 2 raises standardCount to 3,
				// which blocks drops at positions 0 to 2.
				standardCount = Math.max(standardCount, position + 1);
			}

			QuestionViewHolder p = (QuestionViewHolder) holder;
			// Recycled holders still hold the previous row's views, so the container is cleared
			// before rebuilding.
			p.container.removeAllViews();

			new BlockQuestionViewFactory(context, userPeriod, periodBlock, question, p, periodType, presenter).buildView();
		}else if(holder instanceof CommentViewHolder) {
			CommentViewHolder p = (CommentViewHolder) holder;
			p.container.removeAllViews();

			PeriodCommentView pb = new PeriodCommentView(context, userPeriod, periodBlock, periodType, presenter);
			p.container.addView(pb);
		}else if(holder instanceof FooterViewHolder) {
			FooterViewHolder p = (FooterViewHolder) holder;
			p.container.removeAllViews();

			PeriodBlockView pb = new PeriodBlockView(context, userPeriod, periodBlock, periodType, canEdit, showResult, presenter);
			p.container.addView(pb);
		}
	}

	public void updateData(PeriodBlock periodBlock, boolean showSaved){
		this.periodBlock = periodBlock;
		// Editing is switched on after any update, whatever the constructor was given.
		canEdit = true;
		showResult = showSaved;
		// A full refresh is needed because the question count and whether a comment row exists may
		// both have changed.
		notifyDataSetChanged();
	}

	public int getPeriodType() {
		return periodType;
	}

	public PeriodBlock getPeriodBlock() {
		return periodBlock;
	}

	public BlockQuestion getBlockQuestion(int position){
		return periodBlock.getBlockQuestions().get(position);
	}

	public UserPeriodComplete getUserPeriod() {
		return userPeriod;
	}

	@Override
	public int getItemCount() {
		// One row per question, one for the footer and one more for the comment when shown
		int sumCount = isCommentAllowed() ? 1 : 0;
		// For example, 3 questions with a comment gives 5 rows, or 4 without one.
		return periodBlock.getBlockQuestions().size()+1+sumCount;
	}

	@Override
	public int getItemViewType(int position) {
		if(isCommentAllowed()) {
			// With 3 questions and a comment: positions 0 to 2 are questions, 3 is the comment and
			// 4 is the footer.
			if (position == periodBlock.getBlockQuestions().size() + 1) {
				return 2;
			} else if (position == periodBlock.getBlockQuestions().size()) {
				return 1;
			} else {
				return 0;
			}
		}else{
			// Without a comment row, the footer sits right after the last question; with 3
			// questions that is position 3.
			if (position == periodBlock.getBlockQuestions().size()) {
				return 2;
			} else {
				return 0;
			}
		}
	}
	@Override
	public void onItemSelected(QuestionViewHolder holder) {
		QuestionViewHolder.getRoot(holder).setBackgroundColor(context.getResources().getColor(R.color.transparent));
	}

	@Override
	public void onItemCleared(QuestionViewHolder holder) {
		QuestionViewHolder.getRoot(holder).setBackgroundColor(ContextCompat.getColor(QuestionViewHolder.getRoot(holder).getContext(), R.color.white));
	}

	@Override
	public void onItemMoved(QuestionViewHolder holder, int from, int to) {
		// Questions cannot be moved above the standard ones
		if(to < standardCount){
			// Dropping onto a standard slot only greys the row; the list and adapter stay
			// unchanged.
			QuestionViewHolder.getRoot(holder).setBackgroundColor(context.getResources().getColor(R.color.colorPerfomanceGrey));
		}else if(to == periodBlock.getBlockQuestions().size()) {
			QuestionViewHolder.getRoot(holder).setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}else{
			QuestionViewHolder.getRoot(holder).setBackgroundColor(context.getResources().getColor(R.color.transparent));
			if (from < to) {
				// Adjacent swaps shift the item one step at a time. Moving from 1 to 3 swaps
				// (1,2), then (2,3): the item ends at 3 and the old items 2 and 3 move up one
				// place.
				for (int i = from; i < to; i++) {
					Collections.swap(periodBlock.getBlockQuestions(), i, i + 1);
				}
			} else {
				for (int i = from; i > to; i--) {
					Collections.swap(periodBlock.getBlockQuestions(), i, i - 1);
				}
			}
			// Sent after the list is reordered so RecyclerView's positions match the data.
			notifyItemMoved(from, to);
		}
	}


	public static class QuestionViewHolder extends RecyclerView.ViewHolder {
		private final View root;
		public FrameLayout container;
		public QuestionViewHolder(ItemBlockBinding b){
			super(b.getRoot());
			root = b.getRoot();
			container = b.frame;
		}

		/**
		 * Lets the adapter reach the private root view for colouring during drags.
		 */
		static View getRoot(QuestionViewHolder holder) {
			return holder.root;
		}
	}
	public static class CommentViewHolder extends RecyclerView.ViewHolder{
		FrameLayout container;
		private final View root;
		public CommentViewHolder(ItemBlockBinding b){
			super(b.getRoot());
			root = b.getRoot();
			// Unlike the other holders, the container here is the item's root view itself, so
			// clearing it on bind empties the whole item.
			container = b.getRoot();
		}
	}
	public static class FooterViewHolder extends RecyclerView.ViewHolder {
		FrameLayout container;
		private final View root;
		public FooterViewHolder(ItemBlockBinding b){
			super(b.getRoot());
			root = b.getRoot();
			container = b.frame;
		}
	}
}
