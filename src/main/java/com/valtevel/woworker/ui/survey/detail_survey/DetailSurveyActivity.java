/*
 * Shows a survey one question at a time and lets the user step forward and back, submit, or leave.
 * `DetailSurveyPresenterImpl`, built in `onCreate` from the intent, does the work and calls back
 * through `SurveyDetailView`. Those callbacks swap the current `AnswerOption` view into
 * `container`, move the progress bar, set the buttons and title, and report results. Toolbar
 * extras follow a chain: `showToolbarOptions` sets the gallery flag, `updateOptions` counts the
 * open, info and gallery options and invalidates the menu, and `onPrepareOptionsMenu` then shows
 * either one icon per option or a single "more" item that opens a popup. The caller gets back
 * `RESULT_OK`, 158 or `RESULT_CANCELED` depending on how the screen ends.
 */
package com.valtevel.woworker.ui.survey.detail_survey;

import app.base.BaseActivity;

import app.databinding.ActivityActionQuestionDetailBinding;

import app.survey.AnswerOption;

import app.survey2.SurveyDetailView;
import app.survey2.SurveyDetailPresenterContract;

import app.media.ImageLoader;

import app.popup.PopupDialogScreen;
import app.popup.PopupEntry;

import app.popup2.PopupOptionType;

import app.dialogs.DialogUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.dto.response.ResponseSendSurvey;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import static app.util.LanguageManager.translate;
import static strings.StringDecoder.decode;

public class DetailSurveyActivity extends BaseActivity implements SurveyDetailView {

    private ActivityActionQuestionDetailBinding binding;

    private SurveyDetailPresenterContract presenter;
    /**
     * Set only by `showToolbarOptions`. It is read when counting options, building the menu and
     * building the popup.
     */
    private boolean hasGalleryOption;
    private boolean hasInfoOption;
    private boolean hasOpenOption;
    /**
     * Number of toolbar options currently available, from 0 to 3. A value above 1 switches the
     * menu to the single "more" item.
     */
    private int optionCount = 0;
    /**
     * These four menu item references are captured in `onPrepareOptionsMenu` and stay null until
     * the menu has been prepared once.
     */
    private MenuItem linkMenuItem;
    private MenuItem urlMenuItem;
    private MenuItem galleryMenuItem;
    private MenuItem moreMenuItem;
    /**
     * The last view passed to `showAnswerOptions`. Answers, question type and next destination are
     * all read from it.
     */
    private AnswerOption currentView;

    /**
     * `firstButton` moves forward and `secondButton` moves back. Both use throttled listeners set
     * in `onCreate`.
     */
    private void onFirstButtonClick(View view) {
        presenter.showNextQuestion();
    }

    private void onSecondButtonClick(View view) {
        presenter.showPreviousQuestion();
    }

    /**
     * The signature matches the `PopupEntry` callback shape; the extras are not used.
     */
    private void openFirstUrl(ResponseSurvey survey, Bundle extras) {
        openUrl(survey.getDocumentUrl());
    }

    private void openSecondUrl(ResponseSurvey survey, Bundle extras) {
        openUrl(survey.getUrl());
    }

    private void onGalleryOptionSelected(Bundle extras) {
        openImageGallery();
    }

    private void openImageGallery() {
        // The image list goes into the intent as an extra, so its elements must be types an
        // Intent can carry.
        ArrayList images = presenter.getOptionImages();
        Intent galleryIntent = new Intent(getActivity(), FullScreenImageGalleryActivity.class);
        // The keys are decoded at run time. The image list goes in as a `Serializable` extra
        // through the raw `ArrayList` overload.
        galleryIntent.putExtra(decode(-9119948807516861072L), images);
        galleryIntent.putExtra(decode(-9119948854761501328L), 0);
        galleryIntent.putExtra(decode(-9119948910596076176L), decode(-9119948944955814544L));
        galleryIntent.putExtra(decode(-9119948949250781840L), 1);
        startActivity(galleryIntent);
    }

    /**
     * The flags are recomputed on every call; hasGalleryOption is not reset here because it comes
     * from showToolbarOptions.
     */
    private void updateOptions(ResponseSurvey surveyResponse) {
        optionCount = 0;
        hasOpenOption = false;
        hasInfoOption = false;

        // `TextUtils.isEmpty` rejects null before `startsWith` runs. For example, a document URL
        // with the expected prefix plus a gallery gives `optionCount` 2, so only the "more" item
        // is shown.
        if (!TextUtils.isEmpty(surveyResponse.getDocumentUrl())
                && surveyResponse.getDocumentUrl().startsWith(decode(-9119948592768496272L))) {
            optionCount++;
            hasOpenOption = true;
        }

        if (!TextUtils.isEmpty(surveyResponse.getUrl()) && surveyResponse.getUrl().startsWith(decode(-9119948614243332752L))) {
            optionCount++;
            hasInfoOption = true;
        }

        if (hasGalleryOption) {
            optionCount++;
        }

        // Invalidating makes the framework call `onPrepareOptionsMenu` again, which re-applies
        // visibility from the fresh flags.
        invalidateOptionsMenu();
    }

    private void showPopupMenu(View anchor, ResponseSurvey surveyResponse) {

        // Entries are added in a fixed order — open, info, gallery — and only for the flags that
        // are set.
        ArrayList<PopupEntry> entries = new ArrayList<>();

        if (hasOpenOption) {
            PopupOptionType type = PopupOptionType.OPTION_OPEN;

            // Falls back to a translated default label when the survey has no document title.
            String title = TextUtils.isEmpty(surveyResponse.getDocumentTitle()) ?
                    translate(decode(-9119948635718169232L)) : surveyResponse.getDocumentTitle();

            PopupOption option = new PopupOption(
                    type,
                    title,
                    String.valueOf(R.drawable.ic_open),
                    AppUtils.primaryColor,
                    28,
                    decode(-9119948695847711376L)
            );

            // The lambda captures this `surveyResponse`, so a click opens the URL of the survey
            // the popup was built from.
            PopupEntry entry = new PopupEntry(option, type, null, (extras) -> openFirstUrl(surveyResponse, extras));
            entries.add(entry);
        }

        if (hasInfoOption) {
            PopupOptionType type = PopupOptionType.OPTION_INFO;

            String title = translate(decode(-9119948700142678672L));

            PopupOption option = new PopupOption(
                    type,
                    title,
                    String.valueOf(R.drawable.ic_info),
                    AppUtils.primaryColor,
                    25,
                    decode(-9119948743092351632L)
            );

            PopupEntry entry = new PopupEntry(option, type, null, (extras) -> openSecondUrl(surveyResponse, extras));
            entries.add(entry);
        }

        if (hasGalleryOption) {
            PopupOptionType type = PopupOptionType.OPTION_DEFAULT;

            String title = translate(decode(-9119948747387318928L));

            PopupOption option = new PopupOption(
                    type,
                    title,
                    String.valueOf(R.drawable.ic_gallery),
                    AppUtils.primaryColor,
                    24,
                    decode(-9119948803221893776L)
            );

            PopupEntry entry = new PopupEntry(option, type, null, (extras) -> onGalleryOptionSelected(extras));
            entries.add(entry);
        }

        // The popup needs an Activity; getContext() returns the application context
        PopupDialogScreen popup = new PopupDialogScreen(getActivity(), anchor);
        popup.refreshOptions(entries);
    }

    /**
     * Tints the submit text and both navigation buttons with the app's primary colour. It runs
     * once, from `onCreate`.
     */
    private void applyColorTheme() {
        this.binding.submitButton.setTextColor(AppUtils.primaryColor);
        this.binding.firstButton.setColorButton(AppUtils.primaryColor);
        this.binding.secondButton.setColorButton(AppUtils.primaryColor);
    }
    /**
     * Calls `super.onBackPressed` directly. Going through this class's `onBackPressed` would show
     * the confirmation dialog again instead of leaving.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        presenter.hideSurvey();
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private void onSubmitClick(View view) {
        presenter.sendAnswers();
    }

    public void configureActionBar() {
        ActionBar supportActionBar = getSupportActionBar();

        // The back arrow is set up only while the presenter reports the survey as open. Otherwise
        // the action bar keeps its defaults.
        if (supportActionBar != null && presenter.isSurveyOpen()) {
            Drawable backIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.back_new, null);
            if (backIcon != null) {
                backIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                supportActionBar.setHomeAsUpIndicator(backIcon);
            }

            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setQuestionCount(int count) {
        // The question count becomes the bar's maximum, so `setProgressValue` can pass a question
        // index directly; for example, max 10 with index 3 fills 30%.
        binding.progressBar.setMax(count);
    }

    @Override
    public void showEndMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAnswerOptions(AnswerOption view) {
        // Clears the container first, so only one answer view is shown at a time. The view is also
        // kept for later reads.
        currentView = view;
        binding.container.removeAllViews();
        binding.container.addView(view.getView());
    }

    @Override
    public void setToolbarTitle(Spanned title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void clearAnswers() {
        binding.container.removeAllViews();
    }

    @Override
    public void setProgressValue(int index) {
        binding.progressBar.setProgress(index);
    }

    @Override
    public void showProgressMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    public void openUrl(String url) {
        // The action string is decoded at run time, and the intent is wrapped in a chooser with a
        // translated title.
        Intent browserIntent = new Intent(decode(-9119949030855160464L), Uri.parse(url));
        Intent wrappedIntent = Intent.createChooser(browserIntent, translate(decode(-9119949146819277456L)));

        // The resolve check uses the unwrapped intent. When no app can handle the URL, nothing is
        // started and no message is shown.
        if (browserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(wrappedIntent);
        }
    }

    @Override
    public void showSurveyCompleted() {
        // `INVISIBLE` hides the buttons but keeps their space in the layout, unlike `GONE`.
        binding.firstButton.setVisibility(View.INVISIBLE);
        binding.secondButton.setVisibility(View.INVISIBLE);

        ImageView imageView = new ImageView(this);
        // The check mark is centred horizontally with a 100-pixel top margin; `setMargins` takes
        // raw pixels.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) imageView.getLayoutParams()).setMargins(0, 100, 0, 0);
        ((LinearLayout.LayoutParams) imageView.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;

        if (getContext() != null) {
            // The drawable is loaded through `ImageLoader` at 150×150 and tinted with the success
            // green.
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_checked_filled, null);
            ImageLoader.with(getContext().getApplicationContext())
                    .load(drawable)
                    .override(150, 150)
                    .into(imageView);

            imageView.setColorFilter(getResources().getColor(R.color.greenSuccess));
        }

        TextView textView = new TextView(this);
        textView.setText(translate(decode(-9119948425264771728L)));
        textView.setTextSize(18.0F);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.greenSuccess));
        // Full width and a fixed height of 100 pixels, below the image.
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));

        binding.container.addView(imageView);
        binding.container.addView(textView);

        ((LinearLayout.LayoutParams) this.binding.container.getLayoutParams()).gravity = Gravity.CENTER;
    }

    @Override
    public void setFirstButtonVisibility(int visibility) {
        binding.firstButton.setVisibility(visibility);
    }

    @Override
    public void showToolbarOptions(ResponseSurvey response, boolean hasImages) {
        // The flag must be set before `updateOptions`, because that method counts it but does not
        // reset it.
        hasGalleryOption = hasImages;
        updateOptions(response);
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void setSubmitButtonVisibility(int visibility) {
        binding.submitButton.setVisibility(visibility);
    }

    @Override
    public void onSurveySubmitted(ResponseSendSurvey response) {
        Intent resultIntent = new Intent();
        // The response text always goes into the result. Empty or null text gives `RESULT_OK`; any
        // other text gives result code 158, so the caller can tell the two apart.
        resultIntent.putExtra(decode(-9119948562703725200L), response.getResponse());

        if (TextUtils.isEmpty(response.getResponse())) {
            setResult(RESULT_OK, resultIntent);
        } else {
            setResult(158, resultIntent);
        }

        finish();
    }

    @Override
    public void showInfoDialog(String title, String text) {
        DialogUtils.showMessageAlert(this, title, text);
    }

    @Override
    public String getQuestionType() {
        // A decoded default is returned while no answer view has been shown yet.
        String questionType = decode(-9119948481099346576L);

        if (currentView != null) {
            questionType = currentView.getQuestionType();
        }

        return questionType;
    }

    @Override
    public void scrollToTop() {
        // The counter view scrolls to the top.
        binding.counterView.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void onBackPressed() {
        // With answers given, leaving needs confirmation, and the exit continues in
        // `onExitConfirmed`. With no answers and the survey open, the screen closes as cancelled.
        // In any other case the back press is ignored.
        if (presenter.isAnswered()) {
            DialogUtils.showOneButtonDialog(
                this,
                translate(decode(-9119949202653852304L)),
                translate(decode(-9119949237013590672L)),
                translate(decode(-9119949331502871184L)),
                (dialog, which) -> onExitConfirmed(dialog, which)
            );
        }
        else if (presenter.isSurveyOpen()) {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityActionQuestionDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        // The presenter must exist before `configureActionBar`, which asks it whether the survey
        // is open. The binding and toolbar must already be set up before this line.
        presenter = new DetailSurveyPresenterImpl(this, getIntent());

        // `SRC_IN` recolours the bar's progress drawable with the primary colour.
        binding.progressBar.getProgressDrawable().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_IN);

        configureActionBar();
        applyColorTheme();

        binding.submitButton.setOnClickListener(this::onSubmitClick);

        binding.firstButton.setThrottledClickListener(this::onFirstButtonClick);
        binding.secondButton.setThrottledClickListener(this::onSecondButtonClick);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated here, but which items show is decided in `onPrepareOptionsMenu`.
        getMenuInflater().inflate(R.menu.global_action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }

        // Compares against the items captured in `onPrepareOptionsMenu`. The single link icon
        // opens the iteration document URL from the presenter's survey.
        if (item.getItemId() == this.linkMenuItem.getItemId()) {
            openUrl(presenter.getSurvey().getIterationDocumentUrl());
        }
        else if (item.getItemId() == this.urlMenuItem.getItemId()) {
            openUrl(presenter.getSurvey().getUrl());
        }
        else if (item.getItemId() == this.galleryMenuItem.getItemId()) {
            openImageGallery();
        }
        else if (item.getItemId() == this.moreMenuItem.getItemId()) {
            // The popup is anchored to the view of the "more" action.
            View moreView = getActivity().findViewById(R.id.action_bar_more_opt);
            showPopupMenu(moreView, presenter.getSurvey());
        }

        // `super` is called for every item other than home, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);

        this.linkMenuItem = menu.findItem(R.id.action_bar_survey_opt);
        this.linkMenuItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        this.urlMenuItem = menu.findItem(R.id.action_bar_survey_doc);
        this.urlMenuItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        this.galleryMenuItem = menu.findItem(R.id.action_bar_survey_gallery);
        this.galleryMenuItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        this.moreMenuItem = menu.findItem(R.id.action_bar_more_opt);
        this.moreMenuItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        // All four items are hidden first, then revealed. With more than one option only "more"
        // shows. Otherwise each icon follows its flag; for example, gallery alone gives
        // `optionCount` 1 and shows just the gallery icon.
        this.linkMenuItem.setVisible(false);
        this.urlMenuItem.setVisible(false);
        this.galleryMenuItem.setVisible(false);
        this.moreMenuItem.setVisible(false);

        if (optionCount > 1) {
            this.moreMenuItem.setVisible(true);
        } else {
            this.linkMenuItem.setVisible(hasOpenOption);
            this.urlMenuItem.setVisible(hasInfoOption);
            this.galleryMenuItem.setVisible(hasGalleryOption);
        }

        return result;
    }

    @Override
    public ArrayList getAnswers() {
        // Returns an empty list when no answer view has been shown.
        ArrayList answers = new ArrayList();

        if (currentView != null) {
            answers = currentView.getAnswers();
        }

        return answers;
    }

    @Override
    public DetailSurveyActivity getActivity() {
        return this;
    }

    @Override
    public void showButtons(String firstButtonText, boolean firstButtonVisible, boolean secondButtonVisible, boolean submitButtonVisible) {
        binding.firstButton.setText(firstButtonText);
        if (firstButtonVisible) {
            binding.firstButton.setVisibility(View.VISIBLE);
        } else {
            binding.firstButton.setVisibility(View.INVISIBLE);
        }
        // The second button always gets the same translated label. Hidden buttons use `INVISIBLE`,
        // so the row keeps its layout.
        binding.secondButton.setText(translate(decode(-9119948485394313872L)));
        if (secondButtonVisible) {
            binding.secondButton.setVisibility(View.VISIBLE);
        } else {
            binding.secondButton.setVisibility(View.INVISIBLE);
        }
        if (submitButtonVisible) {
            binding.submitButton.setVisibility(View.VISIBLE);
        } else {
            binding.submitButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public String getNextDestination() {
        // Delegates to the current answer view.
        return currentView.getNextDestination();
    }
}
