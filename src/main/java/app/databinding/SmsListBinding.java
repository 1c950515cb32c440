/*
 * Data binding for the SMS list screen that maps one observable SessionGroup onto the visibility,
 * colors and adapter of views inherited from ChatComposerBinding. setState, also reached through
 * setVariable with id 151, registers the model and marks it dirty. Property changes then arrive
 * through onFieldChange, which sets one dirty bit per known field id. executeBindings takes and
 * clears the bits under the lock and updates only the views whose mask overlaps them. Bit 1, the
 * model itself, and bit 128, from invalidateAll, are in every mask, so either refreshes every
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.InnerRecyclerView;

import app.session.model.SessionGroup;
import app.sms.list.SessionManager;
import ui.style.ViewStyle;

public class SmsListBinding extends ChatComposerBinding {
    /**
     * Maps view IDs to their slots in the bindings array, 9 through 19, and mapBindings fills the
     * remaining slots from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 is the model itself, bits 2 to 64 are one model property each, and bit 128 is a full
     * invalidation. Zero means nothing is pending.
     */
    public long mDirtyFlags;
    public final Group noPermissionGroup;
    public final Group permissionGroup;

    static {
        sViewsWithIds.put(R.id.offline_layout, 9);
        sViewsWithIds.put(R.id.banner, 10);
        sViewsWithIds.put(R.id.banner_title, 11);
        sViewsWithIds.put(R.id.banner_addbtn, 12);
        sViewsWithIds.put(R.id.search_input, 13);
        sViewsWithIds.put(R.id.sms_recyclerlayout, 14);
        sViewsWithIds.put(R.id.new_sms_btn, 15);
        sViewsWithIds.put(R.id.hor_line, 16);
        sViewsWithIds.put(R.id.permission_bg, 17);
        sViewsWithIds.put(R.id.sms_no_permission_label, 18);
        sViewsWithIds.put(R.id.permission_and_load_sms_btn, 19);
    }

    public SmsListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the root into a 20-slot array, one slot per bound view, before the
        // private constructor hands the slots out.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private SmsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to ChatComposerBinding in its parameter order. Slot 9 is wrapped with
        // AlarmBinding.bind when present and passed as null when absent.
        super(bindingComponent, root, 1, (View) bindings[10], (ImageButton) bindings[12], (TextView) bindings[11], (TextView) bindings[7], (Guideline) bindings[16], (ProgressBar) bindings[1], (TextView) bindings[6], (LinearLayout) bindings[5], (ImageButton) bindings[15], bindings[9] != null ? AlarmBinding.bind((View) bindings[9]) : null, (AppCompatButton) bindings[19], (View) bindings[17], (LinearLayout) bindings[3], (AppCompatEditText) bindings[13], (TextView) bindings[18], (LinearLayout) bindings[14], (InnerRecyclerView) bindings[4]);
        // The binding starts fully dirty, and invalidateAll below then replaces this with 128,
        // which every view mask includes.
        this.mDirtyFlags = -1L;
        this.titleText.setTag((Object)null);
        this.loadingBar.setTag((Object)null);
        this.hintText.setTag((Object)null);
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        this.noPermissionGroup = (Group) bindings[2];
        this.noPermissionGroup.setTag((Object)null);
        this.permissionGroup = (Group) bindings[8];
        this.permissionGroup.setTag((Object)null);
        this.footer.setTag((Object)null);
        this.replyContainer.setTag((Object)null);
        this.messageList.setTag((Object)null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding find it from
        // the root view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 128 overlaps every view mask, so the next pass
            // refreshes all views whatever bits were set before.
            this.mDirtyFlags = 128L;
        }

        this.requestRebind();
    }

    @Override
    public void setState(SessionGroup viewModel) {
        // Slot 0 subscribes to the observable model, so its property changes reach onFieldChange
        // with localFieldId 0. A model that was registered earlier is released from the same slot.
        this.updateRegistration(0, viewModel);
        this.state = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // The notification uses the same id, 151, that setVariable accepts.
        this.notifyPropertyChanged(151);
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so other slots return false and schedule no rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((SessionGroup) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(SessionGroup viewModel, int fieldId) {
        // Field id 0 is data binding's id for a change of all properties, and like a new model it
        // sets bit 1. The other known ids map 147 to 2, 68 to 4, 69 to 8, 11 to 16, 55 to 32 and
        // 110 to 64. Returning true lets data binding schedule a rebind, and unknown ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 147) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == 68) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == 69) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else if (fieldId == 11) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else if (fieldId == 55) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else if (fieldId == 110) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so a change made during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SessionGroup model = this.state;
        int visible = 0;
        int primaryColor;
        int secondaryColor;
        int actionVisibility;
        int progressVisibility;
        int permissionVisibility;
        int contentVisibility;
        int noPermissionVisibility;
        SessionManager adapter;
        // 255 covers bits 1 to 128. When none is set, every value keeps its default and no view
        // below is touched, because each view check lies within 255.
        if ((255L & dirtyFlags) != 0L) {
            // 137 is 128 + 8 + 1: a full refresh, field 69 or a new model.
            long offlineFlags = dirtyFlags & 137L;
            if (offlineFlags != 0L) {
                boolean offline;
                if (model != null) {
                    // A null model counts as false for every flag here. replyContainer and
                    // permissionGroup then show, footer and loadingBar hide, both texts take the
                    // disabled color, and the list adapter is cleared.
                    offline = model.permitted;
                } else {
                    offline = false;
                }

                if (offlineFlags != 0L) {
                    if (offline) {
                        dirtyFlags |= 524288L;
                    } else {
                        dirtyFlags |= 262144L;
                    }
                }

                if (offline) {
                    // 8 and 0 are View.GONE and View.VISIBLE, so a true permitted flag hides
                    // replyContainer.
                    contentVisibility = 8;
                } else {
                    contentVisibility = 0;
                }
            } else {
                contentVisibility = 0;
            }

            // 193 is 128 + 64 + 1, so field 110 recolors the texts. For example, a change of only
            // field 110 sets the flags to 64, which matches here but not the loadingBar mask 131.
            long countFlags = dirtyFlags & 193L;
            if (countFlags != 0L) {
                // Only a selectedIndex above 0 counts as selected, so 0 or a negative value falls
                // back to the disabled color.
                boolean hasSelection = (model != null ? model.selectedIndex : 0) > 0;

                if (countFlags != 0L) {
                    if (hasSelection) {
                        dirtyFlags |= 32768L;
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 16384L;
                        dirtyFlags |= 65536L;
                    }
                }

                TextView primaryText = this.titleText;
                if (hasSelection) {
                    primaryColor = ViewDataBinding.getColorFromResource(primaryText, R.color.textColor2st);
                } else {
                    primaryColor = ViewDataBinding.getColorFromResource(primaryText, R.color.bg_disabled);
                }

                if (hasSelection) {
                    secondaryColor = ViewDataBinding.getColorFromResource(this.hintText, R.color.textColor2st);
                } else {
                    secondaryColor = ViewDataBinding.getColorFromResource(this.hintText, R.color.bg_disabled);
                }
            } else {
                secondaryColor = 0;
                primaryColor = 0;
            }

            // Mask 145 is 128 + 16 + 1. With a null model the adapter stays null, and setAdapter
            // below clears the list.
            adapter = (dirtyFlags & 145L) != 0L && model != null ? model.items : null;

            // 161 is 128 + 32 + 1. A true selectAll shows the footer, and false hides it.
            long actionFlags = dirtyFlags & 161L;
            if (actionFlags != 0L) {
                boolean showActions;
                if (model != null) {
                    showActions = model.selectAll;
                } else {
                    showActions = false;
                }

                if (actionFlags != 0L) {
                    if (showActions) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }

                if (showActions) {
                    actionVisibility = 0;
                } else {
                    actionVisibility = 8;
                }
            } else {
                actionVisibility = 0;
            }

            // 131 is 128 + 2 + 1. A true loggingIn shows loadingBar, and false hides it.
            long loadingFlags = dirtyFlags & 131L;
            if (loadingFlags != 0L) {
                boolean loading;
                if (model != null) {
                    loading = model.loggingIn;
                } else {
                    loading = false;
                }

                if (loadingFlags != 0L) {
                    if (loading) {
                        dirtyFlags |= 2097152L;
                    } else {
                        dirtyFlags |= 1048576L;
                    }
                }

                if (loading) {
                    progressVisibility = 0;
                } else {
                    progressVisibility = 8;
                }
            } else {
                progressVisibility = 0;
            }

            // 133 is 128 + 4 + 1, and mounted picks which of the two groups shows.
            long permissionFlags = dirtyFlags & 133L;
            if (permissionFlags != 0L) {
                boolean noPermission;
                if (model != null) {
                    noPermission = model.mounted;
                } else {
                    noPermission = false;
                }

                if (permissionFlags != 0L) {
                    if (noPermission) {
                        dirtyFlags |= 512L;
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 256L;
                        dirtyFlags |= 4096L;
                    }
                }

                // The two groups are always opposite: a true mounted hides permissionGroup and
                // shows noPermissionGroup, and false does the reverse.
                permissionVisibility = noPermission ? 8 : 0;
                noPermissionVisibility = !noPermission ? 8 : visible;
            } else {
                noPermissionVisibility = 0;
                permissionVisibility = 0;
            }
        } else {
            noPermissionVisibility = 0;
            secondaryColor = 0;
            contentVisibility = 0;
            actionVisibility = 0;
            progressVisibility = 0;
            primaryColor = 0;
            permissionVisibility = 0;
            adapter = null;
        }

        // Each view is written only when its own mask overlaps the flags, so a single field change
        // touches just one view or one pair of views.
        if ((dirtyFlags & 193L) != 0L) {
            this.titleText.setTextColor(primaryColor);
            ViewStyle.applyTint(this.titleText, primaryColor);

            this.hintText.setTextColor(secondaryColor);
            ViewStyle.applyTint(this.hintText, secondaryColor);
        }

        if ((dirtyFlags & 131L) != 0L) {
            this.loadingBar.setVisibility(progressVisibility);
        }

        if ((133L & dirtyFlags) != 0L) {
            this.noPermissionGroup.setVisibility(noPermissionVisibility);
            this.permissionGroup.setVisibility(permissionVisibility);
        }

        if ((dirtyFlags & 161L) != 0L) {
            this.footer.setVisibility(actionVisibility);
        }

        if ((dirtyFlags & 137L) != 0L) {
            this.replyContainer.setVisibility(contentVisibility);
        }

        if ((dirtyFlags & 145L) != 0L) {
            this.messageList.setAdapter(adapter);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value that is not a SessionGroup throws ClassCastException. Other ids return false, so
        // the caller knows the variable was not set.
        if (variableId == 151) {
            setState((SessionGroup) variable);
            return true;
        }
        return false;
    }
}
