package app.conversation;

import androidx.databinding.BaseObservable;

import app.contact.adapter.ContactGroupAdapter;

/**
 * Holds the group notice list's adapter for its binding.
 */
public class AdapterHolder extends BaseObservable {
    public ContactGroupAdapter adapter;
}
