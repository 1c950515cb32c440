package history;

import androidx.databinding.BaseObservable;

import app.adapter2.CapabilityAdapter;

import java.util.List;

/**
 * State of the group invitation page: the group's name, who invited, the member count and the
 * rows of actions and members. A loaded copy carries its rows in items and whether loading failed
 * or found nothing new.
 */
public class HistoryViewModel extends BaseObservable {
    public String title;
    public String subtitle;
    public String summary;
    public CapabilityAdapter adapter;
    public List items;
    public boolean failed;
    public boolean unchanged;

    public HistoryViewModel setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(66);
        return this;
    }

    public HistoryViewModel setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(88);
        return this;
    }

    public HistoryViewModel setSummary(String summary) {
        this.summary = summary;
        notifyPropertyChanged(87);
        return this;
    }
}
