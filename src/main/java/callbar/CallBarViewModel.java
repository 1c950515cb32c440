package callbar;

import androidx.databinding.BaseObservable;

import app.adapter2.CapabilityAdapter;

/**
 * The list state of a bar screen: the adapter that activity_setting's list shows.
 */
public class CallBarViewModel extends BaseObservable {
    public CapabilityAdapter capabilityAdapter;

    public CallBarViewModel setCapabilityAdapter(CapabilityAdapter capabilityAdapter) {
        this.capabilityAdapter = capabilityAdapter;
        notifyPropertyChanged(11);
        return this;
    }
}
