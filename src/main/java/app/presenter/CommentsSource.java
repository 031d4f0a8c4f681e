package app.presenter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The rows of the post detail screen (the post, the comments and their header and footer) as the
 * screen's list shows them; the presenter builds it and hands it to the view to display.
 */
public abstract class CommentsSource extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
