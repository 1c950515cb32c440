/*
 * Binds an input row layout to a RequestBuilder model. The model's gravity picks which icons and
 * the separator appear, its title fills the input and its content the hint, and its action fills
 * counterText. autoClose picks the eye drawable, and iconRes drives a countdown hint and its
 * color. onChangeModel maps property ids to dirty bits, and executeBindings consumes them in two
 * passes: first model fields, then values that combine them, such as gravity with title length.
 * textWatcher pushes typed text back through setTitle.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.RequestBuilder;
import app.bytes.MiscUtils;
import util.StringHelper;

import com.torrirex.encchat.fisecencchatjava.R;

public class VerifyCodeBindingImpl extends InputLayoutBinding  {

    /**
     * The constructor casts index 10 to LinearLayout and index 9 to ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.edit_container, 9);
        sViewsWithIds.put(R.id.btn_container, 10);
    }

    public VerifyCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the array size, covering indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private VerifyCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings and is the only bit that attaches
                // the text watcher.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(RequestBuilder Model) {
        // Moves observation to the new model before storing it.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 81 matches the id that setVariable accepts.
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((RequestBuilder) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(RequestBuilder Model, int fieldId) {
        // Id 0 maps to 0x1 (everything), 92 to 0x2 (action), 72 to 0x4 (action icon image), 133 to
        // 0x8 (hint), 85 to 0x10 (title, which also feeds the close and eye icons), 136 to 0x20
        // (eye drawable), 162 to 0x40 (gravity) and 89 to 0x80 (countdown). Unknown ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under the lock keeps notifications made during the bind
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RequestBuilder model = this.model;
        // 8 (GONE) stays for clearIcon unless showEye holds below.
        int eyeVisibility = 8;
        String modelTitle;
        String modelContent;
        boolean modelGravityGt1;
        boolean modelGravityEq3;
        int gravity4Visibility;
        int gravity1Visibility;
        String modelAction;
        Drawable eyeDrawable;
        int remain;
        boolean counting;
        int counterVisibility;
        int hintTextColor;
        int actionIconVisibility;

        if ((dirtyFlags & 0x1ffL) != 0L) {
            if ((dirtyFlags & 0x111L) != 0L && model != null) {
                modelTitle = model.title;
            } else {
                modelTitle = null;
            }
            // content becomes the input's hint under mask 0x109.
            modelContent = (dirtyFlags & 0x109L) != 0L && model != null ? model.content : null;

            long gravityDirty = dirtyFlags & 0x151L;
            if (gravityDirty != 0L) {
                int modelGravity;
                if (model != null) {
                    modelGravity = model.gravity;
                } else {
                    modelGravity = 0;
                }
                // A missing model counts as gravity 0. These two checks are combined with the
                // title length later to decide the close and eye icons.
                modelGravityGt1 = modelGravity > 1;
                modelGravityEq3 = modelGravity == 3;
                if (gravityDirty != 0L) {
                    dirtyFlags |= modelGravityGt1 ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x151L) != 0L) {
                    dirtyFlags |= modelGravityEq3 ? 0x40000L : 0x20000L;
                }
                // Mask 0x141 leaves out the title bit, so a title change alone does not recompute
                // these. Gravity 4 shows the separator and hintText, and gravity 1 shows eyeIcon;
                // any other value hides all three.
                long typeDirty = dirtyFlags & 0x141L;
                if (typeDirty != 0L) {
                    boolean modelGravityEq4 = modelGravity == 4;
                    boolean modelGravityEq1 = modelGravity == 1;
                    if (typeDirty != 0L) {
                        dirtyFlags |= modelGravityEq4 ? 0x4000000L : 0x2000000L;
                    }
                    if ((dirtyFlags & 0x141L) != 0L) {
                        dirtyFlags |= modelGravityEq1 ? 0x100000L : 0x80000L;
                    }
                    gravity4Visibility = modelGravityEq4 ? 0 : 8;
                    gravity1Visibility = modelGravityEq1 ? 0 : 8;
                } else {
                    gravity1Visibility = 0;
                    gravity4Visibility = 0;
                }
            } else {
                modelGravityEq3 = false;
                gravity1Visibility = 0;
                modelGravityGt1 = false;
                gravity4Visibility = 0;
            }

            long actionDirty = dirtyFlags & 0x103L;
            if (actionDirty != 0L) {
                if (model != null) {
                    modelAction = model.action;
                } else {
                    modelAction = null;
                }
                // A non-null action hides actionIcon and shows counterText with the action text; a
                // null action does the reverse.
                boolean hasAction = modelAction != null;
                boolean noAction = modelAction == null;
                if (actionDirty != 0L) {
                    dirtyFlags |= hasAction ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x103L) != 0L) {
                    dirtyFlags |= noAction ? 0x10000000L : 0x8000000L;
                }
                actionIconVisibility = hasAction ? 8 : 0;
                counterVisibility = noAction ? 8 : 0;
            } else {
                actionIconVisibility = 0;
                modelAction = null;
                counterVisibility = 0;
            }

            long autoCloseDirty = dirtyFlags & 0x121L;
            if (autoCloseDirty != 0L) {
                boolean modelAutoClose;
                if (model != null) {
                    modelAutoClose = model.autoClose;
                } else {
                    modelAutoClose = false;
                }
                if (autoCloseDirty != 0L) {
                    dirtyFlags |= modelAutoClose ? 0x10000L : 0x8000L;
                }
                Context context;
                int drawableRes;
                // autoClose true gives the open-eye drawable and false the closed one; the chosen
                // drawable goes to clearIcon.
                if (modelAutoClose) {
                    context = this.clearIcon.getContext();
                    drawableRes = R.drawable.ic_input_eye_open_24dp;
                } else {
                    context = this.clearIcon.getContext();
                    drawableRes = R.drawable.ic_input_eye_close_24dp;
                }
                eyeDrawable = AppCompatResources.getDrawable(context, drawableRes);
            } else {
                eyeDrawable = null;
            }

            long remainDirty = dirtyFlags & 0x181L;
            if (remainDirty != 0L) {
                if (model != null) {
                    remain = model.iconRes;
                } else {
                    remain = 0;
                }
                // iconRes acts as the remaining count; counting means it is above 0, for example
                // 30. While counting the hint color is bg_disabled, otherwise color_ff4000.
                counting = remain > 0;
                if (remainDirty != 0L) {
                    if (counting) {
                        // 0x40000000 selects the countdown text built below.
                        dirtyFlags |= 0x1000000L | 0x40000000L;
                    } else {
                        dirtyFlags |= 0x800000L | 0x20000000L;
                    }
                }
                hintTextColor = counting
                        ? getColorFromResource(this.hintText, R.color.bg_disabled)
                        : getColorFromResource(this.hintText, R.color.color_ff4000);
            } else {
                hintTextColor = 0;
                remain = 0;
                counting = false;
            }
        } else {
            // These defaults are never applied, because every update below needs a bit within
            // 0x1ff.
            hintTextColor = 0;
            remain = 0;
            counting = false;
            counterVisibility = 0;
            eyeDrawable = null;
            modelGravityEq3 = false;
            modelContent = null;
            gravity1Visibility = 0;
            modelGravityGt1 = false;
            gravity4Visibility = 0;
            actionIconVisibility = 0;
            modelAction = null;
            modelTitle = null;
        }

        boolean titleNotEmpty;
        // The title length matters only when gravity is above 1 (0x4000) or equal to 3 (0x40000).
        // The title is re-read because modelTitle is null when mask 0x111 was clean. For example,
        // gravity 2 with title "ab" gives true.
        if ((dirtyFlags & 0x44000L) != 0L) {
            if (model != null) {
                modelTitle = model.title;
            }
            titleNotEmpty = (modelTitle != null ? modelTitle.length() : 0) > 0;
        } else {
            titleNotEmpty = false;
        }

        // text shown while the code request is still counting down
        String requestCodeText;
        if ((dirtyFlags & 0x40000000L) != 0L) {
            // Countdown text is the request_sms_code_lastinterval string, then the remaining
            // number, then bracket_right; remain 30 puts "30" between the two strings.
            requestCodeText = StringHelper.newBuilder(this.hintText.getResources().getString(R.string.request_sms_code_lastinterval) + remain)
                    .append(this.hintText.getResources().getString(R.string.bracket_right)).toString();
        } else {
            requestCodeText = null;
        }

        long gravityDirty = dirtyFlags & 0x151L;
        int closeVisibility;
        if (gravityDirty != 0L) {
            // For example, gravity 3 with a non-empty title shows both closeIcon and clearIcon.
            // Gravity 2 shows only closeIcon, and an empty title hides both.
            boolean showClose = modelGravityGt1 && titleNotEmpty;
            boolean showEye = modelGravityEq3 && titleNotEmpty;
            if (gravityDirty != 0L) {
                dirtyFlags |= showClose ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x151L) != 0L) {
                dirtyFlags |= showEye ? 0x400000L : 0x200000L;
            }
            closeVisibility = showClose ? 0 : 8;
            if (showEye) {
                eyeVisibility = 0;
            }
        } else {
            // Not applied, since closeIcon and clearIcon change only under mask 0x151.
            eyeVisibility = 0;
            closeVisibility = 0;
        }

        long remainDirty = dirtyFlags & 0x181L;
        if (remainDirty != 0L) {
            // When the count is not running, the fixed request_sms_code text replaces the
            // countdown text.
            if (!counting) {
                requestCodeText = this.hintText.getResources().getString(R.string.request_sms_code);
            }
        } else {
            requestCodeText = null;
        }

        if ((dirtyFlags & 0x141L) != 0L) {
            // The separator and hintText share one visibility, so both appear only for gravity 4.
            this.separatorView.setVisibility(gravity4Visibility);
            this.eyeIcon.setVisibility(gravity1Visibility);
            this.hintText.setVisibility(gravity4Visibility);
        }
        if ((dirtyFlags & 0x151L) != 0L) {
            this.closeIcon.setVisibility(closeVisibility);
            // clearIcon takes its visibility from the eye decision here and its drawable from
            // autoClose under the separate mask 0x121.
            this.clearIcon.setVisibility(eyeVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0L) {
            this.clearIcon.setImageDrawable(eyeDrawable);
        }
        if ((dirtyFlags & 0x109L) != 0L) {
            this.inputField.setHint(modelContent);
        }
        if ((dirtyFlags & 0x111L) != 0L) {
            TextViewBindingAdapter.setText(this.inputField, modelTitle);
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, textWatcher);
        }
        if ((dirtyFlags & 0x103L) != 0L) {
            this.counterText.setText(modelAction);
            this.counterText.setVisibility(counterVisibility);
            this.actionIcon.setVisibility(actionIconVisibility);
        }
        if ((dirtyFlags & 0x105L) != 0L) {
            // Runs when the bit for id 72, the model, or a full rebind is dirty; the action icon
            // always receives a null image string.
            MiscUtils.setImageUriString(this.actionIcon, null);
        }
        if (remainDirty != 0L) {
            // Text and color are applied together, so the countdown and its color always change as
            // a pair.
            this.hintText.setText(requestCodeText);
            this.hintText.setTextColor(hintTextColor);
        }
    }
    // two-way binding of the input text back into the model
    public InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Typed text is passed to setTitle; a missing model drops it.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(VerifyCodeBindingImpl.this.inputField);
            RequestBuilder model = VerifyCodeBindingImpl.this.model;
            if (model != null) { model.setTitle(callbackArg_0); }
        }
    };
    /**
     * Field initializers run before the constructor body, so invalidateAll's 0x100 replaces this
     * -1.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 81 is accepted; other ids return false.
        if (variableId == 81) {
            setModel((RequestBuilder) variable);
            return true;
        }
        return false;
    }
}
