/*
 * Observable holder pairing a ListDataSource with a RecyclerView.Adapter kept in layoutManager. It
 * has no setters, so changes notify nothing.
 */
package app.settings.controller;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ListDataSource;

public class ListBinding extends BaseObservable {
    public ListDataSource dataSource;
    public RecyclerView.Adapter layoutManager;
}
