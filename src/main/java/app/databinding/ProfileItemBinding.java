/*
 * Binds a ContactSearchItem to a contact header row made of an avatar, title, name, subtitle,
 * badge, action row and divider line. setHeaderModel registers the item as local observable 0 and
 * sets bit 1. Each of eight observed properties sets its own bit, from 2 to 128, in onFieldChange,
 * and invalidateAll sets bit 256. executeBindings clears the flags under the lock and computes a
 * view's value only when that view's mask matches: bit 1, the view's own property bit or bit 256.
 * It then applies just those views.
 */
package app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.fisecencchatjava.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model4.ContactSearchItem;
import app.settings.controller.ContactItem;
import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileItemBinding
        extends ItemChatHeaderBinding
{

    /**
     * Maps the two vertical guideline ids to slots 8 and 9 of the ten-slot array, so they can
     * reach the superclass even though they carry no binding tag.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ver_line1, 8);
        VIEW_IDS.put(R.id.ver_line, 9);
    }

    public long dirtyFlags = -1L;
    public final TextView nameView ;
    public final View dividerView ;

    public ProfileItemBinding(DataBindingComponent bindingComponent,
                                                                View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }

    private ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the superclass constructor, not the layout: index 9 (ver_line) is
        // passed before index 8 (ver_line1).
        super(bindingComponent, root, 1
                , (CircleImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[6]
                , (Guideline) bindings[9]
                , (Guideline) bindings[8]
        );
        this.avatar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionRow.setTag(null);
        this.headerContainer.setTag(null);
        this.badgeText.setTag(null);
        // nameView and dividerView are declared in this class rather than in the superclass, so
        // this constructor fetches and untags them itself.
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);

        this.dividerView = (View) bindings[7];
        this.dividerView.setTag(null);
        root.setTag(R.id.dataBinding, this );
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, registered in setHeaderModel, is observed, so any other local id is
        // ignored.
        if (localFieldId != 0) {
            return false;
        }

        ContactSearchItem changedModel = (ContactSearchItem) object;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            case 145: {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            case 71: {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            case 15:
                synchronized (this) {
                    this.dirtyFlags |= 8;

                }
                return true;
            case 42:
                synchronized (this) {
                    this.dirtyFlags |= 16;

                }
                return true;
            case 156:
                synchronized (this) {
                    this.dirtyFlags |= 32;

                }
                return true;
            case 91:
                synchronized (this) {
                    this.dirtyFlags |= 64;

                }
                return true;
            case 146:
                synchronized (this) {
                    this.dirtyFlags |= 128;

                }
                return true;
            default:
                return false;

        }
    }

    @Override
    public void setHeaderModel(ContactSearchItem model) {
        this.updateRegistration(0, model);
        this.headerModel = model;
        synchronized (this) {
            // Bit 1 is in every mask, so replacing the model refreshes all seven views on the next
            // executeBindings.
            this.dirtyFlags |= 1;


        }
        this.notifyPropertyChanged(104);
        this.requestRebind();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 alone is enough: every mask tested in executeBindings contains 0x100, so all
            // seven views are rebuilt.
            this.dirtyFlags = 256;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContactSearchItem model = headerModel;
        SpannableString title = null;
        int dividerVisibility = 0;
        String avatarUrl;
        int avatarVisibility;
        String name;
        String subtitle;
        int actionsVisibility;
        SpannableString badge;
        int titleVisibility;
        // Masks used below: 0x109 avatar from phone, 0x105 nameView from subline, 0x121
        // subtitleText from avatarUrl, 0x103 action row from muted, 0x141 badgeText from
        // phoneText, 0x111 titleText from nameText, 0x181 divider from selected.
        if ((0x1ffL & dirty) != 0L) {
            long avatarDirty = dirty & 0x109L;
            int noTitle = 1;
            if (avatarDirty != 0L) {
                if (model != null) {
                    avatarUrl = model.phone;
                } else {
                    avatarUrl = null;
                }
                int noAvatar;
                if (avatarUrl == null) {
                    noAvatar = 1;
                } else {
                    noAvatar = 0;
                }
                if (avatarDirty != 0L) {
                    // The branch bits ORed here (512/1024 and the pairs further down) lie above
                    // 0x1ff, so they never change which view updates run later.
                    dirty |= noAvatar != 0 ? 1024L : 512L;
                }
                if (noAvatar != 0) {
                    // 8 is View.GONE and 0 is View.VISIBLE. A null phone gives noAvatar 1 and
                    // visibility 8, which hides the avatar.
                    avatarVisibility = 8;
                } else {
                    avatarVisibility = 0;
                }
            } else {
                avatarUrl = null;
                avatarVisibility = 0;
            }
            name = (dirty & 0x105L) != 0L && model != null ? model.subline : null;
            subtitle = (dirty & 0x121L) != 0L && model != null ? model.avatarUrl : null;
            long actionsDirty = dirty & 0x103L;
            if (actionsDirty != 0L) {
                boolean showActions;
                if (model != null) {
                    // The action row is shown only when muted is true; a missing model counts as
                    // false and hides it.
                    showActions = model.muted;
                } else {
                    showActions = false;
                }
                if (actionsDirty != 0L) {
                    dirty |= showActions ? 16384L : 8192L;
                }
                if (!showActions) {
                    actionsVisibility = 8;
                } else {
                    actionsVisibility = 0;
                }
            } else {
                actionsVisibility = 0;
            }
            badge = (dirty & 0x141L) != 0L && model != null ? model.phoneText : null;
            long titleDirty = dirty & 0x111L;
            if (titleDirty != 0L) {
                if (model != null) {
                    // title starts as null, so with no model it stays null and noTitle keeps its
                    // initial 1, which hides titleText.
                    title = model.nameText;
                }
                if (title != null) {
                    noTitle = 0;
                }
                if (titleDirty != 0L) {
                    dirty |= noTitle != 0 ? 4096L : 2048L;
                }
                if (noTitle != 0) {
                    titleVisibility = 8;
                } else {
                    titleVisibility = 0;
                }
            } else {
                titleVisibility = 0;
            }
            long dividerDirty = dirty & 0x181L;
            if (dividerDirty != 0L) {
                boolean showDivider;
                if (model != null) {
                    showDivider = model.selected;
                } else {
                    showDivider = false;
                }
                if (dividerDirty != 0L) {
                    dirty |= showDivider ? 65536L : 32768L;
                }
                if (!showDivider) {
                    // dividerVisibility starts at 0, so only the unselected case needs to set
                    // GONE.
                    dividerVisibility = 8;
                }
            }
        } else {
            title = null;
            avatarUrl = null;
            name = null;
            badge = null;
            subtitle = null;
            avatarVisibility = 0;
            titleVisibility = 0;
            dividerVisibility = 0;
            actionsVisibility = 0;
        }
        if ((dirty & 0x109L) != 0L) {
            // loadAvatar still receives the URL when it is null; the same block hides the avatar
            // in that case.
            ContactItem.loadAvatar(this.avatar, avatarUrl);
            this.avatar.setVisibility(avatarVisibility);
        }
        if ((dirty & 0x111L) != 0L) {
            this.titleText.setText(title);
            this.titleText.setVisibility(titleVisibility);
        }
        if ((0x121L & dirty) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((0x103L & dirty) != 0L) {
            this.actionRow.setVisibility(actionsVisibility);
        }
        if ((0x141L & dirty) != 0L) {
            // Example: property 91 changing sets dirty to 64; only 0x141 matches, so badgeText
            // alone is rewritten with phoneText and the other six views are untouched.
            TextViewBindingAdapter.setText(this.badgeText, badge);
        }
        if ((0x105L & dirty) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, name);
        }
        if ((dirty & 0x181L) != 0L) {
            this.dividerView.setVisibility(dividerVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 104 matches the id notified in setHeaderModel; any other id is declined with false.
        if (variableId == 104) {
            setHeaderModel((ContactSearchItem) variable);
            return true;
        }
        return false;
    }
}
