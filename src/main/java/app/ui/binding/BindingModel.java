/*
 * Observable data-binding holder for a list row: an index, a title, a subtitle and references to
 * two adapters.
 */
package app.ui.binding;

import androidx.databinding.BaseObservable;

import com.torrirex.encchat.ui.common.CharRecyclerAdapter;

import app.contacts.ContactMembersAdapter;

public class BindingModel extends BaseObservable {
    public ContactMembersAdapter viewModel;
    public CharRecyclerAdapter listener;
    public int index;
    public String title;
    public String subtitle;

    /**
     * Only index notifies observers, using property id 143; returns this for chaining.
     */
    public BindingModel setIndex(int index) {
        this.index = index;
        notifyPropertyChanged(143);
        return this;
    }
}
