/*
 * Renders one expense as a card. The card has a check icon, a header (category icon, subtitle,
 * status initial and status color), a container of media and document views, and a total line.
 * bind rebuilds all of these from the Expense. refreshCheck updates only the icon, for taps that
 * change nothing else.
 */
package ui.expense;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ExpenseItemBinding;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.LanguageManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.DocumentExpense;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.wall.items.HeaderItemWall;

import views.DocumentItemView;

import strings.StringDecoder;

import java.util.ArrayList;

public class ExpenseViewHolder extends RecyclerView.ViewHolder {

    private final ExpenseItemBinding binding;

    public ExpenseViewHolder(ExpenseItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Only the left padding of the content is zero; the other three sides get 12dp.
        binding.content.getRoot().setPadding(0,
                AppUtils.dpToPx(12),
                AppUtils.dpToPx(12),
                AppUtils.dpToPx(12));
    }

    private void updateCheckIcon(Expense item) {
        if (item.isCheck()) {
            binding.checkIcon.setImageDrawable(ResourcesCompat.getDrawable(
                    binding.getRoot().getResources(), R.drawable.ic_checked_lightgreen, null));
        } else {
            binding.checkIcon.setImageDrawable(ResourcesCompat.getDrawable(
                    binding.getRoot().getResources(), R.drawable.ic_unchecked, null));
        }
    }

    private String formatTotal(Expense item) {
        StringBuilder total = new StringBuilder();

        String totalStr = LanguageManager.translate(StringDecoder.decode(-9119796340472820368L));
        total.append(totalStr);
        total.append(StringDecoder.decode(-9119796370537591440L));
        // A total of zero shows a fixed string instead of the number. Otherwise the amount is
        // followed by the currency symbol when a currency is set.
        if (item.getTotalCurrency() == 0)
            total.append(StringDecoder.decode(-9119796383422493328L));
        else {
            total.append(item.getTotalCurrency());
            if (item.getCurrency() != null)
                total.append(item.getCurrency().getSymbol());
        }

        return total.toString();
    }

    private void addDocuments(ArrayList<DocumentExpense> documents) {
        for (DocumentExpense doc : documents) {
            DocumentItemView documentItemView = new DocumentItemView(itemView.getContext());
            // The extension is the lowercased text after the last separator. If the separator is
            // absent, lastIndexOf gives -1, the +1 makes the start index 0, and the whole URL is
            // used.
            String extension = doc.getUrl().substring(doc.getUrl().lastIndexOf(StringDecoder.decode(-9119796834394059408L))+1).toLowerCase();
            // Each document gets its own view, and its label fills the extension into a fixed
            // template.
            documentItemView.setData(doc.getUrl(),
                    com.valtevel.woworker.utils.AppUtils.fillPlaceholder(StringDecoder.decode(-9119796842983994000L), extension),
                    doc.getTitle(), false);
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // An 8dp top margin spaces each added document view from the view above it.
            params.setMargins(0, AppUtils.dpToPx(8), 0,0);
            documentItemView.setLayoutParams(params);

            binding.content.container.addView(documentItemView);
        }
    }

    private void addHeader(Expense item) {
        binding.content.header.bindItem(new HeaderItemWall.HeaderItemInfo(categoryIcon(item),
                buildSubtitle(item),
                statusInitial(item),
                statusColor(item)));
    }

    private String categoryIcon(Expense item) {
        // Fixed fallback icon, used when the expense has no category.
        String categoryIcon = StringDecoder.decode(-9119796392012427920L);
        if (item.getCategory() != null)
            categoryIcon = item.getCategory().getIcon();
        return categoryIcon;
    }

    private void addMedia(ArrayList medias) {
        // An empty list adds nothing. All media share one MediaPost rather than one view each.
        if (!medias.isEmpty()) {
            // The item view's context is cast to Activity, so the list must be inflated from an
            // Activity context or this cast throws.
            MediaPost mediaView = new MediaPost((Activity) itemView.getContext());
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,AppUtils.dpToPx(8),0,0);
            mediaView.setLayoutParams(params);
            mediaView.setMedia(medias, false);

            binding.content.container.addView(mediaView);
        }
    }

    private int statusColor(Expense item) {
        // The color is looked up by a resource name made of a fixed prefix followed by the status
        // value.
        return AppUtils.getColorByName(binding.getRoot().getContext(),
                StringDecoder.decode(-9119796396307395216L) + item.getStatus());
    }

    private String statusInitial(Expense item) {
        // Keeps only the first character of the translated status label, uppercased. An empty
        // translation would throw StringIndexOutOfBoundsException.
        return LanguageManager.translate(StringDecoder
                .decode(-9119796465026871952L) +
                item.getStatus())
                .substring(0, 1)
                .toUpperCase();
    }

    private SpannableString buildSubtitle(Expense item) {
        StringBuilder subtitle = new StringBuilder();
        if (item.getCostcenter() != null)
            subtitle.append(item.getCostcenter().getCode());
        else
            subtitle.append(LanguageManager.translate(StringDecoder.decode(-9119796533746348688L)));

        subtitle.append(StringDecoder.decode(-9119796619645694608L));

        if (item.getCategory() != null)
            subtitle.append(item.getCategory().getName());
        else
            subtitle.append(LanguageManager.translate(StringDecoder.decode(-9119796636825563792L)));

        String date;
        // An empty or null date shows a translated fallback. Otherwise the date is formatted with
        // a pattern built from fixed parts around a translated middle part.
        if (TextUtils.isEmpty(item.getDate()))
            date = LanguageManager.translate(StringDecoder.decode(-9119796709840007824L));
        else
            date = DateUtils.format(item.getDate(), StringDecoder.decode(-9119796765674582672L) + LanguageManager.translate(StringDecoder.decode(-9119796787149419152L)) + StringDecoder.decode(-9119796800034321040L));

        // The spans split at subtitle.length(), which is measured before the separator and date
        // are joined. The cost center and category part is therefore main-color and bold, and
        // everything after it is drawn at 80% size.
        SpannableString spannableString = new SpannableString(subtitle + StringDecoder.decode(-9119796825804124816L)+date);

        spannableString.setSpan(new ForegroundColorSpan(binding.getRoot().getContext()
                        .getResources()
                        .getColor(R.color.main_color)),
                0, subtitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, subtitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), subtitle.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public void bind(Expense item) {
        updateCheckIcon(item);
        addHeader(item);
        // Clearing must come before media and documents are added. Otherwise a recycled holder
        // would append to the views left from its previous expense.
        binding.content.container.removeAllViews();
        addMedia(item.getImages());
        addDocuments(item.getDocuments());
        binding.content.totalView.setText(formatTotal(item));
    }

    public void refreshCheck(Expense item) {
        // Called after a tap, so only the icon changes and the container is not rebuilt.
        updateCheckIcon(item);
    }
}
