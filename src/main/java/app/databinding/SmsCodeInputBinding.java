/*
 * Binds a RequestBuilder model to an SMS-code input row: the text field and its hint, clear and
 * close icons, an eye icon, an action icon with a counter text, a separator and a hint line.
 * Setting the model, or a change in one of its observed properties, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then derives visibilities, drawables, texts and colours from
 * the model and updates only the views whose masks match. Edits typed into the field flow back
 * through inputListener into model.setTitle, so the field and model.title stay in step.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.bytes.MiscUtils;
import app.chat.RequestBuilder;

import com.torrirex.encchat.fisecencchatjava.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class SmsCodeInputBinding extends InputLayoutBinding {

    /**
     * edit_container and btn_container are found by id into slots 9 and 10; the constructor passes
     * them to InputLayoutBinding as a ConstraintLayout and a LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_container, 9);
        sViewsWithIds.put(R.id.btn_container, 10);
    }
    /**
     * Two-way half of the title binding: each text change in inputField is copied into
     * model.setTitle as a string, and is ignored while no model is set. It is attached only on a
     * full refresh.
     */
    public InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.title
            //         is model.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            // model
            RequestBuilder model = SmsCodeInputBinding.this.model;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public SmsCodeInputBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 11 views, from binding tags and sViewsWithIds, into an array indexed
        // by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private SmsCodeInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable slot, used by setModel for the model; the root ConstraintLayout
        // sits in slot 0.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[10]
                , (View) bindings[7]
                , (ConstraintLayout) bindings[9]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (EditText) bindings[3]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[8]
        );
        this.separatorView.setTag(null);
        this.closeIcon.setTag(null);
        this.inputContainer.setTag(null);
        this.eyeIcon.setTag(null);
        this.clearIcon.setTag(null);
        this.inputField.setTag(null);
        this.counterText.setTag(null);
        this.actionIcon.setTag(null);
        this.hintText.setTag(null);
        // Stores the binding on the root view so it can be fetched from there; invalidateAll then
        // queues a first full pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the full-refresh bit contained in every view mask below.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((RequestBuilder) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property id to its bit: 0 (all) to 0x1, 92 to 0x2 (action), 72 to 0x4 (the
     * action icon image call), 133 to 0x8 (content, the hint), 85 to 0x10 (title), 136 to 0x20
     * (autoClose), 162 to 0x40 (gravity) and 89 to 0x80 (iconRes). Unknown ids return false and
     * queue nothing.
     */
    private boolean onChangeModel(RequestBuilder Model, int fieldId) {
        // field ids are the generated BR constants
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(RequestBuilder Model) {
        // Moves the property observer from the previous model to the new one before storing it.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 81 is the model's variable id, matched in setVariable.
        notifyPropertyChanged(81);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so changes during this pass trigger another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RequestBuilder model = this.model;
        int clearIconVisibility = 8;
        boolean modelGravity1 = true;
        java.lang.String modelTitle;
        java.lang.String modelContent;
        boolean modelGravity2;
        boolean modelGravity3;
        int modelGravity4Visibility;
        int modelGravity1Visibility;
        java.lang.String modelProgress;
        Drawable clearIconDrawable;
        int modelIconRes;
        boolean modelIconResGT0;
        int counterTextVisibility;
        int placeholderIconVisibility;
        int hintTextColor;
        // Every property bit and the full-refresh bit fall within 0x1ff; with none set, all values
        // take the else-branch defaults.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            if ((dirtyFlags & 0x111L) != 0L && model != null) {
                modelTitle = model.title;
            } else {
                modelTitle = null;
            }
            // model.content becomes the input field's hint text.
            modelContent = (dirtyFlags & 0x109L) != 0L && model != null ? model.content : null;
            long gravityFlags = dirtyFlags & 0x151L;
            // gravity drives the icons: above 1 allows the close icon, 3 allows the clear icon, 4
            // shows the separator and hint text, and exactly 1 shows the eye icon. A null model
            // counts as 0, which hides all of them.
            if (gravityFlags != 0L) {
                int gravity = model != null ? model.gravity : 0;
                modelGravity2 = gravity > 1;
                modelGravity3 = gravity == 3;
                if (gravityFlags != 0L) {
                    // Bits 0x4000 (gravity above 1) and 0x40000 (gravity 3) are read again below
                    // to decide whether model.title must be checked for length.
                    dirtyFlags |= modelGravity2 ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x151L) != 0L) {
                    dirtyFlags |= modelGravity3 ? 0x40000L : 0x20000L;
                }
                long gravityVisibilityFlags = dirtyFlags & 0x141L;
                if (gravityVisibilityFlags != 0L) {
                    boolean modelGravity4 = gravity == 4;
                    // modelGravity1 starts true and is cleared here unless gravity is exactly 1.
                    if (gravity != 1) {
                        modelGravity1 = false;
                    }
                    if (gravityVisibilityFlags != 0L) {
                        dirtyFlags |= modelGravity4 ? 0x4000000L : 0x2000000L;
                    }
                    if ((dirtyFlags & 0x141L) != 0L) {
                        dirtyFlags |= modelGravity1 ? 0x100000L : 0x80000L;
                    }
                    modelGravity4Visibility = modelGravity4 ? 0 : 8;
                    modelGravity1Visibility = modelGravity1 ? 0 : 8;
                } else {
                    modelGravity1Visibility = 0;
                    modelGravity4Visibility = 0;
                }
            } else {
                modelGravity3 = false;
                modelGravity1Visibility = 0;
                modelGravity2 = false;
                modelGravity4Visibility = 0;
            }
            long progressFlags = dirtyFlags & 0x103L;
            if (progressFlags != 0L) {
                // model.action is shown in counterText; when it is null the counter is hidden and
                // actionIcon is shown instead, and when it is set the reverse holds.
                modelProgress = model != null ? model.action : null;
                boolean hasProgress = modelProgress != null;
                boolean noProgress = modelProgress == null;
                if (progressFlags != 0L) {
                    dirtyFlags |= hasProgress ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x103L) != 0L) {
                    dirtyFlags |= noProgress ? 0x10000000L : 0x8000000L;
                }
                placeholderIconVisibility = hasProgress ? 8 : 0;
                counterTextVisibility = noProgress ? 8 : 0;
            } else {
                placeholderIconVisibility = 0;
                modelProgress = null;
                counterTextVisibility = 0;
            }
            long autoCloseFlags = dirtyFlags & 0x121L;
            if (autoCloseFlags != 0L) {
                // A null model reads as autoClose false, which picks the closed-eye drawable for
                // clearIcon; the drawables are loaded with clearIcon's context.
                boolean modelAutoClose = model != null ? model.autoClose : false;
                if (autoCloseFlags != 0L) {
                    dirtyFlags |= modelAutoClose ? 0x10000L : 0x8000L;
                }
                // read model.autoClose ? ic_input_eye_open_24dp : ic_input_eye_close_24dp
                clearIconDrawable = modelAutoClose
                        ? AppCompatResources.getDrawable(clearIcon.getContext(), R.drawable.ic_input_eye_open_24dp)
                        : AppCompatResources.getDrawable(clearIcon.getContext(), R.drawable.ic_input_eye_close_24dp);
            } else {
                clearIconDrawable = null;
            }
            long iconResFlags = dirtyFlags & 0x181L;
            if (iconResFlags != 0L) {
                // A positive iconRes, whose number is appended to the hint, switches the hint to
                // the interval text in the bg_disabled colour. Zero or less, including a null
                // model, gives the request_sms_code text in color_ff4000.
                modelIconRes = model != null ? model.iconRes : 0;
                // read model.iconRes > 0
                modelIconResGT0 = modelIconRes > 0;
                if (iconResFlags != 0L) {
                    if (modelIconResGT0) {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x20000000L;
                    }
                }
                hintTextColor = modelIconResGT0
                        ? ViewDataBinding.getColorFromResource(hintText, R.color.bg_disabled)
                        : ViewDataBinding.getColorFromResource(hintText, R.color.color_ff4000);
            } else {
                hintTextColor = 0;
                modelIconRes = 0;
                modelIconResGT0 = false;
            }
        } else {
            hintTextColor = 0;
            modelIconRes = 0;
            modelIconResGT0 = false;
            counterTextVisibility = 0;
            clearIconDrawable = null;
            modelGravity3 = false;
            modelContent = null;
            modelGravity1Visibility = 0;
            modelGravity2 = false;
            modelGravity4Visibility = 0;
            placeholderIconVisibility = 0;
            modelProgress = null;
            modelTitle = null;
        }
        boolean modelTitleLength0;
        // 0x4000 and 0x40000 are set only when gravity is above 1 or exactly 3, the two cases
        // where an icon depends on the title. model.title is read again here because modelTitle
        // stays null when only the gravity bit changed. Example: gravity 3 and title "12" give
        // length 2, so both icons show; an empty or null title hides them.
        if ((dirtyFlags & 0x44000L) != 0L) {
            if (model != null) {
                modelTitle = model.title;
            }
            // read model.title.length() > 0
            modelTitleLength0 = (modelTitle != null ? modelTitle.length() : 0) > 0;
        } else {
            modelTitleLength0 = false;
        }
        java.lang.String hintTextString;
        // Example: iconRes 30 gives the request_sms_code_lastinterval string, then 30, then the
        // bracket_right string.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            // a positive iconRes shows the remaining interval in brackets
            hintTextString = util.StringHelper.newBuilder(hintText.getResources().getString(R.string.request_sms_code_lastinterval) + modelIconRes)
                    .append(hintText.getResources().getString(R.string.bracket_right)).toString();
        } else {
            hintTextString = null;
        }
        long gravityFlags = dirtyFlags & 0x151L;
        int closeIconVisibility;
        if (gravityFlags != 0L) {
            // Each icon needs both its gravity test and a non-empty title; clearIconVisibility
            // keeps its initial 8 (GONE) unless showClearIcon holds.
            boolean showCloseIcon = modelGravity2 ? modelTitleLength0 : false;
            boolean showClearIcon = modelGravity3 ? modelTitleLength0 : false;
            if (gravityFlags != 0L) {
                dirtyFlags |= showCloseIcon ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x151L) != 0L) {
                dirtyFlags |= showClearIcon ? 0x400000L : 0x200000L;
            }
            closeIconVisibility = showCloseIcon ? 0 : 8;
            if (showClearIcon) {
                clearIconVisibility = 0;
            }
        } else {
            // These zeros are never applied, since the matching view update uses the same 0x151
            // mask.
            clearIconVisibility = 0;
            closeIconVisibility = 0;
        }
        long iconResFlags = 0x181L & dirtyFlags;
        if (iconResFlags != 0L) {
            // With no positive iconRes, the plain request_sms_code string replaces the null left
            // from the interval branch.
            if (!modelIconResGT0) {
                hintTextString = hintText.getResources().getString(R.string.request_sms_code);
            }
        } else {
            hintTextString = null;
        }
        if ((dirtyFlags & 0x141L) != 0L) {
            this.separatorView.setVisibility(modelGravity4Visibility);
            this.eyeIcon.setVisibility(modelGravity1Visibility);
            this.hintText.setVisibility(modelGravity4Visibility);
        }
        if ((dirtyFlags & 0x151L) != 0L) {
            this.closeIcon.setVisibility(closeIconVisibility);
            this.clearIcon.setVisibility(clearIconVisibility);
        }
        if ((0x121L & dirtyFlags) != 0L) {
            this.clearIcon.setImageDrawable(clearIconDrawable);
        }
        if ((0x109L & dirtyFlags) != 0L) {
            this.inputField.setHint(modelContent);
        }
        if ((0x111L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.inputField, modelTitle);
        }
        if ((0x100L & dirtyFlags) != 0L) {
            // The inverse text watcher is attached only on a full refresh, so it is installed once
            // per invalidation rather than on every model change.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inputListener);
        }
        if ((0x103L & dirtyFlags) != 0L) {
            this.counterText.setText(modelProgress);
            this.counterText.setVisibility(counterTextVisibility);
            this.actionIcon.setVisibility(placeholderIconVisibility);
        }
        // Runs when the model changes or property 72 fires, always passing null as the URI string.
        if ((dirtyFlags & 0x105L) != 0L) {
            MiscUtils.setImageUriString(this.actionIcon, null);
        }
        // hintText's string and colour are applied together under the iconRes mask, so both come
        // from the same iconRes reading.
        if (iconResFlags != 0L) {
            this.hintText.setText(hintTextString);
            this.hintText.setTextColor(hintTextColor);
        }
    }
    /**
     * All bits set at construction; the constructor's invalidateAll narrows this to 0x100.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 81, the model, is accepted; other ids return false.
        if (variableId == 81) {
            setModel((RequestBuilder) variable);
            return true;
        }
        return false;
    }
}
