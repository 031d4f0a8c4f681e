package app.feed.renderers;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fills a feed row's holder from its item, in the list form (render) or as the highlighted card.
 */
public interface StoryRenderer {
    /**
     * item arrives as Object; each renderer casts it to the row type it draws.
     */
    void render(Object item, RecyclerView.ViewHolder holder);

    void bindHighlighted(Object item, RecyclerView.ViewHolder holder, boolean isHighlighted);
}
