/*
 * Builds a bottom-anchored dialog that lists text choices and reports the tapped one to a
 * SelectionListener. The constructor inflates the layout, binds the views and sets up a vertical
 * list. setItems then adds four decoded default entries to the caller's list and installs an
 * ItemAdapter. Its clicks come back through onAdapterItemClick to onItemClicked, which reads the
 * row's tag, notifies the listener and dismisses the stored dialog. That dialog exists only after
 * show() has run.
 */
package app.picker;

import com.valtevel.woworker.R;
import app.databinding.ListDialogBinding;

import app.display.ScreenUtils;

import strings.StringDecoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ListDialog extends AlertDialog.Builder {

    private ListDialogBinding binding;

    /**
     * setItems replaces this with the caller's list, which is the same object the adapter shows.
     */
    private ArrayList<String> items = new ArrayList<>();
    private String            title;
    private AlertDialog       dialog;
    private SelectionListener listener;
    /**
     * Kept so bindViews can read the close-icon colour from its resources.
     */
    private Activity activity;
    private int               dialogWidth;

    private TextView       titleView;
    private RecyclerView   recyclerView;
    private ItemAdapter adapter;

    public ListDialog(Activity activity, String title, SelectionListener listener) {
        super(activity);
        this.activity  = activity;
        this.title     = title;
        this.listener  = listener;
        // The width is 95 percent of the screen; for example, a 1080 px screen gives 1026 px.
        this.dialogWidth = ScreenUtils.getScreenWidth(activity) * 95 / 100;
        initView();
    }

    /**
     * Changes the list passed in: two entries go to the front at index 0 and then index 1, and two
     * go to the end. A caller list of three items becomes seven items, with the originals at
     * indices 2 to 4.
     */
    private void addDefaultItems(ArrayList<String> list) {
        list.add(0, StringDecoder.decode(-9120085237153018512L));
        list.add(1, StringDecoder.decode(-9120085241447985808L));
        list.add(StringDecoder.decode(-9120085245742953104L));
        list.add(StringDecoder.decode(-9120085250037920400L));
    }

    private void onItemClicked(View v) {
        // The tag is the row's string, set by ItemAdapter when the row was bound.
        String tag = (String) v.getTag();
        // Taps on rows with empty text are ignored and leave the dialog open.
        if (!TextUtils.isEmpty(tag)) {
            listener.onTagSelected(tag);
            // Needs show() to have run, since that is where dialog is assigned.
            dialog.dismiss();
        }
    }

    // ── Setup ─────────────────────────────────────────────────────────────────

    private void setupList() {
        titleView.setText(title);

        // Vertical and not reversed, so items appear from the top in list order.
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

    }

    private void bindViews() {
        final ListDialogBinding b = binding;

        titleView    = b.titleText;
        recyclerView = b.list;

        final ImageView closeImage = b.closeButton;
        // The close icon is tinted with a fixed colour resource from the activity's resources.
        closeImage.setColorFilter(
                activity.getResources().getColor(R.color.tickets_default_color),
                android.graphics.PorterDuff.Mode.SRC_ATOP);
        closeImage.setOnClickListener(this::onCloseClicked);
    }

    private void initView() {
        final LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(
                        StringDecoder.decode(-9120085168433541776L));

        binding = ListDialogBinding.inflate(inflater, null, false);
        setView(binding.getRoot());

        // bindViews must run first so that setupList finds titleView and recyclerView assigned.
        bindViews();
        setupList();

        setOnDismissListener     (ListDialog::onDismissed);
        setOnCancelListener      (ListDialog::onCancelled);
    }

    // ── Listeners ─────────────────────────────────────────────────────────────

    private void onCloseClicked(View view) {
        dialog.dismiss();
    }

    private static void onDismissed(DialogInterface dialog) {}
    private static void onCancelled(DialogInterface dialog) {}

    private void onAdapterItemClick(View v) { onItemClicked(v); }

    // ── Public Methods ────────────────────────────────────────────────────────

    public void setItems(ArrayList<String> items) {
        // The defaults are added to the caller's own list before it is stored, so the caller sees
        // the added entries too.
        addDefaultItems(items);
        this.items = items;
        // Each call builds a new adapter and replaces any earlier one on the list.
        adapter = new ItemAdapter(items, this::onAdapterItemClick);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public AlertDialog show() {
        // The window only exists after super.show(); the dialog is kept so that item clicks and
        // the close button can dismiss it.
        dialog = super.show();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(20f);
        dialog.getWindow().setBackgroundDrawable(gradientDrawable);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the other window settings, so only gravity,
        // width and animation change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity          = Gravity.BOTTOM;
        layoutParams.width            = dialogWidth;
        layoutParams.windowAnimations = R.style.BottomDialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }
}
