/*
 * Row holder that keeps its inflated ProfileHeaderBinding for binding header data without looking
 * up views.
 */
package app.ui.contacts;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProfileHeaderBinding;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public ProfileHeaderBinding binding;

    public HeaderViewHolder(@NonNull ProfileHeaderBinding profileHeaderBinding) {
        super(profileHeaderBinding.getRoot());
        binding = profileHeaderBinding;
    }
}
