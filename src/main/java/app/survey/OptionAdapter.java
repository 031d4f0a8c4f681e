/*
 * Shows a question's options as RecyclerView rows, each with optional text, an optional image and
 * a drag handle, and lets the user reorder them by dragging. The options list comes from the
 * question at construction time. onMove reorders it in place, so getItems returns the current
 * order, and setData swaps in a different list. Pressing a handle calls the DragStarter passed in.
 * The MoveListener callbacks onMove, onItemClear and onItemReleased are called from outside and
 * tint the moving row. Releasing a row also tells the SurveyHost to make the next control visible
 * for the question.
 */
package app.survey;

import app.databinding.OptionRowBinding;
import strings.StringDecoder;

import app.util.ImageUrls;
import app.media.ImageLoader;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.QuestionOption;

import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class OptionAdapter extends RecyclerView.Adapter implements ItemMoveCallback.MoveListener {

    // =======================
    // Variables locales
    // =======================
    private Context context;
    private SurveyHost listener;
    private Question question;
    /**
     * Holds whatever list question.getOptions() returned; onMove swaps its elements in place and
     * setData replaces the reference.
     */
    private ArrayList options;
    /**
     * When false, rows hide the drag handle and get no touch listener, so no drag can start from
     * them.
     */
    private boolean draggable;
    /**
     * Receives the row's holder when its handle is pressed, so the drag can start.
     */
    private DragStarter callback;

    // =======================
    // Inicialización
    // =======================


    /**
     * Constructor
     */
    public OptionAdapter(Context context, SurveyHost listener, Question question, boolean enable, DragStarter callback) {
        this.context = context;
        this.listener = listener;
        this.question = question;
        this.options = question.getOptions();
        this.draggable = enable;
        this.callback = callback;
    }

    // =======================
    // Métodos públicos
    // =======================

    @Override
    public void onMove(OptionAdapter.OptionViewHolder viewHolder, int initialPosition, int targetPosition) {
        // Tints the moving row with the primary color at alpha 75 out of 255.
        viewHolder.rootView.setBackgroundColor(ColorUtils.setAlphaComponent(AppUtils.primaryColor, 75));

        // Moves the item one step at a time with adjacent swaps, so the other items keep their
        // relative order. For example, moving from 1 to 3 swaps (1,2) then (2,3), turning
        // [a,b,c,d] into [a,c,d,b].
        if (initialPosition < targetPosition) {
            for (int i = initialPosition; i < targetPosition; i++) {
                Collections.swap(options, i, i + 1);
            }

        } else {
            // Upward move: from 3 to 1 swaps (3,2) then (2,1), turning [a,b,c,d] into [a,d,b,c].
            for (int i = initialPosition; i > targetPosition; i--) {
                Collections.swap(options, i, i - 1);
            }
        }

        // Reports a single move, so the RecyclerView animates that row instead of rebinding every
        // row.
        notifyItemMoved(initialPosition, targetPosition);
    }

    @Override
    public void onItemClear(OptionAdapter.OptionViewHolder viewHolder) {
        // Resets the row background to white when the drag ends, undoing the tint set in onMove.
        viewHolder.rootView.setBackgroundColor(ContextCompat.getColor(viewHolder.rootView.getContext(), R.color.white));
    }

    /**
     * Returns the live list in display order; RankingQuestionView reads scores and restores order
     * through it.
     */
    public ArrayList getItems() {
        return options;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The casts are unchecked: the list must hold QuestionOption objects, and
        // onCreateViewHolder always creates OptionViewHolder.
        final QuestionOption option = (QuestionOption) options.get(position);
        OptionViewHolder optionHolder = (OptionViewHolder) holder;

        String imageName = option.getImage();
        String text = option.getText();

        // Rows are recycled, so both branches set visibility explicitly to clear state left by the
        // previous option.
        if (TextUtils.isEmpty(text)) {
            optionHolder.textView.setVisibility(View.GONE);
        } else {
            optionHolder.textView.setVisibility(View.VISIBLE);
            optionHolder.textView.setText(text);
        }

        if (TextUtils.isEmpty(imageName)) {
            // INVISIBLE rather than GONE, so the image keeps its space in the row when the option
            // has no image.
            optionHolder.imageView.setVisibility(View.INVISIBLE);
        } else {
            optionHolder.imageView.setVisibility(View.VISIBLE);
            // Without a context no image is loaded, but the tag is still set below.
            if (context != null) {

                // Takes the text after the last occurrence of a decoded string, lowercased; if
                // that string is absent, lastIndexOf gives -1 and the whole name is used.
                String extension = imageName.substring(imageName.lastIndexOf(StringDecoder.decode(-9120103344735138448L)) + 1).toLowerCase();

                // Names with this one extension are loaded as given, through a
                // DrawableImageViewTarget and without the resizing listener.
                if (extension.equals(StringDecoder.decode(-9120103353325073040L))) {
                    DrawableImageViewTarget target = new DrawableImageViewTarget(optionHolder.imageView);

                    ImageLoader.with(context.getApplicationContext())
                            .load(imageName)
                            .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                            .into(target);
                } else {
                    // Mostrar imagen
                    final OptionViewHolder finalOptionHolder = optionHolder;
                    // Any other name becomes a full path through ImageUrls.build with a decoded
                    // second argument.
                    String imagePath = ImageUrls.build(imageName, StringDecoder.decode(-9120103370504942224L));
                    ImageLoader.with(context.getApplicationContext())
                            .load(imagePath)
                            .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                            .listener(new RequestListener() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                    // Returning false leaves failure handling to Glide's usual
                                    // path.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                    return resizeImage((Drawable) resource, model, target, dataSource, isFirstResource);
                                }

                                // Sizes the image to its parent's current width, with a height
                                // from AppUtils.proportionalValue using 16 and 9. Returning false
                                // still lets Glide set the image on the view.
                                public boolean resizeImage(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                    View viewParent = (View) finalOptionHolder.imageView.getParent();

                                    if (viewParent != null) {
                                        finalOptionHolder.imageView.setLayoutParams(new LinearLayout.LayoutParams(viewParent.getWidth(), AppUtils.proportionalValue(viewParent.getWidth(), 16, 9)));
                                    }

                                    return false;
                                }

                            })
                            .into(optionHolder.imageView);
                }

            }

            // The tag holds the image name, and is set even when no context was available to load
            // it.
            optionHolder.imageView.setTag(imageName);
        }

        if (draggable) {

            optionHolder.handleView.setVisibility(View.VISIBLE);
            // SRC_ATOP tints only the handle's drawn pixels gray.
            optionHolder.handleView.setColorFilter(ContextCompat.getColor(optionHolder.handleView.getContext(), R.color.gray_a4a4a4), PorterDuff.Mode.SRC_ATOP);

            optionHolder.handleView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Starts the drag on the first touch of the handle; returning false leaves the
                    // event to other handlers.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        callback.startDrag(holder);
                    }
                    return false;
                }
            });
        } else {
            optionHolder.handleView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself.
        OptionRowBinding binding = OptionRowBinding.inflate(inflater, parent, false);
        return new OptionViewHolder(binding);
    }

    @Override
    public void onItemReleased(OptionAdapter.OptionViewHolder viewHolder) {
        // Sets the same tint as onMove, then treats the finished drag as an answer by showing the
        // next control for this question.
        viewHolder.rootView.setBackgroundColor(ColorUtils.setAlphaComponent(AppUtils.primaryColor, 75));
        listener.setNextVisibility(question, View.VISIBLE);
    }

    public void setData(ArrayList orderedOptions) {
        // Replaces the list reference and rebinds every row; later moves reorder this new list.
        options = orderedOptions;
        notifyDataSetChanged();
    }

    /**
     * Holds the row views taken from the binding; rootView is the view the move callbacks tint.
     */
    public static class OptionViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        ImageView imageView;
        TextView textView;
        ImageView handleView;

        public OptionViewHolder(OptionRowBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            imageView = binding.image;
            textView = binding.text;
            handleView = binding.handle;
        }
    }

}
