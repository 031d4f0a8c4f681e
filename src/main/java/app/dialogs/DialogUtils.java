/*
 * Builds and shows the app's dialogs, popup lists and pickers over a BaseActivity, and hands the
 * user's choice back through callback interfaces. Most public methods do nothing unless the
 * activity is non-null and alive. They then inflate a binding or build views in code, route clicks
 * to private static handlers that call the caller's callback and close the dialog, and show it.
 * Button colors are set only after show(), once AlertDialog has created its buttons, through
 * tintButton or setButtonTextColor, which both skip a zero color. Input dialogs open with the
 * positive button disabled and re-check it in a TextWatcher. No fields are kept; each dialog's
 * state lives in its views and in the locals its lambdas capture.
 */
package app.dialogs;

import com.valtevel.woworker.R;
import attachments.AttachmentListener;

import app.base.BaseActivity;
import app.calendar2.CalendarCellDay;
import confirmation.ConfirmCallback;
import app.coworker.CoworkerListController;
import app.coworker.EmptyCoworkerListener;
import app.display.ScreenUtils;
import app.profile.evaluation.QuestionBlockListener;
import input.InputHandler;
import com.valtevel.woworker.customviews.OptionItem;
import app.dialogs.PickerHelper;
import app.tickets.AssignableTicketsList;
import values.TextValueCallback;
import workinghours.IncidenceActionListener;

import adapters.LoginListAdapter;
import adapters.PopupAdapter;

import app.databinding.AwardDialogBinding;
import app.databinding.CheckDialogBinding;
import app.databinding.ColorListBinding;
import app.databinding.ComparativeItemBinding;
import app.databinding.ConfirmMessageBinding;
import app.databinding.GridDialogBinding;
import app.databinding.IncidenceDialogBinding;
import app.databinding.InputSwitchDialogBinding;
import app.databinding.ListDialogBinding2;
import app.databinding.ListItemBinding;
import app.databinding.ListTitleBinding;
import app.databinding.MessageDialogBinding;
import app.databinding.OptionsMessageDialogBinding;
import app.databinding.PinDialogBinding;
import app.databinding.ReactionItemBinding;
import app.databinding.RecyclerSearchBinding;
import app.databinding.SearchListBinding;
import app.databinding.SingleInputBinding;
import app.databinding.SpannedMessageBinding;
import app.databinding.SpinnerDialogBinding;
import app.databinding.TokenDialogBinding;
import app.databinding.VoteDialogBinding;

import app.util.CoworkerClickListener;
import app.util.DateUtils;
import helpers.DimensionUtils;
import app.util.ImageUrls;
import app.util.LanguageManager;
import app.util.ListDialog;
import helpers.NameColorGenerator;

import app.media.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import strings.StringDecoder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ComparativeItem;
import com.valtevel.woworker.beans.ComparativeRequest;
import com.valtevel.woworker.beans.ConcurrentDate;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.DefaultContent;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ObvoNix;
import com.valtevel.woworker.beans.EventAssistance;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.customviews.MentionTokenizer;
import com.valtevel.woworker.customviews.OptionsDialog;
import com.valtevel.woworker.customviews.SelectionDialog;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Declared abstract and given only static members, so it cannot be instantiated directly and
 * callers use it purely as a namespace of dialog builders.
 */
public abstract class DialogUtils {


    /**
     * Receives the result of showNumericInputDialog and of the PIN dialog. The bundle holds the
     * entered text under a key produced by StringDecoder, while submitNull passes null instead of
     * a bundle, so implementations must accept null.
     */
    public interface BundleCallback {
        void onBundleResult(Bundle bundle);
    }

    /**
     * Receives the optional comment from showRequestDialog; the text is null when the dialog was
     * opened without the comment box, and may be empty when the box was shown but left blank.
     */
    public interface StringCallback {
        void onStringConfirmed(String text);
    }

    /**
     * Filled by submitNumberInput for showSpannedInputDialog: number is the parsed digits, msg
     * receives that dialog's type argument and id its customId argument, both passed through
     * unchanged.
     */
    public interface NumberCallback {
        void onNumberEntered(int number, String msg, String id);
    }

    /**
     * Receives the value of the OptionItem tapped in showOptionsMessageDialog, called after the
     * dialog has already been dismissed.
     */
    public interface ObjectCallback {
        void onObjectSelected(Object object);
    }

    /**
     * Receives the raw, untrimmed text of the two fields of showDocumentRenameDialog, the first as
     * name and the second as ext, together with the document that was being edited.
     */
    public interface DocumentRenameCallback {
        void onDocumentRenamed(Document document, String name, String ext);
    }

    /**
     * Receives the raw text of the two fields of showProfileRenameDialog. Only the first field
     * must be non-empty for the button to be enabled, so surname can arrive empty.
     */
    public interface ProfileRenameCallback {
        void onProfileRenamed(ObvoNix document, String name, String surname);
    }

    /**
     * Used by showAttachmentDialog. onAccept follows a tap on the accept button and onDismissed
     * comes from the dialog's dismiss listener, so a tap on accept leads to both calls, while
     * closing by back or an outside tap leads only to onDismissed.
     */
    public interface ActionCallback {
        void onAccept();
        void onDismissed();
    }

    /**
     * Receives the non-empty text of showTextSwitchDialog and the checked state of its switch,
     * which is read even when the switch is hidden.
     */
    public interface TextConfirmCallback {
        void onTextConfirmed(String text, boolean _switch);
    }

    /**
     * The dialog argument is the open dialog only for the reaction grid and the assignable ticket
     * search, which leave closing to the listener; every other caller in this class passes null
     * and dismisses the dialog itself.
     */
    public interface ItemSelectedListener{
        void onItemSelected(Object object, AlertDialog dialog);
    }

    /**
     * Answer of showResultDialog: the positive or the negative button was pressed.
     */
    public interface Callback {
        void onPositive();
        void onNegative();
    }


    /**
     * Hands the ticket stored as the clicked row's tag to the listener together with the open
     * dialog and does not dismiss it, so the listener decides whether the search dialog closes.
     * The cast throws if the tag is not an AssignableTicket.
     */
    private static void selectAssignableTicket(ItemSelectedListener listener, AlertDialog alertDialog, View v) {
        listener.onItemSelected((AssignableTicket) v.getTag(),alertDialog);
    }

    /**
     * Shows an alert dialog with two buttons with listeners
     */
    public static void showTwoListenersDialog(BaseActivity activity, String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener){
        // Both buttons run caller listeners, and the AlertDialog closes itself after either
        // listener returns.
        if(activity != null && activity.isActivityAlive()){
            AlertDialog alert = new AlertDialog.Builder(activity).create();

            alert.setTitle(title);
            alert.setMessage(message);

            alert.setButton(AlertDialog.BUTTON_POSITIVE, positiveText, positiveListener);
            alert.setButton(AlertDialog.BUTTON_NEGATIVE, negativeText, negativeListener);

            alert.show();
            // getButton only returns the created buttons once show() has run, which is why tinting
            // follows show() here and in every other builder of this class.
            tintButton(alert.getButton(AlertDialog.BUTTON_POSITIVE));
            tintButton(alert.getButton(AlertDialog.BUTTON_NEGATIVE));
        }
    }

    /**
     * Two-button alert whose negative button runs cancelListener rather than just closing;
     * showResultDialog builds on it with a null message. The cancelable flag decides whether back
     * presses and outside taps may close it.
     */
    public static void showConfirmDialog(BaseActivity activity, String title, String message,
                                         String positiveText, String negativeText, DialogInterface.OnClickListener listener,
                                         DialogInterface.OnClickListener cancelListener, boolean cancelable) {
        if (activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            AlertDialog dialog = builder.create();
            // Equivalent to setCancelable(cancelable); with false, back presses and taps outside
            // leave the dialog open, so one of the buttons has to be used.
            if (cancelable) dialog.setCancelable(true);
            else dialog.setCancelable(false);

            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveText, listener);
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeText, cancelListener);
            dialog.show();

            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

            tintButton(positiveButton);
            tintButton(negativeButton);
        }
    }

    /**
     * Like showConfirmDialog, but the negative button only closes the dialog, so the caller hears
     * about the positive choice alone.
     */
    public static void showCancelableDialog(BaseActivity activity, String title, String message,
                                            String positiveText, String negativeText, DialogInterface.OnClickListener listener, boolean cancelable) {
        if (activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            AlertDialog dialog = builder.create();
            if (cancelable) {
                dialog.setCancelable(true);
            } else {
                dialog.setCancelable(false);
            }

            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveText, listener);
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeText, (dialogInterface, which) -> dismissCancelable(dialogInterface, which));
            dialog.show();

            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

            tintButton(positiveButton);
            tintButton(negativeButton);
        }
    }

    /**
     * Negative-button handler for showCancelableDialog; closing is all it does, and no caller code
     * is notified.
     */
    private static void dismissCancelable(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Reports the Status stored as the tapped cell's tag with a null dialog, then closes the grid
     * itself so the listener never has to.
     */
    private static void selectStatus(ItemSelectedListener listener, AlertDialog alertDialog, View v) {
        listener.onItemSelected(v.getTag(),null);
        alertDialog.dismiss();
    }

    /**
     * Used by showSortedListDialog's adapter: passes the tapped view's tag on with a null dialog,
     * then closes the list.
     */
    private static void selectStatusTag(ItemSelectedListener listener, AlertDialog alertDialog, View v) {
        listener.onItemSelected(v.getTag(),null);
        alertDialog.dismiss();
    }

    /**
     * Shows one working-hour incidence with its name, comment, status row and an attachment view
     * limited to one file. When the dialog closes, any action recorded by the attachment view is
     * forwarded to listener. sessionId is handed to the attachment view along with the incidence's
     * status and marking.
     */
    public static void showIncidenceDialog(BaseActivity activity, String sessionId, WorkingHourIncidence incidence, IncidenceActionListener listener){
        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            IncidenceDialogBinding binding = IncidenceDialogBinding.inflate(activity.getLayoutInflater());

            binding.tvName.setText(incidence.getName());
            binding.tvComment.setText(incidence.getComment());

            // The status row only appears for a non-empty status. Color and translated label are
            // each picked by comparing the status with decoded constants, and a status matching
            // none of them falls back to the default color and the last label key.
            if(!TextUtils.isEmpty(incidence.getStatus())){
                binding.layoutStatus.setVisibility(View.VISIBLE);
                String status = incidence.getStatus();
                int color;
                if (status.equals(StringDecoder.decode(-9120154205737857680L)))
                    color = R.color.settings_footer_link;
                else if (status.equals(StringDecoder.decode(-9120154248687530640L)))
                    color = R.color.important_badge_background;
                else
                    color = R.color.incidence_status_default;

                String text;
                if (status.equals(StringDecoder.decode(-9120154287342236304L)))
                    text = LanguageManager.translate(StringDecoder.decode(-9120154368946614928L));
                else if (status.equals(StringDecoder.decode(-9120154330291909264L)))
                    text = LanguageManager.translate(StringDecoder.decode(-9120154459140928144L));
                else
                    text = LanguageManager.translate(StringDecoder.decode(-9120154549335241360L));

                // Tints the status icon with the chosen color resource resolved through the
                // activity, using SRC_ATOP so the icon's shape is kept and only its color changes.
                binding.ivStatus.setColorFilter(activity.getColor(color), PorterDuff.Mode.SRC_ATOP);
                binding.tvStatus.setText(text);
            }else {
                binding.layoutStatus.setVisibility(View.GONE);
            }

            alert.setView(binding.getRoot());

            // The attachment view is configured before its listener is set and before
            // loadAttachment may run below, so a load already sees the status, session, marking,
            // icon and the one-file limit.
            binding.attachmentView.setStatus(incidence.getStatus());
            binding.attachmentView.setSessionId(sessionId);
            binding.attachmentView.setMarking(incidence.getMarking());
            binding.attachmentView.setVisibility(View.VISIBLE);
            binding.attachmentView.setMaxFiles(1);
            binding.attachmentView.setFileIcon(AppUtils.fillPlaceholder(StringDecoder.decode(-9120154635234587280L), StringDecoder.decode(-9120154888637657744L)));
            // Reacts to the attachment view's upload lifecycle by hiding or restoring the status
            // row; failures are routed to the activity's own error handling.
            binding.attachmentView.setIAttachment(new AttachmentListener() {
                @Override
                public void onStart() {
                    // The status row is hidden while a file uploads. onDeleted brings it
                    // back with a fixed color and message.
                    binding.layoutStatus.setVisibility(View.GONE);
                    alert.setCancelable(true);
                }

                @Override
                public void onUploaded() {
                    alert.setCancelable(false);
                }

                @Override
                public void onError(HappyException error) {
                    // Errors go to the activity's shared handler rather than being shown inside
                    // this dialog, so the dialog stays open after a failed upload.
                    activity.handleError(error);
                    alert.setCancelable(true);
                }

                @Override
                public void onDeleted() {
                    binding.layoutStatus.setVisibility(View.VISIBLE);
                    binding.ivStatus.setColorFilter(activity.getColor(R.color.incidence_status_default), PorterDuff.Mode.SRC_ATOP);
                    binding.tvStatus.setText(LanguageManager.translate(StringDecoder.decode(-9120155897954972304L)));
                    alert.setCancelable(true);
                }
            });

            // The incidence's attachment is fetched at once only when the incidence already has both
            // a status and a marking.
            if(!TextUtils.isEmpty(incidence.getStatus()) && !TextUtils.isEmpty(incidence.getMarking()))
               binding.attachmentView.loadAttachment();

            // The dismiss listener is set on the builder before create(), so it belongs to the
            // dialog created next and fires however that dialog closes, including through
            // btnClose.
            alert.setOnDismissListener(dialog -> notifyAction(binding, listener, dialog));
            AlertDialog incidenceDialog = alert.create();
            // btnClose cancels rather than dismisses; cancel still ends in the dismiss listener,
            // so a pending attachment action is reported either way.
            binding.btnClose.setOnClickListener(v -> cancelIncidenceDialog(incidenceDialog, v));
            incidenceDialog.show();
        }
    }

    /**
     * Forwards the attachment view's pending action only when it is non-empty, so closing an
     * untouched dialog notifies nothing.
     */
    private static void notifyAction(IncidenceDialogBinding binding, IncidenceActionListener listener, DialogInterface dialog) {
        if (!TextUtils.isEmpty(binding.attachmentView.getAction())) {
            listener.onAction(binding.attachmentView.getAction());
        }
    }

    /**
     * Cancels the incidence dialog from its close button; the clicked view is not used.
     */
    private static void cancelIncidenceDialog(AlertDialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Does nothing for an empty message as well as for a dead activity. goToStore decides whether
     * the accept button is shown at all; without it the only ways out are back and an outside tap,
     * which report onDismissed alone.
     */
    public static void showAttachmentDialog(BaseActivity activity, String message, ActionCallback callback, boolean goToStore){
        if(activity != null && activity.isActivityAlive() && !TextUtils.isEmpty(message)){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            ConfirmMessageBinding binding = ConfirmMessageBinding.inflate(activity.getLayoutInflater());

            if(goToStore)
                binding.btnAccept.setVisibility(View.VISIBLE);
            else binding.btnAccept.setVisibility(View.GONE);

            binding.tvMessage.setText(message);
            alert.setView(binding.getRoot());
            AlertDialog dialog = alert.create();
            dialog.setCancelable(true);
            // Registered on the created dialog, so it fires for back presses, outside taps and the
            // dismiss in dismissAndNotify alike.
            dialog.setOnDismissListener(dialogInterface -> notifyAttachmentDismissed(callback, dialogInterface));
            binding.btnAccept.setOnClickListener(v -> dismissAndNotify(dialog, callback, v));

            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    private static void notifyAttachmentDismissed(ActionCallback callback, DialogInterface dialog) {
        callback.onDismissed();
    }

    /**
     * Dismisses before calling onAccept; that dismiss also reaches the dismiss listener, which
     * reports onDismissed to the same callback.
     */
    private static void dismissAndNotify(AlertDialog dialog, ActionCallback callback, View v) {
        dialog.dismiss();
        callback.onAccept();
    }

    /**
     * Click handler for showListDialog rows: reports the PickerHelper stored as the tag with a
     * null dialog, then closes the list.
     */
    private static void selectAndDismiss(ItemSelectedListener listener, AlertDialog alertDialog, View v){
        listener.onItemSelected(v.getTag(),null);
        alertDialog.dismiss();
    }

    /**
     * Click handler for showDateListDialog rows: reports the ConcurrentDate stored as the tag with
     * a null dialog, then closes the dialog.
     */
    private static void selectDate(ItemSelectedListener listener, AlertDialog alertDialog, View v){
        listener.onItemSelected(v.getTag(),null);
        alertDialog.dismiss();
    }

    /**
     * Negative-button handler of showStoryListDialog; it only closes the list.
     */
    private static void dismissAlert(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Shows a dialog with a single selectable list
     */
    public static void showListDialog(BaseActivity activity, String title, List items, ItemSelectedListener listener){

        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            // One ImageLoader serves every row of this dialog, so all icons are loaded through the
            // same instance.
            ImageLoader mImageLoader = new ImageLoader(activity);

            LayoutInflater inflater = activity.getLayoutInflater();
            ListDialogBinding2 binding = ListDialogBinding2.inflate(inflater);

            binding.tvTitle.setText(title);

            alert.setView(binding.getRoot());
            // The dialog is created before the rows are built, so each row's click lambda can
            // capture it and close it.
            final AlertDialog dialog = alert.create();
            PickerHelper picker;

            for(Object data : items){

                // Each item must be a PickerHelper; any other type throws ClassCastException at
                // this cast and no dialog is shown.
                picker = (PickerHelper) data;

                ListItemBinding itemBinding = ListItemBinding.inflate(inflater);

                StringBuilder name = new StringBuilder();

                // An area id equal to the string "-2" shows just the area name; any other id shows
                // the category name, a decoded separator and then the area name. The comparison is
                // null-safe on the area id.
                if(String.valueOf(-2).equals(picker.getArea().getId())){
                    name.append(picker.getArea().getName());
                } else {
                    name.append(picker.getCategory().getName())
                            .append(StringDecoder.decode(-9120150138403828368L))
                            .append(picker.getArea().getName());
                }

                itemBinding.tvName.setText(name);
                // The tag carries the PickerHelper itself, which selectAndDismiss reads back and
                // passes to the listener.
                itemBinding.tvName.setTag(picker);
                itemBinding.tvName.setOnClickListener(v -> selectAndDismiss(listener, dialog, v));

                try{

                    // An icon string that parses as an int is treated as a drawable resource id
                    // and tinted with the primary color, so bundled icons match the app's theme.
                    int iconResource = Integer.parseInt(picker.getArea().getIcon());

                    mImageLoader.forView(itemBinding.ivIcon)
                            .loadResource(iconResource);
                    itemBinding.ivIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

                }catch (Exception e){

                    // Reached by any exception, including the NumberFormatException of a
                    // non-numeric icon: the icon is loaded as a remote image built by ImageUrls
                    // with a decoded second argument, and the tint is cleared so the image keeps
                    // its own colors.
                    mImageLoader.forView(itemBinding.ivIcon)
                            .load(ImageUrls.build(picker.getArea().getIcon(), StringDecoder.decode(-9120150146993762960L)),true,true);
                    itemBinding.ivIcon.setColorFilter(null);
                }

                itemBinding.ivIcon.setVisibility(View.VISIBLE);
                binding.layoutItems.addView(itemBinding.getRoot());
            }

            dialog.show();
        }
    }

    /**
     * Lists plain strings under a decoded, translated subtitle; the tapped string comes back
     * through selectTagAndDismiss with a null dialog. Every item must be a String or the cast
     * throws.
     */
    public static void showStringListDialog(BaseActivity activity, String title, List items, ItemSelectedListener listener){
        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();

            ListDialogBinding2 binding = ListDialogBinding2.inflate(inflater);

            binding.tvTitle.setText(title);
            binding.tvSubtitle.setText(LanguageManager.translate(StringDecoder.decode(-9120150271547814544L)));
            binding.tvSubtitle.setVisibility(View.VISIBLE);

            alert.setView(binding.getRoot());
            final AlertDialog dialog = alert.create();

            String item;
            for(Object data : items){

                item = (String) data;

                ListItemBinding itemBinding = ListItemBinding.inflate(inflater);

                itemBinding.tvName.setText(item);
                itemBinding.tvName.setTag(item);
                itemBinding.tvName.setOnClickListener(v -> selectTagAndDismiss(listener, dialog, v));
                // String rows have no icon, so the icon view is removed from the layout instead of
                // leaving blank space.
                itemBinding.ivIcon.setVisibility(View.GONE);
                binding.layoutItems.addView(itemBinding.getRoot());
            }

            dialog.show();
        }
    }

    /**
     * Shared by showStringListDialog and showSelectionDialog: reports the tapped view's tag with a
     * null dialog and closes the dialog.
     */
    private static void selectTagAndDismiss(ItemSelectedListener listener, AlertDialog alertDialog, View v){
        listener.onItemSelected(v.getTag(), null);
        alertDialog.dismiss();
    }

    /**
     * Positive handler of showInputTypeDialog. Non-empty text goes to the listener with a null
     * second argument; empty text instead opens a separate message alert with decoded, translated
     * title and message. The input dialog closes in both cases, so after the warning the user has
     * to reopen it.
     */
    private static void submitWithFallback(SingleInputBinding binding, InputHandler.ResultCallback listener, BaseActivity activity, DialogInterface dialog, int which) {
        if (binding.etInput.getText() != null && !TextUtils.isEmpty(binding.etInput.getText().toString())) {
            listener.onResult(binding.etInput.getText().toString(), null);
        } else {
            showMessageAlert(activity, LanguageManager.translate(StringDecoder.decode(-9120155700386476688L)),
                    LanguageManager.translate(StringDecoder.decode(-9120155726156280464L)));
        }
        dialog.dismiss();
    }

    /**
     * Negative-button handler of showInputTypeDialog; it only closes.
     */
    private static void dismissInputTypeDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Single OK button using the platform's ok string; message is a CharSequence so spanned or
     * styled text keeps its formatting.
     */
    public static void showMessageAlert(BaseActivity activity, String title, CharSequence message) {
        if(activity != null && activity.isActivityAlive()){
            AlertDialog alert = new AlertDialog.Builder(activity).create();

            alert.setTitle(title);
            alert.setMessage(message);
            alert.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(android.R.string.ok)
                    , (dialog, which) -> dismissMessageAlert(dialog, which));
            alert.show();
            tintButton(alert.getButton(AlertDialog.BUTTON_POSITIVE));
        }
    }

    private static void dismissMessageAlert(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * canApprove picks one of two decoded title and message pairs and decides whether the comment
     * box is shown; without it the listener gets null. btnClose cancels without calling the
     * listener.
     */
    public static void showRequestDialog(BaseActivity activity, boolean canApprove, String btnText, StringCallback listener) {
        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            CheckDialogBinding binding = CheckDialogBinding.inflate(activity.getLayoutInflater());

            // Both strings choose between two decoded keys on the same flag, so title and message
            // always come from the same pair.
            String title = LanguageManager.translate(StringDecoder.decode(canApprove ? -9120154905817526928L : -9120154991716872848L));
            String message = LanguageManager.translate(StringDecoder.decode(canApprove ? -9120155073321251472L : -9120155154925630096L));

            binding.tvTitle.setText(title);
            binding.tvMessage.setText(message);

            binding.layoutComment.setVisibility(canApprove ? View.VISIBLE : View.GONE);

            alert.setView(binding.getRoot());
            // The handler reads the comment only when canApprove was true, matching the visibility
            // of the comment box.
            alert.setPositiveButton(btnText, (dialog, which) -> submitOptionalText(listener, canApprove, binding, dialog, which));

            AlertDialog dialog = alert.create();

            binding.btnClose.setOnClickListener(v -> cancelFromView(dialog, v));

            dialog.show();
            // Only a positive button exists here, and it takes the primary color directly through
            // setTextColor, so a zero primary color is applied rather than skipped as tintButton
            // would.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(AppUtils.primaryColor);
        }
    }

    /**
     * includeComment mirrors canApprove: true sends the comment text, possibly empty, and false
     * sends null.
     */
    private static void submitOptionalText(StringCallback listener, boolean includeComment, CheckDialogBinding binding, DialogInterface dialog, int which) {
        listener.onStringConfirmed(includeComment ? binding.etComment.getText().toString() : null);
        dialog.dismiss();
    }

    /**
     * Cancels the request dialog from its close button; the listener is not called.
     */
    private static void cancelFromView(AlertDialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Shared body behind showTextWithClick, showConfirmWithIcon, showNamedDialog and
     * showAssistanceDialog. imageUrl may be a number read as a drawable resource id or a URL, and
     * an empty one hides the image. The secondary button appears only when both its text and
     * rightButtonListener are given.
     */
    public static void showMessageDialog(BaseActivity activity, String title, String message, String imageUrl,
                                         String btnLeftText, String btnRightText, int colorBtn, final View.OnClickListener listener,
                                         final View.OnClickListener rightButtonListener, final boolean cancelable){

        if(activity != null && activity.isActivityAlive()){

            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            MessageDialogBinding binding = MessageDialogBinding.inflate(activity.getLayoutInflater());

            // Without a title the title view is removed and the message gets extra spacing
            // instead: margins of 12, 50, 12 and 20 dp set on its existing layout params.
            if(TextUtils.isEmpty(title)) {

                binding.tvTitle.setVisibility(View.GONE);
                LinearLayout.LayoutParams msgParams = (LinearLayout.LayoutParams)binding.tvMessage.getLayoutParams();

                msgParams.setMargins(DimensionUtils.dpToPx(12),DimensionUtils.dpToPx(50),DimensionUtils.dpToPx(12),DimensionUtils.dpToPx(20));

            } else binding.tvTitle.setText(title);

            // The message is parsed as HTML, then its URLs are turned into links that respond to
            // taps through LinkMovementMethod and use the primary and highlight colors; the text
            // also stays selectable.
            binding.tvMessage.setText(AppUtils.linkifyUrls(Html.fromHtml(message)));
            binding.tvMessage.setLinkTextColor(AppUtils.primaryColor);
            binding.tvMessage.setHighlightColor(AppUtils.highlightColor);
            binding.tvMessage.setTextIsSelectable(true);
            binding.tvMessage.setMovementMethod(LinkMovementMethod.getInstance());

            binding.btnAccept.setText(btnLeftText);
            // colorBtn is used both for the accept button's color and for the secondary button's
            // text color.
            binding.btnAccept.setColorButton(colorBtn);

            if(!TextUtils.isEmpty(btnRightText) && rightButtonListener != null){
                binding.btnSecondary.setText(btnRightText);
                binding.btnSecondary.setTextColor(colorBtn);
                binding.btnSecondary.setVisibility(View.VISIBLE);
            }else{
                binding.btnSecondary.setVisibility(View.GONE);
            }

            // The image starts GONE even when a URL is given; onShowFocus reveals it with a short
            // scale animation after the dialog appears.
            binding.ivImage.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(imageUrl)){

                // The options carry a CenterCrop and a RoundedCorners transform of 30 dp, and the
                // image is requested at 60 by 60 dp in both branches below.
                RequestOptions options = new RequestOptions()
                        .transform(new CenterCrop())
                        .transform(new RoundedCorners(DimensionUtils.dpToPx(30)));


                try {

                    // A string that parses as an int is loaded as a resource id, which is how
                    // callers pass drawables as String.valueOf of a resource; a
                    // NumberFormatException means the same string is loaded as a URL instead.
                    int imageResource = Integer.parseInt(imageUrl);

                    ((RequestBuilder) ImageLoader.with(activity.getApplicationContext())
                            .load(imageResource)
                            .apply(options)
                            .override(DimensionUtils.dpToPx(60), DimensionUtils.dpToPx(60))).into(binding.ivImage);

                } catch (NumberFormatException ex){

                    ((RequestBuilder) ImageLoader.with(activity.getApplicationContext())
                            .load(imageUrl)
                            .apply(options)
                            .override(DimensionUtils.dpToPx(60), DimensionUtils.dpToPx(60))).into(binding.ivImage);

                }
            } else {

                // With no image, the title's layout params are replaced by fresh full-width
                // LinearLayout params with 20 dp above and below, so any other params it had are
                // dropped.
                ViewGroup.MarginLayoutParams txtParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                txtParams.setMargins(0,DimensionUtils.dpToPx(20),0,DimensionUtils.dpToPx(20));
                binding.tvTitle.setLayoutParams(txtParams);
            }

            alert.setView(binding.getRoot());

            final AlertDialog dialog = alert.create();

            // Accept uses a throttled click listener. With a listener the caller's code runs first
            // and the dialog closes afterwards; without one the button only closes the dialog.
            if(listener != null)
                binding.btnAccept.setThrottledClickListener(v -> clickAcceptAndDismiss(listener, dialog, v));
            else binding.btnAccept.setThrottledClickListener(v -> dismissMessageDialog(dialog, v));

            // Without rightButtonListener the secondary button is already hidden above and gets no
            // click handler here.
            if(rightButtonListener != null)
                binding.btnSecondary.setOnClickListener(v -> clickSecondaryAndDismiss(rightButtonListener, dialog, v));

            // With cancelable false, back presses and outside taps are ignored, so the buttons
            // become the only way to close the dialog.
            dialog.setCancelable(cancelable);
            // The image reveal is tied to the show event rather than run immediately, so it plays
            // once the dialog is on screen.
            dialog.setOnShowListener(dialogInterface -> onShowFocus(imageUrl, binding, dialogInterface));

            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.whatsup_background)));

            dialog.show();
        }
    }

    /**
     * Calls the caller's listener with the accept button as the view, then dismisses.
     */
    private static void clickAcceptAndDismiss(View.OnClickListener listener, AlertDialog dialog, View v) {
        listener.onClick(v);
        dialog.dismiss();
    }

    private static void dismissMessageDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Same as clickAcceptAndDismiss, for the secondary button and its own listener.
     */
    private static void clickSecondaryAndDismiss(View.OnClickListener listener, AlertDialog dialog, View v) {
        listener.onClick(v);
        dialog.dismiss();
    }

    /**
     * Starts the image reveal only when an image was requested; otherwise the image view stays
     * GONE.
     */
    private static void onShowFocus(String imageUrl, MessageDialogBinding binding, DialogInterface dialogInterface) {
        if(!TextUtils.isEmpty(imageUrl))
            showViewDelayed(binding.ivImage);
    }

    /**
     * Posts the reveal 150 ms later on the looper of the calling thread; called from a show
     * listener, that is the main thread.
     */
    private static void showViewDelayed(ImageView iv){
        Handler handler = new Handler();
        handler.postDelayed(() -> animateShowView(iv), 150);
    }

    /**
     * Makes the view visible, then plays two ObjectAnimators together, each from 0 to 1 over 150
     * ms on a property named by a decoded string, so the image grows in from nothing.
     */
    private static void animateShowView(ImageView iv){
        iv.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv, StringDecoder.decode(-9120155485638111888L), 0.f, 1.f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv, StringDecoder.decode(-9120155515702882960L), 0.f, 1.f);
        scaleX.setDuration(150);
        scaleY.setDuration(150);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(scaleX).with(scaleY);
        scaleDown.start();
    }

    /**
     * Shows a dialog with two texts and a selectable option
     */
    public static void showTextSwitchDialog(BaseActivity activity, String title, String buttonText, String hint, String switchText,
                                            boolean showSwitch, int inputColor, int buttonColor, TextConfirmCallback callback,
                                            boolean cancelable) {
        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            InputSwitchDialogBinding binding = InputSwitchDialogBinding.inflate(activity.getLayoutInflater());

            binding.tvTitle.setText(title);
            // inputColor tints both the edit text and the switch's checked color, while
            // switch_disabled is the switch's unchecked color.
            AppUtils.tintEditTextWithColor(binding.etInput, inputColor);
            binding.etInput.setHint(hint);
            binding.btnAccept.setText(buttonText);
            binding.btnAccept.setColorButton(buttonColor);

            if(showSwitch){
                binding.switchOption.setVisibility(View.VISIBLE);
                binding.switchOption.setText(switchText);
                AppUtils.tintSwitchCompat(binding.switchOption, ContextCompat.getColor(binding.getRoot().getContext(), R.color.switch_disabled),
                        inputColor);
            } else {
                binding.switchOption.setVisibility(View.GONE);
            }

            alert.setView(binding.getRoot());
            AlertDialog dialog = alert.create();

            // With a null callback the accept button gets no listener, so the dialog can only
            // close by back or an outside tap, and only when cancelable allows it.
            if(callback != null)
                binding.btnAccept.setThrottledClickListener(v -> submitTextSwitch(binding, callback, dialog, v));

            dialog.setCancelable(cancelable);

            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.whatsup_background)));

            dialog.show();
        }
    }

    /**
     * Empty text is ignored and the dialog stays open; otherwise the text and the switch state go
     * out and the dialog closes.
     */
    private static void submitTextSwitch(InputSwitchDialogBinding binding, TextConfirmCallback callback, AlertDialog dialog, View v) {
        String text = binding.etInput.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            callback.onTextConfirmed(text, binding.switchOption.isChecked());
            dialog.dismiss();
        }
    }

    /**
     * Shows a message dialog with a list of selectable options below the message
     */
    public static void showOptionsMessageDialog(BaseActivity activity, String title, String message, String imageUrl,
                                                String closeText, int color, ArrayList options, ObjectCallback callback) {
        // Each element of options must be an OptionItem; its label is shown as a centered row and
        // its value is what callback receives.
        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            OptionsMessageDialogBinding binding = OptionsMessageDialogBinding.inflate(activity.getLayoutInflater(), null, false);

            if(TextUtils.isEmpty(title)) {
                binding.tvTitle.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) binding.tvMessage.getLayoutParams())
                        .setMargins(DimensionUtils.dpToPx(12),DimensionUtils.dpToPx(50),DimensionUtils.dpToPx(12),DimensionUtils.dpToPx(20));
            } else binding.tvTitle.setText(title);

            binding.tvMessage.setText(AppUtils.linkifyUrls(Html.fromHtml(message)));
            binding.tvMessage.setLinkTextColor(AppUtils.primaryColor);
            binding.tvMessage.setHighlightColor(AppUtils.highlightColor);
            binding.tvMessage.setTextIsSelectable(true);
            binding.tvMessage.setMovementMethod(LinkMovementMethod.getInstance());

            if(!TextUtils.isEmpty(closeText)){
                binding.btnClose.setText(closeText);
                binding.btnClose.setTextColor(color);
                binding.btnClose.setVisibility(View.VISIBLE);
            }else{
                binding.btnClose.setVisibility(View.GONE);
            }

            // Here the image starts INVISIBLE rather than GONE, so its space in the layout is kept
            // while the reveal animation is pending.
            binding.ivImage.setVisibility(View.INVISIBLE);

            if(!TextUtils.isEmpty(imageUrl)){

                RequestOptions requestOptions = new RequestOptions()
                        .transform(new CenterCrop())
                        .transform(new RoundedCorners(DimensionUtils.dpToPx(30)));

                try {

                    int imageResource = Integer.parseInt(imageUrl);

                    ((RequestBuilder) ImageLoader.with(activity.getApplicationContext())
                            .load(imageResource)
                            .apply(requestOptions)
                            .override(DimensionUtils.dpToPx(60), DimensionUtils.dpToPx(60))).into(binding.ivImage);

                } catch (NumberFormatException ex){

                    ((RequestBuilder) ImageLoader.with(activity.getApplicationContext())
                            .load(imageUrl)
                            .apply(requestOptions)
                            .override(DimensionUtils.dpToPx(60), DimensionUtils.dpToPx(60))).into(binding.ivImage);
                }
            } else {
                ((ConstraintLayout.LayoutParams) binding.tvTitle.getLayoutParams())
                        .setMargins(0, DimensionUtils.dpToPx(60), 0, DimensionUtils.dpToPx(30));
            }

            alert.setView(binding.getRoot());

            final AlertDialog dialog = alert.create();

            // The close button only dismisses; callback is not called.
            binding.btnClose.setOnClickListener(v -> dismissOptionsDialog(dialog, v));

            // Every option row is preceded by a 1 dp divider, so n options add n dividers and n
            // rows to layoutOptions, e.g. three options give six children.
            for (Object data : options) {
                OptionItem option = (OptionItem) data;

                View divider = new View(activity);
                divider.setBackgroundColor(activity.getResources().getColor(R.color.comment_italic_text));
                divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(1)));
                binding.layoutOptions.addView(divider);

                ListItemBinding itemBinding = ListItemBinding.inflate(activity.getLayoutInflater(), null, false);
                itemBinding.ivIcon.setVisibility(View.GONE);
                itemBinding.tvName.setText(option.getLabel());
                itemBinding.tvName.setGravity(Gravity.CENTER);
                itemBinding.tvName.setTextColor(color);
                // The whole row is clickable; dismissAndSelect closes the dialog before passing
                // the option's value to callback.
                itemBinding.getRoot().setOnClickListener(v -> dismissAndSelect(dialog, callback, option, v));
                binding.layoutOptions.addView(itemBinding.getRoot());
            }

            // Not cancelable: only btnClose, which is hidden when closeText is empty, or a tap on
            // an option closes this dialog.
            dialog.setCancelable(false);
            dialog.setOnShowListener(dialogInterface -> onOptionsShown(imageUrl, binding, dialogInterface));

            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.whatsup_background)));

            dialog.show();
        }
    }

    private static void dismissOptionsDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Dismisses first, then reports the option's value.
     */
    private static void dismissAndSelect(AlertDialog dialog, ObjectCallback callback, OptionItem option, View v) {
        dialog.dismiss();
        callback.onObjectSelected(option.getValue());
    }

    /**
     * Same reveal rule as onShowFocus, applied to this layout's image.
     */
    private static void onOptionsShown(String imageUrl, OptionsMessageDialogBinding binding, DialogInterface dialogInterface) {
        if(!TextUtils.isEmpty(imageUrl))
            showViewDelayed(binding.ivImage);
    }

    /**
     * Numeric input whose result is a Bundle holding the typed text under a decoded key; the
     * digits are not parsed into a number here.
     */
    public static void showNumericInputDialog(BaseActivity activity, String title, String msg, BundleCallback listener) {
        if(activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);

            SingleInputBinding binding = SingleInputBinding.inflate(activity.getLayoutInflater());

            binding.tvTitle.setText(title);
            binding.tvMessage.setText(msg);
            // TYPE_CLASS_NUMBER brings up the numeric keyboard, but the value is still handed back
            // as a string.
            binding.etInput.setInputType(InputType.TYPE_CLASS_NUMBER);

            AppUtils.tintEditText(binding.etInput);

            alert.setView(binding.getRoot());
            alert.setPositiveButton(LanguageManager.translate(StringDecoder.decode(-9120153990989492880L)), (dialog, id) -> submitBundle(binding, listener, dialog, id));
            alert.setNegativeButton(LanguageManager.translate(StringDecoder.decode(-9120154064003936912L)),
                    (dialog, id) -> dismissNumericInputDialog(dialog, id));

            AlertDialog dialog = alert.create();

            // SOFT_INPUT_STATE_VISIBLE asks for the keyboard as soon as the window gets focus.
            if (dialog.getWindow() != null)
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            dialog.show();

            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

            // Disabled until the watcher sees non-empty text; this must come after show(), before
            // which getButton has no button to return.
            positiveButton.setEnabled(false);

            binding.etInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    boolean enabled = binding.etInput.getText() != null && !TextUtils.isEmpty(binding.etInput.getText().toString());
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(enabled);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            tintButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        }
    }

    /**
     * Builds the result bundle; when getText() is null the bundle goes out without the key.
     */
    private static void submitBundle(SingleInputBinding binding, BundleCallback listener, DialogInterface dialog, int id) {
        Bundle result = new Bundle();

        if (binding.etInput.getText() != null)
            result.putString(StringDecoder.decode(-9120155464163275408L), binding.etInput.getText().toString());

        listener.onBundleResult(result);
        dialog.dismiss();
    }

    private static void dismissNumericInputDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Positive handler of showReminderDialog: passes the input field as the clicked view so the
     * listener can read the code from it, then closes.
     */
    private static void clickAndDismiss(View.OnClickListener listener, SingleInputBinding binding, DialogInterface dialog, int id) {
        listener.onClick(binding.etInput);
        dialog.dismiss();
    }

    /**
     * Negative handler of showProfileRenameDialog; cancel closes without calling the callback.
     */
    private static void cancelAlert(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Builds a recycler list with a search engine to find a person
     *
     * @param activity the current activity context
     * @param responseLogin the current login response
     */
    public static void showProfileSearch(final BaseActivity activity, final ResponseLogin responseLogin,
                                         final String groupId, final int type, String title){

        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);

            RecyclerSearchBinding binding = RecyclerSearchBinding.inflate(activity.getLayoutInflater());

            AppUtils.tintEditText(binding.etSearch);
            binding.tvTitle.setText(title);

            // The trailing 3 is a mode value for CoworkerListController; showRecycleListDialog
            // uses the same value, the coworker search 0 and showSearchWithLogin 5.
            final CoworkerListController listController = new CoworkerListController(activity, binding.rvList, responseLogin, 3);

            final LinearLayoutManager llm = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            binding.rvList.setLayoutManager(llm);

            alert.setView(binding.getRoot());
            final AlertDialog dialog = alert.create();

            // The keyboard's search action filters by name at once, whatever the length of the
            // text.
            binding.etSearch.setOnEditorActionListener((textView, id, event) -> onEditorActionCoworker(listController, textView, id, event));
            binding.etSearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Emptying the field applies a decoded query; text of 3 or more characters is
                    // applied as typed, while 1 or 2 characters change nothing. Typing a, an, ann
                    // therefore triggers one query, on ann.
                    if(charSequence.length() == 0)
                        listController.applyQuery(StringDecoder.decode(-9120147935085605520L), false);
                    if(charSequence.length() >= 3)
                        listController.applyQuery(charSequence.toString(), false);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Opening a profile depends on the login's config; when profiles are disabled a tap on
            // a coworker does nothing.
            EmptyCoworkerListener listener = new EmptyCoworkerListener(){
                @Override
                public void onCoworker(Coworker coworker) {
                    if(responseLogin.getConfig().isProfileEnabled()){
                        Intent toProfile = new Intent(activity, ProfileActivity.class);
                        // The coworker travels as an Intent extra under a decoded key, which
                        // requires Coworker to be Serializable or Parcelable.
                        toProfile.putExtra(StringDecoder.decode(-9120155983854318224L), coworker);
                        activity.startActivity(toProfile);
                    }
                }
            };

            // initSearch gets the dialog, the empty view and the listener; its last argument is
            // groupId with type appended as text, e.g. group g1 and type 2 give g12.
            listController.initSearch(groupId, type, dialog, binding.emptyView, listener,groupId+type);
            dialog.show();
        }
    }

    /**
     * Returns false so the edit text's default handling of the editor action still runs after
     * filtering.
     */
    private static boolean onEditorActionCoworker(CoworkerListController listController, TextView textView, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_SEARCH)
            listController.filterByName(textView.getText().toString());
        return false;
    }

    /**
     * Builds a recycler list with a search engine to find a coworker
     *
     * @param control an interface to go back selected results on click
     * @param responseLogin the current login response
     */
    public static void showCoworkerSearchDialog(BaseActivity activity, String title, ResponseLogin responseLogin, final CoworkerClickListener control,final int position){
        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);

            RecyclerSearchBinding binding = RecyclerSearchBinding.inflate(activity.getLayoutInflater());

            binding.tvTitle.setText(title);

            AppUtils.tintEditText(binding.etSearch);

            // Mode 0 here, unlike the profile search's 3.
            CoworkerListController listController = new CoworkerListController(activity,  binding.rvList, responseLogin, 0);

            LinearLayoutManager llm = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            binding.rvList.setLayoutManager(llm);

            alert.setView(binding.getRoot());
            AlertDialog dialog = alert.create();

            if(dialog.getWindow() != null)
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            binding.etSearch.setOnEditorActionListener((textView, id, event) -> onEditorAction(listController, textView, id, event));
            // The field's listener resets the query with a decoded value and true as second
            // argument, the same reset pattern used by showSearchWithLogin.
            binding.etSearch.setListener(() -> resetSearchValue(listController));
            binding.etSearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Same length rule as the profile search: empty resets, 3 or more characters
                    // query, and 1 or 2 characters do nothing.
                    if (TextUtils.isEmpty(charSequence))
                        listController.applyQuery(StringDecoder.decode(-9120156022509023888L), false);
                    else if(charSequence.length() >= 3)
                        listController.applyQuery(charSequence.toString(), false);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Focus is requested before asking for the keyboard, since showSoftInput acts on the
            // view passed to it; the service name comes from a decoded string and the result is
            // cast to InputMethodManager.
            binding.etSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode(-9120150456231408272L));
            imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT);

            // Only coworkers whose block type is 0 are selectable: the caller's position is echoed
            // back with the chosen coworker and the dialog closes. Taps on other block types are
            // ignored and the dialog stays open.
            listController.initWithProgress(binding.emptyView, new EmptyCoworkerListener(){
                @Override
                public void onCoworker(Coworker coworker) {
                    if(coworker.getBlockType()==0){
                        control.onCoworkerClick(coworker,position);
                        dialog.dismiss();
                    }
                }
            }, StringDecoder.decode(-9120150512065983120L), binding.progressBar);
            dialog.show();
        }
    }

    /**
     * The keyboard search action applies the text with true as second argument, whereas typing
     * uses false.
     */
    private static boolean onEditorAction(CoworkerListController listController, TextView textView, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_SEARCH)
            listController.applyQuery(textView.getText().toString(), true);
        return false;
    }

    private static void resetSearchValue(CoworkerListController listController) {
        listController.applyQuery(StringDecoder.decode(-9120155803465691792L), true);
    }

    /**
     * Fixed message with decoded, translated title and text and a single OK button that only
     * closes.
     */
    public static void showSimpleMessage(BaseActivity activity) {
        if(activity != null && activity.isActivityAlive()){
            AlertDialog alert = new AlertDialog.Builder(activity).create();

            alert.setTitle(LanguageManager.translate(StringDecoder.decode(-9120148081114493584L)));
            alert.setMessage(LanguageManager.translate(StringDecoder.decode(-9120148106884297360L)));
            alert.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(android.R.string.ok)
                    , (dialog, which) -> dismissSimpleMessage(dialog, which));
            alert.show();
            tintButton(alert.getButton(AlertDialog.BUTTON_POSITIVE));
        }
    }

    private static void dismissSimpleMessage(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Shows a dialog to insert a numeric code of four digits
     */
    public static void showReminderDialog(BaseActivity activity, String title, String message, String reminder, String assistance,
                                          View.OnClickListener listener, DialogInterface.OnClickListener cancelListener){
        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);

            SingleInputBinding binding = SingleInputBinding.inflate(activity.getLayoutInflater());

            // reminder becomes the hint; the field accepts numbers only and at most 4 characters
            // through the length filter below.
            binding.etInput.setHint(reminder);
            binding.etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

            AppUtils.tintEditText(binding.etInput);

            binding.tvTitle.setText(title);
            binding.tvMessage.setText(Html.fromHtml(message));

            alert.setView(binding.getRoot());
            // The positive label is the assistance text; cancelListener receives the negative
            // click directly and the dialog closes after it.
            alert.setPositiveButton(assistance, (dialog, id) -> clickAndDismiss(listener, binding, dialog, id));
            alert.setNegativeButton(LanguageManager.translate(StringDecoder.decode(-9120148240028283536L)), cancelListener);

            // Non-cancelable: back and outside taps are ignored, so one of the two buttons must be
            // used.
            alert.setCancelable(false);

            AlertDialog dialog = alert.create();
            dialog.show();

            tintButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));

            binding.etInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // With the 4-character filter, length >= 4 means exactly four digits: 123
                    // keeps the button off and 1234 turns it on.
                    boolean enabled = binding.etInput.getText() != null && binding.etInput.getText().toString().length() >= 4;
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(enabled);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Set after show(), so the dialog opens with the positive button off until the watcher
            // sees four digits.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        }
    }

    /**
     * Single-button variant: the secondary text is decoded, but with a null right listener
     * showMessageDialog hides that button; the dialog is cancelable.
     */
    public static void showTextWithClick(BaseActivity activity,String title, String message, String imageUrl, String btnLeft,
                                  int colorId, final View.OnClickListener listener){

        String btnRight= StringDecoder.decode(-9120153982399558288L);
        final View.OnClickListener rightBtnListener = null;
        final boolean cancelable = true;

        showMessageDialog(activity,title,message,imageUrl,btnLeft,btnRight,colorId,listener,rightBtnListener,cancelable);
    }

    /**
     * Same as showTextWithClick with a fixed drawable, whose resource id is passed as a numeric
     * string so showMessageDialog loads it as a resource rather than a URL.
     */
    public static void showConfirmWithIcon(BaseActivity activity, String title, String message,  String btnLeft,
                                         int colorId, final View.OnClickListener listener){

        String btnRight= StringDecoder.decode(-9120153973809623696L);
        String imageResource= String.valueOf(R.drawable.ic_whatsup_error);
        final View.OnClickListener rightBtnListener=null;
        final boolean cancelable = true;

        showMessageDialog(activity,title,message,imageResource,btnLeft,btnRight,colorId,listener,rightBtnListener,cancelable);
    }

    /**
     * Like showTextWithClick, but with a caller image, which may be a numeric resource id or a
     * URL, and caller-chosen cancelability.
     */
    public static void showNamedDialog(BaseActivity activity, String title, String message,String imageResource, String btnLeft,
                                  int colorId,  final View.OnClickListener listener,
                                  final boolean cancelable){

        String btnRight = StringDecoder.decode(-9120153986694525584L);
        final View.OnClickListener rightBtnListener=null;
        showMessageDialog(activity,title,message,imageResource,btnLeft,btnRight,colorId,listener,rightBtnListener,cancelable);
    }

    /**
     * Shows a dialog with two options
     */
    public static void showTwoButtonsDialog(BaseActivity activity, String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener listener) {
        // The negative button only closes; listener handles the positive click alone.
        if(activity != null && activity.isActivityAlive()){
            AlertDialog alert = new AlertDialog.Builder(activity).create();

            alert.setTitle(title);
            alert.setMessage(message);
            alert.setButton(AlertDialog.BUTTON_POSITIVE, positiveText, listener);
            alert.setButton(AlertDialog.BUTTON_NEGATIVE, negativeText,
                    (dialog, which) -> dismissTwoButtonsDialog(dialog, which));
            alert.show();
            tintButton(alert.getButton(AlertDialog.BUTTON_POSITIVE));
            tintButton(alert.getButton(AlertDialog.BUTTON_NEGATIVE));
        }
    }
    private static void dismissTwoButtonsDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Shows a dialog with three buttons
     */
    public static void showThreeButtonDialog(BaseActivity activity, String title, String message, String positiveText, String negativeText, String neutralText,
                                             DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Positive and negative go to caller listeners; the neutral button only closes and takes
        // the settings_footer_link color instead of the primary color.
        if(activity != null && activity.isActivityAlive()){
            AlertDialog alert = new AlertDialog.Builder(activity).create();

            alert.setTitle(title);
            alert.setMessage(message);
            alert.setButton(AlertDialog.BUTTON_POSITIVE, positiveText, positiveListener);
            alert.setButton(AlertDialog.BUTTON_NEGATIVE, negativeText, negativeListener);
            alert.setButton(AlertDialog.BUTTON_NEUTRAL, neutralText,
                    (dialog, which) -> dismissThreeButton(dialog, which));
            alert.show();
            tintButton(alert.getButton(AlertDialog.BUTTON_POSITIVE));
            tintButton(alert.getButton(AlertDialog.BUTTON_NEGATIVE));
            setButtonTextColor(alert.getButton(AlertDialog.BUTTON_NEUTRAL),
                    ContextCompat.getColor(alert.getContext(), R.color.settings_footer_link));
        }
    }

    private static void dismissThreeButton(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * codeResponse decides which single action button is present: "2" shows the positive button
     * with positiveListener, anything else the negative one with negativeListener. A neutral
     * button with a decoded, translated label closes in both cases.
     */
    public static void showThreeButtonsWithCode(BaseActivity activity, String title, String msg, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener negativeListener, String codeResponse) {
        if(activity != null && activity.isActivityAlive()){
            AlertDialog alert = new AlertDialog.Builder(activity).create();

            alert.setTitle(title);
            alert.setMessage(msg);
            // String.valueOf(2).equals(...) is null-safe, so a null codeResponse, like "3", gives
            // the negative button.
            if (String.valueOf(2).equals(codeResponse))
                alert.setButton(AlertDialog.BUTTON_POSITIVE, positiveText, positiveListener);
            else
                alert.setButton(AlertDialog.BUTTON_NEGATIVE, negativeText, negativeListener);
            alert.setButton(AlertDialog.BUTTON_NEUTRAL, LanguageManager.translate(StringDecoder.decode(-9120148270093054608L)), (dialog, which) -> dismissThreeButtonsWithCode(dialog, which));
            alert.show();
            tintButton(alert.getButton(AlertDialog.BUTTON_POSITIVE));
            tintButton(alert.getButton(AlertDialog.BUTTON_NEGATIVE));
            tintButton(alert.getButton(AlertDialog.BUTTON_NEUTRAL));
        }
    }
    private static void dismissThreeButtonsWithCode(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    /**
     * Shows a dialog with two options and a neutral button that closes it
     */
    public static void showTwoButtonDialogN(BaseActivity activity, String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        if(activity != null && activity.isActivityAlive()){
            AlertDialog alert = new AlertDialog.Builder(activity).create();

            alert.setTitle(title);
            alert.setMessage(message);
            alert.setButton(AlertDialog.BUTTON_POSITIVE, positiveText, positiveListener);
            alert.setButton(AlertDialog.BUTTON_NEGATIVE, negativeText, negativeListener);
            alert.setButton(AlertDialog.BUTTON_NEUTRAL, LanguageManager.translate(StringDecoder.decode(-9120148295862858384L)),
                    (dialog, which) -> dismissTwoButtonDialogN(dialog, which));
            alert.show();
            tintButton(alert.getButton(AlertDialog.BUTTON_POSITIVE));
            tintButton(alert.getButton(AlertDialog.BUTTON_NEGATIVE));
            tintButton(alert.getButton(AlertDialog.BUTTON_NEUTRAL));
        }
    }

    /**
     * Sets the button text color unless it is zero
     *
     * @param btn the current button
     */
    private static void setButtonTextColor(Button btn, int color) {
        // A color of 0 counts as not set, so a fully transparent color can never be applied
        // through this helper.
        if (color != 0)
            btn.setTextColor(color);
    }

    private static void dismissTwoButtonDialogN(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Tints the button with the primary color
     *
     * @param btn the current button
     */
    static void enableButton(Button btn) {
        // Package-private so other classes in app.dialogs can reuse the primary tint when they
        // enable a button.
        tintButton(btn);
    }

    /**
     * Shows a popup menu with three options
     *
     * @param date a string with the current date
     */
    public static void showPopupOptions(final BaseActivity activity, String date,
                                        View.OnClickListener listener1, View.OnClickListener listener2, View.OnClickListener listener3) {
        if (activity != null && activity.isActivityAlive()) {

            // Four entries, each with -1 as first argument and the primary color: the three caller
            // listeners in order, then a fourth whose click does nothing.
            List<DialogPopupOption> popupItems = new ArrayList<>();

            popupItems.add(new DialogPopupOption(-1, LanguageManager.translate(StringDecoder.decode(-9120149554288276112L)),
                    AppUtils.primaryColor, listener1));
            popupItems.add(new DialogPopupOption(-1,
                    LanguageManager.translate(StringDecoder.decode(-9120149640187622032L)),
                    AppUtils.primaryColor, listener2));
            popupItems.add(new DialogPopupOption(-1, LanguageManager.translate(StringDecoder.decode(-9120149700317164176L)),
                    AppUtils.primaryColor, listener3));
            popupItems.add(new DialogPopupOption(-1,
                    LanguageManager.translate(StringDecoder.decode(-9120149747561804432L)),
                    AppUtils.primaryColor, view -> noopClick(view)));

            // The message concatenates a translated decoded template, a decoded separator and the
            // app name string resource, then fills the placeholder with date; the three trailing
            // flags are passed to ListDialog as false.
            ListDialog alert = new ListDialog(activity, StringDecoder.decode(-9120149816281281168L),
                    AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120149820576248464L))
                            + StringDecoder.decode(-9120149953720234640L) + activity.getString(R.string.battery_app_name), date), popupItems, false, false, false);

            alert.show();
        }

    }

    /**
     * Empty click body, so the fourth popup option carries no action of its own.
     */
    private static void noopClick(View v) {
    }

    public static void showPopupList(BaseActivity activity, View anchorView,
                                     ArrayList items, String keyTitle, int width, boolean hasBackground, final AdapterView.OnItemClickListener listener) {
        // Shows nothing for an empty item list. width is given in dp and converted, e.g. 200
        // becomes dpToPx(200) pixels.
        if (activity != null && activity.isActivityAlive() && items.size() > 0) {

            final ListPopupWindow listPopupWindow = new ListPopupWindow(activity);

            PopupAdapter adapter = new PopupAdapter(activity, R.layout.popup_list_item, items, keyTitle, hasBackground);

            listPopupWindow.setAdapter(adapter);
            listPopupWindow.setAnchorView(anchorView);
            listPopupWindow.setWidth(DimensionUtils.dpToPx(width));
            // Modal, so taps outside close the popup instead of reaching the views below it.
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener((parent, view, pos, id) -> popupItemClick(listPopupWindow, listener, parent, view, pos, id));
            listPopupWindow.show();
        }
    }

    /**
     * Closes the popup first, then forwards the click with its original parent, view, position and
     * id.
     */
    private static void popupItemClick(ListPopupWindow listPopupWindow, AdapterView.OnItemClickListener listener,
                                       AdapterView<?> parent, View view, int pos, long id) {
        listPopupWindow.dismiss();
        listener.onItemClick(parent, view, pos, id);
    }

    /**
     * Fixed 250 dp width, no item background and no empty-list check, unlike showPopupList.
     */
    public static void showPopupListSimple(BaseActivity activity, View anchorView,
                                           ArrayList items, String keyTitle, final AdapterView.OnItemClickListener listener) {

        if (activity != null && activity.isActivityAlive()) {

            final ListPopupWindow listPopupWindow = new ListPopupWindow(activity);

            PopupAdapter adapter = new PopupAdapter(activity, R.layout.popup_list_item, items, keyTitle, false);

            listPopupWindow.setAdapter(adapter);
            listPopupWindow.setAnchorView(anchorView);
            listPopupWindow.setWidth(DimensionUtils.dpToPx(250));
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener((parent, view, pos, id) -> popupSimpleItemClick(listPopupWindow, listener, parent, view, pos, id));
            listPopupWindow.show();
        }
    }

    private static void popupSimpleItemClick(ListPopupWindow listPopupWindow, AdapterView.OnItemClickListener listener,
                                        AdapterView<?> parent, View view, int pos, long id) {
        listPopupWindow.dismiss();
        listener.onItemClick(parent, view, pos, id);
    }

    /**
     * Show a dialog with a list of options to select
     *
     * @param listener action performed depending on the option selected
     * @param membersList String array for display the possible options
     */
    public static void showSimpleOptions(BaseActivity activity, String[] membersList, DialogInterface.OnClickListener listener) {
        // Plain item list with a decoded, translated title; listener receives the index of the
        // tapped item and the dialog closes on the tap.
        if (activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(LanguageManager.translate(StringDecoder.decode(-9120148209963512464L))).setItems(membersList,
                    listener);
            Dialog photoDialog = builder.create();
            photoDialog.show();
        }
    }

    /**
     * Show a dialog with a list of options to select
     *
     * @param listener action performed depending on the option selected
     * @param chanList String array for display the possible options
     */
    public static void showOptionsDialog(BaseActivity activity, DialogInterface.OnClickListener listener, String[] chanList) {
        // Same plain item list with another decoded title; listener receives the tapped index.
        if (activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(LanguageManager.translate(StringDecoder.decode(-9120150241483043472L))).setItems(chanList,
                    listener);
            Dialog photoDialog = builder.create();
            photoDialog.show();
        }

    }



    /**
     * Same as showOptionsDialog apart from the decoded title key.
     */
    public static void showOptionsDialogW(BaseActivity activity, DialogInterface.OnClickListener listener, String[] chanList) {
        if (activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(LanguageManager.translate(StringDecoder.decode(-9120150172763566736L))).setItems(chanList,
                    listener);
            Dialog photoDialog = builder.create();
            photoDialog.show();
        }

    }


    /**
     * Bottom-anchored grid of statuses; each element of list must be a Status, and a tap returns
     * it and closes the grid.
     */
    public static void showStatusDialog(BaseActivity activity, String title, ArrayList list, ItemSelectedListener listener) {
        if (activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();

            GridDialogBinding binding = GridDialogBinding.inflate(inflater);

            binding.tvSubtitle.setVisibility(View.GONE);
            binding.tvTitle.setText(title);

            alert.setView(binding.getRoot());
            final AlertDialog dialog = alert.create();

            // The dialog takes 95% of the screen width, e.g. 1080 px gives 1026 px; the integer
            // division drops fractions.
            int displayWidth = ScreenUtils.getScreenWidth(activity);
            int width = (displayWidth * 95) / 100;

            // A rounded rectangle with 20 px corners replaces the window background.
            GradientDrawable mGradientDrawable = new GradientDrawable();
            mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
            mGradientDrawable.setCornerRadius(20.f);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(mGradientDrawable);
            }

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // Copies the window's current attributes first, so only gravity, width and the enter
            // and exit animation style change.
            lp.copyFrom(window.getAttributes());

            lp.gravity = Gravity.BOTTOM;
            lp.width = width;
            lp.windowAnimations = R.style.BottomDialogAnimation;
            dialog.getWindow().setAttributes(lp);

            Status status;
            ReactionItemBinding bindingReaction;

            // Four cells per row: a quarter of the dialog width minus 10 dp, e.g. 1026 px at
            // density 3 gives 256 - 30 = 226 px for the name width and the square image.
            int reactionSize = (width / 4) - DimensionUtils.dpToPx(10);

            for (Object data : list) {
                status = (Status) data;

                bindingReaction = ReactionItemBinding.inflate(inflater);
                bindingReaction.tvName.setText(status.getName());

                bindingReaction.tvName.getLayoutParams().width = reactionSize;
                bindingReaction.ivImage.getLayoutParams().width = reactionSize;
                bindingReaction.ivImage.getLayoutParams().height = reactionSize;

                // The Status object is the cell's tag; selectStatus reads it back on click.
                bindingReaction.getRoot().setTag(status);
                ImageLoader.with(activity.getApplicationContext())
                        .load(status.getImage())
                        .into(bindingReaction.ivImage);

                bindingReaction.getRoot().setOnClickListener(v -> selectStatus(listener, dialog, v));

                binding.layoutGrid.addView(bindingReaction.getRoot());

            }

            dialog.show();
        }
    }

    /**
     * Same layout as showStatusDialog for Reaction objects, except the image is found by id and
     * only it is sized, and a tap does not close the dialog: selectReaction hands the dialog to
     * the listener.
     */
    public static void showReactionDialog(BaseActivity activity, String title, ArrayList list, ItemSelectedListener listener) {
        if (activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();

            GridDialogBinding binding = GridDialogBinding.inflate(inflater);

            binding.tvSubtitle.setVisibility(View.GONE);
            binding.tvTitle.setText(title);

            alert.setView(binding.getRoot());
            final AlertDialog dialog = alert.create();

            int displayWidth = ScreenUtils.getScreenWidth(activity);
            int width = (displayWidth * 95) / 100;

            GradientDrawable mGradientDrawable = new GradientDrawable();
            mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
            mGradientDrawable.setCornerRadius(20.f);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(mGradientDrawable);
            }

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());

            lp.gravity = Gravity.BOTTOM;
            lp.width = width;
            lp.windowAnimations = R.style.BottomDialogAnimation;
            dialog.getWindow().setAttributes(lp);

            Reaction reaction;
            ReactionItemBinding bindingReaction;

            int reactionSize = (width / 4) - DimensionUtils.dpToPx(10);

            for (Object data : list) {
                reaction = (Reaction) data;

                bindingReaction = ReactionItemBinding.inflate(inflater);
                bindingReaction.tvName.setText(reaction.getName());

                bindingReaction.getRoot().setTag(reaction);

                // The image view is looked up by the nav_header_avatar id inside the inflated cell
                // rather than through the binding.
                ImageView ivImage = (ImageView) bindingReaction.getRoot().findViewById(R.id.nav_header_avatar);

                ivImage.getLayoutParams().width = reactionSize;
                ivImage.getLayoutParams().height = reactionSize;

                ImageLoader.with(activity.getApplicationContext())
                        .load(reaction.getImage())
                        .into(ivImage);

                bindingReaction.getRoot().setOnClickListener(v -> selectReaction(listener, dialog, v));

                binding.layoutGrid.addView(bindingReaction.getRoot());

            }

            dialog.show();
        }
    }

    /**
     * Passes the reaction and the open dialog; closing it is left to the listener.
     */
    private static void selectReaction(ItemSelectedListener listener, AlertDialog dialog, View v) {
        listener.onItemSelected(v.getTag(),dialog);
    }

    /**
     * Shows a confirmation dialog
     *
     * @param callback action performed when the user accepts
     */
    public static void showNotice(BaseActivity activity, final ConfirmCallback callback) {
        // Non-cancelable confirmation with decoded, translated texts; only the positive button
        // runs callback, and the negative one only closes.
        if (activity != null && activity.isActivityAlive()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(LanguageManager.translate(StringDecoder.decode(-9120155232235041424L)));
            builder.setMessage(LanguageManager.translate(StringDecoder.decode(-9120155318134387344L)));
            builder.setPositiveButton(LanguageManager.translate(StringDecoder.decode(-9120155399738765968L)),
                    (dialog, which) -> runAndDismiss(callback, dialog, which));
            builder.setNegativeButton(LanguageManager.translate(StringDecoder.decode(-9120155434098504336L)),
                    (dialog, which) -> dismissNotice(dialog, which));

            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            dialog.show();

            tintButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        }
    }

    private static void dismissNotice(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Runs the confirmation before the dialog is dismissed.
     */
    private static void runAndDismiss(ConfirmCallback callback, DialogInterface dialog, int which) {
        callback.onConfirm();
        dialog.dismiss();
    }

    /**
     * Shows a dialog with an edit text and an option button
     */
    public static void showTextInputWithHint(BaseActivity activity, String title, String txtBtn, final View.OnClickListener listener) {
        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);

            // Inflates R.layout.dialog_text_input directly and looks its views up by id rather
            // than through a binding.
            View rootView = activity.getLayoutInflater().inflate(R.layout.dialog_text_input, null);

            TextView tvTitle = (TextView) rootView.findViewById(R.id.text_input_title);
            TextView tvHint = (TextView) rootView.findViewById(R.id.text_input_hint);
            EditText edit = (EditText) rootView.findViewById(R.id.text_input_edit);

            AppUtils.tintEditText(edit);

            tvTitle.setText(title);
            tvTitle.setGravity(Gravity.START);

            String hint = LanguageManager.translate(StringDecoder.decode(-9120153479888384656L));
            tvHint.setText(hint);
            tvHint.setGravity(Gravity.START);

            alert.setView(rootView);

            // The listener receives the EditText as the clicked view and must read the text from
            // it.
            alert.setPositiveButton(txtBtn,(dialog, id) -> clickAndDismissEdit(listener,edit, dialog, id));
            // Cancel shows a decoded, translated toast before closing.
            alert.setNegativeButton(LanguageManager.translate(StringDecoder.decode(-9120153522838057616L)),
                    (dialog, id) -> showToastAndDismiss(activity, dialog, id));

            AlertDialog dialog = alert.create();

            if (dialog.getWindow() != null)
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            dialog.show();
            // setCancelable(false) is applied after show(); the positive button is tinted and then
            // disabled until text is entered.
            dialog.setCancelable(false);
            tintButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

            edit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Any non-empty text, including only spaces, enables the button.
                    boolean enabled = !TextUtils.isEmpty(edit.getText().toString());
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(enabled);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        }
    }

    private static void clickAndDismissEdit(View.OnClickListener listener, EditText edit,DialogInterface dialog, int id) {
        listener.onClick(edit);
        dialog.dismiss();
    }

    private static void showToastAndDismiss(BaseActivity activity, DialogInterface dialog, int id) {
        Toast.makeText(activity, LanguageManager.translate(StringDecoder.decode(-9120155575832425104L)), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    /**
     * Builds a dialog with an edit text container
     *
     * @param activity the current activity context
     * @param title the dialog title
     * @param message the dialog message
     * @param content the initial text
     */
    public static void showTextEditDialog(final BaseActivity activity, final String title, final String message, String content,final InputHandler.ResultCallback onResult) {
        if(activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            SingleInputBinding binding = SingleInputBinding.inflate(activity.getLayoutInflater());
            // content pre-fills the field, but the positive button still starts disabled below and
            // is enabled only once an edit leaves non-empty text.
            binding.etInput.setText(content);

            // The message view shows message by default; the title comparisons below may replace
            // it.
            String titleAux = message;
            String buttonText = LanguageManager.translate(StringDecoder.decode(-9120150834188530320L));
            // A null message switches the positive label to a second decoded key.
            if (message == null)
                buttonText = LanguageManager.translate(StringDecoder.decode(-9120150864253301392L));

            AppUtils.tintEditText(binding.etInput);

            // title must be non-null. A title equal to any of three decoded values shows a
            // decoded, translated text as the message; one equal to a fourth decoded value shows a
            // decoded text untranslated; any other title keeps message.
            if(!title.equals(StringDecoder.decode(-9120150885728137872L)) && !title.equals(StringDecoder.decode(-9120150924382843536L)) &&
                    !title.equals(StringDecoder.decode(-9120150958742581904L))) {
                if(title.equals(StringDecoder.decode(-9120151023167091344L))) titleAux = StringDecoder.decode(-9120151061821797008L);
            } else titleAux = LanguageManager.translate(StringDecoder.decode(-9120150984512385680L));

            binding.tvTitle.setText(title);
            binding.tvMessage.setText(titleAux);

            alert.setView(binding.getRoot());

            alert.setPositiveButton(buttonText, (dialog, id) -> submitInputAction(binding, onResult, dialog, id));
            alert.setNegativeButton(LanguageManager.translate(StringDecoder.decode(-9120151079001666192L)),
                    (dialog, id) -> dismissTextEditDialog(dialog, id));

            AlertDialog dialog = alert.create();

            if(dialog.getWindow() != null)
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            dialog.show();

            // Disabled after show() even when content is non-empty; the watcher below re-enables
            // it on the next edit.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

            binding.etInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if(binding.etInput.getText() != null){
                        boolean enabled = !TextUtils.isEmpty(binding.etInput.getText().toString());
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(enabled);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            tintButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        }

    }

    /**
     * Sends the field text with a null second argument when getText() is non-null, then closes
     * either way.
     */
    private static void submitInputAction(SingleInputBinding binding, InputHandler.ResultCallback onResult, DialogInterface dialog, int id) {
        if(binding.etInput.getText()!=null){
            onResult.onResult(binding.etInput.getText().toString(),null);
        }
        dialog.dismiss();
    }

    private static void dismissTextEditDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Builds a dialog with an edit text container
     *
     * @param activity the current activity context
     * @param title the dialog title
     * @param inputType the input type for the text widget
     */
    public static void showInputTypeDialog(BaseActivity activity, String title, String message, String contentText,
                                            int inputType, final InputHandler.ResultCallback onResult) {
        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            SingleInputBinding binding = SingleInputBinding.inflate(activity.getLayoutInflater());
            binding.etInput.setText(contentText);
            // inputType is applied as given, e.g. InputType.TYPE_CLASS_NUMBER; the positive button
            // stays enabled and empty input is caught by submitWithFallback.
            binding.etInput.setInputType(inputType);

            String buttonText = LanguageManager.translate(StringDecoder.decode(-9120151190670815888L));

            AppUtils.tintEditText(binding.etInput);

            binding.tvTitle.setText(title);
            binding.tvMessage.setText(message);

            alert.setView(binding.getRoot());

            alert.setPositiveButton(buttonText,
                    (dialog, which) -> submitWithFallback(binding, onResult, activity, dialog, which));
            alert.setNegativeButton(LanguageManager.translate(StringDecoder.decode(-9120151220735586960L)),
                    (dialog, id) -> dismissInputTypeDialog(dialog, id));

            AlertDialog dialog = alert.create();

            dialog.show();

            tintButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        }

    }

    /**
     * Builds a dialog with a spinner to pick a default content
     *
     * @param activity the current activity context
     * @param title the dialog title
     */
    public static void showDefaultContentDialog(final BaseActivity activity, String title, String message, String defaultKey, final ArrayList defaultContents, final InputHandler.ResultCallback onResult) {
        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            SpinnerDialogBinding binding = SpinnerDialogBinding.inflate(activity.getLayoutInflater());

            String buttonText = LanguageManager.translate(StringDecoder.decode(-9120151109066437264L));
            if (message == null)
                buttonText = LanguageManager.translate(StringDecoder.decode(-9120151139131208336L));

            // Builds the spinner labels from each DefaultContent's value and finds the index whose
            // key equals defaultKey; keys must be non-null, with duplicate keys the last match
            // wins, and with no match the index stays -1.
            String[] adapterArray = new String[defaultContents.size()];
            int index = -1;
            DefaultContent dc;
            for (int i = 0; i < defaultContents.size(); i++) {
                dc = (DefaultContent) defaultContents.get(i);

                adapterArray[i] = dc.getValue();

                if (dc.getKey().equals(defaultKey))
                    index = i;
            }

            binding.spinner.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, adapterArray));
            binding.spinner.setSelection(index);

            binding.tvTitle.setText(title);
            binding.tvMessage.setText(message);

            alert.setView(binding.getRoot());

            alert.setPositiveButton(buttonText,
                    (dialog, which) -> selectDefaultContent(onResult, defaultContents, binding, dialog, which));
            alert.setNegativeButton(LanguageManager.translate(StringDecoder.decode(-9120151160606044816L)),
                    (dialog, id) -> dismissDefaultContentDialog(dialog, id));

            AlertDialog dialog = alert.create();

            if (dialog.getWindow() != null)
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            dialog.show();

            // Off until the spinner reports a selection through onItemSelected.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

            binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            tintButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        }

    }

    private static void dismissDefaultContentDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Returns the key, not the shown value, of the item at the spinner's current position; the
     * builder's button closes the dialog after this handler returns.
     */
    private static void selectDefaultContent(InputHandler.ResultCallback onResult, ArrayList defaultContents, SpinnerDialogBinding binding, DialogInterface dialog, int id) {
        onResult.onResult(((DefaultContent) defaultContents.get(binding.spinner.getSelectedItemPosition())).getKey(),null);
    }

    /**
     * Builds a dialog with a list of colors and their descriptions
     *
     * @param activity the current activity context
     * @param title the dialog title
     */
    public static void showColorListDialog(final BaseActivity activity, String title, ArrayList colors, int borderColor) {
        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            ColorListBinding binding = ColorListBinding.inflate(activity.getLayoutInflater());

            // borderColor tints the close icon.
            binding.ivClose.setColorFilter(borderColor, PorterDuff.Mode.SRC_ATOP);

            binding.tvTitle.setText(title);

            // Each BaseData's key must be a color string accepted by Color.parseColor, e.g.
            // #FF0000, or parsing throws IllegalArgumentException; its value is the text beside
            // the bullet.
            for (Object object : colors){

                BaseData baseData = (BaseData) object;

                LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

                LinearLayout rootView = new LinearLayout(activity);
                rootView.setLayoutParams(llParam);
                rootView.setOrientation(LinearLayout.HORIZONTAL);
                rootView.setPadding(DimensionUtils.dpToPx(20),DimensionUtils.dpToPx(10),DimensionUtils.dpToPx(20),DimensionUtils.dpToPx(10));
                rootView.setGravity(Gravity.CENTER_VERTICAL);

                ImageView img = new ImageView(activity);

                img.setImageResource(R.drawable.ic_color_bullet);
                img.setColorFilter(Color.parseColor(baseData.getKey()), PorterDuff.Mode.SRC_ATOP);
                img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                TextView tvValue = new TextView(activity);
                tvValue.setText(baseData.getValue());

                rootView.addView(img);
                rootView.addView(tvValue);

                binding.layoutColors.addView(rootView);
            }


            alert.setView(binding.getRoot());

            AlertDialog dialog = alert.create();

            dialog.setCancelable(true);
            binding.ivClose.setOnClickListener(v -> dismissColorList(dialog, v));

            dialog.setCanceledOnTouchOutside(true);

            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.whatsup_background)));

            dialog.show();
        }
    }

    private static void dismissColorList(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    public static void showSearchDialog(BaseActivity activity, final int selfId, String title, ArrayList tickets, int tintColor, final ItemSelectedListener control){

        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);

            RecyclerSearchBinding binding = RecyclerSearchBinding.inflate(activity.getLayoutInflater());

            AppUtils.tintEditTextWithColor(binding.etSearch, tintColor);
            binding.tvTitle.setText(title);

            LinearLayoutManager llm = new LinearLayoutManager(activity);
            binding.rvList.setLayoutManager(llm);

            alert.setView(binding.getRoot());
            AlertDialog dialog = alert.create();

            // AssignableTicketsList filters the tickets and receives selfId unchanged. A tapped
            // ticket goes to control together with the dialog, which stays open for control to
            // close.
            final AssignableTicketsList listController=new AssignableTicketsList(selfId, binding.rvList,binding.emptyView,tickets,v-> selectAssignableTicket(control,dialog,v));

            binding.etSearch.setOnEditorActionListener((textView, id, event) -> onTextEditorAction(listController, textView, id, event));
            binding.etSearch.setListener(() -> resetSearch(listController));
            binding.etSearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Filtering runs in afterTextChanged here, unlike the coworker searches, with
                    // the same rule: empty resets through a decoded query, 3 or more characters
                    // filter, and 1 or 2 do nothing.
                    if(editable.toString().length() == 0){
                        listController.filterTickets(StringDecoder.decode(-9120156031098958480L), false);
                    } else if(editable.toString().length() >= 3){
                        listController.filterTickets(editable.toString(), false);
                    }
                }
            });

            dialog.show();
        }
    }

    private static void resetSearch(AssignableTicketsList listController) {
        listController.filterTickets(StringDecoder.decode(-9120155571537457808L), false);
    }

    /**
     * The keyboard search action filters immediately with true as second argument, regardless of
     * length.
     */
    private static boolean onTextEditorAction(AssignableTicketsList listController, TextView textView, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_SEARCH) {
            listController.filterTickets(textView.getText().toString(), true);
        }
        return false;
    }

    /**
     * Builds a dialog with a token input to add a skill
     *
     * @param activity the current activity context
     * @param title the dialog title
     * @param list the skills to suggest
     * @param listener the callback to send data back
     */
    public static void showSkillDialog(BaseActivity activity, String title, ArrayList list, final ItemSelectedListener listener) {
        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            TokenDialogBinding binding = TokenDialogBinding.inflate(activity.getLayoutInflater());
            binding.etTokens.setHint(LanguageManager.translate(StringDecoder.decode(-9120150692454609552L)));

            AppUtils.tintEditText(binding.etTokens);

            binding.tvTitle.setText(title);

            alert.setView(binding.getRoot());

            alert.setPositiveButton(LanguageManager.translate(StringDecoder.decode(-9120150786943890064L)),
                    (dialog, which) -> selectTypedSkill(binding, listener, dialog, which));
            alert.setNegativeButton(LanguageManager.translate(StringDecoder.decode(-9120150804123759248L)),
                    (dialog, id) -> dismissSkillDialog(dialog, id));

            AlertDialog dialog = alert.create();

            // Each element must be a Skill; only the names reach the suggestion adapter.
            String[] adapterArray = new String[list.size()];
            Skill skill;

            for (int i = 0; i < list.size(); i++){
                skill = (Skill) list.get(i);
                adapterArray[i] = skill.getName();
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, adapterArray);

            binding.etTokens.setAdapter(adapter);

            // MentionTokenizer decides which part of the text is completed against the
            // suggestions.
            binding.etTokens.setTokenizer(new MentionTokenizer());
            // Picking a suggestion replaces the whole field with it rather than only the current
            // token.
            binding.etTokens.setOnItemClickListener((adapterView, view, i, l) -> onSuggestionSelected(adapter, binding, adapterView, view, i, l));

            dialog.show();
            tintButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));

            binding.etTokens.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    boolean enabled = !TextUtils.isEmpty(charSequence);
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(enabled);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            // Disabled after show() until the text becomes non-empty.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            adapter.notifyDataSetChanged();
        }
    }

    private static void dismissSkillDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Builds a new Skill holding just the typed text as its name, even when it matches a
     * suggestion, and hands it over with a null dialog.
     */
    private static void selectTypedSkill(TokenDialogBinding binding, ItemSelectedListener listener, DialogInterface dialog, int id) {

        Skill skill =  new Skill();
        skill.setName(binding.etTokens.getText().toString());

        listener.onItemSelected(skill,null);
        dialog.dismiss();
    }

    /**
     * position indexes the adapter's items; the suggestion's text replaces the field content.
     */
    private static void onSuggestionSelected(ArrayAdapter<String> adapter, TokenDialogBinding binding, AdapterView<?> adapterView, View view, int position, long id) {
        String suggestion = adapter.getItem(position);
        binding.etTokens.setText(suggestion);
    }

    /**
     * The field holds only digits and is non-empty when this button is enabled. Values above
     * 2147483647 overflow int; they are not reported and the dialog just closes.
     */
    private static void submitNumberInput(EditText binding, NumberCallback onResult, String type, String extra, DialogInterface dialog, int which) {
        try {
            onResult.onNumberEntered(Integer.parseInt(binding.getText().toString()), type, extra);
        } catch (NumberFormatException ignored) {
        }
        dialog.dismiss();
    }

    /**
     * Negative handler of showSpannedInputDialog; cancel closes without calling the callback.
     */
    private static void cancelNumberInput(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Builds a dialog to edit the name and surname of a profile document
     *
     * @param activity the current activity context
     * @param profile the document to edit
     */
    public static void showProfileRenameDialog(BaseActivity activity, ObvoNix profile, final ProfileRenameCallback onResult) {
        if (activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            // The title is the profile's file name and the message a decoded, translated text.
            alert.setTitle(profile.getFileName());

            String msg = LanguageManager.translate(StringDecoder.decode(-9120151667412185744L));
            alert.setMessage(msg);

            LinearLayout rootView = new LinearLayout(activity);

            ViewGroup.LayoutParams vgParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            rootView.setLayoutParams(vgParam);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setPadding(DimensionUtils.dpToPx(20),DimensionUtils.dpToPx(10),DimensionUtils.dpToPx(20),0);

            ViewGroup.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The first field holds the name; its emptiness alone controls the positive button.
            final EditText txtMessage = new EditText(activity);
            txtMessage.setHint(LanguageManager.translate(StringDecoder.decode(-9120151783376302736L)));
            txtMessage.setSingleLine(true);
            txtMessage.setMaxLines(1);
            txtMessage.setLines(1);
            txtMessage.setLayoutParams(editParams);
            rootView.addView(txtMessage);

            AppUtils.tintEditText(txtMessage);

            // The second field holds the surname and has no check, so an empty surname can be
            // sent.
            final EditText txtDate = new EditText(activity);
            txtDate.setHint(LanguageManager.translate(StringDecoder.decode(-9120151877865583248L)));
            txtMessage.setSingleLine(true);
            txtMessage.setMaxLines(1);
            txtMessage.setLines(1);
            txtDate.setLayoutParams(editParams);
            rootView.addView(txtDate);

            AppUtils.tintEditText(txtDate);

            alert.setView(rootView);

            String buttonText = LanguageManager.translate(StringDecoder.decode(-9120151955174994576L));

            alert.setPositiveButton(buttonText,
                    (dialog, which) -> saveProfileEdit(txtMessage,txtDate, onResult, profile, dialog, which));
            // The negative label is decoded but not translated, unlike the other texts.
            alert.setNegativeButton(StringDecoder.decode(-9120151976649831056L),
                    (dialog, id) -> cancelAlert(dialog, id));

            AlertDialog dialog = alert.create();

            dialog.show();

            // Opens with the positive button gray and disabled until a name is typed.
            setButtonTextColor(dialog.getButton(AlertDialog.BUTTON_POSITIVE),
                    ContextCompat.getColor(dialog.getContext(), R.color.switch_disabled));
            tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);


            txtMessage.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Non-empty name: enable and tint with the primary color; empty: disable and
                    // return to switch_disabled.
                    if(!TextUtils.isEmpty(txtMessage.getText().toString())){
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                        enableButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
                    }else{
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                        setButtonColorIfSet(dialog.getButton(AlertDialog.BUTTON_POSITIVE),
                                ContextCompat.getColor(dialog.getContext(), R.color.switch_disabled));
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }
    /**
     * Saves the profile edit prompt
     *
     * @param name the current name value
     * @param lastname the current lastname value
     * @param docSent the document
     */
    private static void saveProfileEdit(EditText name, EditText lastname, final ProfileRenameCallback onResult,
                                        ObvoNix docSent, DialogInterface dialog, int which) {
        // Passes both raw texts, untrimmed, and closes.
        onResult.onProfileRenamed(docSent, name.getText().toString(), lastname.getText().toString());
        dialog.dismiss();

    }
    /**
     * Builds a dialog with a multiline text to answer a question
     *
     * @param activity the current activity context
     * @param content the initial text
     * @param title the dialog title
     * @param msg the dialog message
     * @param onResult callback method to send the result of input
     */
    public static void showInputDialog(BaseActivity activity, boolean isRecord, String content, String title, String msg,
                                       String buttonText, final QuestionBlockListener onResult, int questionId, ArrayList questions) {

        if(activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle(title);
            alert.setMessage(msg);

            LinearLayout rootView = new LinearLayout(activity);
            ViewGroup.LayoutParams vgParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            rootView.setLayoutParams(vgParam);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setPadding(DimensionUtils.dpToPx(20),DimensionUtils.dpToPx(10),DimensionUtils.dpToPx(20),0);

            ViewGroup.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            final EditText txtMessage = new EditText(activity);

            // Pre-filled content puts the cursor at its end, ready to continue typing.
            if (!TextUtils.isEmpty(content)) {
                txtMessage.setText(content);
                txtMessage.setSelection(txtMessage.getText().length());
            }

            // The hint is a decoded prefix, a decoded translated text and a decoded suffix joined
            // together.
            txtMessage.setHint(StringDecoder.decode(-9120153393989038736L)+LanguageManager.translate(StringDecoder.decode(-9120153402578973328L))+StringDecoder.decode(-9120153441233678992L));
            txtMessage.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.field_background, null));
            // Multi-line input of five visible lines that scrolls inside the field;
            // IME_FLAG_NO_ENTER_ACTION keeps the enter key inserting new lines.
            txtMessage.setSingleLine(false);
            txtMessage.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            txtMessage.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            txtMessage.setGravity(Gravity.START|Gravity.TOP);
            txtMessage.setLines(5);
            txtMessage.setMaxLines(5);

            txtMessage.setPadding(DimensionUtils.dpToPx(12),DimensionUtils.dpToPx(12),DimensionUtils.dpToPx(12),DimensionUtils.dpToPx(12));

            txtMessage.setVerticalScrollBarEnabled(true);
            txtMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
            txtMessage.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);

            txtMessage.setLayoutParams(editParams);
            rootView.addView(txtMessage);

            alert.setView(rootView);

            // No enable rule here: the answer may be sent empty.
            alert.setPositiveButton(buttonText,
                    (dialog, which) -> submitDateInput(txtMessage, isRecord,onResult, questionId, questions, dialog, which));
            alert.setNegativeButton(LanguageManager.translate(StringDecoder.decode(-9120153449823613584L)),
                    (dialog, id) -> cancelInputDialog(dialog, id));

            final AlertDialog dialog = alert.create();

            dialog.show();

            tintButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        }
    }
    /**
     * Sets the button text color unless it is zero
     *
     * @param btn the current button
     */
    static void setButtonColorIfSet(Button btn, int color) {
        setButtonTextColor(btn, color);
    }
    /**
     * Submits the answer text
     *
     * @param txt the current answer text
     */
    private static void submitDateInput(EditText txt,boolean isRecord, QuestionBlockListener onResult, int questionId, ArrayList questions, DialogInterface dialog, int id) {

        String dateResult = txt.getText().toString();
        // isRecord true saves the answer with the current time formatted by
        // DateUtils.toDateString; false updates the answer for questionId within questions.
        if(isRecord) onResult.onAnswerSaved(dateResult, DateUtils.toDateString(Calendar.getInstance().getTime()));
        else onResult.onAnswerUpdated(dateResult,questionId, questions);
        dialog.dismiss();
    }
    private static void cancelInputDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Forwards adId, the text and questionType in that order, then closes.
     */
    private static void submitPeriod(EditText txt, TextValueCallback onResult, int adId, int questionType, DialogInterface dialog, int id) {

        onResult.onValueEntered(adId, txt.getText().toString(), questionType);
        dialog.dismiss();
    }
    private static void cancelMultilineInputDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Builds a dialog with a multiline text input
     *
     * @param activity the current activity context
     * @param mandatoryText the dialog title
     * @param content the dialog message
     * @param onResult callback method to send the result of input
     */
    public static void showMultilineInputDialog(BaseActivity activity, int requestedValue, String defaultText,
                                                int questionType, boolean isMandatory, String mandatoryText, String content, final TextValueCallback onResult) {

        if(activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);

            alert.setTitle(mandatoryText);
            alert.setMessage(content);

            LinearLayout rootView = new LinearLayout(activity);
            ViewGroup.LayoutParams vgParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            rootView.setLayoutParams(vgParam);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setPadding(DimensionUtils.dpToPx(20),DimensionUtils.dpToPx(10),DimensionUtils.dpToPx(20),0);

            ViewGroup.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            final EditText txtMessage = new EditText(activity);

            // A non-empty default text is followed by a decoded system property, a decoded text
            // and the same property again, with the cursor placed at the end.
            if (!TextUtils.isEmpty(defaultText)) {
                txtMessage.setText(defaultText+System.getProperty(StringDecoder.decode(-9120153050391655056L))+StringDecoder.decode(-9120153114816164496L)+System.getProperty(StringDecoder.decode(-9120153162060804752L)));
                txtMessage.setSelection(txtMessage.getText().length());
            }

            // Mandatory fields get a single translated hint; optional ones a decoded prefix, a
            // translated text and a decoded suffix.
            if(isMandatory) txtMessage.setHint(LanguageManager.translate(StringDecoder.decode(-9120153226485314192L)));
            else txtMessage.setHint(StringDecoder.decode(-9120153308089692816L)+LanguageManager.translate(StringDecoder.decode(-9120153316679627408L))+StringDecoder.decode(-9120153355334333072L));

            txtMessage.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.field_background, null));
            txtMessage.setSingleLine(false);
            txtMessage.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            txtMessage.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            txtMessage.setGravity(Gravity.START|Gravity.TOP);
            txtMessage.setLines(5);
            txtMessage.setMaxLines(5);

            txtMessage.setPadding(DimensionUtils.dpToPx(12),DimensionUtils.dpToPx(12),DimensionUtils.dpToPx(12),DimensionUtils.dpToPx(12));
            txtMessage.setVerticalScrollBarEnabled(true);
            txtMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
            txtMessage.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);

            txtMessage.setLayoutParams(editParams);
            rootView.addView(txtMessage);

            alert.setView(rootView);

            final String buttonText = LanguageManager.translate(StringDecoder.decode(-9120153363924267664L));

            // submitPeriod's adId parameter receives questionType here, and its questionType
            // parameter receives requestedValue.
            alert.setPositiveButton(buttonText,
                    (dialog, which) -> submitPeriod(txtMessage, onResult, questionType, requestedValue, dialog, which));
            alert.setNegativeButton(LanguageManager.translate(StringDecoder.decode(-9120153381104136848L)),
                    (dialog, id) -> cancelMultilineInputDialog(dialog, id));

            final AlertDialog dialog = alert.create();

            dialog.show();

            // Mandatory and empty opens with a gray, disabled positive button; otherwise,
            // including when a default text was pre-filled, both buttons are tinted and enabled.
            if(isMandatory && TextUtils.isEmpty(txtMessage.getText().toString())){
                setButtonTextColor(dialog.getButton(AlertDialog.BUTTON_POSITIVE),
                        ContextCompat.getColor(dialog.getContext(), R.color.switch_disabled));
                tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            }else{
                tintButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
                tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
            }

            txtMessage.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Only mandatory input is re-checked while typing; optional input leaves the
                    // button as it was.
                    if(isMandatory) {
                        if(!TextUtils.isEmpty(txtMessage.getText().toString())){
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                            enableButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
                        }else{
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                            setButtonColorIfSet(dialog.getButton(AlertDialog.BUTTON_POSITIVE),
                                    ContextCompat.getColor(dialog.getContext(), R.color.switch_disabled));
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }
    /**
     * Builds a dialog with a multiline text watcher
     *
     * @param activity the current activity context
     * @param title the dialog title
     */
    public static void showMultilineWithClick(BaseActivity activity, String title, String content, String hint, final int color, boolean required, final View.OnClickListener listener) {

        if(activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle(title);
            alert.setMessage(content);

            LinearLayout rootView = new LinearLayout(activity);
            ViewGroup.LayoutParams vgParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            rootView.setLayoutParams(vgParam);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setPadding(DimensionUtils.dpToPx(20),DimensionUtils.dpToPx(10),DimensionUtils.dpToPx(20),0);

            ViewGroup.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            final EditText txtMessage = new EditText(activity);
            // The hint joins a translated decoded label, a decoded separator, a required or
            // optional translated word, and a decoded suffix.
            StringBuilder hint_descrp=new StringBuilder();
            hint_descrp.append(LanguageManager.translate(StringDecoder.decode(-9120153552902828688L)));
            hint_descrp.append(StringDecoder.decode(-9120153634507207312L));

            if(required)
                hint_descrp.append(LanguageManager.translate(StringDecoder.decode(-9120153647392109200L)));
            else
                hint_descrp.append(LanguageManager.translate(StringDecoder.decode(-9120153690341782160L)));

            txtMessage.setHint(hint_descrp.append(StringDecoder.decode(-9120153728996487824L)).toString());
            txtMessage.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.field_background, null));
            txtMessage.setSingleLine(false);
            txtMessage.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            txtMessage.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            txtMessage.setGravity(Gravity.START|Gravity.TOP);
            txtMessage.setLines(5);
            txtMessage.setMaxLines(5);

            txtMessage.setPadding(DimensionUtils.dpToPx(12),DimensionUtils.dpToPx(12),DimensionUtils.dpToPx(12),DimensionUtils.dpToPx(12));
            txtMessage.setVerticalScrollBarEnabled(true);
            txtMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
            txtMessage.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);

            txtMessage.setLayoutParams(editParams);
            rootView.addView(txtMessage);

            alert.setView(rootView);

            // The hint parameter is used as the positive button's label, not as the field hint.
            final String buttonText = hint;

            alert.setPositiveButton(buttonText,
                    (dialog, which) -> submitEditText(listener, txtMessage, dialog, which));
            alert.setNegativeButton(LanguageManager.translate(StringDecoder.decode(-9120153737586422416L)),
                    (dialog, id) -> cancelMultilineWithClick(dialog, id));

            AlertDialog dialog = alert.create();

            dialog.show();

            // color, when non-zero, is applied to both buttons; required and empty input opens
            // with the positive button gray and disabled.
            if(required && TextUtils.isEmpty(txtMessage.getText().toString())){
                setButtonTextColor(dialog.getButton(AlertDialog.BUTTON_POSITIVE),ContextCompat.getColor(dialog.getContext(), R.color.switch_disabled));
                setButtonTextColor(dialog.getButton(AlertDialog.BUTTON_NEGATIVE),color);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            }else{
                setButtonTextColor(dialog.getButton(AlertDialog.BUTTON_POSITIVE),color);
                setButtonTextColor(dialog.getButton(AlertDialog.BUTTON_NEGATIVE),color);

            }

            txtMessage.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if(required) {
                        if(!TextUtils.isEmpty(txtMessage.getText().toString())){
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                            enableButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
                        }else{
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                            setButtonColorIfSet(dialog.getButton(AlertDialog.BUTTON_POSITIVE),
                                    ContextCompat.getColor(dialog.getContext(), R.color.switch_disabled));
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }
    /**
     * Passes the EditText as the clicked view so the listener reads the text from it, then closes.
     */
    private static void submitEditText(View.OnClickListener listener, EditText txtMessage, DialogInterface dialog, int id) {

        listener.onClick(txtMessage);
        dialog.dismiss();

    }
    private static void cancelMultilineWithClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Builds a dialog to edit the name and extension of a document
     *
     * @param activity the current activity context
     * @param item the document content
     */
    public static void showDocumentRenameDialog(BaseActivity activity, Document item, final DocumentRenameCallback onResult) {

        if(activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle(item.getName());

            String msg = LanguageManager.translate(StringDecoder.decode(-9120151362469507728L));

            alert.setMessage(msg);

            LinearLayout rootView = new LinearLayout(activity);

            ViewGroup.LayoutParams vgParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            rootView.setLayoutParams(vgParam);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setPadding(DimensionUtils.dpToPx(20),DimensionUtils.dpToPx(10),DimensionUtils.dpToPx(20),0);

            ViewGroup.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The first field is the name and controls the positive button; the second is the
            // extension and is not checked.
            final EditText txtMessage = new EditText(activity);
            txtMessage.setHint(LanguageManager.translate(StringDecoder.decode(-9120151444073886352L)));
            txtMessage.setSingleLine(true);
            txtMessage.setMaxLines(1);
            txtMessage.setLines(1);
            txtMessage.setLayoutParams(editParams);
            rootView.addView(txtMessage);

            AppUtils.tintEditText(txtMessage);

            final EditText txtDate = new EditText(activity);
            txtDate.setHint(LanguageManager.translate(StringDecoder.decode(-9120151538563166864L)));
            txtMessage.setSingleLine(true);
            txtMessage.setMaxLines(1);
            txtMessage.setLines(1);
            txtDate.setLayoutParams(editParams);
            rootView.addView(txtDate);

            AppUtils.tintEditText(txtDate);

            alert.setView(rootView);

            String buttonText = LanguageManager.translate(StringDecoder.decode(-9120151615872578192L));

            alert.setPositiveButton(buttonText,
                    (dialog, which) -> submitDocumentName(txtMessage,txtDate, onResult, item, dialog, which));
            // Negative label decoded without translation.
            alert.setNegativeButton(StringDecoder.decode(-9120151637347414672L),
                    (dialog, id) -> cancelDocumentRenameDialog(dialog, id));

            AlertDialog dialog = alert.create();

            dialog.show();

            setButtonTextColor(dialog.getButton(AlertDialog.BUTTON_POSITIVE),
                    ContextCompat.getColor(dialog.getContext(), R.color.switch_disabled));
            tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);


            txtMessage.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if(!TextUtils.isEmpty(txtMessage.getText().toString())){
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                        enableButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
                    }else{
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                        setButtonColorIfSet(dialog.getButton(AlertDialog.BUTTON_POSITIVE),
                                ContextCompat.getColor(dialog.getContext(), R.color.switch_disabled));
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }

    /**
     * Saves the document edit prompt
     *
     * @param txtMessage the current name value
     * @param txtDate the current extension value
     * @param docSent the document
     */
    private static void submitDocumentName(EditText txtMessage, EditText txtDate, final DocumentRenameCallback onResult,
                                           Document docSent, DialogInterface dialog, int which) {

        // Name and extension go out as typed, untrimmed.
        onResult.onDocumentRenamed(docSent, txtMessage.getText().toString(), txtDate.getText().toString());
        dialog.dismiss();

    }
    private static void cancelDocumentRenameDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public static void showPinDialog(final BaseActivity activity, final boolean sentPin, final BundleCallback buttonCallback, final BundleCallback negativeButtonCallback){

        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            PinDialogBinding binding = PinDialogBinding.inflate(activity.getLayoutInflater());

            // sentPin true asks for an existing PIN in one field; false asks for a new PIN twice,
            // with the confirmation field shown.
            if(sentPin) {
                alert.setTitle(LanguageManager.translate(StringDecoder.decode(-9120152006714602128L)));
                binding.tvMessage.setText(LanguageManager.translate(StringDecoder.decode(-9120152092613948048L)));
            } else {
                alert.setTitle(LanguageManager.translate(StringDecoder.decode(-9120152174218326672L)));
                binding.tvMessage.setText(LanguageManager.translate(StringDecoder.decode(-9120152260117672592L)));
            }

            binding.etPin.setHint(StringDecoder.decode(-9120152324542182032L));
            // The PIN fields take number input with the signed flag, capped at 4 characters.
            binding.etPin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            binding.etPin.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4)});

            // The lock icon is tinted switch_disabled and placed at the end of each field; a null
            // drawable leaves no icon.
            Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_pin_lock, null);
            if(drawable!=null)
                drawable.setColorFilter(activity.getResources().getColor(R.color.switch_disabled), PorterDuff.Mode.SRC_ATOP);
            binding.etPin.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

            AppUtils.tintEditText(binding.etPin);

            if(!sentPin){
                binding.etPinConfirm.setVisibility(View.VISIBLE);
                binding.etPinConfirm.setHint(LanguageManager.translate(StringDecoder.decode(-9120152341722051216L)));
                binding.etPinConfirm.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                binding.etPinConfirm.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4)});
                binding.etPinConfirm.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                AppUtils.tintEditText(binding.etPinConfirm);
            }

            // The mismatch text and color are prepared here; its visibility is driven by the
            // watcher.
            binding.tvError.setText(LanguageManager.translate(StringDecoder.decode(-9120152388966691472L)));
            binding.tvError.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.settings_footer_link));

            alert.setView(binding.getRoot());
            // The positive label depends on sentPin; the neutral button exists only when sentPin
            // is true and reports null to negativeButtonCallback.
            alert.setPositiveButton(LanguageManager.translate(StringDecoder.decode(sentPin ? -9120152513520743056L : -9120152534995579536L)),
                    (dialog, which) -> submitPinBundle(binding, buttonCallback, dialog, which));
            alert.setNegativeButton(LanguageManager.translate(StringDecoder.decode(-9120152573650285200L)),
                    (dialog, which) -> cancelPinDialog(dialog, which));

            if(sentPin)
                alert.setNeutralButton(LanguageManager.translate(StringDecoder.decode(-9120152603715056272L)),
                        (dialog, which) -> submitNull(negativeButtonCallback, dialog, which));

            AlertDialog dialog = alert.create();
            dialog.show();

            setButtonTextColor(dialog.getButton(AlertDialog.BUTTON_POSITIVE),ContextCompat.getColor(dialog.getContext(), R.color.switch_disabled));
            tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
            tintButton(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));

            // Starts disabled; the shared watcher enables it.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

            // One watcher serves both fields, so an edit in either re-reads both texts.
            TextWatcher watcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Decoded initial values are kept when getText() returns null.
                    String pin = StringDecoder.decode(-9120147926495670928L);
                    String pinConfirm = StringDecoder.decode(-9120147930790638224L);

                    if(binding.etPin.getText()!=null)
                        pin = binding.etPin.getText().toString();
                    if(binding.etPinConfirm.getText()!=null)
                        pinConfirm = binding.etPinConfirm.getText().toString();

                    // Existing PIN: exactly 4 characters enables the button, and fewer disables
                    // it.
                    if(sentPin){

                        boolean pinEntered = pin.length() == 4;
                        setConfirmEnabled(dialog, pinEntered);

                    } else {

                        // New PIN: the error is hidden on every edit, and only two 4-character
                        // entries are compared. 1234 with 1234 enables the button, 1234 with 1243
                        // shows the error, and any shorter entry disables the button.
                        binding.tvError.setVisibility(View.GONE);
                        if(pin.length() == 4 && pinConfirm.length() == 4){

                            boolean visibility = !pin.equals(pinConfirm);
                            if(visibility)
                                binding.tvError.setVisibility(View.VISIBLE);
                            else setConfirmEnabled(dialog, true);

                        }else{
                            setConfirmEnabled(dialog, false);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };

            binding.etPin.addTextChangedListener(watcher);

            binding.etPinConfirm.addTextChangedListener(watcher);
        }
    }

    /**
     * Reports null instead of a bundle; the builder's neutral button closes the dialog after this
     * handler.
     */
    private static void submitNull(BundleCallback negativeButtonCallback, DialogInterface dialog, int which) {
        negativeButtonCallback.onBundleResult(null);
    }

    /**
     * Sends only the first PIN field under a decoded key, or a decoded value when getText() is
     * null.
     */
    private static void submitPinBundle(PinDialogBinding binding, BundleCallback buttonCallback, DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        String emptyValue = StringDecoder.decode(-9120155653141836432L);
        String value = binding.etPin.getText() != null ? binding.etPin.getText().toString() : emptyValue;
        bundle.putString(StringDecoder.decode(-9120155657436803728L), value);
        buttonCallback.onBundleResult(bundle);
        dialog.dismiss();
    }
    private static void cancelPinDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }
    /**
     * Package-private entry to setSubmitEnabled, so other classes in the package can reuse it.
     */
    static void setConfirmEnabled(AlertDialog dialog,boolean enable) {
        setSubmitEnabled(dialog, enable);
    }

    /**
     * Enabled pairs with the primary tint and disabled with switch_disabled, so color and state
     * change together.
     */
    private static void setSubmitEnabled(AlertDialog dialog, boolean enabled) {
        if (enabled) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            tintButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        } else {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            setButtonTextColor(dialog.getButton(AlertDialog.BUTTON_POSITIVE),ContextCompat.getColor(dialog.getContext(), R.color.switch_disabled));
        }
    }
    /**
     * Tints the button text with the primary color
     *
     * @param btn the current button
     */
    private static void tintButton(Button btn) {
        // A primaryColor of 0 leaves the button's color unchanged.
        setButtonTextColor(btn, AppUtils.primaryColor);
    }

    public static void showSpannedInputDialog(BaseActivity activity, String title, String extra, String type, String customId, NumberCallback onResult) {
        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle(title);

            SpannedMessageBinding binding = SpannedMessageBinding.inflate(activity.getLayoutInflater());

            // extra is placed into a decoded, translated template and must occur in the result.
            // Its first occurrence is made bold; with extra 5 in the text Send 5 coins, start is 5
            // and end 6.
            String uniMessage = AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120151250800358032L)), extra);
            SpannableStringBuilder spannedMessage = new SpannableStringBuilder(uniMessage);

            int start = uniMessage.indexOf(extra);
            int end = extra.length() + start;
            spannedMessage.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvMessage.setText(spannedMessage);
            EditText input = binding.etInput;
            // DigitsKeyListener with sign and decimal both off accepts only the digits 0 to 9.
            input.setKeyListener(DigitsKeyListener.getInstance(false, false));
            input.setHint(title);

            alert.setView(binding.getRoot());
            // type and customId pass through to the callback with the parsed number.
            alert.setPositiveButton(LanguageManager.translate(StringDecoder.decode(-9120151302339965584L)),
                    (dialog, which) -> submitNumberInput(input, onResult, type, customId, dialog, which));
            alert.setNegativeButton(StringDecoder.decode(-9120151332404736656L),
                    (dialog, id) -> cancelNumberInput(dialog, id));

            AlertDialog dialog = alert.create();
            dialog.show();

            // Positive starts gray and disabled; the watcher enables and tints it for any
            // non-empty input.
            setButtonTextColor(dialog.getButton(AlertDialog.BUTTON_POSITIVE),
                    ContextCompat.getColor(dialog.getContext(), R.color.switch_disabled));
            tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);


            input.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if(!TextUtils.isEmpty(input.getText().toString())){
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                        enableButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
                    }else{
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                        setButtonColorIfSet(dialog.getButton(AlertDialog.BUTTON_POSITIVE),
                                ContextCompat.getColor(dialog.getContext(), R.color.switch_disabled));
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

        }
    }

    public static void showCustomPicker(final BaseActivity activity, final ArrayList items, final SelectionDialog.SelectionListener listener){
        if(activity != null && activity.isActivityAlive()){
            // Multi-select, searchable SelectionDialog with a decoded, translated title; results
            // arrive through listener.
            SelectionDialog dialog = new SelectionDialog(activity);
            dialog.setMultiSelect(true);
            dialog.setSearchable(true);
            dialog.setTitle(LanguageManager.translate(StringDecoder.decode(-9120150632325067408L)));
            dialog.setItems(items);
            dialog.setListener(listener);
            dialog.show();
        }
    }

    public static void showComparativeDialog(BaseActivity activity, ComparativeItem comparative, int colorPrimary, int selectionMode){

        if(activity != null && activity.isActivityAlive()){

            NameColorGenerator colorGenerator = new NameColorGenerator();
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);

            ComparativeItemBinding binding = ComparativeItemBinding.inflate(activity.getLayoutInflater());

            binding.ivClose.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
            binding.tvName.setText(comparative.getName());
            // The email row is made visible only when an email exists; otherwise it keeps the
            // layout's own visibility.
            if(!TextUtils.isEmpty(comparative.getEmail())){
                binding.tvEmail.setVisibility(View.VISIBLE);
                binding.tvEmail.setText(comparative.getEmail());
            }

            // No image, or an image string containing a decoded marker, shows initials on a
            // background tinted from the name by NameColorGenerator; anything else is loaded into
            // the avatar.
            if(TextUtils.isEmpty(comparative.getImage())) {

                binding.ivAvatar.setVisibility(View.GONE);
                binding.layoutInitials.setVisibility(View.VISIBLE);

                binding.layoutInitials.getBackground().setColorFilter(Color.parseColor(colorGenerator.colorFor(activity, comparative.getName())), PorterDuff.Mode.SRC_ATOP);
                binding.tvInitials.setText(AppUtils.initials(comparative.getName()));

            } else if(comparative.getImage().contains(StringDecoder.decode(-9120152676729500304L))) {

                binding.ivAvatar.setVisibility(View.GONE);
                binding.layoutInitials.setVisibility(View.VISIBLE);

                binding.layoutInitials.getBackground().setColorFilter(Color.parseColor(colorGenerator.colorFor(activity, comparative.getName())), PorterDuff.Mode.SRC_ATOP);
                binding.tvInitials.setText(AppUtils.initials(comparative.getName()));

            }else{

                binding.ivAvatar.setVisibility(View.VISIBLE);
                binding.layoutInitials.setVisibility(View.GONE);

                ImageLoader.with(activity.getApplicationContext())
                        .load(comparative.getImage())
                        .into(binding.ivAvatar);
            }

            // selectionMode 1 picks one decoded title; every other value picks the other.
            if(selectionMode==1)
                binding.tvPeriodsTitle.setText(LanguageManager.translate(StringDecoder.decode(-9120152711089238672L)));
            else
                binding.tvPeriodsTitle.setText(LanguageManager.translate(StringDecoder.decode(-9120152749743944336L)));

            // Each requested period becomes a bullet tinted with its color string, which must be
            // parseable by Color.parseColor, and up to three lines of text ellipsized at the end.
            if(comparative.getRequestedPeriods().size()>0){
                binding.tvEmpty.setVisibility(View.GONE);
                for(ComparativeRequest comparativeRequest : comparative.getRequestedPeriods()){
                    LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    LinearLayout rootView = new LinearLayout(activity);
                    rootView.setLayoutParams(llParam);
                    rootView.setOrientation(LinearLayout.HORIZONTAL);
                    rootView.setGravity(Gravity.CENTER_VERTICAL);

                    ImageView img = new ImageView(activity);

                    img.setImageResource(R.drawable.ic_color_bullet);
                    img.setColorFilter(Color.parseColor(comparativeRequest.getColor()), PorterDuff.Mode.SRC_ATOP);
                    img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    TextView tvValue = new TextView(activity);
                    tvValue.setMaxLines(3);
                    tvValue.setEllipsize(TextUtils.TruncateAt.END);

                    // Start and end are formatted with decoded patterns. When the two strings
                    // differ, the end is appended after a decoded separator, and non-empty info
                    // after another, so equal dates give a single date.
                    String dateStart = DateUtils.formatDate(comparativeRequest.getStartRequestDate(),
                            StringDecoder.decode(-9120152835643290256L), StringDecoder.decode(-9120152882887930512L));
                    String dateEnd = DateUtils.formatDate(comparativeRequest.getEndRequestDate(),
                            StringDecoder.decode(-9120152930132570768L), StringDecoder.decode(-9120152977377211024L));

                    if(!dateStart.equals(dateEnd))
                        dateStart += StringDecoder.decode(-9120153024621851280L) + dateEnd;
                    if(!TextUtils.isEmpty(comparativeRequest.getInfo()))
                            dateStart = dateStart + StringDecoder.decode(-9120153041801720464L) + comparativeRequest.getInfo();

                    tvValue.setText(dateStart);

                    rootView.addView(img);
                    rootView.addView(tvValue);

                    binding.layoutPeriods.addView(rootView);
                }
            }else {
                binding.tvEmpty.setVisibility(View.VISIBLE);
            }

            alert.setView(binding.getRoot());

            AlertDialog dialog = alert.create();

            // Cancelable and closed on outside taps; the tinted close icon dismisses as well.
            dialog.setCancelable(true);
            binding.ivClose.setOnClickListener(v -> dismissComparativeDialog(dialog, v));

            dialog.setCanceledOnTouchOutside(true);

            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.whatsup_background)));

            dialog.show();
        }
    }

    private static void dismissComparativeDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Shows the list of calendar days of a month to pick one
     *
     * @param dates the days to show
     * @param showType whether to show the day range and status instead of the info
     */
    public static void showCalendarDaysDialog(BaseActivity activity, ArrayList dates, int month, int year, boolean showType, DialogInterface.OnClickListener listener) {
        if(activity != null && activity.isActivityAlive()){
            String[] adapterArray = new String[dates.size()];
            CalendarDay day;

            for(int i = 0; i < dates.size(); i++){

                day = (CalendarDay)dates.get(i);
                StringBuilder sb = new StringBuilder();

                // With showType, a one-day entry shows a translated label and the formatted start,
                // and a longer one fills a two-placeholder template with start and end. A half day
                // adds a translated note, and every entry ends with a decoded separator and the
                // status description. Without showType only the day's info appears.
                if(showType){
                    if(DateUtils.isSameDay(day.getStartDate(), day.getEndDate(), StringDecoder.decode(-9120148536381026960L))){
                        sb.append(LanguageManager.translate(StringDecoder.decode(-9120148583625667216L)));
                        sb.append(StringDecoder.decode(-9120148600805536400L));
                        sb.append(DateUtils.formatDate(day.getStartDate(), StringDecoder.decode(-9120148609395470992L), StringDecoder.decode(-9120148656640111248L)));
                    }
                    else
                        sb.append(AppUtils.fillTwoPlaceholders(
                                LanguageManager.translate(StringDecoder.decode(-9120148703884751504L)),
                                DateUtils.formatDate(day.getStartDate(), StringDecoder.decode(-9120148738244489872L), StringDecoder.decode(-9120148785489130128L)),
                                DateUtils.formatDate(day.getEndDate(), StringDecoder.decode(-9120148832733770384L), StringDecoder.decode(-9120148879978410640L))));
                    if(day.isHalfDay()){
                        sb.append(StringDecoder.decode(-9120148927223050896L));
                        sb.append(LanguageManager.translate(StringDecoder.decode(-9120148940107952784L)));
                        sb.append(StringDecoder.decode(-9120148978762658448L));
                    }
                    sb.append(StringDecoder.decode(-9120148987352593040L));
                    sb.append(day.getStatusDesc());
                }else{
                    sb.append(day.getInfo());
                }
                adapterArray[i] = sb.toString();
            }

            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            // Not cancelable; tapping a day runs listener with its index and closes the list, and
            // the negative button only closes.
            alert.setCancelable(false);
            // Title: translated label, decoded separator, and month and year formatted with a
            // decoded pattern, all upper-cased.
            String title = LanguageManager.translate(StringDecoder.decode(-9120148995942527632L)) + StringDecoder.decode(-9120149090431808144L) + DateUtils.formatMonthYear(month, year, StringDecoder.decode(-9120149099021742736L));
            title = title.toUpperCase();

            ListTitleBinding binding = ListTitleBinding.inflate(activity.getLayoutInflater());
            binding.tvTitle.setText(title);
            binding.tvSubtitle.setText(LanguageManager.translate(StringDecoder.decode(-9120149150561350288L)));
            // The binding becomes a custom title with a subtitle, leaving the builder's item list
            // below it.
            alert.setCustomTitle(binding.getRoot());

            alert.setItems(adapterArray, listener);
            alert.setNegativeButton(LanguageManager.translate(StringDecoder.decode(-9120149210690892432L)),
                    (dialog, which) -> dismissPrompt(dialog, which));
            AlertDialog dialog = alert.create();
            dialog.show();

            tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        }
    }

    private static void dismissPrompt(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Shows the stories of a calendar day to pick one
     *
     * @param day the calendar day with its stories
     */
    public static void showStoryListDialog(BaseActivity activity, CalendarCellDay day, DialogInterface.OnClickListener listener) {
        if(activity != null && activity.isActivityAlive()){
            // Each story must be a Story; its short title is the item label and listener gets the
            // tapped index.
            ArrayList list = day.getStories();

            String[] adapterArray = new String[list.size()];

            for(int i = 0; i < list.size(); i++)
                adapterArray[i] = ((Story) list.get(i)).getShortTitle();

            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setCancelable(false);
            String title = LanguageManager.translate(StringDecoder.decode(-9120148321632662160L)) + StringDecoder.decode(-9120148386057171600L) + DateUtils.formatMonthYear(day.getMonth(), day.getYear(), StringDecoder.decode(-9120148394647106192L));
            title = title.toUpperCase();

            ListTitleBinding binding = ListTitleBinding.inflate(activity.getLayoutInflater());

            binding.tvTitle.setText(title);
            binding.tvSubtitle.setText(LanguageManager.translate(StringDecoder.decode(-9120148446186713744L)));

            alert.setCustomTitle(binding.getRoot());

            alert.setItems(adapterArray, listener);
            alert.setNegativeButton(LanguageManager.translate(StringDecoder.decode(-9120148506316255888L)),
                    (dialog, which) -> dismissAlert(dialog, which));
            AlertDialog dialog = alert.create();

            dialog.show();

            tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));

        }
    }

    public static void showDateListDialog(BaseActivity activity, String title, List items, ItemSelectedListener listener){
        if(activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);

            LayoutInflater inflater = activity.getLayoutInflater();
            ListDialogBinding2 binding = ListDialogBinding2.inflate(inflater);

            binding.tvTitle.setText(title);

            alert.setView(binding.getRoot());
            final AlertDialog dialog = alert.create();

            ConcurrentDate data;

            for(Object item : items){

                data = (ConcurrentDate) item;

                ListItemBinding itemBinding = ListItemBinding.inflate(inflater);

                itemBinding.tvName.setText(data.getDateFormatted());
                itemBinding.ivIcon.setVisibility(View.GONE);
                // The ConcurrentDate is the row's tag, read back by selectDate.
                itemBinding.getRoot().setTag(data);

                itemBinding.getRoot().setOnClickListener(v -> selectDate(listener, dialog, v));

                binding.layoutItems.addView(itemBinding.getRoot());

                // Each row is followed by a separator one raw pixel high, not one dp as in
                // showOptionsMessageDialog, so the last row also has a line below it.
                View vLine = new View(activity);
                vLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                vLine.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.comment_italic_text));

                binding.layoutItems.addView(vLine);
            }

            dialog.show();
        }
    }

    /**
     * Shows an award with its coins counter animation
     */
    public static void showAwardDialog(BaseActivity activity, final Award award, Coin coin, int colorPrimary, boolean isUser) {
        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);

            AwardDialogBinding binding = AwardDialogBinding.inflate(activity.getLayoutInflater());
            binding.ivClose.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);

            // isUser shows a translated header and the user section; otherwise the header is the
            // award date formatted with decoded patterns and the user section is hidden.
            if(isUser){

                binding.tvHeader.setText(LanguageManager.translate(StringDecoder.decode(-9120153767651193488L)));
                binding.layoutUser.setVisibility(View.VISIBLE);

            } else {

                binding.tvHeader.setText(DateUtils.formatDate(award.getDate(), StringDecoder.decode(-9120153836370670224L), StringDecoder.decode(-9120153922270016144L)));
                binding.layoutUser.setVisibility(View.GONE);
            }

            binding.tvTitle.setText(award.getTitle());

            ImageLoader.with(activity.getApplicationContext())
                    .load(award.getImage())
                    .into(binding.ivImage);

            // Coins appear only for a positive value; the counter text itself is written by the
            // show animation.
            if(award.getValue() > 0){

                binding.layoutCoins.setVisibility(View.VISIBLE);

                ImageLoader.with(activity.getApplicationContext())
                        .load(coin.getCoinIcon())
                        .into(binding.ivCoin);

                binding.tvCoins.setTextColor(activity.getResources().getColor(R.color.important_badge_background));

            } else binding.layoutCoins.setVisibility(View.GONE);

            alert.setView(binding.getRoot());

            AlertDialog dialog = alert.create();

            dialog.setCancelable(true);
            binding.ivClose.setOnClickListener(v -> dismissFromView(dialog, v));

            // The counter animation starts when the dialog is shown.
            dialog.setOnShowListener(dialogInterface -> startAwardAnimation(award, coin, binding, dialogInterface));

            dialog.setCanceledOnTouchOutside(true);

            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.whatsup_background)));

            dialog.show();
        }
    }

    private static void dismissFromView(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Counts from 0 to the award value, over 500 ms for a value of 1 and 1000 ms otherwise;
     * nothing runs for 0 or less, matching the hidden coin row.
     */
    private static void startAwardAnimation(Award award, Coin coin, AwardDialogBinding binding, DialogInterface dialog) {
        if(award.getValue() > 0){
            int duration = 1000;
            if(award.getValue() == 1) duration = 500;

            ValueAnimator valueAnimator = ValueAnimator.ofInt(0,award.getValue());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(animation -> updateAwardCoinText(award, coin, binding, animation));
            valueAnimator.start();
        }
    }

    /**
     * Called on each animation frame. A value of 1 prints the raw animated number and the singular
     * coin name; other values format the number for the default locale and use the plural, e.g.
     * 1500 becomes 1,500 in an English locale. Decoded texts frame it.
     */
    private static void updateAwardCoinText(Award award, Coin coin, AwardDialogBinding binding, ValueAnimator animation) {
        StringBuilder valueBuilder = new StringBuilder();
        valueBuilder.append(StringDecoder.decode(-9120155545767654032L));
        if(award.getValue() == 1){
            valueBuilder.append(animation.getAnimatedValue().toString());
            valueBuilder.append(StringDecoder.decode(-9120155554357588624L));
            valueBuilder.append(coin.getCoinName());
        }else{
            valueBuilder.append(NumberFormat.getNumberInstance(Locale.getDefault()).format(animation.getAnimatedValue()));
            valueBuilder.append(StringDecoder.decode(-9120155562947523216L));
            valueBuilder.append(coin.getCoinNamePlural());
        }
        binding.tvCoins.setText(valueBuilder.toString());
    }

    /**
     * Shows the event assistance message
     */
    public static void showEventAssistance(BaseActivity activity, EventAssistance eventAssistance) {
        // Shows the assistance message with no title.
        showEventAssistanceWithText(activity, eventAssistance, null);
    }

    /**
     * Shows the event assistance message with a title
     */
    public static void showEventAssistanceWithText(BaseActivity activity, EventAssistance eventAssistance, String title) {
        // No listener, so showMessageDialog gets a null right listener and shows a single button.
        showAssistanceDialog(activity, eventAssistance, title, null);
    }

    /**
     * Requires a non-null eventAssistance with a type other than NONE and a non-blank message,
     * otherwise nothing is shown; the activity check happens inside showMessageDialog.
     */
    public static void showAssistanceDialog(BaseActivity activity, EventAssistance eventAssistance, String title, View.OnClickListener listener) {
        if (eventAssistance.getType() != EventAssistance.Type.NONE && !eventAssistance.getMsg().isBlank()) {
            // CONFIRMED and UNCONFIRMED use the same drawable as showConfirmWithIcon, every other
            // type uses action_error_icon; the id is passed as a numeric string so it loads as a
            // resource.
            int imageResource = eventAssistance.getType() != EventAssistance.Type.CONFIRMED
                    && eventAssistance.getType() != EventAssistance.Type.UNCONFIRMED ? R.drawable.action_error_icon : R.drawable.ic_whatsup_error;
            // Not cancelable; the accept button has no listener and only closes, and the secondary
            // button, with a translated label, runs listener when one is given.
            showMessageDialog(activity, title, eventAssistance.getMsg(), String.valueOf(imageResource),
                    LanguageManager.translate(StringDecoder.decode(-9120154094068707984L)),
                    listener != null ? LanguageManager.translate(StringDecoder.decode(-9120154124133479056L)) : StringDecoder.decode(-9120154201442890384L),
                    AppUtils.primaryColor, null, listener, false);
        }
    }

    /**
     * Builds a custom vote dialog with a listener to send data back
     */
    public static void showVoteDialog(BaseActivity activity, String message, final ItemSelectedListener listener, String confirmText, String endpoint) {
        if(activity != null && activity.isActivityAlive()){

            AlertDialog.Builder alert = new AlertDialog.Builder(activity);

            ImageLoader mImageLoader = new ImageLoader(activity);

            final VoteDialogBinding binding = VoteDialogBinding.inflate(activity.getLayoutInflater());

            // The switch is tinted switch_disabled when off and primary when on.
            AppUtils.tintSwitchCompat(binding.switchVote, ContextCompat.getColor(binding.getRoot().getContext(), R.color.switch_disabled),
                    AppUtils.primaryColor);

            // An endpoint loads the vote image through ImageUrls with a decoded second argument;
            // without one the layout's image stays.
            if(!TextUtils.isEmpty(endpoint))
                mImageLoader.forView(binding.ivVote)
                        .load(ImageUrls.build(endpoint, StringDecoder.decode(-9120150357447160464L)),
                                true, true);

            binding.tvVote.setText(confirmText);
            // Toggling the switch swaps label and image through updateVoteView.
            binding.switchVote.setOnCheckedChangeListener((compoundButton, isChecked) -> updateVoteView(binding,endpoint, mImageLoader, confirmText, compoundButton, isChecked));

            binding.tvMessage.setText(message);

            alert.setPositiveButton(LanguageManager.translate(StringDecoder.decode(-9120150383216964240L)),
                    (dialog, which) -> submitVote(binding, listener, dialog, which));
            alert.setNegativeButton(LanguageManager.translate(StringDecoder.decode(-9120150426166637200L)),
                    (dialog, id) -> dismissVote(dialog, id));

            alert.setView(binding.getRoot());

            AlertDialog dialog = alert.create();

            // Each option image ends up selecting itself:
            // ivOptionOne, ivOptionTwo and ivOptionThree each become the selected view when
            // clicked. submitVote reads only these selected flags, so the clicked view has to stay
            // first in each selectAndEnable call.
            binding.ivOptionOne.setOnClickListener(v -> selectOptionOne(binding, dialog, v));

            binding.ivOptionTwo.setOnClickListener(v -> selectOptionTwo(binding, dialog, v));

            binding.ivOptionThree.setOnClickListener(v -> selectOptionThree(binding, dialog, v));

            // The positive button is disabled right after show(), so a vote can only be sent after
            // an option has been clicked. selectAndEnable turns it back on, and nothing disables
            // it again.
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            tintButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            tintButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        }
    }

    private static void dismissVote(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Option one becomes selected while options two and three are reset.
     */
    private static void selectOptionOne(VoteDialogBinding binding, AlertDialog dialog, View v) {
        selectAndEnable(binding.ivOptionOne, binding.ivOptionTwo, binding.ivOptionThree, dialog);
    }

    private static void selectOptionThree(VoteDialogBinding binding, AlertDialog dialog, View v) {
        selectAndEnable(binding.ivOptionThree, binding.ivOptionOne, binding.ivOptionTwo, dialog);
    }

    private static void selectOptionTwo(VoteDialogBinding binding, AlertDialog dialog, View v) {
        selectAndEnable(binding.ivOptionTwo, binding.ivOptionOne, binding.ivOptionThree, dialog);
    }

    /**
     * The positive button is enabled right after the selection flags are set, so a vote can be
     * sent before the scale animation finishes.
     */
    private static void selectAndEnable(ImageView me, ImageView other, ImageView otherTwo, AlertDialog dialog) {
        selectAndGrow(me, other, otherTwo);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
    }

    /**
     * Selected flags change immediately while the clicked view scales to 1.4 over 100 ms; the end
     * action then dims the other two to half alpha and scales them back to 1.
     */
    private static void selectAndGrow(final ImageView me, ImageView other, ImageView otherTwo) {

        me.animate().scaleX(1.4f).scaleY(1.4f).setDuration(100).withEndAction(() -> animateSelection(me, other, otherTwo));
        me.setSelected(true);
        other.setSelected(false);
        otherTwo.setSelected(false);
    }

    private static void animateSelection(ImageView me, ImageView other, ImageView otherTwo) {
        me.setAlpha(1.0f);
        other.setAlpha(.5f);
        other.animate().scaleX(1.f).scaleY(1.f).setDuration(100);
        otherTwo.setAlpha(.5f);
        otherTwo.animate().scaleX(1.f).scaleY(1.f).setDuration(100);
    }

    /**
     * The first selected option, checked in order one, two, three, gives vote type 1, 2 or 3, and
     * none gives null. The Vote's flag is the inverse of the switch.
     */
    private static void submitVote(VoteDialogBinding binding, final ItemSelectedListener listener, DialogInterface dialog, int which) {
        String voteType = null;

        if(binding.ivOptionOne.isSelected()){
            voteType = String.valueOf(1);
        }else if(binding.ivOptionTwo.isSelected()){
            voteType = String.valueOf(2);
        }else if(binding.ivOptionThree.isSelected()) {
            voteType = String.valueOf(3);
        }

        listener.onItemSelected(new Vote(!binding.switchVote.isChecked(), voteType),null);
        dialog.dismiss();
    }


    /**
     * Off: the default image and a decoded, translated label; on: the endpoint image is reloaded
     * when present and the label returns to the caller's confirm text.
     */
    private static void updateVoteView(VoteDialogBinding binding, String imageUrl, ImageLoader imageLoader, String title, CompoundButton compoundButton, boolean isChecked) {
        if(!isChecked){
            binding.tvVote.setText(LanguageManager.translate(StringDecoder.decode(-9120155807760659088L)));
            binding.ivVote.setImageResource(R.drawable.ic_vote_default);
        }else{
            if (!TextUtils.isEmpty(imageUrl)){
                    imageLoader.forView(binding.ivVote)
                            .load(ImageUrls.build(imageUrl, StringDecoder.decode(-9120155872185168528L)),
                                    true, true);
            }
            binding.tvVote.setText(title);
        }
    }

    /**
     * One positive button with the caller's listener; the dialog closes after it.
     */
    public static void showOneButtonDialog(BaseActivity activity, String title, String message, String button, DialogInterface.OnClickListener listener) {
        if(activity != null && activity.isActivityAlive()){
            AlertDialog alert = new AlertDialog.Builder(activity).create();

            alert.setTitle(title);
            alert.setMessage(message);
            alert.setButton(AlertDialog.BUTTON_POSITIVE, button, listener);
            alert.show();
            tintButton(alert.getButton(AlertDialog.BUTTON_POSITIVE));
        }
    }

    /**
     * Like showOneButtonDialog, but cancelable decides whether back and outside taps close it.
     */
    public static void showCancelableOptions(BaseActivity activity, String title, String message, String button, DialogInterface.OnClickListener listener, boolean cancelable) {
        if(activity != null && activity.isActivityAlive()){
            AlertDialog alert = new AlertDialog.Builder(activity).create();

            alert.setTitle(title);
            alert.setMessage(message);
            alert.setCancelable(cancelable);
            alert.setButton(AlertDialog.BUTTON_POSITIVE, button, listener);
            alert.show();
            tintButton(alert.getButton(AlertDialog.BUTTON_POSITIVE));
        }
    }

    /**
     * Shows a dialog with a message whose links can be clicked
     */
    public static void showLinkMessageDialog(BaseActivity activity,  String title, String message) {
        if(activity != null && activity.isActivityAlive()){
            AlertDialog alert = new AlertDialog.Builder(activity).create();
            alert.setTitle(title);
            alert.setMessage(AppUtils.toSpanned(message));
            alert.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(android.R.string.ok)
                    , (dialog, which) -> dismissLinkMessage(dialog, which));
            alert.show();
            tintButton(alert.getButton(AlertDialog.BUTTON_POSITIVE));

            // The message TextView exists only after show(), so the movement method that makes
            // links respond to taps is set afterwards and skipped if the view is not found.
            TextView tvMessage = (TextView) alert.findViewById(android.R.id.message);
            if (tvMessage != null)
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private static void dismissLinkMessage(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Shows a single choice dialog to select an option
     *
     * @param listener the listener to determine the selected position
     */
    public static void showSingleChoiceDialog(BaseActivity activity, String[] options, DialogInterface.OnClickListener listener) {
        // Items with a decoded, translated title, shown straight from the builder; any item tap
        // closes the dialog.
        if(activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setCancelable(true);
            dialog.setTitle(LanguageManager.translate(StringDecoder.decode(-9120149962310169232L)));
            dialog.setItems(options, listener);
            dialog.show();
        }
    }

    /**
     * Shows a dialog with two options
     */
    public static void showTwoColorButtons(BaseActivity activity, String title, String msg, String textPos, String textNeg, int colorAccent, DialogInterface.OnClickListener listener) {
        // colorAccent colors both buttons instead of the primary color, and 0 leaves them
        // unchanged.
        if(activity != null && activity.isActivityAlive()){
            AlertDialog alert = new AlertDialog.Builder(activity).create();
            alert.setTitle(title);
            alert.setMessage(msg);
            alert.setButton(AlertDialog.BUTTON_POSITIVE, textPos, listener);
            alert.setButton(AlertDialog.BUTTON_NEGATIVE, textNeg, (dialog, which) -> dismissTwoColor(dialog, which));
            alert.show();
            setButtonTextColor(alert.getButton(AlertDialog.BUTTON_POSITIVE), colorAccent);
            setButtonTextColor(alert.getButton(AlertDialog.BUTTON_NEGATIVE), colorAccent);
        }
    }

    private static void dismissTwoColor(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void showSortedListDialog(BaseActivity activity, ArrayList logins, String owner, final ItemSelectedListener listener) {
        if(activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);

            SearchListBinding binding = SearchListBinding.inflate(activity.getLayoutInflater());

            binding.tvTitle.setText(LanguageManager.translate(StringDecoder.decode(-9120150022439711376L)));

            alert.setView(binding.getRoot());
            final AlertDialog dialog = alert.create();

            // The action button reports null to the listener and closes, a choice outside the
            // listed logins.
            binding.btnAction.setText(LanguageManager.translate(StringDecoder.decode(-9120150086864220816L)));
            binding.btnAction.setThrottledClickListener(v -> selectNone(listener, dialog, v));
            binding.btnAction.setColorButton(AppUtils.primaryColor);

            ImageLoader mImageLoader = new ImageLoader(activity);

            // Sorts the caller's list in place so the login whose id equals owner comes first. All
            // other pairs compare equal and Collections.sort is stable, so their order is kept.
            // Ids must be non-null.
            Collections.sort(logins, (o1, o2)
                    -> compareLogins(owner, (ResponseLogin) o1, (ResponseLogin) o2));

            // A tapped row's tag goes to the listener through selectStatusTag.
            LoginListAdapter adapter = new LoginListAdapter(binding.rvLogins.getContext(), logins, v -> selectStatusTag(listener, dialog, v),
                    mImageLoader, owner);

            binding.rvLogins.setAdapter(adapter);

            // Sizes the list after its first layout, when its width is known, then unregisters
            // itself so it runs once.
            binding.rvLogins.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.rvLogins.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    LinearLayout.LayoutParams paramsList = (LinearLayout.LayoutParams)binding.rvLogins.getLayoutParams();

                    // More than two logins cap the height at 60% of the list width, e.g. 900 px
                    // wide gives 540 px; two or fewer wrap their content.
                    if(logins.size() > 2){
                        int height = (int) (binding.rvLogins.getMeasuredWidth() * .6f);
                        paramsList.height = height;
                    } else {
                        paramsList.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }

                    binding.rvLogins.setLayoutParams(paramsList);
                }
            });

            dialog.show();

            // The window background is set after show().
            if(dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(binding.getRoot().getContext(), R.color.whatsup_background)));

        }

    }

    private static void selectNone(ItemSelectedListener listener, AlertDialog alertDialog, View v) {
        listener.onItemSelected(null, null);
        alertDialog.dismiss();
    }

    /**
     * Orders the owner's login before the others; any other pair compares equal.
     */
    private static int compareLogins(String owner, ResponseLogin login, ResponseLogin other) {
        if (login.getId().equals(owner)) {
            return -1;
        }
        if (other.getId().equals(owner)) {
            return 1;
        }
        return 0;
    }

    public static void showSearchWithLogin(BaseActivity activity, final ResponseLogin responseLogin, final View.OnClickListener clickListener){

        if(activity != null && activity.isActivityAlive()){
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);

            RecyclerSearchBinding binding = RecyclerSearchBinding.inflate(activity.getLayoutInflater());
            binding.tvTitle.setText(LanguageManager.translate(StringDecoder.decode(-9120150550720688784L)));

            AppUtils.tintEditText(binding.etSearch);

            // Mode 5 of CoworkerListController.
            final CoworkerListController listController = new CoworkerListController(activity, binding.rvList, responseLogin, 5);

            final LinearLayoutManager llm = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            binding.rvList.setLayoutManager(llm);

            alert.setView(binding.getRoot());
            // Kept as a plain Dialog; only the dismiss listener and show() are used.
            final Dialog dialog = alert.create();

            binding.etSearch.setOnEditorActionListener((textView, id, event) -> onSearchAction(listController, textView, id, event));
            binding.etSearch.setListener(() -> sendEmptyQuery(listController));
            binding.etSearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if(charSequence.length()==0)
                        listController.applyQuery(StringDecoder.decode(-9120156026803991184L), false);
                    else if(charSequence.length() >= 3)
                        listController.applyQuery(charSequence.toString(), false);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // However the dialog closes, clickListener receives the root view of the search
            // layout.
            dialog.setOnDismissListener(dialogInterface -> invokeListenerDismiss(clickListener, binding, dialogInterface));

            // Loads the list with the empty view, a null second argument, decoded texts and false;
            // typing follows the same 3-character rule as the other searches.
            listController.initOrgList(binding.emptyView,null, StringDecoder.decode(-9120150593670361744L),false, StringDecoder.decode(-9120150597965329040L));
            dialog.show();
        }
    }

    /**
     * Reset callback of the search field: applies a decoded query with true.
     */
    private static void sendEmptyQuery(CoworkerListController listController) {
        listController.applyQuery(StringDecoder.decode(-9120155799170724496L), true);
    }

    /**
     * The keyboard search applies the current text immediately with true.
     */
    private static boolean onSearchAction(CoworkerListController listController, TextView textView, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_SEARCH)
            listController.applyQuery(textView.getText().toString(), true);
        return false;
    }

    private static void invokeListenerDismiss(View.OnClickListener clickListener, RecyclerSearchBinding binding, DialogInterface dialog) {
        clickListener.onClick(binding.getRoot());
    }

    /**
     * Builds a dialog with a read only list of coworkers
     *
     * @param activity the current activity context
     * @param title the dialog title
     */
    public static void showRecycleListDialog(BaseActivity activity, String title, ResponseLogin responseLogin, ArrayList objects) {

        if(activity != null && activity.isActivityAlive()){

            AlertDialog.Builder alert = new AlertDialog.Builder(activity);

            RecyclerSearchBinding binding = RecyclerSearchBinding.inflate(activity.getLayoutInflater());

            binding.tvTitle.setText(title);

            final CoworkerListController listController = new CoworkerListController(activity, binding.rvList, responseLogin, 3);

            final LinearLayoutManager llm = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            binding.rvList.setLayoutManager(llm);

            alert.setView(binding.getRoot());
            final Dialog dialog = alert.create();
            // The search field is hidden, so the list shows only the caller's objects, read-only.
            binding.etSearch.setVisibility(View.GONE);

            listController.showReadOnlyList(objects);

            dialog.show();
        }
    }

    /**
     * Lists the company areas to choose from, the one equal to selected in bold. A tap hands the
     * area to the listener with a null dialog and closes the dialog.
     */
    public static void showSelectionDialog(BaseActivity activity, ArrayList areas, Object selected, ItemSelectedListener listener) {
        if (activity != null && activity.isActivityAlive()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();

            ListDialogBinding2 binding = ListDialogBinding2.inflate(inflater);
            binding.tvTitle.setVisibility(View.GONE);

            alert.setView(binding.getRoot());
            final AlertDialog dialog = alert.create();

            for (Object data : areas) {
                CompanyArea area = (CompanyArea) data;

                ListItemBinding itemBinding = ListItemBinding.inflate(inflater);
                itemBinding.tvName.setText(area.getName());
                // Uses CompanyArea.equals against selected, which may be any object or null; a
                // match is shown in bold.
                if (area.equals(selected)) {
                    itemBinding.tvName.setTypeface(Typeface.DEFAULT_BOLD);
                }
                itemBinding.tvName.setTag(area);
                itemBinding.tvName.setOnClickListener(v -> selectTagAndDismiss(listener, dialog, v));
                itemBinding.ivIcon.setVisibility(View.GONE);
                binding.layoutItems.addView(itemBinding.getRoot());
            }

            dialog.show();
        }
    }

    /**
     * Shows a result with OK and Cancel buttons; OK calls onPositive and Cancel onNegative.
     */
    public static void showResultDialog(BaseActivity activity, String title, Callback callback, boolean cancelable) {
        // Checks only for null here; showConfirmDialog checks that the activity is alive. The
        // message is null, so only the title and buttons show.
        if (activity != null) {
            showConfirmDialog(activity, title, null,
                    activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel),
                    (dialog, which) -> callback.onPositive(),
                    (dialog, which) -> callback.onNegative(),
                    cancelable);
        }
    }

    /**
     * Overload taking OptionsDialog options instead of a String array; the dialog and its callback
     * come from OptionsDialog.
     */
    public static void showOptionsDialog(BaseActivity activity, ArrayList options,
                                         OptionsDialog.OnOptionSelectedListener listener) {
        if (activity != null && activity.isActivityAlive()) {
            new OptionsDialog(activity, options, listener).show();
        }
    }
}
