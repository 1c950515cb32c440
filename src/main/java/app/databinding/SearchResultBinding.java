/*
 * Binds a layout that has no binding expressions: mapBindings finds the root ConstraintLayout and
 * four views by id, the constructor hands them to the base class, and executeBindings only clears
 * the dirty word. invalidateAll and hasPendingBindings keep the usual dirty-flag contract, so the
 * rebind cycle still ends with nothing pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.fisecencchatjava.R;

public class SearchResultBinding extends AbstractSplitPanelBinding {
/**
 * Maps four layout ids to slots 1 to 4; slot 0 is the root, which the constructor casts to
 * ConstraintLayout.
 */
public static final SparseIntArray viewIdMap = new SparseIntArray();

public long mDirtyFlags = -1L;

static {
  viewIdMap.put(R.id.empty_item_label, 1);
  viewIdMap.put(R.id.ver_line, 2);
  viewIdMap.put(R.id.search_imgs, 3);
  viewIdMap.put(R.id.search_files, 4);
}

public SearchResultBinding(DataBindingComponent bindingComponent, View root){
  this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap)
  );
}
private SearchResultBinding(DataBindingComponent bindingComponent, View root,
    Object[] bindings) {
  // No local fields are observed, which is why onFieldChange always returns false.
  super(bindingComponent, root, 0
    , (TextView) bindings[1]
    , (ConstraintLayout) bindings[0]
    , (LinearLayout) bindings[4]
    , (LinearLayout) bindings[3]
    , (Guideline) bindings[2]
     );
  this.rootLayout.setTag(null);
  root.setTag(R.id.dataBinding, this);
  // Marks the binding dirty so the first pass runs and clears it.
  invalidateAll();
}
@Override
public void invalidateAll() {
  synchronized(this) {
    mDirtyFlags = 0x1L;
  }
  requestRebind();
}
@Override
public boolean hasPendingBindings() {
  synchronized(this) {
    if (mDirtyFlags != 0L) {
      return true;
    }
    return false;
  }
}
@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
  return false;
}
@Override
public void executeBindings() {
  // No view depends on data, so clearing the flag is the whole pass and leaves hasPendingBindings
  // false.
  synchronized(this) {
    mDirtyFlags = 0L;
  }
}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the layout declares no variables
        return true;
    }
}
