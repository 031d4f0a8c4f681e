package contract;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.ViewUtils;

import java.util.ArrayList;

import app.media.ImageLoader;

/**
 * The blocks of an evaluation period, under a header naming the evaluation and the person
 * evaluated. Each block row carries the block id as its tag and opens the block when tapped; the
 * header opens the person's picture, the evaluations history (for the evaluator, period type 207),
 * the report and the help document.
 */
public class PeriodBlockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position 0 is always the header, and block i sits at position i + 1.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_BLOCK = 1;

    private final Activity activity;
    private final int periodType;
    private final boolean readOnly;
    private final View.OnClickListener blockClickListener;
    private final PeriodActionListener listener;
    private UserPeriodComplete period;

    public PeriodBlockAdapter(Activity activity, UserPeriodComplete period, int periodType, boolean readOnly,
                              View.OnClickListener blockClickListener, PeriodActionListener listener) {
        this.activity = activity;
        this.period = period;
        this.periodType = periodType;
        this.readOnly = readOnly;
        this.blockClickListener = blockClickListener;
        this.listener = listener;
    }

    /**
     * Shows a newer copy of the period.
     */
    public void updatePeriod(UserPeriodComplete period) {
        // Replaces the whole period and rebinds every row, the header included.
        this.period = period;
        notifyDataSetChanged();
    }

    /**
     * A period without blocks shows the header alone instead of failing on null.
     */
    private ArrayList<PeriodBlock> blocks() {
        ArrayList<PeriodBlock> blocks = period.getPeriodBlocks();
        return blocks != null ? blocks : new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_BLOCK;
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per block: three blocks give 4 rows.
        return 1 + blocks().size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both row types use the same padded vertical LinearLayout, and the holders fill it on
        // bind.
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = ViewUtils.dpToPx(16);
        // 16 dp at the sides and half of that, 8 dp, at the top and bottom.
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return viewType == TYPE_HEADER ? new HeaderHolder(layout) : new BlockHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Block rows are offset by the header, so position 1 binds block 0.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind();
        } else {
            ((BlockHolder) holder).bind(blocks().get(position - 1));
        }
    }

    private TextView addText(LinearLayout parent, CharSequence text, boolean bold) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        parent.addView(view);
        return view;
    }

    private TextView addLink(LinearLayout parent, String text, View.OnClickListener onClick) {
        TextView link = addText(parent, text, true);
        link.setPadding(0, ViewUtils.dpToPx(8), 0, 0);
        link.setOnClickListener(onClick);
        return link;
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        private final LinearLayout layout;

        HeaderHolder(LinearLayout layout) {
            super(layout);
            this.layout = layout;
        }

        void bind() {
            // Holders are reused, so the views of the previous bind are removed first.
            layout.removeAllViews();
            addText(layout, period.getEvaluationTitle(), true);
            if (!TextUtils.isEmpty(period.getTitle())) {
                addText(layout, period.getTitle(), false);
            }

            LinearLayout person = new LinearLayout(layout.getContext());
            person.setOrientation(LinearLayout.HORIZONTAL);
            person.setGravity(Gravity.CENTER_VERTICAL);
            person.setPadding(0, ViewUtils.dpToPx(8), 0, 0);
            // The picture is only added, and only clickable, when the period names an image.
            if (!TextUtils.isEmpty(period.getEvaluatedImage())) {
                ImageView image = new ImageView(layout.getContext());
                int size = ViewUtils.dpToPx(48);
                person.addView(image, new LinearLayout.LayoutParams(size, size));
                ImageLoader.with(activity).load(period.getEvaluatedImage()).into(image);
                image.setOnClickListener(v -> listener.openImage(image, period.getEvaluatedImage()));
            }
            TextView name = addText(person, period.getEvaluatedName(), true);
            name.setPadding(ViewUtils.dpToPx(8), 0, 0, 0);
            layout.addView(person);

            if (!TextUtils.isEmpty(period.getEvaluatorName())) {
                addText(layout, period.getEvaluatorName(), false);
            }
            if (!TextUtils.isEmpty(period.getScore())) {
                // Shows "score / max" when a maximum is given, e.g. "8 / 10", otherwise just "8".
                addText(layout, period.getScore()
                        + (TextUtils.isEmpty(period.getMaxScore()) ? "" : " / " + period.getMaxScore()), true);
            }

            // Only period type 207 links to the person's evaluations history.
            if (periodType == 207) {
                addLink(layout, period.getEvaluatedName(), v -> listener.openEvaluationsList(
                        String.valueOf(period.getEvaluatedId()), period.getEvaluatedName(),
                        period.getDocumentDpt()));
            }
            if (!TextUtils.isEmpty(period.getReportUrl())) {
                addLink(layout, period.getReportUrl(), v -> listener.openDocument(period.getReportUrl()));
            }
            // The help document link is hidden in read-only mode.
            if (!readOnly && !TextUtils.isEmpty(period.getHelpDocumentUrl())) {
                addLink(layout, period.getHelpDocumentUrl(), v -> listener.openUrl(period.getHelpDocumentUrl()));
            }
        }
    }

    private class BlockHolder extends RecyclerView.ViewHolder {
        private final LinearLayout layout;

        BlockHolder(LinearLayout layout) {
            super(layout);
            this.layout = layout;
        }

        void bind(PeriodBlock block) {
            // A reused row may still hold the views of another block.
            layout.removeAllViews();
            addText(layout, block.getTitle(), true);
            if (!TextUtils.isEmpty(block.getScore())) {
                addText(layout, block.getScore()
                        + (TextUtils.isEmpty(block.getMaxScoreBlock()) ? "" : " / " + block.getMaxScoreBlock()), false);
            }
            // The presenter reads the block id back from the tag.
            layout.setTag(block.getId());
            // Every block row shares one listener, which tells the rows apart by their tags.
            layout.setOnClickListener(blockClickListener);
        }
    }
}
