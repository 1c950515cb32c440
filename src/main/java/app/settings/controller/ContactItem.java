/*
 * Observable row model for a contact list. Each setter stores a value, notifies data binding with
 * its own property id and returns this, so calls can chain. setName and setPhone also keep
 * SpannableString copies for display. The static loadAvatar, with its aliases loadImage and
 * setAvatar, puts an avatar into an ImageView. equals and hashCode look only at name, phone and
 * email.
 */
package app.settings.controller;

import android.content.res.TypedArray;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;

import com.torrirex.encchat.fisecencchatjava.R;

import java.util.Objects;

public class ContactItem extends BaseObservable {
    public String name;
    public String phone;
    public String email;
    /** Row identity: the contact's primary key. */
    public String id;
    /** The contact's user id on the server. */
    public String tid;
    public String title;
    public String subtitle;
    /** Text drawn in the avatar when there is no picture. */
    public String subline;
    public String avatarUrl;
    /** Letter of the index section the row belongs to. */
    public String sortLetter;
    public SpannableString nameText;
    public SpannableString phoneText;
    /** Text of the row's badge or action button. */
    public String actionText;
    public int type;
    public boolean checked;
    public boolean selectable;
    public boolean showHeader;
    public boolean showLine;
    public boolean first;
    public boolean registered;
    public boolean clickable;
    public boolean showMenu;

    /**
     * Shows an avatar. A resource avatar is tinted with the colour of random_colors its "index"
     * parameter names (0 when it has none); any other non-empty address is shown as it is, and
     * null leaves the view unchanged.
     */
    public static void loadAvatar(ImageView view, String url) {
        if (url == null) {
            return;
        }
        if (url.startsWith("android.resource")) {
            Uri uri = Uri.parse(url);
            String index = uri.getQueryParameter("index");
            // The index must be non-empty and all digits, otherwise colour 0 is used. Example:
            // "index=3" gives colour 3, while "index=-1" or "index=a" gives 0. A digit string too
            // long for an int makes parseInt throw NumberFormatException.
            int colorIndex = index != null && index.length() > 0 && TextUtils.isDigitsOnly(index) ? Integer.parseInt(index) : 0;
            TypedArray colors = view.getContext().getResources().obtainTypedArray(R.array.random_colors);
            // An index past the array's end skips tinting and leaves whatever tint the view
            // already had.
            if (colorIndex < colors.length()) {
                view.setImageTintList(colors.getColorStateList(colorIndex));
            }
            // recycle releases the TypedArray, so it must come after the last read from it.
            colors.recycle();
            view.setImageURI(uri);
        } else if (url.length() > 0) {
            // Clearing the tint keeps a colour set by an earlier resource avatar off this picture.
            // An empty url matches neither branch and changes nothing.
            view.setImageTintList(null);
            view.setImageURI(Uri.parse(url));
        }
    }

    public static void loadImage(ImageView view, String url) {
        loadAvatar(view, url);
    }

    public static void setAvatar(ImageView view, String url) {
        loadAvatar(view, url);
    }

    public ContactItem setName(String name) {
        this.name = name;
        // nameText follows name and is null when name is null. setPhone does the same for
        // phoneText.
        this.nameText = name == null ? null : new SpannableString(name);
        notifyPropertyChanged(116);
        return this;
    }

    public ContactItem setPhone(String phone) {
        this.phone = phone;
        this.phoneText = phone == null ? null : new SpannableString(phone);
        notifyPropertyChanged(154);
        return this;
    }

    public ContactItem setAvatarUri(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        notifyPropertyChanged(15);
        return this;
    }

    public ContactItem setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(30);
        return this;
    }

    public ContactItem setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyPropertyChanged(31);
        return this;
    }

    public ContactItem setDivider(boolean showLine) {
        this.showLine = showLine;
        notifyPropertyChanged(48);
        return this;
    }

    /**
     * Alias of setDivider with the same field and property id.
     */
    public ContactItem setLineVisible(boolean showLine) {
        return setDivider(showLine);
    }

    public ContactItem setFirstChar(String sortLetter) {
        this.sortLetter = sortLetter;
        notifyPropertyChanged(60);
        return this;
    }

    public ContactItem setHeader(boolean showHeader) {
        this.showHeader = showHeader;
        notifyPropertyChanged(70);
        return this;
    }

    /**
     * Alias of setHeader with the same field and property id.
     */
    public ContactItem setHeaderVisible(boolean showHeader) {
        return setHeader(showHeader);
    }

    public ContactItem setBadgeText(String actionText) {
        this.actionText = actionText;
        notifyPropertyChanged(124);
        return this;
    }

    public ContactItem setViewType(int type) {
        this.type = type;
        notifyPropertyChanged(125);
        return this;
    }

    public ContactItem setSubline(String subline) {
        this.subline = subline;
        notifyPropertyChanged(163);
        return this;
    }

    /**
     * Unlike the other setters, this one notifies nothing, so a bound view is not refreshed by
     * this change.
     */
    public ContactItem setFirst(boolean first) {
        this.first = first;
        return this;
    }

    /**
     * Ignores id, tid and all display state, so two rows with different ids but the same name,
     * phone and email are equal. The getClass check keeps instances of subclasses unequal to this
     * class.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || ContactItem.class != obj.getClass()) return false;
        if (!Objects.equals(this.name, ((ContactItem) obj).name)) return false;
        if (!Objects.equals(this.phone, ((ContactItem) obj).phone)) return false;
        return Objects.equals(this.email, ((ContactItem) obj).email);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal items share a hash code.
        return Objects.hash(name, phone, email);
    }


}
