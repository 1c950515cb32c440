/*
 * Wraps a department row's view binding so the adapter can reach its child views; the item view is
 * the binding's root view.
 */
package app.department;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutDepartRecyclerViewBinding;

public class DepartmentViewHolder extends RecyclerView.ViewHolder {
    public LayoutDepartRecyclerViewBinding binding;

    public DepartmentViewHolder(LayoutDepartRecyclerViewBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
