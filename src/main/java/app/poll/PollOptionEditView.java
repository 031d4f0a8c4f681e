/*
 * An editable row for one poll option while a poll is being composed: a numbered title, a text
 * input, a button that empties the input, and an optional check icon that marks the option as
 * correct. The constructor stores its arguments and runs init, so holder exists before any public
 * method is called. Each text change calls the presenter's cleanOptions and shows the clear button
 * only while text is present. getOption turns the row back into a PollOptions, numbered by its
 * place among the parent's children, with the checked state as the correct flag.
 */
package app.poll;

import com.valtevel.woworker.R;
import app.databinding.PollOptionEditBinding;

import strings.StringDecoder;

import app.util.LanguageManager;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.beans.PollOptions;
import com.valtevel.woworker.utils.AppUtils;

import polls.BasePresenter;

public class PollOptionEditView extends LinearLayout {

    OptionHolder holder;
    BasePresenter textListener;
    private int position;
    private OnClickListener clickListener;
    /**
     * Reported by getOption as 1 or 0; only setChecked changes it.
     */
    private boolean checked = false;

    /**
     * Keeps the bound child views so the rest of the class reaches them without holding the
     * binding.
     */
    public static class OptionHolder {

        private final TextView titleView;
        private final EditText input;
        private final Button removeButton;
        private final ImageView checkIcon;

        public OptionHolder(PollOptionEditBinding view) {
            this.titleView = view.title;
            this.input = view.input;
            this.removeButton = view.removeButton;
            this.checkIcon = view.checkIcon;
        }
    }

    /**
     * position only sets the initial title; a null clickListener hides the check icon and leaves
     * it without a handler.
     */
    public PollOptionEditView(Context context, int position, BasePresenter textListener, OnClickListener clickListener) {
        super(context);
        this.position = position;
        this.textListener = textListener;
        this.clickListener = clickListener;
        init();
    }

    /**
     * Marks this row checked, then passes the row itself to the click listener as the clicked
     * view.
     */
    private void select() {
        setChecked(true);
        clickListener.onClick(PollOptionEditView.this);
    }

    private void init() {
        // The service name is decoded at runtime and the result is cast to LayoutInflater;
        // inflating with attach set to true makes the layout this view's own children.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120131180418183824L));
        PollOptionEditBinding view = PollOptionEditBinding.inflate(inflater, this, true);
        holder = new OptionHolder(view);

        holder.removeButton.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        // The button shown while text exists only clears the input and restores the hint; it does
        // not remove the row.
        holder.removeButton.setOnClickListener(this::onEditClicked);

        holder.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, before the clear button's visibility is updated; an input
                // that becomes empty hides the button again.
                textListener.cleanOptions();
                if (s.length() != 0)
                    holder.removeButton.setVisibility(VISIBLE);
                else
                    holder.removeButton.setVisibility(GONE);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AppUtils.tintEditText(holder.input);

        // Without a click listener the icon gets no handler, so select, which calls the listener,
        // is reachable only when a listener exists.
        if (clickListener == null) {
            holder.checkIcon.setVisibility(GONE);
        } else {
            holder.checkIcon.setVisibility(VISIBLE);
            holder.checkIcon.setOnClickListener(this::onRemoveClicked);
        }

        setTitle(position);

    }

    private void onEditClicked(View view) {
        resetInput();
    }

    private void onRemoveClicked(View view) {
        select();
    }

    /**
     * Replaces the text with a decoded value and rebuilds the hint from a decoded prefix, a
     * translated label and a decoded suffix.
     */
    public void resetInput() {
        holder.input.setText(StringDecoder.decode(-9120131249137660560L));
        holder.input.setHint(StringDecoder.decode(-9120131253432627856L).concat(LanguageManager.translate(StringDecoder.decode(-9120131262022562448L))).concat(StringDecoder.decode(-9120131304972235408L)));
    }

    /**
     * Returns null for an empty input, so callers must skip nulls. The id is the one-based index
     * among the parent's children: a row that is the third child gets "3". The view must be
     * attached to a ViewGroup parent.
     */
    public PollOptions getOption() {
        PollOptions option = null;
        if (!TextUtils.isEmpty(holder.input.getText().toString())) {
            ViewGroup parent = (ViewGroup) getParent();
            int pos = parent.indexOfChild(this) +1;
            option = new PollOptions(String.valueOf(pos), holder.input.getText().toString(), checked ? 1 : 0);
        }
        return option;
    }

    public EditText getEditText() {
        return holder.input;
    }

    public String getText() {
        return holder.input.getText().toString();
    }

    /**
     * Focus is requested on the row, not directly on the input.
     */
    public void requestInputFocus() {
        requestFocus();
    }

    public void showRemoveButton() {
        holder.removeButton.setVisibility(VISIBLE);
    }

    /**
     * Only swaps the icon between the checked and unchecked drawables; unlike select it does not
     * call the click listener.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            holder.checkIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_poll_checked, null));
        } else {
            holder.checkIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_poll_unchecked, null));
        }
    }

    /**
     * A null option leaves the row unchanged; empty text only sets the hint and keeps any existing
     * input, and the correct flag is applied either way.
     */
    public void setOption(PollOptions option) {
        if (option != null) {
            if (TextUtils.isEmpty(option.getText()))
                holder.input.setHint(StringDecoder.decode(-9120131352216875664L).concat(LanguageManager.translate(StringDecoder.decode(-9120131360806810256L))).concat(StringDecoder.decode(-9120131403756483216L)));
            else
                holder.input.setText(option.getText());
            setChecked(option.isCorrect());
        }
    }

    /**
     * Translated label plus decoded separator plus the number, so position 2 ends in "2"; the
     * title is not renumbered when rows move, while getOption's id follows the current index.
     */
    public void setTitle(int position) {
        holder.titleView.setText(LanguageManager.translate(StringDecoder.decode(-9120131313562170000L)).concat(StringDecoder.decode(-9120131343626941072L)) + position);
    }

}
