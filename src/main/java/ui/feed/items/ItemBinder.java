/*
 * Contract for a feed row type: bindView fills a row holder, and onItemClick handles a tap on that
 * row.
 */
package ui.feed.items;

import app.media.ImageLoader;

import ui.feed.ItemAdapter;

public interface ItemBinder {

    void onItemClick(Object item);

    void bindView(Object item, ItemAdapter.ItemViewHolder holder, ImageLoader imageLoader);
}
