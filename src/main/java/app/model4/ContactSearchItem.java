/*
 * Observable row model for a contact search result. Plain fields hold the name, phone and status,
 * and the highlight methods build coloured SpannableStrings around the matched keyword. Each
 * setter and highlight method stores its value, raises a fixed data-binding property id so bound
 * views refresh, and returns this so calls can chain. Equality covers only the displayed text, the
 * avatar and the selection flag.
 */
package app.model4;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.torrirex.encchat.fisecencchatjava.R;

import app.util.AppUtils;

import java.util.Objects;

public class ContactSearchItem extends BaseObservable {
    public String name;
    public String subtitle;
    public String phone;
    public SpannableString nameText;
    public SpannableString phoneText;
    public String avatarUrl;
    public boolean selected;
    public boolean visible = true;       // 该条记录是否显示
    public String remark = null;           // 备注信息
    public boolean muted = false;        // 消息免打扰
    public String subline = null;      // 二级描述信息
    public int badgeCount = 0; // 未读消息数

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContactSearchItem that = (ContactSearchItem) o;
        // visible, remark, muted, subline and badgeCount are left out, so two items that differ
        // only in those fields compare equal; hashCode uses the same seven fields, which keeps it
        // consistent with equals.
        return selected == that.selected &&
                Objects.equals(name, that.name) &&
                Objects.equals(subtitle, that.subtitle) &&
                Objects.equals(phone, that.phone) &&
                Objects.equals(nameText, that.nameText) &&
                Objects.equals(phoneText, that.phoneText) &&
                Objects.equals(avatarUrl, that.avatarUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, subtitle, phone, nameText, phoneText, avatarUrl, selected);
    }

    public ContactSearchItem setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(15);
        return this;
    }

    // 将结果中与关键字匹配的部分高亮显示
    public ContactSearchItem highlightName(Context context, String keyword, String result) {
        SpannableString spannableString = new SpannableString(result);
        // Only the first occurrence is coloured, and matching is case-sensitive. For example,
        // keyword "an" in "Dan Ann" colours indices 1 to 3 (the "an" of Dan) and not "An". A null
        // or empty keyword leaves the text plain, but nameText is still replaced and the change is
        // still notified.
        if (!AppUtils.isEmpty(keyword) && result.contains(keyword)) {
            int start = result.indexOf(keyword);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff4000));
            // EXCLUSIVE_EXCLUSIVE means text inserted at either edge of the match is not coloured.
            spannableString.setSpan(foregroundColorSpan, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        nameText = spannableString;
        notifyPropertyChanged(42);
        return this;
    }

    public ContactSearchItem highlightPhone(Context context, String keyword, String result) {
        SpannableString spannableString = new SpannableString(result);
        // Same first-match, case-sensitive rule as highlightName, except the result goes to
        // phoneText and raises id 91.
        if (!AppUtils.isEmpty(keyword) && result.contains(keyword)) {
            int start = result.indexOf(keyword);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff4000));
            spannableString.setSpan(foregroundColorSpan, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        phoneText = spannableString;
        notifyPropertyChanged(91);
        return this;
    }

    public ContactSearchItem setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        notifyPropertyChanged(156);
        return this;
    }

    public ContactSearchItem setMuted(boolean muted) {
        this.muted = muted;
        notifyPropertyChanged(145);
        return this;
    }

    public ContactSearchItem setSubline(String subline) {
        this.subline = subline;
        notifyPropertyChanged(71);
        return this;
    }
}
