/*
 * Row shown under a form field's input that displays an optional coloured badge and an optional
 * error message, with a generated view id so that other layouts can constrain against it.
 */
package form.fields;

import app.databinding.FieldContainerBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.GenericFormBadge;

public class FieldContainer extends LinearLayout {
    private FieldContainerBinding binding;

    public FieldContainer(Context context) {
        super(context);
        initView();
    }

    // -- Setup UI -- //

    private void initView() {
        // Inflates with this view as the parent and attaches the result, so the binding's views
        // become children of this container.
        binding = FieldContainerBinding.inflate((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        int id = View.generateViewId();
        // A generated id is needed because the ConstraintSet connections in the field classes
        // refer to this view by its id.
        setId(id);
    }

    // -- Implementation -- //

    public void setBadge(GenericFormBadge badge) {
        if (badge != null) {
            binding.badgeLayout.setVisibility(View.VISIBLE);
            binding.badgeText.setText(badge.getMessage());
            // Color.parseColor throws IllegalArgumentException if the badge's colour string cannot
            // be parsed.
            binding.badgeIcon.setColorFilter(Color.parseColor(badge.getColor()), PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.badgeLayout.setVisibility(View.GONE);
        }
    } //end setBadge

    public void setError(String error) {
        // A null or empty error hides the text, which is how a field clears an earlier error.
        if (!TextUtils.isEmpty(error)) {
            binding.errorText.setText(error);
            binding.errorText.setVisibility(View.VISIBLE);
        } else {
            binding.errorText.setVisibility(View.GONE);
        }
    } //end setError
}
