/*
 * Binds one process record into a list row: a two-part category line, an optional one-image
 * gallery, an HTML title with description, a progress bar, a status line and an action button.
 * Both bind entry points run the same private steps in the same order, driven by an integer state.
 * State 0 shows progress and an optional finish date, 1 shows the in-progress text and the action
 * button, and any other value shows the completion date when one exists. bind derives the state
 * from the completed date and never shows the button, while bindWithListener takes the state from
 * the caller and routes button clicks to its listener.
 */
package app.ui.adapter;

import com.valtevel.woworker.R;
import app.databinding.ProcessItemBinding;

import strings.StringDecoder;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.HtmlTagHandler;
import app.util.LanguageManager;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ProcessViewHolder extends RecyclerView.ViewHolder {

    private final ProcessItemBinding binding;

    public ProcessViewHolder(ProcessItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * This is the display-only path: margins are reset to zero, the title uses a resource colour
     * at 1.2 times size, and the gallery is not scrollable.
     */
    public void bind(com.valtevel.woworker.beans.Process process) {
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.getRoot()
                .getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);

        bindCategory(process, false);
        bindImage(process.getImage(), false);
        bindTitle(process.getName(), process.getDescription(),
                ContextCompat.getColor(binding.getRoot().getContext(), R.color.comment_entry_stroke), 1.2F);

        // state 2 marks a completed process
        final int state = TextUtils.isEmpty(process.getCompletedDate()) ? 0 : 2;
        bindProgress(process.getPercent(), state);
        bindStatus(process, state);
        // A null listener is fine here because state is only 0 or 2, so setActionButton hides the
        // button and clears its listener.
        setActionButton(state, null);
    }

    /**
     * The state comes from the caller, and only a state of 1 shows the action button. A click tags
     * the button with this process before passing it to clickListener. The title uses the shared
     * primary colour at normal size.
     */
    public void bindWithListener(final com.valtevel.woworker.beans.Process process, int state,
                                 final View.OnClickListener clickListener, final boolean scrollText) {
        bindCategory(process, scrollText);
        bindImage(process.getImage(), true);
        bindTitle(process.getName(), process.getDescription(),
                com.valtevel.woworker.utils.AppUtils.primaryColor, 1.0F);
        bindProgress(process.getPercent(), state);
        bindStatus(process, state);
        setActionButton(state, view -> onItemClick(process, clickListener, view));
    }

    private static void onItemClick(com.valtevel.woworker.beans.Process process,
                                    View.OnClickListener listener, View view) {
        // The tag lets one shared listener find, through view.getTag(), which process the clicked
        // button belongs to.
        view.setTag(process);
        listener.onClick(view);
    }

    /**
     * Any state other than 1 hides the button and drops its listener, so a recycled row cannot
     * fire a click for a process it no longer shows.
     */
    private void setActionButton(int state, View.OnClickListener listener) {
        if (state == 1) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setColorButton(com.valtevel.woworker.utils.AppUtils.primaryColor);

            final String text = LanguageManager.translate(StringDecoder.decode(-9119836528481809040L));
            binding.actionButton.setText(text);
            binding.actionButton.setThrottledClickListener(listener);
        } else {
            binding.actionButton.setVisibility(View.GONE);
            binding.actionButton.setThrottledClickListener(null);
        }
    }

    private void bindCategory(final com.valtevel.woworker.beans.Process process, boolean scrollText) {
        // Category and subcategory are joined by a decoded string. Only the category part, from 0
        // to its length, gets the stroke colour, so the subcategory keeps the view's own colour.
        SpannableString spannableString = new SpannableString(process.getCategoryType() + StringDecoder.decode(-9119836897848996496L) + process.getSubcategoryType());
        spannableString.setSpan(new ForegroundColorSpan(binding.getRoot().getContext().getResources().getColor(R.color.comment_entry_stroke)), 0, process.getCategoryType().length(), 0);

        binding.categoryText.setStyledText(spannableString, StringDecoder.decode(-9119836915028865680L), 1);
    }

    /**
     * A non-empty image is wrapped in a one-item list for the gallery. An empty or null image
     * hides the gallery.
     */
    private void bindImage(final String image, boolean scrollImages) {
        if (TextUtils.isEmpty(image)) {
            binding.imageGallery.setVisibility(View.GONE);
        } else {
            binding.imageGallery.setVisibility(View.VISIBLE);
            final ArrayList<String> list = new ArrayList<>();
            list.add(image);
            binding.imageGallery.setMedia(list, scrollImages);
        }
    }

    /**
     * The bar is shown only in state 0 and hidden in every other state.
     */
    private void bindProgress(double percent, int state) {
        if (state == 0) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setMax(100);
            // Percent is read as a fraction: 0.5 gives progress 50 of the max 100, and the int
            // cast drops any part of a point. Layer 1 of the progress drawable, a LayerDrawable,
            // is the layer that gets tinted.
            binding.progressBar.setProgress((int) (percent * 100.0));

            ((LayerDrawable) binding.progressBar.getProgressDrawable())
                    .getDrawable(1)
                    .setColorFilter(binding.progressBar.getContext().getResources().getColor(R.color.important_badge_background), PorterDuff.Mode.SRC_IN);
        } else {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * processGroupProcess is the relative size of the title span, so 1.2 makes the title 20%
     * larger than the description. Title and description are parsed together as HTML with
     * HtmlTagHandler, joined by a decoded string only when the description is non-empty.
     */
    private void bindTitle(final String title, final String description,
                           int titleColor, float processGroupProcess) {
        String text = title;
        if (!TextUtils.isEmpty(description)) {
            text = title + StringDecoder.decode(-9119836850604356240L) + description;
        }

        final Spanned delivery = Html.fromHtml(text, null, new HtmlTagHandler());
        SpannableString spannableString = new SpannableString(delivery);
        // The spans use the parsed title length, kept within the text, as their end. That assumes
        // HTML parsing leaves the title at the start of the text.
        final int titleEnd = Math.min(Html.fromHtml(title, null, new HtmlTagHandler()).length(),
                spannableString.length());
        spannableString.setSpan(new ForegroundColorSpan(titleColor), 0, titleEnd, 0);
        spannableString.setSpan(new RelativeSizeSpan(processGroupProcess), 0, titleEnd, 0);

        binding.titleText.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Each branch sets visibility before filling text. A path that hides the view leaves its old
     * text and style in place until the next visible bind. bindWithListener can pass state 2 with
     * no completed date, and that hides the line.
     */
    private void bindStatus(com.valtevel.woworker.beans.Process process, int state) {
        if (state == 0) {
            if (!TextUtils.isEmpty(process.getFinishDate())) {
                binding.statusText.setVisibility(View.VISIBLE);
                bindFinishedStatus(process);
            } else {
                binding.statusText.setVisibility(View.GONE);
            }
        } else if (state == 1) {
            binding.statusText.setVisibility(View.VISIBLE);
            bindInProgressStatus(process);
        } else if (!TextUtils.isEmpty(process.getCompletedDate())) {
            binding.statusText.setVisibility(View.VISIBLE);
            bindCompletedStatus(process);
        } else {
            binding.statusText.setVisibility(View.GONE);
        }
    }

    private void bindCompletedStatus(com.valtevel.woworker.beans.Process process) {
        String prefix = LanguageManager.translate(StringDecoder.decode(-9119836554251612816L));
        // Prefix, decoded joiner and the date formatted with a decoded pattern are upper-cased as
        // one string, unlike the other two status styles.
        final String status = (prefix + StringDecoder.decode(-9119836605791220368L) + DateUtils.formatDate(process.getCompletedDate(), StringDecoder.decode(-9119836614381154960L))).toUpperCase();

        // The completed badge is centred and given a 30dp minimum height. The other
        // two status styles reset both values, so a recycled view does not keep the badge layout.
        binding.statusText.setGravity(Gravity.CENTER);
        binding.statusText.setMinHeight(AppUtils.dpToPx(30));
        binding.statusText.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.category_counter_selected));
        binding.statusText.setText(status);
        // The style is applied on top of the current typeface. The other two styles pass NORMAL so
        // that this bold does not carry over to a reused view.
        binding.statusText.setTypeface(binding.statusText.getTypeface(), Typeface.BOLD);
        binding.statusText.getBackground()
                .setColorFilter(binding.getRoot().getContext().getResources().getColor(R.color.important_badge_background), PorterDuff.Mode.SRC_ATOP);
    }

    private void bindInProgressStatus(com.valtevel.woworker.beans.Process process) {
        // The duration sits between two translated pieces with decoded joiners, and getDuration is
        // concatenated as-is.
        final String status = LanguageManager.translate(StringDecoder.decode(-9119836661625795216L)) +
                StringDecoder.decode(-9119836700280500880L) + process.getDuration()
                + StringDecoder.decode(-9119836713165402768L) + LanguageManager.translate(StringDecoder.decode(-9119836721755337360L));

        binding.statusText.setGravity(Gravity.NO_GRAVITY);
        binding.statusText.setMinHeight(0);
        binding.statusText.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.comment_italic_text));
        binding.statusText.setText(status);
        binding.statusText.setTypeface(binding.statusText.getTypeface(), Typeface.NORMAL);
        binding.statusText.getBackground()
                .setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
    }

    private void bindFinishedStatus(com.valtevel.woworker.beans.Process process) {
        String prefix = LanguageManager.translate(StringDecoder.decode(-9119836760410043024L));
        final String status = prefix + StringDecoder.decode(-9119836794769781392L)
                + DateUtils.formatDate(process.getFinishDate(), StringDecoder.decode(-9119836803359715984L));
        binding.statusText.setGravity(Gravity.NO_GRAVITY);
        binding.statusText.setMinHeight(0);
        binding.statusText.setText(status);
        binding.statusText.setTypeface(binding.statusText.getTypeface(), Typeface.NORMAL);

        // The default is the italic-text colour. A finish date that is due soon or already past
        // switches the text to the footer-link colour.
        int color = binding.getRoot().getContext().getResources().getColor(R.color.comment_italic_text);
        if (DateUtils.isDueSoon(process.getFinishDate()) || DateUtils.isBeforeNow(process.getFinishDate())) {
            color = binding.getRoot().getContext().getResources().getColor(R.color.settings_footer_link);
        }

        binding.statusText.setTextColor(color);
        // The background tint matches the in-progress style, so only the completed badge uses a
        // different background colour.
        binding.statusText.getBackground().setColorFilter(ContextCompat.getColor(binding.statusText.getContext(), R.color.category_counter_selected),
                PorterDuff.Mode.SRC_ATOP);
    }

}
