/*
 * Methods the question screen offers its presenter: filling and reading the title, description and
 * period spinner, showing dialogs and progress, and handing the finished question back through
 * returnResult.
 */
package com.valtevel.woworker.ui.profile.evaluations.add_question;

import android.widget.Spinner;

import app.view.BaseView;

import com.valtevel.woworker.beans.BlockQuestion;

interface AddQuestionView extends BaseView {
  void showSubtitle(String subtitle);
  
  void showContent();
  
  Spinner getPeriodSpinner();
  
  void showQuestion(BlockQuestion question);
  
  void setSelectedPeriod(int position);
  
  String getTitleText();
  
  String getDescriptionText();
  
  void returnResult();
  
  int getSelectedPeriodId();

    void showProgressMessage(String message);

    void showMessageDialog(String title, String message);
}
