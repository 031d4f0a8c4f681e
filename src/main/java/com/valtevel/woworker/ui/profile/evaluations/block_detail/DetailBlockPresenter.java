/*
 * Holds the screen state: user period, selected block, block index, period type and a JSON
 * snapshot. It connects the activity, the DetailBlockModel it creates and the adapter, which
 * reports row actions back here as a QuestionBlockListener. restoreState must run first, since
 * most methods use periodBlock. Edits made on this screen (adding, replacing or removing
 * questions) change periodBlock in place and then refresh the adapter. Answer and comment saves go
 * through the model, and its showPeriod callback either finishes the screen or refreshes it and
 * resets the snapshot.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import app.util.LanguageManager;

import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.BlockOption;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.profile.evaluation.BlockDetailView;
import app.profile.evaluation.PeriodBlockListener;
import app.profile.evaluation.PeriodBlockView;
import app.profile.evaluation.QuestionBlockListener;

import strings.StringDecoder;

import java.util.ArrayList;

class DetailBlockPresenter implements BlockDetailView, QuestionBlockListener {
	private final PeriodBlockView view;
	private final PeriodBlockListener model;

	private UserPeriodComplete userPeriod;
	private PeriodBlock periodBlock;
	private int blockIndex, periodType;
	private DetailBlockAdapter adapter;
	/**
	 * Gson JSON of the user period, taken at restore and after each save that keeps the screen
	 * open; isEditable compares against it.
	 */
	private String snapshot;
	public DetailBlockPresenter(PeriodBlockView view){
		this.view = view;
		this.model = new DetailBlockModel(view.getContext());
		// Callbacks from the model, such as showPeriod and finishLoading, come back to this
		// presenter.
		model.setView(this);
	}

	private void saveSnapshot(UserPeriodComplete userPeriod){
		Gson gson = new Gson();
		snapshot = gson.toJson(userPeriod);
	}

	private boolean hasMaxQuestions(){
		int customQuestions = 0;
		for(BlockQuestion question : periodBlock.getBlockQuestions()){
			if(question.isCustom()) customQuestions++;
		}
		// For example, a maximum of 3 with 3 custom questions already returns true; a maximum of 0
		// always returns true.
		return periodBlock.getMaxQuestion() <= customQuestions;
	}
	@Override
	public void showQuestions() {
		if(periodBlock != null) {
			if (adapter == null) {
				// Created once, with editing and results off; later refreshes go through
				// updateData, which turns editing on.
				adapter = new DetailBlockAdapter(view.getActivity(), userPeriod, periodBlock, periodType, false, false, this);
				view.setBlockListener(adapter);
			}else{
				adapter.updateData(periodBlock, false);
			}
		}
	}

	@Override
	public int getPeriodType() {
		return periodType;
	}

	@Override
	public void restoreState(Bundle status) {
		if(status != null){
			// Missing keys default to 0 for both the period type and the block index.
			periodType = status.getInt(StringDecoder.decode(-9119800162993713808L), 0);
			blockIndex = status.getInt(StringDecoder.decode(-9119800214533321360L), 0);
			userPeriod = (UserPeriodComplete) status.getSerializable(StringDecoder.decode(-9119800309022601872L));
			if(userPeriod != null) {
				// The block is picked from the user period by index, and showPeriod repeats this
				// lookup on each server response.
				periodBlock = userPeriod.getPeriodBlocks().get(blockIndex);
			}
			view.setupToolbar(periodType, periodBlock.getTitle());
			view.showBlock(userPeriod, periodBlock, periodType);
			// Taken after the block is selected, so a freshly opened screen counts as unchanged.
			saveSnapshot(userPeriod);
		}
	}

	@Override
	public void updateHelpVisibility() {
		// The help icon is shown only for block type 1.
		view.setHelpVisible(periodBlock.getType() == 1);
	}

	@Override
	public UserPeriodComplete getUserPeriod() {
		return userPeriod;
	}

	@Override
	public void errorService(HappyException e) {
		view.errorService(e);
	}

	@Override
	public ArrayList getBlockOptions(){
		ArrayList<BaseData> options = new ArrayList<>();
		for(BlockOption item : periodBlock.getBlockOptions()){
			// Each option's colour and name become a BaseData entry for the colour list dialog.
			options.add(new BaseData(item.getColor(), item.getName()));
		}
		return options;
	}

	@Override
	public void finishLoading() {
		view.finishLoading();
	}

	@Override
	public void showPeriod(UserPeriodComplete userPeriod, boolean showSaved) {
		this.userPeriod = userPeriod;
		periodBlock = userPeriod.getPeriodBlocks().get(blockIndex);
		// With showSaved the screen closes with changed true. Otherwise the snapshot is reset, so
		// isEditable turns false, and the list is refreshed with results shown.
		if(showSaved) {
			view.finishWithResult(true);
		}else{
			saveSnapshot(userPeriod);
			adapter.updateData(periodBlock, true);
			view.showOptionMessage(LanguageManager.translate(StringDecoder.decode(-9119800399216915088L)));
		}
	}

	@Override
	public void replaceQuestion(BlockQuestion question) {
		for(int i = 0; i < periodBlock.getBlockQuestions().size(); i++) {
			// Matches by id and replaces only the first match; with no match the list is unchanged
			// but still refreshed.
			if (periodBlock.getBlockQuestions().get(i).getId() == question.getId()) {
				periodBlock.getBlockQuestions().set(i, question);
				break;
			}
		}
		adapter.updateData(periodBlock, false);
	}

	@Override
	public void onAnswerAdded(String comment, int updated, ArrayList answers) {
		// Added and updated answers are both sent with showSaved true, so a successful response
		// closes the screen.
		model.onBlockSaved(userPeriod.getId(), updated, answers, comment, true);
	}

	@Override
	public void onAnswerUpdated(String comment, int updated, ArrayList answers) {
		model.onBlockSaved(userPeriod.getId(), updated, answers, comment, true);
	}

	@Override
	public void onAnswerSaved(String comment, String commentDate) {
		// Stored locally only; no request is sent.
		periodBlock.setComment(comment);
		periodBlock.setCommentDate(commentDate);
		adapter.updateData(periodBlock, false);
	}

	@Override
	public void onOptionsLoaded(int updated, ArrayList options) {
		// Sent with showSaved false, so after the response the screen stays open and shows the
		// saved message.
		model.onQuestionsUpdated(userPeriod.getId(),  updated, options, false);
	}

	@Override
	public void onQuestionSelected(BlockQuestion question) {
		view.showDeleteQuestionDialog(question);
	}

	@Override
	public void openQuestionEditor(BlockQuestion question) {
		Bundle args = new Bundle();
		args.putSerializable(StringDecoder.decode(-9119800682684756624L), userPeriod);
		args.putSerializable(StringDecoder.decode(-9119800772879069840L), periodBlock);
		args.putSerializable(StringDecoder.decode(-9119800828713644688L), question);
		view.openDetail(args);
	}

	@Override
	public void onQuestionSaved(BlockQuestion question) {
		// New questions are appended at the end, after the standard questions.
		periodBlock.getBlockQuestions().add(question);
		adapter.updateData(periodBlock, false);
	}

	@Override
	public boolean isEditable() {
		Gson gson = new Gson();
		String content = gson.toJson(userPeriod);
		// True whenever the current user period serialises differently from the snapshot.
		return !content.equals(snapshot);
	}

	@Override
	public void openAddQuestion() {
		// Blocks adding once the custom question count reaches the block's maximum and shows a
		// message instead.
		if(hasMaxQuestions()) {
			view.showOptionMessage(LanguageManager.translate(StringDecoder.decode(-9119800480821293712L)));
		}else {
			Bundle args = new Bundle();
			args.putSerializable(StringDecoder.decode(-9119800536655868560L), userPeriod);
			args.putSerializable(StringDecoder.decode(-9119800626850181776L), periodBlock);
			view.openDetail(args);
		}
	}

	@Override
	public void removeQuestion(BlockQuestion question) {
		// The loop only checks that an item with the same id exists; the removal itself uses
		// List.remove with the passed object.
		for (BlockQuestion item : periodBlock.getBlockQuestions()) {
			if (item.getId() == question.getId()) {
				periodBlock.getBlockQuestions().remove(question);
				break;
			}
		}
		adapter.updateData(periodBlock, false);
	}

	@Override
	public void startLoading(String message, boolean b) {
		view.showLoading(message);
	}

	@Override
	public PeriodBlock getPeriodBlock() {
		return periodBlock;
	}

	@Override
	public QuestionBlockListener getQuestionListener() {
		return this;
	}
}
