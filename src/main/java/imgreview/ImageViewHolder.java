/*
 * Holds the KeyMaterial binding for one review page and hands its root view to
 * RecyclerView.ViewHolder, which needs the item view at construction.
 */
package imgreview;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.KeyMaterial;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    public KeyMaterial binding;

    public ImageViewHolder(@NonNull  KeyMaterial layoutImageReviewBinding) {
        super(getRoot(layoutImageReviewBinding));
        this.binding = layoutImageReviewBinding;
    }

    @NonNull
    private static ConstraintLayout getRoot(@NonNull KeyMaterial binding) {
        // Every type value, including the 1 the adapter passes, returns keyA cast to
        // ConstraintLayout, so keyA must hold the inflated root.
        switch (binding.type) {
            case 0:

                return (ConstraintLayout) binding.keyA;
            default:

                return (ConstraintLayout) binding.keyA;
        }
    }
}
