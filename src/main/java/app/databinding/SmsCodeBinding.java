/*
 * Binds a RequestBuilder to a text input row with an edit field, hint, error text, send and mic
 * buttons, a password eye toggle and an SMS code request label with a countdown. setInputModel
 * registers the model as local observable 0 and sets bit 1. Nine observed properties set bits 2 to
 * 256 in onFieldChange, and invalidateAll sets bit 512. executeBindings snapshots and clears the
 * flags, derives values per mask and writes only the matching views. The text watcher, installed
 * whenever bit 512 is present, feeds typed text back through setTitle.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.input.AutoResizeEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.bytes.MiscUtils;
import app.chat.RequestBuilder;
import util.StringHelper;

public class SmsCodeBinding
        extends ItemChatInputBinding {

    /**
     * Gives the edit line, edit container and button container slots 9, 10 and 11 in the
     * twelve-slot array, so they can be passed to the superclass without binding tags.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.edit_line, 9);
        VIEW_IDS.put(R.id.edit_container, 10);
        VIEW_IDS.put(R.id.btn_container, 11);
    }

    public long dirtyFlags = -1L;

    // Writes the edited text back into the model (two-way binding)
    public InverseBindingListener textChangeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString returns the field's current text as a String; with no model bound the
            // edit is dropped.
            String textValue = TextViewBindingAdapter.getTextString(SmsCodeBinding.this.inputField);
            RequestBuilder inputModel = SmsCodeBinding.this.inputModel;
            if (inputModel != null) {
                inputModel.setTitle(textValue);
            }
        }
    };

    public SmsCodeBinding(DataBindingComponent bindingComponent,
                                View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }

    private SmsCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, so the indices appear out of
        // sequence; slot 3 is the AutoResizeEditText used as inputField.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[11]
                , (View) bindings[7]
                , (ConstraintLayout) bindings[10]
                , (View) bindings[9]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (AutoResizeEditText) bindings[3]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[8]
        );
        this.topDivider.setTag(null);
        this.sendButton.setTag(null);
        this.inputContainer.setTag(null);
        this.micButton.setTag(null);
        this.attachButton.setTag(null);
        this.inputField.setTag(null);
        this.counterText.setTag(null);
        this.emojiButton.setTag(null);
        this.placeholderText.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        // Local field 0 is the only registration; each recognised property id sets one distinct
        // bit, and true tells the base class to request a rebind.
        if (localFieldId != 0) {
            return false;
        }

        RequestBuilder changedModel = (RequestBuilder) object;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            case 92: {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            case 72: {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            case 85:
                synchronized (this) {
                    this.dirtyFlags |= 8;

                }
                return true;
            case 133:
                synchronized (this) {
                    this.dirtyFlags |= 16;

                }
                return true;
            case 144:
                synchronized (this) {
                    this.dirtyFlags |= 32;

                }
                return true;
            case 136:
                synchronized (this) {
                    this.dirtyFlags |= 64;

                }
                return true;
            case 162:
                synchronized (this) {
                    this.dirtyFlags |= 128;

                }
                return true;
            case 89:
                synchronized (this) {
                    this.dirtyFlags |= 256;

                }
                return true;
            default:
                return false;

        }
    }

    @Override
    public void setInputModel(RequestBuilder model) {
        // Registration comes first so later changes of this model reach onFieldChange; bit 1 then
        // makes every view refresh.
        this.updateRegistration(0, model);
        this.inputModel = model;
        synchronized (this) {
            this.dirtyFlags |= 1;


        }
        this.notifyPropertyChanged(81);
        this.requestRebind();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 (0x200) is part of every mask below and is also the only bit that installs the
            // text watcher.
            this.dirtyFlags = 512;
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
        RequestBuilder model = inputModel;
        // The model's fields as FiInputEditText2 writes them: title is the text, content the hint,
        // gravity the input kind (mode), action the error, autoClose whether the password shows,
        // iconRes the seconds left of the countdown and priority the selection.
        // 8 is View.GONE and 0 is View.VISIBLE throughout.
        int gone = 8;
        // modeIsOne starts at 1 and is cleared only when the mode differs from 1, so a missing
        // model, which reads as mode 0, hides micButton.
        int modeIsOne = 1;
        String hint;
        int modeAboveOne;
        int modeIsThree;
        int modeFourVisibility;
        int modeOneVisibility;
        String error;
        Drawable eyeDrawable;
        int countdown;
        int isCounting;
        int selection;
        String text;
        int requestColor;
        int clearVisibility;
        int errorVisibility;
        // Masks: 0x209 text from title, 0x211 hint from content, 0x289 mode flags that also depend
        // on text, 0x281 mode-only visibilities, 0x203 error from action, 0x241 eye icon from
        // autoClose, 0x301 countdown from iconRes, 0x221 selection from priority.
        if ((0x3ffL & dirty) != 0L) {
            text = (dirty & 0x209L) != 0L && model != null ? model.title : null;
            hint = (0x211L & dirty) != 0L && model != null ? model.content : null;
            long modeDirty = dirty & 0x289L;
            if (modeDirty != 0L) {
                int mode;
                if (model != null) {
                    mode = model.gravity;
                } else {
                    mode = 0;
                }
                // Mode example: gravity 3 sets both modeAboveOne and modeIsThree, gravity 2 sets
                // only modeAboveOne, and gravity 0 or 1 sets neither.
                if (mode > 1) {
                    modeAboveOne = 1;
                } else {
                    modeAboveOne = 0;
                }
                if (mode == 3) {
                    modeIsThree = 1;
                } else {
                    modeIsThree = 0;
                }
                if (modeDirty != 0L) {
                    // These branch bits feed the later 0x88000 test: 32768 marks a mode above 1
                    // and 524288 marks mode 3, which are the cases where the text length matters.
                    dirty |= modeAboveOne != 0 ? 32768L : 16384L;
                }
                if ((dirty & 0x289L) != 0L) {
                    dirty |= modeIsThree != 0 ? 524288L : 262144L;
                }
                long modeOnlyDirty = dirty & 0x281L;
                if (modeOnlyDirty != 0L) {
                    int modeIsFour;
                    if (mode == 4) {
                        modeIsFour = 1;
                    } else {
                        modeIsFour = 0;
                    }
                    if (mode != 1) {
                        modeIsOne = 0;
                    }
                    if (modeOnlyDirty != 0L) {
                        dirty |= modeIsFour != 0 ? 134217728L : 67108864L;
                    }
                    if ((dirty & 0x281L) != 0L) {
                        dirty |= modeIsOne != 0 ? 2097152L : 1048576L;
                    }
                    // Mode 4 shows topDivider and placeholderText; every other mode hides both.
                    if (modeIsFour != 0) {
                        modeFourVisibility = 0;
                    } else {
                        modeFourVisibility = 8;
                    }
                    if (modeIsOne == 0) {
                        modeOneVisibility = 8;
                    } else {
                        modeOneVisibility = 0;
                    }
                } else {
                    modeFourVisibility = 0;
                    modeOneVisibility = 0;
                }
            } else {
                modeFourVisibility = 0;
                modeOneVisibility = 0;
                modeIsThree = 0;
                modeAboveOne = 0;
            }
            long errorDirty = dirty & 0x203L;
            if (errorDirty != 0L) {
                if (model != null) {
                    error = model.action;
                } else {
                    error = null;
                }
                int hasError;
                if (error != null) {
                    hasError = 1;
                } else {
                    hasError = 0;
                }
                int noError;
                if (error == null) {
                    noError = 1;
                } else {
                    noError = 0;
                }
                if (errorDirty != 0L) {
                    dirty |= hasError != 0 ? 2048L : 1024L;
                }
                if ((dirty & 0x203L) != 0L) {
                    dirty |= noError != 0 ? 536870912L : 268435456L;
                }
                // The error and emojiButton swap places. With an error, counterText shows it and
                // emojiButton is GONE; without one, counterText is GONE and emojiButton is
                // VISIBLE.
                if (hasError != 0) {
                    clearVisibility = 8;
                } else {
                    clearVisibility = 0;
                }
                if (noError != 0) {
                    errorVisibility = 8;
                } else {
                    errorVisibility = 0;
                }
            } else {
                error = null;
                clearVisibility = 0;
                errorVisibility = 0;
            }
            long eyeDirty = 0x241L & dirty;
            if (eyeDirty != 0L) {
                boolean passwordVisible;
                if (model != null) {
                    // Example: autoClose true selects the open-eye drawable, while false or no
                    // model selects the closed-eye one.
                    passwordVisible = model.autoClose;
                } else {
                    passwordVisible = false;
                }
                if (eyeDirty != 0L) {
                    dirty |= passwordVisible ? 131072L : 65536L;
                }
                Context context;
                int drawableId;
                if (passwordVisible) {
                    // The drawable is resolved with attachButton's context because attachButton is
                    // the view that displays the eye icon.
                    context = this.attachButton.getContext();
                    drawableId = R.drawable.ic_input_eye_open_24dp;
                } else {
                    context = this.attachButton.getContext();
                    drawableId = R.drawable.ic_input_eye_close_24dp;
                }
                eyeDrawable = AppCompatResources.getDrawable(context, drawableId);
            } else {
                eyeDrawable = null;
            }
            long countdownDirty = dirty & 0x301L;
            if (countdownDirty != 0L) {
                if (model != null) {
                    countdown = model.iconRes;
                } else {
                    countdown = 0;
                }
                // isCounting drives both the label choice and the label color below.
                if (countdown > 0) {
                    isCounting = 1;
                } else {
                    isCounting = 0;
                }
                if (countdownDirty != 0L) {
                    if (isCounting != 0) {
                        // 0x80000000L must keep its L suffix: as an int literal it would be
                        // negative and would sign-extend, setting every upper bit of dirty.
                        dirty = dirty | 0x2000000L | 0x80000000L;
                    } else {
                        dirty = dirty | 0x1000000L | 0x40000000L;
                    }
                }
                TextView requestView;
                int colorId;
                if (isCounting != 0) {
                    requestView = this.placeholderText;
                    colorId = R.color.bg_disabled;
                } else {
                    requestView = this.placeholderText;
                    // While the countdown runs the label uses bg_disabled; otherwise it uses the
                    // second color resource.
                    colorId = R.color.color_ff4000;
                }
                // getColorFromResource resolves the color through placeholderText's context, the
                // view that shows it.
                requestColor = ViewDataBinding.getColorFromResource(requestView, colorId);
            } else {
                requestColor = 0;
                countdown = 0;
                isCounting = 0;
            }
            // selection is applied only under the same 0x221 mask, so the 0 fallback for an
            // unmatched mask never reaches the view.
            selection = (0x221L & dirty) != 0L && model != null ? model.priority : 0;
        } else {
            hint = null;
            error = null;
            eyeDrawable = null;
            text = null;
            requestColor = 0;
            countdown = 0;
            errorVisibility = 0;
            isCounting = 0;
            modeFourVisibility = 0;
            modeOneVisibility = 0;
            clearVisibility = 0;
            modeIsThree = 0;
            selection = 0;
            modeAboveOne = 0;
        }
        int textNotEmpty;
        // The text length is checked only when mode > 1 or mode == 3 was flagged above. title is
        // read again here because text is null when 0x209 did not match, for example when only
        // gravity changed.
        if ((dirty & 0x88000L) != 0L) {
            if (model != null) {
                text = model.title;
            }
            if ((text != null ? text.length() : 0) > 0) {
                textNotEmpty = 1;
            } else {
                textNotEmpty = 0;
            }
        } else {
            textNotEmpty = 0;
        }
        String requestLabel;
        if ((dirty & 0x80000000L) != 0L) {
            // Example: with a countdown of 42 the label is the request_sms_code_lastinterval
            // string, then 42, then the bracket_right string.
            requestLabel = StringHelper.newBuilder(this.placeholderText.getResources().getString(R.string.request_sms_code_lastinterval) + countdown)
                    .append(this.placeholderText.getResources().getString(R.string.bracket_right)).toString();
        } else {
            requestLabel = null;
        }
        long buttonsDirty = dirty & 0x289L;
        int sendVisibility;
        int eyeVisibility;
        if (buttonsDirty != 0L) {
            int showSend;
            // Example: mode 2 with title "123" gives showSend 1 and the eye GONE; mode 3 with the
            // same text shows both; mode 1, or empty text, hides both.
            if (modeAboveOne != 0) {
                showSend = textNotEmpty;
            } else {
                showSend = 0;
            }
            // From here on textNotEmpty means the eye is shown: it stays set only for mode 3.
            if (modeIsThree == 0) {
                textNotEmpty = 0;
            }
            if (buttonsDirty != 0L) {
                dirty |= showSend != 0 ? 8192L : 4096L;
            }
            if ((dirty & 0x289L) != 0L) {
                dirty |= textNotEmpty != 0 ? 8388608L : 4194304L;
            }
            sendVisibility = showSend != 0 ? 0 : 8;
            eyeVisibility = textNotEmpty != 0 ? 0 : gone;
        } else {
            eyeVisibility = 0;
            sendVisibility = 0;
        }
        long requestDirty = dirty & 0x301L;
        if (requestDirty != 0L) {
            // When the countdown is 0 or negative, the fixed request_sms_code string replaces the
            // null label.
            if (isCounting == 0) {
                requestLabel = this.placeholderText.getResources().getString(R.string.request_sms_code);
            }
        } else {
            requestLabel = null;
        }
        if ((dirty & 0x281L) != 0L) {
            this.topDivider.setVisibility(modeFourVisibility);
            this.micButton.setVisibility(modeOneVisibility);
            this.placeholderText.setVisibility(modeFourVisibility);
        }
        if ((dirty & 0x289L) != 0L) {
            this.sendButton.setVisibility(sendVisibility);
            this.attachButton.setVisibility(eyeVisibility);
        }
        if ((0x241L & dirty) != 0L) {
            this.attachButton.setImageDrawable(eyeDrawable);
        }
        if ((0x209L & dirty) != 0L) {
            // The text is written before the selection below, so setSelection indexes the new
            // text; EditText.setSelection throws if priority exceeds the text length.
            TextViewBindingAdapter.setText(this.inputField, text);
        }
        if ((0x211L & dirty) != 0L) {
            this.inputField.setHint(hint);
        }
        if ((0x221L & dirty) != 0L) {
            this.inputField.setSelection(selection);
        }
        if ((0x200L & dirty) != 0L) {
            // Only a full invalidation installs the watcher that calls textChangeCallback.
            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so echoing the user's own edit back does not reset it.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, textChangeCallback);
        }
        if ((0x203L & dirty) != 0L) {
            this.counterText.setText(error);
            this.counterText.setVisibility(errorVisibility);
            this.emojiButton.setVisibility(clearVisibility);
        }
        if ((dirty & 0x205L) != 0L) {
            // Runs when the model, property 72 or a full invalidation is flagged, passing null as
            // the URI string.
            MiscUtils.setImageUriString(this.emojiButton, null);
        }
        if (requestDirty != 0L) {
            // requestLabel here is either the countdown text or the plain request string; it is
            // null only when this block is skipped.
            this.placeholderText.setText(requestLabel);
            this.placeholderText.setTextColor(requestColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 81 matches the id notified in setInputModel; other ids return false.
        if (variableId == 81) {
            setInputModel((RequestBuilder) variable);
            return true;
        }
        return false;
    }
}
