/*
 * Observable holder for a CapabilityAdapter and an EditInfoPagerAdapter. Only setAdapter notifies
 * data binding, with property id 11; assigning callback directly refreshes nothing.
 */
package app.settings.controller;

import androidx.databinding.BaseObservable;

import app.adapter2.CapabilityAdapter;
import app.mineinfo.EditInfoPagerAdapter;

public class AdapterHolderModel extends BaseObservable {
    public CapabilityAdapter adapter;
    public EditInfoPagerAdapter callback;

    public AdapterHolderModel setAdapter(CapabilityAdapter adapter) {
        this.adapter = adapter;
        notifyPropertyChanged(11);
        return this;
    }
}
