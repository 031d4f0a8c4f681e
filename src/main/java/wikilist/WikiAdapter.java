/*
 * Feeds a RecyclerView with one row per Record, followed by a single footer row. Record rows show
 * the title and an optional image inside a MediaPost, and pass clicks to the ItemListener. The
 * footer shows paging status and, while more pages may exist, calls onLoadMore when tapped. The
 * owner pushes state in through setRecords and setLoading, which store the list and the page
 * number the footer uses to decide whether to offer more. While loading, the footer animates
 * trailing dots on a Handler until the loading flag is cleared.
 */
package wikilist;

import app.databinding.FooterTextItemBinding;
import app.databinding.RecordItemBinding;
import app.util.LanguageManager;

import strings.StringDecoder;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

public class WikiAdapter extends RecyclerView.Adapter {

    private final Activity activity;
    /**
     * Held by reference and read directly for counts and binding; setRecords swaps in a new
     * reference.
     */
    private ArrayList records;
    private final ItemListener listener;
    /**
     * Set only through setLoading; the footer reads it to choose its text, and the dot runnable
     * checks it on each tick to know when to stop.
     */
    private boolean loading;
    /**
     * Set through setLoading and setRecords; together with the record count, it decides whether
     * the last page has been reached.
     */
    private int page = 0;

    public interface ItemListener {
        void onRecordClicked(View view, Record record);
        void onLoadMore(View view);
    }

    public WikiAdapter(Activity activity, ArrayList records, ItemListener listener) {
        this.records = records;
        this.listener = listener;
        this.activity = activity;
    }

    private void onRecordClicked(Record record, View view) {
        listener.onRecordClicked(view, record);
    }

    public void setLoading(boolean loading, int page) {
        this.loading = loading;
        this.page = page;
        // Only the footer, the last position, depends on loading and page, so just that row is
        // rebound.
        notifyItemRangeChanged(getItemCount() - 1, 1);
    }

    public void setRecords(ArrayList records, int page) {
        this.records = records;
        this.page = page;
        if (page == 0) {
            notifyDataSetChanged();
        } else {
            // The size of the page just appended is not known here, so the whole list is refreshed.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer, so an empty list still gives a count of 1.
        return records.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index records.size(), right after the last record. Type 2 means
        // footer and 1 means record, the same codes onCreateViewHolder switches on.
        if (position == records.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RecordHolder) {
            RecordHolder recordHolder = (RecordHolder) holder;
            recordHolder.bindTag();
            final Record record = (Record) records.get(position);
            recordHolder.getRoot().setOnClickListener(view -> onRecordClicked(record, view));
            // Rows are recycled, so any image from an earlier binding is removed before this
            // record's image, if it has one, is added.
            recordHolder.container.removeAllViews();
            if (!TextUtils.isEmpty(record.getImage())) {
                MediaPost imageView = new MediaPost(activity);
                ArrayList list = new ArrayList();
                list.add(record.getImage());
                imageView.setMedia(list, true);
                recordHolder.container.addView(imageView);
            }
            recordHolder.titleView.setText(record.getTitle());

        } else if (holder instanceof FooterHolder) {
            FooterHolder footer = (FooterHolder) holder;
            footer.bindTag();

            if (records.size() > 0) {

                // Each page holds 20 records, so fewer than (page + 1) * 20 means the last page
                // came back short. For example, page 0 with 15 records gives 20 > 15: the end
                // message shows and taps do nothing. With exactly 20 records, 20 > 20 is false, so
                // a tap can load more.
                if (((this.page + 1) * 20) > records.size()) {
                    footer.statusText.setText(LanguageManager.translate(StringDecoder.decode(-9119901322358436496L)));
                    footer.getRoot().setOnClickListener(null);
                } else {
                    footer.getRoot().setOnClickListener(listener::onLoadMore);
                    if (loading) {
                        // The runnable first fires after 300 ms, then reposts itself every 600 ms.
                        // It stops rescheduling once the adapter's loading flag is false.
                        Handler handler = new Handler();
                        // animates trailing dots while the next page is loading
                        handler.postDelayed(new Runnable() {

                            // Counts 1, 2, 3 to choose which suffix follows the message, then
                            // resets to 0 on the third tick so the cycle starts over.
                            int dots = 0;

                            @Override
                            public void run() {
                                dots++;
                                if (loading) {
                                    String message = LanguageManager.translate(StringDecoder.decode(-9119902670978167440L));
                                    if (dots == 1) {
                                        message += StringDecoder.decode(-9119902705337905808L);
                                    } else if (dots == 2) {
                                        message += StringDecoder.decode(-9119902713927840400L);
                                    } else if (dots == 3) {
                                        message += StringDecoder.decode(-9119902726812742288L);
                                        dots = 0;
                                    }
                                    footer.statusText.setText(message);
                                    handler.postDelayed(this, 600);
                                }
                            }
                        }, 300);
                    } else {
                        footer.statusText.setText(LanguageManager.translate(StringDecoder.decode(-9119901373898044048L)));
                    }
                }
            } else {
                // With no records, a fixed text takes the place of any paging status.
                footer.statusText.setText(StringDecoder.decode(-9119901416847717008L));
            }

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 2 inflates the footer layout; every other type inflates the record row.
        if (viewType == 2) {
            FooterTextItemBinding binding = FooterTextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterHolder(binding);
        } else {
            RecordItemBinding binding = RecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecordHolder(binding);
        }

    }

    /**
     * Keeps the record row's image container and title view, taken from the binding once at
     * creation so binding needs no lookups.
     */
    public static class RecordHolder extends RecyclerView.ViewHolder {
        private final View root;
        RelativeLayout container;
        TextView titleView;

        public RecordHolder(RecordItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.container = binding.imageContainer;
            this.titleView = binding.titleText;
        }

        public View getRoot() {
            return root;
        }

        /**
         * Stores the holder as the item view's tag, so code that holds only the view can get back
         * to its holder.
         */
        public void bindTag() {
            this.itemView.setTag(this);
        }
    }

    /**
     * Keeps the footer's status text view, taken from the binding at creation.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {
        private final View root;
        TextViewCF statusText;

        public FooterHolder(FooterTextItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.statusText = binding.footerText;
        }

        private View getRoot() {
            return root;
        }

        public void bindTag() {
            this.itemView.setTag(this);
        }
    }

}
