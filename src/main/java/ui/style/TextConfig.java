/*
 * Holds text settings for a view: four strings, two styled strings, a position and four flags.
 * equals and hashCode use the same eleven fields, so equal instances hash alike. Only underlined
 * has a notifying setter; the other fields are assigned directly.
 */
package ui.style;

import android.text.SpannableString;

import java.util.Objects;

import app.chat.DisposableBase;

public class TextConfig extends DisposableBase {

    public String primaryText, secondaryText, hint, tag;

    public SpannableString styledPrimary, styledSecondary;

    public int position;

    public boolean enabled, selected, expanded, underlined;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals a TextConfig, even with
        // the same field values.
        if (o == null || TextConfig.class != o.getClass()) {
            return false;
        }
        TextConfig that = (TextConfig) o;
        return position == that.position && enabled == that.enabled && selected == that.selected
                && expanded == that.expanded && underlined == that.underlined
                && Objects.equals(primaryText, that.primaryText)
                && Objects.equals(secondaryText, that.secondaryText)
                && Objects.equals(hint, that.hint)
                && Objects.equals(styledPrimary, that.styledPrimary)
                && Objects.equals(styledSecondary, that.styledSecondary)
                && Objects.equals(tag, that.tag);
    }

    /**
     * Assigns before notifying so readers see the new flag, and returns this for chaining.
     */
    public TextConfig setUnderlined(boolean underlined) {
        this.underlined = underlined;
        notifyPropertyChanged(113);
        return this;
    }

    @Override
    public int hashCode() {
        return Objects.hash(primaryText, secondaryText, hint, styledPrimary, styledSecondary, tag,
                position, enabled, selected, expanded, underlined);
    }
}
