package contacts;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.ConcatAdapter;

import com.torrirex.encchat.ui.common.CharRecyclerAdapter;

import app.ui.contacts.ContactListAdapter;
import app.ui.contacts.EmptyContactsAdapter;

/**
 * State of the contacts tab: the header rows and the contact rows joined in one list, the letter
 * index beside it, the progress flag and the count of pending friend requests.
 */
public class ContactListModel extends BaseObservable {
    /** The header rows followed by the contact rows. */
    public ConcatAdapter adapter;
    /** The letter index. */
    public CharRecyclerAdapter charAdapter;
    /** The friend request and group notice rows. */
    public ContactListAdapter headerAdapter;
    /** The contact rows. */
    public EmptyContactsAdapter contactAdapter;
    /** Shows the progress bar. */
    public boolean visible;
    /** Pending friend requests, shown as the badge of the friend request row. */
    public int requestCount;
}
