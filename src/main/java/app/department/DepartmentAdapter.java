/*
 * Binds department list rows for a BaseQuickAdapter. onCreateViewHolder inflates the row layout
 * and wraps its child views in a binding held by a DepartmentViewHolder. onBindViewHolder then
 * sets those views from a KeyInfo item. Every item and holder is cast, so the list must hold only
 * KeyInfo objects and holders made here.
 */
package app.department;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torrirex.encchat.fisecencchatjava.R;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.model.KeyInfo;
import app.databinding.LayoutDepartRecyclerViewBinding;

import java.util.ArrayList;

public class DepartmentAdapter extends BaseQuickAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Starts with an empty list; items are supplied later through the base adapter.
     */
    public DepartmentAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int layoutId, Object data) {
        DepartmentViewHolder handler = (DepartmentViewHolder) holder;
        KeyInfo keyInfo = (KeyInfo) data;

        // visible toggles the divider with GONE, which frees its space, while enabled hides the
        // right icon with INVISIBLE, which keeps its space. locked alone decides whether the
        // choose button shows.
        handler.binding.divider.setVisibility(keyInfo.visible ? View.VISIBLE : View.GONE);
        handler.binding.titleLabel.setText(keyInfo.account);
        handler.binding.rightIcon.setVisibility(keyInfo.enabled ? View.VISIBLE : View.INVISIBLE);

        Button btn = handler.binding.btnChose;
        if(keyInfo.locked) btn.setVisibility(View.VISIBLE);
        else btn.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context ctx, ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView attaches the row itself; the same layout
        // serves every layoutId.
        View itemView = LayoutInflater.from(ctx).inflate(R.layout.layout_depart_recycler_view, parent, false);
        // 逐个查找子视图, 缺失时抛出带资源名的异常
        int missingId = R.id.btn_chose;
        AppCompatButton btnChose = (AppCompatButton) ViewBindings.findChildViewById(itemView, R.id.btn_chose);
        if (btnChose != null) {
            missingId = R.id.divierline;
            View divider = ViewBindings.findChildViewById(itemView, R.id.divierline);
            if (divider != null) {
                // Unlike the other three ids, the right icon id comes from another package's R
                // class.
                missingId = com.leo618.zip.R.id.right_icon;
                ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(itemView, com.leo618.zip.R.id.right_icon);
                if (rightIcon != null) {
                    missingId = R.id.titlelabel;
                    TextView titleLabel = (TextView) ViewBindings.findChildViewById(itemView, R.id.titlelabel);
                    if (titleLabel != null) {
                        // The root is cast to ConstraintLayout, so the layout's top element must
                        // be one.
                        LayoutDepartRecyclerViewBinding binding = new LayoutDepartRecyclerViewBinding(
                                (ConstraintLayout) itemView, btnChose, divider, rightIcon, titleLabel);
                        return new DepartmentViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
