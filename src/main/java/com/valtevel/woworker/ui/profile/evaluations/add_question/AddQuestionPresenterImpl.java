/*
 * Holds the state of the add/edit question screen behind AddQuestionView. The constructor reads
 * the intent at once: the period, the chosen block and, when editing, the question. For blocks of
 * type 2 it also fills a spinner of the period's other blocks, headed by a placeholder. It then
 * records the title, description and chosen block id so isDirty can compare against them, and
 * onSave checks the required fields before the view calls buildQuestion.
 */
package com.valtevel.woworker.ui.profile.evaluations.add_question;

import app.util.LanguageManager;
import strings.StringDecoder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import java.util.ArrayList;

class AddQuestionPresenterImpl implements AddQuestionPresenter {
  private final AddQuestionView view;
  private PeriodBlock selectedBlock;
  private String initialTitle;
  private String initialDescription;
  /**
   * Stays -1 unless the block is of type 2, matching the -1 that isDirty uses in that case.
   */
  private int initialBlockId = -1;
  boolean isNew;
  private UserPeriodComplete userPeriod;
  private BlockQuestion question;
  /**
   * Spinner items: the placeholder at index 0, followed by the eligible blocks.
   */
  private ArrayList blocks = new ArrayList();

  public AddQuestionPresenterImpl(AddQuestionView view, Intent intent) {
    this.view = view;
    readIntent(intent);
  }

  /**
   * Scans all blocks for the one the question refers to. The last match wins, and 0 (the
   * placeholder) is returned when none match; for example, ids [-1, 5, 8] with reference 8 give 2.
   */
  private int findSelectedBlockIndex() {
    int index = 0;
    for (int i = 0; i < this.blocks.size(); i++) {
      if (((PeriodBlock)this.blocks.get(i)).getId() == this.question.getBlockReference())
        index = i;
    }
    return index;
  }

  private void setupPeriodSpinner() {
    this.view.showContent();
    PeriodBlock initialSelection = new PeriodBlock();
    initialSelection.setId(-1);
    // The placeholder has id -1, which onSave rejects for type 2 blocks. Its title joins two
    // translations, the second one lowercased.
    initialSelection.setTitle(LanguageManager.translate(StringDecoder.decode(-9119803659097092752L)) + StringDecoder.decode(-9119803689161863824L) + LanguageManager.translate(StringDecoder.decode(-9119803697751798416L)).toLowerCase());
    this.blocks.add(initialSelection);
    if (this.userPeriod != null)
      for (PeriodBlock block : this.userPeriod.getPeriodBlocks()) {
        // Blocks of type 2 and 3 are left out of the choices.
        if (block.getType() != 2 && block.getType() != 3)
          this.blocks.add(block);
      }
    ArrayAdapter arrayAdapter = new ArrayAdapter<PeriodBlock>(this.view.getContext(), R.layout.spinner_item, this.blocks) {
        // Both overrides set the text from getTitle after the default view is made, so the shown
        // text does not depend on toString.
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
          View v = super.getDropDownView(position, convertView, parent);
          TextView tv = (TextView) v;
          tv.setText(((PeriodBlock)AddQuestionPresenterImpl.this.blocks.get(position)).getTitle());
          tv.setTextSize(16.0F);
          tv.setTextColor(AddQuestionPresenterImpl.this.view.getContext().getResources().getColor(R.color.evaluations_primary));
          return v;
        }
        
        public View getView(int position, View convertView, ViewGroup parent) {
          View v = super.getView(position, convertView, parent);
          TextView tv = (TextView) v;
          tv.setText(((PeriodBlock)AddQuestionPresenterImpl.this.blocks.get(position)).getTitle());
          tv.setTextSize(16.0F);
          tv.setTextColor(AddQuestionPresenterImpl.this.view.getContext().getResources().getColor(R.color.evaluations_primary));
          tv.setGravity(Gravity.CENTER);
          return v;
        }
      };
    this.view.getPeriodSpinner().setAdapter(arrayAdapter);
  }

  private void readIntent(Intent intent) {
    if (intent.getExtras() != null) {
      // The selected block extra is read unchecked below, so callers must always put it in the
      // extras.
      this.userPeriod = (UserPeriodComplete)intent.getSerializableExtra(StringDecoder.decode(-9119803268255068816L));
      this.selectedBlock = (PeriodBlock)intent.getSerializableExtra(StringDecoder.decode(-9119803358449382032L));
      // The spinner is filled before the question is shown, so setSelectedPeriod below has items
      // to select.
      if (this.selectedBlock.getType() == 2)
        setupPeriodSpinner(); 
      // The question extra marks edit mode; without it, a new question is created at save time.
      if (intent.hasExtra(StringDecoder.decode(-9119803414283956880L))) {
        this.isNew = false;
        this.question = (BlockQuestion)intent.getSerializableExtra(StringDecoder.decode(-9119803478708466320L));
        this.view.showSubtitle(LanguageManager.translate(StringDecoder.decode(-9119803543132975760L)));
        this.view.showQuestion(this.question);
        if (this.selectedBlock.getType() == 2)
          this.view.setSelectedPeriod(findSelectedBlockIndex());
      } else {
        this.isNew = true;
        this.view.showSubtitle(LanguageManager.translate(StringDecoder.decode(-9119803603262517904L)));
      } 
    } 
    // Runs after the inputs are filled, so a just-loaded question does not count as a change.
    saveInitialState();
  }

  private void saveInitialState() {
    if (this.selectedBlock.getType() == 2)
      this.initialBlockId = this.view.getSelectedPeriodId(); 
    this.initialTitle = this.view.getTitleText();
    this.initialDescription = this.view.getDescriptionText();
  }

  public boolean isDirty() {
    int currentBlockId = -1;
    if (this.selectedBlock.getType() == 2)
      currentBlockId = this.view.getSelectedPeriodId(); 
    // For blocks not of type 2 both ids stay -1, so only the two texts decide the result.
    return (!this.view.getTitleText().equals(this.initialTitle) || !this.view.getDescriptionText().equals(this.initialDescription) || currentBlockId != this.initialBlockId);
  }

  public void onSave() {
    // Title and description must be non-empty and, for type 2 blocks, a real period must be
    // chosen; otherwise a translated message is shown and nothing is returned.
    if (TextUtils.isEmpty(this.view.getTitleText()) || TextUtils.isEmpty(this.view.getDescriptionText()) || (this.selectedBlock.getType() == 2 && this.view.getSelectedPeriodId() == -1)) {
      this.view.showMessageDialog(LanguageManager.translate(StringDecoder.decode(-9119803770766242448L)), LanguageManager.translate(StringDecoder.decode(-9119803796536046224L)));
    } else {
      this.view.returnResult();
    } 
  }

  public BlockQuestion buildQuestion() {
    // A new question is marked custom with 1 and gets -1.0 as its selected option; its block
    // reference is set only for type 2 blocks.
    if (this.question == null) {
      BlockQuestion question = new BlockQuestion();
      question.setTitle(this.view.getTitleText());
      question.setDescription(this.view.getDescriptionText());
      question.setCustom(1);
      question.setSelectedOptionId(-1.0D);
      if (this.selectedBlock.getType() == 2)
        question.setBlockReference(((PeriodBlock)this.view.getPeriodSpinner().getSelectedItem()).getId()); 
      return question;
    } 
    // When editing, the question read from the intent is updated in place and returned.
    this.question.setTitle(this.view.getTitleText());
    this.question.setDescription(this.view.getDescriptionText());
    if (this.selectedBlock.getType() == 2) {
      PeriodBlock block = (PeriodBlock)this.view.getPeriodSpinner().getSelectedItem();
      this.question.setBlockReference(block.getId());
    } 
    return this.question;
  }

  public boolean isNewQuestion() {
    return this.isNew;
  }
}
