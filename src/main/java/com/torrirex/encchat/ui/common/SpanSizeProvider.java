package com.torrirex.encchat.ui.common;

/**
 * An interface that the adapter can implement to provide the span size of an item
 */
public interface SpanSizeProvider {
    /**
     * Gets the span size of the item at the given index
     * @param pos index position
     * @return span size of this item
     */
    int getSpanSize(int pos);
}
