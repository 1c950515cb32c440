/*
 * Holds one chat-list row's display state as a data-binding observable. Public fields carry text,
 * time, flags and avatar. Each chained setter stores a value and fires notifyPropertyChanged with
 * a fixed id so bound views redraw. highlightKeyword builds a colored span over the first match of
 * a search term. Equality and hashing cover the display fields and viewType but leave out owner,
 * mine, read and timeText.
 */
package app.contact.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.torrirex.encchat.fisecencchatjava.R;

import app.util.AppUtils;

import java.util.Date;
import java.util.Objects;

public class ChatMessageItem extends BaseObservable {

    public String title;

    public String content;

    public SpannableString highlightedContent;

    public Boolean unread;

    public Date timestamp;

    public Boolean pinned;

    public String senderName;

    public String subtitle;

    public Drawable avatar;

    public Boolean selected = false;

    public Boolean muted = false;

    public int viewType = 0;

    /** The conversation the message belongs to. */
    public String owner;

    /** Whether the message is the user's own. */
    public Boolean mine = false;

    public boolean read;

    public String timeText;

    public ChatMessageItem setSubtitle(String name) {
        this.subtitle = name;
        notifyPropertyChanged(27);
        return this;
    }

    /**
     * Only the first occurrence gets colored. For fullText "hello lol" and highlightText "lo",
     * indexOf gives 3 and the span covers indexes 3 to 5, leaving the later "lo" plain. When
     * highlightText is empty by AppUtils.isEmpty, or absent from fullText, the text is stored
     * without a span, and observers are still notified.
     */
    public ChatMessageItem highlightKeyword(Context context, String highlightText, String fullText) {
        SpannableString spannableString = new SpannableString(fullText);

        if (!AppUtils.isEmpty(highlightText) && fullText.contains(highlightText)) {
            // calculate the highlight start index
            final int startIndex = fullText.indexOf(highlightText);

            final int highlightColor = ContextCompat.getColor(context, R.color.color_ff4000);
            final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(highlightColor);
            spannableString.setSpan(
                    foregroundColorSpan,
                    startIndex,
                    startIndex + highlightText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        this.highlightedContent = spannableString;
        notifyPropertyChanged(105);

        return this;
    }

    public ChatMessageItem setAvatar(Drawable drawable) {
        this.avatar = drawable;
        notifyPropertyChanged(25);
        return this;
    }

    public ChatMessageItem setMuted(Boolean mute) {
        this.muted = mute;
        notifyPropertyChanged(112);
        return this;
    }

    /**
     * The getClass match keeps subclass instances unequal. avatar is compared with
     * Drawable.equals, which is identity unless overridden, so rows holding separately loaded but
     * identical images differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ChatMessageItem.class != o.getClass()) {
            return false;
        }
        ChatMessageItem that = (ChatMessageItem) o;
        return viewType == that.viewType &&
                Objects.equals(title, that.title) &&
                Objects.equals(content, that.content) &&
                Objects.equals(highlightedContent, that.highlightedContent) &&
                Objects.equals(unread, that.unread) &&
                Objects.equals(timestamp, that.timestamp) &&
                Objects.equals(pinned, that.pinned) &&
                Objects.equals(senderName, that.senderName) &&
                Objects.equals(subtitle, that.subtitle) &&
                Objects.equals(selected, that.selected) &&
                Objects.equals(muted, that.muted) &&
                Objects.equals(avatar, that.avatar);
    }

    @Override
    public int hashCode() {
        // This hashes the same twelve values equals compares, so equal items hash alike. Changing
        // any of them while the item sits in a hash set or map changes its hash.
        return Objects.hash(
                title,
                content,
                highlightedContent,
                unread,
                timestamp,
                pinned,
                senderName,
                subtitle,
                selected,
                muted,
                avatar,
                viewType);
    }
}
