package menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.MenuItemInfo;

import java.util.List;

/**
 * The rows of a popup menu: each MenuItemInfo shows its icon (code, a drawable id) and its label in
 * the given row layout; count is the action a click on the row reports.
 */
public class MenuItemAdapter extends BaseQuickAdapter<MenuItemInfo, QuickViewHolder> {

    public final int layoutId;

    public MenuItemAdapter(List<MenuItemInfo> items, int layoutId) {
        super(items);
        this.layoutId = layoutId;
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, MenuItemInfo item) {
        if (item == null) {
            return;
        }
        ImageView icon = holder.getViewOrNull(R.id.menu_icon);
        if (icon != null && item.code != 0) {
            icon.setImageResource(item.code);
        }
        TextView label = holder.getView(R.id.menu_label);
        label.setText(item.label);
    }
}
