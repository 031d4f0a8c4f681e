/*
 * Hosts the survey detail screen and carries out the presenter's requests through
 * SurveyDetailView. onCreateView inflates the layout, sets a vertical LinearLayoutManager and
 * creates a SurveyPresenter with the fragment's arguments. From then on the presenter drives the
 * screen through these callbacks: installing the adapter, pushing items, showing dialogs and
 * progress, opening URLs and reporting errors. showSurvey launches the detail activity, and
 * handleResult turns its result code into the host activity's result before finishing it. The
 * lifecycle hooks forward pause and release to the media-aware recycler view.
 */
package app.survey3;

import com.valtevel.woworker.R;
import androidx.activity.result.ActivityResult;
import app.autoplay.AutoplayStatus;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.databinding.FragmentSurveyBinding;

import strings.StringDecoder;

import app.util.LanguageManager;
import app.util.AppLogger;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.popup.PopupDialogScreen;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.survey.detail_survey.DetailSurveyActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class SurveyFragment extends BaseFragment
        implements SurveyDetailView {

    private static final String logTag = StringDecoder.decode(-9119942618468987536L);

    /**
     * Assigned in onCreateView; every method that touches the recycler view depends on it.
     */
    private FragmentSurveyBinding binding;

    /**
     * Created in onCreateView from the arguments bundle. Dialog callbacks and result handling all
     * go through it.
     */
    private SurveyPresenter presenter;

    /**
     * Builds the result sent to the caller. It always carries the presenter's status label. The
     * name defaults to the survey's end message and is replaced by the returned extra only when
     * the result code is 158 and result data is present.
     */
    private Intent buildResultIntent(ActivityResult pActivityResult) {
        final Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(-9119941428763046544L), presenter.getStatusLabel());
        String name = presenter.getEndMessage();
        final Intent resultData = pActivityResult.getData();
        if (resultData != null && pActivityResult.getResultCode() == 158) {
            name = resultData.getStringExtra(StringDecoder.decode(-9119941471712719504L));
        }
        intent.putExtra(StringDecoder.decode(-9119941501777490576L), name);
        return intent;
    }

    /**
     * Packs the survey id, search flag, group id and search type into the arguments bundle, which
     * onCreateView hands whole to the presenter.
     */
    public static SurveyFragment newInstance(String pSurveyId,
                                              boolean pIsSearch,
                                              String pGroupId,
                                              String pSearchType) {
        final SurveyFragment fragment = new SurveyFragment();

        final Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-9119941016446186128L), pSurveyId);
        args.putBoolean(StringDecoder.decode(-9119941059395859088L), pIsSearch);
        args.putString(StringDecoder.decode(-9119941115230433936L), pGroupId);
        args.putString(StringDecoder.decode(-9119941162475074192L), pSearchType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Maps the detail activity's outcome onto the host's result. RESULT_OK becomes 105 and 158
     * becomes 159, both carrying the intent from buildResultIntent and cancelling the reminder.
     * Any other code, such as the cancel from a back press, sets 108 with no data. The host
     * activity is finished in every case.
     */
    private void handleResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            final Intent intent = buildResultIntent(result);
            if (getActivity() != null) {
                getActivity().setResult(
                        105,
                        intent);
            }
            presenter.cancelReminder();
        } else if (result.getResultCode() == 158) {
            final Intent intent = buildResultIntent(result);
            if (getActivity() != null) {
                getActivity().setResult(
                        159,
                        intent);
            }
            presenter.cancelReminder();
        } else if (getActivity() != null) {
            getActivity()
                    .setResult(108);
        }
        getActivity().finish();
    }

    /**
     * Passes the survey object and the search context to the detail activity as extras. The survey
     * goes through putExtra, so it must be Serializable or Parcelable.
     */
    @Override
    public void showSurvey(ResponseSurvey pSurvey,
                            boolean pIsSearch,
                            String pGroupId,
                            String pSearchType) {
        final Intent intent = new Intent(getActivity(), DetailSurveyActivity.class);
        intent.putExtra(StringDecoder.decode(-9119941261259322000L), pSurvey);
        intent.putExtra(StringDecoder.decode(-9119941291324093072L), pIsSearch);
        intent.putExtra(StringDecoder.decode(-9119941351453635216L), pGroupId);
        intent.putExtra(StringDecoder.decode(-9119941398698275472L), pSearchType);
        // The launcher hands back an ActivityResult; handleResult reads its data Intent and result
        // code.
        launcher.launch(intent,
                     result -> handleResult(result));
    }

    /**
     * Items go to the recycler view itself rather than to the adapter.
     */
    @Override
    public void showItems(ArrayList items) {
        binding.recyclerView.setMediaObjects(items);
    }

    /**
     * Opens the URL with an implicit intent. If no app handles it, the failure is only logged and
     * the user sees nothing.
     */
    @Override
    public void openUrl(String pUrl) {
        try {
            Intent intent = new Intent(StringDecoder.decode(-9119941536137228944L));
            intent.setData(Uri.parse(pUrl));
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            AppLogger.logError(
                    StringDecoder.decode(-9119941652101345936L),
                    StringDecoder.decode(-9119941716525855376L),
                    exception);
        }
    }

    /**
     * onHintAccepted ignores the button argument, so whichever button the dialog routes to that
     * callback makes the presenter continue with onSurveyLoaded.
     */
    @Override
    public void showHint(String pHint) {
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        DialogUtils.showTwoButtonsDialog(baseActivity,
                                StringDecoder.decode(-9119942335001146000L),
                                pHint,
                                LanguageManager.translate(StringDecoder.decode(-9119942339296113296L)),
                                LanguageManager.translate(StringDecoder.decode(-9119942365065917072L)),
                                this::onHintAccepted);
    }

    private void onHintAccepted(DialogInterface dialog, int which) {
        presenter.onSurveyLoaded();
    }

    /**
     * With pClose true the host gets result 1555 before finishing. With false it finishes with
     * whatever result was already set.
     */
    @Override
    public void close(boolean pClose) {
        if (getActivity() != null) {
            if (pClose) {
                getActivity().setResult(1555);
            }
            getActivity().finish();
        }
    }

    /**
     * The host must be a SurveyActivity, or the cast throws.
     */
    @Override
    public void updateActions(boolean mandatory, boolean finished) {
        if (getActivity() != null) {
            SurveyActivity activity = (SurveyActivity) getActivity();
            activity.updateActions(mandatory, finished);
        }
    }

    @Override
    public void showProgressMessage(String pName) {
        setDialogMessage(pName);
        showProgressDialog();
    }

    /**
     * The chooser is started only when some activity resolves the plain intent, so an unhandled
     * URL is ignored instead of raising ActivityNotFoundException.
     */
    @Override
    public void openWithChooser(String pUrl) {
        final Intent intent = new Intent(
                StringDecoder.decode(-9119941746590626448L),
                Uri.parse(pUrl));
        final Intent chooser = Intent.createChooser(
                intent,
                LanguageManager.translate(StringDecoder.decode(-9119941862554743440L)));
        if (getActivity() != null
                && intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(chooser);
        }
    }

    /**
     * Shows a text-entry dialog with translated label, message and buttons. Submit hands the input
     * view to onTextSubmitted, and cancel only dismisses the dialog.
     */
    @Override
    public void askForUser() {
        final String label = LanguageManager.translate(StringDecoder.decode(-9119941918389318288L));
        final String message = LanguageManager.translate(StringDecoder.decode(-9119941961338991248L));
        final String submit = LanguageManager.translate(StringDecoder.decode(-9119941999993696912L));
        final String cancel = LanguageManager.translate(StringDecoder.decode(-9119942038648402576L));
        DialogUtils.showReminderDialog((BaseActivity) getActivity(),
                label,
                message,
                submit,
                cancel,
                this::onTextSubmitted,
                SurveyFragment::onCancelClick);
    }

    @Override
    public void setAdapter(SurveyAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showTutorial() {
        final String title = LanguageManager.translate(
                StringDecoder.decode(-9119942094482977424L));
        final String message = LanguageManager.translate(
                StringDecoder.decode(-9119942163202454160L));
        DialogUtils.showTextWithClick((BaseActivity) getActivity(),
                title,
                message,
                String.valueOf(R.drawable.survey_info_icon),
                LanguageManager.translate(StringDecoder.decode(-9119942292051473040L)),
                AppUtils.primaryColor, null);
    }

    /**
     * The view must be the dialog's EditTextCF. A null text is skipped, but an empty string is
     * still passed on to saveUserKey.
     */
    private void onTextSubmitted(View pView) {
        EditTextCF editText = (EditTextCF) pView;
        if (editText.getText() != null) {
            final String name = editText.getText().toString();
            presenter.saveUserKey(name);
        }
    }

    private static void onCancelClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Errors are handled by the host BaseActivity; nothing happens when the fragment is detached.
     */
    @Override
    public void errorService(HappyException pException) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(pException);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    /**
     * Does nothing unless the fragment is added. Empty text falls back to a translated default
     * label, and the title argument is not shown. The empty view is inserted at index 0 of the
     * root view, which must be a LinearLayout, so it sits above the list.
     */
    @Override
    public void showEmptyView(String title, String text) {
        if (isAdded()) {
            final String label = LanguageManager.translate(
                    StringDecoder.decode(-9119941192539845264L));
            final String defText = TextUtils.isEmpty(text) ? label : text;

            final EmptyView emptyView = new EmptyView(getContext());
            emptyView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            final LinearLayout emptyContainer = (LinearLayout) getView();
            if (emptyContainer != null) {
                emptyView.showText(defText, R.drawable.empty_survey);
                emptyContainer.addView(emptyView, 0);
            }
        }
    }

    /**
     * Builds a new presenter each time the view is created, passing this fragment as its view and
     * the arguments bundle from newInstance.
     */
    @Override
    public View onCreateView(
            LayoutInflater pInflater,
            ViewGroup pContainer,
            Bundle pSavedInstanceState) {
        binding = FragmentSurveyBinding.inflate(
                pInflater,
                pContainer,
                false);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        presenter = new SurveyPresenter(this, getArguments());

        return binding.getRoot();
    }

    /**
     * Releases the recycler view's media before the superclass tears down the view.
     */
    @Override
    public void onDestroyView() {
        binding.recyclerView.release();
        super.onDestroyView();
    }

    /**
     * Pauses recycler view playback whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        binding.recyclerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.recyclerView.onHostPause();
    }

    /**
     * Builds the question from two translated parts joined by a separator, with the second part
     * lowercased. Confirming opens the document through the presenter and then dismisses the
     * dialog.
     */
    @Override
    public void downloadDocument(com.valtevel.woworker.beans.Document pDocument) {
        final String question = LanguageManager.translate(
                StringDecoder.decode(-9119942395130688144L))
                + StringDecoder.decode(-9119942433785393808L)
                + LanguageManager.translate(StringDecoder.decode(-9119942442375328400L)).toLowerCase();
        final String title = LanguageManager.translate(
                StringDecoder.decode(-9119942468145132176L));
        final String yes = LanguageManager.translate(
                StringDecoder.decode(-9119942528274674320L));
        final String no = LanguageManager.translate(
                StringDecoder.decode(-9119942558339445392L));
        DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(),
                question,
                title,
                yes,
                no,
                (d, w) -> onDeleteConfirmed(pDocument, d, w));
    }

    private void onDeleteConfirmed(Document pDocument,
                                   DialogInterface pDialog,
                                   int pWhich) {
        presenter.openDocument(pDocument);
        pDialog.dismiss();
    }

    /**
     * Anchors a popup on the given view and fills it with the supplied options.
     */
    @Override
    public void showFavouriteMenu(ArrayList options, View root) {
        final PopupDialogScreen screen = new PopupDialogScreen(getActivity(), root);

        screen.refreshOptions(options);
    }

    /**
     * Only a SurveyActivity host shows the title; any other host leaves it unchanged.
     */
    @Override
    public void setTitle(String title) {
        if (getActivity() instanceof SurveyActivity) {
            ((SurveyActivity) getActivity()).setTitleText(title);
        }
    }

    /**
     * The autoplay setting is applied to the recycler view, which controls media playback in the
     * list.
     */
    @Override
    public void setSettings(AutoplayStatus status) {
        binding.recyclerView.setAutoplayStatus(status);
    }

    /**
     * A one-button dialog with a translated button label; the caller's listener is passed through
     * unchanged.
     */
    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) {
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        DialogUtils.showOneButtonDialog(baseActivity,
                title,
                message,
                LanguageManager.translate(StringDecoder.decode(-9119942588404216464L)),
                listener);
    }

}
