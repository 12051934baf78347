package com.cylara.news.adapter;

import com.cylara.news.ui.model.ListItemModel;

/**
 * An adapter whose items can be read by position without binding them, as the item decorations
 * do to space each item by its neighbour.
 */
public interface PeekableAdapter {
  /**
   * Decorations read items by position, so positions stay within 0 until getItemCount.
   */
  ListItemModel peek(int position);

  int getItemCount();

  int getItemViewType(int position);
}
