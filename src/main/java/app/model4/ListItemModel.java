/*
 * Observable holder pairing a SearchAdapter with a checked flag and a title.
 */
package app.model4;

import androidx.databinding.BaseObservable;

import search.ui.SearchAdapter;

public class ListItemModel extends BaseObservable {
    public SearchAdapter item;
    public boolean checked;
    public String title;
}
