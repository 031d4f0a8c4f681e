/*
 * Shows an expense as a timeline row with two toggle buttons and a row of action buttons chosen by
 * the expense's action strings. Each bind rebuilds the four action buttons, scans the actions to
 * set the start and end flags, recolours and re-wires the toggles, then refills the container in
 * action order and sets the footer. Clicks go to the ActionListener field, which is read at click
 * time, so a listener set after bind still gets them; with no listener a click does nothing.
 */
package app.ui.timeline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ExpenseItemBinding;

import app.util.LanguageManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import java.util.ArrayList;
import java.util.HashMap;

import strings.StringDecoder;

public class ExpenseViewHolder extends RecyclerView.ViewHolder {

    private final ExpenseItemBinding binding;
    /**
     * Action string to button view, rebuilt by createButtons on every bind.
     */
    private HashMap buttonsByAction;
    /**
     * Set by the adapter after bind; may be null, which each click handler checks.
     */
    private TimelineAdapter.ActionListener actionListener;

    /**
     * Decoded once when the class is loaded.
     */
    private static final String firstKey = StringDecoder.decode(-9120346220840759952L);
    public static final String extraKey = StringDecoder.decode(-9120346229430694544L);
    private static final String secondKey = StringDecoder.decode(-9120346238020629136L);
    private static final String thirdKey = StringDecoder.decode(-9120346246610563728L);
    private static final String fourthKey = StringDecoder.decode(-9120346255200498320L);
    private static final String fifthKey = StringDecoder.decode(-9120346263790432912L);
    public static final String sixthKey = StringDecoder.decode(-9120346272380367504L);

    public ExpenseViewHolder(ExpenseItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Expense expense) {
        // Builds new views each time, so the views added below never carry a parent from an
        // earlier bind.
        createButtons();

        // Determinar los estados de los botones
        boolean start = false;
        boolean end = false;

        // Crear una lista con los botones en orden
        ArrayList buttons = new ArrayList();
        // Two decoded actions only set the toggle flags; every other action is looked up in
        // buttonsByAction, and one with no button there adds null, skipped later. Example: the
        // action equal to the first decoded constant here, a mapped action and an unmapped one
        // give start=true, end=false and buttons [mapped button, null].
        for (String action : expense.getActions()) {
            if (StringDecoder.decode(-9120345804228932240L).equals(action)) {
                start = true;
            } else if (StringDecoder.decode(-9120345812818866832L).equals(action)) {
                end = true;
            } else {
                buttons.add((View) buttonsByAction.get(action));
            }
        }

        // Actualizar los botones
        updateFirstToggle(start);
        updateSecondToggle(end);
        // Both toggles are shown when either flag is set and both hidden when neither is; in the
        // example above the end toggle is visible but grey and gets a null listener.
        updateVisibility(start, end);

        // Reemplazar los botones en el contenedor
        binding.buttonContainer.removeAllViews();
        for (View button : (ArrayList<View>) buttons) {
            if (button != null) {
                // An action listed twice maps to the same view; the second addView throws
                // IllegalStateException because that view already has a parent, and the catch
                // skips the copy.
                try {
                    binding.buttonContainer.addView(button);
                } catch (IllegalStateException e) {}
            }
        }

        // Footer colour and translated text are the same on every bind, whatever the expense
        // holds.
        binding.footerText.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.app_green));
        binding.footerText.setText(LanguageManager.translate(StringDecoder.decode(-9120345821408801424L)));
    }

    public void setActionListener(TimelineAdapter.ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Wired by updateFirstToggle only when the start flag is set; forwards a fixed decoded action
     * string.
     */
    private void onToggleStartClick(View view) {
        if (actionListener != null) {
            actionListener.onToggleStart(StringDecoder.decode(-9120346212250825360L));
        }
    }

    private void onToggleEndClick(View view) {
        if (actionListener != null) {
            actionListener.onToggleEnd(StringDecoder.decode(-9120346203660890768L));
        }
    }

    private void onFirstButtonClick(View view) {
        if (actionListener != null) {
            actionListener.onFirstButton(StringDecoder.decode(-9120346195070956176L));
        }
    }

    private void onSecondButtonClick(View view) {
        if (actionListener != null) {
            actionListener.onSecondButton(StringDecoder.decode(-9120346186481021584L));
        }
    }

    /**
     * Unlike the other handlers, the third button's callback passes no action string.
     */
    private void onThirdButtonClick(View view) {
        if (actionListener != null) {
            actionListener.onThirdButton();
        }
    }

    private void onFourthButtonClick(View view) {
        if (actionListener != null) {
            actionListener.onFourthButton(StringDecoder.decode(-9120346177891086992L));
        }
    }

    /**
     * Keys are decoded action strings; bind looks each expense action up here, so an action that
     * is none of these four shows no button.
     */
    private void createButtons() {
        buttonsByAction = new HashMap();
        buttonsByAction.put(StringDecoder.decode(-9120345769869193872L), createFirstButton());
        buttonsByAction.put(StringDecoder.decode(-9120345778459128464L), createSecondButton());
        buttonsByAction.put(StringDecoder.decode(-9120345787049063056L), createThirdButton());
        buttonsByAction.put(StringDecoder.decode(-9120345795638997648L), createFourthButton());
    }


    /**
     * All four creators share one pattern: a new ButtonView in the row's context, a translated
     * decoded label, app_green colour, wrap-content LinearLayout params and a throttled click
     * listener for its own handler.
     */
    private ButtonView createFirstButton() {
        ButtonView buttonView = new ButtonView(binding.getRoot().getContext());
        buttonView.setText(LanguageManager.translate(StringDecoder.decode(-9120345958847754896L)));
        buttonView.setColorButton(binding.getRoot().getContext().getResources().getColor(R.color.app_green));
        buttonView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonView.setThrottledClickListener(this::onFirstButtonClick);
        return buttonView;
    }

    private ButtonView createSecondButton() {
        ButtonView buttonView = new ButtonView(binding.getRoot().getContext());
        buttonView.setText(LanguageManager.translate(StringDecoder.decode(-9120346057632002704L)));
        buttonView.setColorButton(binding.getRoot().getContext().getResources().getColor(R.color.app_green));
        buttonView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonView.setThrottledClickListener(this::onSecondButtonClick);
        return buttonView;
    }

    private ButtonView createThirdButton() {
        ButtonView buttonView = new ButtonView(binding.getRoot().getContext());
        buttonView.setText(LanguageManager.translate(StringDecoder.decode(-9120346134941414032L)));
        buttonView.setColorButton(binding.getRoot().getContext().getResources().getColor(R.color.app_green));
        buttonView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonView.setThrottledClickListener(this::onThirdButtonClick);
        return buttonView;
    }

    private ButtonView createFourthButton() {
        ButtonView buttonView = new ButtonView(binding.getRoot().getContext());
        buttonView.setText(LanguageManager.translate(StringDecoder.decode(-9120346156416250512L)));
        buttonView.setColorButton(binding.getRoot().getContext().getResources().getColor(R.color.app_green));
        buttonView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonView.setThrottledClickListener(this::onFourthButtonClick);
        return buttonView;
    }

    /**
     * Started: app_green and a listener calling onToggleStartClick; not started: silver_tree and a
     * null listener. The label is set again on each call.
     */
    private void updateFirstToggle(boolean isStarted) {
        binding.toggleStartButton.setText(LanguageManager.translate(StringDecoder.decode(-9120345894423245456L)));
        int buttonColor = isStarted ?
                binding.getRoot().getContext().getResources().getColor(R.color.app_green) :
                binding.getRoot().getContext().getResources().getColor(R.color.silver_tree);
        View.OnClickListener listener = isStarted ? v -> onToggleStartClick(v) : null;

        binding.toggleStartButton.setColorButton(buttonColor);
        binding.toggleStartButton.setThrottledClickListener(listener);
    }

    /**
     * Same scheme as the start toggle, but the active colour is guyabano.
     */
    private void updateSecondToggle(boolean isActive) {
        binding.toggleEndButton.setText(LanguageManager.translate(StringDecoder.decode(-9120345928782983824L)));
        int buttonColor = isActive ?
                binding.getRoot().getContext().getResources().getColor(R.color.guyabano) :
                binding.getRoot().getContext().getResources().getColor(R.color.silver_tree);
        View.OnClickListener listener = isActive ? v -> onToggleEndClick(v) : null;

        binding.toggleEndButton.setColorButton(buttonColor);
        binding.toggleEndButton.setThrottledClickListener(listener);
    }

    private void updateVisibility(boolean start, boolean end) {
        if (!start && !end) {
            binding.toggleStartButton.setVisibility(View.GONE);
            binding.toggleEndButton.setVisibility(View.GONE);
        } else {
            binding.toggleStartButton.setVisibility(View.VISIBLE);
            binding.toggleEndButton.setVisibility(View.VISIBLE);
        }
    }


}
