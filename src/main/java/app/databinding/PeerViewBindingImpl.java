/*
 * Binds a peer tile to a PeerViewModel item. The item's observable camera state sets iconStart's
 * background and whether iconEnd is enabled, the mic state picks iconExtra's image, and the local
 * peer's flag decides whether iconStart and iconEnd are clickable. The item is also passed on to
 * an included CallViewBinding. setItem and field-change callbacks set bits, and executeBindings
 * takes and clears them, registers listeners again on the item's ObservableFields, writes only the
 * views affected and then runs the included binding. invalidateAll and hasPendingBindings cover
 * the included binding too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.fisecencchatjava.R;

public class PeerViewBindingImpl extends ImageButtonsBinding  {

    /**
     * Layout include data sized to the six binding slots.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The entry at index 0 tells mapBindings that the root, slot 0, contains one include of
        // view_peer_view, whose binding goes into slot 4.
        String[] includes = {"view_peer_view"};
        int[] include = {4};
        int[] layouts = {R.layout.view_peer_view};
        INCLUDES.layouts[0] = includes;
        INCLUDES.indexes[0] = include;
        INCLUDES.layoutIds[0] = layouts;

        VIEWS_WITH_IDS = new SparseIntArray();
        // The controls view has no binding tag, so it is found by id and placed in slot 5.
        VIEWS_WITH_IDS.put(R.id.controls, 5);
    }

    /**
     * Bits: 1 cameraState, 2 micState, 4 the included binding, 8 localPeer, 16 item, 32 full
     * refresh. The constructor's call to m() replaces the initial -1 with 32.
     */
    public long dirtyFlags = -1;

    public PeerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    // The views are mapped once and then handed to the superclass.
    private PeerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields: camera state, mic state, the included binding
        // and the local peer field.
        super(bindingComponent, root, 4, (ImageView) bindings[2],
                (ImageView) bindings[3],
                (LinearLayout) bindings[5],
                (ImageView) bindings[1],
                (CallViewBinding) bindings[4]);
        this.iconStart.setTag(null);
        this.iconEnd.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.iconExtra.setTag(null);
        // Marks the included binding as contained in this one, so that this binding drives its
        // rebinds.
        ViewDataBinding included = this.includedContent;
        if (included != null) {
            setContainedBinding(included);
        }

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The ON and OFF constants are compared by identity against the observed enum values
        // below.
        viewmodel.PeerViewModel.ToggleState state = viewmodel.PeerViewModel.ToggleState.OFF;
        viewmodel.PeerViewModel.ToggleState state1 = viewmodel.PeerViewModel.ToggleState.ON;
        boolean noMsg;
        viewmodel.PeerViewModel.ToggleState cameraState;
        viewmodel.PeerViewModel.ToggleState micState;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        viewmodel.PeerViewModel item = this.mItem;
        androidx.databinding.ObservableField observable;
        app.call2.LocalPeer localPeer = null;
        // 59 is 32, 16, 8, 2 and 1; bit 4, a change in the included binding, affects none of the
        // values computed here.
        long itemBits = dirtyFlags & 59L;
        if (itemBits != 0L) {
            // 49 is 32, 16 and 1. Registering local field 0 again moves the listener onto the
            // current item's cameraState, so after setItem the old item's field is no longer
            // observed; a null item gives a null state.
            if ((dirtyFlags & 49L) != 0L) {
                observable = item != null ? item.cameraState : null;
                this.updateRegistration(0, observable);
                cameraState = observable != null ? (viewmodel.PeerViewModel.ToggleState) observable.get() : null;
            } else {
                cameraState = null;
            }

            // 50 is 32, 16 and 2; the same registration pattern applies to micState as local field
            // 1.
            if ((dirtyFlags & 50L) != 0L) {
                observable = item != null ? item.micState : null;
                this.updateRegistration(1, observable);
                micState = observable != null ? (viewmodel.PeerViewModel.ToggleState) observable.get() : null;
            } else {
                micState = null;
            }

            // 56 is 32, 16 and 8. noMsg is the negation of the local peer's flagValue, where a
            // null peer or null flag unboxes to false. Example: a null peer makes both icons
            // clickable, and flagValue true makes them not clickable.
            if ((dirtyFlags & 56L) != 0L) {
                observable = item != null ? item.localPeer : null;
                this.updateRegistration(3, observable);
                if (observable != null) {
                    localPeer = (app.call2.LocalPeer) observable.get();
                }

                noMsg = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(localPeer != null ? localPeer.flagValue : null));
            } else {
                noMsg = false;
            }
        } else {
            micState = null;
            cameraState = null;
            noMsg = false;
        }

        if ((dirtyFlags & 56L) != 0L) {
            this.iconStart.setClickable(noMsg);
            this.iconEnd.setClickable(noMsg);
        }

        if ((dirtyFlags & 49L) != 0L) {
            // A null camera state leaves iconStart's background as it was; ON and OFF pick the on
            // and off boxes, and any other value picks the unsupported drawable.
            if (cameraState != null) {
                if (state1 == cameraState) {
                    this.iconStart.setBackgroundResource(R.drawable.bg_media_box_on);
                } else if (state == cameraState) {
                    this.iconStart.setBackgroundResource(R.drawable.bg_media_box_off);
                } else {
                    this.iconStart.setBackgroundResource(R.drawable.icon_webcam_white_unsupported);
                }
            }

            // iconEnd is enabled only while the camera state is ON.
            if (cameraState != null) {
                boolean cameraOn = state1 == cameraState;
                this.iconEnd.setEnabled(cameraOn);
            }
        }

        // The mic image follows the same three-way choice as the camera, and a null state again
        // leaves the view unchanged.
        if ((dirtyFlags & 50L) != 0L && micState != null) {
            if (micState == state1) {
                this.iconExtra.setImageResource(R.drawable.icon_mic_black_on);
            } else if (micState == state) {
                this.iconExtra.setImageResource(R.drawable.icon_mic_white_off);
            } else {
                this.iconExtra.setImageResource(R.drawable.icon_mic_white_unsupported);
            }
        }

        // 48 is 32 and 16: the item is passed to the included binding only on a full refresh or
        // when setItem replaces it.
        if ((dirtyFlags & 48L) != 0L) {
            this.includedContent.setModel(item);
        }

        // Runs the included binding's pending work after this binding's writes, on every pass.
        executeBindingsOn(this.includedContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // Work is also pending while the included binding has unexecuted changes.
        return this.includedContent.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }

        // The included binding is invalidated too, so a full refresh reaches its views as well.
        this.includedContent.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int FieldId) {
        boolean result;
        // The local ids match the updateRegistration ids: 0 camera, 1 mic, 2 included binding, 3
        // local peer field.
        switch (localFieldId) {
            case 0:
                result = this.onChangeCameraState((androidx.databinding.ObservableField) object, FieldId);
                return result;
            case 1:
                result = this.onChangeMicState((androidx.databinding.ObservableField) object, FieldId);
                return result;
            case 2:
                result = this.onChangePeerView((CallViewBinding) object, FieldId);
                return result;
            case 3:
                result = this.onChangeContactFlags((androidx.databinding.ObservableField) object, FieldId);
                return result;
            default:
                return false;
        }
    }

    private boolean onChangeCameraState(androidx.databinding.ObservableField ToggleState, int fieldId) {
        // Only field id 0, a change to the field's value, marks the camera state dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeMicState(androidx.databinding.ObservableField ToggleState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangePeerView(CallViewBinding peerView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeContactFlags(androidx.databinding.ObservableField flags, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setItem(viewmodel.PeerViewModel item) {
        // The item itself is not observed; its fields are registered during the next
        // executeBindings, and bit 16 is in every mask that reads them.
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 16L;
        }

        // Id 98 is the same variable id that setVariable accepts.
        this.notifyPropertyChanged(98);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 98) {
            setItem((viewmodel.PeerViewModel) variable);
            return true;
        }
        return false;
    }
}
