/*
 * Binds one Signature into a reusable list row. The title combines the signature text with its
 * formatted creation date, and the rest depends on status. Status "0" shows the action button and
 * hides documents; status "1" with no documents shows a pending note; any status other than "0"
 * with documents lists them. bind must run on every reuse, and each helper sets both the visible
 * and the hidden state so nothing from a previous signature remains.
 */
package app.ticket.ui;

import app.databinding.SignatureItemBinding;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.LanguageManager;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.documents.ui.DocumentTicketView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Signature;

public class SignatureViewHolder extends RecyclerView.ViewHolder {

    private final SignatureItemBinding binding;

    public SignatureViewHolder(SignatureItemBinding signatureItemBinding) {
        super(signatureItemBinding.getRoot());
        binding = signatureItemBinding;
    }

    private void bindButton(Signature signature, View.OnClickListener callback) {
        // Statuses are compared as strings, so the value must be exactly "0"; a null status would
        // throw here.
        if (signature.getStatus().equals(String.valueOf(0))) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setColorButton(binding.getRoot().getContext().getResources().getColor(R.color.colorAccentLight));
            binding.actionButton.setText(LanguageManager.translate(StringDecoder.decode(-9120341938758365840L)));
            binding.actionButton.setThrottledClickListener(callback);
        } else {
            binding.actionButton.setVisibility(View.GONE);
        }
    }

    private void bindDocuments(Signature signature, View.OnClickListener callback) {
        // Old document views are cleared first, because the row may be reused for another
        // signature.
        binding.documentsContainer.removeAllViews();
        if (!signature.getDocuments().isEmpty() && !signature.getStatus().equals(String.valueOf(0))) {
            binding.documentsContainer.setVisibility(View.VISIBLE);
            for (DocumentTicket document : signature.getDocuments()) {
                DocumentTicketView documentView = new DocumentTicketView(itemView.getContext(), document, null);
                // Each document view carries its DocumentTicket as a tag, so the single shared
                // callback can tell which document was tapped by reading the clicked view's tag.
                documentView.setTag(document);
                documentView.setOnClickListener(callback);
                binding.documentsContainer.addView(documentView);
            }
        } else {
            binding.documentsContainer.setVisibility(View.GONE);
        }
    }

    private SpannableString buildStatusText(String signatureName, String signatureDate) {
        // Spans are split at the name's length. The name is bold in the light text color, and the
        // separator and date are scaled to 0.8 in dark gray. For a 5-character name, bold covers 0
        // to 5 and the smaller gray style covers 5 to the end.
        String text = signatureName + StringDecoder.decode(-9120341977413071504L) + signatureDate;
        SpannableString spannableSignature = new SpannableString(text);

        spannableSignature.setSpan(new StyleSpan(Typeface.BOLD), 0, signatureName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSignature.setSpan(new ForegroundColorSpan(ContextCompat.getColor(binding.getRoot().getContext(), R.color.lighttext)), 0, signatureName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSignature.setSpan(new RelativeSizeSpan(0.8f), signatureName.length(), spannableSignature.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSignature.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(R.color.darkgray_light)), signatureName.length(), spannableSignature.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableSignature;
    }

    private void bindPendingText(Signature signature) {
        // The pending note appears only for status "1" with no documents; when documents exist,
        // the document list is shown instead.
        if (signature.getStatus().equals(String.valueOf(1)) && signature.getDocuments().isEmpty()) {
            binding.pendingStatusText.setVisibility(View.VISIBLE);
            binding.pendingStatusText.setText(LanguageManager.translate(StringDecoder.decode(-9120341818499281552L)));
        } else {
            binding.pendingStatusText.setVisibility(View.GONE);
        }
    }

    public View getItemView() {
        return itemView;
    }

    public void bind(Signature signature, View.OnClickListener documentCallback, View.OnClickListener buttonCallback) {
        // The creation date is formatted by DateUtils before being joined to the signature text,
        // and the three helpers then set the status-dependent parts.
        binding.titleText.setText(buildStatusText(signature.getText(), DateUtils.formatDate(signature.getCreatedAt())));

        bindPendingText(signature);

        bindButton(signature, buttonCallback);

        bindDocuments(signature, documentCallback);
    }
}
