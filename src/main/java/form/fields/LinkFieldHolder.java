/*
 * Shows a tappable form row whose label gives a translated signing status; a tap has the host open
 * either the field's link or a signature screen. bind() stores the field, applies the conditional
 * visibility, sets the status text and attaches the tap handler, while the layout with icon, label
 * and error and badge row is built once in the constructor. The field holds no answer: getAnswer()
 * returns null, and setAnswer() and clearAnswer() do nothing. setActionVisible() hides the remove
 * button whatever value it is passed.
 */
package form.fields;

import com.valtevel.woworker.R;
import app.databinding.FieldBinding;

import app.util.LanguageManager;
import app.util.AppUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import app.form.FieldController;
import app.form.FormController;
import app.form.FormField;

import strings.StringDecoder;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.UUID;

public class LinkFieldHolder
        implements FormField {

    private GenericField field;
    /**
     * Starts as the decoded default and becomes a random UUID in regenerateAlias(). No answer
     * carries it, since this field builds none.
     */
    private String alias = StringDecoder.decode(-9120075586361504400L);
    private final FormController host;
    private final FieldController controller;
    private final FieldBinding binding;
    /**
     * Id of the FieldContainer row used by setError() and setBadge().
     */
    private int errorViewId;

    public LinkFieldHolder(Context context, FormController host, FieldController controller) {
        this.host = host;
        this.controller = controller;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(StringDecoder.decode(-9120075590656471696L));
        // Inflated without a parent. The host attaches getView() where it needs it.
        this.binding = FieldBinding.inflate(inflater, null, false);
        // The tag lets code holding only the view reach this holder.
        this.binding.getRoot().setTag(this);
        buildLayout();
    }

    private void addErrorRow() {
        View row = new FieldContainer(binding.getRoot().getContext());
        errorViewId = row.getId();
        binding.getRoot().addView(row);

        // Place the row below the content, stretched between start and end of the root
        ConstraintSet constraints = new ConstraintSet();
        // clone() follows addView(row) so the row is part of the set. Only the new row gets
        // connected.
        constraints.clone(binding.getRoot());
        constraints.connect(row.getId(), ConstraintSet.TOP, binding.content.getId(), ConstraintSet.BOTTOM);
        constraints.connect(row.getId(), ConstraintSet.START, binding.getRoot().getId(), ConstraintSet.START);
        constraints.connect(row.getId(), ConstraintSet.END, binding.getRoot().getId(), ConstraintSet.END);
        constraints.applyTo(binding.getRoot());
    }

    private void updateVisibility() {
        // A conditional of 0 means the field is always shown. Otherwise the host decides.
        if (field.getConditional() == 0) {
            controller.setSectionVisible(true);
        } else {
            boolean visible = host.isConditionMet(field);
            controller.setSectionVisible(visible);
        }
    }

    private String statusText() {
        // The decoded default covers sign statuses other than 0 and 1. For example, status 2 keeps
        // this text, while statuses 0 and 1 each get their own translated text.
        String status = StringDecoder.decode(-9120075659375948432L);
        if (field.getSignStatus() == 0) {
            status = LanguageManager.translate(StringDecoder.decode(-9120075663670915728L));
        } else if (field.getSignStatus() == 1) {
            status = LanguageManager.translate(StringDecoder.decode(-9120075766750130832L));
        }
        return status;
    }

    private void onClicked(View view) { activate(); }

    private void buildLayout() {
        ImageView icon = new ImageView(binding.getRoot().getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Drawable drawable = ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.ic_field_calendar, null);
        icon.setImageDrawable(drawable);
        icon.setColorFilter(this.host.getViewColor(), PorterDuff.Mode.SRC_ATOP);
        TextView label = new TextView(binding.getRoot().getContext());
        // Id 1 is how bind() finds this label again.
        label.setId(1);
        label.setSingleLine(true);
        ViewGroup.MarginLayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(AppUtils.dpToPx(8), 0, AppUtils.dpToPx(8), 0);
        label.setLayoutParams(labelParams);

        addErrorRow();

        this.binding.content.addView(icon);
        this.binding.content.addView(label);
        this.binding.content.setGravity(Gravity.CENTER);
        // The background goes on content rather than on the root, as the date holders do, so the
        // error row below sits outside it.
        this.binding.content.setBackground(ResourcesCompat.getDrawable(this.binding.getRoot().getResources(), R.drawable.field_background, null));
        this.binding.content.setMinimumHeight(AppUtils.dpToPx(44));
        ViewGroup.MarginLayoutParams containerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(0, 0, 0, AppUtils.dpToPx(4));
        // The row takes the full parent width and has a 4dp gap below it.
        this.binding.getRoot().setLayoutParams(containerParams);
    }

    @Override
    public void clearAnswer() {

    }

    @Override
    public ArrayList getAnswers() {
        return null;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // This field returns no answer while hasValue() always reports true and isValid() always
        // false. Callers must handle a null answer.
        return null;
    }

    @Override
    public boolean hasValue() {
        // Reports a value regardless of the field's state.
        return true;
    }

    @Override
    public void setError(String error) {
        FieldContainer row = binding.getRoot().findViewById(errorViewId);
        row.setError(error);
    }

    @Override
    public void regenerateAlias() {
        alias = UUID.randomUUID().toString();
    }

    @Override
    public String getError() {
        // Returns a decoded constant rather than null, unlike the date holders.
        return StringDecoder.decode(-9120075878419280528L);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public void bind(GenericField field) {
        this.field = field;
        updateVisibility();

        TextView label = binding.content.findViewById(1);
        // The label shows only the status text, not the field name.
        label.setText(statusText());
        label.setTextColor(this.host.getViewColor());

        // The tap handler is attached on every bind, and no remove handler is attached at all.
        this.binding.getRoot().setOnClickListener(v -> onClicked(v));
    }

    @Override
    public FieldController getFieldController() {
        return controller;
    }

    @Override
    public void activate() {
        // TextUtils.isEmpty treats null and "" alike, so a field with no link calls
        // openSignature(1) instead of openLink().
        if (TextUtils.isEmpty(field.getLink())) {
            host.openSignature(1);
        } else {
            host.openLink(field.getLink());
        }
    }

    @Override
    public boolean isValid() {
        // Never valid, whatever the sign status.
        return false;
    }

    @Override
    public GenericField getGenericField() {
        return field;
    }

    @Override
    public void onHide() {

    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {

    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void setActionVisible(boolean required) {
        // The argument is ignored, and the button is set to GONE on every call.
        this.binding.actionButton.setVisibility(View.GONE);
    }

    @Override
    public void setBadge(GenericFormBadge badge) {
        // The badge shares the error row.
        FieldContainer row = binding.getRoot().findViewById(errorViewId);
        row.setBadge(badge);
    }
}
