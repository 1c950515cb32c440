/*
 * Binds a chat log list screen made of a RecyclerView, an empty-state TextView and an included
 * title bar. setListModel registers the ChatLogDataModel as local observable 0 and sets bit 1.
 * Property changes 45 and 54 set bits 2 and 4, and invalidateAll sets bit 8. executeBindings then
 * resets the adapter when bits 1, 2 or 8 are set and the empty text when bits 1, 4 or 8 are set,
 * so each property refreshes only its own view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.history.ChatLogDataModel;
import app.chat.history2.ChatHistoryAdapter;

public class ListTitleBarBinding extends ItemChatListBinding {

    /**
     * A view without binding expressions still needs a slot: this maps the title bar's id to index
     * 3 of the array that mapBindings fills.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.common_titlebar, 3);
    }

    public long dirtyFlags ;

    public ListTitleBarBinding(DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ListTitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] is null when the layout has no common_titlebar view, and in that case no
        // TitleBarBinding is created.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[1]
                , bindings[3] != null ? TitleBarBinding.bind((View) bindings[3]) : null
                , (TextView) bindings[2]
        );
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // Only the model registered in setListModel is observed; true makes the base class request
        // a rebind.
        if (localFieldId != 0) {
            return false;
        }

        ChatLogDataModel changedModel = (ChatLogDataModel) object;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            case 45: {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            case 54: {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }  default:
                return false;

        }
    }
    @Override
    public void setListModel(ChatLogDataModel model) {
        this.updateRegistration(0, model);
        this.listModel = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(104);
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is never set by onFieldChange, yet both masks in executeBindings include it,
            // so a full invalidation refreshes both views.
            this.dirtyFlags = 8;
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

        ChatLogDataModel model = listModel;
        String noText = null;
        ChatHistoryAdapter adapter = null;
        String emptyLabel;
        if ((0xfL & dirty) != 0L) {
            // Example: after property 45 alone dirty is 2; 0xb matches, so the adapter is reset
            // from model.imageItem, while 0xd does not, so emptyText keeps its text. A null model
            // yields a null adapter and null text.
            adapter = (dirty & 0xbL) != 0L && model != null ? model.imageItem : null;
            emptyLabel = (dirty & 0xdL) != 0L && model != null ? model.imagePath : noText;
        } else {
            emptyLabel = null;
        }

        if ((0xbL & dirty) != 0L) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirty & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.emptyText, emptyLabel);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 104 is the same id that setListModel notifies; any other id returns false so the caller
        // knows it was not applied.
        if (variableId == 104) {
            setListModel((ChatLogDataModel) variable);
            return true;
        }
        return false;
    }
}
