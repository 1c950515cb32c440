package app.chat.ui;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

public class KeyboardHideTouchListener implements RecyclerView.OnItemTouchListener {

    public final ImsChatActivity activity;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // The keyboard and panels close on ACTION_DOWN, at the start of every touch.
        // Returning false lets scrolling and item clicks still reach the list.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ImsChatActivity activity = this.activity;
            activity.hideKeyboard();
            this.activity.hidePanels();
        }
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean z) {
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    public KeyboardHideTouchListener(ImsChatActivity activity) {
        this.activity = activity;
    }
}
