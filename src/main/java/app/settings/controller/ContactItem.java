package app.settings.controller;

import androidx.databinding.BaseObservable;

import java.util.Objects;

public class ContactItem extends BaseObservable {
    public String name;
    public String phone;
    public String email;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires the exact same class, so a subclass instance never equals a ContactItem. Fields
        // are compared null-safely.
        if (obj == null || ContactItem.class != obj.getClass()) return false;
        if (!Objects.equals(this.name, ((ContactItem) obj).name)) return false;
        if (!Objects.equals(this.phone, ((ContactItem) obj).phone)) return false;
        return Objects.equals(this.email, ((ContactItem) obj).email);
    }

    /**
     * Uses the same three fields as equals. Because they are mutable, changing one while the item
     * sits in a hash set or map key leaves it unreachable.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, phone, email);
    }


}
