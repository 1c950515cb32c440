package app.chat3;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.o_2;

import ui.style.TextConfig;

/**
 * Diff callback for TextConfig. b matches entries by primaryText, which must not be null on the
 * old item; a compares whole items.
 */
public class GroupDiffCallback2 extends o_2.e<TextConfig> {
    @Override
    public boolean a(@NonNull TextConfig oldItem, @NonNull TextConfig newItem) {
        return oldItem.equals(newItem);//内容变化,包括Id 变化相当于刷新
    }

    @Override
    public boolean b(@NonNull TextConfig oldItem, @NonNull TextConfig newItem) {
        return oldItem.primaryText.equals(newItem.primaryText);
    }
}
