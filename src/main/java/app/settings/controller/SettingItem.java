package app.settings.controller;

import androidx.databinding.BaseObservable;

public class SettingItem extends BaseObservable {
    public String title;
    public String footer;
    public String hint;
    public String iconUrl;
    public Integer badge;
    public String tip;
    public String summary;

    /**
     * Setters return this so calls can chain, and they notify binding observers. Fields assigned
     * directly, such as title or footer, refresh nothing.
     */
    public SettingItem setHint(String hintVal) {
        this.hint = hintVal;
        notifyPropertyChanged(51);
        return this;
    }

    public SettingItem setValue(String footerVal) {
        this.footer = footerVal;
        notifyPropertyChanged(118);
        return this;
    }

    public SettingItem setSummary(String summaryVal) {
        this.summary = summaryVal;
        notifyPropertyChanged(13);
        return this;
    }
}
