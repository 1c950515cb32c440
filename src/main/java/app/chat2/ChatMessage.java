/*
 * Observable data-binding model for a single chat message. Public fields hold its content and
 * state, and setters store a value, notify the field's binding property id and return this for
 * chaining. A static helper positions a voice bar inside a ConstraintLayout by progress, and
 * highlightKeyword builds a colored span for search matches. equals and hashCode compare messages
 * by value over the same fields.
 */
package app.chat2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.BaseObservable;

import com.torrirex.encchat.fisecencchatjava.R;

import androidx.core.content.ContextCompat;
import app.util.AppUtils;

import java.util.Date;
import java.util.Objects;
import java.util.Optional;

public class ChatMessage extends BaseObservable {
    public String avatar;
    public String tid;
    public int count = 0;
    public Date time;
    public String label;
    public String content;
    public MessageType type;
    public String sender;
    public Drawable icon;
    public String tts;
    public int status;
    public Boolean selected;
    public Boolean checked;
    public SpannableString spannableText;
    public String fileName;
    public String imagePath;

    public String url;
    public String name;
    public Boolean playing = false;
    public Boolean read = false;

    public String title;
    public String extra;
    public String description;

    /**
     * 按进度调整语音条的约束, progress 为 null 时不处理
     */
    public static void applyVoiceBarProgress(ConstraintLayout layout, String progress) {
        if(progress != null) {
            // Cloning the layout's current constraints and changing only the bias keeps every
            // other constraint as it was when applyTo writes the set back.
            ConstraintSet applied = new ConstraintSet();
            applied.clone(layout);
            // Progress must parse as a float, or Float.valueOf throws NumberFormatException. For
            // example, "0.5" gives 0.78 + 0.5 × 0.14000005 ≈ 0.85, and "0" gives 0.78.
            float bias = 0.78F + Float.valueOf(progress) * 0.14000005F;

            applied.setHorizontalBias(R.id.voice_bar, bias);
            applied.applyTo(layout);
            layout.setConstraintSet(null);
            layout.requestLayout();
        }
    }

    /**
     * Never returns null: a missing description reads as an empty string.
     */
    public String getDescription() {
        return Optional.ofNullable(description).orElse("");
    }

    /**
     * Compares all data fields except icon, url, extra and description, so two messages that
     * differ only in those are equal. Boxed flags go through Objects.equals, so null and false
     * count as different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        ChatMessage other = (ChatMessage) o;

        return count == other.count &&
                status == other.status &&
                Objects.equals(tid, other.tid) &&
                Objects.equals(content, other.content) &&
                Objects.equals(imagePath, other.imagePath) &&
                Objects.equals(tts, other.tts) &&
                Objects.equals(spannableText, other.spannableText) &&
                Objects.equals(fileName, other.fileName) &&
                Objects.equals(selected, other.selected) &&
                Objects.equals(time, other.time) &&
                Objects.equals(checked, other.checked) &&
                type == other.type &&
                Objects.equals(label, other.label) &&
                Objects.equals(sender, other.sender) &&
                Objects.equals(avatar, other.avatar) &&
                Objects.equals(playing, other.playing) &&
                Objects.equals(read, other.read) &&
                Objects.equals(name, other.name) &&
                Objects.equals(title, other.title);
    }

    public ChatMessage setName(String name) {
        this.name = name;
        notifyPropertyChanged(15);
        return this;
    }

    public ChatMessage setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(26);
        return this;
    }

    /**
     * Hashes the same fields that equals compares, so equal messages get equal hashes. The
     * constant null entry adds the same amount to every hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                tid, content, imagePath, tts, spannableText, fileName, selected, time,
                checked, type, null, label, sender, avatar, count, playing, read, name, title,
                status
        );
    }

    public ChatMessage setRead(Boolean read) {
        this.read = read;
        notifyPropertyChanged(112);
        return this;
    }

    public ChatMessage setSelected(Boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(137);
        return this;
    }

    /**
     * Only the first occurrence of keyword is colored; e.g. keyword "ab" in "xabyab" spans indexes
     * 1 to 3. With an empty keyword or no match, the plain text is still stored and property 160
     * still fires.
     */
    public ChatMessage highlightKeyword(Context ctx, String keyword, String content) {
        SpannableString spanText = new SpannableString(content);
        if(!AppUtils.isEmpty(keyword) && content.contains(keyword)) {
            int start = content.indexOf(keyword);
            int end = keyword.length() + start;
            int color = ContextCompat.getColor(ctx, R.color.color_ff4000);
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the match uncolored.
            spanText.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableText = spanText;
        notifyPropertyChanged(160);
        return this;
    }

    /**
     * Drops the spannable text and fires property 160, the same id highlightKeyword uses, so views
     * bound to that text refresh.
     */
    public ChatMessage clearSpannableText(SpannableString spanText) {
        spannableText = null;
        notifyPropertyChanged(160);
        return this;
    }

    public ChatMessage setTts(String tts) {
        this.tts = tts;
        notifyPropertyChanged(161);
        return this;
    }
}
