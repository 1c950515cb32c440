/*
 * Extends ChatMessageAdapter with a placeholder shown while the list is empty, chosen by emptyType
 * when the adapter is attached to a RecyclerView. Type 0 inflates a data-bound split-panel layout
 * whose root and right panel both report clicks to this adapter. Types 1 and 2 inflate a simple
 * label that reads the files or voices empty text. Each placeholder is sized to fill the list. Any
 * other type installs nothing. The callback is stored along with the type.
 */
package app.chat.history2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.torrirex.encchat.fisecencchatjava.R;

import java.util.List;

import app.ui.click.ActionClickDispatcher;
import app.call.ViewClickListener;
import app.chat.ui.ChatMessageAdapter;
import app.chat2.ChatMessage;
import app.databinding.AbstractSplitPanelBinding;
import app.databinding.NondataRecyclerViewBinding;

public class EmptyStateAdapter extends ChatMessageAdapter {
    /**
     * This is read only in onAttachedToRecyclerView, so a change made after attaching takes effect
     * on the next attach.
     */
    public int emptyType;
    public EmptyStateCallback callback;

    public EmptyStateAdapter(DiffUtil.ItemCallback<ChatMessage> itemCallback
            , EmptyStateCallback callback
            , int emptyType
            , List<? extends ChatMessage> data) {
        super(itemCallback, data);
        this.callback = callback;
        this.emptyType = emptyType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // super runs first so the base adapter finishes its attach setup before a placeholder is
        // installed.
        super.onAttachedToRecyclerView(recyclerView);

        if (emptyType == 0) {
            LayoutInflater from = LayoutInflater.from(getContext());
            // The result is cast to AbstractSplitPanelBinding, so the layout's generated binding
            // must be of that type or this throws ClassCastException. recyclerView is passed as
            // parent without attaching the view to it.
            AbstractSplitPanelBinding binding = ((AbstractSplitPanelBinding) androidx.databinding.DataBindingUtil.inflate(from
                    , R.layout.nondata_chatlog_recycler_view, recyclerView, false, null));

            View itemView = binding.getRoot();
            // MATCH_PARENT both ways, so the placeholder fills the list.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(layoutParams);

            // Each branch sets the placeholder and then enables state views. A type outside 0 to 2
            // does neither, so an empty list then shows nothing.
            setEmptyView(itemView);
            setUseEmpty(true);

            // The whole placeholder and its right panel both report to this adapter with action id
            // 10, through two different listener classes.
            binding.rootLayout.setOnClickListener(new ActionClickDispatcher(this, 10));
            binding.rightPanel.setOnClickListener(new ViewClickListener(this, 10));
        } else if (emptyType == 1) {
            //没数据添加加个空的占位
            NondataRecyclerViewBinding binding = NondataRecyclerViewBinding.inflate(LayoutInflater.from(getContext())
                    , null, false);
            // The view is inflated without a parent, so the XML root's layout params are dropped,
            // and the explicit MATCH_PARENT params below replace them.
            View itemView = binding.getRoot();
            TextView emptyView = binding.emptyItemLabel;
            // Branches 1 and 2 differ only in this label text: the files string here and the
            // voices string in the next branch.
            emptyView.setText(getContext().getString(R.string.non_data_of_files));
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(layoutParams);

            setEmptyView(itemView);
            setUseEmpty(true);
        } else if (emptyType == 2) {
            //没数据添加加个空的占位
            NondataRecyclerViewBinding binding = NondataRecyclerViewBinding.inflate(LayoutInflater.from(getContext()), null, false);
            View itemView = binding.getRoot();
            TextView emptyView = binding.emptyItemLabel;
            emptyView.setText(getContext().getString(R.string.non_data_of_voices));
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(layoutParams);

            setEmptyView(itemView);
            setUseEmpty(true);
        }

    }

    /** Shows the empty view while the list is empty (the placeholder set above). */
    public void setUseEmpty(boolean useEmpty) {
        // Passing false keeps the placeholder hidden even while the list is empty.
        setStateViewEnable(useEmpty);
    }

    /** Told when the empty state's action button is pressed (action 1). */
    public interface EmptyStateCallback {
        void onAction(int action);
    }

}
