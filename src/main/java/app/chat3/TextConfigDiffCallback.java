package app.chat3;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import ui.style.TextConfig;

/**
 * Diff callback for TextConfig. areItemsTheSame matches entries by primaryText, which must not be
 * null on the old item; areContentsTheSame compares whole items.
 */
public class TextConfigDiffCallback extends DiffUtil.ItemCallback<TextConfig> {
    @Override
    public boolean areContentsTheSame(@NonNull TextConfig oldItem, @NonNull TextConfig newItem) {
        return oldItem.equals(newItem);//内容变化,包括Id 变化相当于刷新
    }

    @Override
    public boolean areItemsTheSame(@NonNull TextConfig oldItem, @NonNull TextConfig newItem) {
        return oldItem.primaryText.equals(newItem.primaryText);
    }
}
