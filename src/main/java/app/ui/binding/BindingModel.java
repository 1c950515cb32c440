package app.ui.binding;

import androidx.databinding.a_2;

import com.torrirex.encchat.ui.common.CharRecyclerAdapter;

import app.contacts.ContactMembersAdapter;

public class BindingModel extends a_2 {
    public ContactMembersAdapter viewModel;
    public CharRecyclerAdapter listener;
    public int index;
    public String title;
    public String subtitle;

    /**
     * Returns this so that setters can be chained.
     */
    public BindingModel setIndex(int index) {
        this.index = index;
        e(143);
        return this;
    }
}
