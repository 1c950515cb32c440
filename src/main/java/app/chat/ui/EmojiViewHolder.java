/*
 * Holds one emoji cell's FooterInfoBinding; the binding root, cast to ConstraintLayout, becomes
 * the item view, and EmojiAdapter reads the binding's child views when it binds an item.
 */
package app.chat.ui;

import android.graphics.Canvas;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FooterInfoBinding;

public class EmojiViewHolder extends RecyclerView.ViewHolder {

    public FooterInfoBinding binding;

    public EmojiViewHolder(Canvas onToggleListener, FooterInfoBinding binding) {
        super((ConstraintLayout) binding.rootView);
        this.binding = binding;
    }
}
