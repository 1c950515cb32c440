/*
 * Binds a view pager screen to an AdapterHolderModel whose callback field supplies the pager's
 * adapter. The constructor collects seven view slots and binds three included layouts before
 * passing everything to ViewPagerLayoutBinding. The title bar include is bound through
 * TitleBarBinding; the indicator and alarm includes are checked child by child by local helpers.
 * Model swaps and notifications of field 166 set dirty bits, and executeBindings then sets or
 * clears the pager adapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import app.mineinfo.EditInfoPagerAdapter;
import app.settings.controller.AdapterHolderModel;
import androidx.viewbinding.ViewBindings;

import com.torrirex.encchat.fisecencchatjava.R;

public class PreviewBinding extends ViewPagerLayoutBinding  {

    /**
     * Assigns slots 4 to 6 to the three include roots, which are found by id.
     */
    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1L;

    static {
        viewIds= new SparseIntArray();
        viewIds.put(R.id.common_titlebar, 4);
        viewIds.put(R.id.preview_layout, 5);
        viewIds.put(R.id.mine_indicator,  6);
    }

    public PreviewBinding(DataBindingComponent bindingComponent, View root) {
        // Allocates seven slots; slots 0 to 3 come from binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private PreviewBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {

        // Each include is bound only when its root view exists; otherwise null is passed to the
        // superclass.
        super(bindingComponent,root,1, bindings[4] != null ? TitleBarBinding.bind((View) bindings[4]) : null, (ConstraintLayout) bindings[2], bindIndicator(bindings[6]), bindAlarm(bindings[5]), (LinearLayout) bindings[1], (ViewPager2)bindings[3]);

        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        this.container.setTag(null);
        this.pager.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Looks up the required children of the included indicator layout.
    private static ContentViews bindIndicator(Object binding) {
        // An absent include yields null rather than an exception.
        if (binding == null) {
            return null;
        }
        View view = (View) binding;
        // id always names the child being looked up, so the exception reports the first one that
        // was not found. For example, if indicator_page2 is absent, the message names
        // indicator_page2.
        int id = R.id.indicator_page1;
        View indicatorPage1 = ViewBindings.findChildViewById(view, R.id.indicator_page1);
        if (indicatorPage1 != null) {
            id = R.id.indicator_page2;
            View indicatorPage2 = ViewBindings.findChildViewById(view, R.id.indicator_page2);
            if (indicatorPage2 != null) {
                id = R.id.page1_label;
                TextView page1Label = (TextView) ViewBindings.findChildViewById(view, R.id.page1_label);
                if (page1Label != null) {
                    id = R.id.page2_label;
                    TextView page2Label = (TextView) ViewBindings.findChildViewById(view, R.id.page2_label);
                    if (page2Label != null) {
                        id = R.id.ver_line;
                        Guideline verLine = (Guideline) ViewBindings.findChildViewById(view, R.id.ver_line);
                        if (verLine != null) {
                            // Reached only when all five children exist. The include root itself
                            // must be a ConstraintLayout, or the cast throws.
                            return new ContentViews((ConstraintLayout) view, indicatorPage1, indicatorPage2, page1Label, page2Label, verLine);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // Reports the absent child by its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Looks up the required children of the included alarm layout.
    private static AlarmBinding bindAlarm(Object binding) {
        // An absent alarm include yields null, matching bindIndicator.
        if (binding == null) {
            return null;
        }
        View view = (View) binding;
        // As in bindIndicator, id tracks the lookup in progress so the exception names the first
        // child not found.
        int id = R.id.alarm_icon;
        ImageView alarmIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.alarm_icon);
        if (alarmIcon != null) {
            id = R.id.offline_txt_label;
            TextView offlineLabel = (TextView) ViewBindings.findChildViewById(view, R.id.offline_txt_label);
            if (offlineLabel != null) {
                id = R.id.to_send_sms_btn;
                Button sendSmsButton = (Button) ViewBindings.findChildViewById(view, R.id.to_send_sms_btn);
                if (sendSmsButton != null) {
                    // The root must be a ConstraintLayout; the icon, label and button are passed
                    // in that order.
                    return new AlarmBinding((ConstraintLayout) view, alarmIcon, offlineLabel, sendSmsButton);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AdapterHolderModel viewModel_ = this.mViewModel;
        // Stays null when there is no model, so a swap to null clears the pager's adapter.
        EditInfoPagerAdapter adapter = null;

        // 7 is bit 1 (model swap or field 0), bit 2 (field 166) and bit 4 (full rebind); any of
        // them refreshes the adapter.
        long adapterFlags = dirtyFlags & 7L;
        if (adapterFlags != 0L && viewModel_ != null) {
            adapter = viewModel_.callback;
        }

        if (adapterFlags != 0L) {
            this.pager.setAdapter(adapter);
        }

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is part of the adapter mask, so this forces the adapter to be written on the
            // next pass.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int index, Object obj, int fieldId) {
        if (index != 0) {
            return false;
        }
        // Field 0 and field 166 both lead to the same adapter refresh; any other id returns false,
        // so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
        } else {
            if (fieldId != 166) {
                return false;
            }
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
        }
        return true;
    }
    public void setViewModel(AdapterHolderModel viewModel) {
        // Observes the new model in slot 0, stores it, marks bit 1, then announces variable 104
        // and schedules a rebind.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(104);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 104 is accepted; a value that is not an AdapterHolderModel throws on the cast.
        if (variableId == 104) {
            setViewModel((AdapterHolderModel) variable);
            return true;
        }
        return false;
    }
}
