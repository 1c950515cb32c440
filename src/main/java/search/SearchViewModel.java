package search;

import androidx.databinding.BaseObservable;

import com.chad.library.adapter4.BaseDifferAdapter;

import java.util.List;

/**
 * State of the new friend screen: which list it shows (add type 0 the friend requests, 1 the
 * phone's contacts), its title, the progress flag, the rows and the sync's bookkeeping.
 */
public class SearchViewModel extends BaseObservable {
    public String title;
    public String[] titles;
    /** The add type; the binding shows the request list for 0 and the contact list for 1. */
    public int state;
    public boolean loading;
    /** The rows shown. */
    public BaseDifferAdapter adapter;
    public String currentQuery;
    /** Contacts waiting to be matched while a sync runs. */
    public List pending;
    public boolean syncing;
    /** Numbers of the phone contacts already stored. */
    public List<String> cachedNumbers;
    /** Set once the stored phone contacts have been replaced by a sync. */
    public boolean contactsLoaded;

    public SearchViewModel setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(157);
        return this;
    }

    public SearchViewModel setTitles(String[] titles) {
        this.titles = titles;
        return this;
    }

    public SearchViewModel setAddType(int addType) {
        this.state = addType;
        notifyPropertyChanged(162);
        return this;
    }

    public int getAddType() {
        return state;
    }
}
