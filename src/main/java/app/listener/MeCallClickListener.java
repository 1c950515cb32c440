package app.listener;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * Click on a row's button. Kind 1: the button of a phone contact row, handled as a tap on that
 * contact's row by the list's item click listener (target the list's adapter, argument the
 * contact).
 */
public final class MeCallClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int kind;

    public MeCallClickListener(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) target;
        BaseQuickAdapter.OnItemClickListener listener = adapter.getOnItemClickListener();
        if (listener != null) {
            listener.onClick(adapter, v, adapter.itemIndexOfFirst(argument));
        }
    }
}
