/*
 * Shows one summary tile: an image loaded by URL, a count badge tinted with the app's primary
 * color that hides when there is no count, and an optional tinted icon. The constructor inflates
 * the layout into the view itself, and bind fills it from the given values.
 */
package app.ui.summary;

import app.databinding.SummaryCellBinding;

import app.media.ImageLoader;

import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SummaryCell extends ConstraintLayout {
    private SummaryCellBinding binding;

    public SummaryCell(Context context) {
        super(context);
        initBinding();
    }

    /**
     * Inflates the binding with this view as parent and attaches it, so the binding's views become
     * children of this cell; bind needs this done first.
     */
    private void initBinding() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120094664606233232L));
        binding = SummaryCellBinding.inflate(inflater, this, true);
    }

    public void bind(String imageUrl, String count, boolean showIcon) {
        // The image loads through the application context, and only when the view has a context.
        if (getContext() != null) {
            ImageLoader.with(getContext().getApplicationContext()).load(imageUrl).into(binding.image);
        }

        binding.count.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        // Null and empty counts both hide the badge.
        if (TextUtils.isEmpty(count)) {
            binding.count.setVisibility(GONE);
        } else {
            binding.count.setVisibility(VISIBLE);
            binding.count.setText(count);
        }

        if (showIcon) {
            binding.icon.setVisibility(VISIBLE);
            binding.icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.icon.setVisibility(GONE);
        }
    }
}
