/*
 * Shows the edit and comment buttons for a period block. Their visibility depends on the module
 * type, the block's edit flag, question count and type, and the user's state. The constructor
 * stores its arguments and then runs initViews, which inflates the layout and sets translated
 * button texts, color, click handlers and visibility, in that order. At click time each button
 * asks the listener whether editing is allowed. If not, it shows a toast. Otherwise it opens a
 * confirmation or input dialog, and a confirmed action goes back to the listener with the block id
 * and its questions.
 */
package app.period.views;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.PeriodBlockViewBinding;

import app.profile.evaluation.QuestionBlockListener;

import app.util.LanguageManager;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

public class PeriodBlockView extends LinearLayout {
    private PeriodBlockViewBinding binding;
    private PeriodBlock block;
    private Context context;
    private boolean forceVisible;
    private QuestionBlockListener listener;
    private int moduleType;
    private boolean readOnly;
    private UserPeriodComplete user;

    public PeriodBlockView(Context context, UserPeriodComplete userPeriodComplete, PeriodBlock periodBlock, int moduleType, boolean forceVisible, boolean readOnly, QuestionBlockListener questionBlockListener) {
        super(context);
        this.context = context;
        this.user = userPeriodComplete;
        this.block = periodBlock;
        this.moduleType = moduleType;
        this.forceVisible = forceVisible;
        this.readOnly = readOnly;
        this.listener = questionBlockListener;
        initViews();
    }

    private void updateButtons() {
        // Edit needs module type 207 and canEdit 1. Because readOnly is tested before
        // forceVisible, readOnly with zero questions hides the button even when forceVisible is
        // true. forceVisible alone shows it with zero questions.
        if (this.moduleType != 207 || this.block.getCanEdit() != 1) {
            this.binding.editButton.setVisibility(View.GONE);
        } else if (this.readOnly) {
            if (this.block.getBlockQuestions().size() > 0) {
                this.binding.editButton.setVisibility(View.VISIBLE);
            } else {
                this.binding.editButton.setVisibility(View.GONE);
            }
        } else if (this.forceVisible) {
            this.binding.editButton.setVisibility(View.VISIBLE);
        } else if (this.block.getBlockQuestions().size() > 0) {
            this.binding.editButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.editButton.setVisibility(View.GONE);
        }
        // Comment needs module type 207 and user state 1 or 3, and is hidden for block type 2; for
        // example, state 2 hides it whatever the block type.
        if (this.moduleType != 207 || (this.user.getState() != 1 && this.user.getState() != 3)) {
            this.binding.commentButton.setVisibility(View.GONE);
        } else if (this.block.getType() != 2) {
            this.binding.commentButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.commentButton.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        // Passing this view as parent with attach true adds the inflated layout as this view's
        // child.
        PeriodBlockViewBinding periodBlockViewBinding = PeriodBlockViewBinding.inflate((LayoutInflater) getContext().getSystemService(strings.StringDecoder.decode(-9119801859505795728L)), this, true);
        this.binding = periodBlockViewBinding;
        periodBlockViewBinding.editButton.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119801928225272464L)));
        this.binding.commentButton.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119801949700108944L)));
        // These steps come after binding is assigned, because each of them reads this.binding.
        applyButtonColor();
        bindClicks();
        updateButtons();
    }

    private void bindClicks() {
        this.binding.editButton.setThrottledClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isEditable is read on every click, not at setup, so a change in the listener's
                // state applies to the next click.
                if (PeriodBlockView.this.listener.isEditable()) {
                    DialogUtils.showTwoButtonsDialog((BaseActivity) PeriodBlockView.this.context, LanguageManager.translate(strings.StringDecoder.decode(-9119801971174945424L)), LanguageManager.translate(strings.StringDecoder.decode(-9119801992649781904L)), LanguageManager.translate(strings.StringDecoder.decode(-9119802087139062416L)), LanguageManager.translate(strings.StringDecoder.decode(-9119802108613898896L)), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // The which argument is not read, so any button that reaches this
                            // listener sends the same block id and question list to
                            // onOptionsLoaded.
                            PeriodBlockView.this.listener.onOptionsLoaded(PeriodBlockView.this.block.getId(), PeriodBlockView.this.block.getBlockQuestions());
                        }
                    });
                } else {
                    Toast.makeText(PeriodBlockView.this.context, LanguageManager.translate(strings.StringDecoder.decode(-9119802138678669968L)), Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.binding.commentButton.setThrottledClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PeriodBlockView.this.listener.isEditable()) {
                    // Only canComment 1 reaches the input or existing-comment dialogs; any other
                    // value falls through to the two-button dialog below.
                    if (PeriodBlockView.this.block.getCanComment() == 1) {
                        // With no comment yet, an input dialog opens with false as its first flag,
                        // whereas PeriodCommentView passes true.
                        if (TextUtils.isEmpty(PeriodBlockView.this.block.getComment())) {
                            DialogUtils.showInputDialog((BaseActivity) PeriodBlockView.this.context, false, PeriodBlockView.this.block.getComment(), LanguageManager.translate(strings.StringDecoder.decode(-9119800893138154128L)), LanguageManager.translate(strings.StringDecoder.decode(-9119800983332467344L)), LanguageManager.translate(strings.StringDecoder.decode(-9119801082116715152L)), PeriodBlockView.this.listener, PeriodBlockView.this.block.getId(), PeriodBlockView.this.block.getBlockQuestions());
                            // Each branch returns, so exactly one dialog opens per click.
                            return;
                        } else {
                            // An existing comment gets a confirmation whose action passes the
                            // current comment, block id and questions to onAnswerAdded.
                            DialogUtils.showTwoButtonsDialog((BaseActivity) PeriodBlockView.this.context, LanguageManager.translate(strings.StringDecoder.decode(-9119801103591551632L)), LanguageManager.translate(strings.StringDecoder.decode(-9119801125066388112L)), LanguageManager.translate(strings.StringDecoder.decode(-9119801215260701328L)), LanguageManager.translate(strings.StringDecoder.decode(-9119801236735537808L)), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    PeriodBlockView.this.listener.onAnswerAdded(PeriodBlockView.this.block.getComment(), PeriodBlockView.this.block.getId(), PeriodBlockView.this.block.getBlockQuestions());
                                }
                            });
                            return;
                        }
                    }
                    // Reached when canComment is not 1; this action also passes the comment
                    // unchecked, so it may be empty or null.
                    DialogUtils.showTwoButtonsDialog((BaseActivity) PeriodBlockView.this.context, LanguageManager.translate(strings.StringDecoder.decode(-9119801266800308880L)), LanguageManager.translate(strings.StringDecoder.decode(-9119801288275145360L)), LanguageManager.translate(strings.StringDecoder.decode(-9119801378469458576L)), LanguageManager.translate(strings.StringDecoder.decode(-9119801399944295056L)), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            PeriodBlockView.this.listener.onAnswerAdded(PeriodBlockView.this.block.getComment(), PeriodBlockView.this.block.getId(), PeriodBlockView.this.block.getBlockQuestions());
                        }
                    });
                    return;
                }
                // When editing is not allowed, only a short toast is shown and the listener is not
                // called.
                Toast.makeText(PeriodBlockView.this.context, LanguageManager.translate(strings.StringDecoder.decode(-9119801430009066128L)), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void applyButtonColor() {
        // Both buttons take the same color resource.
        int color = this.context.getResources().getColor(R.color.evaluations_primary);
        this.binding.editButton.setColorButton(color);
        this.binding.commentButton.setColorButton(color);
    }
}
