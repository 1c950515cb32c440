package app.adapter;

import android.util.SparseArray;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.lang.reflect.Field;

/**
 * The child-view listeners an adapter holds by view id. BaseRecyclerViewAdapterHelper 4 keeps them
 * in private arrays and offers only add/remove, so the app's copies of its click helpers read them
 * here.
 */
public final class ChildListeners {

    private ChildListeners() {
    }

    /** The click listener added for viewId, or null. */
    public static BaseQuickAdapter.OnItemChildClickListener click(BaseQuickAdapter adapter, int viewId) {
        return (BaseQuickAdapter.OnItemChildClickListener) find(adapter, "mOnItemChildClickArray", viewId);
    }

    /** The long-click listener added for viewId, or null. */
    public static BaseQuickAdapter.OnItemChildLongClickListener longClick(BaseQuickAdapter adapter, int viewId) {
        return (BaseQuickAdapter.OnItemChildLongClickListener) find(adapter, "mOnItemChildLongClickArray", viewId);
    }

    private static Object find(BaseQuickAdapter adapter, String name, int viewId) {
        try {
            Field field = BaseQuickAdapter.class.getDeclaredField(name);
            field.setAccessible(true);
            SparseArray<?> listeners = (SparseArray<?>) field.get(adapter);
            return listeners == null ? null : listeners.get(viewId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
