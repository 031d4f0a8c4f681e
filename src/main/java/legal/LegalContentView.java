/*
 * A LinearLayout that inflates a LegalContentBinding into itself and fills its title and text from
 * either a Legal object or raw legal text. Both bind methods color the title with
 * AppUtils.primaryColor, turn the text into spanned content through AppUtils.toSpanned, and enable
 * link taps. bindLegal takes its title from the Legal object, while bindLegalText uses a
 * translated key instead.
 */
package legal;

import app.databinding.LegalContentBinding;

import app.util.LanguageManager;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

public class LegalContentView extends LinearLayout {

    private LegalContentBinding binding;

    public LegalContentView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Passing true attaches the inflated layout as a child of this view. binding is assigned
        // only here, so the bind methods depend on the constructor having run first.
        binding = LegalContentBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120091542165009040L)), this, true);
    }

    public void bindLegal(Legal legal) {
        binding.title.setText(legal.getTitle());
        binding.title.setTextColor(AppUtils.primaryColor);
        binding.text.setText(AppUtils.toSpanned(legal.getText()));
        // Without LinkMovementMethod, links inside the spanned text would be drawn but would not
        // respond to taps.
        binding.text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void bindLegalText(String legalText) {
        binding.title.setText(LanguageManager.translate(StringDecoder.decode(-9120091610884485776L)));
        binding.title.setTextColor(AppUtils.primaryColor);
        binding.text.setText(AppUtils.toSpanned(legalText));
        binding.text.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
